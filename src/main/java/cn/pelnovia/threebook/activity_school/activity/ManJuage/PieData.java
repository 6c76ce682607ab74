/*
 * Per-slice record in which name and value are fixed and the rest stays mutable.
 */
package cn.pelnovia.threebook.activity_school.activity.ManJuage;

/**
 * PieView1 的一块扇形：名称、数值、颜色，以及由 PieView1 算出的百分比和角度。
 */
public class PieData {
    /**
     * Package-private with no getter, so only classes in this package read the name.
     */
    final String name;
    private final float value;
    /**
     * Package-private as well as settable, so code in the same package may read it directly.
     */
    int color;
    private float percentage;
    private float angle;

    public PieData(String name, float value) {
        this.name = name;
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
