/*
 * Callback receiving a tapped note image's path and its span.
 */
package com.elririx.richeditor.callback;

import com.elririx.richeditor.span.NoteSpan;

public interface OnImageNoteClickListener {
	void onClick(String uri,NoteSpan span);
}
