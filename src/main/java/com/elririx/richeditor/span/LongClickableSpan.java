/*
 * Tap callback for a text span; the widget passed is the view that holds the text.
 */
package com.elririx.richeditor.span;

import android.view.View;

/**
 * A span that reacts to a tap on the text it covers (NoteLongClickableLinkMovementMethod calls
 * onClick for the NoteSpan under the finger).
 */
public interface LongClickableSpan {
    void onClick(View widget);
}
