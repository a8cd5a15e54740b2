/*
 * Holds typed references to the views of the search layout: a top bar, a search field with a
 * cancel text, a divider view and a list. It has no bindable variables. Instances come from the
 * static inflate overloads, which inflate the layout resource, or from bind, which wraps a view
 * tree already inflated from it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.view.ClearEditText;

public abstract class ActivitySearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvRecycle;

  @NonNull
  public final TextView tvCancel;

  /**
   * Views are resolved by the subclass and fixed here. This class declares no variable setter, so
   * the binding carries views only.
   */
  protected ActivitySearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, ClearEditText etSearch, View line, RecyclerView rvRecycle,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.etSearch = etSearch;
    this.line = line;
    this.rvRecycle = rvRecycle;
    this.tvCancel = tvCancel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the root is not
   * attached.
   */
  @NonNull
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchLayoutBinding>inflateInternal(inflater, R.layout.activity_search_layout, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and attachToRoot false, using the default component.
   */
  @NonNull
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchLayoutBinding>inflateInternal(inflater, R.layout.activity_search_layout, null, false, component);
  }

  /**
   * Wraps an already-inflated view of this layout instead of inflating a new one.
   */
  public static ActivitySearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that is created; the result is then cast to this type.
    return (ActivitySearchLayoutBinding)bind(component, view, R.layout.activity_search_layout);
  }
}
