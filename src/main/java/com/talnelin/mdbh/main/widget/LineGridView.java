/*
 * Expanded grid that draws divider lines over its cells after the cells are drawn. Each cell
 * outside the last column gets a right line, and each cell with another row below gets a bottom
 * line.
 */
package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带分隔线的宫格（实时件量）：单元格之间画竖线和横线，高度展开到全部内容
 */
public class LineGridView extends MyGridView {

    private final Paint linePaint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Clamped to at least 1 so the modulo below cannot divide by zero.
        int columns = Math.max(1, getNumColumns());
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            if ((i + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            // Example: 3 columns and 7 cells: cells 0 to 3 get bottom lines and 4 to 6 do not,
            // while cell 6 still gets a right line.
            if (i + columns < count) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
            }
        }
    }
}
