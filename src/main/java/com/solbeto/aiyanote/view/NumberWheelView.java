/*
 * Provides a wheel picker whose items can only come from numeric ranges built by setRange. setData
 * throws except in the layout editor, where it shows a fixed preview of 1 to 10.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NumberWheelView extends WheelView {

    public NumberWheelView(Context context) {
        super(context);
    }

    public NumberWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<?> generatePreviewData() {
        // 在预览视图中填充
        List<Integer> previewList = new ArrayList<>();
        // Preview data for the layout editor only: the integers 1 through 10.
        for (int i = 1; i <= 10; i++) {
            previewList.add(i);
        }
        return previewList;
    }

    @Deprecated
    @Override
    public void setData(List<?> tDataList) {
        // isInEditMode is true only inside the layout editor, where the argument is ignored and
        // the preview list is shown.
        if (!isInEditMode()) {
            throw new UnsupportedOperationException("Use setRange instead");
        } else {
            super.setData(generatePreviewData());
        }
    }

    /**
     * 设置整型范围数据
     *
     * @param start 开始数
     * @param end   结束数
     * @param step  步长
     */
    public void setRange(int start, int end, int step) {
        // The ends are ordered first, so setRange(10, 0, 2) and setRange(0, 10, 2) both give 0, 2,
        // 4, 6, 8, 10. The step must be positive: zero throws ArithmeticException in the division
        // below.
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        // The capacity is only a size hint. For 0..10 with step 2 it is 5, while six values are
        // added.
        List<Integer> dataList = new ArrayList<>((max - min) / step);
        int value = min;
        while (value <= max) {
            dataList.add(value);
            value += step;
        }
        super.setData(dataList);
    }

    /**
     * 设置浮点型范围数据
     *
     * @param start 开始数
     * @param end   结束数
     * @param step  步长
     */
    public void setRange(float start, float end, float step) {
        float min = Math.min(start, end);
        float max = Math.max(start, end);
        // The step must be positive here too, for the same size estimate and for the loop to end.
        List<Float> dataList = new ArrayList<>((int) ((max - min) / step));
        // Stepped in decimal, so rounding does not build up and each value is the intended step.
        BigDecimal value = new BigDecimal(Float.toString(min));
        BigDecimal last = new BigDecimal(Float.toString(max));
        BigDecimal delta = new BigDecimal(Float.toString(step));
        // Float.toString gives the short decimal text, so 0.1f becomes exactly 0.1. setRange(0f,
        // 1f, 0.1f) therefore yields the 11 values 0.0 to 1.0, including the end value.
        while (value.compareTo(last) <= 0) {
            dataList.add(value.floatValue());
            value = value.add(delta);
        }
        super.setData(dataList);
    }

}
