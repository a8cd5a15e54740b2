/*
 * Gives typed access to the four id'd views of R.layout.dialog_join_team_succeed_layout: one image
 * view and three text views. Callers inflate the layout through a static inflate method or wrap an
 * existing root with bind. The library builds the concrete subclass, which resolves each view once
 * and passes it to the protected constructor. The fields are final, so they always refer to the
 * views found at construction.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_join_team_succeed_layout: one final field per view with an id, no variables.
 */
public abstract class DialogJoinTeamSucceedLayoutBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor. The layout must hold this id as an ImageView, and each
     * TextView field's id as a TextView.
     */
    @NonNull
    public final android.widget.ImageView ivCancel;
    @NonNull
    public final android.widget.TextView tvJoinOk;
    @NonNull
    public final android.widget.TextView tvTeamName;
    @NonNull
    public final android.widget.TextView tvTeamNote;

    /**
     * Only the subclass calls this, with localFieldCount 0 because no observable fields exist.
     */
    protected DialogJoinTeamSucceedLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivCancel
        , android.widget.TextView tvJoinOk
        , android.widget.TextView tvTeamName
        , android.widget.TextView tvTeamNote
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivCancel = ivCancel;
        this.tvJoinOk = tvJoinOk;
        this.tvTeamName = tvTeamName;
        this.tvTeamNote = tvTeamNote;
    }

    /**
     * Supplies the default binding component. A parent with attachToRoot false gives the root its
     * layout params but leaves it unattached.
     */
    @NonNull
    public static DialogJoinTeamSucceedLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Common endpoint that passes this layout's id and the component to the library's inflate
     * path.
     */
    @Deprecated
    @NonNull
    public static DialogJoinTeamSucceedLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogJoinTeamSucceedLayoutBinding>inflateInternal(inflater, R.layout.dialog_join_team_succeed_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the returned root is detached and its XML layout params are
     * not applied.
     */
    @NonNull
    public static DialogJoinTeamSucceedLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogJoinTeamSucceedLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogJoinTeamSucceedLayoutBinding>inflateInternal(inflater, R.layout.dialog_join_team_succeed_layout, null, false, bindingComponent);
    }

    /**
     * Wraps views already inflated from this layout; the view should be the layout root.
     */
    public static DialogJoinTeamSucceedLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogJoinTeamSucceedLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogJoinTeamSucceedLayoutBinding)bind(bindingComponent, view, R.layout.dialog_join_team_succeed_layout);
    }
}
