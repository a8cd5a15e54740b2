/*
 * Exposes typed references to a title text, a cancel image, a content text and a submit text from
 * constom_team_error_dialog_layout, with no binding variables. inflate creates the view tree
 * together with its binding, and bind attaches a binding to a root view that was already inflated.
 * Overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated overloads. The concrete subclass hands the four views in through the protected
 * constructor.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.constom_team_error_dialog_layout: one final field per view with an id, no variables.
 */
public abstract class ConstomTeamErrorDialogLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCancel;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Parameters are in alphabetical order of field name, which differs from the slot order the
     * subclass reads them from.
     */
    protected ConstomTeamErrorDialogLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivCancel
        , android.widget.TextView tvContent
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivCancel = ivCancel;
        this.tvContent = tvContent;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ConstomTeamErrorDialogLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConstomTeamErrorDialogLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root may be null and only supplies layout parameters. With it
        // true, the new view is added to root.
        return ViewDataBinding.<ConstomTeamErrorDialogLayoutBinding>inflateInternal(inflater, R.layout.constom_team_error_dialog_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ConstomTeamErrorDialogLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConstomTeamErrorDialogLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root element's layout parameters are not resolved
        // against a container.
        return ViewDataBinding.<ConstomTeamErrorDialogLayoutBinding>inflateInternal(inflater, R.layout.constom_team_error_dialog_layout, null, false, bindingComponent);
    }

    public static ConstomTeamErrorDialogLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConstomTeamErrorDialogLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Works only when the view is the root of this layout. Otherwise the lookup fails.
        return (ConstomTeamErrorDialogLayoutBinding)bind(bindingComponent, view, R.layout.constom_team_error_dialog_layout);
    }
}
