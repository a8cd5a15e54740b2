/*
 * Gives typed access to the five id'd views of R.layout.dialog_create_team_succeed_layout: one
 * image view and four text views. Callers inflate the layout through a static inflate method or
 * wrap an existing root with bind. In both cases the library builds the concrete subclass, which
 * resolves each view once and passes it to the protected constructor. The fields are final and
 * never reassigned.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_create_team_succeed_layout: one final field per view with an id, no variables.
 */
public abstract class DialogCreateTeamSucceedLayoutBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the subclass's slot lookup. The layout must hold this id as
     * an ImageView, and likewise for the TextView fields below.
     */
    @NonNull
    public final android.widget.ImageView ivCancel;
    @NonNull
    public final android.widget.TextView tvCopy;
    @NonNull
    public final android.widget.TextView tvTeamCode;
    @NonNull
    public final android.widget.TextView tvTeamName;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The subclass calls this with localFieldCount 0, since no observable fields are tracked.
     */
    protected DialogCreateTeamSucceedLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivCancel
        , android.widget.TextView tvCopy
        , android.widget.TextView tvTeamCode
        , android.widget.TextView tvTeamName
        , android.widget.TextView tvTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivCancel = ivCancel;
        this.tvCopy = tvCopy;
        this.tvTeamCode = tvTeamCode;
        this.tvTeamName = tvTeamName;
        this.tvTitle = tvTitle;
    }

    /**
     * Fills in the default binding component. Giving a parent with attachToRoot false applies its
     * layout params to the root but does not attach it.
     */
    @NonNull
    public static DialogCreateTeamSucceedLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Shared endpoint for every inflate overload; it hands the layout id and component to the
     * library.
     */
    @Deprecated
    @NonNull
    public static DialogCreateTeamSucceedLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogCreateTeamSucceedLayoutBinding>inflateInternal(inflater, R.layout.dialog_create_team_succeed_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Passes no parent, so the root's XML layout params are dropped and the view is returned
     * unattached.
     */
    @NonNull
    public static DialogCreateTeamSucceedLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCreateTeamSucceedLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogCreateTeamSucceedLayoutBinding>inflateInternal(inflater, R.layout.dialog_create_team_succeed_layout, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated root of this layout instead of creating new views.
     */
    public static DialogCreateTeamSucceedLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCreateTeamSucceedLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogCreateTeamSucceedLayoutBinding)bind(bindingComponent, view, R.layout.dialog_create_team_succeed_layout);
    }
}
