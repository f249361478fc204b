package me.itangqi.waveloadingview;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/*
 * Stand-in for the WaveLoadingView library view (not served): a shape filled with water up to the
 * progress value, its surface a sine wave that slides while the animation runs, a border, and the
 * centre and bottom titles. Plain colours, drawn on the canvas. L (P in the main version) is the
 * animation, a() cancels it, d() starts it; ShapeType is the shape.
 */
public class WaveLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final ValueAnimator waveShiftAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final AnimatorSet L = new AnimatorSet();
    public final AnimatorSet P = L;
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int progressValue = 50;
    private float amplitudeRatio = 0.05f;
    private int borderColor = 0xFF0D47A1;
    private float waveShiftRatio;
    private String centerTitle;
    private String bottomTitle;

    public enum ShapeType {
        TRIANGLE, CIRCLE, SQUARE, RECTANGLE
    }

    /**
     * The AttributeSet goes only to View: shape, progress, amplitude, border colour and titles
     * start at fixed defaults, unlike the library, which reads its own XML attributes for them.
     */
    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        waveShiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnimator.setDuration(1000);
        waveShiftAnimator.setInterpolator(new LinearInterpolator());
        waveShiftAnimator.addUpdateListener(animation -> {
            waveShiftRatio = (float) animation.getAnimatedValue();
            invalidate();
        });
        L.play(waveShiftAnimator);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /* 0 to 100: the water level in percent of the height. */
    public void setProgressValue(int progress) {
        progressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /* 0 to 100: the wave height in thousandths of the view height (the library's scale). */
    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio / 1000f;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setAnimDuration(long duration) {
        waveShiftAnimator.setDuration(duration);
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        invalidate();
    }

    public void setBottomTitle(String title) {
        bottomTitle = title;
        invalidate();
    }

    public void d() {
        L.start();
    }

    public void a() {
        L.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        a();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float size = Math.min(w, h);
        float border = size / 40f;
        path.reset();
        if (shapeType == ShapeType.CIRCLE) {
            path.addCircle(w / 2f, h / 2f, size / 2f - border, Path.Direction.CW);
        } else if (shapeType == ShapeType.TRIANGLE) {
            path.moveTo(w / 2f, border);
            path.lineTo(w - border, h - border);
            path.lineTo(border, h - border);
            path.close();
        } else if (shapeType == ShapeType.SQUARE) {
            path.addRect((w - size) / 2f + border, (h - size) / 2f + border, (w + size) / 2f - border, (h + size) / 2f - border, Path.Direction.CW);
        } else {
            path.addRect(border, border, w - border, h - border, Path.Direction.CW);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(path, paint);

        canvas.save();
        canvas.clipPath(path);
        Path water = new Path();
        float level = h * (1f - progressValue / 100f);
        float amplitude = h * amplitudeRatio;
        water.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            double phase = 2 * Math.PI * (x / w + waveShiftRatio);
            water.lineTo(x, level + (float) (amplitude * Math.sin(phase)));
        }
        water.lineTo(w, h);
        water.close();
        // The water colour is fixed in this stub, unlike the library, which lets it be set with
        // setWaveColor.
        paint.setColor(0xFF64B5F6);
        canvas.drawPath(water, paint);
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(borderColor);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF0D47A1);
        paint.setTextAlign(Paint.Align.CENTER);
        if (centerTitle != null) {
            paint.setTextSize(size / 6f);
            canvas.drawText(centerTitle, w / 2f, h / 2f + paint.getTextSize() / 3f, paint);
        }
        if (bottomTitle != null) {
            paint.setTextSize(size / 10f);
            canvas.drawText(bottomTitle, w / 2f, h / 2f + size / 4f, paint);
        }
    }
}
