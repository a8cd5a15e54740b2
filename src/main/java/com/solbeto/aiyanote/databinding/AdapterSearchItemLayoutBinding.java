/*
 * Holds typed references to the four child views of the search item layout (one image view and
 * three text views). Its static factories either inflate that layout or attach to a view already
 * inflated from it. Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout resource, and passes DataBindingUtil's default component when the caller
 * gives none. The library, not this class, picks and builds the concrete subclass.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class AdapterSearchItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChunkIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the views it receives, so each field is exactly the view the subclass located and
   * passed in.
   */
  protected AdapterSearchItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivChunkIcon, TextView tvContent, TextView tvHide,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChunkIcon = ivChunkIcon;
    this.tvContent = tvContent;
    this.tvHide = tvHide;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static AdapterSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters to the inflated view; with
    // true the new view is added to root.
    return ViewDataBinding.<AdapterSearchItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_search_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the new root view is left detached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<AdapterSearchItemLayoutBinding>inflateInternal(inflater, R.layout.adapter_search_item_layout, null, false, component);
  }

  public static AdapterSearchItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterSearchItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of adapter_search_item_layout; the cast holds only when the
    // library returns this layout's binding.
    return (AdapterSearchItemLayoutBinding)bind(component, view, R.layout.adapter_search_item_layout);
  }
}
