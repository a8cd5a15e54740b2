/*
 * Connects the inflated update_todo_activity tree to the fields of UpdateTodoActivityBinding.
 * sViewsWithIds maps each view id to a slot in a 34-slot array. mapBindings walks the tree once to
 * fill that array, with the root in slot 0, and the private constructor casts each slot into the
 * matching base-constructor argument. The layout binds no variables or expressions. mDirtyFlags
 * only records whether a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, all under the object's lock.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class UpdateTodoActivityBindingImpl extends UpdateTodoActivityBinding  {


    /**
     * A null value means mapBindings resolves no included sub-bindings for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; the root is not listed because it always
     * takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots run from 1 to 33 with no gaps or repeats. A new view needs the next free slot, a
        // matching cast in the constructor, and a larger count in mapBindings.
        sViewsWithIds.put(R.id.rlTop, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivPriority, 4);
        sViewsWithIds.put(R.id.ivMore, 5);
        sViewsWithIds.put(R.id.vTopLine, 6);
        sViewsWithIds.put(R.id.clDraft, 7);
        sViewsWithIds.put(R.id.tvDraftStatus, 8);
        sViewsWithIds.put(R.id.tvDetails, 9);
        sViewsWithIds.put(R.id.tvAbandon, 10);
        sViewsWithIds.put(R.id.vDrag, 11);
        sViewsWithIds.put(R.id.target, 12);
        sViewsWithIds.put(R.id.clDone, 13);
        sViewsWithIds.put(R.id.ivDone1, 14);
        sViewsWithIds.put(R.id.ivPriority1, 15);
        sViewsWithIds.put(R.id.ivMore1, 16);
        sViewsWithIds.put(R.id.clContent, 17);
        sViewsWithIds.put(R.id.ivDone, 18);
        sViewsWithIds.put(R.id.svContent, 19);
        sViewsWithIds.put(R.id.etContent, 20);
        sViewsWithIds.put(R.id.clBottom, 21);
        sViewsWithIds.put(R.id.ivAddImages1, 22);
        sViewsWithIds.put(R.id.ivUndo, 23);
        sViewsWithIds.put(R.id.ivRedo, 24);
        sViewsWithIds.put(R.id.line, 25);
        sViewsWithIds.put(R.id.ivConstant, 26);
        sViewsWithIds.put(R.id.ivRemind, 27);
        sViewsWithIds.put(R.id.ivNotifyUser, 28);
        sViewsWithIds.put(R.id.ivDetails, 29);
        sViewsWithIds.put(R.id.tvSubmit, 30);
        sViewsWithIds.put(R.id.trb, 31);
        sViewsWithIds.put(R.id.tlvLoading, 32);
        sViewsWithIds.put(R.id.plvLock, 33);
    }

    public UpdateTodoActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 34 is the 33 mapped slots plus slot 0 for the root; a smaller count would
        // leave the highest slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private UpdateTodoActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot that sViewsWithIds gave that view, in the base constructor's
        // order. For example clBottom is R.id.clBottom → 21 → bindings[21], and clRoot is
        // bindings[0], the root. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.elririx.richeditor.RichEditText) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.CheckedTextView) bindings[18]
            , (android.widget.CheckedTextView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[25]
            , (com.solbeto.aiyanote.view.PrivacyLockView) bindings[33]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.solbeto.aiyanote.view.ControllableScrollView) bindings[19]
            , (eightbitlab.com.blurview.BlurTarget) bindings[12]
            , (com.solbeto.aiyanote.view.TextLoadingView) bindings[32]
            , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[31]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[6]
            );
        // Clears the plain tag on the root, which is clRoot, once mapping has used it. setRootTag
        // then links this binding to the root so a later bind on the same view can find it.
        this.clRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this object's lock, so a flag set from one
        // thread is seen by the thread that runs the bindings.
        synchronized(this) {
                // 0x1L is the only bit in use, because there are no variables that would need flag
                // bits of their own.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id and value without storing anything, because this class has no
        // variable fields to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since there are no bound values to write to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
