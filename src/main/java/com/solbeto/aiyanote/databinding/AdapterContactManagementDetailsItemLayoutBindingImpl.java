/*
 * Builds the contact details item binding. The static table gives each of twelve view ids a slot
 * from 1 to 12, and mapBindings fills a thirteen-slot array with the root in slot 0. The private
 * constructor casts each slot and hands the views to the superclass in that class's field-name
 * order. The dirty flag only records whether a rebind is pending, because executeBindings writes
 * nothing to the views.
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
public class AdapterContactManagementDetailsItemLayoutBindingImpl extends AdapterContactManagementDetailsItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not field order: clSelect is 1 and ivMenu is 12, so the array
        // needs 13 entries.
        sViewsWithIds.put(R.id.clSelect, 1);
        sViewsWithIds.put(R.id.ivSelect, 2);
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.tvName, 4);
        sViewsWithIds.put(R.id.tvMyself, 5);
        sViewsWithIds.put(R.id.ivRole, 6);
        sViewsWithIds.put(R.id.ivVipIcon, 7);
        sViewsWithIds.put(R.id.tvPhone, 8);
        sViewsWithIds.put(R.id.tvExpiredTime, 9);
        sViewsWithIds.put(R.id.tvDetails, 10);
        sViewsWithIds.put(R.id.tvRenewal, 11);
        sViewsWithIds.put(R.id.ivMenu, 12);
    }

    public AdapterContactManagementDetailsItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the largest slot, 12, so every index put in sViewsWithIds fits the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AdapterContactManagementDetailsItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fourth argument is ivMenu, taken from slot 12, and the third is ivAvatar, taken from
        // slot 3. Editing the table means updating these indexes to match; otherwise views land in
        // the wrong fields, or a cast throws ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // MainLayout came from slot 0, so this clears the root's plain tag before setRootTag
        // stores the binding.
        this.MainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
