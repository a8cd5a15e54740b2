/*
 * Fills the day-item binding from an inflated view tree. A static table maps six view ids to array
 * slots, mapBindings collects the views into a seven-slot array, and the private constructor
 * passes them to the base class in that class's parameter order. A single dirty flag tracks
 * whether a binding pass is due, but executeBindings only clears it because nothing is bound to
 * the views.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class AdapterCalendarDayItemLayoutBindingImpl extends AdapterCalendarDayItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 come from this table and slot 0 holds the root, which makes the array size 7
     * below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bgView, 1);
        sViewsWithIds.put(R.id.topLine, 2);
        sViewsWithIds.put(R.id.rightLine, 3);
        sViewsWithIds.put(R.id.bottomLine, 4);
        sViewsWithIds.put(R.id.rvChild, 5);
        sViewsWithIds.put(R.id.v1, 6);
    }

    public AdapterCalendarDayItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterCalendarDayItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor, not the slots. For example, bottomLine is the
        // second argument but reads slot 4, because its id was registered with 4.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (com.solbeto.aiyanote.layout.CustomConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Clears the tag that mapBindings read from the root, then setRootTag records this binding
        // on the root view.
        this.llRoot.setTag(null);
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // check from another thread sees a consistent value.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag to 0 is the whole binding pass. After this, hasPendingBindings is
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
