/*
 * Mutable general-purpose row model that callers fill through its constructors and setters; its
 * list of further DemoBean items lets one entry nest child entries to any depth.
 */
package cn.pelnovia.threebook.Base_element;

import java.io.Serializable;
import java.util.List;

/**
 * General holder for local lists: texts s1-s4, ints i1-i3 (e.g. icon, selected icon, colour), f1, flag b1 and child list.
 */
public class DemoBean implements Serializable {
    private String s1;
    private String s2;
    private String s3;
    private String s4;
    private int i1;
    private int i2;
    private int i3;
    private float f1;
    private boolean b1;
    /**
     * Null until setList is called, because no constructor creates it.
     */
    private List<DemoBean> list;

    public String getS1() {
        return s1;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public String getS2() {
        return s2;
    }

    public void setS2(String s2) {
        this.s2 = s2;
    }

    public String getS3() {
        return s3;
    }

    public void setS3(String s3) {
        this.s3 = s3;
    }

    public String getS4() {
        return s4;
    }

    public void setS4(String s4) {
        this.s4 = s4;
    }

    public int getI1() {
        return i1;
    }

    public void setI1(int i1) {
        this.i1 = i1;
    }

    public int getI2() {
        return i2;
    }

    public void setI2(int i2) {
        this.i2 = i2;
    }

    /**
     * i3 has a getter but no setter, so only the four-argument constructor can set it; after the
     * other two constructors it stays 0.
     */
    public int getI3() {
        return i3;
    }

    public float getF1() {
        return f1;
    }

    public void setF1(float f1) {
        this.f1 = f1;
    }

    public boolean isB1() {
        return b1;
    }

    public void setB1(boolean b1) {
        this.b1 = b1;
    }

    public List<DemoBean> getList() {
        return list;
    }

    public void setList(List<DemoBean> list) {
        this.list = list;
    }

    /**
     * Leaves every field at its Java default: null strings and list, 0 for the ints and f1, false
     * for b1.
     */
    public DemoBean() {
    }

    /**
     * Sets only s1 and i1, so i2 and i3 stay 0; for example new DemoBean("Home", 5) gives getI2()
     * == 0.
     */
    public DemoBean(String s1, int i1) {
        this.s1 = s1;
        this.i1 = i1;
    }

    public DemoBean(String s1, int i1, int i2, int i3) {
        this.s1 = s1;
        this.i1 = i1;
        this.i2 = i2;
        this.i3 = i3;
    }
}
