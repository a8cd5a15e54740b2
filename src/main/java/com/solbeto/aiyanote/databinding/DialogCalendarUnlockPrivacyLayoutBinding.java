/*
 * Gives typed access to every view with an id in R.layout.dialog_calendar_unlock_privacy_layout.
 * Callers get an instance by inflating the layout through a static inflate method, or by wrapping
 * an existing root with bind. Either way the data binding library creates the concrete subclass.
 * That subclass finds each view once and passes it to the protected constructor here. The fields
 * are final and set only in that constructor, so they point at the same views for the life of the
 * binding.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.dialog_calendar_unlock_privacy_layout: one final field per view with an id, no variables.
 */
public abstract class DialogCalendarUnlockPrivacyLayoutBinding extends ViewDataBinding {
    /**
     * All eight view fields are filled once, in the constructor, from views the subclass found by
     * id. The layout must hold each id with the declared view type, or the subclass's casts throw
     * ClassCastException.
     */
    @NonNull
    public final android.widget.EditText etPassword;
    @NonNull
    public final android.widget.ImageView ivShowPassword;
    @NonNull
    public final android.widget.LinearLayout llPassword;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvForgetPassword;
    @NonNull
    public final android.widget.TextView tvNote;
    @NonNull
    public final android.widget.TextView tvSubmit;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Only the subclass calls this constructor. localFieldCount is how many observable fields the
     * base class should track, and the subclass passes 0 because nothing is observed.
     */
    protected DialogCalendarUnlockPrivacyLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.EditText etPassword
        , android.widget.ImageView ivShowPassword
        , android.widget.LinearLayout llPassword
        , android.widget.TextView tvCancel
        , android.widget.TextView tvForgetPassword
        , android.widget.TextView tvNote
        , android.widget.TextView tvSubmit
        , android.widget.TextView tvTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.etPassword = etPassword;
        this.ivShowPassword = ivShowPassword;
        this.llPassword = llPassword;
        this.tvCancel = tvCancel;
        this.tvForgetPassword = tvForgetPassword;
        this.tvNote = tvNote;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the library's default binding component. With a parent and attachToRoot false, the
     * inflater still applies the parent's layout params to the root but does not add it.
     */
    @NonNull
    public static DialogCalendarUnlockPrivacyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Funnels every inflate into the library's shared path with this layout's id; the
     * non-deprecated overloads land here with the default component.
     */
    @Deprecated
    @NonNull
    public static DialogCalendarUnlockPrivacyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogCalendarUnlockPrivacyLayoutBinding>inflateInternal(inflater, R.layout.dialog_calendar_unlock_privacy_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and its own
     * layout params are ignored until it is added somewhere.
     */
    @NonNull
    public static DialogCalendarUnlockPrivacyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCalendarUnlockPrivacyLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogCalendarUnlockPrivacyLayoutBinding>inflateInternal(inflater, R.layout.dialog_calendar_unlock_privacy_layout, null, false, bindingComponent);
    }

    /**
     * Wraps views already inflated from this layout instead of inflating new ones. The view passed
     * in should be that layout's root.
     */
    public static DialogCalendarUnlockPrivacyLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCalendarUnlockPrivacyLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (DialogCalendarUnlockPrivacyLayoutBinding)bind(bindingComponent, view, R.layout.dialog_calendar_unlock_privacy_layout);
    }
}
