// Stand-in for MPAndroidChart com.github.mikephil.charting (not served): the selected value (for a pie, x is the slice index).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x, y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
