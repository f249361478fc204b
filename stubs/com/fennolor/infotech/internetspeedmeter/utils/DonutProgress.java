package com.fennolor.infotech.internetspeedmeter.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/*
 * Stands in for the circle-progress library's DonutProgress (not served): a full ring filled to
 * the progress, with the percentage in the middle.
 */
public class DonutProgress extends ArcProgress {

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawRing(canvas, -90, 360);
    }
}
