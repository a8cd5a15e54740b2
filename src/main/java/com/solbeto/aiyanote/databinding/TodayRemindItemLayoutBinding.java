/*
 * Holds typed, non-null references to the fifteen views of the today_remind_item_layout row: swipe
 * menu, reminder texts, image grid, action buttons and check images. It also provides the static
 * factories that create or attach this binding. Every inflate overload ends in inflateInternal
 * with the same layout resource and differs only in parent, attach flag and binding component. The
 * overloads without a component use DataBindingUtil's default component. No bindable variable is
 * declared, so callers fill these views themselves.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.multiimageview.MultiImageView;

public abstract class TodayRemindItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout MainLayout;
    @NonNull
    public final TextView btnAccomplish;
    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final ImageView check;
    @NonNull
    public final ImageView choseLayout;
    @NonNull
    public final TextView content;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final MultiImageView imageMulti;
    @NonNull
    public final ImageView ivRemind;
    @NonNull
    public final TextView line;
    @NonNull
    public final SwipeMenuLayout swipeMenuLayout;
    @NonNull
    public final TextView tvRemindPattern;
    @NonNull
    public final TextView tvRemindTime;
    @NonNull
    public final TextView tvRemindTimeHM;
    @NonNull
    public final TextView tvRemindType;
    /**
     * Called by the implementing subclass, which passes the views it found. Each reference is
     * stored once, and the fields are final. _localFieldCount sets how many observable fields the
     * base class tracks.
     */
    protected TodayRemindItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout MainLayout, TextView btnAccomplish, TextView btnDelete, ImageView check,
        ImageView choseLayout, TextView content, RelativeLayout contentLayout,
        MultiImageView imageMulti, ImageView ivRemind, TextView line,
        SwipeMenuLayout swipeMenuLayout, TextView tvRemindPattern, TextView tvRemindTime,
        TextView tvRemindTimeHM, TextView tvRemindType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.MainLayout = MainLayout;
        this.btnAccomplish = btnAccomplish;
        this.btnDelete = btnDelete;
        this.check = check;
        this.choseLayout = choseLayout;
        this.content = content;
        this.contentLayout = contentLayout;
        this.imageMulti = imageMulti;
        this.ivRemind = ivRemind;
        this.line = line;
        this.swipeMenuLayout = swipeMenuLayout;
        this.tvRemindPattern = tvRemindPattern;
        this.tvRemindTime = tvRemindTime;
        this.tvRemindTimeHM = tvRemindTimeHM;
        this.tvRemindType = tvRemindType;
    }
    /**
     * root supplies layout parameters for the inflated row. When attachToRoot is true, the row is
     * also added to root.
     */
    @NonNull
    public static TodayRemindItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static TodayRemindItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the layout resource maps to this binding type.
        return (TodayRemindItemLayoutBinding)inflateInternal(inflater, R.layout.today_remind_item_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching. The caller must add binding.getRoot() to a
     * container itself.
     */
    @NonNull
    public static TodayRemindItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static TodayRemindItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (TodayRemindItemLayoutBinding)inflateInternal(inflater, R.layout.today_remind_item_layout, null, false, bindingComponent);
    }
    /**
     * Expects the root view of a today_remind_item_layout inflation and wraps it using the default
     * binding component.
     */
    public static TodayRemindItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static TodayRemindItemLayoutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id is passed along so the view can be checked against this layout before the
        // result is cast.
        return (TodayRemindItemLayoutBinding)bind(bindingComponent, view, R.layout.today_remind_item_layout);
    }
}
