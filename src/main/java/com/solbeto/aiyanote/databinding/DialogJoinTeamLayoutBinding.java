/*
 * Gives typed access to the three id'd views of R.layout.dialog_join_team_layout: one edit text
 * and two text views. A static inflate method inflates the layout, while bind wraps an existing
 * root. Either way the library builds the concrete subclass, which looks up each view once and
 * passes it to the protected constructor here. The fields stay fixed afterwards.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_join_team_layout: one final field per view with an id, no variables.
 */
public abstract class DialogJoinTeamLayoutBinding extends ViewDataBinding {
    /**
     * Set once in the constructor. The layout must contain this id as an EditText, or the
     * subclass's cast throws.
     */
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.TextView tvJoinTitle;
    @NonNull
    public final android.widget.TextView tvSubmit;

    /**
     * Only the subclass calls this, passing 0 as localFieldCount.
     */
    protected DialogJoinTeamLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.EditText etContent
        , android.widget.TextView tvJoinTitle
        , android.widget.TextView tvSubmit
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.etContent = etContent;
        this.tvJoinTitle = tvJoinTitle;
        this.tvSubmit = tvSubmit;
    }

    /**
     * Uses the default component. A parent with attachToRoot false supplies layout params without
     * adding the root.
     */
    @NonNull
    public static DialogJoinTeamLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate routes end here with this layout's id.
     */
    @Deprecated
    @NonNull
    public static DialogJoinTeamLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogJoinTeamLayoutBinding>inflateInternal(inflater, R.layout.dialog_join_team_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the root is detached and its XML layout params are ignored.
     */
    @NonNull
    public static DialogJoinTeamLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogJoinTeamLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogJoinTeamLayoutBinding>inflateInternal(inflater, R.layout.dialog_join_team_layout, null, false, bindingComponent);
    }

    /**
     * Wraps an existing root of this layout.
     */
    public static DialogJoinTeamLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogJoinTeamLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogJoinTeamLayoutBinding)bind(bindingComponent, view, R.layout.dialog_join_team_layout);
    }
}
