/*
 * A ConstraintLayout subclass that adds no behaviour; its only constructor is the
 * context-and-attributes one used by XML inflation.
 */
package com.solbeto.aiyanote.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root layout of the todo list screen.
 */
public class CustomTodoConstraintLayout extends ConstraintLayout {

    public CustomTodoConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
