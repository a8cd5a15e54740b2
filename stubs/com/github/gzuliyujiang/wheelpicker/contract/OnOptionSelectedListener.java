// Replacement for AndroidPicker (com.github.gzuliyujiang.wheelpicker.contract): told the chosen option.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
