package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class FragmentTodoWithinCompletedLayoutBindingImpl extends FragmentTodoWithinCompletedLayoutBinding  {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions take slots 17 to 28 of the 29-slot array
        // that mapBindings fills; the constructor casts those same slots into the matching
        // base-class fields.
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
    private OnClickListenerImpl mCompletedToDoOnClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mCompletedToDoOnChangFragmentAndroidViewViewOnClickListener;
    /**
     * Bit meanings, taken from the code below: 0x1 is any bean property, 0x2 is a new LiveData
     * value, 0x4 is the view model being set, 0x8 is the fragment being set, 0x10 is the bath
     * property, and 0x20 is a full invalidate. It is read and written only inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentTodoWithinCompletedLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the view array, which must cover every slot index the private
        // constructor reads, from 0 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentTodoWithinCompletedLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields; ids 0 and 1 match updateRegistration(0, ...),
        // updateLiveDataRegistration(1, ...) and the cases in onFieldChange.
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
        // Clears the tags on the views that carry bindings, which mapBindings used to find them.
        this.clRootLayout.setTag(null);
        this.ibMenu.setTag(null);
        this.ibSkin.setTag(null);
        this.llLongChose.setTag(null);
        // This bound view has no public field in the base class, so it is kept here for its
        // visibility toggle.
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
        // The root is tagged with this binding before invalidateAll, so the first full binding
        // pass is scheduled only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x20 lies inside both masks that executeBindings tests, 0x37
                // and 0x28, so the next pass recomputes everything anyway.
                mDirtyFlags = 0x20L;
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

    /**
     * Returns false for ids it does not know, so a caller can tell that the variable does not
     * belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45: ToDayViewMode, 7: completedToDo
        if (45 == variableId) {
            setToDayViewMode((com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel) variable);
        }
        else if (7 == variableId) {
            setCompletedToDo((com.solbeto.aiyanote.fragment.todo.ToDoWithinCompletedFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToDayViewMode(@Nullable com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel ToDayViewMode) {
        // The field is stored before the bit is set, so a pass that sees 0x4 reads the new view
        // model; 0x4 falls inside mask 0x37 only.
        this.mToDayViewMode = ToDayViewMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setCompletedToDo(@Nullable com.solbeto.aiyanote.fragment.todo.ToDoWithinCompletedFragment CompletedToDo) {
        // Bit 0x8 falls inside mask 0x28 only, so a new fragment rewires the listeners without
        // re-reading the view model.
        this.mCompletedToDo = CompletedToDo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToDayViewModeTodoBeanGetValue((com.solbeto.aiyanote.bean.ToDoTypeBean) object, fieldId);
            case 1 :
                return onChangeToDayViewModeTodoBean((androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0: any property, 54: bath
    private boolean onChangeToDayViewModeTodoBeanGetValue(com.solbeto.aiyanote.bean.ToDoTypeBean ToDayViewModeTodoBeanGetValue, int fieldId) {
        // fieldId 0 means all properties changed and sets 0x1; 54 sets 0x10; any other property
        // returns false and triggers nothing.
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
        // A LiveData reports a new value as fieldId 0; setting 0x2 makes the next pass read
        // getValue() again and move the bean observer onto the new object.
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
        // Taking the snapshot and clearing it under the lock means changes that arrive during
        // binding set new bits for the next pass and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ToDayViewModeTodoBeanGetValueIsBathViewGONEViewVISIBLE = 0;
        com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel mToDayViewMode = this.mToDayViewMode;
        int ToDayViewModeTodoBeanGetValueIsBathViewVISIBLEViewGONE = 0;
        com.solbeto.aiyanote.fragment.todo.ToDoWithinCompletedFragment mCompletedToDo = this.mCompletedToDo;
        androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean> ToDayViewModeTodoBean = null;
        com.solbeto.aiyanote.bean.ToDoTypeBean ToDayViewModeTodoBeanGetValue = null;
        OnClickListenerImpl1 mCompletedToDoOnChangFragmentAndroidViewViewOnClickListener = null;
        OnClickListenerImpl mCompletedToDoOnClickAndroidViewViewOnClickListener = null;
        boolean ToDayViewModeTodoBeanGetValueIsBath = false;

        // 0x37 is 0x1 | 0x2 | 0x4 | 0x10 | 0x20, so any change on the view-model path or a full
        // invalidate enters here, while a fragment-only change (0x8) does not.
        if ((dirtyFlags & 0x37L) != 0) {


                if (mToDayViewMode != null) {
                    // read ToDayViewMode.todoBean
                    ToDayViewModeTodoBean = mToDayViewMode.todoBean;
                }
                // This runs even when the LiveData is null, so the observer on an earlier LiveData
                // is replaced when the view model changes.
                updateLiveDataRegistration(1, ToDayViewModeTodoBean);


                if (ToDayViewModeTodoBean != null) {
                    // read ToDayViewMode.todoBean.getValue()
                    ToDayViewModeTodoBeanGetValue = ToDayViewModeTodoBean.getValue();
                }
                // The bean observer is refreshed the same way; with a null value, no bean is
                // observed.
                updateRegistration(0, ToDayViewModeTodoBeanGetValue);


                // A null view model, null LiveData or null value leaves isBath false, so
                // mboundView3 is shown and llLongChose is hidden.
                if (ToDayViewModeTodoBeanGetValue != null) {
                    // read ToDayViewMode.todoBean.getValue().isBath()
                    ToDayViewModeTodoBeanGetValueIsBath = ToDayViewModeTodoBeanGetValue.isBath();
                }
            if((dirtyFlags & 0x37L) != 0) {
                if(ToDayViewModeTodoBeanGetValueIsBath) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read ToDayViewMode.todoBean.getValue().isBath() ? View.GONE : View.VISIBLE
                ToDayViewModeTodoBeanGetValueIsBathViewGONEViewVISIBLE = ((ToDayViewModeTodoBeanGetValueIsBath) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ToDayViewMode.todoBean.getValue().isBath() ? View.VISIBLE : View.GONE
                ToDayViewModeTodoBeanGetValueIsBathViewVISIBLEViewGONE = ((ToDayViewModeTodoBeanGetValueIsBath) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x28 is 0x8 | 0x20: the fragment was set, or everything was invalidated.
        if ((dirtyFlags & 0x28L) != 0) {

                // A null fragment leaves both listener locals null, so the calls below remove the
                // click listeners.
                if (mCompletedToDo != null) {
                    // read completedToDo::onClick
                    mCompletedToDoOnClickAndroidViewViewOnClickListener = (((this.mCompletedToDoOnClickAndroidViewViewOnClickListener == null) ? (this.mCompletedToDoOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : this.mCompletedToDoOnClickAndroidViewViewOnClickListener).setValue(mCompletedToDo));
                    // read completedToDo::onChangFragment
                    mCompletedToDoOnChangFragmentAndroidViewViewOnClickListener = (((this.mCompletedToDoOnChangFragmentAndroidViewViewOnClickListener == null) ? (this.mCompletedToDoOnChangFragmentAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : this.mCompletedToDoOnChangFragmentAndroidViewViewOnClickListener).setValue(mCompletedToDo));
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // ibMenu, ibSkin, tvCancl, tvChangeToDoType, tvDelete, tvFangQi, tvLongChoseCancel,
            // tvNoteMenu and tvStausDelete go to onClick; tvAccount, tvCommNote, tvRemindNote,
            // tvTimeLineNote and tvToDoNote go to onChangFragment.
            this.ibMenu.setOnClickListener(mCompletedToDoOnClickAndroidViewViewOnClickListener);
            this.ibSkin.setOnClickListener(mCompletedToDoOnClickAndroidViewViewOnClickListener);
            this.tvAccount.setOnClickListener(mCompletedToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(mCompletedToDoOnClickAndroidViewViewOnClickListener);
            this.tvChangeToDoType.setOnClickListener(mCompletedToDoOnClickAndroidViewViewOnClickListener);
            this.tvCommNote.setOnClickListener(mCompletedToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvDelete.setOnClickListener(mCompletedToDoOnClickAndroidViewViewOnClickListener);
            this.tvFangQi.setOnClickListener(mCompletedToDoOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(mCompletedToDoOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(mCompletedToDoOnClickAndroidViewViewOnClickListener);
            this.tvRemindNote.setOnClickListener(mCompletedToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(mCompletedToDoOnClickAndroidViewViewOnClickListener);
            this.tvTimeLineNote.setOnClickListener(mCompletedToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvToDoNote.setOnClickListener(mCompletedToDoOnChangFragmentAndroidViewViewOnClickListener);
        }
        // Uses the two visibility values computed in the first branch; both stay at their default
        // of 0 when that branch was skipped, but this test is the same mask, so they are never
        // applied unset.
        if ((dirtyFlags & 0x37L) != 0) {

            this.llLongChose.setVisibility(ToDayViewModeTodoBeanGetValueIsBathViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(ToDayViewModeTodoBeanGetValueIsBathViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinCompletedFragment value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinCompletedFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks to the fragment's
     * onChangFragment.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinCompletedFragment value;
        public OnClickListenerImpl1 setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinCompletedFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onChangFragment(view);
        }
    }
}
