package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class FragmentTodoWithinTodayLayoutBindingImpl extends FragmentTodoWithinTodayLayoutBinding {

    /**
     * Null because the layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 17 to 28 of the bindings array, so views that are not bound to
        // any expression can still be found by id; slots 0 to 16 come from the views' binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlMainLayout, 17);
        sViewsWithIds.put(R.id.tvChoseNum, 18);
        sViewsWithIds.put(R.id.target, 19);
        sViewsWithIds.put(R.id.rlUnLogin, 20);
        sViewsWithIds.put(R.id.tvStatus, 21);
        sViewsWithIds.put(R.id.refreshLayout, 22);
        sViewsWithIds.put(R.id.rvNotes, 23);
        sViewsWithIds.put(R.id.llBottmlayout, 24);
        sViewsWithIds.put(R.id.llMoreChose, 25);
        sViewsWithIds.put(R.id.barr, 26);
        sViewsWithIds.put(R.id.trb, 27);
        sViewsWithIds.put(R.id.vMask, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // listeners
    @Nullable
    private OnClickListenerImpl mTodayToDoOnClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mTodayToDoOnChangFragmentAndroidViewViewOnClickListener;

    public FragmentTodoWithinTodayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array gets 29 slots, indexes 0 to 28, which must cover the highest index cast below
        // (28, vMask).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentTodoWithinTodayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[25]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (eightbitlab.com.blurview.BlurTarget) bindings[19]
            , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[28]
            );
        // Clears the binding tags that mapBindings used to find these views, so that only the root
        // tag set below remains.
        this.clRootLayout.setTag(null);
        this.ibMenu.setTag(null);
        this.ibSkin.setTag(null);
        this.llLongChose.setTag(null);
        // Only this subclass keeps mboundView3, because its visibility is bound in
        // executeBindings.
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAccount.setTag(null);
        this.tvCancl.setTag(null);
        this.tvChangeToDoType.setTag(null);
        this.tvCommNote.setTag(null);
        this.tvDelete.setTag(null);
        this.tvFangQi.setTag(null);
        this.tvLongChoseCancel.setTag(null);
        this.tvNoteMenu.setTag(null);
        this.tvRemindNote.setTag(null);
        this.tvStausDelete.setTag(null);
        this.tvTimeLineNote.setTag(null);
        this.tvToDoNote.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to recompute every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs flag 5. Both masks tested in executeBindings contain it
                // (0x37 = 0x1|0x2|0x4|0x10|0x20 and 0x28 = 0x8|0x20), so this single bit reruns
                // both the visibility block and the listener block.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before construction finishes, because mDirtyFlags starts with every bit
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 and 49 are the same ids that the setters pass to notifyPropertyChanged; any other id
        // leaves the binding unchanged and returns false.
        if (45 == variableId) {
            setToDayViewMode((com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel) variable);
        }
        else if (49 == variableId) {
            setTodayToDo((com.solbeto.aiyanote.fragment.todo.ToDoWithinTodayFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToDayViewMode(@Nullable com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel ToDayViewMode) {
        this.mToDayViewMode = ToDayViewMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setTodayToDo(@Nullable com.solbeto.aiyanote.fragment.todo.ToDoWithinTodayFragment TodayToDo) {
        this.mTodayToDo = TodayToDo;
        synchronized(this) {
            // 0x8 lies in 0x28 only, so a new fragment rebinds the listeners but does not touch
            // visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration(0, ...) or
        // updateLiveDataRegistration(1, ...) in executeBindings; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToDayViewModeTodoBeanGetValue((com.solbeto.aiyanote.bean.ToDoTypeBean) object, fieldId);
            case 1 :
                return onChangeToDayViewModeTodoBean((androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToDayViewModeTodoBeanGetValue(com.solbeto.aiyanote.bean.ToDoTypeBean ToDayViewModeTodoBeanGetValue, int fieldId) {
        // fieldId 0 means the whole bean changed and 54 is the one bindable property tracked as
        // flag 4; any other property is ignored. Both bits lie in 0x37, so visibility is
        // recomputed.
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        else if (fieldId == 54) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeToDayViewModeTodoBean(androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean> ToDayViewModeTodoBean, int fieldId) {
        // The LiveData reports a new value as fieldId 0, which becomes flag 1.
        if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        else if (fieldId == 54) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means that a change arriving during
            // this pass sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel toDayViewMode = mToDayViewMode;
        com.solbeto.aiyanote.fragment.todo.ToDoWithinTodayFragment todayToDo = mTodayToDo;
        androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean> toDayViewModeTodoBean = null;
        com.solbeto.aiyanote.bean.ToDoTypeBean toDayViewModeTodoBeanGetValue = null;
        int todayToDoTodoBeanIsMoreViewVISIBLEViewGONE = 0;
        boolean toDayViewModeTodoBeanGetValueIsBath = false;
        OnClickListenerImpl todayToDoOnClickAndroidViewViewOnClickListener = null;
        int todayToDoTodoBeanIsMoreViewVISIBLEViewGONE1 = 0;
        OnClickListenerImpl1 todayToDoOnChangFragmentAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x37L) != 0) {

                    if (toDayViewMode != null) {
                        // read toDayViewMode.todoBean
                        toDayViewModeTodoBean = toDayViewMode.todoBean;
                    }
                    // Re-registering slot 1 on every pass moves observation to the current view
                    // model's LiveData, or drops it when the view model is null.
                    updateLiveDataRegistration(1, toDayViewModeTodoBean);


                    if (toDayViewModeTodoBean != null) {
                        // read toDayViewMode.todoBean.getValue()
                        toDayViewModeTodoBeanGetValue = toDayViewModeTodoBean.getValue();
                    }
                    // In the same way, slot 0 follows whichever bean the LiveData holds now, so
                    // that bean's property changes reach case 0 of onFieldChange.
                    updateRegistration(0, toDayViewModeTodoBeanGetValue);


                    // If the view model, the LiveData or its value is null, isBath stays false, so
                    // llLongChose is gone and mboundView3 is visible.
                    if (toDayViewModeTodoBeanGetValue != null) {
                        // read toDayViewMode.todoBean.getValue().isBath()
                        toDayViewModeTodoBeanGetValueIsBath = toDayViewModeTodoBeanGetValue.isBath();
                    }
                if((dirtyFlags & 0x37L) != 0) {
                    // These bits record the chosen branch in the local copy only; mDirtyFlags is
                    // not changed.
                    if(toDayViewModeTodoBeanGetValueIsBath) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read toDayViewMode.todoBean.getValue().isBath() ? View.GONE : View.VISIBLE
                    todayToDoTodoBeanIsMoreViewVISIBLEViewGONE = ((toDayViewModeTodoBeanGetValueIsBath) ? (View.GONE) : (View.VISIBLE));
                    // read toDayViewMode.todoBean.getValue().isBath() ? View.VISIBLE : View.GONE
                    todayToDoTodoBeanIsMoreViewVISIBLEViewGONE1 = ((toDayViewModeTodoBeanGetValueIsBath) ? (View.VISIBLE) : (View.GONE));
        }
        // Wrappers are handed out only for a non-null fragment. With a null fragment both locals
        // stay null, and the block below then removes the click listener from every view.
        if (((0x28L & dirtyFlags) != 0) && (todayToDo != null)) {
            // read todayToDo::onClick
            todayToDoOnClickAndroidViewViewOnClickListener = (((mTodayToDoOnClickAndroidViewViewOnClickListener == null) ? (mTodayToDoOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTodayToDoOnClickAndroidViewViewOnClickListener).setValue(todayToDo));
            // read todayToDo::onChangFragment
            todayToDoOnChangFragmentAndroidViewViewOnClickListener = (((mTodayToDoOnChangFragmentAndroidViewViewOnClickListener == null) ? (mTodayToDoOnChangFragmentAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mTodayToDoOnChangFragmentAndroidViewViewOnClickListener).setValue(todayToDo));
        }

        if ((dirtyFlags & 0x37L) != 0) {

            this.llLongChose.setVisibility(todayToDoTodoBeanIsMoreViewVISIBLEViewGONE1);
            this.mboundView3.setVisibility(todayToDoTodoBeanIsMoreViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // tvAccount, tvCommNote, tvRemindNote, tvTimeLineNote and tvToDoNote go to
            // onChangFragment; every other view goes to onClick, so each fragment method must tell
            // views apart by the view it receives.
            this.ibMenu.setOnClickListener(todayToDoOnClickAndroidViewViewOnClickListener);
            this.ibSkin.setOnClickListener(todayToDoOnClickAndroidViewViewOnClickListener);
            this.tvAccount.setOnClickListener(todayToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(todayToDoOnClickAndroidViewViewOnClickListener);
            this.tvChangeToDoType.setOnClickListener(todayToDoOnClickAndroidViewViewOnClickListener);
            this.tvCommNote.setOnClickListener(todayToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvDelete.setOnClickListener(todayToDoOnClickAndroidViewViewOnClickListener);
            this.tvFangQi.setOnClickListener(todayToDoOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(todayToDoOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(todayToDoOnClickAndroidViewViewOnClickListener);
            this.tvRemindNote.setOnClickListener(todayToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(todayToDoOnClickAndroidViewViewOnClickListener);
            this.tvTimeLineNote.setOnClickListener(todayToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvToDoNote.setOnClickListener(todayToDoOnChangFragmentAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick dereferences this field without a check, so the wrapper may only be attached
         * after setValue has been given a non-null fragment, which executeBindings ensures.
         */
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinTodayFragment value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinTodayFragment value) {
            this.value = value;
            // Returning null for a null fragment means the caller attaches no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClick(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinTodayFragment value;
        public OnClickListenerImpl1 setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinTodayFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Same pattern as OnClickListenerImpl, but it forwards to onChangFragment instead of
            // onClick.
            value.onChangFragment(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /*flag mapping
        flag 0 (0x1L): toDayViewMode.todoBean.getValue()
        flag 1 (0x2L): toDayViewMode.todoBean
        flag 2 (0x4L): toDayViewMode
        flag 3 (0x8L): todayToDo
        flag 4 (0x10L): toDayViewMode.todoBean.getValue() field 54
        flag 5 (0x20L): null
        flag 6 (0x40L): toDayViewMode.todoBean.getValue().isBath() false
        flag 7 (0x80L): toDayViewMode.todoBean.getValue().isBath() true
        flag 8 (0x100L): toDayViewMode.todoBean.getValue().isBath() false
        flag 9 (0x200L): toDayViewMode.todoBean.getValue().isBath() true
    flag mapping end*/
    //end
}
