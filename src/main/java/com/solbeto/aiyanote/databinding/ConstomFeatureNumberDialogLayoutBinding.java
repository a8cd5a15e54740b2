/*
 * Holds typed references to a number picker, a title text and two text views named for cancel and
 * submit in the constom_feature_number_dialog_layout layout, with no binding variables. Callers
 * get an instance from inflate, which creates the view tree, or from bind, which wraps an existing
 * root view. Overloads without a component use DataBindingUtil's default component and forward to
 * the deprecated overloads that take one. The concrete subclass passes the four views through the
 * protected constructor.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.constom_feature_number_dialog_layout: one final field per view with an id, no variables.
 */
public abstract class ConstomFeatureNumberDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.NumberPicker npNumber;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvNumberTitle;
    @NonNull
    public final android.widget.TextView tvSubmit;

    /**
     * Parameters come in alphabetical order of field name, not in layout order. The subclass must
     * match each array slot to the right parameter, because two TextViews swapped here would not
     * fail a cast.
     */
    protected ConstomFeatureNumberDialogLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.NumberPicker npNumber
        , android.widget.TextView tvCancel
        , android.widget.TextView tvNumberTitle
        , android.widget.TextView tvSubmit
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.npNumber = npNumber;
        this.tvCancel = tvCancel;
        this.tvNumberTitle = tvNumberTitle;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    public static ConstomFeatureNumberDialogLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConstomFeatureNumberDialogLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root (which may be null) only provides layout parameters. With
        // it true, the inflated view is also added to root.
        return ViewDataBinding.<ConstomFeatureNumberDialogLayoutBinding>inflateInternal(inflater, R.layout.constom_feature_number_dialog_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ConstomFeatureNumberDialogLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConstomFeatureNumberDialogLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, layout parameters written on the layout's root element are not resolved
        // against any container.
        return ViewDataBinding.<ConstomFeatureNumberDialogLayoutBinding>inflateInternal(inflater, R.layout.constom_feature_number_dialog_layout, null, false, bindingComponent);
    }

    public static ConstomFeatureNumberDialogLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConstomFeatureNumberDialogLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of this layout. Any other view makes the lookup fail.
        return (ConstomFeatureNumberDialogLayoutBinding)bind(bindingComponent, view, R.layout.constom_feature_number_dialog_layout);
    }
}
