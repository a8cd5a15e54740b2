package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.todo.ToDoFragment;

/**
 * ToDo块
 */
public abstract class FragmentTodoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clRootLayout;
    @NonNull
    public final FrameLayout flFlramelayout;
    @Bindable
    protected ToDoFragment mToDo;

    /**
     * Both view references are assigned only here, so they stay fixed for the binding's lifetime;
     * _localFieldCount sizes the base class's table of observed objects.
     */
    protected FragmentTodoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRootLayout, FrameLayout flFlramelayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRootLayout = clRootLayout;
        this.flFlramelayout = flFlramelayout;
    }

    public abstract void setToDo(@Nullable ToDoFragment ToDo);

    /**
     * Returns the last fragment stored by the setter, or null before one is stored.
     */
    @Nullable
    public ToDoFragment getToDo() {
        return mToDo;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; root may be null, and then
     * nothing is attached.
     */
    @NonNull
    public static FragmentTodoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTodoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentTodoLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_todo_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout params apply to the root.
     */
    @NonNull
    public static FragmentTodoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTodoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentTodoLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_todo_layout, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated; the view must come from fragment_todo_layout for the
     * cast to hold.
     */
    public static FragmentTodoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTodoLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentTodoLayoutBinding)bind(bindingComponent, view, R.layout.fragment_todo_layout);
    }
}
