package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

/*
 * Stand-in for speedviewlib's PointerSpeedometer: the plain gauge of Gauge.
 */
public class PointerSpeedometer extends Gauge {

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
