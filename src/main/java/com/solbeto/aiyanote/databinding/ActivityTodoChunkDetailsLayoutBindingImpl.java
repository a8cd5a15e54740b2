/*
 * Holds typed references to the views of the to-do detail screen and runs the data-binding refresh
 * cycle for a layout that binds no variables. Construction resolves each tagged view into a
 * 30-slot array through sViewsWithIds, hands slots 1 to 29 to the superclass and keeps slot 0 as
 * the root. Refresh state lives in one synchronized flag word: invalidateAll sets it,
 * requestRebind schedules executeBindings, and executeBindings only clears it, so after the first
 * pass hasPendingBindings reports false.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class ActivityTodoChunkDetailsLayoutBindingImpl extends ActivityTodoChunkDetailsLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is absent because
        // mapBindings fills it with the root view itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTop, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivWriteDynamic, 4);
        sViewsWithIds.put(R.id.tvConstantText, 5);
        sViewsWithIds.put(R.id.tvConstant, 6);
        sViewsWithIds.put(R.id.noteConstantLine, 7);
        sViewsWithIds.put(R.id.noteTypeGroup, 8);
        sViewsWithIds.put(R.id.tvRemindTimeNote, 9);
        sViewsWithIds.put(R.id.tvRemindTime, 10);
        sViewsWithIds.put(R.id.remindTimeLine, 11);
        sViewsWithIds.put(R.id.remindTimeGroup, 12);
        sViewsWithIds.put(R.id.tvCreatorNote, 13);
        sViewsWithIds.put(R.id.ivCreatorAvatar, 14);
        sViewsWithIds.put(R.id.tvCreator, 15);
        sViewsWithIds.put(R.id.creatorLine, 16);
        sViewsWithIds.put(R.id.tvDonerNote, 17);
        sViewsWithIds.put(R.id.ivDonerAvatar, 18);
        sViewsWithIds.put(R.id.tvDoner, 19);
        sViewsWithIds.put(R.id.donerLine, 20);
        sViewsWithIds.put(R.id.donerGroup, 21);
        sViewsWithIds.put(R.id.tvBelongNote, 22);
        sViewsWithIds.put(R.id.tvBelong, 23);
        sViewsWithIds.put(R.id.belongLine, 24);
        sViewsWithIds.put(R.id.belongGroup, 25);
        sViewsWithIds.put(R.id.tvAssignNote, 26);
        sViewsWithIds.put(R.id.tvAssign, 27);
        sViewsWithIds.put(R.id.rvAssign, 28);
        sViewsWithIds.put(R.id.assignGroup, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityTodoChunkDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 30 must exceed the highest slot in sViewsWithIds, which is 29, or mapBindings
        // would have no room for assignGroup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityTodoChunkDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so slot
        // 29 comes first; each cast throws ClassCastException here if the layout puts a different
        // view type under that id. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is reset before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces one initial pass: the field starts as all ones, invalidateAll replaces it with
        // 0x1, and the first executeBindings drops it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, mapped to no variable in the table at the end of the
                // class.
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
        // Returns true for every id and stores nothing, as there is no variable field here to
        // assign.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing under the lock is the whole pass and makes
            // hasPendingBindings false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
