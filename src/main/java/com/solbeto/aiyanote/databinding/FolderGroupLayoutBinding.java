/*
 * Gives typed access to the icon, unfold button and text of a folder group row inflated from
 * R.layout.folder_group_layout. A caller obtains it through an inflate overload or by wrapping an
 * existing row with bind. ViewDataBinding builds the concrete subclass and hands the found views
 * to the protected constructor. The fields are final and stay tied to one row.
 */
package com.solbeto.aiyanote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Holds the views of folder_group_layout that have an id.
 */
public abstract class FolderGroupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivFolderIcon;

  @NonNull
  public final android.widget.ImageButton ivUnfold;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * The subclass supplies the three views it located. _localFieldCount sizes ViewDataBinding's
   * slots for observed fields.
   */
  protected FolderGroupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivFolderIcon,
      android.widget.ImageButton ivUnfold,
      android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFolderIcon = ivFolderIcon;
    this.ivUnfold = ivUnfold;
    this.tvContent = tvContent;
  }

  @NonNull
  public static FolderGroupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. The row is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderGroupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FolderGroupLayoutBinding>inflateInternal(inflater, R.layout.folder_group_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FolderGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderGroupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The row comes back unattached and without parent layout params.
    return ViewDataBinding.<FolderGroupLayoutBinding>inflateInternal(inflater, R.layout.folder_group_layout, null, false, component);
  }

  public static FolderGroupLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderGroupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a row already inflated from this layout. The cast holds only if that layout id maps to
    // this binding type.
    return (FolderGroupLayoutBinding) bind(component, view, R.layout.folder_group_layout);
  }
}
