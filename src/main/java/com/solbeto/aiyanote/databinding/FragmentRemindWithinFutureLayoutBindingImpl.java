/*
 * Binds the remind-within-future layout to a RemindViewModel and a RemindWithinFutureFragment. The
 * constructor maps the view tree into a 21-slot array, passes the views to the superclass, clears
 * their tags and schedules the first binding. Setters and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads the
 * current value of viewModel.bean and its bath flag, and applies visibility and click listeners.
 * When bath is true llLongChose shows and mboundView3 hides, otherwise the reverse; one shared
 * OnClickListenerImpl forwards clicks from nine views to the fragment.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class FragmentRemindWithinFutureLayoutBindingImpl extends FragmentRemindWithinFutureLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here carry no binding expression and get fixed slots 12 to 20; slots 0 to
        // 11 hold the views whose tags the constructor clears below.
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
    private OnClickListenerImpl mRemindFutureOnClickAndroidViewViewOnClickListener;

    public FragmentRemindWithinFutureLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, covering slots 0 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentRemindWithinFutureLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching local field ids 0 and 1 handled in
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
        // The views were located by their tags during mapping; clearing the tags leaves them free
        // for other use.
        this.clRootLayout.setTag(null);
        this.ibMenu.setTag(null);
        this.ibSkin.setTag(null);
        this.llLongChose.setTag(null);
        // This view has no field in the superclass, so it is kept here for the visibility toggle
        // in executeBindings.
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
        // Sets flag 5 so the first executeBindings runs every block, even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, since 0x20 alone already passes both masks used in
                // executeBindings: 0x37 & 0x20 and 0x28 & 0x20 are both nonzero.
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
        // Any id other than 53 or 28 returns false, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 53: viewModel
        if (53 == variableId) {
            setViewModel((com.solbeto.aiyanote.viewmodel.RemindViewModel) variable);
        }
        // 28: remindFuture
        else if (28 == variableId) {
            setRemindFuture((com.solbeto.aiyanote.fragment.remind.RemindWithinFutureFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.solbeto.aiyanote.viewmodel.RemindViewModel ViewModel) {
        // The field is stored before the flag and rebind so executeBindings reads the new model;
        // bit 0x4 falls only in mask 0x37, so only the visibility block reruns.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setRemindFuture(@Nullable com.solbeto.aiyanote.fragment.remind.RemindWithinFutureFragment RemindFuture) {
        this.mRemindFuture = RemindFuture;
        synchronized(this) {
            // Bit 0x8 falls only in mask 0x28, so a new fragment rebinds the click listeners and
            // leaves visibility alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the bean value registered with updateRegistration(0, ...) and id 1 is the
        // LiveData registered with updateLiveDataRegistration(1, ...); returning true makes the
        // base class schedule a rebind, and any other id returns false.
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
        // A change to the whole object (0) and a change to bath (54) both set bits inside mask
        // 0x37, so either one refreshes visibility.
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
        // Same rule for the LiveData holder: a new value sets bit 0x2, a bath change sets 0x10,
        // and both lie in mask 0x37.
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
        // The flags are copied and zeroed under the lock, so a change that arrives while binding
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.viewmodel.RemindViewModel viewModel = mViewModel;
        com.solbeto.aiyanote.fragment.remind.RemindWithinFutureFragment remindFuture = mRemindFuture;
        int ViewModelBeanBathGoneViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.RemindTypeBean> ViewModelBean = null;
        int ViewModelBeanGetValueBathGoneViewGONEViewVISIBLE = 0;
        com.solbeto.aiyanote.bean.RemindTypeBean ViewModelBeanGetValue = null;
        OnClickListenerImpl remindFutureOnClickAndroidViewViewOnClickListener = null;
        boolean ViewModelBeanGetValueBath = false;

        // 0x37 covers flags 0, 1, 2, 4 and 5: any change along the viewModel.bean.bath chain, or a
        // full invalidate.
        if ((dirtyFlags & 0x37L) != 0) {


                // With a null viewModel the whole chain stays null and bath stays false.
                if (viewModel != null) {
                    // read viewModel.bean
                    ViewModelBean = viewModel.bean;
                }
                // Re-registering on each pass moves observation to the current LiveData; a null
                // argument leaves nothing observed in slot 1.
                updateLiveDataRegistration(1, ViewModelBean);


                if (ViewModelBean != null) {
                    // read viewModel.bean.getValue()
                    ViewModelBeanGetValue = ViewModelBean.getValue();
                }
                // The value itself is observed in slot 0 so that bath changes arrive as field id
                // 54.
                updateRegistration(0, ViewModelBeanGetValue);


                // Example: a null model, LiveData or value leaves bath false, giving llLongChose
                // GONE and mboundView3 VISIBLE.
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
        // 0x28 covers flag 3 (the fragment) and flag 5 (full invalidate).
        if ((dirtyFlags & 0x28L) != 0) {

                // A null fragment leaves the listener null, so the nine views below get their
                // click listeners cleared.
                if (remindFuture != null) {
                    // read remindFuture::onClick
                    remindFutureOnClickAndroidViewViewOnClickListener = (((mRemindFutureOnClickAndroidViewViewOnClickListener == null) ? (mRemindFutureOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mRemindFutureOnClickAndroidViewViewOnClickListener).setValue(remindFuture));
                }
        }
        // Both views are set together from one bath value, so exactly one of the two is visible
        // after each pass.
        if ((dirtyFlags & 0x37L) != 0) {

            this.llLongChose.setVisibility(ViewModelBeanBathGoneViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(ViewModelBeanGetValueBathGoneViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.ibMenu.setOnClickListener(remindFutureOnClickAndroidViewViewOnClickListener);
            this.ibSkin.setOnClickListener(remindFutureOnClickAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(remindFutureOnClickAndroidViewViewOnClickListener);
            this.tvChangeRemindType.setOnClickListener(remindFutureOnClickAndroidViewViewOnClickListener);
            this.tvDelete.setOnClickListener(remindFutureOnClickAndroidViewViewOnClickListener);
            this.tvFangQi.setOnClickListener(remindFutureOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(remindFutureOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(remindFutureOnClickAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(remindFutureOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.remind.RemindWithinFutureFragment value;
        /**
         * Returns null for a null fragment so no listener is installed; otherwise the one cached
         * instance is reused with the new target.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.remind.RemindWithinFutureFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns null
            // in the other case.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bean.getValue()
        flag 1 (0x2L): viewModel.bean
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): remindFuture
        flag 4 (0x10L): viewModel.bean.getValue().bath
        flag 5 (0x20L): null
        flag 6 (0x40L), flag 8 (0x100L): viewModel.bean.getValue().bath is false
        flag 7 (0x80L), flag 9 (0x200L): viewModel.bean.getValue().bath is true
    flag mapping end*/
}
