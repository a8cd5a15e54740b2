/*
 * Wires the timeline screen's views to a TimeLineFragment so that sixteen views forward their
 * clicks to that fragment's onClick. The constructor collects the inflated views into a 46-slot
 * array, passes them to the parent class in its parameter order, clears their tags and requests a
 * first bind. setTimeLine stores the fragment, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the instance lock and installs one
 * shared listener on all sixteen views, or null when no fragment is set. Every read and write of
 * mDirtyFlags is synchronized on this.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class TimelineFragmentBindingImpl extends TimelineFragmentBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view resource id to its slot in the bindings array. Slots 17 to 45 are views
        // found by id only. Slots 0 to 16 are not listed; the constructor clears their tags after
        // lookup. Two views must never share a slot, or one cast in the constructor fails.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTop, 17);
        sViewsWithIds.put(R.id.llSearch, 18);
        sViewsWithIds.put(R.id.etKeyWord, 19);
        sViewsWithIds.put(R.id.llLongChose, 20);
        sViewsWithIds.put(R.id.tvChoseNum, 21);
        sViewsWithIds.put(R.id.rlMainLayout, 22);
        sViewsWithIds.put(R.id.rlNote, 23);
        sViewsWithIds.put(R.id.target, 24);
        sViewsWithIds.put(R.id.rlUnLogin, 25);
        sViewsWithIds.put(R.id.tvStatus, 26);
        sViewsWithIds.put(R.id.refreshLayout, 27);
        sViewsWithIds.put(R.id.recyclerview, 28);
        sViewsWithIds.put(R.id.title_layout, 29);
        sViewsWithIds.put(R.id.titleRecycleView, 30);
        sViewsWithIds.put(R.id.tvTitleText, 31);
        sViewsWithIds.put(R.id.Timeline, 32);
        sViewsWithIds.put(R.id.lock, 33);
        sViewsWithIds.put(R.id.newRecyclerview, 34);
        sViewsWithIds.put(R.id.none, 35);
        sViewsWithIds.put(R.id.add, 36);
        sViewsWithIds.put(R.id.barr, 37);
        sViewsWithIds.put(R.id.llBottmlayout, 38);
        sViewsWithIds.put(R.id.tvCommNote, 39);
        sViewsWithIds.put(R.id.tvToDoNote, 40);
        sViewsWithIds.put(R.id.tvRemindNote, 41);
        sViewsWithIds.put(R.id.tvTimeLineNote, 42);
        sViewsWithIds.put(R.id.tvAccount, 43);
        sViewsWithIds.put(R.id.trb, 44);
        sViewsWithIds.put(R.id.vMask, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mTimeLineOnClickAndroidViewViewOnClickListener;

    public TimelineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 must be one more than the highest slot used (45 in the id table). A smaller count
        // would leave no room for the last views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private TimelineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot and cast must match the parent constructor's parameter order.
        // Passing 0 as the local field count means no observable fields are tracked, which agrees
        // with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[36]
            , (androidx.constraintlayout.widget.Barrier) bindings[37]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (eightbitlab.com.blurview.BlurTarget) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[45]
            );
        // Resets the tags that marked these views during lookup, so each of them ends with a null
        // tag.
        this.Delete.setTag(null);
        this.Topping.setTag(null);
        this.ibMenu.setTag(null);
        this.ibNoteAdd.setTag(null);
        this.ibSearch.setTag(null);
        this.ivAddClass.setTag(null);
        // The root ConstraintLayout is kept privately and is not given to the parent. Only its tag
        // is reset here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreChoseLayout.setTag(null);
        this.newRecyclerviewLayout.setTag(null);
        this.setPrivate.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCancl.setTag(null);
        this.tvLongChoseCancel.setTag(null);
        this.tvMoveTo.setTag(null);
        this.tvNoteMenu.setTag(null);
        this.tvStausDelete.setTag(null);
        this.tvYinCang.setTag(null);
        // setRootTag links this binding to the root view, so a later bind on that view can find
        // it.
        setRootTag(root);
        // Must come last, after every field is assigned, because the bind it schedules reads those
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (43 == variableId) {
            setTimeLine((com.solbeto.aiyanote.fragment.timeline.TimeLineFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeLine(@Nullable com.solbeto.aiyanote.fragment.timeline.TimeLineFragment TimeLine) {
        this.mTimeLine = TimeLine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.fragment.timeline.TimeLineFragment timeLine = mTimeLine;
        OnClickListenerImpl timeLineOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (timeLine != null) {
                    // A single OnClickListenerImpl is created on first use and reused. setValue
                    // repoints it at the current fragment, so views that already hold it start
                    // forwarding to the new fragment. Because timeLine is non-null here, setValue
                    // returns the listener itself.
                    timeLineOnClickAndroidViewViewOnClickListener = (((mTimeLineOnClickAndroidViewViewOnClickListener == null) ? (mTimeLineOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mTimeLineOnClickAndroidViewViewOnClickListener).setValue(timeLine));
                }
        }
        // Runs even when the listener is null, so clearing the fragment also removes every earlier
        // click handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.Delete.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.Topping.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.ibMenu.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.ibNoteAdd.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.ibSearch.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.ivAddClass.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.moreChoseLayout.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.newRecyclerviewLayout.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.setPrivate.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.tvMoveTo.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
            this.tvYinCang.setOnClickListener(timeLineOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeLine
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that receives the clicks. It is replaced on each setValue call.
         */
        private com.solbeto.aiyanote.fragment.timeline.TimeLineFragment value;
        /**
         * Returns null for a null fragment, so the result can be handed straight to
         * setOnClickListener to clear it.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.timeline.TimeLineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
