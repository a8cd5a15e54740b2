package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class TodoGroupLayoutBindingImpl extends TodoGroupLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each value is a slot in the array that mapBindings fills. Slot 0 holds the root, which
        // has no entry in this table, and the five IDs take slots 1 to 5.
        sViewsWithIds.put(R.id.none, 1);
        sViewsWithIds.put(R.id.group_layout, 2);
        sViewsWithIds.put(R.id.done_icon, 3);
        sViewsWithIds.put(R.id.DoneText, 4);
        sViewsWithIds.put(R.id.unfold_icon, 5);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TodoGroupLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 6 covers the root in slot 0 plus the five mapped IDs. For example, the view
        // with R.id.group_layout lands in bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TodoGroupLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in slot order 4, 3, 2, 1, 5, not in ascending order, so
        // each cast must match its parameter position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // The root's tag is cleared once mapping has used it. setRootTag then stores this binding
        // on the root view so that later lookups on that view return this instance.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone means a full rebind. It overwrites the all-ones value set by the
                // field initializer, and it is set under the lock so that the thread running
                // executeBindings sees it.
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
        if (51 == variableId) {
            setTodoBean((com.solbeto.aiyanote.bean.ToDoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTodoBean(@Nullable com.solbeto.aiyanote.bean.ToDoBean TodoBean) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mTodoBean = TodoBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed to the views, so clearing the flags is the whole rebind, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
