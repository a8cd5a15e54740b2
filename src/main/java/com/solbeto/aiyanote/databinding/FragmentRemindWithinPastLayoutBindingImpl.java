/*
 * Binds the remind-within-past layout to a RemindViewModel and a RemindWithinPastFragment. The
 * constructor maps the view tree into a 21-slot array, passes the views to the superclass, clears
 * their tags and schedules the first binding. Setters and observer callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits, reads
 * viewModel.bean's value and its bath flag, and updates visibility and click listeners. When bath
 * is true llLongChose is shown and mboundView3 hidden, otherwise the reverse; nine views share one
 * OnClickListenerImpl that forwards clicks to the fragment.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class FragmentRemindWithinPastLayoutBindingImpl extends FragmentRemindWithinPastLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here have no binding expressions and get fixed slots 12 to 20; slots 0 to
        // 11 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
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
    // listeners
    private OnClickListenerImpl mRemindPastOnClickAndroidViewViewOnClickListener;

    public FragmentRemindWithinPastLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the length of the bindings array, slots 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentRemindWithinPastLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the observable slot count, matching local field ids 0 and 1 handled in
        // onFieldChange.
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
        // Mapping found these views by their tags; clearing the tags leaves them free for other
        // use.
        this.clRootLayout.setTag(null);
        this.ibMenu.setTag(null);
        this.ibSkin.setTag(null);
        this.llLongChose.setTag(null);
        // This view has no superclass field, so it is held here for the visibility toggle.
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
        // Sets flag 5 so the first pass runs both the visibility and the listener blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough because 0x20 passes both masks: 0x37 &
                // 0x20 and 0x28 & 0x20 are nonzero.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 53 and 29 are accepted; any other id returns false.
        boolean variableSet = true;
        // 53: viewModel
        if (53 == variableId) {
            setViewModel((com.solbeto.aiyanote.viewmodel.RemindViewModel) variable);
        }
        // 29: remindPast
        else if (29 == variableId) {
            setRemindPast((com.solbeto.aiyanote.fragment.remind.RemindWithinPastFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solbeto.aiyanote.viewmodel.RemindViewModel ViewModel) {
        // Storing the field before the flag ensures the next pass reads the new model; bit 0x4 is
        // only in mask 0x37.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setRemindPast(@Nullable com.solbeto.aiyanote.fragment.remind.RemindWithinPastFragment RemindPast) {
        this.mRemindPast = RemindPast;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x28, so a new fragment rebinds only the click listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the bean value and slot 1 its LiveData, as registered in executeBindings; a
        // true result makes the base class schedule a rebind, and other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBeanGetValue((com.solbeto.aiyanote.bean.RemindTypeBean) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.RemindTypeBean>) object, fieldId);
        }
        return false;
    }
    // field id 0: _all, 54: bath
    private boolean onChangeViewModelBeanGetValue(com.solbeto.aiyanote.bean.RemindTypeBean ViewModelBeanGetValue, int fieldId) {
        // Field id 0 (whole object) and 54 (bath) each set a bit inside mask 0x37.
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
        // For the LiveData holder a new value sets 0x2 and a bath change sets 0x10, both inside
        // mask 0x37.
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
        // Copying and zeroing under the lock means changes arriving mid-pass set new bits and
        // cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.viewmodel.RemindViewModel viewModel = mViewModel;
        com.solbeto.aiyanote.fragment.remind.RemindWithinPastFragment remindPast = mRemindPast;
        int ViewModelBeanBathGoneViewVISIBLEViewGONE = 0;
        int ViewModelBeanGetValueBathGoneViewGONEViewVISIBLE = 0;
        com.solbeto.aiyanote.bean.RemindTypeBean ViewModelBeanGetValue = null;
        boolean ViewModelBeanGetValueBath = false;
        androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.RemindTypeBean> ViewModelBean = null;
        OnClickListenerImpl remindPastOnClickAndroidViewViewOnClickListener = null;

        // 0x37 is flags 0, 1, 2, 4 and 5: any step of the viewModel.bean.bath chain, or a full
        // invalidate.
        if ((dirtyFlags & 0x37L) != 0) {


                // A null viewModel leaves every later step null and bath false.
                if (viewModel != null) {
                    // read viewModel.bean
                    ViewModelBean = viewModel.bean;
                }
                // Registration follows the current LiveData on every pass; a null argument leaves
                // slot 1 unobserved.
                updateLiveDataRegistration(1, ViewModelBean);


                if (ViewModelBean != null) {
                    // read viewModel.bean.getValue()
                    ViewModelBeanGetValue = ViewModelBean.getValue();
                }
                // Observing the value in slot 0 is what delivers bath changes as field id 54.
                updateRegistration(0, ViewModelBeanGetValue);


                // Example: if bean holds no value, bath stays false, so llLongChose becomes GONE
                // and mboundView3 VISIBLE.
                if (ViewModelBeanGetValue != null) {
                    // read viewModel.bean.getValue().bath
                    ViewModelBeanGetValueBath = ViewModelBeanGetValue.isBath();
                }
            if((dirtyFlags & 0x37L) != 0) {
                if(ViewModelBeanGetValueBath) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.bean.getValue().bath ? View.VISIBLE : View.GONE
                ViewModelBeanBathGoneViewVISIBLEViewGONE = ((ViewModelBeanGetValueBath) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.bean.getValue().bath ? View.GONE : View.VISIBLE
                ViewModelBeanGetValueBathGoneViewGONEViewVISIBLE = ((ViewModelBeanGetValueBath) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x28 is flag 3 (the fragment) plus flag 5 (full invalidate).
        if ((dirtyFlags & 0x28L) != 0) {

                // With a null fragment the listener stays null and the nine views below lose their
                // click listeners.
                if (remindPast != null) {
                    // read remindPast::onClick
                    remindPastOnClickAndroidViewViewOnClickListener = (((mRemindPastOnClickAndroidViewViewOnClickListener == null) ? (mRemindPastOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mRemindPastOnClickAndroidViewViewOnClickListener).setValue(remindPast));
                }
        }
        // Both visibilities come from the same bath value, so exactly one of the two views is
        // visible.
        if ((dirtyFlags & 0x37L) != 0) {

            this.llLongChose.setVisibility(ViewModelBeanBathGoneViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(ViewModelBeanGetValueBathGoneViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.ibMenu.setOnClickListener(remindPastOnClickAndroidViewViewOnClickListener);
            this.ibSkin.setOnClickListener(remindPastOnClickAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(remindPastOnClickAndroidViewViewOnClickListener);
            this.tvChangeRemindType.setOnClickListener(remindPastOnClickAndroidViewViewOnClickListener);
            this.tvDelete.setOnClickListener(remindPastOnClickAndroidViewViewOnClickListener);
            this.tvFangQi.setOnClickListener(remindPastOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(remindPastOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(remindPastOnClickAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(remindPastOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.remind.RemindWithinPastFragment value;
        /**
         * A null fragment yields a null listener; otherwise the single cached instance is
         * retargeted and returned.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.remind.RemindWithinPastFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value cannot be null here, since setValue returns null instead of this listener for
            // a null fragment.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean.getValue()
        flag 1 (0x2L): viewModel.bean
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): remindPast
        flag 4 (0x10L): viewModel.bean.getValue().bath
        flag 5 (0x20L): null
        flag 6 (0x40L), flag 8 (0x100L): viewModel.bean.getValue().bath is false
        flag 7 (0x80L), flag 9 (0x200L): viewModel.bean.getValue().bath is true
    flag mapping end*/
}
