/*
 * Fills ViewCalendarWeekLayoutBinding from a 29-slot array produced by mapBindings. The root sits
 * in slot 0, and each of the seven numbered sets takes four consecutive slots, which are found
 * through the static id table. The constructor then reorders those slots to match the superclass's
 * grouping by type. The layout has no variables, so the dirty flag only covers the single pass
 * requested by invalidateAll and cleared by executeBindings.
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
public class ViewCalendarWeekLayoutBindingImpl extends ViewCalendarWeekLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each set N takes four slots in a row: clN at 4N-3, stN at 4N-2, rvCalendarN at 4N-1 and
        // vAddN at 4N. For example, set 3 gives cl3 slot 9, st3 slot 10, rvCalendar3 slot 11 and
        // vAdd3 slot 12.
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
        sViewsWithIds.put(R.id.cl4, 13);
        sViewsWithIds.put(R.id.st4, 14);
        sViewsWithIds.put(R.id.rvCalendar4, 15);
        sViewsWithIds.put(R.id.vAdd4, 16);
        sViewsWithIds.put(R.id.cl5, 17);
        sViewsWithIds.put(R.id.st5, 18);
        sViewsWithIds.put(R.id.rvCalendar5, 19);
        sViewsWithIds.put(R.id.vAdd5, 20);
        sViewsWithIds.put(R.id.cl6, 21);
        sViewsWithIds.put(R.id.st6, 22);
        sViewsWithIds.put(R.id.rvCalendar6, 23);
        sViewsWithIds.put(R.id.vAdd6, 24);
        sViewsWithIds.put(R.id.cl7, 25);
        sViewsWithIds.put(R.id.st7, 26);
        sViewsWithIds.put(R.id.rvCalendar7, 27);
        sViewsWithIds.put(R.id.vAdd7, 28);
    }

    public ViewCalendarWeekLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is root slot 0 plus 7 sets of 4 views, so the highest index is vAdd7 at 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ViewCalendarWeekLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read out of order to fit the superclass's by-type parameter list: 1, 5 …
        // 25 for cl1 to cl7, then 0 for clRoot, 3 … 27 for rvCalendar, 2 … 26 for st and 4 … 28
        // for vAdd. Changing the id table means updating these indices too.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.solbeto.aiyanote.view.CustomRecyclerView) bindings[3]
            , (com.solbeto.aiyanote.view.CustomRecyclerView) bindings[7]
            , (com.solbeto.aiyanote.view.CustomRecyclerView) bindings[11]
            , (com.solbeto.aiyanote.view.CustomRecyclerView) bindings[15]
            , (com.solbeto.aiyanote.view.CustomRecyclerView) bindings[19]
            , (com.solbeto.aiyanote.view.CustomRecyclerView) bindings[23]
            , (com.solbeto.aiyanote.view.CustomRecyclerView) bindings[27]
            , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[2]
            , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[6]
            , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[10]
            , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[14]
            , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[18]
            , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[22]
            , (com.donkingliang.groupedadapter.widget.StickyHeaderLayout) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            );
        // clRoot is the root view, so this clears the root's layout tag before setRootTag stores
        // this binding there.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single pending bit, so hasPendingBindings returns true until
            // executeBindings.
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
        // No variables are declared for this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated. The only work is ending the pending state under the lock.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
