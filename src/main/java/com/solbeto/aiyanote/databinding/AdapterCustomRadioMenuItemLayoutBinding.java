/*
 * Holds the four views of the radio menu item layout, including the root LinearLayout as
 * llRootLayout, as public final fields. The inflate and bind factories all resolve to
 * R.layout.adapter_custom_radio_menu_item_layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the one that takes it.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_custom_radio_menu_item_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterCustomRadioMenuItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDetails;
    /**
     * line is typed as a plain View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final android.view.View line;
    /**
     * llRootLayout is the root itself; the subclass fills it from slot 0.
     */
    @NonNull
    public final android.widget.LinearLayout llRootLayout;
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * Arguments come sorted by field name, so ivDetails is first and tvContent last, whatever
     * their order in the layout.
     */
    protected AdapterCustomRadioMenuItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivDetails
        , android.view.View line
        , android.widget.LinearLayout llRootLayout
        , android.widget.TextView tvContent
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivDetails = ivDetails;
        this.line = line;
        this.llRootLayout = llRootLayout;
        this.tvContent = tvContent;
    }

    @NonNull
    public static AdapterCustomRadioMenuItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCustomRadioMenuItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params, which is what a RecyclerView
        // item needs.
        return ViewDataBinding.<AdapterCustomRadioMenuItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_custom_radio_menu_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterCustomRadioMenuItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterCustomRadioMenuItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false returns a detached root that the caller must add to a
        // container.
        return ViewDataBinding.<AdapterCustomRadioMenuItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_custom_radio_menu_item_layout, null, false, bindingComponent);
    }

    public static AdapterCustomRadioMenuItemLayoutBinding bind(@NonNull android.view.View view) {
        // Attaches to an already inflated item view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterCustomRadioMenuItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast is valid because the layout id picks this layout's binding class.
        return (AdapterCustomRadioMenuItemLayoutBinding)bind(bindingComponent, view, R.layout.adapter_custom_radio_menu_item_layout);
    }
}
