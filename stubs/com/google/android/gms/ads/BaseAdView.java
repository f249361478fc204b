package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/*
 * Stand-in for Google Mobile Ads' banner base view: a plain light-grey box of the ad size with the
 * word "Ad" in it. Nothing is fetched; loading, pausing and destroying change nothing.
 */
public class BaseAdView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String adUnitId;
    private AdSize adSize;

    public BaseAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * Can be set twice here; the SDK throws IllegalStateException on a second size.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /**
     * The SDK throws IllegalStateException here without an ad size and unit id; this stub never
     * does.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0 : (int) (adSize.getWidth() * density);
        int height = adSize == null ? 0 : (int) (adSize.getHeight() * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFFE0E0E0);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFF757575);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(getHeight() / 3f, 48 * getResources().getDisplayMetrics().density));
        canvas.drawText("Ad", getWidth() / 2f, (getHeight() + paint.getTextSize() * 0.7f) / 2f, paint);
    }
}
