/*
 * Holds two int resources, each paired with a float top value, for one child entry; SplashModel
 * keeps a list of these. The no-argument constructor leaves both ints 0 and both floats 0.0 unless
 * the setters are called.
 */
package com.solbeto.aiyanote.bean;

public class SplashChildModel {
    private int res1;
    private float res1_top;
    private int res2;
    private float res2_top;

    public SplashChildModel() {
    }

    /**
     * Arguments follow the field order, with each int followed by its own top value; for example,
     * (a, 0.5f, b, 0.2f) gives res1_top 0.5 and res2_top 0.2.
     */
    public SplashChildModel(int res1, float res1_top, int res2, float res2_top) {
        this.res1 = res1;
        this.res1_top = res1_top;
        this.res2 = res2;
        this.res2_top = res2_top;
    }

    public int getRes1() {
        return res1;
    }

    public void setRes1(int res1) {
        this.res1 = res1;
    }

    public float getRes1_top() {
        return res1_top;
    }

    public void setRes1_top(float res1_top) {
        this.res1_top = res1_top;
    }

    public int getRes2() {
        return res2;
    }

    public void setRes2(int res2) {
        this.res2 = res2;
    }

    public float getRes2_top() {
        return res2_top;
    }

    public void setRes2_top(float res2_top) {
        this.res2_top = res2_top;
    }

    @Override
    public String toString() {
        return "SplashChildModel{" +
                "res1=" + res1 +
                ", res1_top=" + res1_top +
                ", res2=" + res2 +
                ", res2_top=" + res2_top +
                '}';
    }
}
