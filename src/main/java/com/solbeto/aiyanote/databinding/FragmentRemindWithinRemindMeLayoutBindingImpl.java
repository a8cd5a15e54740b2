/*
 * Implements the remind-me binding by locating its views, recording which inputs changed as bits
 * in mDirtyFlags, and pushing values into the views when the binding runs. Setting the view model
 * or the fragment, calling invalidateAll, or a change reported by the observed bean or its
 * LiveData ORs a bit into the mask and requests a rebind. executeBindings takes and clears the
 * mask, then uses it to choose which work to redo. That work is reading isBath from viewModel.bean
 * to switch two containers between VISIBLE and GONE, and wrapping the fragment in one click
 * listener shared by nine views. The bean and its LiveData are re-registered on each visibility
 * pass so later changes return through onFieldChange.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.BR;
import com.solbeto.aiyanote.R;

public class FragmentRemindWithinRemindMeLayoutBindingImpl extends FragmentRemindWithinRemindMeLayoutBinding  {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array.
     * Slots 12 to 20 are filled by id lookup; the lower slots are found through binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    // variables
    private OnClickListenerImpl mRemindRemindMeOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree into an array of 21 slots, indices 0 to 20, which covers the
     * highest index used below.
     */
    public FragmentRemindWithinRemindMeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type and passed in the order the base constructor expects. The
     * 2 is the number of observed local fields, which are ids 0 and 1 in onFieldChange. Slot 3 has
     * no public field and is kept privately as mboundView3.
     */
    private FragmentRemindWithinRemindMeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Views found through binding tags have those tags cleared now that the fields hold them.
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
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial mask with just 0x20. That bit falls inside both masks
        // tested in executeBindings, so the first pass sets every listener and visibility.
        invalidateAll();
    }

    /**
     * Assigns the mask rather than ORing it. 0x20 alone forces every branch, since both 0x20 &
     * 0x37 and 0x20 & 0x28 are nonzero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, which is the span between a change and the next
     * executeBindings.
     */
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
     * Generic entry point: id 53 routes to setViewModel and id 30 to setRemindRemindMe. Any other
     * id returns false and stores nothing. An object of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (53 == variableId) {
            setViewModel((com.solbeto.aiyanote.viewmodel.RemindViewModel) variable);
        }
        else if (30 == variableId) {
            setRemindRemindMe((com.solbeto.aiyanote.fragment.remind.RemindWithinRemindMeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4 under the lock, announces property 53 and schedules a rebind. 0x4 lies only
     * inside the 0x37 mask, so only the visibility work reruns, not the listener setup.
     */
    public void setViewModel(@Nullable com.solbeto.aiyanote.viewmodel.RemindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    /**
     * Sets bit 0x8, which lies only inside the 0x28 mask. A new fragment therefore rebuilds the
     * click listeners but leaves visibilities alone.
     */
    public void setRemindRemindMe(@Nullable com.solbeto.aiyanote.fragment.remind.RemindWithinRemindMeFragment RemindRemindMe) {
        this.mRemindRemindMe = RemindRemindMe;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Local id 0 is the RemindTypeBean value and id 1 is the MutableLiveData holding it, matching
     * the registrations made in executeBindings. Returning true tells the base class that a rebind
     * is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBeanGetValue((com.solbeto.aiyanote.bean.RemindTypeBean) object, fieldId);
            case 1 :
                return onChangeViewModelBean((androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.RemindTypeBean>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (_all) sets 0x1 and a change to field 54 sets 0x10. Any other field
     * returns false and causes no rebind. Both bits fall inside 0x37.
     */
    private boolean onChangeViewModelBeanGetValue(com.solbeto.aiyanote.bean.RemindTypeBean ViewModelBeanGetValue, int fieldId) {
        if (fieldId == BR._all) {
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
    /**
     * Mirrors the bean handler but uses 0x2 for whole-object changes, so a LiveData update reruns
     * the visibility block.
     */
    private boolean onChangeViewModelBean(androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.RemindTypeBean> ViewModelBean, int fieldId) {
        if (fieldId == BR._all) {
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
        // Copying and clearing the mask inside the lock means a change that arrives while views
        // are updating sets fresh bits and schedules another pass, rather than being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.solbeto.aiyanote.bean.RemindTypeBean> viewModelBean = null;
        com.solbeto.aiyanote.bean.RemindTypeBean viewModelBeanGetValue = null;
        com.solbeto.aiyanote.viewmodel.RemindViewModel viewModel = mViewModel;
        int viewModelBeanGetValueBathLlMoreChoseAndroidVisibilityViewGONEViewVISIBLE = 0;
        com.solbeto.aiyanote.fragment.remind.RemindWithinRemindMeFragment remindRemindMe = mRemindRemindMe;
        boolean viewModelBeanGetValueBath = false;
        int viewModelBeanGetValueBathLlLongChoseAndroidVisibilityViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener remindRemindMeOnClickAndroidViewViewOnClickListener = null;

        // 0x37 is the union of 0x1, 0x2, 0x4, 0x10 and 0x20, so any change to the model, the
        // LiveData, the bean, or a full invalidation lands here. For example, setViewModel alone
        // leaves 0x4, and 0x4 & 0x37 is nonzero.
        if ((dirtyFlags & 0x37L) != 0) {


                // A null view model leaves the bean, its value and isBath at their defaults, so
                // the flag reads false.
                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }
                // Registration is redone on each pass so that a different LiveData object under
                // viewModel.bean is the one observed.
                updateLiveDataRegistration(1, viewModelBean);


                if (viewModelBean != null) {
                    // read viewModel.bean.getValue()
                    viewModelBeanGetValue = viewModelBean.getValue();
                }
                // Observes the bean value itself, so changes inside it reach
                // onChangeViewModelBeanGetValue.
                updateRegistration(0, viewModelBeanGetValue);


                if (viewModelBeanGetValue != null) {
                    // read viewModel.bean.getValue().isBath()
                    viewModelBeanGetValueBath = viewModelBeanGetValue.isBath();
                }
            if((dirtyFlags & 0x37L) != 0) {
                if(viewModelBeanGetValueBath) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.bean.getValue().isBath() ? View.GONE : View.VISIBLE
                viewModelBeanGetValueBathLlMoreChoseAndroidVisibilityViewGONEViewVISIBLE = ((viewModelBeanGetValueBath) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.bean.getValue().isBath() ? View.VISIBLE : View.GONE
                viewModelBeanGetValueBathLlLongChoseAndroidVisibilityViewGONEViewVISIBLE = ((viewModelBeanGetValueBath) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x28 is just 0x8 (fragment set) and 0x20 (invalidateAll), so model or bean changes never
        // rebuild the listeners.
        if ((dirtyFlags & 0x28L) != 0) {

                // A single OnClickListenerImpl is created on first use and reused afterwards.
                // setValue points it at the current fragment and hands it back.
                if (remindRemindMe != null) {
                    // read remindRemindMe::onClick
                    remindRemindMeOnClickAndroidViewViewOnClickListener = (((mRemindRemindMeOnClickAndroidViewViewOnClickListener == null) ? (mRemindRemindMeOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mRemindRemindMeOnClickAndroidViewViewOnClickListener).setValue(remindRemindMe));
                }
        }
        // All nine views share one listener, so the fragment's onClick must tell them apart by the
        // view it receives.
        if ((dirtyFlags & 0x28L) != 0) {
            // a missing fragment clears the click listeners
            this.ibMenu.setOnClickListener(remindRemindMeOnClickAndroidViewViewOnClickListener);
            this.ibSkin.setOnClickListener(remindRemindMeOnClickAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(remindRemindMeOnClickAndroidViewViewOnClickListener);
            this.tvChangeRemindType.setOnClickListener(remindRemindMeOnClickAndroidViewViewOnClickListener);
            this.tvDelete.setOnClickListener(remindRemindMeOnClickAndroidViewViewOnClickListener);
            this.tvFangQi.setOnClickListener(remindRemindMeOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(remindRemindMeOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(remindRemindMeOnClickAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(remindRemindMeOnClickAndroidViewViewOnClickListener);
        }
        // Worked case: isBath true gives llLongChose VISIBLE and mboundView3 GONE. False,
        // including a null anywhere along the chain, gives the reverse, so exactly one of the two
        // is shown.
        if ((dirtyFlags & 0x37L) != 0) {

            this.llLongChose.setVisibility(viewModelBeanGetValueBathLlLongChoseAndroidVisibilityViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelBeanGetValueBathLlMoreChoseAndroidVisibilityViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.remind.RemindWithinRemindMeFragment value;
        /**
         * Returns null for a null fragment, so the caller clears the listeners instead of
         * installing one with no target.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.remind.RemindWithinRemindMeFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click, with the view that was clicked, to the stored fragment's onClick.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
