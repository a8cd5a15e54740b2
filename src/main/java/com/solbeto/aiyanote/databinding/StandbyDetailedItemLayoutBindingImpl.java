package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class StandbyDetailedItemLayoutBindingImpl extends StandbyDetailedItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.ParentLayout, 2);
        sViewsWithIds.put(R.id.swipeMenuLayout, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.cbCheck, 6);
        sViewsWithIds.put(R.id.tvTop, 7);
        sViewsWithIds.put(R.id.remind_icon, 8);
        sViewsWithIds.put(R.id.repetition_icon, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.image_multi, 11);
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

    public StandbyDetailedItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 entries cover the root at slot 0 plus the highest mapped slot, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private StandbyDetailedItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered. Each cast slot must line up with the parent's
        // parameter in that position; for example, slot 2 goes to ParentLayout and slot 1 goes to
        // line.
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
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.solbeto.aiyanote.multiimageview.MultiImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            );
        // Slot 0 is the root view, which the parent exposes no field for, so it is kept here;
        // clearing its tag removes the layout marker.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1, value 2, is the flag this binding sets to mark all bindings as pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of toDoChildBean
        if (47 == variableId) {
            setToDoChildBean((com.solbeto.aiyanote.bean.StandBysChildBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToDoChildBean(@Nullable com.solbeto.aiyanote.bean.StandBysChildBean ToDoChildBean) {
        // This only stores the bean. No flag is set and requestRebind is not called, so assigning
        // a bean changes no view.
        this.mToDoChildBean = ToDoChildBean;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero makes hasPendingBindings return false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever causes a rebind.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
