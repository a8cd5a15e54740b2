/*
 * Concrete binding for the create-note layout: it fills 36 view slots, resets tags on 19 of them
 * and routes clicks on 18 controls to the bound activity's onClick. Its state is mDirtyFlags, a
 * bit set guarded by synchronized(this), where 0x1 marks the activity variable changed and 0x4
 * marks a full invalidate. Setters and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the bits and reinstalls the listeners when either bit was
 * set. One OnClickListenerImpl is created lazily and reused across rebinds, retargeted at the
 * current activity.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.create.CreateCommonNoteActivity;

public class ActivityCreateCommonNoteLayoutBindingImpl extends ActivityCreateCommonNoteLayoutBinding  {

  /**
   * No included layouts, so mapBindings resolves every view from this one layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivTeamOrPrivate, 19);
    sViewsWithIds.put(R.id.tvTitle, 20);
    sViewsWithIds.put(R.id.gpSubmit, 21);
    sViewsWithIds.put(R.id.gpMenu, 22);
    sViewsWithIds.put(R.id.content_layout, 23);
    sViewsWithIds.put(R.id.scrollView, 24);
    sViewsWithIds.put(R.id.richEditText, 25);
    sViewsWithIds.put(R.id.tvReadMode, 26);
    sViewsWithIds.put(R.id.rlBottomOperation, 27);
    sViewsWithIds.put(R.id.BottomLayout, 28);
    sViewsWithIds.put(R.id.line, 29);
    sViewsWithIds.put(R.id.BottomBar, 30);
    sViewsWithIds.put(R.id.ivTextColor, 31);
    sViewsWithIds.put(R.id.vTextColorLine, 32);
    sViewsWithIds.put(R.id.ivBackgroundColor, 33);
    sViewsWithIds.put(R.id.vBackgroundColorLine, 34);
    sViewsWithIds.put(R.id.myScroll, 35);
  }
  // listeners
  private OnClickListenerImpl mCreateCommOnClickAndroidViewViewOnClickListener;

  public ActivityCreateCommonNoteLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 36 is the size of the bindings array, one slot for each index 0 to 35 used in the super call
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }
  private ActivityCreateCommonNoteLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, each cast from its slot. A local field
    // count of 0 means no observable objects are watched, which matches onFieldChange returning
    // false.
    super(bindingComponent, root, 0
        , (android.widget.HorizontalScrollView) bindings[30]
        , (android.widget.LinearLayout) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[23]
        , (androidx.constraintlayout.widget.Group) bindings[22]
        , (androidx.constraintlayout.widget.Group) bindings[21]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[17]
        , (android.view.View) bindings[29]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[35]
        , (com.elririx.richeditor.RichEditText) bindings[25]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.ScrollView) bindings[24]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[26]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[20]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[34]
        , (android.view.View) bindings[32]
        );
    // Resets the tags of the views in slots 0 to 18 now that mapBindings has located them.
    this.clBackgroundColor.setTag(null);
    this.clTextColor.setTag(null);
    this.clTitle.setTag(null);
    this.ivBack.setTag(null);
    this.ivBold.setTag(null);
    this.ivFontSzieMin.setTag(null);
    this.ivFontSziePlus.setTag(null);
    this.ivItalic.setTag(null);
    this.ivStrikethrough.setTag(null);
    this.ivUnderline.setTag(null);
    this.llTitleLayout.setTag(null);
    this.mainLayout.setTag(null);
    this.tvAddImg.setTag(null);
    this.tvMenu.setTag(null);
    this.tvRedo.setTag(null);
    this.tvSkin.setTag(null);
    this.tvSubmit.setTag(null);
    this.tvTop.setTag(null);
    this.tvUndo.setTag(null);
    // Stores this binding on the root view so later binding lookups on that root return this
    // instance.
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags with 0x4, so the first pass installs
    // listeners, or null ones if no activity is set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is one of the two bits tested by the 0x5 mask in executeBindings.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, whether from a setter or from invalidateAll, counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Unknown ids return false and leave the binding untouched.
    boolean variableSet = true;
    // 11: createComm, 55: commonNote
    if (11 == variableId) {
      setCreateComm((com.solbeto.aiyanote.activity.note.create.CreateCommonNoteActivity) variable);
    }
    else if (55 == variableId) {
      setCommonNote((com.solbeto.aiyanote.bean.OrdinaryBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCreateComm(@Nullable com.solbeto.aiyanote.activity.note.create.CreateCommonNoteActivity CreateComm) {
    this.mCreateComm = CreateComm;
    synchronized(this) {
      // Example: mDirtyFlags of 0 becomes 0x1, and 0x1 & 0x5 is nonzero, so the next
      // executeBindings rebinds the listeners.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that variable 11 changed before the rebind is queued.
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setCommonNote(@Nullable com.solbeto.aiyanote.bean.OrdinaryBean CommonNote) {
    // Only stores the bean for getCommonNote; no dirty bit is set and no rebind is requested.
    this.mCommonNote = CommonNote;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes the flags and clears them in one locked step. A setter that runs during this pass
      // then sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so all 18 views receive the same listener even if the field changes
    // mid-pass.
    com.solbeto.aiyanote.activity.note.create.CreateCommonNoteActivity createComm = mCreateComm;
    OnClickListenerImpl createCommOnClickAndroidViewViewOnClickListener = null;

    // The listener is built only for a non-null activity; otherwise the local stays null.
    if ((dirtyFlags & 0x5L) != 0 && createComm != null) {
      // reuse the cached listener, rebound to the current activity
      if (mCreateCommOnClickAndroidViewViewOnClickListener == null) {
        mCreateCommOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
      }
      // setValue returns the listener itself here because createComm is non-null.
      createCommOnClickAndroidViewViewOnClickListener = mCreateCommOnClickAndroidViewViewOnClickListener.setValue(createComm);
    }
    // Also runs when createComm is null. In that case setOnClickListener(null) removes the click
    // handlers from all 18 views.
    if ((dirtyFlags & 0x5L) != 0) {
      this.clBackgroundColor.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.clTextColor.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.clTitle.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.ivBack.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.ivBold.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.ivFontSzieMin.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.ivFontSziePlus.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.ivItalic.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.ivStrikethrough.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.ivUnderline.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.llTitleLayout.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.tvAddImg.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.tvMenu.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.tvRedo.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.tvSkin.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.tvSubmit.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.tvTop.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
      this.tvUndo.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private CreateCommonNoteActivity value;
    public OnClickListenerImpl setValue(CreateCommonNoteActivity value) {
      this.value = value;
      // Returning null for a null activity lets the caller install no listener rather than one
      // with a null target.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClick(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
