/*
 * Wires the remind-within-today layout to a RemindViewModel and a RemindWithinTodayFragment.
 * Setting either variable, or a change in the view model's bean LiveData or in the bean itself,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and updates only the views that the bits cover. The bean's bath flag switches which of two
 * panels is shown, and the fragment becomes the click handler of nine views through one cached
 * OnClickListenerImpl. Both observed objects are registered again on every pass that reads them,
 * so a replaced LiveData or bean is tracked instead of the old one.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class FragmentRemindWithinTodayLayoutBindingImpl extends FragmentRemindWithinTodayLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by resource ID go into binding slots 12 to 20 of the 21-slot array.
        // Slots 0 to 11 are the root and the views this binding touches, and no included layouts
        // are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlMainLayout, 12);
        sViewsWithIds.put(R.id.tvChoseNum, 13);
        sViewsWithIds.put(R.id.rlUnLogin, 14);
        sViewsWithIds.put(R.id.tvStatus, 15);
        sViewsWithIds.put(R.id.refreshLayout, 16);
        sViewsWithIds.put(R.id.rvNotes, 17);
        sViewsWithIds.put(R.id.llBottmlayout, 18);
        sViewsWithIds.put(R.id.llMoreChose, 19);
        sViewsWithIds.put(R.id.vMask, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // cached click listener
    private OnClickListenerImpl mRemindTodayOnClickAndroidViewViewOnClickListener;

    /**
     * Maps the inflated hierarchy into a 21-slot array, using sViewsWithIds for the lookups by ID,
     * and hands the array to the private constructor.
     */
    public FragmentRemindWithinTodayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentRemindWithinTodayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the bean value and slot 1 is the
        // LiveData holding it, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[20]
            );
        // Tags on the views that were found by binding tag are cleared once they are mapped.
        // mboundView3 has no field in the parent class, so it is cast and kept here because
        // executeBindings sets its visibility.
        this.clRootLayout.setTag(null);
        this.ibMenu.setTag(null);
        this.ibSkin.setTag(null);
        this.llLongChose.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCancl.setTag(null);
        this.tvChangeRemindType.setTag(null);
        this.tvDelete.setTag(null);
        this.tvFangQi.setTag(null);
        this.tvLongChoseCancel.setTag(null);
        this.tvNoteMenu.setTag(null);
        this.tvStausDelete.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is set only here and lies inside both masks tested in executeBindings (0x37
                // and 0x28), so a full invalidate reruns both the visibility section and the
                // listener section.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change that has not been
            // executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 53 and 31 are accepted, and each value is cast to its type; any other id
        // changes nothing and returns false. An object of the wrong type for an accepted id throws
        // ClassCastException.
        if (53 == variableId) {
            setViewModel((com.solbeto.aiyanote.viewmodel.RemindViewModel) variable);
        }
        else if (31 == variableId) {
            setRemindToday((com.solbeto.aiyanote.fragment.remind.RemindWithinTodayFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.solbeto.aiyanote.viewmodel.RemindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside mask 0x37 only, so a new view model reruns the bean and visibility
            // section but not the listener section.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setRemindToday(@Nullable com.solbeto.aiyanote.fragment.remind.RemindWithinTodayFragment RemindToday) {
        this.mRemindToday = RemindToday;
        synchronized(this) {
            // Bit 0x8 is inside mask 0x28 only, so a new fragment reattaches the click listeners
            // without rereading the bean.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used in executeBindings, 0 for the bean value and
        // 1 for its LiveData; returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBeanGetValue((com.solbeto.aiyanote.bean.RemindTypeBean) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.RemindTypeBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBeanGetValue(com.solbeto.aiyanote.bean.RemindTypeBean ViewModelBeanGetValue, int fieldId) {
        // fieldId 0 is a change to the whole bean and sets 0x1; fieldId 54 sets 0x10. Both bits
        // lie in 0x37, so either one reruns the visibility section, while any other property
        // change is ignored.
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
    private boolean onChangeViewModelBean(androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.RemindTypeBean> ViewModelBean, int fieldId) {
        // A new value posted to the LiveData arrives as fieldId 0 and sets 0x2, which also lies in
        // 0x37.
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
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated sets fresh bits and asks for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.RemindTypeBean> viewModelBean = null;
        com.solbeto.aiyanote.bean.RemindTypeBean viewModelBeanGetValue = null;
        android.view.View.OnClickListener remindTodayOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelBeanBath = false;
        com.solbeto.aiyanote.viewmodel.RemindViewModel viewModel = mViewModel;
        com.solbeto.aiyanote.fragment.remind.RemindWithinTodayFragment remindToday = mRemindToday;
        int viewModelBeanBathViewVISIBLEViewGONE = 0;
        int viewModelBeanBathViewGONEViewVISIBLE = 0;

        // 0x37 is 0x1|0x2|0x4|0x10|0x20, so this runs on any bean, LiveData, view model or
        // invalidate change. Each null link in the chain leaves bath false; with no view model,
        // for example, the false branch is used.
        if ((dirtyFlags & 0x37L) != 0) {



                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                // Registering a null LiveData drops whatever was in slot 1, so an old LiveData no
                // longer triggers rebinds after the view model changes.
                updateLiveDataRegistration(1, viewModelBean);


                if (viewModelBean != null) {
                    // read viewModel.bean.getValue()
                    viewModelBeanGetValue = viewModelBean.getValue();
                }
                // The bean itself goes into slot 0, replacing the previous bean whenever the
                // LiveData holds a new object.
                updateRegistration(0, viewModelBeanGetValue);


                if (viewModelBeanGetValue != null) {
                    // read viewModel.bean.getValue().bath
                    viewModelBeanBath = viewModelBeanGetValue.isBath();
                }
            if((dirtyFlags & 0x37L) != 0) {
                if(viewModelBeanBath) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            // read viewModel.bean.getValue().bath ? View.VISIBLE : View.GONE
            viewModelBeanBathViewVISIBLEViewGONE = viewModelBeanBath ? android.view.View.VISIBLE : android.view.View.GONE;
            // read viewModel.bean.getValue().bath ? View.GONE : View.VISIBLE
            viewModelBeanBathViewGONEViewVISIBLE = viewModelBeanBath ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // 0x28 is 0x8|0x20, so this runs on a new fragment or a full invalidate. One
        // OnClickListenerImpl is created lazily and reused, with only its target replaced; a null
        // fragment leaves the local listener null.
        if ((dirtyFlags & 0x28L) != 0) {


                if (remindToday != null) {
                    // read remindToday::onClick
                    remindTodayOnClickAndroidViewViewOnClickListener = (((mRemindTodayOnClickAndroidViewViewOnClickListener == null) ? (mRemindTodayOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mRemindTodayOnClickAndroidViewViewOnClickListener).setValue(remindToday));
                }
        }
        if ((dirtyFlags & 0x37L) != 0) {

            // bath true shows llLongChose and hides mboundView3, and false does the reverse:
            // bath=false gives llLongChose GONE and mboundView3 VISIBLE.
            this.llLongChose.setVisibility(viewModelBeanBathViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelBeanBathViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // All nine views share one listener, so the fragment's onClick must tell them apart by
            // the view it is given. A null listener clears clicks on all nine.
            this.ibMenu.setOnClickListener(remindTodayOnClickAndroidViewViewOnClickListener);
            this.ibSkin.setOnClickListener(remindTodayOnClickAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(remindTodayOnClickAndroidViewViewOnClickListener);
            this.tvChangeRemindType.setOnClickListener(remindTodayOnClickAndroidViewViewOnClickListener);
            this.tvDelete.setOnClickListener(remindTodayOnClickAndroidViewViewOnClickListener);
            this.tvFangQi.setOnClickListener(remindTodayOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(remindTodayOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(remindTodayOnClickAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(remindTodayOnClickAndroidViewViewOnClickListener);
        }
    }
    // forwards clicks to the bound fragment
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.solbeto.aiyanote.fragment.remind.RemindWithinTodayFragment value;
        /**
         * Stores the target and returns this, or null when the target is null, so the caller then
         * installs no listener at all.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.remind.RemindWithinTodayFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null; executeBindings installs this listener only after
            // setValue was given a non-null fragment.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
