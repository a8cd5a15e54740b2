/*
 * Maps the select-data layout onto its typed holder. Five view IDs get slots 1 to 5 in a six-slot
 * array filled by mapBindings, and the root in slot 0 is handed over as RlContentLayout. The
 * completed-group bean is stored but never written to any view, so binding only sets and clears a
 * dirty flag.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class TodoWithinTodaySelectDataLayoutBindingImpl extends TodoWithinTodaySelectDataLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each value is the slot where mapBindings puts the matching view. For example,
        // R.id.unfold_icon goes to bindings[5] and becomes the unfoldIcon argument.
        sViewsWithIds.put(R.id.none, 1);
        sViewsWithIds.put(R.id.group_layout, 2);
        sViewsWithIds.put(R.id.done_icon, 3);
        sViewsWithIds.put(R.id.DoneText, 4);
        sViewsWithIds.put(R.id.unfold_icon, 5);
    }

    public TodoWithinTodaySelectDataLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0 plus five mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TodoWithinTodaySelectDataLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 goes in as the second argument, RlContentLayout, so no separate
        // root field exists here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the marker tag mapBindings read from the root. setRootTag then stores this
        // binding on the root for later bind lookups.
        this.RlContentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Under the lock, 0x2 marks a full rebind and replaces the all-ones field
                // initializer. requestRebind then schedules executeBindings.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setCompletedToDoGroup((com.solbeto.aiyanote.bean.ToDoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCompletedToDoGroup(@Nullable com.solbeto.aiyanote.bean.ToDoBean CompletedToDoGroup) {
        // Only keeps the reference. It marks nothing dirty and requests no rebind.
        this.mCompletedToDoGroup = CompletedToDoGroup;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the bean, so resetting the flags completes the bind and ends any
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
