package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

/**
 * Every access to mDirtyFlags after construction happens inside synchronized(this), so a setter
 * running on another thread cannot be lost between the snapshot and the clear in executeBindings.
 */
public class FragmentTodoWithinExpiredLayoutBindingImpl extends FragmentTodoWithinExpiredLayoutBinding  {

    /**
     * Null here, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding-array slots 17 to 28; slots 0 to 16 have no entry here and are
        // the views whose tags the constructor clears.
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
    // variables
    @Nullable
    private OnClickListenerImpl mExpiredToDoOnClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mExpiredToDoOnChangFragmentAndroidViewViewOnClickListener;

    public FragmentTodoWithinExpiredLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 29 slots, one past the highest index used below (28, vMask), then
        // hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentTodoWithinExpiredLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tag on every view filled from slots 0 to 16.
        this.clRootLayout.setTag(null);
        this.ibMenu.setTag(null);
        this.ibSkin.setTag(null);
        this.llLongChose.setTag(null);
        // Slot 3 has no field in the parent type, so it is stored here; executeBindings shows or
        // hides it opposite to llLongChose.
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
        // Schedules the first full bind, so listeners and visibility are applied even before
        // either setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20, which both masks in executeBindings (0x37 and 0x28) contain, so
                // one bit makes every block run; it overwrites instead of ORing because a full
                // pass covers all other bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or change callback until executeBindings clears the flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 45 goes to the view model and 15 to the fragment. Any other id
        // returns false, telling the caller that this layout has no such variable. A value of the
        // wrong type fails the cast with ClassCastException.
        if (45 == variableId) {
            setToDayViewMode((com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel) variable);
        }
        else if (15 == variableId) {
            setExpiredToDo((com.solbeto.aiyanote.fragment.todo.ToDoWithinExpiredFragment) variable);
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
    public void setExpiredToDo(@Nullable com.solbeto.aiyanote.fragment.todo.ToDoWithinExpiredFragment ExpiredToDo) {
        this.mExpiredToDo = ExpiredToDo;
        synchronized(this) {
            // Bit 0x8 passes mask 0x28 (0x8 & 0x28 = 0x8) but not 0x37, so a new fragment only
            // rebinds the click listeners; setting null later removes them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration (0) or
        // updateLiveDataRegistration (1). The boolean result reports whether any flag was set.
        switch (localFieldId) {
            case 0 :
                return onChangeToDayViewModeTodoBeanGetValue((com.solbeto.aiyanote.bean.ToDoTypeBean) object, fieldId);
            case 1 :
                return onChangeToDayViewModeTodoBean((androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToDayViewModeTodoBeanGetValue(com.solbeto.aiyanote.bean.ToDoTypeBean ToDayViewModeTodoBeanGetValue, int fieldId) {
        // fieldId 0 marks the whole bean as changed (bit 0x1) and fieldId 54 sets bit 0x10. Both
        // bits fall in mask 0x37; any other fieldId is ignored.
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
        // Same scheme for the LiveData holder, with bit 0x2 for a whole change; fieldId 54 shares
        // bit 0x10 with the bean handler.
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
        // Snapshot and clear happen in one locked step, so a setter that runs while the bindings
        // below execute sets fresh bits and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once into locals, so the rest of the pass works on one consistent
        // pair even if a setter replaces them meanwhile.
        com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel toDayViewMode = mToDayViewMode;
        com.solbeto.aiyanote.bean.ToDoTypeBean toDayViewModeTodoBeanGetValue = null;
        androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean> toDayViewModeTodoBean = null;
        com.solbeto.aiyanote.fragment.todo.ToDoWithinExpiredFragment expiredToDo = mExpiredToDo;
        boolean toDayViewModeTodoBeanGetValueIsBath = false;
        int toDayViewModeTodoBeanGetValueIsBathVisibilityViewGONEViewVISIBLE = 0;
        OnClickListenerImpl expiredToDoOnClickAndroidViewViewOnClickListener = null;
        int toDayViewModeTodoBeanGetValueIsBathVisibilityViewVISIBLEViewGONE = 0;
        OnClickListenerImpl1 expiredToDoOnChangFragmentAndroidViewViewOnClickListener = null;

        // Mask 0x37 covers the bean value, the LiveData, the view model, field 54 and
        // invalidateAll.
        if ((dirtyFlags & 0x37L) != 0) {

                if (toDayViewMode != null) {
                    // read toDayViewMode.todoBean
                    toDayViewModeTodoBean = toDayViewMode.todoBean;
                }
            updateLiveDataRegistration(1, toDayViewModeTodoBean);

                if (toDayViewModeTodoBean != null) {
                    // read toDayViewMode.todoBean.getValue()
                    toDayViewModeTodoBeanGetValue = toDayViewModeTodoBean.getValue();
                }
            // Slot 0 follows whatever value the LiveData holds now, so change notices from the
            // bean itself also reach onFieldChange.
            updateRegistration(0, toDayViewModeTodoBeanGetValue);

                // A null view model, null LiveData or null value leaves isBath false, which shows
                // mboundView3 and hides llLongChose.
                if (toDayViewModeTodoBeanGetValue != null) {
                    // read toDayViewMode.todoBean.getValue().isBath()
                    toDayViewModeTodoBeanGetValueIsBath = toDayViewModeTodoBeanGetValue.isBath();
                }
            // Example: isBath true gives 8 (GONE) for mboundView3 and 0 (VISIBLE) for llLongChose;
            // false gives the reverse, so exactly one of the two is shown.
            if(toDayViewModeTodoBeanGetValueIsBath) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }

            // read toDayViewMode.todoBean.getValue().isBath() ? View.GONE : View.VISIBLE
            toDayViewModeTodoBeanGetValueIsBathVisibilityViewGONEViewVISIBLE = ((toDayViewModeTodoBeanGetValueIsBath) ? (8) : (0));
            // read toDayViewMode.todoBean.getValue().isBath() ? View.VISIBLE : View.GONE
            toDayViewModeTodoBeanGetValueIsBathVisibilityViewVISIBLEViewGONE = ((toDayViewModeTodoBeanGetValueIsBath) ? (0) : (8));
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // A null fragment leaves both listener locals null, and the block below then sets
                // null as the click listener on each bound view.
                if (expiredToDo != null) {
                    // read expiredToDo::onClick
                    expiredToDoOnClickAndroidViewViewOnClickListener = (mExpiredToDoOnClickAndroidViewViewOnClickListener == null) ? (mExpiredToDoOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mExpiredToDoOnClickAndroidViewViewOnClickListener;
                    // Reuses the single stub kept per binding; setValue swaps in the current
                    // fragment and returns null only when that fragment is null.
                    expiredToDoOnClickAndroidViewViewOnClickListener = expiredToDoOnClickAndroidViewViewOnClickListener.setValue(expiredToDo);
                    // read expiredToDo::onChangFragment
                    expiredToDoOnChangFragmentAndroidViewViewOnClickListener = (mExpiredToDoOnChangFragmentAndroidViewViewOnClickListener == null) ? (mExpiredToDoOnChangFragmentAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mExpiredToDoOnChangFragmentAndroidViewViewOnClickListener;
                    expiredToDoOnChangFragmentAndroidViewViewOnClickListener = expiredToDoOnChangFragmentAndroidViewViewOnClickListener.setValue(expiredToDo);
                }
        }
        // tvAccount, tvCommNote, tvRemindNote, tvTimeLineNote and tvToDoNote go to
        // onChangFragment; the other nine views go to the fragment's onClick.
        if ((dirtyFlags & 0x28L) != 0) {

            this.ibMenu.setOnClickListener(expiredToDoOnClickAndroidViewViewOnClickListener);
            this.ibSkin.setOnClickListener(expiredToDoOnClickAndroidViewViewOnClickListener);
            this.tvAccount.setOnClickListener(expiredToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(expiredToDoOnClickAndroidViewViewOnClickListener);
            this.tvChangeToDoType.setOnClickListener(expiredToDoOnClickAndroidViewViewOnClickListener);
            this.tvCommNote.setOnClickListener(expiredToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvDelete.setOnClickListener(expiredToDoOnClickAndroidViewViewOnClickListener);
            this.tvFangQi.setOnClickListener(expiredToDoOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(expiredToDoOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(expiredToDoOnClickAndroidViewViewOnClickListener);
            this.tvRemindNote.setOnClickListener(expiredToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(expiredToDoOnClickAndroidViewViewOnClickListener);
            this.tvTimeLineNote.setOnClickListener(expiredToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvToDoNote.setOnClickListener(expiredToDoOnChangFragmentAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            // The two visibilities are written together from one isBath reading.
            this.llLongChose.setVisibility(toDayViewModeTodoBeanGetValueIsBathVisibilityViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(toDayViewModeTodoBeanGetValueIsBathVisibilityViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the fragment to forward to. onClick dereferences it without a check, so the stub
         * is attached only after setValue has returned it for a non-null fragment, as
         * executeBindings does.
         */
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinExpiredFragment value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinExpiredFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards taps to onChangFragment.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinExpiredFragment value;
        public OnClickListenerImpl1 setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinExpiredFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChangFragment(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
