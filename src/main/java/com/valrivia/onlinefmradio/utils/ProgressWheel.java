/*
 * Draws a 90-degree arc inside the view. On each draw it moves the arc's start angle and asks for
 * another draw 16 ms later, which keeps it turning.
 */
package com.valrivia.onlinefmradio.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning wheel: an arc that turns a step on every frame while the view is drawn.
 */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle = 0;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the stroke from being clipped at the edges; at
        // density 2 the stroke is 12 px and the inset 6 px.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 90, false, paint);
        // Six degrees every 16 ms gives 60 frames per turn, about one turn per second; the modulo
        // keeps angle between 0 and 354.
        angle = (angle + 6) % 360;
        postInvalidateDelayed(16);
    }
}
