/*
 * Shows toasts through a single shared Toast created lazily from the application instance. Each
 * call swaps that Toast's text and shows it again, so quick successive messages update one toast
 * instead of queuing many. Duration is fixed when the Toast is created: the first call decides it,
 * and later calls asking for another duration reuse the first one. singleCenter(String) also sets
 * centered gravity on the shared object, and because no method resets it, later messages keep that
 * gravity.
 */
package com.talnelin.mdbh.main.util;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelin.mdbh.main.MDBHApplication;

public class ToastUtil {
    /**
     * Shared by every method and never set back to null, so it lives as long as the class.
     */
    private static Toast toast;

    /**
     * duration only takes effect if this call creates the Toast.
     */
    public static void show(String text, int duration) {
        if (null == toast) {
            toast = Toast.makeText(MDBHApplication.getInstance(), null, duration);
            toast.setText(text);
        } else toast.setText(text);
        toast.show();
    }

    public static void single(String text) {
        if (null == toast) {
            toast = Toast.makeText(MDBHApplication.getInstance(), null, Toast.LENGTH_SHORT);
            toast.setText(text);
        } else toast.setText(text);
        toast.show();
    }

    /**
     * Shows for LENGTH_LONG only if no toast exists yet; otherwise the existing duration is kept.
     */
    public static void singleLong(String text) {
        if (null == toast) {
            toast = Toast.makeText(MDBHApplication.getInstance(), null, Toast.LENGTH_LONG);
            toast.setText(text);
        } else toast.setText(text);
        toast.show();
    }

    public static void show(int res) {
        if (null == toast) {
            toast = Toast.makeText(MDBHApplication.getInstance(), null, Toast.LENGTH_SHORT);
            toast.setText(res);
        } else toast.setText(res);
        toast.show();
    }

    public static void single(int res) {
        if (null == toast) {
            toast = Toast.makeText(MDBHApplication.getInstance(), null, Toast.LENGTH_SHORT);
            toast.setText(res);
        } else toast.setText(res);
        toast.show();
    }

    public static void singleCenter(String text) {
        if (null == toast) {
            toast = Toast.makeText(MDBHApplication.getInstance(), null, Toast.LENGTH_SHORT);
            toast.setText(text);
        } else toast.setText(text);

        // Set on the shared Toast, so it stays for all later calls.
        toast.setGravity(Gravity.CENTER, 0, 0);
        // getView() is only non-null for toasts built by makeText on older platform versions;
        // otherwise the text alignment is skipped.
        View view = toast.getView();
        if (view != null) {
            TextView v = (TextView) view.findViewById(android.R.id.message);
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    /**
     * Unlike the String overload, this does not call setGravity. It only centers the text inside
     * the view when one exists.
     */
    public static void singleCenter(int res) {
        if (null == toast) {
            toast = Toast.makeText(MDBHApplication.getInstance(), null, Toast.LENGTH_SHORT);
            toast.setText(res);
        } else toast.setText(res);

        View view = toast.getView();
        if (view != null) {
            TextView v = (TextView) view.findViewById(android.R.id.message);
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }
}
