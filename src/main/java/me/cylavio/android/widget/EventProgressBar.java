/*
 * Draws a horizontal progress line: the part up to a point proportional to progress/max is in the
 * progress color, and the rest is in the track color. It adds a dot at each end and a thumb circle
 * just left of the current point. Every constructor funnels into initialize, which applies
 * defaults, overrides them from XML attributes and only then builds the Paints, so colors and
 * sizes are fixed after construction. setProgress and setMax store their value and invalidate, so
 * onDraw recomputes the stop point. The measured height is the thumb diameter plus vertical
 * padding.
 */
package me.cylavio.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import me.cylavio.android.R;

public class EventProgressBar extends View {

    private int progressColor;
    private int thumbColor;
    private int trackColor;

    private int dotRadius;
    private int thumbRadius;
    private int strokeWidth;

    private int max;
    private int progress;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint startDotPaint;
    private Paint endDotPaint;
    private Paint thumbPaint;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with the default thumb radius of 8 px and no padding, the measured height is
        // 16.
        int height = getPaddingTop() + getPaddingBottom() + thumbRadius * 2;
        setMeasuredDimension(widthMeasureSpec, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Computed in float and then truncated, for example progress 30, max 100, width 500 gives
        // 150. Progress is not clamped, so a value above max lands past the right edge. When max
        // is 0, the int cast turns the resulting infinity into Integer.MAX_VALUE, or the NaN into
        // 0 when progress is also 0.
        int stopX = (int) ((float) progress * getWidth() / max);
        drawProgress(canvas, stopX);
        drawMarkers(canvas, stopX);
    }

    private void drawProgress(Canvas canvas, int stopX) {
        int centerY = getHeight() / 2;
        // Both segments are inset by dotRadius at the outer ends so they meet the centres of the
        // end dots.
        canvas.drawLine(dotRadius, centerY, stopX, centerY, progressPaint);
        canvas.drawLine(stopX, centerY, getWidth() - dotRadius, centerY, trackPaint);
    }

    private void drawMarkers(Canvas canvas, int stopX) {
        int centerY = getHeight() / 2;
        // The start dot uses the progress color and the end dot the track color. The thumb is
        // centred at stopX minus thumbRadius so its right edge touches stopX, and a small
        // progress-colored dot is drawn over its centre.
        canvas.drawCircle(dotRadius, centerY, dotRadius, startDotPaint);
        canvas.drawCircle(getWidth() - dotRadius, centerY, dotRadius, endDotPaint);
        canvas.drawCircle(stopX - thumbRadius, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(stopX - thumbRadius, centerY, dotRadius, startDotPaint);
    }

    public EventProgressBar(Context context) {
        super(context);
        initialize(context, null, 0, 0);
    }

    public EventProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0, 0);
    }

    public EventProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EventProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        applyDefaults();
        if (attrs != null) {
            readAttributes(context, attrs, defStyleAttr, defStyleRes);
        }
        createPaints();
    }

    /**
     * Defaults are in pixels: stroke 2, dot radius 4, thumb radius 8. The doubling chain applies
     * only to these defaults, so an XML stroke value does not rescale the radii.
     */
    private void applyDefaults() {
        max = 100;
        progress = 0;
        progressColor = getResources().getColor(R.color.red_text);
        thumbColor = getResources().getColor(R.color.red_headline);
        trackColor = Color.WHITE;
        strokeWidth = 2;
        dotRadius = strokeWidth * 2;
        thumbRadius = dotRadius * 2;
    }

    /**
     * Each attribute falls back to the default already in the field. The TypedArray is recycled
     * only after all six reads, because it must not be used after recycle.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EventProgressBar, defStyleAttr,
                defStyleRes);
        progressColor = a.getColor(R.styleable.EventProgressBar_pb_colorProgress, progressColor);
        thumbColor = a.getColor(R.styleable.EventProgressBar_pb_colorThumb, thumbColor);
        trackColor = a.getColor(R.styleable.EventProgressBar_pb_colorTrack, trackColor);
        strokeWidth = a.getDimensionPixelSize(R.styleable.EventProgressBar_pb_stroke, strokeWidth);
        dotRadius = a.getDimensionPixelSize(R.styleable.EventProgressBar_pb_dotRadius, dotRadius);
        thumbRadius = a.getDimensionPixelSize(R.styleable.EventProgressBar_pb_thumbRadius, thumbRadius);
        a.recycle();
    }

    private Paint createStrokePaint(int color, int strokeWidth) {
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setColor(color);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(strokeWidth);
        return stroke;
    }

    private Paint createFillPaint(int color) {
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(color);
        fill.setStyle(Paint.Style.FILL);
        return fill;
    }

    /**
     * endDotPaint reuses the track color so the right end dot matches the unfilled track.
     */
    private void createPaints() {
        trackPaint = createStrokePaint(trackColor, strokeWidth);
        progressPaint = createStrokePaint(progressColor, strokeWidth);
        startDotPaint = createFillPaint(progressColor);
        endDotPaint = createFillPaint(trackColor);
        thumbPaint = createFillPaint(thumbColor);
    }

    public int getMax() {
        return max;
    }

    /**
     * Stores the value without validation and triggers a redraw, which divides by it.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Invalidating makes onDraw recompute stopX from the new value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
