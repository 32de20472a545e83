// Stand-in for the noober BackgroundLibrary (com.noober.background, not served): inject(Context) puts a
// view factory on the screen's LayoutInflater that gives views declaring app:bl_solid_color (and
// optionally app:bl_corners_radius, in px or dp) a rounded solid background; views are still created by
// AppCompat when the screen is an AppCompatActivity.
package com.noober.background;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

public class BackgroundLibrary {

    /** Background from the bl_* attributes of a view (also used by BLView). */
    public static void apply(View view, AttributeSet attrs) {
        if (attrs != null) applyBackground(view, view.getContext(), attrs);
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public static LayoutInflater inject(Context context) {
        LayoutInflater inflater = context instanceof Activity
                ? ((Activity) context).getLayoutInflater() : LayoutInflater.from(context);
        if (inflater.getFactory2() == null) {
            LayoutInflaterCompat.setFactory2(inflater, new Factory(context));
        }
        return inflater;
    }

    private static class Factory implements LayoutInflater.Factory2 {
        private final Context host;

        Factory(Context host) {
            this.host = host;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            if (host instanceof AppCompatActivity) {
                view = ((AppCompatActivity) host).getDelegate().createView(parent, name, context, attrs);
            }
            if (view != null) applyBackground(view, context, attrs);
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }

    /**
     * Only bl_solid_color and bl_corners_radius are read here, while BackgroundLibrary itself also
     * builds strokes, gradients and state-dependent backgrounds from its other bl_* attributes.
     */
    static void applyBackground(View view, Context context, AttributeSet attrs) {
        String solid = attrs.getAttributeValue(APP_NS, "bl_solid_color");
        if (solid == null) return;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(resolveColor(context, solid));
        String radius = attrs.getAttributeValue(APP_NS, "bl_corners_radius");
        if (radius != null) drawable.setCornerRadius(parseDimension(context, radius));
        view.setBackground(drawable);
    }

    private static int resolveColor(Context context, String value) {
        if (value.startsWith("@")) {
            return context.getResources().getColor(Integer.parseInt(value.substring(1)), context.getTheme());
        }
        return android.graphics.Color.parseColor(value);
    }

    private static float parseDimension(Context context, String value) {
        if (value.endsWith("dip") || value.endsWith("dp")) {
            float dp = Float.parseFloat(value.replace("dip", "").replace("dp", ""));
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
        return Float.parseFloat(value.replace("px", ""));
    }
}
