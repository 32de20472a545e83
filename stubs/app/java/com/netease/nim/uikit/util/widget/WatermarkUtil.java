// Stand-in for NetEase's IM UI kit fork (the kit's watermark helper, missing from the repo): covers a
// view with the logged-in account drawn faintly and slanted, as a screen watermark.
package com.netease.nim.uikit.util.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nim.uikit.YtoNimCache;

public class WatermarkUtil {
    public static void show(View view, int backgroundColor) {
        if (view == null) {
            return;
        }
        view.setBackgroundColor(backgroundColor);
        final String text = YtoNimCache.getAccount();
        final float density = view.getResources().getDisplayMetrics().density;
        view.setForeground(new Drawable() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                paint.setColor(0x22000000);
                paint.setTextSize(14 * density);
                int width = getBounds().width();
                int height = getBounds().height();
                canvas.save();
                canvas.rotate(-30, width / 2f, height / 2f);
                float step = 120 * density;
                for (float y = -height; y < height * 2; y += step) {
                    for (float x = -width; x < width * 2; x += step * 1.5f) {
                        canvas.drawText(text, x, y, paint);
                    }
                }
                canvas.restore();
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
    }
}
