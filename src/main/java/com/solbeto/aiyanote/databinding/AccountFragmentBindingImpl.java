/*
 * Concrete binding for account_fragment. It locates every view of the layout once, exposes them
 * through the parent's fields, and attaches two kinds of click listener that forward to the
 * AccountFragment held in mAccount. Changes are tracked in mDirtyFlags under the object's lock.
 * setAccount and invalidateAll set bits and request a rebind, and executeBindings later snapshots
 * and clears those bits before reassigning listeners. Listener objects are cached in fields and
 * only retargeted, so repeated rebinds do not allocate new ones.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class AccountFragmentBindingImpl extends AccountFragmentBinding  {

    /**
     * The layout has no included layouts, so there is no include map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array. Slots 24
     * to 41 come from this map; slot 0 is the root and slots 1 to 23 are views found by their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 24);
        sViewsWithIds.put(R.id.tvUserStatus, 25);
        sViewsWithIds.put(R.id.ibAccount, 26);
        sViewsWithIds.put(R.id.tvPhone, 27);
        sViewsWithIds.put(R.id.LoginGroup, 28);
        sViewsWithIds.put(R.id.UnLoginGroup, 29);
        sViewsWithIds.put(R.id.tvGoLogin, 30);
        sViewsWithIds.put(R.id.tvGoLoginNote, 31);
        sViewsWithIds.put(R.id.clVipDetails, 32);
        sViewsWithIds.put(R.id.ivVipIcon, 33);
        sViewsWithIds.put(R.id.tvVipQuanYi, 34);
        sViewsWithIds.put(R.id.tvVipShuoMing, 35);
        sViewsWithIds.put(R.id.clManage, 36);
        sViewsWithIds.put(R.id.clContent1, 37);
        sViewsWithIds.put(R.id.tvNotificationCenter, 38);
        sViewsWithIds.put(R.id.clContent2, 39);
        sViewsWithIds.put(R.id.llBottmlayout, 40);
        sViewsWithIds.put(R.id.vMask, 41);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mAccountOnClickAndroidViewViewOnClickListener;
    /**
     * Both cached listeners are created on the first bind with a non-null fragment and reused on
     * later binds.
     */
    @Nullable
    private OnClickListenerImpl1 mAccountSwitchFragmentAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Scans the view tree into a 42-slot array, indices 0 to 41, before the private constructor
     * casts each slot to its field.
     */
    public AccountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * The cast arguments must follow the parent constructor's parameter order exactly. Shifting
     * one slot would put a view in the wrong field or throw ClassCastException.
     */
    private AccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.constraintlayout.widget.Group) bindings[29]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[41]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // which leaves the tags free for other use.
        this.btVipDetails.setTag(null);
        this.clTopLayout.setTag(null);
        this.llNotificationCenter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAccount.setTag(null);
        this.tvCommNote.setTag(null);
        this.tvContactManagement.setTag(null);
        this.tvFeatureManagement.setTag(null);
        this.tvJionTeam.setTag(null);
        this.tvLianXiWoMen.setTag(null);
        this.tvLoginManage.setTag(null);
        this.tvLoginOut.setTag(null);
        this.tvRecycleBin.setTag(null);
        this.tvRemindNote.setTag(null);
        this.tvSetting.setTag(null);
        this.tvShareManagement.setTag(null);
        this.tvShiYongBangZhu.setTag(null);
        this.tvShouNaXiang.setTag(null);
        this.tvTimeLineNote.setTag(null);
        this.tvToDoNote.setTag(null);
        this.tvUserName.setTag(null);
        this.tvWidgets.setTag(null);
        this.tvXiaZai.setTag(null);
        this.tvZhangHaoGuanLi.setTag(null);
        // Tags the root with this binding so a later bind call on the same view can return it,
        // then forces a first bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2. executeBindings tests the mask 0x3, so a full refresh reapplies listeners
     * just as a changed account does.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true while any bit is set. The initial all-ones value keeps it true until the first
     * executeBindings runs.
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
     * Only id 1 is accepted, the same id setAccount passes to notifyPropertyChanged. A value that
     * is not an AccountFragment throws ClassCastException, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setAccount((com.solbeto.aiyanote.fragment.AccountFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAccount(@Nullable com.solbeto.aiyanote.fragment.AccountFragment Account) {
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is nothing to
     * react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags inside the lock. A setAccount that arrives during binding then
     * sets a fresh bit and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener accountOnClickAndroidViewViewOnClickListener = null;
        com.solbeto.aiyanote.fragment.AccountFragment account = mAccount;
        android.view.View.OnClickListener accountSwitchFragmentAndroidViewViewOnClickListener = null;

        // Example: after setAccount(fragment), dirtyFlags is 0x1, 0x1 & 0x3 is nonzero, and both
        // cached listeners are pointed at fragment. With a null fragment both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (account != null) {
                    accountOnClickAndroidViewViewOnClickListener = (((mAccountOnClickAndroidViewViewOnClickListener == null) ? (mAccountOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAccountOnClickAndroidViewViewOnClickListener).setValue(account));
                    accountSwitchFragmentAndroidViewViewOnClickListener = (((mAccountSwitchFragmentAndroidViewViewOnClickListener == null) ? (mAccountSwitchFragmentAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mAccountSwitchFragmentAndroidViewViewOnClickListener).setValue(account));
                }
        }
        // Runs whenever either bit is set, so a null fragment removes all these click listeners.
        // tvAccount, tvCommNote, tvRemindNote, tvTimeLineNote and tvToDoNote route to
        // SwitchFragment; every other view here routes to onClick.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btVipDetails.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.clTopLayout.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.llNotificationCenter.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvAccount.setOnClickListener(accountSwitchFragmentAndroidViewViewOnClickListener);
            this.tvCommNote.setOnClickListener(accountSwitchFragmentAndroidViewViewOnClickListener);
            this.tvContactManagement.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvFeatureManagement.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvJionTeam.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvLianXiWoMen.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvLoginManage.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvLoginOut.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvRecycleBin.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvRemindNote.setOnClickListener(accountSwitchFragmentAndroidViewViewOnClickListener);
            this.tvSetting.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvShareManagement.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvShiYongBangZhu.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvShouNaXiang.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvTimeLineNote.setOnClickListener(accountSwitchFragmentAndroidViewViewOnClickListener);
            this.tvToDoNote.setOnClickListener(accountSwitchFragmentAndroidViewViewOnClickListener);
            this.tvUserName.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvWidgets.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvXiaZai.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
            this.tvZhangHaoGuanLi.setOnClickListener(accountOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Forwards each click on its views to AccountFragment.onClick, passing the clicked view.
         */
        private com.solbeto.aiyanote.fragment.AccountFragment value;
        /**
         * Returns null for a null fragment, so the caller installs no listener rather than one
         * whose click would dereference null.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.AccountFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onClick(arg0); 
        }
    }
    /**
     * Same retargetable pattern as OnClickListenerImpl, but clicks go to
     * AccountFragment.SwitchFragment.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.AccountFragment value;
        public OnClickListenerImpl1 setValue(com.solbeto.aiyanote.fragment.AccountFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.SwitchFragment(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): null
    flag mapping end*/
}
