/*
 * Data-binding implementation for the draft note screen. The constructor maps the layout's 34
 * views once through mapBindings, passes them to the base class and clears the binding_N tags on
 * the clickable ones. setDraftNote stores the activity and marks bit 0x1 dirty. On the next
 * rebind, executeBindings takes and clears the flags under the lock and, when either bit is set,
 * gives all eighteen clickable views one shared listener that forwards to the activity's onClick.
 * A null activity removes those listeners.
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
 * Binds DraftNote: the views tagged binding_N forward their clicks to it; the other views are found
 * by id.
 */
public class ActivityDraftNoteLayoutBindingImpl extends ActivityDraftNoteLayoutBinding {

  /**
   * There are no included layouts, so null is passed to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id to its slot in the bindings array. Slots 19 to 33 are views found only by
   * id, while slots 0 to 18 are found through their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clTitle, 19);
    sViewsWithIds.put(R.id.tvTitle, 20);
    sViewsWithIds.put(R.id.content_layout, 21);
    sViewsWithIds.put(R.id.scrollView, 22);
    sViewsWithIds.put(R.id.richEditText, 23);
    sViewsWithIds.put(R.id.rlBottomOperation, 24);
    sViewsWithIds.put(R.id.llCommonBottomLayout, 25);
    sViewsWithIds.put(R.id.line, 26);
    sViewsWithIds.put(R.id.BottomBar, 27);
    sViewsWithIds.put(R.id.ivTextColor, 28);
    sViewsWithIds.put(R.id.vTextColorLine, 29);
    sViewsWithIds.put(R.id.ivBackgroundColor, 30);
    sViewsWithIds.put(R.id.vBackgroundColorLine, 31);
    sViewsWithIds.put(R.id.llOtherBottomLayout, 32);
    sViewsWithIds.put(R.id.myScroll, 33);
  }

  /**
   * The root view in slot 0 is not passed to the base constructor, so it is kept here to clear its
   * tag.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  /**
   * Created on the first bind that has a non-null activity and reused afterwards, so a rebind does
   * not allocate a new listener.
   */
  @Nullable
  private OnClickListenerImpl mDraftNoteClickListener;
  // dirty flags: 0x1L DraftNote, 0x2L invalidateAll
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityDraftNoteLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 34 is the number of slots: the root, 18 tagged views and 15 id-only views, numbered 0
    // through 33.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  private ActivityDraftNoteLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument is the view in the slot given by sViewsWithIds or by its tag, and the order
    // must match the base constructor's parameters, so adding a view means changing both. The 0 is
    // the count of observable local fields, which is why onFieldChange never has anything to
    // handle.
    super(bindingComponent, root, 0
        , (android.widget.HorizontalScrollView) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[12]
        , (android.view.View) bindings[26]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[32]
        , (android.widget.LinearLayout) bindings[33]
        , (com.elririx.richeditor.RichEditText) bindings[23]
        , (android.widget.RelativeLayout) bindings[24]
        , (android.widget.ScrollView) bindings[22]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[20]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[31]
        , (android.view.View) bindings[29]);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clearing the binding_N tags after mapping frees the views' tags; setRootTag below gives the
    // root the binding's own tag.
    this.mboundView0.setTag(null);
    this.clBackgroundColor.setTag(null);
    this.clTextColor.setTag(null);
    this.ivBack.setTag(null);
    this.ivBold.setTag(null);
    this.ivFontSzieMin.setTag(null);
    this.ivFontSziePlus.setTag(null);
    this.ivItalic.setTag(null);
    this.ivStrikethrough.setTag(null);
    this.ivUnderline.setTag(null);
    this.tvAbandon.setTag(null);
    this.tvAddImg.setTag(null);
    this.tvOtherAddImg.setTag(null);
    this.tvOtherRedo.setTag(null);
    this.tvOtherSubmit.setTag(null);
    this.tvOtherUndo.setTag(null);
    this.tvRedo.setTag(null);
    this.tvSubmit.setTag(null);
    this.tvUndo.setTag(null);
    setRootTag(root);
    // Forces a first bind so the listeners are set even if setDraftNote is never called; with no
    // activity, that bind sets null listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 alone is enough because executeBindings tests the 0x3 mask, so the listener pass is
      // redone.
      mDirtyFlags = 0x2L;
    }
    // requestRebind schedules executeBindings instead of running it now, so several changes are
    // applied in one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock that executeBindings uses to take the flags.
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
    // DraftNote is the only variable; any other id returns false, so the caller can tell this
    // layout does not declare it.
    if (BR.DraftNote == variableId) {
      // The cast throws ClassCastException if an object of another type is passed for this id.
      setDraftNote((com.solbeto.aiyanote.activity.note.update.DraftNoteActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDraftNote(@Nullable com.solbeto.aiyanote.activity.note.update.DraftNoteActivity DraftNote) {
    // Stored before the flag is set, so the rebind this triggers sees the new activity.
    this.mDraftNote = DraftNote;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.DraftNote);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound (the local field count is 0), so nothing ever changes here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared in one locked step, so a setDraftNote that arrives during
      // binding sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.solbeto.aiyanote.activity.note.update.DraftNoteActivity draftNote = mDraftNote;
    OnClickListenerImpl draftNoteClick = null;
    // 0x3 covers both a new activity (0x1) and invalidateAll (0x2); when neither is set, the
    // listeners are left alone.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null activity, draftNoteClick stays null, so the calls below remove every click
      // listener.
      if (draftNote != null) {
        if (mDraftNoteClickListener == null) {
          mDraftNoteClickListener = new OnClickListenerImpl();
        }
        // For a non-null activity setValue returns the listener itself; the same instance is
        // reused and only its target changes.
        draftNoteClick = mDraftNoteClickListener.setValue(draftNote);
      }
      this.clBackgroundColor.setOnClickListener(draftNoteClick);
      this.clTextColor.setOnClickListener(draftNoteClick);
      this.ivBack.setOnClickListener(draftNoteClick);
      this.ivBold.setOnClickListener(draftNoteClick);
      this.ivFontSzieMin.setOnClickListener(draftNoteClick);
      this.ivFontSziePlus.setOnClickListener(draftNoteClick);
      this.ivItalic.setOnClickListener(draftNoteClick);
      this.ivStrikethrough.setOnClickListener(draftNoteClick);
      this.ivUnderline.setOnClickListener(draftNoteClick);
      this.tvAbandon.setOnClickListener(draftNoteClick);
      this.tvAddImg.setOnClickListener(draftNoteClick);
      this.tvOtherAddImg.setOnClickListener(draftNoteClick);
      this.tvOtherRedo.setOnClickListener(draftNoteClick);
      this.tvOtherSubmit.setOnClickListener(draftNoteClick);
      this.tvOtherUndo.setOnClickListener(draftNoteClick);
      this.tvRedo.setOnClickListener(draftNoteClick);
      this.tvSubmit.setOnClickListener(draftNoteClick);
      this.tvUndo.setOnClickListener(draftNoteClick);
    }
  }

  /**
   * Static, so it holds only the activity passed to setValue and not the binding.
   */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.solbeto.aiyanote.activity.note.update.DraftNoteActivity value;

    public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.note.update.DraftNoteActivity value) {
      this.value = value;
      // Returning null for a null target lets the caller clear listeners with the same call.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Relies on value being set; the binding only installs this listener after setValue has been
      // called with a non-null activity.
      this.value.onClick(arg0);
    }
  }
}
