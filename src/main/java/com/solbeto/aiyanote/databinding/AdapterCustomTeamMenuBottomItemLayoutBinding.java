/*
 * Holds the five views of the team menu bottom item layout as public final fields, including the
 * root LinearLayout as llRootLayout and a com.suke.widget.SwitchButton. All inflate overloads end
 * in inflateInternal with R.layout.adapter_custom_team_menu_bottom_item_layout, and both bind
 * overloads end in ViewDataBinding.bind with the same id. Overloads without a component use the
 * default one.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_custom_team_menu_bottom_item_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterCustomTeamMenuBottomItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDetails;
    /**
     * ivSXXPrivate is typed as com.suke.widget.SwitchButton, so callers use that widget's own API
     * rather than ImageView's.
     */
    @NonNull
    public final com.suke.widget.SwitchButton ivSXXPrivate;
    @NonNull
    public final android.view.View line;
    /**
     * llRootLayout is the root; the subclass takes it from slot 0.
     */
    @NonNull
    public final android.widget.LinearLayout llRootLayout;
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * Parameters are in field-name order: ivDetails, ivSXXPrivate, line, llRootLayout, tvContent.
     */
    protected AdapterCustomTeamMenuBottomItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivDetails
        , com.suke.widget.SwitchButton ivSXXPrivate
        , android.view.View line
        , android.widget.LinearLayout llRootLayout
        , android.widget.TextView tvContent
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivDetails = ivDetails;
        this.ivSXXPrivate = ivSXXPrivate;
        this.line = line;
        this.llRootLayout = llRootLayout;
        this.tvContent = tvContent;
    }

    @NonNull
    public static AdapterCustomTeamMenuBottomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil.getDefaultComponent() and forwards to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCustomTeamMenuBottomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Pass attachToRoot false for a RecyclerView item, since the RecyclerView adds the view
        // itself.
        return ViewDataBinding.<AdapterCustomTeamMenuBottomItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_custom_team_menu_bottom_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCustomTeamMenuBottomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCustomTeamMenuBottomItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent returns a detached root with no parent layout params.
        return ViewDataBinding.<AdapterCustomTeamMenuBottomItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_custom_team_menu_bottom_item_layout, null, false, bindingComponent);
    }

    public static AdapterCustomTeamMenuBottomItemLayoutBinding bind(@NonNull android.view.View view) {
        // Works on an already inflated view of this layout; no inflation happens here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCustomTeamMenuBottomItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds because the layout id selects this layout's binding class.
        return (AdapterCustomTeamMenuBottomItemLayoutBinding)bind(bindingComponent, view, R.layout.adapter_custom_team_menu_bottom_item_layout);
    }
}
