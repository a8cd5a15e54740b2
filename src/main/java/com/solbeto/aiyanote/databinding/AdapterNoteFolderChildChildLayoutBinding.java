/*
 * Holds typed, non-null references to the views of the adapter_note_folder_child_child_layout
 * layout: a ConstraintLayout named llName, three ImageViews and a TextView. It also offers static
 * factories that either inflate that layout or attach to a view that already exists. The inflate
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which call inflateInternal with this layout's ID. bind follows the same
 * route through the base class bind. A subclass finds the views and supplies them through the
 * protected constructor.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class AdapterNoteFolderChildChildLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFolderIcon;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final ImageView ivUnfold;

    @NonNull
    public final ConstraintLayout llName;

    @NonNull
    public final TextView tvName;

    /**
     * The caller passes views it has already found in the inflated tree. They are stored in final
     * fields, so each field points at the same view for as long as this binding lives.
     */
    protected AdapterNoteFolderChildChildLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivFolderIcon, ImageView ivMenu, ImageView ivUnfold,
            ConstraintLayout llName, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFolderIcon = ivFolderIcon;
        this.ivMenu = ivMenu;
        this.ivUnfold = ivUnfold;
        this.llName = llName;
        this.tvName = tvName;
    }

    @NonNull
    public static AdapterNoteFolderChildChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which is
        // null if none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterNoteFolderChildChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, attachToRoot true adds the new layout to root, while false uses
        // root only to build layout parameters and leaves the view unattached.
        return ViewDataBinding.<AdapterNoteFolderChildChildLayoutBinding>inflateInternal(inflater, R.layout.adapter_note_folder_child_child_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterNoteFolderChildChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterNoteFolderChildChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root view has no parent and gets no
        // layout parameters from a container.
        return ViewDataBinding.<AdapterNoteFolderChildChildLayoutBinding>inflateInternal(inflater, R.layout.adapter_note_folder_child_child_layout, null, false, component);
    }

    public static AdapterNoteFolderChildChildLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterNoteFolderChildChildLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout ID tells the base class which layout the view must come from, and the result
        // is cast to this type.
        return (AdapterNoteFolderChildChildLayoutBinding)bind(component, view, R.layout.adapter_note_folder_child_child_layout);
    }
}
