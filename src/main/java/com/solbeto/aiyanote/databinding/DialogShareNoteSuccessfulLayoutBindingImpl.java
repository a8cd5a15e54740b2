/*
 * Concrete binding for the share-success dialog layout: it finds the eight views, passes them to
 * the abstract parent, and tracks pending work in a dirty-flag word. Bit 0 stands for the
 * shareNoteDialog variable and bit 1 for a full refresh, as in the flag mapping at the end.
 * executeBindings only clears those flags, so a rebind changes no view. The dialog reference is
 * just stored for callers to read back.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class DialogShareNoteSuccessfulLayoutBindingImpl extends DialogShareNoteSuccessfulLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is not listed because mapBindings
        // puts the root view there, and it becomes llRootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvValidityNote, 1);
        sViewsWithIds.put(R.id.cbLink, 2);
        sViewsWithIds.put(R.id.tvValidityTypeNote, 3);
        sViewsWithIds.put(R.id.cbPrivatePwd, 4);
        sViewsWithIds.put(R.id.tvCopy, 5);
        sViewsWithIds.put(R.id.tvUpdate, 6);
        sViewsWithIds.put(R.id.tvCancel, 7);
    }

    public DialogShareNoteSuccessfulLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogShareNoteSuccessfulLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's binding tag once the lookup has used it.
        this.llRootLayout.setTag(null);
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones.
        // invalidateAll replaces that with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 36: variable id of shareNoteDialog
        if (36 == variableId) {
            setShareNoteDialog((com.solbeto.aiyanote.view.ShareNoteSuccessfulDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareNoteDialog(@Nullable com.solbeto.aiyanote.view.ShareNoteSuccessfulDialog ShareNoteDialog) {
        // Only stores the reference; no flag is set and no rebind is requested.
        this.mShareNoteDialog = ShareNoteDialog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the word makes hasPendingBindings report false until invalidateAll sets a
            // bit again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareNoteDialog
        flag 1 (0x2L): null
    flag mapping end*/
}
