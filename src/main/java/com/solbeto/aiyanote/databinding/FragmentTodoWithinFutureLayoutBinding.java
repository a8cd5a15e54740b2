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
import com.solbeto.aiyanote.fragment.todo.ToDoWithinFutureFragment;
import com.solbeto.aiyanote.view.TeamRoleBlurView;
import com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import eightbitlab.com.blurview.BlurTarget;

/**
 * Every view field is final and assigned once in the constructor, so these references stay fixed
 * for the binding's life; only the two protected variables change.
 */
public abstract class FragmentTodoWithinFutureLayoutBinding extends ViewDataBinding {

    /**
     * Marked NonNull, but the constructor stores each argument as given without checking, so
     * callers must supply every view.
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
     * Protected so a subclass setter can write it directly; it starts null and getToDayViewMode
     * returns it unchanged.
     */
    @Bindable
    protected ToDoWithToDayViewModel mToDayViewMode;

    /**
     * Read back through getFutureToDo; writing it is left to the abstract setFutureToDo.
     */
    @Bindable
    protected ToDoWithinFutureFragment mFutureToDo;

    protected FragmentTodoWithinFutureLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Barrier barr, ConstraintLayout clRootLayout,
        ImageButton ibMenu, ImageButton ibSkin, LinearLayout llBottmlayout,
        LinearLayout llLongChose, LinearLayout llMoreChose, SmartRefreshLayout refreshLayout,
        RelativeLayout rlMainLayout, RelativeLayout rlUnLogin, RecyclerView rvNotes,
        BlurTarget target, TeamRoleBlurView trb, TextView tvAccount, TextView tvCancl,
        TextView tvChangeToDoType, TextView tvChoseNum, TextView tvCommNote, TextView tvDelete,
        TextView tvFangQi, TextView tvLongChoseCancel, TextView tvNoteMenu, TextView tvRemindNote,
        TextView tvStatus, TextView tvStausDelete, TextView tvTimeLineNote, TextView tvToDoNote,
        View vMask) {
        // _localFieldCount goes to ViewDataBinding as the number of observable local fields a
        // subclass may register; the other arguments are copied one to one onto the view fields.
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
     * Abstract, so the handling of a new or null model comes entirely from the concrete binding.
     */
    public abstract void setToDayViewMode(@Nullable ToDoWithToDayViewModel toDayViewMode);

    @Nullable
    public ToDoWithToDayViewModel getToDayViewMode() {
        return mToDayViewMode;
    }

    public abstract void setFutureToDo(@Nullable ToDoWithinFutureFragment futureToDo);

    @Nullable
    public ToDoWithinFutureFragment getFutureToDo() {
        return mFutureToDo;
    }

    @NonNull
    public static FragmentTodoWithinFutureLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component; root supplies layout
        // parameters and becomes the parent when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTodoWithinFutureLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id and returns the result typed by the explicit type argument.
        return ViewDataBinding.<FragmentTodoWithinFutureLayoutBinding>inflateInternal(inflater, R.layout.fragment_todo_within_future_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTodoWithinFutureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTodoWithinFutureLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null root and false, so the returned root view is detached and the caller
        // places it.
        return ViewDataBinding.<FragmentTodoWithinFutureLayoutBinding>inflateInternal(inflater, R.layout.fragment_todo_within_future_layout, null, false, component);
    }

    public static FragmentTodoWithinFutureLayoutBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTodoWithinFutureLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Casts whatever ViewDataBinding.bind returns for this layout id to this type.
        return (FragmentTodoWithinFutureLayoutBinding)bind(component, view, R.layout.fragment_todo_within_future_layout);
    }
}
