/*
 * Concrete binding for the copy child-group folder row. One mapBindings pass collects the root and
 * three child views, which go to the parent constructor by slot. A single dirty flag follows. With
 * no variables or observed fields, a rebind only clears that flag. mDirtyFlags is always read and
 * written under a lock on this object.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class AdapterNoteFolderCopyChildGroupLayoutBindingImpl extends AdapterNoteFolderCopyChildGroupLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The three child views take slots 1 to 3 and the root takes slot 0, so four slots are needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivUnfold, 1);
        sViewsWithIds.put(R.id.ivFolderIcon, 2);
        sViewsWithIds.put(R.id.tvName, 3);
    }

    public AdapterNoteFolderCopyChildGroupLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses the tree once and returns a length-4 array placed by
        // sViewsWithIds. For example, the view with ID ivUnfold is put in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterNoteFolderCopyChildGroupLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The slots must follow the parent constructor's order: 2 is
        // ivFolderIcon, 1 ivUnfold, 0 llName and 3 tvName.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // Clears the root's layout tag after mapBindings has used it for slot 0.
        this.llName.setTag(null);
        // Keeps this binding on the root view so a later lookup for that view returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means a rebind is pending, and one bit covers the layout.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings rather than running it immediately.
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
        // No variables exist, so nothing is stored and any id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Without observed fields, no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, since no view is bound; hasPendingBindings then reports
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
