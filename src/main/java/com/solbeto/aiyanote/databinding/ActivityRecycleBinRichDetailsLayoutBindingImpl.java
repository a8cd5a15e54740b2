/*
 * Concrete binding for the recycle-bin details layout. It maps the inflated views into an array,
 * hands them to the base class, and keeps a long of dirty bits that decides what executeBindings
 * must do. Setting the activity variable or calling invalidateAll sets a bit and requests a
 * rebind. executeBindings then takes and clears the bits under the instance lock, and if bit 0 or
 * 1 was set it points the click listeners of the back, delete and recover views at the activity's
 * onClick. One listener object is reused across bindings and only has its target replaced.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class ActivityRecycleBinRichDetailsLayoutBindingImpl extends ActivityRecycleBinRichDetailsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slots 4 to 16 are found by
        // id, while slots 0 to 3 (the root, back image and the delete and recover rows) are taken
        // from tags on those views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTopLayout, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvDeleteTimeText, 6);
        sViewsWithIds.put(R.id.tvDeleteTime, 7);
        sViewsWithIds.put(R.id.tvAssignedNotesText, 8);
        sViewsWithIds.put(R.id.tvAssignedNotes, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.tvContent, 11);
        sViewsWithIds.put(R.id.clBottom, 12);
        sViewsWithIds.put(R.id.tvDelete, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.tvRecover, 15);
        sViewsWithIds.put(R.id.tlvLoading, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl mRecycleDetailsOnClickAndroidViewViewOnClickListener;

    public ActivityRecycleBinRichDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, one slot for each of the indices 0 to 16 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRecycleBinRichDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, which matches onFieldChange having nothing to react
        // to. The casts must match the view types at each slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.solbeto.aiyanote.view.TextLoadingView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.elririx.richeditor.RichEditText) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags on the views that were located by tag, so no binding markers remain on
        // them after lookup.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlDelete.setTag(null);
        this.rlRecover.setTag(null);
        setRootTag(root);
        // Sets the dirty bits to 0x2, so the first executeBindings applies the listeners even if
        // no variable was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is dropped. Bit 1 alone still passes
                // the 0x3 test in executeBindings, so the listeners are rebound anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, after a set or an invalidate and before
            // executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the recycleDetails one leaves the binding unchanged and reports false.
        boolean variableSet = true;
        // 26: id of the recycleDetails variable
        if (26 == variableId) {
            setRecycleDetails((com.solbeto.aiyanote.activity.recycle.RecycleBinRichDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecycleDetails(@Nullable com.solbeto.aiyanote.activity.recycle.RecycleBinRichDetailsActivity Details) {
        this.mRecycleDetails = Details;
        synchronized(this) {
            // Bit 0 marks the variable as changed. notifyPropertyChanged then informs any
            // callbacks registered for property 26 before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed under the lock, so changes made while binding set fresh
        // bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl recycleDetailsOnClickAndroidViewViewOnClickListener = null;
        com.solbeto.aiyanote.activity.recycle.RecycleBinRichDetailsActivity recycleDetails = mRecycleDetails;

        // Mask 0x3 covers bit 0 (variable set) and bit 1 (invalidateAll). For example, right after
        // construction the bits are 0x2, and 0x2 & 0x3 = 2 passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity the local listener stays null, so the calls below remove
                // the click listeners from all three views.
                if (recycleDetails != null) {
                    // read recycleDetails::onClick
                    recycleDetailsOnClickAndroidViewViewOnClickListener = (((mRecycleDetailsOnClickAndroidViewViewOnClickListener == null) ? (mRecycleDetailsOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mRecycleDetailsOnClickAndroidViewViewOnClickListener).setValue(recycleDetails));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views share one listener instance, so the activity's onClick must tell
            // them apart by the view it receives.
            this.ivBack.setOnClickListener(recycleDetailsOnClickAndroidViewViewOnClickListener);
            this.rlDelete.setOnClickListener(recycleDetailsOnClickAndroidViewViewOnClickListener);
            this.rlRecover.setOnClickListener(recycleDetailsOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.activity.recycle.RecycleBinRichDetailsActivity value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.recycle.RecycleBinRichDetailsActivity value) {
            this.value = value;
            // Returns null for a null value, so a caller ends up clearing listeners instead of
            // installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity last given to setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
