/*
 * Holds non-null references to the two views of the adapter_note_folder_child_layout layout: a
 * ConstraintLayout named llName and a RecyclerView. It also provides static factories that inflate
 * that layout or attach to a view that already exists. The overloads without a component supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * inflateInternal with this layout's ID. bind goes through the base class bind with the same ID. A
 * subclass provides the two views through the protected constructor.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;

public abstract class AdapterNoteFolderChildLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout llName;

    @NonNull
    public final RecyclerView rvRecycle;

    /**
     * The views passed in have already been found in the inflated tree, and the final fields keep
     * them fixed for the life of the binding.
     */
    protected AdapterNoteFolderChildLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout llName, RecyclerView rvRecycle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llName = llName;
        this.rvRecycle = rvRecycle;
    }

    @NonNull
    public static AdapterNoteFolderChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil.setDefaultComponent stored, or null if
        // it was never called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterNoteFolderChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the layout is added to root. Otherwise root only provides layout
        // parameters, as with LayoutInflater.
        return ViewDataBinding.<AdapterNoteFolderChildLayoutBinding>inflateInternal(inflater, R.layout.adapter_note_folder_child_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AdapterNoteFolderChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdapterNoteFolderChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with no attaching returns a detached root view without container layout
        // parameters.
        return ViewDataBinding.<AdapterNoteFolderChildLayoutBinding>inflateInternal(inflater, R.layout.adapter_note_folder_child_layout, null, false, component);
    }

    public static AdapterNoteFolderChildLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterNoteFolderChildLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout ID tells the base class which layout the view must come from, and the result
        // is cast to this type.
        return (AdapterNoteFolderChildLayoutBinding)bind(component, view, R.layout.adapter_note_folder_child_layout);
    }
}
