package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

/*
 * Stand-in for speedviewlib's AwesomeSpeedometer: the plain gauge of Gauge.
 */
public class AwesomeSpeedometer extends Gauge {

    public AwesomeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
