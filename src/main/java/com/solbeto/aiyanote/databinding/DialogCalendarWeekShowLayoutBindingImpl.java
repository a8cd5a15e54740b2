/*
 * Binds the week-show layout, which has no variables and no expressions. Construction maps the
 * layout into a 15-slot array: the root at 0, then for N from 1 to 7, sbShowN at 2N-1 and
 * showViewN at 2N. It passes the typed views upward and calls invalidateAll. Only bit 0x1 of the
 * dirty flags is ever set, and executeBindings just clears it, so hasPendingBindings is true only
 * between an invalidation and the next pass.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class DialogCalendarWeekShowLayoutBindingImpl extends DialogCalendarWeekShowLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each switch and its view sit next to each other; for example, sbShow4 gets slot 7 and
        // showView4 gets slot 8.
        sViewsWithIds.put(R.id.sbShow1, 1);
        sViewsWithIds.put(R.id.showView1, 2);
        sViewsWithIds.put(R.id.sbShow2, 3);
        sViewsWithIds.put(R.id.showView2, 4);
        sViewsWithIds.put(R.id.sbShow3, 5);
        sViewsWithIds.put(R.id.showView3, 6);
        sViewsWithIds.put(R.id.sbShow4, 7);
        sViewsWithIds.put(R.id.showView4, 8);
        sViewsWithIds.put(R.id.sbShow5, 9);
        sViewsWithIds.put(R.id.showView5, 10);
        sViewsWithIds.put(R.id.sbShow6, 11);
        sViewsWithIds.put(R.id.showView6, 12);
        sViewsWithIds.put(R.id.sbShow7, 13);
        sViewsWithIds.put(R.id.showView7, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogCalendarWeekShowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus the fourteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogCalendarWeekShowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.suke.widget.SwitchButton) bindings[1]
            , (com.suke.widget.SwitchButton) bindings[3]
            , (com.suke.widget.SwitchButton) bindings[5]
            , (com.suke.widget.SwitchButton) bindings[7]
            , (com.suke.widget.SwitchButton) bindings[9]
            , (com.suke.widget.SwitchButton) bindings[11]
            , (com.suke.widget.SwitchButton) bindings[13]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is the only view that was tagged for lookup, so it is the only one whose tag is
        // cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class defines, so any invalidation reduces to this
                // single bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every id and stores nothing, since this binding has no variable fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no observable fields are registered, so this is never
        // meaningfully reached.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flags only ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
