// Stand-in for MPAndroidChart com.github.mikephil.charting (not served): a View that draws its entries as pie
// slices with android.graphics, with an optional legend, and reports the touched slice.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PieChart extends View {
    private final List<PieEntry> entries = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float dp;
    private OnChartValueSelectedListener listener;
    private boolean legendEnabled = true;
    private String valueUnit;
    private int selected = -1;
    private float cx, cy, radius;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dp = getResources().getDisplayMetrics().density;
        text.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    /** Slices in list order; slice i is filled with colors[i % colors.size()]. */
    public void setData(List<PieEntry> data, List<Integer> sliceColors) {
        // This stub takes entries and colors as plain lists, whereas MPAndroidChart's
        // PieChart.setData takes a PieData built from a PieDataSet, which carries the colors.
        entries.clear();
        colors.clear();
        if (data != null) entries.addAll(data);
        if (sliceColors != null) colors.addAll(sliceColors);
        selected = -1;
        invalidate();
    }

    /**
     * MPAndroidChart's PieChart has no setLegendEnabled; there the legend is turned off through
     * getLegend().setEnabled(false).
     */
    public void setLegendEnabled(boolean enabled) {
        legendEnabled = enabled;
        invalidate();
    }

    /** Slices show their value followed by unit (e.g. "12人"); with no unit they show their percentage. */
    public void setValueUnit(String unit) {
        // MPAndroidChart has no setValueUnit; values there are formatted by a ValueFormatter set
        // on the data.
        valueUnit = unit;
        invalidate();
    }

    private float total() {
        float t = 0;
        for (PieEntry e : entries) t += e.getValue();
        return t;
    }

    private int color(int i) {
        return colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = total();
        if (entries.isEmpty() || total <= 0) {
            text.setColor(Color.rgb(247, 189, 51));
            text.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available", getWidth() / 2f, getHeight() / 2f, text);
            return;
        }
        float legendH = legendEnabled ? legend(null, 0) : 0;
        float shift = 8 * dp;
        cx = getWidth() / 2f;
        cy = (getHeight() - legendH) / 2f;
        radius = Math.max(0, Math.min(getWidth(), getHeight() - legendH) / 2f - shift);
        float start = 270;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f, r = radius + (i == selected ? shift : 0);
            oval.set(cx - r, cy - r, cx + r, cy + r);
            paint.setColor(color(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            float tx = cx + (float) Math.cos(mid) * r * 0.6f, ty = cy + (float) Math.sin(mid) * r * 0.6f;
            PieEntry e = entries.get(i);
            String value = valueUnit == null ? String.format(Locale.US, "%.1f %%", e.getValue() / total * 100)
                    : (e.getValue() == (int) e.getValue() ? String.valueOf((int) e.getValue()) : String.valueOf(e.getValue())) + valueUnit;
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
            if (e.getLabel() != null) canvas.drawText(e.getLabel(), tx, ty, text);
            canvas.drawText(value, tx, ty + text.getTextSize(), text);
            start += sweep;
        }
        if (legendEnabled) legend(canvas, getHeight() - legendH);
    }

    /** Lays the legend out in wrapped rows starting at top; draws it when canvas is not null. Returns its height. */
    private float legend(Canvas canvas, float top) {
        float box = 8 * dp, gap = 4 * dp, lineH = Math.max(box, text.getTextSize()) + gap, x = gap, y = top + gap;
        text.setTextAlign(Paint.Align.LEFT);
        text.setColor(Color.DKGRAY);
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            float w = box + gap + text.measureText(label) + 3 * gap;
            if (x > gap && x + w > getWidth()) {
                x = gap;
                y += lineH;
            }
            if (canvas != null) {
                paint.setColor(color(i));
                canvas.drawRect(x, y + (lineH - gap - box) / 2, x + box, y + (lineH - gap + box) / 2, paint);
                canvas.drawText(label, x + box + gap, y + lineH - gap - text.descent(), text);
            }
            x += w;
        }
        return y + lineH - top;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        // Only a tap, on release, changes the selection here; the real PieChart also turns the pie
        // when it is dragged, since rotation is on by default there.
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        performClick();
        int hit = sliceAt(event.getX(), event.getY());
        selected = hit == selected ? -1 : hit;
        invalidate();
        if (listener != null) {
            if (selected < 0) listener.onNothingSelected();
            else listener.onValueSelected(entries.get(selected), new Highlight(selected, entries.get(selected).getValue()));
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int sliceAt(float x, float y) {
        float total = total(), dx = x - cx, dy = y - cy;
        if (entries.isEmpty() || total <= 0 || Math.hypot(dx, dy) > radius + 8 * dp) return -1;
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - 270 + 720) % 360, start = 0;
        for (int i = 0; i < entries.size(); i++) {
            start += entries.get(i).getValue() / total * 360f;
            if (angle < start) return i;
        }
        return entries.size() - 1;
    }
}
