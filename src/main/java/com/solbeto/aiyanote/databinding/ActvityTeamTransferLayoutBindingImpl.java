/*
 * Locates the team transfer layout's views once at construction, keeps the TeamTransferActivity
 * variable and wires both ivBack and ivConfirm to that activity's onClick. Pending work is kept in
 * mDirtyFlags, a bit set guarded by synchronized(this). setTeam and invalidateAll set bits and
 * request a rebind; executeBindings later takes and clears those bits and applies the listener.
 * Because the listener changes only in executeBindings, a new team takes effect only after the
 * pending rebind runs.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class ActvityTeamTransferLayoutBindingImpl extends ActvityTeamTransferLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; ivBack and ivConfirm (slots 1 and 2) are
        // not listed, because they are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTop, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.srRefresh, 6);
        sViewsWithIds.put(R.id.rvRecycle, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mTeamOnClickListener;

    public ActvityTeamTransferLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy and fills 8 slots: slot 0 holds the root, slots 1
        // and 2 hold the tagged image views, and slots 3 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActvityTeamTransferLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solbeto.aiyanote.view.ClearEditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // These tags only served to find the views during mapBindings, so they are removed once
        // mapping is done.
        this.ivBack.setTag(null);
        this.ivConfirm.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Forces a first bind, so both buttons get their listener state set even if setTeam is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-bind flag; it lets executeBindings pass its (dirtyFlags &
                // 0x3) check while team is still null.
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
        // Any id other than the team variable returns false, so the caller knows the value was not
        // taken; under the team id, a value of another type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 39 is the id of the "team" variable
        if (39 == variableId) {
            setTeam((com.solbeto.aiyanote.activity.team.TeamTransferActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTeam(@Nullable com.solbeto.aiyanote.activity.team.TeamTransferActivity Team) {
        this.mTeam = Team;
        synchronized(this) {
            // Flag 0x1 marks team as changed; notifyPropertyChanged informs observers of this
            // binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
            // Flags are copied and cleared under the lock, so a setTeam arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl teamOnClickListener = null;
        com.solbeto.aiyanote.activity.team.TeamTransferActivity team = mTeam;

        if ((dirtyFlags & 0x3L) != 0) {
            // A single OnClickListenerImpl is reused across binds, and setValue swaps in the
            // current team; when team is null the local stays null and both buttons lose their
            // listeners.
            if (team != null) {
                // read team::onClick
                teamOnClickListener = (((mTeamOnClickListener == null) ? (mTeamOnClickListener = new OnClickListenerImpl()) : mTeamOnClickListener).setValue(team));
            }
            // Both buttons share one listener, so TeamTransferActivity.onClick must tell them
            // apart by the view it receives.
            this.ivBack.setOnClickListener(teamOnClickListener);
            this.ivConfirm.setOnClickListener(teamOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.activity.team.TeamTransferActivity value;
        /**
         * Returns null instead of this for a null value, which lets executeBindings clear the
         * listener rather than install one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.team.TeamTransferActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whichever activity was last passed to setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): null
        flag mapping end*/
}
