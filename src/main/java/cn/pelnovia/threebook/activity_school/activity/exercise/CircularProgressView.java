/*
 * Draws a ring indicator: a background circle and a progress arc on top, both inside a square
 * centred in the padded view. Progress is an int clamped to 0–100. It is set either at once or
 * through a ValueAnimator that rewrites it each frame. A gradient, when set, is rebuilt from the
 * arc bounds on every size change, so colours can be set before or after layout.
 */
package cn.pelnovia.threebook.activity_school.activity.exercise;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：底环 + 从 12 点方向顺时针的进度弧（0~100）。颜色参数都是颜色资源 id；
 * setProgColor(start, end) 时进度弧为渐变色；setProgress(p, time) 以 time 毫秒动画过渡。
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    /**
     * Start and end colours of the progress gradient; null means the progress paint uses its plain
     * colour and no shader.
     */
    private int[] gradient;
    /**
     * Only one animation runs at a time; every setProgress call cancels the previous one so it
     * cannot overwrite the new value.
     */
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke width of 6 dp in pixels, shared by both rings; e.g. 18 px at density 3.
        float w = 6 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(w);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(w);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(Color.parseColor("#2F80ED"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = progPaint.getStrokeWidth() / 2;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Inset by half the stroke so the ring is not clipped; e.g. 200x100 with no padding and an
        // 18 px stroke gives size 100, left 50, top 0 and rect (59, 9, 141, 91).
        rect.set(left + half, top + half, left + size - half, top + size - half);
        // The gradient's endpoints follow the rect, so it has to be rebuilt after every resize.
        applyGradient();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // Starts at 12 o'clock (-90 degrees); progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progPaint);
    }

    public void setBackColor(int colorRes) {
        backPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    public void setProgColor(int colorRes) {
        // Clearing the stored colours as well keeps onSizeChanged from putting the gradient back.
        gradient = null;
        progPaint.setShader(null);
        progPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    public void setProgColor(int startColorRes, int endColorRes) {
        gradient = new int[]{getResources().getColor(startColorRes), getResources().getColor(endColorRes)};
        applyGradient();
        invalidate();
    }

    private void applyGradient() {
        if (gradient == null) return;
        // Runs diagonally from the rect's top-left to bottom-right; before the first layout the
        // rect is empty, and onSizeChanged replaces this shader.
        progPaint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom, gradient, null, Shader.TileMode.MIRROR));
    }

    public void setProgress(int progress) {
        if (animator != null) animator.cancel();
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgress(int progress, long animTime) {
        if (animTime <= 0) {
            setProgress(progress);
            return;
        }
        if (animator != null) animator.cancel();
        // Animates from the current value, even one left mid-way by a cancelled animation, to the
        // clamped target.
        animator = ValueAnimator.ofInt(this.progress, Math.max(0, Math.min(100, progress)));
        animator.setDuration(animTime);
        animator.addUpdateListener(a -> {
            this.progress = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
