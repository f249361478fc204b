package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Locale;

/*
 * Stand-in for the speedviewlib gauge base (the library is not served): a 270-degree arc from
 * min to max speed, filled up to the current speed, a needle, and the speed as text. speedTo moves
 * the needle with an animation, setSpeedAt at once. It never trembles.
 */
public abstract class Gauge extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator speedAnimator;
    private float minSpeed = 0f;
    private float maxSpeed = 100f;
    private float speed;
    private float currentSpeed;
    private int speedometerColor = 0xFF1565C0;
    private int pointerColor = 0xFFFF9800;

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void speedTo(float speed) {
        speedTo(speed, 2000);
    }

    public void speedTo(float speed, long moveDuration) {
        cancelSpeedAnimator();
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        speedAnimator = ValueAnimator.ofFloat(currentSpeed, this.speed);
        speedAnimator.setInterpolator(new DecelerateInterpolator());
        speedAnimator.setDuration(moveDuration);
        speedAnimator.addUpdateListener(animation -> {
            currentSpeed = (float) animation.getAnimatedValue();
            invalidate();
        });
        speedAnimator.start();
    }

    public void setSpeedAt(float speed) {
        cancelSpeedAnimator();
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        currentSpeed = this.speed;
        invalidate();
    }

    /* Stops a moving needle where it is. */
    public void stop() {
        if (speedAnimator != null && speedAnimator.isRunning()) {
            speed = currentSpeed;
            cancelSpeedAnimator();
        }
    }

    private void cancelSpeedAnimator() {
        if (speedAnimator != null) {
            speedAnimator.cancel();
        }
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * There is no check here. The library throws IllegalArgumentException unless the maximum
     * exceeds the minimum; onDraw's guard draws no fill in that case.
     */
    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        setSpeedAt(speed);
    }

    /* The stand-in never trembles. */
    public void setWithTremble(boolean withTremble) {
    }

    public void setSpeedometerColor(int color) {
        speedometerColor = color;
        invalidate();
    }

    public void setPointerColor(int color) {
        pointerColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (250 * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = maxSpeed > minSpeed ? 270f * (currentSpeed - minSpeed) / (maxSpeed - minSpeed) : 0f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 135f, 270f, false, paint);
        paint.setColor(speedometerColor);
        canvas.drawArc(oval, 135f, sweep, false, paint);

        double angle = Math.toRadians(135f + sweep);
        paint.setColor(pointerColor);
        paint.setStrokeWidth(stroke / 3f);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * radius * 0.8), cy + (float) (Math.sin(angle) * radius * 0.8), paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, stroke / 2f, paint);

        paint.setColor(0xFF212121);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 10f);
        // The unit text is fixed to Mbps; the library's gauge shows a settable unit, Km/h by
        // default.
        canvas.drawText(String.format(Locale.US, "%.1f Mbps", currentSpeed), cx, cy + radius * 0.7f, paint);
    }
}
