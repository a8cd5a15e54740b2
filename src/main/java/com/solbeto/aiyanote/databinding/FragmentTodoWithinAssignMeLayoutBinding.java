package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.todo.ToDoWithinAssignMeFragment;
import com.solbeto.aiyanote.view.TeamRoleBlurView;
import com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import eightbitlab.com.blurview.BlurTarget;

public abstract class FragmentTodoWithinAssignMeLayoutBinding extends ViewDataBinding {
    /**
     * Every view field is final and non-null and is assigned once in the constructor, so callers
     * can read any of them right after inflation.
     */
    @NonNull
    public final Barrier barr;
    @NonNull
    public final ConstraintLayout clRootLayout;
    @NonNull
    public final ImageButton ibMenu;
    @NonNull
    public final ImageButton ibSkin;
    @NonNull
    public final LinearLayout llBottmlayout;
    @NonNull
    public final LinearLayout llLongChose;
    @NonNull
    public final LinearLayout llMoreChose;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlMainLayout;
    @NonNull
    public final RelativeLayout rlUnLogin;
    @NonNull
    public final RecyclerView rvNotes;
    @NonNull
    public final BlurTarget target;
    @NonNull
    public final TeamRoleBlurView trb;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvCancl;
    @NonNull
    public final TextView tvChangeToDoType;
    @NonNull
    public final TextView tvChoseNum;
    @NonNull
    public final TextView tvCommNote;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvFangQi;
    @NonNull
    public final TextView tvLongChoseCancel;
    @NonNull
    public final TextView tvNoteMenu;
    @NonNull
    public final TextView tvRemindNote;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvStausDelete;
    @NonNull
    public final TextView tvTimeLineNote;
    @NonNull
    public final TextView tvToDoNote;
    @NonNull
    public final View vMask;
    /**
     * Both bindable fields are protected so that subclass setters can write them; the getters
     * below only return them.
     */
    @Bindable
    protected ToDoWithToDayViewModel mToDayViewMode;
    @Bindable
    protected ToDoWithinAssignMeFragment mAssignMeToDo;

    /**
     * Views must be passed in exactly this parameter order. Many share a type such as TextView, so
     * two swapped arguments still compile but bind the wrong views.
     */
    protected FragmentTodoWithinAssignMeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barr, ConstraintLayout clRootLayout, ImageButton ibMenu, ImageButton ibSkin, LinearLayout llBottmlayout, LinearLayout llLongChose, LinearLayout llMoreChose, SmartRefreshLayout refreshLayout, RelativeLayout rlMainLayout, RelativeLayout rlUnLogin, RecyclerView rvNotes, BlurTarget target, TeamRoleBlurView trb, TextView tvAccount, TextView tvCancl, TextView tvChangeToDoType, TextView tvChoseNum, TextView tvCommNote, TextView tvDelete, TextView tvFangQi, TextView tvLongChoseCancel, TextView tvNoteMenu, TextView tvRemindNote, TextView tvStatus, TextView tvStausDelete, TextView tvTimeLineNote, TextView tvToDoNote, View vMask) {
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
     * Implemented by a subclass; whatever it stores in mToDayViewMode is what getToDayViewMode
     * returns.
     */
    public abstract void setToDayViewMode(@Nullable ToDoWithToDayViewModel ToDayViewMode);

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public ToDoWithToDayViewModel getToDayViewMode() {
        return mToDayViewMode;
    }

    public abstract void setAssignMeToDo(@Nullable ToDoWithinAssignMeFragment AssignMeToDo);

    /**
     * Returns null until a fragment has been set.
     */
    @Nullable
    public ToDoWithinAssignMeFragment getAssignMeToDo() {
        return mAssignMeToDo;
    }

    /**
     * Attaches to root only when attachToRoot is true, and uses the default binding component.
     */
    @NonNull
    public static FragmentTodoWithinAssignMeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is handed straight to inflateInternal; the cast holds because the layout
     * resource is fixed.
     */
    @NonNull
    @Deprecated
    public static FragmentTodoWithinAssignMeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentTodoWithinAssignMeLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_todo_within_assign_me_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static FragmentTodoWithinAssignMeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTodoWithinAssignMeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentTodoWithinAssignMeLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_todo_within_assign_me_layout, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static FragmentTodoWithinAssignMeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTodoWithinAssignMeLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentTodoWithinAssignMeLayoutBinding)bind(bindingComponent, view, R.layout.fragment_todo_within_assign_me_layout);
    }
}
