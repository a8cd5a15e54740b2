/*
 * Connects the login-device layout to a LoginDeviceActivity so that ivBack, tvCancel and tvManage
 * all call the activity's onClick. setVariable or setLoginDevice stores the activity, sets flag
 * 0x1 and requests a rebind. executeBindings then takes and clears the flags under the lock. When
 * 0x1 or 0x2 is set, it gives all three views one shared OnClickListenerImpl, or null when no
 * activity is set.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.BR;
import com.solbeto.aiyanote.R;

/**
 * Binds LoginDevice: the views tagged binding_N forward their clicks to it; the other views are
 * found by id.
 */
public class ActivityLoginDeviceLayoutBindingImpl extends ActivityLoginDeviceLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only rvDevices is found by id; slots 0 to 3 (root, ivBack, tvCancel, tvManage) come from
    // their binding tags, which is why the array has five slots.
    sViewsWithIds.put(R.id.rvDevices, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Created on the first rebind that has an activity and reused afterwards; only its target is
   * swapped.
   */
  @Nullable
  private OnClickListenerImpl mLoginDeviceClickListener;
  // dirty flags: 0x1L LoginDevice, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityLoginDeviceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityLoginDeviceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // These tags were needed only to place the views during mapping, so they are cleared.
    this.ivBack.setTag(null);
    this.tvCancel.setTag(null);
    this.tvManage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.LoginDevice == variableId) {
      setLoginDevice((com.solbeto.aiyanote.activity.LoginDeviceActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoginDevice(@Nullable com.solbeto.aiyanote.activity.LoginDeviceActivity LoginDevice) {
    this.mLoginDevice = LoginDevice;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.LoginDevice);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbeto.aiyanote.activity.LoginDeviceActivity loginDevice = mLoginDevice;
    OnClickListenerImpl loginDeviceClick = null;
    // For example, invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so the listeners are set again; a
    // rebind with no flags skips this block and keeps the current listeners.
    if ((dirtyFlags & 0x3L) != 0) {
      if (loginDevice != null) {
        if (mLoginDeviceClickListener == null) {
          mLoginDeviceClickListener = new OnClickListenerImpl();
        }
        loginDeviceClick = mLoginDeviceClickListener.setValue(loginDevice);
      }
      // All three views share one listener instance, so clearing the activity removes the click
      // handling from all of them at once.
      this.ivBack.setOnClickListener(loginDeviceClick);
      this.tvCancel.setOnClickListener(loginDeviceClick);
      this.tvManage.setOnClickListener(loginDeviceClick);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.LoginDeviceActivity value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.LoginDeviceActivity value) {
      this.value = value;
      // A null target yields no listener, so the views get null rather than an object with nothing
      // to call.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0);
    }
  }
}
