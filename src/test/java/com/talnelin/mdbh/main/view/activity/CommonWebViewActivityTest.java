/*
 * Checks that CommonWebViewActivity, started with needChooseFile and a mimeType, loads the URL
 * extra and answers a page's file request. The picked document comes back through the activity's
 * chooser dialog and the system picker.
 */
package com.talnelin.mdbh.main.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.talnelin.mdbh.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    /**
     * A page asking for a file gets the album/camera/file chooser; the file picked in the system
     * picker (of the page's mime type) goes back to the page.
     */
    @Test
    public void pagesFileChooserGetsThePickedFile() {
        Intent start = new Intent().putExtra("URL", "http://h5.test/voice")
                .putExtra("needChooseFile", true).putExtra("mimeType", "application/pdf");
        start.setClassName("com.talnelin.mdbh.main", CommonWebViewActivity.class.getName());
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, start).setup().get();
        WebView webView = activity.findViewById(R.id.wv_content);
        assertEquals("http://h5.test/voice", shadowOf(webView).getLastLoadedUrl());

        List<Uri[]> answers = new ArrayList<>();
        // The chrome client is called directly with answers::add as the callback and null params,
        // so answers collects whatever the activity hands back to the page.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.fromFile).getVisibility());
        // fromFile must be visible and, when tapped, must start ACTION_GET_CONTENT carrying the
        // mimeType extra ("application/pdf") as the intent type.
        chooser.findViewById(R.id.fromFile).performClick();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());
        Uri picked = Uri.parse("content://downloads/report.pdf");
        // A RESULT_OK whose data holds one Uri is expected to reach the page as exactly one
        // callback with a one-element array.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
    }
}
