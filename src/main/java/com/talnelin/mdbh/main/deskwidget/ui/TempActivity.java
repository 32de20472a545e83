/*
 * Widget click trampoline: it reads the jump type and optional page URL from the extras, tags the
 * URL with a source parameter and stores the result in the JumpHelper singleton. It then brings
 * the app forward through the launch screen unless the main screen is already on top, and closes
 * itself without showing any UI.
 */
package com.talnelin.mdbh.main.deskwidget.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.net.talnelin.ylog.util.TextUtils2;

import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.deskwidget.bean.JumpInfo;
import com.talnelin.mdbh.main.deskwidget.util.JumpHelper;
import com.talnelin.mdbh.main.view.LaunchActivity;

public class TempActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String jumpinfo = bundle.getString("jumpinfo");
            if (jumpinfo != null) {
                String url = bundle.getString("mUrl");
                // A URL that already has a query gets '&source=JSC' and one without gets
                // '?source=JSC', so 'x?a=1' becomes 'x?a=1&source=JSC'. A missing or empty URL is
                // left as it is.
                if (!TextUtils2.isEmpty(url)){
                    if (url.contains("?")){
                        url = url+"&source=JSC";
                    }else {
                        url =  url+"?source=JSC";
                    }
                }
                JumpInfo jumpInfo = new JumpInfo(jumpinfo, url, false);
                JumpHelper.getInstance().setJumpInfo(jumpInfo);
                // This compares the class name of the top activity. When the main screen is
                // already showing, no launch is started and storing the jump info is the only
                // effect.
                if (!"com.talnelin.mdbh.main.view.MainActivity".equals(MDBHApplication.getInstance().getTopActivity())){
                    Intent launchIntent = new Intent(TempActivity.this, LaunchActivity.class);
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(launchIntent);
                }
                finish();
            }
        }
    }
}
