/*
 * Holds typed references to the views of the standby fragment layout, among them three
 * RecyclerViews, a refresh layout, a search row, a multi-select row and a mask view. It also holds
 * one layout variable that points to a StandByFragment. The concrete subclass receives every view
 * through the protected constructor, in the exact parameter order, and must implement setTodo,
 * while getTodo returns the stored reference. Every static inflate and bind method resolves to
 * R.layout.standby_fragment through the data-binding library. The shorter overloads supply
 * DataBindingUtil's default component, and the deprecated ones take a caller-supplied component.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class StandbyFragmentBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView Delete;
    /**
     * Typed only as View, so it exposes no text or image methods.
     */
    public final android.view.View Timeline;
    public final android.widget.TextView Topping;
    public final android.widget.ImageView add;
    /**
     * A ConstraintLayout Barrier is a helper that other views are positioned against; it draws
     * nothing itself.
     */
    public final androidx.constraintlayout.widget.Barrier barr;
    /**
     * This is the only EditText among the bound views.
     */
    public final android.widget.EditText etKeyWord;
    public final android.widget.ImageButton ibMenu;
    public final android.widget.ImageButton ibNoteAdd;
    public final android.widget.ImageButton ibSearch;
    public final android.widget.ImageView ivAddClass;
    public final android.widget.LinearLayout llBottmlayout;
    public final android.widget.LinearLayout llLongChose;
    public final android.widget.LinearLayout llSearch;
    public final android.widget.RelativeLayout llTop;
    public final android.widget.TextView lock;
    public final android.widget.LinearLayout moreChoseLayout;
    /**
     * One of three RecyclerView fields, next to recyclerview and titleRecycleView, each bound to
     * its own view.
     */
    public final androidx.recyclerview.widget.RecyclerView newRecyclerview;
    public final android.widget.RelativeLayout newRecyclerviewLayout;
    public final android.widget.TextView none;
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    /**
     * SmartRefreshLayout wraps its content to provide pull-to-refresh.
     */
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout rlMainLayout;
    public final android.widget.RelativeLayout rlUnLogin;
    public final android.widget.TextView setPrivate;
    public final eightbitlab.com.blurview.BlurTarget target;
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;
    public final androidx.recyclerview.widget.RecyclerView titleRecycleView;
    public final com.solbeto.aiyanote.view.TeamRoleBlurView trb;
    public final android.widget.TextView tvAccount;
    /**
     * tvCancel and tvCancl are separate fields, each bound to its own view.
     */
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvCancl;
    public final android.widget.TextView tvChangeToDoType;
    public final android.widget.TextView tvChoseNum;
    public final android.widget.TextView tvCommNote;
    public final android.widget.TextView tvLongChoseCancel;
    public final android.widget.TextView tvMoveTo;
    public final android.widget.TextView tvNoteMenu;
    public final android.widget.TextView tvRemindNote;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvStausDelete;
    public final android.widget.TextView tvTimeLineNote;
    public final android.widget.TextView tvTitleText;
    public final android.widget.TextView tvToDoNote;
    public final android.widget.TextView tvYinCang;
    /**
     * Like Timeline, typed only as a plain View.
     */
    public final android.view.View vMask;
    // variables
    @Bindable
    protected com.solbeto.aiyanote.fragment.todo.StandByFragment mTodo;

    /**
     * Reordering these parameters requires the same change in the subclass, which passes the views
     * by position.
     */
    protected StandbyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView Delete
        , android.view.View Timeline
        , android.widget.TextView Topping
        , android.widget.ImageView add
        , androidx.constraintlayout.widget.Barrier barr
        , android.widget.EditText etKeyWord
        , android.widget.ImageButton ibMenu
        , android.widget.ImageButton ibNoteAdd
        , android.widget.ImageButton ibSearch
        , android.widget.ImageView ivAddClass
        , android.widget.LinearLayout llBottmlayout
        , android.widget.LinearLayout llLongChose
        , android.widget.LinearLayout llSearch
        , android.widget.RelativeLayout llTop
        , android.widget.TextView lock
        , android.widget.LinearLayout moreChoseLayout
        , androidx.recyclerview.widget.RecyclerView newRecyclerview
        , android.widget.RelativeLayout newRecyclerviewLayout
        , android.widget.TextView none
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , androidx.constraintlayout.widget.ConstraintLayout rlMainLayout
        , android.widget.RelativeLayout rlUnLogin
        , android.widget.TextView setPrivate
        , eightbitlab.com.blurview.BlurTarget target
        , androidx.constraintlayout.widget.ConstraintLayout titleLayout
        , androidx.recyclerview.widget.RecyclerView titleRecycleView
        , com.solbeto.aiyanote.view.TeamRoleBlurView trb
        , android.widget.TextView tvAccount
        , android.widget.TextView tvCancel
        , android.widget.TextView tvCancl
        , android.widget.TextView tvChangeToDoType
        , android.widget.TextView tvChoseNum
        , android.widget.TextView tvCommNote
        , android.widget.TextView tvLongChoseCancel
        , android.widget.TextView tvMoveTo
        , android.widget.TextView tvNoteMenu
        , android.widget.TextView tvRemindNote
        , android.widget.TextView tvStatus
        , android.widget.TextView tvStausDelete
        , android.widget.TextView tvTimeLineNote
        , android.widget.TextView tvTitleText
        , android.widget.TextView tvToDoNote
        , android.widget.TextView tvYinCang
        , android.view.View vMask
    ) {
        // _localFieldCount sets how many observable fields the parent class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.Delete = Delete;
        this.Timeline = Timeline;
        this.Topping = Topping;
        this.add = add;
        this.barr = barr;
        this.etKeyWord = etKeyWord;
        this.ibMenu = ibMenu;
        this.ibNoteAdd = ibNoteAdd;
        this.ibSearch = ibSearch;
        this.ivAddClass = ivAddClass;
        this.llBottmlayout = llBottmlayout;
        this.llLongChose = llLongChose;
        this.llSearch = llSearch;
        this.llTop = llTop;
        this.lock = lock;
        this.moreChoseLayout = moreChoseLayout;
        this.newRecyclerview = newRecyclerview;
        this.newRecyclerviewLayout = newRecyclerviewLayout;
        this.none = none;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.rlMainLayout = rlMainLayout;
        this.rlUnLogin = rlUnLogin;
        this.setPrivate = setPrivate;
        this.target = target;
        this.titleLayout = titleLayout;
        this.titleRecycleView = titleRecycleView;
        this.trb = trb;
        this.tvAccount = tvAccount;
        this.tvCancel = tvCancel;
        this.tvCancl = tvCancl;
        this.tvChangeToDoType = tvChangeToDoType;
        this.tvChoseNum = tvChoseNum;
        this.tvCommNote = tvCommNote;
        this.tvLongChoseCancel = tvLongChoseCancel;
        this.tvMoveTo = tvMoveTo;
        this.tvNoteMenu = tvNoteMenu;
        this.tvRemindNote = tvRemindNote;
        this.tvStatus = tvStatus;
        this.tvStausDelete = tvStausDelete;
        this.tvTimeLineNote = tvTimeLineNote;
        this.tvTitleText = tvTitleText;
        this.tvToDoNote = tvToDoNote;
        this.tvYinCang = tvYinCang;
        this.vMask = vMask;
    }
    /**
     * Abstract, so the subclass decides whether storing the fragment also schedules a rebind.
     */
    public abstract void setTodo(@Nullable com.solbeto.aiyanote.fragment.todo.StandByFragment Todo);
    @Nullable
    public com.solbeto.aiyanote.fragment.todo.StandByFragment getTodo() {
        // Returns null until setTodo has stored a fragment.
        return mTodo;
    }
    @NonNull
    public static StandbyFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StandbyFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because R.layout.standby_fragment decides which binding class
        // inflateInternal creates.
        return (StandbyFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.standby_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static StandbyFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // to a hierarchy.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StandbyFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (StandbyFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.standby_fragment, null, false, component);
    }
    /**
     * Used for a view already inflated from standby_fragment, so nothing new is inflated.
     */
    public static StandbyFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StandbyFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view. If the view
        // already has a binding, that binding is returned.
        return (StandbyFragmentBinding)bind(component, view, R.layout.standby_fragment);
    }
}
