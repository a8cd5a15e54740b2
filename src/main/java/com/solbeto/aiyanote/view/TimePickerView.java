/*
 * Subclasses the picker library's TimePickerView unchanged; it can only be built from this
 * package's TimePickerBuilder.
 */
package com.solbeto.aiyanote.view;

/**
 * The date/time picker the older reminder editor builds through this package's TimePickerBuilder;
 * it is the picker library's TimePickerView.
 */
public class TimePickerView extends com.bigkoo.pickerview.view.TimePickerView {

    public TimePickerView(TimePickerBuilder options) {
        super(options);
    }
}
