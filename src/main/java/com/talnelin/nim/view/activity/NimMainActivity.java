/*
 * Hosts the chat UI as a single YunxinFragment in fl_content, with no title bar, a translucent
 * navigation bar and a transparent status bar.
 */
package com.talnelin.nim.view.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.talnelin.common.util.StatusBarUtils;
import com.talnelin.nim.R;
import com.talnelin.nim.view.fragment.YunxinFragment;

/**
 * 网易云信聊天页面
 */
public class NimMainActivity extends AppCompatActivity {

    private YunxinFragment yunxinFragment;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_nim_main);


        // The fragment is added on first creation only; a recreated Activity reuses the
        // restored fragment instead of adding a second one.
        if (savedInstanceState == null) {
        yunxinFragment = YunxinFragment.newInstance(null);
        FragmentTransaction trc = getSupportFragmentManager().beginTransaction();
        trc.add(R.id.fl_content, yunxinFragment, yunxinFragment.getClass().getSimpleName());
        trc.commit();
        } else {
            // Looks the fragment up by the same simple class name used as its tag when it was
            // added.
            yunxinFragment = (YunxinFragment) getSupportFragmentManager()
                    .findFragmentByTag(YunxinFragment.class.getSimpleName());
        }


        // The translucent navigation bar lets content draw behind the navigation area, alongside
        // the transparent status bar set next.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        StatusBarUtils.setWindowStatusBarWelColor(this, R.color.transparent);

    }


}
