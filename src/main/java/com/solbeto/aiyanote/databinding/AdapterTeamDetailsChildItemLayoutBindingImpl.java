/*
 * Concrete binding for the team details child item layout, whose LinearLayout root contains eight
 * id-bearing views. The constructor uses mapBindings to gather them into a nine-slot array and
 * passes the eight children to the parent in its parameter order. It keeps the root privately,
 * clears the root's tag and registers itself on the root. There are no variables or observed
 * fields, so the dirty flag only records that a pass is pending, and the pass itself just resets
 * it.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class AdapterTeamDetailsChildItemLayoutBindingImpl extends AdapterTeamDetailsChildItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots from 1 upward in the order listed; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llName, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvNumber, 3);
        sViewsWithIds.put(R.id.ivRoleIcon, 4);
        sViewsWithIds.put(R.id.tvMyRole, 5);
        sViewsWithIds.put(R.id.llOperate, 6);
        sViewsWithIds.put(R.id.tvEmptyOperate, 7);
        sViewsWithIds.put(R.id.ivOperate, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterTeamDetailsChildItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdapterTeamDetailsChildItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to parameters: slot 8 is ivOperate, slot 4 ivRoleIcon, slot 1 llName and slot
        // 6 llOperate, then slots 7, 5, 2 and 3 fill the four text views.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The root is a LinearLayout and is not exposed as a public field.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag after mapping, then setRootTag ties this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id without storing it, because the layout has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
