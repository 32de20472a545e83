package com.talnelin.mdbh.main.widget;

import android.graphics.drawable.Drawable;

/**
 * 可设置单个方向图标的控件（index为左上右下0~3，图标按CustomDrawableHelper的尺寸显示）
 */
public interface ICustomDrawable {

    void setCompoundDrawable(int resId, int index);

    void setCompoundDrawable(Drawable src, int index);
}
