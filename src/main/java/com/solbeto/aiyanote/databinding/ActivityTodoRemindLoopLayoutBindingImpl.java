/*
 * Implements the reminder and repeat screen binding: it resolves 29 view slots through
 * sViewsWithIds, passes them to ActivityTodoRemindLoopLayoutBinding, and keeps refresh state in a
 * synchronized dirty-flag word. Slot 0 is the root and doubles as ParentLayout. setVariable routes
 * id 48 to setToDoRemind, which only stores the reference; executeBindings reads no variable and
 * merely clears the flags.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class ActivityTodoRemindLoopLayoutBindingImpl extends ActivityTodoRemindLoopLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 28 index the array built by mapBindings; slot 0 is left for the root
        // view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTopLayout, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivDelete, 4);
        sViewsWithIds.put(R.id.llRemindTypeLayout, 5);
        sViewsWithIds.put(R.id.tvRemindTye, 6);
        sViewsWithIds.put(R.id.llOpenRemindLayout, 7);
        sViewsWithIds.put(R.id.sbOpenRemind, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.rlBottomLayout, 10);
        sViewsWithIds.put(R.id.flModeLayout, 11);
        sViewsWithIds.put(R.id.rlRemindLayout, 12);
        sViewsWithIds.put(R.id.loopline2, 13);
        sViewsWithIds.put(R.id.tvRemindTimeNote, 14);
        sViewsWithIds.put(R.id.tvRemindTime, 15);
        sViewsWithIds.put(R.id.RemindTypeline, 16);
        sViewsWithIds.put(R.id.tvRemindTypeText, 17);
        sViewsWithIds.put(R.id.tvRemindType, 18);
        sViewsWithIds.put(R.id.loopline1, 19);
        sViewsWithIds.put(R.id.tvAheadOfTimeNote, 20);
        sViewsWithIds.put(R.id.tvAheadOfTime, 21);
        sViewsWithIds.put(R.id.rlTeamLayout, 22);
        sViewsWithIds.put(R.id.looplineteam, 23);
        sViewsWithIds.put(R.id.tvChoseTeamNote, 24);
        sViewsWithIds.put(R.id.tvChoseTeam, 25);
        sViewsWithIds.put(R.id.tvReminderObjectList, 26);
        sViewsWithIds.put(R.id.tvSubmit, 27);
        // The resource id is dialog_view while the field it feeds is dialogView, taken from slot
        // 28.
        sViewsWithIds.put(R.id.dialog_view, 28);
    }

    public ActivityTodoRemindLoopLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots cover the root at 0 plus the highest mapped slot, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityTodoRemindLoopLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, for example slot 0 as ParentLayout and
        // slot 16 as RemindTypeline; a view of the wrong type under an id throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[23]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.suke.widget.SwitchButton) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            );
        // The root needs no separate field because ParentLayout is slot 0; its tag is reset before
        // setRootTag attaches this binding to root.
        this.ParentLayout.setTag(null);
        setRootTag(root);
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
        // generated variable id of toDoRemind
        if (48 == variableId) {
            setToDoRemind((com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity) variable);
        }
        else {
            // Any other id is reported as not handled, telling the caller the variable was not
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToDoRemind(@Nullable com.solbeto.aiyanote.activity.ToDoRemindOrLoopActivity ToDoRemind) {
        // Only the reference changes; mDirtyFlags is left as is, so this call alone does not make
        // hasPendingBindings return true.
        this.mToDoRemind = ToDoRemind;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toDoRemind
        flag 1 (0x2L): null
    flag mapping end*/
}
