package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class TodoWithinTodayGroupLayoutBindingImpl extends TodoWithinTodayGroupLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The values are array slots. For example, the view with R.id.done_icon ends up in
        // bindings[3] and becomes the doneIcon argument.
        sViewsWithIds.put(R.id.none, 1);
        sViewsWithIds.put(R.id.group_layout, 2);
        sViewsWithIds.put(R.id.done_icon, 3);
        sViewsWithIds.put(R.id.DoneText, 4);
        sViewsWithIds.put(R.id.unfold_icon, 5);
    }

    public TodoWithinTodayGroupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 6 is the root plus five mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TodoWithinTodayGroupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed straight in as RlContentLayout, so this class keeps no
        // separate root field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root so that bind calls on it return this instance.
        this.RlContentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Under the lock, 0x2 marks a full rebind, replacing the all-ones initial value,
                // and requestRebind schedules executeBindings.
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
        if (44 == variableId) {
            setToDayToDoGroup((com.solbeto.aiyanote.bean.ToDoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToDayToDoGroup(@Nullable com.solbeto.aiyanote.bean.ToDoBean ToDayToDoGroup) {
        // Only records the reference. It sets no dirty bit and requests no rebind.
        this.mToDayToDoGroup = ToDayToDoGroup;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written, so this call only resets the flags, and hasPendingBindings
            // becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
