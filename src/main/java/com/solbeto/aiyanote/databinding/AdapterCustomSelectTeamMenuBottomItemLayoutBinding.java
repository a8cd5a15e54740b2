/*
 * Holds the five views of the team-selection bottom menu item as public final fields, with the
 * root LinearLayout exposed as llRootLayout. Every inflate overload reaches inflateInternal with
 * R.layout.adapter_custom_select_team_menu_bottom_item_layout, and both bind overloads reach
 * ViewDataBinding.bind with that same id. Where no component is passed,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_custom_select_team_menu_bottom_item_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterCustomSelectTeamMenuBottomItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivSelect;
    /**
     * ivTeamIcon and ivSelect are both ImageViews, so swapping their slots in the subclass would
     * not fail a cast and would go unnoticed.
     */
    @NonNull
    public final android.widget.ImageView ivTeamIcon;
    /**
     * llRootLayout is the root; the subclass fills it from slot 0.
     */
    @NonNull
    public final android.widget.LinearLayout llRootLayout;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvNumber;

    /**
     * Parameters are sorted by field name: ivSelect, ivTeamIcon, llRootLayout, tvContent,
     * tvNumber.
     */
    protected AdapterCustomSelectTeamMenuBottomItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivSelect
        , android.widget.ImageView ivTeamIcon
        , android.widget.LinearLayout llRootLayout
        , android.widget.TextView tvContent
        , android.widget.TextView tvNumber
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivSelect = ivSelect;
        this.ivTeamIcon = ivTeamIcon;
        this.llRootLayout = llRootLayout;
        this.tvContent = tvContent;
        this.tvNumber = tvNumber;
    }

    @NonNull
    public static AdapterCustomSelectTeamMenuBottomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCustomSelectTeamMenuBottomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // For a RecyclerView item, pass attachToRoot false; root then only supplies layout params.
        return ViewDataBinding.<AdapterCustomSelectTeamMenuBottomItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_custom_select_team_menu_bottom_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCustomSelectTeamMenuBottomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCustomSelectTeamMenuBottomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the returned root is detached and the caller must place it.
        return ViewDataBinding.<AdapterCustomSelectTeamMenuBottomItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_custom_select_team_menu_bottom_item_layout, null, false, bindingComponent);
    }

    public static AdapterCustomSelectTeamMenuBottomItemLayoutBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout and inflates nothing.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCustomSelectTeamMenuBottomItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id picks this layout's binding class, so the cast holds.
        return (AdapterCustomSelectTeamMenuBottomItemLayoutBinding)bind(bindingComponent, view, R.layout.adapter_custom_select_team_menu_bottom_item_layout);
    }
}
