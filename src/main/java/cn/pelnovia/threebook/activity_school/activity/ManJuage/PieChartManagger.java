/*
 * Thin wrapper that keeps one PieChart and passes the legend, value-unit and data calls on to it.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * 饼图设置助手：实心饼图、是否显示图例、扇形上数值的单位（如 "人"）。
 */
public class PieChartManagger {
    /**
     * Set once by the constructor; every method acts on this same chart.
     */
    private final PieChart pieChart;

    public PieChartManagger(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    public void setIfshowLegend(boolean show) {
        pieChart.setLegendEnabled(show);
    }

    /** 扇形上显示"数值+单位"；不设置时显示百分比。 */
    public void setPieChartDefaultValueFormate(String unit) {
        pieChart.setValueUnit(unit);
    }

    /** 按 entries 的顺序画扇形，第 i 块用 colors 的第 i 个颜色。 */
    public void showSolidPieChart(List<PieEntry> entries, List<Integer> colors) {
        pieChart.setData(entries, colors);
        // Requests a redraw so the chart shows the new entries and colors.
        pieChart.invalidate();
    }
}
