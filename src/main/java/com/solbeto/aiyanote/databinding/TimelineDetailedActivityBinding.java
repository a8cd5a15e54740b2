/*
 * Holds final references to the twenty views of the timeline_detailed_activity layout and offers
 * static factories that either inflate that layout or bind to an existing view. After inflating,
 * callers reach the views through these public fields. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.timeline_detailed_activity, and each bind overload
 * ends in ViewDataBinding.bind with the same layout id. The variants without a component argument
 * pass DataBindingUtil.getDefaultComponent(), and those taking an explicit component are marked
 * deprecated.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.view.TeamRoleBlurView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import eightbitlab.com.blurview.BlurTarget;

public abstract class TimelineDetailedActivityBinding extends ViewDataBinding {
    /**
     * Field names follow the layout's view IDs, capitalised ones included, so renaming an ID in
     * the XML changes the field.
     */
    @NonNull
    public final TextView Delete;
    @NonNull
    public final ScrollView Export;
    @NonNull
    public final TextView Moveing;
    @NonNull
    public final View Timeline;
    @NonNull
    public final TextView Topping;
    @NonNull
    public final ImageView add;
    /**
     * contentLayout is the layout's root view, not one looked up by ID.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout moreChoseLayout;
    @NonNull
    public final TextView none;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final BlurTarget target;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TeamRoleBlurView trb;
    @NonNull
    public final TextView tvCancl;
    @NonNull
    public final ImageView tvMenu;
    @NonNull
    public final ImageView tvSkin;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RelativeLayout vGContent;
    /**
     * The concrete binding passes views by slot position in this parameter order, so a reorder
     * here needs the same change there.
     */
    protected TimelineDetailedActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView Delete, ScrollView Export, TextView Moveing,
        View Timeline, TextView Topping, ImageView add, ConstraintLayout contentLayout,
        ImageView ivBack, LinearLayout moreChoseLayout, TextView none, RecyclerView recyclerview,
        SmartRefreshLayout refreshLayout, BlurTarget target, RelativeLayout titleLayout,
        TeamRoleBlurView trb, TextView tvCancl, ImageView tvMenu, ImageView tvSkin,
        TextView tvTitle, RelativeLayout vGContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.Delete = Delete;
        this.Export = Export;
        this.Moveing = Moveing;
        this.Timeline = Timeline;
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
        this.vGContent = vGContent;
    }
    @NonNull
    public static TimelineDetailedActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, a non-null root only supplies layout parameters, and the
        // caller adds the view to a parent itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimelineDetailedActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TimelineDetailedActivityBinding>inflateInternal(inflater, R.layout.timeline_detailed_activity, root, attachToRoot, component);
    }
    @NonNull
    public static TimelineDetailedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller must put the returned root
        // into a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimelineDetailedActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<TimelineDetailedActivityBinding>inflateInternal(inflater, R.layout.timeline_detailed_activity, null, false, component);
    }
    public static TimelineDetailedActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimelineDetailedActivityBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id tells the library which binding to build for the given view; the result is
        // cast to this type.
        return (TimelineDetailedActivityBinding)bind(component, view, R.layout.timeline_detailed_activity);
    }
}
