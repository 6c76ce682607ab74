/*
 * Draws a horizontal bar that fills from the left edge in proportion to a progress value from 0 to
 * 100. onSizeChanged records the view size, and setProgress stores the value and requests a
 * redraw. onDraw then fills that share of the width in the paint's color, which is red unless
 * setColor changes it.
 */
package cn.pelnovia.threebook.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WebViewProgressBar extends View {
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private int progress;

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);

        mPaint.setColor(Color.RED);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplies before dividing so integer math keeps precision: a width of 1080 and progress
        // 40 give 432 px.
        canvas.drawRect(0, 0, mWidth * progress / 100, mHeight, mPaint);

        super.onDraw(canvas);

    }

    public void setProgress(int prog) {
        progress = prog;

        invalidate();
    }

    /**
     * Does not call invalidate, so a new color appears only on the next redraw, such as the one
     * after setProgress.
     */
    public void setColor(int color) {
        mPaint.setColor(color);
    }
}
