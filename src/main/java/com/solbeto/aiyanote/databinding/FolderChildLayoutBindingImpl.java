/*
 * Fills FolderChildLayoutBinding from an inflated row. The id table places the unfold button, icon
 * and text in slots 1 to 3. The root takes slot 0 and also serves as the groupLayout field, so
 * unlike layouts with an unnamed root there is no separate root field. The dirty flag only tracks
 * whether a rebind is pending, because nothing is bound to data.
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
public class FolderChildLayoutBindingImpl extends FolderChildLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the constructor reads. ivUnfold is slot 1 and is passed
        // third, as the ImageButton argument.
        sViewsWithIds.put(R.id.ivUnfold, 1);
        sViewsWithIds.put(R.id.ivFolderIcon, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
    }

    public FolderChildLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 for the root plus slots 1 to 3 for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FolderChildLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. The parent takes groupLayout, icon, button and
        // text, so the reads are 0, 2, 1 and 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root is groupLayout, so this is the view whose layout marker tag is cleared.
        this.groupLayout.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, which only clears the flag.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate. Resetting to 0 is the whole effect, making
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
