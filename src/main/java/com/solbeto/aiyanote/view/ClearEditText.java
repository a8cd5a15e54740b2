/*
 * Shows and hides a clear icon in the end slot of an EditText's compound drawables, and treats an
 * ACTION_UP inside that slot as a request to empty the field. Two places set the icon's
 * visibility, and they share the focused flag. onFocusChanged stores the focus state and sets the
 * icon from the current text. The TextWatcher updates the icon on each text change, but only while
 * the field is focused. setClearIconVisible keeps the start, top and bottom drawables and swaps
 * only the end one.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear button at its end, shown while it has focus and text. A tap on the button
 * empties the field and tells the OnContentClearListener.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Icon that is put into or taken out of the end slot; its bounds are set once, in the
     * constructor.
     */
    private Drawable clearDrawable;
    private boolean focused;
    private OnContentClearListener onContentClearListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The end drawable given in the layout is the button; without one a system clear icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here; the icon
        // is a square 1.2 times the text size, e.g. a 40 px text size gives a 48 px icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden; focus together with text is what shows it.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (focused) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.focused = focused;
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requiring a drawable in the end slot means taps count only while the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit band runs from where the total right padding starts to where the plain right
            // padding starts, which is the drawable plus its drawable padding; the vertical
            // position is not checked.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                // Emptying the text fires the TextWatcher, which hides the icon while the field is
                // focused.
                setText("");
                if (onContentClearListener != null) {
                    onContentClearListener.onContentClear();
                }
                // Returning true skips super.onTouchEvent for this UP.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    public void setOnContentClearListener(OnContentClearListener listener) {
        this.onContentClearListener = listener;
    }

    public interface OnContentClearListener {
        void onContentClear();
    }
}
