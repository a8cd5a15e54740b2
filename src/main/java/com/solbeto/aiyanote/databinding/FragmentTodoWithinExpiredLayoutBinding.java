package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.solbeto.aiyanote.R;

public abstract class FragmentTodoWithinExpiredLayoutBinding extends androidx.databinding.ViewDataBinding {


    @NonNull
    public final androidx.constraintlayout.widget.Barrier barr;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRootLayout;
    @NonNull
    public final android.widget.ImageButton ibMenu;
    @NonNull
    public final android.widget.ImageButton ibSkin;
    @NonNull
    public final android.widget.LinearLayout llBottmlayout;
    @NonNull
    public final android.widget.LinearLayout llLongChose;
    @NonNull
    public final android.widget.LinearLayout llMoreChose;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout rlMainLayout;
    @NonNull
    public final android.widget.RelativeLayout rlUnLogin;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvNotes;
    @NonNull
    public final eightbitlab.com.blurview.BlurTarget target;
    @NonNull
    public final com.solbeto.aiyanote.view.TeamRoleBlurView trb;
    @NonNull
    public final android.widget.TextView tvAccount;
    @NonNull
    public final android.widget.TextView tvCancl;
    @NonNull
    public final android.widget.TextView tvChangeToDoType;
    @NonNull
    public final android.widget.TextView tvChoseNum;
    @NonNull
    public final android.widget.TextView tvCommNote;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvFangQi;
    @NonNull
    public final android.widget.TextView tvLongChoseCancel;
    @NonNull
    public final android.widget.TextView tvNoteMenu;
    @NonNull
    public final android.widget.TextView tvRemindNote;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvStausDelete;
    @NonNull
    public final android.widget.TextView tvTimeLineNote;
    @NonNull
    public final android.widget.TextView tvToDoNote;
    @NonNull
    public final android.view.View vMask;
    @Bindable
    protected com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel mToDayViewMode;
    /**
     * Stored by the subclass's setExpiredToDo and returned by getExpiredToDo.
     */
    @Bindable
    protected com.solbeto.aiyanote.fragment.todo.ToDoWithinExpiredFragment mExpiredToDo;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; each view argument is
     * stored as given in the field of the same name.
     */
    protected FragmentTodoWithinExpiredLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barr
        , androidx.constraintlayout.widget.ConstraintLayout clRootLayout
        , android.widget.ImageButton ibMenu
        , android.widget.ImageButton ibSkin
        , android.widget.LinearLayout llBottmlayout
        , android.widget.LinearLayout llLongChose
        , android.widget.LinearLayout llMoreChose
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.RelativeLayout rlMainLayout
        , android.widget.RelativeLayout rlUnLogin
        , androidx.recyclerview.widget.RecyclerView rvNotes
        , eightbitlab.com.blurview.BlurTarget target
        , com.solbeto.aiyanote.view.TeamRoleBlurView trb
        , android.widget.TextView tvAccount
        , android.widget.TextView tvCancl
        , android.widget.TextView tvChangeToDoType
        , android.widget.TextView tvChoseNum
        , android.widget.TextView tvCommNote
        , android.widget.TextView tvDelete
        , android.widget.TextView tvFangQi
        , android.widget.TextView tvLongChoseCancel
        , android.widget.TextView tvNoteMenu
        , android.widget.TextView tvRemindNote
        , android.widget.TextView tvStatus
        , android.widget.TextView tvStausDelete
        , android.widget.TextView tvTimeLineNote
        , android.widget.TextView tvToDoNote
        , android.view.View vMask
    ) {
        // The superclass constructor runs first with the component, root and field count, before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.barr = barr;
        this.clRootLayout = clRootLayout;
        this.ibMenu = ibMenu;
        this.ibSkin = ibSkin;
        this.llBottmlayout = llBottmlayout;
        this.llLongChose = llLongChose;
        this.llMoreChose = llMoreChose;
        this.refreshLayout = refreshLayout;
        this.rlMainLayout = rlMainLayout;
        this.rlUnLogin = rlUnLogin;
        this.rvNotes = rvNotes;
        this.target = target;
        this.trb = trb;
        this.tvAccount = tvAccount;
        this.tvCancl = tvCancl;
        this.tvChangeToDoType = tvChangeToDoType;
        this.tvChoseNum = tvChoseNum;
        this.tvCommNote = tvCommNote;
        this.tvDelete = tvDelete;
        this.tvFangQi = tvFangQi;
        this.tvLongChoseCancel = tvLongChoseCancel;
        this.tvNoteMenu = tvNoteMenu;
        this.tvRemindNote = tvRemindNote;
        this.tvStatus = tvStatus;
        this.tvStausDelete = tvStausDelete;
        this.tvTimeLineNote = tvTimeLineNote;
        this.tvToDoNote = tvToDoNote;
        this.vMask = vMask;
    }

    /**
     * Implemented by a subclass, which stores the value and schedules a rebind; the getter below
     * returns whatever was last stored.
     */
    public abstract void setToDayViewMode(@Nullable com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel ToDayViewMode);
    @Nullable
    public com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel getToDayViewMode() {
        return mToDayViewMode;
    }

    /**
     * Same contract for the fragment variable as setToDayViewMode has for the view model.
     */
    public abstract void setExpiredToDo(@Nullable com.solbeto.aiyanote.fragment.todo.ToDoWithinExpiredFragment ExpiredToDo);
    @Nullable
    public com.solbeto.aiyanote.fragment.todo.ToDoWithinExpiredFragment getExpiredToDo() {
        return mExpiredToDo;
    }

    /**
     * Uses the default component; root supplies layout parameters, and attachToRoot decides
     * whether the inflated view is added to it.
     */
    @NonNull
    public static FragmentTodoWithinExpiredLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTodoWithinExpiredLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if inflateInternal returns a binding for this layout resource.
        return (FragmentTodoWithinExpiredLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_todo_within_expired_layout, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the view gets no layout parameters from a parent and is not
     * attached.
     */
    @NonNull
    public static FragmentTodoWithinExpiredLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTodoWithinExpiredLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, which matches the no-parent overload above.
        return (FragmentTodoWithinExpiredLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_todo_within_expired_layout, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static FragmentTodoWithinExpiredLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTodoWithinExpiredLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds against R.layout.fragment_todo_within_expired_layout and casts the result, which
        // fits only a view inflated from that layout.
        return (FragmentTodoWithinExpiredLayoutBinding)bind(component, view, R.layout.fragment_todo_within_expired_layout);
    }
}
