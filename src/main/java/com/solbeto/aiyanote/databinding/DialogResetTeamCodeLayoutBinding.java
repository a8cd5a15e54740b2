/*
 * Gives typed access to the reset team code dialog's views and the static entry points that
 * produce its binding. All inflate overloads end in ViewDataBinding.inflateInternal and both bind
 * overloads end in ViewDataBinding.bind, each with R.layout.dialog_reset_team_code_layout, so the
 * concrete binding for that layout is built and fills these final fields once.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_reset_team_code_layout: one final field per view with an id, no variables.
 */
public abstract class DialogResetTeamCodeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCancel;
    @NonNull
    public final android.widget.TextView tvCopy;
    @NonNull
    public final android.widget.TextView tvReset;
    @NonNull
    public final android.widget.TextView tvTeamCode;
    @NonNull
    public final android.widget.TextView tvTeamName;

    /**
     * Subclasses pass views already looked up in the inflated tree. The views come in the fields'
     * alphabetical order, not layout order, so arguments must be matched by name. localFieldCount
     * tells ViewDataBinding how many observable fields to track.
     */
    protected DialogResetTeamCodeLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageView ivCancel
        , android.widget.TextView tvCopy
        , android.widget.TextView tvReset
        , android.widget.TextView tvTeamCode
        , android.widget.TextView tvTeamName
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivCancel = ivCancel;
        this.tvCopy = tvCopy;
        this.tvReset = tvReset;
        this.tvTeamCode = tvTeamCode;
        this.tvTeamName = tvTeamName;
    }

    /**
     * Delegates with DataBindingUtil's default component. When attachToRoot is true the inflated
     * layout is added to root; otherwise root only supplies layout params.
     */
    @NonNull
    public static DialogResetTeamCodeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogResetTeamCodeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogResetTeamCodeLayoutBinding>inflateInternal(inflater, R.layout.dialog_reset_team_code_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Passes a null parent and false, so the result is detached and no container supplies its
     * layout params.
     */
    @NonNull
    public static DialogResetTeamCodeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogResetTeamCodeLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogResetTeamCodeLayoutBinding>inflateInternal(inflater, R.layout.dialog_reset_team_code_layout, null, false, bindingComponent);
    }

    /**
     * The view should be the root of this layout, because the lookup is made against
     * R.layout.dialog_reset_team_code_layout.
     */
    public static DialogResetTeamCodeLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogResetTeamCodeLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogResetTeamCodeLayoutBinding)bind(bindingComponent, view, R.layout.dialog_reset_team_code_layout);
    }
}
