/*
 * Connects the main layout to a MainActivity so that taps on StausDelete reach the activity's
 * onClick. The constructor maps a seven-slot array. The root DrawerLayout sits in slot 0 and
 * StausDelete in slot 1, both found by tag; the rest are found by id. setMain stores the activity,
 * sets flag 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock
 * and, when 0x1 or 0x2 is set, gives StausDelete either the shared listener or null.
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
 * Binds Main: the views tagged binding_N forward their clicks to it; the other views are found by
 * id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 6 come from these ids; slots 0 and 1 are left to the tagged root and StausDelete,
    // so the array size is 7.
    sViewsWithIds.put(R.id.statusLayout, 2);
    sViewsWithIds.put(R.id.tvStatus, 3);
    sViewsWithIds.put(R.id.flFlramelayout, 4);
    sViewsWithIds.put(R.id.navView, 5);
    sViewsWithIds.put(R.id.clNavigation, 6);
  }

  @Nullable
  private OnClickListenerImpl mMainClickListener;
  // dirty flags: 0x1L Main, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[6]
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[4]
        , (com.google.android.material.navigation.NavigationView) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]);
    this.StausDelete.setTag(null);
    // The root's tag is cleared as well; setRootTag then marks the root view as belonging to this
    // binding.
    this.dlDrawerLayout.setTag(null);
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
    // Only BR.Main is accepted; any other id returns false and changes nothing.
    if (BR.Main == variableId) {
      setMain((com.solbeto.aiyanote.activity.MainActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMain(@Nullable com.solbeto.aiyanote.activity.MainActivity Main) {
    this.mMain = Main;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.Main);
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
    com.solbeto.aiyanote.activity.MainActivity main = mMain;
    OnClickListenerImpl mainClick = null;
    // For example, setMain(null) sets the flags to 0x1, so the check passes. Because main is null,
    // mainClick stays null and StausDelete loses its listener.
    if ((dirtyFlags & 0x3L) != 0) {
      if (main != null) {
        if (mMainClickListener == null) {
          mMainClickListener = new OnClickListenerImpl();
        }
        // setValue returns the same reused listener, now pointing at main.
        mainClick = mMainClickListener.setValue(main);
      }
      this.StausDelete.setOnClickListener(mainClick);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.MainActivity value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.MainActivity value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Forwards the tapped view, so the activity receives the view that was clicked.
      this.value.onClick(arg0);
    }
  }
}
