// Replacement for AndroidPicker's wheel (com.github.gzuliyujiang.wheelview.widget.WheelView): a wheel
// over a list of items; it reuses the drawing and scrolling of the Android-PickerView wheel
// replacement (com.contrarywind.view.WheelView).
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends com.contrarywind.view.WheelView {
    private List<?> data = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemsVisibleCount(5);
        if (isInEditMode()) setData(generatePreviewData());
    }

    /** Items shown in the layout editor. */
    protected List<?> generatePreviewData() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 10; i++) list.add("item " + i);
        return list;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        final List<?> items = this.data;
        setAdapter(new WheelAdapter<Object>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public Object getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return items.indexOf(o);
            }
        });
    }

    public List<?> getData() {
        return data;
    }

    public void setDefaultPosition(int position) {
        setCurrentItem(position);
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }
}
