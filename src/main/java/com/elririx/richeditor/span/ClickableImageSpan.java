/*
 * Marks an image span as tappable; implementers act on the view passed to onClick.
 */
package com.elririx.richeditor.span;

import android.view.View;

/**
 * An image span that takes taps; ClickableMovementMethod calls onClick for the one under the
 * finger.
 */
public interface ClickableImageSpan {
    void onClick(View widget);
}
