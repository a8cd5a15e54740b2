/*
 * Gives callers the team sort menu's three option texts and supplies inflate and bind factories
 * for R.layout.dialog_team_sort_menu_layout. Each factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that id, which picks the concrete class returned. Selection
 * handling is left to whoever registers listeners on the exposed views.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_team_sort_menu_layout: one final field per view with an id, no variables.
 */
public abstract class DialogTeamSortMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tv30d;
    @NonNull
    public final android.widget.TextView tvAll;
    @NonNull
    public final android.widget.TextView tvExpired;

    /**
     * Parameters follow alphabetical field order: tv30d sorts before tvAll because the digit 3
     * precedes the letter A in character order.
     */
    protected DialogTeamSortMenuLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView tv30d
        , android.widget.TextView tvAll
        , android.widget.TextView tvExpired
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.tv30d = tv30d;
        this.tvAll = tvAll;
        this.tvExpired = tvExpired;
    }

    /**
     * Uses the default component. With attachToRoot false, root only supplies layout params.
     */
    @NonNull
    public static DialogTeamSortMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTeamSortMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogTeamSortMenuLayoutBinding>inflateInternal(inflater, R.layout.dialog_team_sort_menu_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Detached inflation with no parent.
     */
    @NonNull
    public static DialogTeamSortMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTeamSortMenuLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogTeamSortMenuLayoutBinding>inflateInternal(inflater, R.layout.dialog_team_sort_menu_layout, null, false, bindingComponent);
    }

    /**
     * Expects the root view of the sort menu layout.
     */
    public static DialogTeamSortMenuLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTeamSortMenuLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogTeamSortMenuLayoutBinding)bind(bindingComponent, view, R.layout.dialog_team_sort_menu_layout);
    }
}
