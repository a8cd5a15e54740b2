/*
 * Binds a to-do-within-box fragment layout to two variables: a fragment that receives clicks and a
 * view model whose LiveData holds a to-do type bean. Setters and change callbacks set bits in
 * mDirtyFlags under the instance lock, then request a rebind. executeBindings snapshots and clears
 * those bits, registers observers on the LiveData and on the bean it holds, and picks visibilities
 * from the bean's bath flag. Click listeners are cached wrapper objects that forward to the
 * fragment. The constructor maps all 29 views and calls invalidateAll, so the first pass binds
 * everything.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class FragmentTodoWithinBoxLayoutBindingImpl extends FragmentTodoWithinBoxLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are mapped to array slots 20 through 28, so mapBindings
     * places them where the constructor casts them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlMainLayout, 20);
        sViewsWithIds.put(R.id.tvChoseNum, 21);
        sViewsWithIds.put(R.id.rlUnLogin, 22);
        sViewsWithIds.put(R.id.tvStatus, 23);
        sViewsWithIds.put(R.id.refreshLayout, 24);
        sViewsWithIds.put(R.id.rvNotes, 25);
        sViewsWithIds.put(R.id.llBottmlayout, 26);
        sViewsWithIds.put(R.id.llMoreChose, 27);
        sViewsWithIds.put(R.id.vMask, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // listeners
    private OnClickListenerImpl mBoxToDoOnClickAndroidViewViewOnClickListener;
    /**
     * Both listener wrappers are created once and kept, so a later rebind only swaps the target
     * fragment instead of allocating new listeners.
     */
    private OnClickListenerImpl1 mBoxToDoOnChangFragmentAndroidViewViewOnClickListener;

    public FragmentTodoWithinBoxLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, covering slots 0 through 28; a view whose slot
        // lies outside it could not be mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentTodoWithinBoxLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 is the bean and slot 1 is its
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[27]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[28]
            );
        // Each view's tag is cleared once it is held in a field, because mapBindings only needed
        // the tag to locate the view.
        this.Moveing.setTag(null);
        this.Topping.setTag(null);
        this.clRootLayout.setTag(null);
        this.ibMenu.setTag(null);
        this.ibSkin.setTag(null);
        this.llLongChose.setTag(null);
        // Slot 3 has no public field in the base class, but it is kept here because
        // executeBindings toggles its visibility.
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAccount.setTag(null);
        this.tvCancl.setTag(null);
        this.tvChangeToDoType.setTag(null);
        this.tvCommNote.setTag(null);
        this.tvDelete.setTag(null);
        this.tvFangQi.setTag(null);
        this.tvLongChoseCancel.setTag(null);
        this.tvMenu.setTag(null);
        this.tvNoteMenu.setTag(null);
        this.tvRemindNote.setTag(null);
        this.tvStausDelete.setTag(null);
        this.tvTimeLineNote.setTag(null);
        this.tvToDoNote.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside both masks tested in executeBindings, 0x3b and 0x24, so every
                // branch runs on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is locked because setters and change callbacks write mDirtyFlags under the same
        // lock, possibly from another thread.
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
        // Ids 3 and 45 select the fragment and the view model; any other id returns false so the
        // caller knows the variable does not belong to this layout.
        if (3 == variableId) {
            setBoxToDo((com.solbeto.aiyanote.fragment.todo.ToDoWithinBoxFragment) variable);
        }
        else if (45 == variableId) {
            setToDayViewMode((com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBoxToDo(@Nullable com.solbeto.aiyanote.fragment.todo.ToDoWithinBoxFragment BoxToDo) {
        this.mBoxToDo = BoxToDo;
        synchronized(this) {
            // 0x4 only matches mask 0x24, so changing the fragment rebinds click listeners but
            // leaves visibilities untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setToDayViewMode(@Nullable com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel ToDayViewMode) {
        this.mToDayViewMode = ToDayViewMode;
        synchronized(this) {
            // 0x8 falls in mask 0x3b, so a new view model re-reads the LiveData and recomputes
            // both visibilities without touching listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToDayViewModeTodoBeanGetValue((com.solbeto.aiyanote.bean.ToDoTypeBean) object, fieldId);
            case 1 :
                return onChangeToDayViewModeTodoBean((androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToDayViewModeTodoBeanGetValue(com.solbeto.aiyanote.bean.ToDoTypeBean ToDayViewModeTodoBeanGetValue, int fieldId) {
        // fieldId 0 means the whole bean changed and sets 0x1; fieldId 54 sets the 0x10 bath bit;
        // either one falls in mask 0x3b and triggers a rebind.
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
        // The same split as the bean callback, but a whole-value change of the LiveData sets 0x2
        // instead of 0x1.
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
            // The flags are copied and zeroed in one locked step, so a change arriving while views
            // are updated sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int toDayViewModeTodoBeanIsBathViewVISIBLEViewGONE = 0;
        com.solbeto.aiyanote.bean.ToDoTypeBean toDayViewModeTodoBeanGetValue = null;
        boolean toDayViewModeTodoBeanIsBath = false;
        androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.ToDoTypeBean> toDayViewModeTodoBean = null;
        int toDayViewModeTodoBeanIsBathViewGONEViewVISIBLE = 0;
        com.solbeto.aiyanote.fragment.todo.ToDoWithinBoxFragment boxToDo = mBoxToDo;
        com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel toDayViewMode = mToDayViewMode;
        OnClickListenerImpl boxToDoOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 boxToDoOnChangFragmentAndroidViewViewOnClickListener = null;

        // This branch runs when the view model, the LiveData, the bean or its bath flag changed,
        // or on a full invalidate.
        if ((dirtyFlags & 0x3bL) != 0) {

                if (toDayViewMode != null) {
                    // read toDayViewMode.todoBean
                    toDayViewModeTodoBean = toDayViewMode.todoBean;
                }
                // Slot 1 is re-pointed at the current LiveData; if the view model is null, null is
                // passed and the old observer is dropped.
                updateLiveDataRegistration(1, toDayViewModeTodoBean);


                if (toDayViewModeTodoBean != null) {
                    // read toDayViewMode.todoBean.getValue()
                    toDayViewModeTodoBeanGetValue = toDayViewModeTodoBean.getValue();
                }
                // Slot 0 must be registered after the LiveData is read, because the bean comes
                // from its current value.
                updateRegistration(0, toDayViewModeTodoBeanGetValue);


                // A null view model, LiveData or bean leaves bath false, which shows view 3 and
                // hides the long-press bar.
                if (toDayViewModeTodoBeanGetValue != null) {
                    // read toDayViewMode.todoBean.getValue().bath
                    toDayViewModeTodoBeanIsBath = toDayViewModeTodoBeanGetValue.isBath();
                }
            if((dirtyFlags & 0x3bL) != 0) {
                if(toDayViewModeTodoBeanIsBath) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // read toDayViewMode.todoBean.getValue().bath ? View.VISIBLE : View.GONE
                toDayViewModeTodoBeanIsBathViewVISIBLEViewGONE = ((toDayViewModeTodoBeanIsBath) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read toDayViewMode.todoBean.getValue().bath ? View.GONE : View.VISIBLE
                toDayViewModeTodoBeanIsBathViewGONEViewVISIBLE = ((toDayViewModeTodoBeanIsBath) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x24 covers a new fragment (0x4) or a full invalidate (0x20).
        if ((dirtyFlags & 0x24L) != 0) {

                // With a null fragment both listener locals stay null, so the setters below clear
                // every click listener.
                if (boxToDo != null) {
                    // read boxToDo::onClick
                    boxToDoOnClickAndroidViewViewOnClickListener = (((mBoxToDoOnClickAndroidViewViewOnClickListener == null) ? (mBoxToDoOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBoxToDoOnClickAndroidViewViewOnClickListener).setValue(boxToDo));
                    // read boxToDo::onChangFragment
                    boxToDoOnChangFragmentAndroidViewViewOnClickListener = (((mBoxToDoOnChangFragmentAndroidViewViewOnClickListener == null) ? (mBoxToDoOnChangFragmentAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mBoxToDoOnChangFragmentAndroidViewViewOnClickListener).setValue(boxToDo));
                }
        }
        // tvAccount, tvCommNote, tvRemindNote, tvTimeLineNote and tvToDoNote route to
        // onChangFragment; every other clickable view routes to onClick.
        if ((dirtyFlags & 0x24L) != 0) {

            this.Moveing.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.Topping.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.ibMenu.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.ibSkin.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.tvAccount.setOnClickListener(boxToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.tvChangeToDoType.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.tvCommNote.setOnClickListener(boxToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvDelete.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.tvFangQi.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.tvMenu.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.tvRemindNote.setOnClickListener(boxToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(boxToDoOnClickAndroidViewViewOnClickListener);
            this.tvTimeLineNote.setOnClickListener(boxToDoOnChangFragmentAndroidViewViewOnClickListener);
            this.tvToDoNote.setOnClickListener(boxToDoOnChangFragmentAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // The two views are always opposite: with bath true, llLongChose is VISIBLE and view 3
            // is GONE; with bath false it is the reverse.
            this.llLongChose.setVisibility(toDayViewModeTodoBeanIsBathViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(toDayViewModeTodoBeanIsBathViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinBoxFragment value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinBoxFragment value) {
            this.value = value;
            // A null fragment yields a null listener, so the view ends up with no click handler
            // instead of a wrapper holding null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The clicked view is passed through unchanged to the fragment's onClick.
            this.value.onClick(view);
        }
    }
    /**
     * Same caching pattern as the first wrapper, but it forwards clicks to onChangFragment.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.todo.ToDoWithinBoxFragment value;
        public OnClickListenerImpl1 setValue(com.solbeto.aiyanote.fragment.todo.ToDoWithinBoxFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onChangFragment(view);
        }
    }
    // dirty flags: 0x1 todoBean value, 0x2 todoBean, 0x4 boxToDo, 0x8 toDayViewMode, 0x10 bath, 0x20 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
