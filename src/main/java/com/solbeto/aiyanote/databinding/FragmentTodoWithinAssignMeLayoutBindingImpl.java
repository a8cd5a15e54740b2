package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class FragmentTodoWithinAssignMeLayoutBindingImpl extends FragmentTodoWithinAssignMeLayoutBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids that have no binding tag to fixed slots 17 to 28 of the bindings array.
        // Slots 0 to 16 hold the views whose tags the constructor clears, which is why mapBindings
        // is asked for 29 slots.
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
    private OnClickListenerImpl mAssignMeToDoOnChangFragmentAndroidViewViewOnClickListener;
    /**
     * Each listener is created once on first need and then reused across rebinds.
     */
    private OnClickListenerImpl1 mAssignMeToDoOnClickAndroidViewViewOnClickListener;

    public FragmentTodoWithinAssignMeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 29-slot array, indexed as set up above,
        // which the private constructor then unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentTodoWithinAssignMeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots. It matches the two cases in onFieldChange and
        // the registrations at slots 0 and 1 in executeBindings.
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
        // Clearing the tags removes the markers that were used to locate these views, so they
        // carry no leftover tag once bound.
        this.clRootLayout.setTag(null);
        this.ibMenu.setTag(null);
        this.ibSkin.setTag(null);
        this.llLongChose.setTag(null);
        // This container has no field in the parent class; it is kept here because executeBindings
        // toggles its visibility.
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
        // Starting with invalidateAll forces the first executeBindings to refresh every view, even
        // when neither variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing replaces the all-ones starting value. Bit 0x20 alone
                // is enough because both masks tested in executeBindings, 0x37 and 0x28, include
                // it, so both the visibilities and the listeners get refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means some change has not yet been pushed to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45: toDayViewMode, 2: assignMeToDo
        if (45 == variableId) {
            setToDayViewMode((com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel) variable);
        }
        else if (2 == variableId) {
            setAssignMeToDo((com.solbeto.aiyanote.fragment.todo.ToDoWithinAssignMeFragment) variable);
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
    public void setAssignMeToDo(@Nullable com.solbeto.aiyanote.fragment.todo.ToDoWithinAssignMeFragment AssignMeToDo) {
        // Bit 0x8 falls inside mask 0x28 but not 0x37, so executeBindings reattaches the fourteen
        // click listeners and leaves the visibilities alone.
        this.mAssignMeToDo = AssignMeToDo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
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
        // A change to any property (fieldId 0) sets 0x1, and a bath change sets 0x10. Both bits
        // lie in mask 0x37, so either one recomputes the visibilities. Other field ids return
        // false and cause no rebind.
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
        // For the LiveData slot, a newly posted value arrives as fieldId 0 and sets 0x2. That
        // makes executeBindings fetch the new bean and move the slot 0 registration onto it.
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
        // Copying and zeroing the flags under the lock means a change arriving while views are
        // being updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel toDayViewMode = mToDayViewMode;
        com.solbeto.aiyanote.bean.ToDoTypeBean toDayViewModeTodoBeanGetValue = null;
        androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean> toDayViewModeTodoBean = null;
        boolean bath = false;
        com.solbeto.aiyanote.fragment.todo.ToDoWithinAssignMeFragment assignMeToDo = mAssignMeToDo;
        OnClickListenerImpl assignMeToDoOnChangFragmentAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 assignMeToDoOnClickAndroidViewViewOnClickListener = null;
        int bathViewGONEViewVISIBLE = 0;
        int bathViewVISIBLEViewGONE = 0;

        // Any of bits 0x1, 0x2, 0x4, 0x10 or 0x20 means bath may have changed and must be read
        // again along the chain model, LiveData, bean. A null at any step leaves bath false.
        if ((dirtyFlags & 0x37L) != 0) {
                if (toDayViewMode != null) {
                    // read toDayViewMode.todoBean
                    toDayViewModeTodoBean = toDayViewMode.todoBean;
                }
                // Re-registering on every pass moves observation onto the current LiveData;
                // passing null drops the earlier observer held in slot 1.
                updateLiveDataRegistration(1, toDayViewModeTodoBean);


                if (toDayViewModeTodoBean != null) {
                    // read toDayViewMode.todoBean.getValue()
                    toDayViewModeTodoBeanGetValue = toDayViewModeTodoBean.getValue();
                }
                // Likewise, slot 0 follows whichever bean the LiveData currently holds, so a bean
                // that has been replaced no longer triggers rebinds.
                updateRegistration(0, toDayViewModeTodoBeanGetValue);


                if (toDayViewModeTodoBeanGetValue != null) {
                    // read toDayViewMode.todoBean.getValue().bath
                    bath = toDayViewModeTodoBeanGetValue.isBath();
                }
            if((dirtyFlags & 0x37L) != 0) {
                if(bath) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


            // read toDayViewMode.todoBean.getValue().bath ? View.GONE : View.VISIBLE
            bathViewGONEViewVISIBLE = ((bath) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read toDayViewMode.todoBean.getValue().bath ? View.VISIBLE : View.GONE
            bathViewVISIBLEViewGONE = ((bath) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x28 covers the fragment bit 0x8 and the full-refresh bit 0x20. With a null
        // fragment both listener locals stay null, so the views below have their click listeners
        // removed.
        if ((dirtyFlags & 0x28L) != 0) {

                if (assignMeToDo != null) {
                    // read assignMeToDo::onChangFragment
                    if (this.mAssignMeToDoOnChangFragmentAndroidViewViewOnClickListener == null) {
                        this.mAssignMeToDoOnChangFragmentAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue only swaps the fragment that the shared listener forwards to; the
                    // listener object itself is not recreated.
                    assignMeToDoOnChangFragmentAndroidViewViewOnClickListener = this.mAssignMeToDoOnChangFragmentAndroidViewViewOnClickListener.setValue(assignMeToDo);
                    // read assignMeToDo::onClick
                    if (this.mAssignMeToDoOnClickAndroidViewViewOnClickListener == null) {
                        this.mAssignMeToDoOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    assignMeToDoOnClickAndroidViewViewOnClickListener = this.mAssignMeToDoOnClickAndroidViewViewOnClickListener.setValue(assignMeToDo);
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Five text views forward to onChangFragment, and the other nine views, including both
            // image buttons, forward to the fragment's onClick.
            this.ibMenu.setOnClickListener(assignMeToDoOnClickAndroidViewViewOnClickListener);
            this.ibSkin.setOnClickListener(assignMeToDoOnClickAndroidViewViewOnClickListener);
            this.tvAccount.setOnClickListener(assignMeToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(assignMeToDoOnClickAndroidViewViewOnClickListener);
            this.tvChangeToDoType.setOnClickListener(assignMeToDoOnClickAndroidViewViewOnClickListener);
            this.tvCommNote.setOnClickListener(assignMeToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvDelete.setOnClickListener(assignMeToDoOnClickAndroidViewViewOnClickListener);
            this.tvFangQi.setOnClickListener(assignMeToDoOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(assignMeToDoOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(assignMeToDoOnClickAndroidViewViewOnClickListener);
            this.tvRemindNote.setOnClickListener(assignMeToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(assignMeToDoOnClickAndroidViewViewOnClickListener);
            this.tvTimeLineNote.setOnClickListener(assignMeToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvToDoNote.setOnClickListener(assignMeToDoOnChangFragmentAndroidViewViewOnClickListener);
        }
        // The two containers are exclusive. With bath true, llLongChose becomes VISIBLE and
        // mboundView3 becomes GONE; with bath false, the reverse.
        if ((dirtyFlags & 0x37L) != 0) {

            this.llLongChose.setVisibility(bathViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(bathViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the fragment that taps are forwarded to; it is replaced on each rebind that
         * touches the listeners.
         */
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinAssignMeFragment value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinAssignMeFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller hand the result straight to
            // setOnClickListener and thereby clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Passes the tapped view through unchanged to the fragment's onChangFragment.
            this.value.onChangFragment(arg0);
        }
    }
    /**
     * Same shape as OnClickListenerImpl, but it forwards taps to the fragment's onClick instead.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinAssignMeFragment value;
        public OnClickListenerImpl1 setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinAssignMeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toDayViewMode.todoBean.getValue()
        flag 1 (0x2L): toDayViewMode.todoBean
        flag 2 (0x4L): toDayViewMode
        flag 3 (0x8L): assignMeToDo
        flag 4 (0x10L): toDayViewMode.todoBean.getValue().bath
        flag 5 (0x20L): null
        flag 6 (0x40L), flag 7 (0x80L): toDayViewMode.todoBean.getValue().bath ? View.GONE : View.VISIBLE
        flag 8 (0x100L), flag 9 (0x200L): toDayViewMode.todoBean.getValue().bath ? View.VISIBLE : View.GONE
    flag mapping end*/
}
