/*
 * Edit text for the search field, built only on the plain AppCompat constructors. It also declares
 * the callback interface a screen implements to hear of deleted search text.
 */
package com.talnelin.nim.view.activity.search_chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 搜索输入框
 */
public class ClearEditText extends AppCompatEditText {
    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A screen told when the search text is deleted. */
    public interface FastSearchDel {
        void fastSearchDelCallBack();
    }
}
