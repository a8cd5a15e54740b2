// Replacement for Android-PickerView (com.bigkoo.pickerview.listener): sets up the custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
