/*
 * Callback contract that hands implementers a selected Date and two View arguments.
 */
package com.solbeto.aiyanote.Listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v, View v1);
}
