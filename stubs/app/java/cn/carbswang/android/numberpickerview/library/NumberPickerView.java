// Stand-in for Carbs Wang's NumberPickerView (cn.carbswang.android:NumberPickerView, not served by any registry):
// a vertical wheel of text values; the picked index is its value.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayedValuesAndPickedIndex(String[] displayedValues, int pickedIndex, boolean needRefresh) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(displayedValues.length - 1, 0));
        setDisplayedValues(displayedValues.length == 0 ? null : displayedValues);
        setValue(pickedIndex);
    }
}
