/*
 * Wires the contact management list screen: mapBindings gathers 8 views, the constructor hands
 * them to the superclass, and one OnClickListenerImpl sends clicks on ivMenu and tvLearn to the
 * activity's onClick. setContactManagement sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears both under the lock, then builds or reuses the listener and
 * attaches it to the two views. A null activity attaches null and removes their handlers.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class ActivityContactManagerMentLayoutBindingImpl extends ActivityContactManagerMentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are found by id; slots 1 and 2, the two clickable views, have no entry and
        // are found by their tags; slot 0 is the root.
        sViewsWithIds.put(R.id.rlTopLayout, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.srl, 6);
        sViewsWithIds.put(R.id.rvManagement, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private OnClickListenerImpl mContactManagementOnClickAndroidViewViewOnClickListener;

    public ActivityContactManagerMentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slots 0 through 7 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityContactManagerMentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Tags used to locate these views are cleared after mapping.
        this.ivMenu.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLearn.setTag(null);
        setRootTag(root);
        // Forces a first pass so both clickable views get their listener, null until an activity
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; dropping a pending 0x1 is harmless since the 0x3
                // mask covers both bits.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 9 is accepted; other ids return false.
        if (9 == variableId) {
            setContactManagement((com.solbeto.aiyanote.activity.team.ContactManagementActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactManagement(@Nullable com.solbeto.aiyanote.activity.team.ContactManagementActivity ContactManagement) {
        this.mContactManagement = ContactManagement;
        synchronized(this) {
            // Example: flags 0 become 0x1, and 0x1 & 0x3 is nonzero, so the next pass re-attaches
            // the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a bit set by a concurrent setter
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl contactManagementOnClickAndroidViewViewOnClickListener = null;
        com.solbeto.aiyanote.activity.team.ContactManagementActivity contactManagement = mContactManagement;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity the local stays null and both views lose their handler
                // below.
                if (contactManagement != null) {
                    // read ContactManagement::onClick
                    contactManagementOnClickAndroidViewViewOnClickListener = (((mContactManagementOnClickAndroidViewViewOnClickListener == null) ? (mContactManagementOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mContactManagementOnClickAndroidViewViewOnClickListener).setValue(contactManagement));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one listener object, so the activity tells them apart by the
            // clicked view it receives.
            this.ivMenu.setOnClickListener(contactManagementOnClickAndroidViewViewOnClickListener);
            this.tvLearn.setOnClickListener(contactManagementOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.activity.team.ContactManagementActivity value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.team.ContactManagementActivity value) {
            this.value = value;
            // Null for a null activity, so the caller removes the handler instead of keeping an
            // empty listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
