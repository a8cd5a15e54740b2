/*
 * Concrete binding for the remind root layout. Its only variable, the RemindRootFragment, is
 * stored but not applied to any view. The constructor maps two slots, the root by its tag and
 * flFlramelayout by id, then clears the root's tag and marks everything dirty. executeBindings
 * then only resets the flags.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class FragmentRemindRootLayoutBindingImpl extends FragmentRemindRootLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 holds the frame layout and slot 0 the root, so mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.flFlramelayout, 1);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRemindRootLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentRemindRootLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.clRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; the all-ones initial value only makes
                // hasPendingBindings true until this runs.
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
        // 27 is the only variable id accepted, and it is routed to setRemind.
        if (27 == variableId) {
            setRemind((com.solbeto.aiyanote.fragment.remind.RemindRootFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRemind(@Nullable com.solbeto.aiyanote.fragment.remind.RemindRootFragment Remind) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and getRemind
        // returns it as it is.
        this.mRemind = Remind;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written here, so a pass only clears the pending flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
