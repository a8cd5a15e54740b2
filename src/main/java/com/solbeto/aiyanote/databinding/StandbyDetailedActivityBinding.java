/*
 * Holds typed, final references to eighteen views of the standby_detailed_activity layout, and
 * supplies static factories that inflate it or attach to an existing view. A subclass resolves the
 * views and passes them to the constructor in the declared order. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.standby_detailed_activity, and bind looks up a
 * binding for a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones accept an explicit component.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Abstract: a concrete subclass locates the views and passes them into this constructor.
 */
public abstract class StandbyDetailedActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView Delete;
    /**
     * Export holds a ScrollView, not a text view, so code touching it must treat it as a
     * container.
     */
    @NonNull
    public final android.widget.ScrollView Export;
    @NonNull
    public final android.widget.TextView Moveing;
    @NonNull
    public final android.widget.TextView Topping;
    @NonNull
    public final android.widget.ImageView add;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.LinearLayout moreChoseLayout;
    @NonNull
    public final android.widget.TextView none;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * The BlurTarget type comes from the eightbitlab blurview library used by this layout.
     */
    @NonNull
    public final eightbitlab.com.blurview.BlurTarget target;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final com.solbeto.aiyanote.view.TeamRoleBlurView trb;
    @NonNull
    public final android.widget.TextView tvCancl;
    /**
     * tvMenu and tvSkin are ImageView fields, not TextView.
     */
    @NonNull
    public final android.widget.ImageView tvMenu;
    @NonNull
    public final android.widget.ImageView tvSkin;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * The parameters follow the field order, so a subclass must pass views in exactly this
     * sequence. Two views of the same type swapped here would bind silently to the wrong fields.
     */
    protected StandbyDetailedActivityBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView Delete
        , android.widget.ScrollView Export
        , android.widget.TextView Moveing
        , android.widget.TextView Topping
        , android.widget.ImageView add
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.ImageView ivBack
        , android.widget.LinearLayout moreChoseLayout
        , android.widget.TextView none
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , eightbitlab.com.blurview.BlurTarget target
        , android.widget.RelativeLayout titleLayout
        , com.solbeto.aiyanote.view.TeamRoleBlurView trb
        , android.widget.TextView tvCancl
        , android.widget.ImageView tvMenu
        , android.widget.ImageView tvSkin
        , android.widget.TextView tvTitle
    ) {
        // localFieldCount goes to the base class unchanged; every field below is assigned exactly
        // once.
        super(bindingComponent, root_, localFieldCount);
        this.Delete = Delete;
        this.Export = Export;
        this.Moveing = Moveing;
        this.Topping = Topping;
        this.add = add;
        this.contentLayout = contentLayout;
        this.ivBack = ivBack;
        this.moreChoseLayout = moreChoseLayout;
        this.none = none;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.target = target;
        this.titleLayout = titleLayout;
        this.trb = trb;
        this.tvCancl = tvCancl;
        this.tvMenu = tvMenu;
        this.tvSkin = tvSkin;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static com.solbeto.aiyanote.databinding.StandbyDetailedActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component on the caller's behalf.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static com.solbeto.aiyanote.databinding.StandbyDetailedActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view joins root; with false, root only provides
        // layout parameters.
        return (StandbyDetailedActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.standby_detailed_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.solbeto.aiyanote.databinding.StandbyDetailedActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #inflate(android.view.LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static com.solbeto.aiyanote.databinding.StandbyDetailedActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // container itself.
        return (StandbyDetailedActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.standby_detailed_activity, null, false, bindingComponent);
    }
    @NonNull
    public static com.solbeto.aiyanote.databinding.StandbyDetailedActivityBinding bind(@NonNull android.view.View view) {
        // Delegates with the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated use {@link #bind(android.view.View)}
     */
    @Deprecated
    @NonNull
    public static com.solbeto.aiyanote.databinding.StandbyDetailedActivityBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks the binding up by the standby_detailed_activity layout id; the cast holds only for
        // views inflated from that layout.
        return (StandbyDetailedActivityBinding)bind(bindingComponent, view, R.layout.standby_detailed_activity);
    }
}
