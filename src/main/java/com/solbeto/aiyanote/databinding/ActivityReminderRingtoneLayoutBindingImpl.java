/*
 * Concrete binding for the reminder ringtone layout. It resolves ten views into an array and
 * passes them to the base class. It tracks changes to the activity variable with dirty bits, and
 * on each rebind points the click listeners of eight views at the activity's onClick. setRingtones
 * and invalidateAll each set a bit and request a rebind. executeBindings clears the bits under the
 * instance lock and then installs one shared listener, or removes the listeners when the activity
 * is null.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class ActivityReminderRingtoneLayoutBindingImpl extends ActivityReminderRingtoneLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id, at slot 9. Slots 0 to 8 (the root, back image and seven
        // option texts) come from tags on those views, which is why the constructor clears the
        // tags on exactly those views.
        sViewsWithIds.put(R.id.tvTitle, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mRingtonesOnClickAndroidViewViewOnClickListener;

    public ActivityReminderRingtoneLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, one slot for each of the indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityReminderRingtoneLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, tvDaoZhang
        // is slot 3 while tvJingDian is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags on the views located by tag; the title keeps its tag because it was
        // found by id.
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDaoZhang.setTag(null);
        this.tvDingDing.setTag(null);
        this.tvJingDian.setTag(null);
        this.tvQiaoMen.setTag(null);
        this.tvShaoSheng.setTag(null);
        this.tvWanJu.setTag(null);
        this.tvXiaoXi.setTag(null);
        setRootTag(root);
        // Sets the dirty bits to 0x2, so the first executeBindings installs or clears the
        // listeners even with no variable set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending bit 0. Bit 1 still passes the 0x3
                // mask, so the listeners are rebound anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a set or invalidate until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32: id of the ringtones variable
        if (32 == variableId) {
            setRingtones((com.solbeto.aiyanote.activity.ReminderRingtoneActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRingtones(@Nullable com.solbeto.aiyanote.activity.ReminderRingtoneActivity Ringtones) {
        this.mRingtones = Ringtones;
        synchronized(this) {
            // Bit 0 marks the variable as changed, and property 32 is announced to registered
            // callbacks before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock lets a change made during binding set new
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl ringtonesOnClickAndroidViewViewOnClickListener = null;
        com.solbeto.aiyanote.activity.ReminderRingtoneActivity Ringtones = mRingtones;

        // For example, after setRingtones on a binding whose bits were 0, the bits are 0x1, and
        // 0x1 & 0x3 = 1 passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity the listener stays null, so the eight calls below remove
                // the existing click listeners.
                if (Ringtones != null) {
                    // read Ringtones::onClick
                    ringtonesOnClickAndroidViewViewOnClickListener = (((mRingtonesOnClickAndroidViewViewOnClickListener == null) ? (mRingtonesOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mRingtonesOnClickAndroidViewViewOnClickListener).setValue(Ringtones));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener is shared by eight views, so the activity's onClick must distinguish
            // them by the view argument.
            this.ivBack.setOnClickListener(ringtonesOnClickAndroidViewViewOnClickListener);
            this.tvDaoZhang.setOnClickListener(ringtonesOnClickAndroidViewViewOnClickListener);
            this.tvDingDing.setOnClickListener(ringtonesOnClickAndroidViewViewOnClickListener);
            this.tvJingDian.setOnClickListener(ringtonesOnClickAndroidViewViewOnClickListener);
            this.tvQiaoMen.setOnClickListener(ringtonesOnClickAndroidViewViewOnClickListener);
            this.tvShaoSheng.setOnClickListener(ringtonesOnClickAndroidViewViewOnClickListener);
            this.tvWanJu.setOnClickListener(ringtonesOnClickAndroidViewViewOnClickListener);
            this.tvXiaoXi.setOnClickListener(ringtonesOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.activity.ReminderRingtoneActivity value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.ReminderRingtoneActivity value) {
            this.value = value;
            // Returns null for a null value, so callers clear listeners instead of installing one
            // with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity last passed to setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
