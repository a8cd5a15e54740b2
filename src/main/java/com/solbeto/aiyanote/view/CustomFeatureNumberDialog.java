/*
 * Bottom-docked, full-width dialog with one NumberPicker. The range runs from minNumber to
 * MAX_NUMBER, and currentNumber is clamped into that range before it is shown. Confirm passes the
 * picker's value to callBack and closes the dialog; cancel only closes it.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.solbeto.aiyanote.R;

/**
 * Bottom sheet choosing how many module tabs the bottom bar shows, from minNumber up to one tab
 * per module; the chosen number goes to the CallBack on confirm.
 */
public class CustomFeatureNumberDialog extends Dialog {

    /** The app has seven modules, so the bar never needs more tabs. */
    private static final int MAX_NUMBER = 7;

    public CustomFeatureNumberDialog(Context context, int minNumber, int currentNumber, CallBack callBack) {
        super(context, R.style.my_dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.constom_feature_number_dialog_layout, null);
        setContentView(view);
        NumberPicker npNumber = view.findViewById(R.id.npNumber);
        npNumber.setMinValue(minNumber);
        // If minNumber is above MAX_NUMBER, the range collapses to minNumber alone, e.g. min 9
        // gives 9..9.
        npNumber.setMaxValue(Math.max(minNumber, MAX_NUMBER));
        npNumber.setWrapSelectorWheel(false);
        // Clamping with min 3: current 10 shows 7, and current 1 shows 3.
        npNumber.setValue(Math.max(minNumber, Math.min(currentNumber, npNumber.getMaxValue())));
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvSubmit).setOnClickListener(v -> {
            // callBack is called without a null check, so it must not be null.
            callBack.onCurrentItem(npNumber.getValue());
            dismiss();
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface CallBack {
        void onCurrentItem(int currentItem);
    }
}
