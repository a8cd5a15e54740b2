/*
 * Connects the child-row layout to its typed holder. A static table gives each of 19 view IDs a
 * slot, and the constructor has mapBindings fill a 20-slot array from the inflated tree. It then
 * passes the views to the superclass in that constructor's parameter order and keeps the root. The
 * bean setter and executeBindings write nothing to the views, so binding only sets and clears a
 * dirty flag.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class TodoWithinTodayChildLayoutBindingImpl extends TodoWithinTodayChildLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is kept for the root; slots 1 to 19 follow this table. Adding a view ID means
        // extending the table, the array size in the constructor, and the superclass arguments
        // together.
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.ParentLayout, 2);
        sViewsWithIds.put(R.id.swipeMenuLayout, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.cbCheck, 6);
        sViewsWithIds.put(R.id.tvTop, 7);
        sViewsWithIds.put(R.id.remind_icon, 8);
        sViewsWithIds.put(R.id.repetition_icon, 9);
        sViewsWithIds.put(R.id.tvContent, 10);
        sViewsWithIds.put(R.id.multiImageView, 11);
        sViewsWithIds.put(R.id.tvRemark, 12);
        sViewsWithIds.put(R.id.btnMore, 13);
        sViewsWithIds.put(R.id.btnRemind, 14);
        sViewsWithIds.put(R.id.btnFangQi, 15);
        sViewsWithIds.put(R.id.btnCopy, 16);
        sViewsWithIds.put(R.id.btnDelete, 17);
        sViewsWithIds.put(R.id.chose_layout, 18);
        sViewsWithIds.put(R.id.check, 19);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TodoWithinTodayChildLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 20 covers the root in slot 0 plus the 19 mapped IDs in slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TodoWithinTodayChildLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers, not parameter order. For example, R.id.btnCopy maps to
        // slot 16, so bindings[16] becomes the btnCopy argument even though it is the second view
        // parameter.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.CheckedTextView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.solbeto.aiyanote.multiimageview.MultiImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            );
        // The root has no ID entry and is kept here. Its tag is cleared, and setRootTag stores
        // this binding on the view so that bind lookups on it return this instance.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Under the lock, bit 0x2 alone marks a full rebind and replaces the all-ones
                // value from the field initializer. requestRebind then schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the time of invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 47 is accepted; any other id returns false without side effects. A wrong type
        // for id 47 throws ClassCastException.
        if (47 == variableId) {
            setToDoChildBean((com.solbeto.aiyanote.bean.StandBysChildBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToDoChildBean(@Nullable com.solbeto.aiyanote.bean.StandBysChildBean ToDoChildBean) {
        // Stores the reference without touching mDirtyFlags, so changing the bean schedules no
        // rebind.
        this.mToDoChildBean = ToDoChildBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated from the bean. Resetting the flags to zero is the entire bind
            // step.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
