/*
 * Exposes the seven views with ids in a list row, plus the static factories that produce the
 * binding. The views are four image views, a plain View, the root LinearLayout and a text view.
 * All inflate and bind overloads pass through to ViewDataBinding with this row's layout id; the
 * overloads without a component argument fill in DataBindingUtil's default component. The subclass
 * resolves each view and passes it in the constructor's parameter order, which is not the same as
 * the slot order it uses internally.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_custom_team_menu_bottom_priority_item_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterCustomTeamMenuBottomPriorityItemLayoutBinding extends ViewDataBinding {
    /**
     * ivNui, ivNuni, ivUi and ivUni are final and non-null once construction ends, so callers can
     * read them after inflation without checks.
     */
    @NonNull
    public final android.widget.ImageView ivNui;
    @NonNull
    public final android.widget.ImageView ivNuni;
    @NonNull
    public final android.widget.ImageView ivUi;
    @NonNull
    public final android.widget.ImageView ivUni;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View line;
    /**
     * The row's root view. The subclass takes it from slot 0 of its mapped array, not from an id
     * lookup.
     */
    @NonNull
    public final android.widget.LinearLayout llRootLayout;
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * Parameters are listed alphabetically by field name. A subclass must pass each view in
     * exactly this position, because several share the ImageView type and a swap would not fail to
     * compile.
     */
    protected AdapterCustomTeamMenuBottomPriorityItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivNui
        , android.widget.ImageView ivNuni
        , android.widget.ImageView ivUi
        , android.widget.ImageView ivUni
        , android.view.View line
        , android.widget.LinearLayout llRootLayout
        , android.widget.TextView tvContent
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivNui = ivNui;
        this.ivNuni = ivNuni;
        this.ivUi = ivUi;
        this.ivUni = ivUni;
        this.line = line;
        this.llRootLayout = llRootLayout;
        this.tvContent = tvContent;
    }

    @NonNull
    public static AdapterCustomTeamMenuBottomPriorityItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Routes to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCustomTeamMenuBottomPriorityItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates through the base class with this row's layout id. attachToRoot decides whether
        // root becomes the row's parent now or only supplies layout parameters.
        return ViewDataBinding.<AdapterCustomTeamMenuBottomPriorityItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_custom_team_menu_bottom_priority_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCustomTeamMenuBottomPriorityItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Builds a detached row with no parent container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCustomTeamMenuBottomPriorityItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false for attaching mean the XML root's layout_* attributes are not
        // applied against any container.
        return ViewDataBinding.<AdapterCustomTeamMenuBottomPriorityItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_custom_team_menu_bottom_priority_item_layout, null, false, bindingComponent);
    }

    public static AdapterCustomTeamMenuBottomPriorityItemLayoutBinding bind(@NonNull android.view.View view) {
        // Binds an existing view that was inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCustomTeamMenuBottomPriorityItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the view being the root of this row layout.
        return (AdapterCustomTeamMenuBottomPriorityItemLayoutBinding)bind(bindingComponent, view, R.layout.adapter_custom_team_menu_bottom_priority_item_layout);
    }
}
