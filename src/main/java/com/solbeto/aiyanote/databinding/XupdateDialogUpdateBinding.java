/*
 * Declares the five views of the update dialog layout: a button, a close image, a progress bar and
 * two text views. It also declares the factories that produce the binding. The inflate overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads.
 * Those call inflateInternal with R.layout.xupdate_dialog_update. bind casts the binding made for
 * an existing view. A subclass provides each view once through the protected constructor, and the
 * fields never change afterwards.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.xupdate_dialog_update: one final field per view with an id, no variables.
 */
public abstract class XupdateDialogUpdateBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnUpdate;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ProgressBar progressUpdate;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvUpdateInfo;

    /**
     * Parameters run in alphabetical order, and a subclass must cast its mapped slots to match
     * that order. localFieldCount is the number of observed fields.
     */
    protected XupdateDialogUpdateBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Button btnUpdate
        , android.widget.ImageView ivClose
        , android.widget.ProgressBar progressUpdate
        , android.widget.TextView tvTitle
        , android.widget.TextView tvUpdateInfo
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.btnUpdate = btnUpdate;
        this.ivClose = ivClose;
        this.progressUpdate = progressUpdate;
        this.tvTitle = tvTitle;
        this.tvUpdateInfo = tvUpdateInfo;
    }

    @NonNull
    public static XupdateDialogUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XupdateDialogUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<XupdateDialogUpdateBinding>inflateInternal(inflater, R.layout.xupdate_dialog_update, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static XupdateDialogUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static XupdateDialogUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false, so the dialog root is returned detached, ready to be
        // added wherever the caller chooses.
        return ViewDataBinding.<XupdateDialogUpdateBinding>inflateInternal(inflater, R.layout.xupdate_dialog_update, null, false, bindingComponent);
    }

    /**
     * view is expected to root an xupdate_dialog_update tree, since the result is cast to this
     * type.
     */
    public static XupdateDialogUpdateBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XupdateDialogUpdateBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (XupdateDialogUpdateBinding)bind(bindingComponent, view, R.layout.xupdate_dialog_update);
    }
}
