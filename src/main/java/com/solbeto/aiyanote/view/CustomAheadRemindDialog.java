/*
 * Two linked NumberPickers choose a remind-ahead amount and unit. The unit picker's value indexes
 * three parallel arrays: the display names, the unit code returned to the caller, and the largest
 * allowed number. Each unit change resets the number picker's maximum from UNIT_MAX. Confirm reads
 * both pickers at the moment of the tap.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.solbeto.aiyanote.R;

/**
 * Picks a custom "remind ahead" time: a number and a unit (minutes "m", hours "h" or days "d").
 * Confirming hands both to the ChoseInterFace; tapping the dimmed area cancels.
 */
public class CustomAheadRemindDialog extends Dialog {

    private static final String[] UNIT_NAMES = {"分钟", "小时", "天"};
    private static final String[] UNIT_TYPES = {"m", "h", "d"};
    /**
     * Largest amount per unit, in the same order as UNIT_TYPES: 59 minutes, 23 hours or 30 days;
     * the smallest is always 1.
     */
    private static final int[] UNIT_MAX = {59, 23, 30};

    private ChoseInterFace choseInterFace;

    /**
     * unitIndex is the unit shown first: 0 minutes, 1 hours, 2 days.
     */
    public CustomAheadRemindDialog(Context context, int unitIndex) {
        super(context, R.style.my_dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_ahead_remind_layout, null);
        setContentView(view);
        NumberPicker npNumber = view.findViewById(R.id.npAheadNumber);
        NumberPicker npUnit = view.findViewById(R.id.npAheadUnit);
        // Out-of-range indexes are clamped, e.g. -3 becomes 0 (minutes) and 5 becomes 2 (days).
        int unit = Math.max(0, Math.min(unitIndex, UNIT_TYPES.length - 1));
        npUnit.setMinValue(0);
        npUnit.setMaxValue(UNIT_NAMES.length - 1);
        npUnit.setDisplayedValues(UNIT_NAMES);
        npUnit.setWrapSelectorWheel(false);
        npUnit.setValue(unit);
        npNumber.setMinValue(1);
        npNumber.setMaxValue(UNIT_MAX[unit]);
        npNumber.setValue(1);
        // When the new maximum is below the current value, NumberPicker lowers the value to fit,
        // e.g. 45 minutes switched to hours becomes 23.
        npUnit.setOnValueChangedListener((picker, oldVal, newVal) -> npNumber.setMaxValue(UNIT_MAX[newVal]));
        view.findViewById(R.id.rlAheadRoot).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvAheadCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvAheadSubmit).setOnClickListener(v -> {
            if (choseInterFace != null) {
                choseInterFace.onChosePosition(npNumber.getValue(), UNIT_TYPES[npUnit.getValue()]);
            }
            dismiss();
        });
    }

    /**
     * Without a listener, confirm only closes the dialog.
     */
    public void Interface(ChoseInterFace choseInterFace) {
        this.choseInterFace = choseInterFace;
    }

    public interface ChoseInterFace {
        void onChosePosition(int time, String type);
    }
}
