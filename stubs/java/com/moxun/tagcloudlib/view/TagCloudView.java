// Stand-in for com.moxun.tagcloudlib (not served): lays the adapter's views out on a sphere seen from the front
// (nearer tags larger, more opaque and tinted by popularity); dragging turns the sphere.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class TagCloudView extends ViewGroup {
    private static final float[] LIGHT = {0.886f, 0.725f, 0.188f}, DARK = {0.3f, 0.3f, 0.3f};
    private TagsAdapter adapter;
    private float[][] points = new float[0][];
    private final int touchSlop;
    private float downX, downY, lastX, lastY;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs reaches only the superclass, unlike the library's view, which also reads its own
     * layout attributes for radius, light and dark colours and auto-scrolling; here the radius
     * stays 0.75 of the smaller half-size, the colours stay LIGHT and DARK, and the sphere turns
     * only when dragged.
     */
    public TagCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(TagsAdapter tagsAdapter) {
        adapter = tagsAdapter;
        adapter.setOnDataSetChangeListener(this::rebuild);
        rebuild();
    }

    /** One view per tag, spread evenly over the unit sphere (Fibonacci lattice). */
    private void rebuild() {
        removeAllViews();
        int n = adapter.getCount(), max = 1;
        for (int i = 0; i < n; i++) max = Math.max(max, adapter.getPopularity(i));
        points = new float[n][];
        for (int i = 0; i < n; i++) {
            float y = n == 1 ? 0 : 1 - 2f * i / (n - 1), r = (float) Math.sqrt(1 - y * y), phi = i * 2.39996323f;
            points[i] = new float[]{(float) Math.cos(phi) * r, y, (float) Math.sin(phi) * r, (float) adapter.getPopularity(i) / max};
            addView(adapter.getView(getContext(), i, this));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cx = (r - l) / 2f, cy = (b - t) / 2f, radius = Math.min(cx, cy) * 0.75f;
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            View child = getChildAt(i);
            float[] p = points[i];
            float scale = 0.6f + 0.4f * (p[2] + 1) / 2, pop = p[3];
            int x = (int) (cx + p[0] * radius), y = (int) (cy + p[1] * radius), w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(0.3f + 0.7f * (p[2] + 1) / 2);
            child.setTranslationZ(p[2]);
            adapter.onThemeColorChanged(child, 0xFF000000 | rgb(pop, 0) << 16 | rgb(pop, 1) << 8 | rgb(pop, 2));
        }
    }

    private static int rgb(float pop, int k) {
        return (int) ((pop * LIGHT[k] + (1 - pop) * DARK[k]) * 255);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = e.getX();
            downY = lastY = e.getY();
        }
        return e.getAction() == MotionEvent.ACTION_MOVE && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && getWidth() > 0) {
            rotate((e.getX() - lastX) / getWidth() * 3f, (e.getY() - lastY) / getHeight() * 3f);
            lastX = e.getX();
            lastY = e.getY();
        }
        return true;
    }

    /** Turns the sphere by ay about the vertical axis and ax about the horizontal one (radians). */
    private void rotate(float ay, float ax) {
        float sy = (float) Math.sin(ay), cyy = (float) Math.cos(ay), sx = (float) Math.sin(ax), cxx = (float) Math.cos(ax);
        for (float[] p : points) {
            float x = p[0] * cyy + p[2] * sy, z = p[2] * cyy - p[0] * sy;
            float y = p[1] * cxx + z * sx;
            p[2] = z * cxx - p[1] * sx;
            p[0] = x;
            p[1] = y;
        }
        requestLayout();
    }
}
