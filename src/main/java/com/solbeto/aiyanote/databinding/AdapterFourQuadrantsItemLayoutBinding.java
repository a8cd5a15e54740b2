/*
 * Exposes a card row's four views with ids: a CardView, an icon and two text views. It also
 * provides static factories to inflate or bind the row. All overloads forward to ViewDataBinding
 * with this layout's id, and DataBindingUtil's default component is used when none is given. The
 * root container is not among the fields, so callers reach the card itself through cvRoot.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.adapter_four_quadrants_item_layout: one final field per view with an id, no variables.
 */
public abstract class AdapterFourQuadrantsItemLayoutBinding extends ViewDataBinding {
    /**
     * cvRoot is a child of the row's root, not the root itself. The subclass takes it from slot 1.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cvRoot;
    /**
     * Image and text fields are non-null and final once the subclass constructor has run.
     */
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * Parameter order is cvRoot, ivIcon, tvContent, tvTime. The subclass must match it, since the
     * two TextViews would swap silently if misordered.
     */
    protected AdapterFourQuadrantsItemLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.cardview.widget.CardView cvRoot
        , android.widget.ImageView ivIcon
        , android.widget.TextView tvContent
        , android.widget.TextView tvTime
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cvRoot = cvRoot;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @NonNull
    public static AdapterFourQuadrantsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterFourQuadrantsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the row to root at once. False uses root only for layout
        // parameters.
        return ViewDataBinding.<AdapterFourQuadrantsItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_four_quadrants_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterFourQuadrantsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Creates a detached row with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AdapterFourQuadrantsItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the XML root's layout_* attributes are not resolved against any
        // container.
        return ViewDataBinding.<AdapterFourQuadrantsItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_four_quadrants_item_layout, null, false, bindingComponent);
    }

    public static AdapterFourQuadrantsItemLayoutBinding bind(@NonNull android.view.View view) {
        // Binds an already-inflated view of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterFourQuadrantsItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast is valid only when the view is the root of this layout.
        return (AdapterFourQuadrantsItemLayoutBinding)bind(bindingComponent, view, R.layout.adapter_four_quadrants_item_layout);
    }
}
