/*
 * Narrows the return type of the picker library builder's setters to this class, so a call chain
 * keeps this type and its final build() produces this package's TimePickerView from the same
 * options. Each override only forwards to the library setter and returns this.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The picker library's TimePickerBuilder, with its setters returning this class so that a chain
 * of them ends in build() giving this package's TimePickerView.
 */
public class TimePickerBuilder extends com.bigkoo.pickerview.builder.TimePickerBuilder {

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }

    /**
     * Only the setters overridden here keep the chain's type. Any other inherited setter returns
     * the library builder, whose build() gives the library's view instead of this one.
     */
    @Override
    public TimePickerBuilder setDate(Calendar date) {
        super.setDate(date);
        return this;
    }

    @Override
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        super.setRangDate(startDate, endDate);
        return this;
    }

    @Override
    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        super.setLayoutRes(res, customListener);
        return this;
    }

    @Override
    public TimePickerBuilder setType(boolean[] type) {
        super.setType(type);
        return this;
    }

    @Override
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        super.isCenterLabel(isCenterLabel);
        return this;
    }

    @Override
    public TimePickerBuilder setDividerColor(int dividerColor) {
        super.setDividerColor(dividerColor);
        return this;
    }

    @Override
    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        super.setTextColorCenter(textColorCenter);
        return this;
    }

    @Override
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        super.setDecorView(decorView);
        return this;
    }

    @Override
    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        super.setContentTextSize(textSizeContent);
        return this;
    }

    @Override
    public TimePickerBuilder setItemVisibleCount(int count) {
        super.setItemVisibleCount(count);
        return this;
    }

    @Override
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        super.setLineSpacingMultiplier(lineSpacingMultiplier);
        return this;
    }

    @Override
    public TimePickerView build() {
        // Passes this builder itself, carrying every option set above, to the view's constructor.
        return new TimePickerView(this);
    }
}
