package com.fennolor.infotech.internetspeedmeter.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/*
 * Stands in for the circle-progress library's ArcProgress (not served): an open arc filled to
 * the progress, with the percentage in the middle.
 */
public class ArcProgress extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF oval = new RectF();
    protected int progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Always a 270-degree arc; the library's ArcProgress defaults to 288 degrees and reads its
        // colors, stroke and text from XML attributes, which this stub ignores.
        drawRing(canvas, 135, 270);
    }

    // the ring's background from startAngle over sweep degrees, the progress over its share
    protected final void drawRing(Canvas canvas, float startAngle, float sweep) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        oval.set(stroke, stroke, size - stroke, size - stroke);
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, startAngle, sweep, false, paint);
        paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        canvas.drawArc(oval, startAngle, sweep * Math.max(0, Math.min(progress, 100)) / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 5);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(progress + "%", oval.centerX(), oval.centerY() + size / 14, paint);
    }
}
