/*
 * Drawable that fills its bounds with a fixed background colour, then tiles the given text over a
 * canvas rotated 30 degrees counter-clockwise about the centre. The paint's alpha and colour
 * filter affect only the text.
 */
package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * 水印背景：整块区域斜向平铺绘制一行文字（如“姓名  工号”）
 */
public class WaterMarkBg extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    /**
     * Screen density, so the text size and tile spacing scale with the display.
     */
    private final float density;

    public WaterMarkBg(Context context, String text) {
        this.text = text;
        this.density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#1A000000"));
        paint.setTextSize(14 * density);
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int width = getBounds().width();
        int height = getBounds().height();
        canvas.drawColor(Color.parseColor("#F5F5F5"));
        canvas.save();
        canvas.rotate(-30, width / 2f, height / 2f);
        float textWidth = paint.measureText(text);
        // Example: text 200 px wide at density 2 gives columns every 320 px and rows every 160 px.
        float stepX = textWidth + 60 * density;
        float stepY = 80 * density;
        // Tiling from minus to plus the diagonal keeps the rotated grid covering every corner of
        // the bounds.
        int diagonal = (int) Math.sqrt(width * width + height * height);
        for (float y = -diagonal; y < diagonal; y += stepY) {
            for (float x = -diagonal; x < diagonal; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as opaque because draw first fills the whole canvas.
        return PixelFormat.OPAQUE;
    }
}
