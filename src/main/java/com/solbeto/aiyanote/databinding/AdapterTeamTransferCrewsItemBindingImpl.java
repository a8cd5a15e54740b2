/*
 * Maps the team transfer crews item into a six-slot array: slot 0 is the root RelativeLayout, kept
 * in mboundView0, and slots 1 to 5 are the views from the id table, passed to the parent in field
 * order. One dirty bit drives rebinding. invalidateAll sets it and schedules a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reports it.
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
public class AdapterTeamTransferCrewsItemBindingImpl extends AdapterTeamTransferCrewsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id is spelled item_layout while the parent field is itemLayout; the link between
        // them is only this slot number, 1.
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.ivAvatar, 2);
        sViewsWithIds.put(R.id.tvNickname, 3);
        sViewsWithIds.put(R.id.tvUserName, 4);
        sViewsWithIds.put(R.id.ivCheck, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public AdapterTeamTransferCrewsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 is the root plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterTeamTransferCrewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast in field order, not slot order. For example, ivCheck comes from
        // bindings[5] because R.id.ivCheck was given slot 5, and tvNickname comes from
        // bindings[3].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Returns false for any id, since no variables exist for this layout.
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
