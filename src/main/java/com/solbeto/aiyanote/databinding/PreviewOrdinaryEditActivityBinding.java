/*
 * Holds typed references to the thirteen views of the preview_ordinary_edit_activity layout and
 * provides static entry points that produce a binding for that layout. The inflate overloads
 * inflate the layout resource through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view tree that already exists. The short forms pass DataBindingUtil's default component to the
 * longer, deprecated forms. A concrete subclass supplies the view references through the protected
 * constructor.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.view.TextLoadingView;
import com.elririx.richeditor.RichEditText;

/**
 * Abstract, so callers obtain an instance from the static inflate or bind methods rather than
 * constructing one; every view field is final and is set once in the constructor.
 */
public abstract class PreviewOrdinaryEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTeamOrPrivate;

  @NonNull
  public final LinearLayout llTitleLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RichEditText richEditText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextLoadingView tlvLoading;

  @NonNull
  public final TextView tvReadMode;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvTop;

  /**
   * Stores each view reference exactly as given, so callers must pass the views in this parameter
   * order; _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected PreviewOrdinaryEditActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentLayout, ImageView ivBack, ImageView ivTeamOrPrivate,
      LinearLayout llTitleLayout, RelativeLayout mainLayout, RichEditText richEditText,
      ScrollView scrollView, LinearLayout titleLayout, TextLoadingView tlvLoading, TextView tvReadMode,
      TextView tvSubmit, TextView tvTitle, ImageView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivTeamOrPrivate = ivTeamOrPrivate;
    this.llTitleLayout = llTitleLayout;
    this.mainLayout = mainLayout;
    this.richEditText = richEditText;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.tlvLoading = tlvLoading;
    this.tvReadMode = tvReadMode;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @NonNull
  public static PreviewOrdinaryEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, as it does with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewOrdinaryEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreviewOrdinaryEditActivityBinding>inflateInternal(inflater, R.layout.preview_ordinary_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PreviewOrdinaryEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated with a null root and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviewOrdinaryEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PreviewOrdinaryEditActivityBinding>inflateInternal(inflater, R.layout.preview_ordinary_edit_activity, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from preview_ordinary_edit_activity instead of
   * inflating a new one.
   */
  public static PreviewOrdinaryEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviewOrdinaryEditActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PreviewOrdinaryEditActivityBinding)bind(component, view, R.layout.preview_ordinary_edit_activity);
  }
}
