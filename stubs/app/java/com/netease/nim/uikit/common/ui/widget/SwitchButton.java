// Stand-in for SwitchButton of NetEase's IM UI kit (not served by any registry): an on/off switch that reports changes
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SwitchButton extends Switch {

    public interface OnChangedListener {
        void OnChanged(android.view.View v, boolean checkState);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        setOnCheckedChangeListener((CompoundButton button, boolean checked) -> listener.OnChanged(this, checked));
    }

    public void setCheck(boolean check) {
        setChecked(check);
    }

    public boolean isChoose() {
        return isChecked();
    }
}
