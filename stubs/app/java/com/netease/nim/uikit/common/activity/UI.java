// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): base of
// the kit's screens: the title bar and the soft keyboard.
package com.netease.nim.uikit.common.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;

public abstract class UI extends AppCompatActivity {
    private Toolbar toolbar;

    /** Makes the layout's Toolbar (id) the title bar: title and, if wanted, a back arrow. */
    public void setToolBar(int toolBarId, NimToolBarOptions options) {
        // Unlike the kit, this stub never calls setSupportActionBar with the toolbar.
        toolbar = findViewById(toolBarId);
        if (toolbar == null) {
            return;
        }
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        }
        if (options.titleString != null) {
            toolbar.setTitle(options.titleString);
        }
        if (options.navigateId != 0) {
            toolbar.setNavigationIcon(options.navigateId);
        }
        if (options.isNeedNavigate) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /** The screen's title shows on its title bar. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void showKeyboardDelayed(View focus) {
        final View view = focus != null ? focus : getCurrentFocus();
        if (view == null) {
            return;
        }
        view.requestFocus();
        view.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }
}
