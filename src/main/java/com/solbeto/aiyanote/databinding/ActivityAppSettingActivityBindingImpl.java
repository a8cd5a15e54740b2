/*
 * Concrete binding for the app-settings screen: it locates all 53 views of the layout in one pass,
 * stores them through the base constructor, and wires a single shared click listener that forwards
 * every click on 21 of the views to the settings activity. State changes are tracked in a `long`
 * bit mask: bit `0x1` means the activity variable changed and bit `0x2` means everything must be
 * rebound. `setSetting` and `invalidateAll` set bits and request a rebind; `executeBindings` later
 * consumes the bits under a lock and reapplies listeners. Only the activity variable is observed,
 * so field-change notifications never cause work.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class ActivityAppSettingActivityBindingImpl extends ActivityAppSettingActivityBinding  {

    /**
     * `null` because this layout includes no other binding layouts, so `mapBindings` has nothing
     * nested to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that take no binding expression to their slots in the bindings
     * array; these use indices 22 to 52, after the 22 tagged views in slots 0 to 21.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 22);
        sViewsWithIds.put(R.id.rlNoteLayout, 23);
        sViewsWithIds.put(R.id.sbNoteSwitch, 24);
        sViewsWithIds.put(R.id.sbNinghtFollowSystem, 25);
        sViewsWithIds.put(R.id.rlNightLayout, 26);
        sViewsWithIds.put(R.id.sbNight, 27);
        sViewsWithIds.put(R.id.tvWenzi, 28);
        sViewsWithIds.put(R.id.tvReminderRing, 29);
        sViewsWithIds.put(R.id.sbToDoSound, 30);
        sViewsWithIds.put(R.id.sbToDoShowNum, 31);
        sViewsWithIds.put(R.id.rlSortLayout, 32);
        sViewsWithIds.put(R.id.sbSort, 33);
        sViewsWithIds.put(R.id.tvAddShowUnDayClickLayout, 34);
        sViewsWithIds.put(R.id.sbShowUnDayClick, 35);
        sViewsWithIds.put(R.id.sbToDoShowCreate, 36);
        sViewsWithIds.put(R.id.rlAddShowTimeLayout, 37);
        sViewsWithIds.put(R.id.sbDoShowTime, 38);
        sViewsWithIds.put(R.id.rlAddShowDoneTimeLayout, 39);
        sViewsWithIds.put(R.id.sbShowDoTime, 40);
        sViewsWithIds.put(R.id.rlHideBox, 41);
        sViewsWithIds.put(R.id.sbHideBox, 42);
        sViewsWithIds.put(R.id.rlWidgetShowDone, 43);
        sViewsWithIds.put(R.id.sbWidgetShowDone, 44);
        sViewsWithIds.put(R.id.rlAssignDoneTodoShow, 45);
        sViewsWithIds.put(R.id.sbAssignDoneTodoShow, 46);
        sViewsWithIds.put(R.id.sbTeamNotice, 47);
        sViewsWithIds.put(R.id.sbTeamMoveNotice, 48);
        sViewsWithIds.put(R.id.sbMsgCrewUpdate, 49);
        sViewsWithIds.put(R.id.sbMsgTransferTeam, 50);
        sViewsWithIds.put(R.id.sbMsgCrewLeave, 51);
        sViewsWithIds.put(R.id.sbTeamDeleteNotice, 52);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mSettingOnClickAndroidViewViewOnClickListener;

    /**
     * `mapBindings` walks the view tree once and fills a 53-slot array: tagged views by their tag
     * index and id-only views by the table above, then the private constructor unpacks it.
     */
    public ActivityAppSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast pulls a view from its slot; for example `bindings[1]` becomes `ivBack` and
     * `bindings[34]` becomes `tvAddShowUnDayClickLayout`, matching the base constructor's
     * parameter order.
     */
    private ActivityAppSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[43]
            , (com.suke.widget.SwitchButton) bindings[46]
            , (com.suke.widget.SwitchButton) bindings[38]
            , (com.suke.widget.SwitchButton) bindings[42]
            , (com.suke.widget.SwitchButton) bindings[51]
            , (com.suke.widget.SwitchButton) bindings[49]
            , (com.suke.widget.SwitchButton) bindings[50]
            , (com.suke.widget.SwitchButton) bindings[27]
            , (com.suke.widget.SwitchButton) bindings[25]
            , (com.suke.widget.SwitchButton) bindings[24]
            , (com.suke.widget.SwitchButton) bindings[40]
            , (com.suke.widget.SwitchButton) bindings[35]
            , (com.suke.widget.SwitchButton) bindings[33]
            , (com.suke.widget.SwitchButton) bindings[52]
            , (com.suke.widget.SwitchButton) bindings[48]
            , (com.suke.widget.SwitchButton) bindings[47]
            , (com.suke.widget.SwitchButton) bindings[36]
            , (com.suke.widget.SwitchButton) bindings[31]
            , (com.suke.widget.SwitchButton) bindings[30]
            , (com.suke.widget.SwitchButton) bindings[44]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tag that located each expression-bearing view, leaving view tags free for
        // other use; the 22 calls cover slots 0 to 21.
        this.ivBack.setTag(null);
        // Slot 0 is the layout root, kept privately because the base class declares no field for
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlReminderRingLayout.setTag(null);
        this.rlVibrationLayout.setTag(null);
        this.rlWenZi.setTag(null);
        this.tvAndroidHelp.setTag(null);
        this.tvAndroidtest.setTag(null);
        this.tvChangeRole.setTag(null);
        this.tvCreateChunk.setTag(null);
        this.tvDeleteImage.setTag(null);
        this.tvExportAll.setTag(null);
        this.tvFileStoragePermission.setTag(null);
        this.tvLoginManage.setTag(null);
        this.tvMaxShowLine.setTag(null);
        this.tvNoteDetailsSort.setTag(null);
        this.tvSync.setTag(null);
        this.tvSyncLog.setTag(null);
        this.tvSyncVersion.setTag(null);
        this.tvTabSort.setTag(null);
        this.tvTabSortRule.setTag(null);
        this.tvToDoSyncDetail.setTag(null);
        this.tvWriteSetting.setTag(null);
        // Tags the root so that a later static `bind` on the same view can find this binding
        // instead of creating a second one.
        setRootTag(root);
        // Forces a first pass of `executeBindings` even before `setSetting` is called; with a
        // `null` activity that pass sets every wired view's listener to `null`.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with `0x2`, which still passes the `0x3` check in
     * `executeBindings`; the field's initial all-ones value is overwritten here during
     * construction.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, i.e. between a `setSetting` or `invalidateAll` and the
     * next `executeBindings`.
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
     * Generic entry used by code that only knows variable ids; it returns false for any id other
     * than 34, so callers can tell whether this layout declares the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (34 == variableId) {
            setSetting((com.solbeto.aiyanote.activity.AppSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity before taking the lock, then raises bit `0x1`; notifying id 34 lets
     * observers of `getSetting` react, and the rebind request makes the new activity take effect
     * on the next frame.
     */
    public void setSetting(@Nullable com.solbeto.aiyanote.activity.AppSettingActivity Setting) {
        this.mSetting = Setting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Returns false for every call, since the binding tracks no observable fields (local field
     * count 0) and nothing else can mark it dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags inside one synchronized block, so a `setSetting` that arrives
     * while listeners are being applied sets a fresh bit and schedules another pass instead of
     * being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl settingOnClickAndroidViewViewOnClickListener = null;
        com.solbeto.aiyanote.activity.AppSettingActivity setting = mSetting;

        // Example: after `setSetting(activity)` the flags are `0x1`, and `0x1 & 0x3` is nonzero,
        // so the listener is built; after construction alone the flags are `0x2`, which also
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {
                // The single cached listener instance is reused on each pass and only its target
                // activity is swapped, so a new listener object is created at most once per
                // binding.
                if (setting != null) {
                    // read Setting::onClick
                    settingOnClickAndroidViewViewOnClickListener = (((mSettingOnClickAndroidViewViewOnClickListener == null) ? (mSettingOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSettingOnClickAndroidViewViewOnClickListener).setValue(setting));
                }
        }
        // Applies the same listener to all 21 clickable views; when the activity is `null` the
        // variable is still `null` here and every listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.rlReminderRingLayout.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.rlVibrationLayout.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.rlWenZi.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvAndroidHelp.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvAndroidtest.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvChangeRole.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvCreateChunk.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvDeleteImage.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvExportAll.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvFileStoragePermission.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvLoginManage.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvMaxShowLine.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvNoteDetailsSort.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvSync.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvSyncLog.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvSyncVersion.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvTabSort.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvTabSortRule.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvToDoSyncDetail.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
            this.tvWriteSetting.setOnClickListener(settingOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of every forwarded click; each rebind overwrites it, and all views share this one
         * listener instance, so they all see the change at once.
         */
        private com.solbeto.aiyanote.activity.AppSettingActivity value;
        /**
         * Returns `null` for a `null` activity so callers attach no listener at all, and `this`
         * otherwise so the call can be chained into an assignment.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.AppSettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view through unchanged, so the activity must tell the 21 views
            // apart by the view it receives.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
