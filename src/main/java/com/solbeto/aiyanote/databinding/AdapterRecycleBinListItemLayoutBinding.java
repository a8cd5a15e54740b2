/*
 * Exposes tvContent, the single view with an id in the recycle bin list row, along with static
 * factories that inflate the layout or bind an existing view. The field is set once in the
 * constructor from the concrete subclass's view array; the root LinearLayout has no field and is
 * reached through getRoot(). Overloads lacking a component argument use DataBindingUtil's default
 * and delegate, so every path ends in inflateInternal or bind with this layout's id.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_recycle_bin_list_item_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterRecycleBinListItemLayoutBinding extends ViewDataBinding {
    /**
     * Final and set once, so for the life of this binding it keeps pointing at the view taken from
     * slot 1 of the bindings array.
     */
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * The subclass always passes localFieldCount 0, since this layout observes nothing.
     */
    protected AdapterRecycleBinListItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView tvContent
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tvContent = tvContent;
    }

    @NonNull
    public static AdapterRecycleBinListItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterRecycleBinListItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterRecycleBinListItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_recycle_bin_list_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterRecycleBinListItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterRecycleBinListItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the row comes back detached and any layout attributes on its
        // root are not turned into layout parameters.
        return ViewDataBinding.<AdapterRecycleBinListItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_recycle_bin_list_item_layout, null, false, bindingComponent);
    }

    public static AdapterRecycleBinListItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterRecycleBinListItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from the recycle bin row layout,
        // because bind looks up the class by that id.
        return (AdapterRecycleBinListItemLayoutBinding)bind(bindingComponent, view, R.layout.adapter_recycle_bin_list_item_layout);
    }
}
