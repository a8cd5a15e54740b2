/*
 * Exposes the crew selection dialog's title text and its RecyclerView, plus static factories that
 * build the binding. Inflate overloads go through ViewDataBinding.inflateInternal and bind
 * overloads through ViewDataBinding.bind, always with R.layout.dialog_select_team_crew_layout,
 * which decides the concrete class returned.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_select_team_crew_layout: one final field per view with an id, no variables.
 */
public abstract class DialogSelectTeamCrewLayoutBinding extends ViewDataBinding {
    /**
     * This binding only holds the list view, so its adapter and layout manager must be set by
     * whoever uses the binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecycle;
    @NonNull
    public final android.widget.TextView tvCrewTitle;

    /**
     * Parameters follow alphabetical field order, so rvRecycle precedes tvCrewTitle.
     */
    protected DialogSelectTeamCrewLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvRecycle
        , android.widget.TextView tvCrewTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rvRecycle = rvRecycle;
        this.tvCrewTitle = tvCrewTitle;
    }

    /**
     * Uses DataBindingUtil's default component. attachToRoot decides whether the inflated tree is
     * added to root.
     */
    @NonNull
    public static DialogSelectTeamCrewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectTeamCrewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogSelectTeamCrewLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_team_crew_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Detached inflation: there is no parent and nothing is attached.
     */
    @NonNull
    public static DialogSelectTeamCrewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSelectTeamCrewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogSelectTeamCrewLayoutBinding>inflateInternal(inflater, R.layout.dialog_select_team_crew_layout, null, false, bindingComponent);
    }

    /**
     * Binds an existing view that should be the root of the crew layout.
     */
    public static DialogSelectTeamCrewLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSelectTeamCrewLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogSelectTeamCrewLayoutBinding)bind(bindingComponent, view, R.layout.dialog_select_team_crew_layout);
    }
}
