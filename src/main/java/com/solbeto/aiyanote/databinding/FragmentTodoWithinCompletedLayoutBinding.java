/*
 * Abstract binding for the completed to-do fragment's layout. It holds final references to the
 * layout's views and the two bindable variables: a view model and the completed fragment. Its
 * static factories either inflate the layout or bind an existing view. The setters are abstract,
 * so a concrete subclass supplies the dirty-flag and rebind logic; the getters just return the
 * stored fields.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class FragmentTodoWithinCompletedLayoutBinding extends ViewDataBinding {

    /**
     * barr is a ConstraintLayout Barrier and is not a drawn view; it is held here only so code can
     * reach it.
     */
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

    /**
     * target and trb are the layout's blur target and blur view, typed to the blurview library and
     * a project view class.
     */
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
    @Bindable
    protected com.solbeto.aiyanote.fragment.todo.ToDoWithinCompletedFragment mCompletedToDo;

    protected FragmentTodoWithinCompletedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.Barrier barr, androidx.constraintlayout.widget.ConstraintLayout clRootLayout,
        android.widget.ImageButton ibMenu, android.widget.ImageButton ibSkin,
        android.widget.LinearLayout llBottmlayout, android.widget.LinearLayout llLongChose,
        android.widget.LinearLayout llMoreChose, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
        android.widget.RelativeLayout rlMainLayout, android.widget.RelativeLayout rlUnLogin,
        androidx.recyclerview.widget.RecyclerView rvNotes, eightbitlab.com.blurview.BlurTarget target,
        com.solbeto.aiyanote.view.TeamRoleBlurView trb, android.widget.TextView tvAccount,
        android.widget.TextView tvCancl, android.widget.TextView tvChangeToDoType, android.widget.TextView tvChoseNum,
        android.widget.TextView tvCommNote, android.widget.TextView tvDelete, android.widget.TextView tvFangQi,
        android.widget.TextView tvLongChoseCancel, android.widget.TextView tvNoteMenu,
        android.widget.TextView tvRemindNote, android.widget.TextView tvStatus, android.widget.TextView tvStausDelete,
        android.widget.TextView tvTimeLineNote, android.widget.TextView tvToDoNote, android.view.View vMask) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for later
        // registrations.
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
     * Setting the view model is left to the subclass, so that it can mark the binding dirty and
     * request a rebind.
     */
    public abstract void setToDayViewMode(@Nullable com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel ToDayViewMode);
    @Nullable
    public com.solbeto.aiyanote.viewmodel.ToDoWithToDayViewModel getToDayViewMode() {
        return mToDayViewMode;
    }

    public abstract void setCompletedToDo(@Nullable com.solbeto.aiyanote.fragment.todo.ToDoWithinCompletedFragment CompletedToDo);
    @Nullable
    public com.solbeto.aiyanote.fragment.todo.ToDoWithinCompletedFragment getCompletedToDo() {
        return mCompletedToDo;
    }

    @NonNull
    public static FragmentTodoWithinCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default DataBindingComponent is used; attachToRoot follows LayoutInflater rules,
        // attaching to root only when it is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTodoWithinCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_todo_within_completed_layout and returns the
        // binding created for its root.
        return ViewDataBinding.<FragmentTodoWithinCompletedLayoutBinding>inflateInternal(inflater, R.layout.fragment_todo_within_completed_layout, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTodoWithinCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the layout is inflated detached, using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTodoWithinCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false means the caller must add the returned root view to
        // a hierarchy itself.
        return ViewDataBinding.<FragmentTodoWithinCompletedLayoutBinding>inflateInternal(inflater, R.layout.fragment_todo_within_completed_layout, null, false, component);
    }
    public static FragmentTodoWithinCompletedLayoutBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTodoWithinCompletedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the binding created matches this layout; the result is cast
        // to this abstract type.
        return (FragmentTodoWithinCompletedLayoutBinding)bind(component, view, R.layout.fragment_todo_within_completed_layout);
    }
}
