package com.rejowan.abv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

/*
 * Stands in for the battery view library's ABV (not served): a battery outline filled to the
 * charge level, green while charging, with the level as text.
 */
public class ABV extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int chargeLevel;
    private boolean charging;

    public ABV(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getChargeLevel() {
        return chargeLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    public void attachBatteryIntent(Intent intent) {
        chargeLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float stroke = Math.max(2, Math.min(w, h) / 20);
        float cap = w / 12;
        // body and terminal
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(stroke, stroke, w - cap - stroke, h - stroke, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - cap - stroke, h / 3, w, h * 2 / 3, paint);
        // the charge
        paint.setColor(charging ? Color.rgb(0x2E, 0x7D, 0x32) : chargeLevel <= 15 ? Color.RED : Color.rgb(0x15, 0x65, 0xC0));
        float inner = 2 * stroke;
        canvas.drawRect(inner, inner, inner + (w - cap - 2 * inner) * Math.max(0, Math.min(chargeLevel, 100)) / 100, h - inner, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(h / 3);
        canvas.drawText(chargeLevel + "%", (w - cap) / 2, h / 2 + h / 9, paint);
    }
}
