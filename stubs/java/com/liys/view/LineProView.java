// Stand-in for com.liys.view (not served): a horizontal rounded progress bar drawn with android.graphics.
package com.liys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LineProView extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private double maxProgress = 100, progress;

    public LineProView(Context context) {
        this(context, null);
    }

    public LineProView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineProView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Colours are fixed here and attrs go only to View, so none of the library's own XML
        // progress attributes are read.
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(0xFFE5E5E5);
        progressPaint.setColor(0xFF2EA3FF);
    }

    public Paint getProgressPaint() {
        return progressPaint;
    }

    public void setProgressPaint(Paint paint) {
        progressPaint = paint;
        invalidate();
    }

    public void setMaxProgress(double max) {
        maxProgress = max;
        invalidate();
    }

    public void setProgress(double value) {
        progress = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom(), left = getPaddingLeft(), top = getPaddingTop();
        float w = getWidth() - getPaddingLeft() - getPaddingRight(), r = h / 2;
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, r, r, backgroundPaint);
        double ratio = maxProgress <= 0 ? 0 : Math.max(0, Math.min(1, progress / maxProgress));
        if (ratio <= 0) return;
        rect.right = left + (float) (w * ratio);
        canvas.drawRoundRect(rect, r, r, progressPaint);
    }
}
