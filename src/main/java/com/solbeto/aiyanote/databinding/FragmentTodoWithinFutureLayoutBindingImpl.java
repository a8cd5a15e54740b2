package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class FragmentTodoWithinFutureLayoutBindingImpl extends FragmentTodoWithinFutureLayoutBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the IDs of views with no binding expression to slots 17 to 28 of the bindings
        // array, so mapBindings finds them by ID; the lower slots hold views it locates by their
        // binding tags.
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
    private FragmentTodoWithinFutureLayoutBindingImpl.OnClickListenerImpl mFutureToDoOnChangFragmentAndroidViewViewOnClickListener;
    /**
     * This field and the one above cache the listener objects so they are created once and reused
     * across rebinds; executeBindings only changes the fragment they forward to.
     */
    private FragmentTodoWithinFutureLayoutBindingImpl.OnClickListenerImpl1 mFutureToDoOnClickAndroidViewViewOnClickListener;

    public FragmentTodoWithinFutureLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 29 covers indices 0 to 28; the views are looked up once here and passed
        // to the private constructor as an array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentTodoWithinFutureLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags that mapBindings used to locate these views.
        this.clRootLayout.setTag(null);
        this.ibMenu.setTag(null);
        this.ibSkin.setTag(null);
        this.llLongChose.setTag(null);
        // The inner ConstraintLayout at slot 3 is not exposed as a public field but is kept here
        // because executeBindings toggles its visibility.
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
        // Forces the first executeBindings pass to bind every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is the full-invalidation bit, and it lies in both masks 0x37 and 0x28
                // used by executeBindings, so the next pass refreshes both visibility and
                // listeners; it also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set flag means a rebind is still owed; this layout has no child bindings to consult.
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
        // 45 and 18 are the only variable IDs this binding accepts; any other ID returns false so
        // the caller knows it was not consumed, and a variable of the wrong type fails with
        // ClassCastException at the cast.
        if (45 == variableId) {
            setToDayViewMode((com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel) variable);
        }
        else if (18 == variableId) {
            setFutureToDo((com.solbeto.aiyanote.fragment.todo.ToDoWithinFutureFragment) variable);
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
    public void setFutureToDo(@Nullable com.solbeto.aiyanote.fragment.todo.ToDoWithinFutureFragment FutureToDo) {
        this.mFutureToDo = FutureToDo;
        synchronized(this) {
            // Bit 0x8 falls only in mask 0x28: setting a fragment and rebinding reattaches all
            // fourteen listeners without touching visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings; returning true means a flag was set and a rebind will follow.
        switch (localFieldId) {
            case 0 :
                return onChangeToDayViewModeTodoBeanGetValue((com.solbeto.aiyanote.bean.ToDoTypeBean) object, fieldId);
            case 1 :
                return onChangeToDayViewModeTodoBean((androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToDayViewModeTodoBeanGetValue(com.solbeto.aiyanote.bean.ToDoTypeBean ToDayViewModeTodoBeanGetValue, int fieldId) {
        // field id 0 means the whole object changed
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
        // field id 0 means the whole object changed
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
        // Flags are copied and cleared under the lock, so a change that arrives while bindings run
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ToDayViewModeTodoBeanJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean ToDayViewModeTodoBeanGetValueBath = false;
        com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel toDayViewMode = mToDayViewMode;
        androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean> ToDayViewModeTodoBean = null;
        int ToDayViewModeTodoBeanJavaLangObjectNullViewGONEViewVISIBLE = 0;
        com.solbeto.aiyanote.bean.ToDoTypeBean ToDayViewModeTodoBeanGetValue = null;
        com.solbeto.aiyanote.fragment.todo.ToDoWithinFutureFragment futureToDo = mFutureToDo;
        OnClickListenerImpl futureToDoOnChangFragmentAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 futureToDoOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x37L) != 0) {



                if (toDayViewMode != null) {
                    // read toDayViewMode.todoBean
                    ToDayViewModeTodoBean = toDayViewMode.todoBean;
                }
                // Registering again on every pass moves the observer when the view model or its
                // LiveData is replaced; passing null drops the old registration.
                updateLiveDataRegistration(1, ToDayViewModeTodoBean);


                if (ToDayViewModeTodoBean != null) {
                    // read toDayViewMode.todoBean.getValue()
                    ToDayViewModeTodoBeanGetValue = ToDayViewModeTodoBean.getValue();
                }
                // Slot 0 observes the bean object itself, so changes to its properties arrive
                // through onFieldChange.
                updateRegistration(0, ToDayViewModeTodoBeanGetValue);


                if (ToDayViewModeTodoBeanGetValue != null) {
                    // read toDayViewMode.todoBean.getValue().bath
                    ToDayViewModeTodoBeanGetValueBath = ToDayViewModeTodoBeanGetValue.isBath();
                }
            if((dirtyFlags & 0x37L) != 0) {
                if(ToDayViewModeTodoBeanGetValueBath) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read toDayViewMode.todoBean.getValue().bath ? View.VISIBLE : View.GONE
                ToDayViewModeTodoBeanJavaLangObjectNullViewVISIBLEViewGONE = ((ToDayViewModeTodoBeanGetValueBath) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !toDayViewMode.todoBean.getValue().bath ? View.VISIBLE : View.GONE
                ToDayViewModeTodoBeanJavaLangObjectNullViewGONEViewVISIBLE = ((!ToDayViewModeTodoBeanGetValueBath) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // With no fragment both local listeners stay null, so the setOnClickListener calls
                // below remove click handling from all fourteen views.
                if (futureToDo != null) {
                    // read FutureToDo::onChangFragment
                    if (this.mFutureToDoOnChangFragmentAndroidViewViewOnClickListener == null) {
                        this.mFutureToDoOnChangFragmentAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same cached instance, now pointing at the current
                    // fragment.
                    futureToDoOnChangFragmentAndroidViewViewOnClickListener = this.mFutureToDoOnChangFragmentAndroidViewViewOnClickListener.setValue(futureToDo);
                    // read FutureToDo::onClick
                    if (this.mFutureToDoOnClickAndroidViewViewOnClickListener == null) {
                        this.mFutureToDoOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    futureToDoOnClickAndroidViewViewOnClickListener = this.mFutureToDoOnClickAndroidViewViewOnClickListener.setValue(futureToDo);
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Five views (tvAccount, tvCommNote, tvRemindNote, tvTimeLineNote, tvToDoNote) route
            // to the fragment's onChangFragment; the other nine route to its onClick.
            this.ibMenu.setOnClickListener(futureToDoOnClickAndroidViewViewOnClickListener);
            this.ibSkin.setOnClickListener(futureToDoOnClickAndroidViewViewOnClickListener);
            this.tvAccount.setOnClickListener(futureToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(futureToDoOnClickAndroidViewViewOnClickListener);
            this.tvChangeToDoType.setOnClickListener(futureToDoOnClickAndroidViewViewOnClickListener);
            this.tvCommNote.setOnClickListener(futureToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvDelete.setOnClickListener(futureToDoOnClickAndroidViewViewOnClickListener);
            this.tvFangQi.setOnClickListener(futureToDoOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(futureToDoOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(futureToDoOnClickAndroidViewViewOnClickListener);
            this.tvRemindNote.setOnClickListener(futureToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(futureToDoOnClickAndroidViewViewOnClickListener);
            this.tvTimeLineNote.setOnClickListener(futureToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvToDoNote.setOnClickListener(futureToDoOnChangFragmentAndroidViewViewOnClickListener);
        }
        // The two views are complementary: with bath true llLongChose is VISIBLE and mboundView3
        // GONE; with bath false, or with no view model, LiveData or value, the reverse.
        if ((dirtyFlags & 0x37L) != 0) {
            this.llLongChose.setVisibility(ToDayViewModeTodoBeanJavaLangObjectNullViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(ToDayViewModeTodoBeanJavaLangObjectNullViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the fragment that clicks are forwarded to through onChangFragment.
         */
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinFutureFragment value;
        /**
         * Returns null when given null, so the result can go straight to setOnClickListener;
         * executeBindings calls it only with a non-null fragment, so onClick finds value set.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinFutureFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChangFragment(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards to the fragment's onClick
     * instead.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinFutureFragment value;
        public OnClickListenerImpl1 setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinFutureFragment value) {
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
}
