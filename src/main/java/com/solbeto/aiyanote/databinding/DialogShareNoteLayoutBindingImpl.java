/*
 * Creates the share note binding by collecting the root and thirteen id'd views in a single
 * mapBindings pass, then passing them to the parent in its alphabetical parameter order. The root
 * here is a ConstraintLayout, while the other dialogs in this package use LinearLayout roots. With
 * no variables, the rebind path only sets and clears one dirty flag.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * No variables or expressions: the root is slot 0 and every other view is found by its id.
 */
public class DialogShareNoteLayoutBindingImpl extends DialogShareNoteLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 follow the order the ids were listed; slot 0 is the root.
        sViewsWithIds.put(R.id.tvShareTitle, 1);
        sViewsWithIds.put(R.id.tvValidity, 2);
        sViewsWithIds.put(R.id.llValidity, 3);
        sViewsWithIds.put(R.id.cbPermanent, 4);
        sViewsWithIds.put(R.id.cb30d, 5);
        sViewsWithIds.put(R.id.cb7d, 6);
        sViewsWithIds.put(R.id.cb1d, 7);
        sViewsWithIds.put(R.id.cbPublic, 8);
        sViewsWithIds.put(R.id.clPrivate, 9);
        sViewsWithIds.put(R.id.cbPrivate, 10);
        sViewsWithIds.put(R.id.etPrivatePassWord, 11);
        sViewsWithIds.put(R.id.gpPrivatePassWord, 12);
        sViewsWithIds.put(R.id.tvSubmit, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogShareNoteLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 covers the root plus thirteen ids. Adding an id needs both a new put and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogShareNoteLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken by id slot, not by array order: cb1d comes from bindings[7], cb30d
        // from 5, cb7d from 6, and the EditText from 11. A wrong slot either fails the cast or
        // gives a field the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[7]
            , (android.widget.CheckedTextView) bindings[5]
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.CheckedTextView) bindings[4]
            , (android.widget.CheckedTextView) bindings[10]
            , (android.widget.CheckedTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When reached from the constructor, this 1 overwrites the all-ones start value, which is
        // assigned after super() but before the constructor body. That leaves exactly one pending
        // pass.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, because this layout declares no variable ids.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to any view; clearing the flag is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
