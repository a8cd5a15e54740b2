/*
 * Connects the inflated view_calendar_3_day_layout tree to the fields of
 * ViewCalendar3DayLayoutBinding. sViewsWithIds gives each id a slot in a 13-slot array,
 * mapBindings fills the array from the tree with the root in slot 0, and the private constructor
 * casts the slots into the base fields. There are no variables or expressions, so rebinding only
 * clears the dirty flag that invalidateAll set.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class ViewCalendar3DayLayoutBindingImpl extends ViewCalendar3DayLayoutBinding  {


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots follow column order: container, sticky header, list, add button. Column n uses
        // slots 4n-3 to 4n, so column 2 is slots 5 to 8.
        sViewsWithIds.put(R.id.cl1, 1);
        sViewsWithIds.put(R.id.st1, 2);
        sViewsWithIds.put(R.id.rvCalendar1, 3);
        sViewsWithIds.put(R.id.vAdd1, 4);
        sViewsWithIds.put(R.id.cl2, 5);
        sViewsWithIds.put(R.id.st2, 6);
        sViewsWithIds.put(R.id.rvCalendar2, 7);
        sViewsWithIds.put(R.id.vAdd2, 8);
        sViewsWithIds.put(R.id.cl3, 9);
        sViewsWithIds.put(R.id.st3, 10);
        sViewsWithIds.put(R.id.rvCalendar3, 11);
        sViewsWithIds.put(R.id.vAdd3, 12);
    }

    public ViewCalendar3DayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the 12 mapped slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewCalendar3DayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, not the slot numbers. For example cl2 is slot 5
        // and rvCalendar1 is slot 3, and clRoot is bindings[0], the root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.solbeto.aiyanote.view.CustomRecyclerView) bindings[3]
            , (com.solbeto.aiyanote.view.CustomRecyclerView) bindings[7]
            , (com.solbeto.aiyanote.view.CustomRecyclerView) bindings[11]
            , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[2]
            , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[6]
            , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            );
        // Clears the root's plain tag after mapping, and setRootTag then links this binding to the
        // root view.
        this.clRoot.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit under the same lock that hasPendingBindings and
                // executeBindings use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the starting all-ones value, means a rebind is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing it, because this class holds no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
