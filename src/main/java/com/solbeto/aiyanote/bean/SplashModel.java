/*
 * Holds three int resources, each with a float top value, plus an optional list of
 * SplashChildModel entries and two flags. Neither constructor sets childModels or hasChild, so a
 * new model starts with a null list and hasChild false. Both are set only through their setters,
 * and nothing here keeps them consistent with each other. The first constructor leaves isFinal
 * false, while the second takes it as a seventh argument.
 */
package com.solbeto.aiyanote.bean;

import java.util.List;

public class SplashModel {
    private int res1;
    private float res1_top;
    private int res2;
    private float res2_top;
    private int res3;
    private float res3_top;
    /**
     * Null until setChildModels is called, so readers should check it for null whatever hasChild
     * holds.
     */
    private List<SplashChildModel> childModels;
    private boolean hasChild;
    private boolean isFinal;


    /**
     * Gives the same result as the seven-argument constructor with isFinal passed as false.
     */
    public SplashModel(int res1, float res1_top, int res2, float res2_top, int res3, float res3_top) {
        this.res1 = res1;
        this.res1_top = res1_top;
        this.res2 = res2;
        this.res2_top = res2_top;
        this.res3 = res3;
        this.res3_top = res3_top;
    }

    /**
     * Takes the same six values in the same order, with isFinal added as the seventh.
     */
    public SplashModel(int res1, float res1_top, int res2, float res2_top, int res3, float res3_top, boolean isFinal) {
        this.res1 = res1;
        this.res1_top = res1_top;
        this.res2 = res2;
        this.res2_top = res2_top;
        this.res3 = res3;
        this.res3_top = res3_top;
        this.isFinal = isFinal;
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

    public int getRes3() {
        return res3;
    }

    public void setRes3(int res3) {
        this.res3 = res3;
    }

    public float getRes3_top() {
        return res3_top;
    }

    public void setRes3_top(float res3_top) {
        this.res3_top = res3_top;
    }

    public List<SplashChildModel> getChildModels() {
        return childModels;
    }

    public void setChildModels(List<SplashChildModel> childModels) {
        // Keeps the caller's list reference, so later edits to that list show here; hasChild is
        // not updated by this call.
        this.childModels = childModels;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    @Override
    public String toString() {
        // childModels prints through each SplashChildModel's toString, or as null when it was
        // never set.
        return "SplashModel{" +
                "res1=" + res1 +
                ", res1_top=" + res1_top +
                ", res2=" + res2 +
                ", res2_top=" + res2_top +
                ", res3=" + res3 +
                ", res3_top=" + res3_top +
                ", childModels=" + childModels +
                ", hasChild=" + hasChild +
                ", isFinal=" + isFinal +
                '}';
    }
}
