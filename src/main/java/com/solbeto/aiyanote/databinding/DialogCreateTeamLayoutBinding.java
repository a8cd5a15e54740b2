/*
 * Gives typed access to the seven id'd views of R.layout.dialog_create_team_layout: one editable
 * field and six text views. Callers get an instance from a static inflate method, which inflates
 * the layout, or from bind, which wraps a root already inflated from it. The library builds the
 * concrete subclass, which looks up each view once and hands it to the protected constructor. The
 * fields are final, so they keep pointing at the same views.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_create_team_layout: one final field per view with an id, no variables.
 */
public abstract class DialogCreateTeamLayoutBinding extends ViewDataBinding {
    /**
     * Each field is set exactly once by the constructor. The layout must contain the matching id
     * with this view type, or the subclass's cast fails.
     */
    @NonNull
    public final android.widget.EditText etContent;
    @NonNull
    public final android.widget.TextView tvNote1;
    @NonNull
    public final android.widget.TextView tvNote2;
    @NonNull
    public final android.widget.TextView tvNote3;
    @NonNull
    public final android.widget.TextView tvRole;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Only the subclass calls this constructor. It passes 0 as localFieldCount because the layout
     * observes no fields.
     */
    protected DialogCreateTeamLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.EditText etContent
        , android.widget.TextView tvNote1
        , android.widget.TextView tvNote2
        , android.widget.TextView tvNote3
        , android.widget.TextView tvRole
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.etContent = etContent;
        this.tvNote1 = tvNote1;
        this.tvNote2 = tvNote2;
        this.tvNote3 = tvNote3;
        this.tvRole = tvRole;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    /**
     * Supplies the library's default component. A non-null parent with attachToRoot false lets the
     * root take the parent's layout params without being added to it.
     */
    @NonNull
    public static DialogCreateTeamLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate route ends here, passing this layout's id to the library's shared inflate
     * path.
     */
    @Deprecated
    @NonNull
    public static DialogCreateTeamLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogCreateTeamLayoutBinding>inflateInternal(inflater, R.layout.dialog_create_team_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent and attachToRoot false, the root comes back detached, and its XML layout
     * params are not applied until it gets a parent.
     */
    @NonNull
    public static DialogCreateTeamLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCreateTeamLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogCreateTeamLayoutBinding>inflateInternal(inflater, R.layout.dialog_create_team_layout, null, false, bindingComponent);
    }

    /**
     * Binds to views that already exist. The view must be the root of an inflated copy of this
     * layout.
     */
    public static DialogCreateTeamLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCreateTeamLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogCreateTeamLayoutBinding)bind(bindingComponent, view, R.layout.dialog_create_team_layout);
    }
}
