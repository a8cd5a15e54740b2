/*
 * Hides the keyboard by asking InputMethodManager to drop input for a view's window. setupUI walks
 * a view tree once and gives every view that is not an EditText a touch listener that does this,
 * so touching outside a text field closes the keyboard.
 */
package com.solbeto.aiyanote.untils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard.
 */
public class KeyboardUtil {

    public static void closeSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A touch on any view of the tree that is not an EditText hides the keyboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setupUI(View view, Activity activity) {
        if (!(view instanceof EditText)) {
            // The focused view is preferred because its window token belongs to the field that
            // holds input. Returning false leaves the touch unconsumed, so clicks and scrolling
            // still work; any touch listener the view already had is replaced.
            view.setOnTouchListener((v, event) -> {
                View focus = activity.getCurrentFocus();
                closeSoftKeyboard(focus != null ? focus : v);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Views added after this call get no listener, so setupUI must run again for them.
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUI(group.getChildAt(i), activity);
            }
        }
    }
}
