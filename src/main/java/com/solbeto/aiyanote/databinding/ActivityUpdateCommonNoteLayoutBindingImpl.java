/*
 * Wires the update-note layout to an UpdateCommonNoteActivity, so one reusable click listener
 * forwards taps on twenty views to the activity's onClick. The constructor maps the view tree into
 * a 44-slot array, passes the typed views to the parent, clears their tags and marks everything
 * dirty. setVariable routes two ids: setCommonNote only stores the OrdinaryBean, while
 * setCreateComm stores the activity, raises bit 0x2 and requests a rebind. invalidateAll sets bit
 * 0x4. executeBindings reads and clears the bits under the lock, and when 0x2 or 0x4 is present it
 * attaches the listener, or clears it if the activity is null.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity;

public class ActivityUpdateCommonNoteLayoutBindingImpl extends ActivityUpdateCommonNoteLayoutBinding {

    /**
     * No included sub-layouts, so mapBindings resolves only the views in this tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no click binding to slots 21 through 43. Slots 0 to 20 hold
     * the tagged views cleared in the constructor, and 44 is the total passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivTeamOrPrivate, 21);
        sViewsWithIds.put(R.id.tvTitle, 22);
        sViewsWithIds.put(R.id.gpSubmit, 23);
        sViewsWithIds.put(R.id.gpMenu, 24);
        sViewsWithIds.put(R.id.target, 25);
        sViewsWithIds.put(R.id.clDraft, 26);
        sViewsWithIds.put(R.id.tvDraftStatus, 27);
        sViewsWithIds.put(R.id.content_layout, 28);
        sViewsWithIds.put(R.id.scrollView, 29);
        sViewsWithIds.put(R.id.richEditText, 30);
        sViewsWithIds.put(R.id.tvReadMode, 31);
        sViewsWithIds.put(R.id.rlBottomOperation, 32);
        sViewsWithIds.put(R.id.BottomLayout, 33);
        sViewsWithIds.put(R.id.line, 34);
        sViewsWithIds.put(R.id.BottomBar, 35);
        // ivTextColor and ivBackgroundColor are id-only here and get no listener. The clickable
        // ones are clTextColor and clBackgroundColor.
        sViewsWithIds.put(R.id.ivTextColor, 36);
        sViewsWithIds.put(R.id.vTextColorLine, 37);
        sViewsWithIds.put(R.id.ivBackgroundColor, 38);
        sViewsWithIds.put(R.id.vBackgroundColorLine, 39);
        sViewsWithIds.put(R.id.myScroll, 40);
        sViewsWithIds.put(R.id.tlvLoading, 41);
        sViewsWithIds.put(R.id.trb, 42);
        sViewsWithIds.put(R.id.plvLock, 43);
    }

    /**
     * Built on the first rebind that has a non-null activity and kept afterwards. Only its target
     * changes between passes.
     */
    @Nullable
    private OnClickListenerImpl mCreateCommClickListener;

    public ActivityUpdateCommonNoteLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 slots. Each cast in the private constructor must take its slot in the same order as
        // the parent constructor's parameters.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateCommonNoteLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 watched observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[35]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[34]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[40]
            , (com.solbeto.aiyanote.view.PrivacyLockView) bindings[43]
            , (com.elririx.richeditor.RichEditText) bindings[30]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.ScrollView) bindings[29]
            , (eightbitlab.com.blurview.BlurTarget) bindings[25]
            , (com.solbeto.aiyanote.view.TextLoadingView) bindings[41]
            , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[42]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[37]
            );
        // Clears the markers that mapBindings used to locate these views, so the tags are free
        // after binding.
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
        this.tvAbandon.setTag(null);
        this.tvAddImg.setTag(null);
        this.tvDetails.setTag(null);
        this.tvMenu.setTag(null);
        this.tvRedo.setTag(null);
        this.tvSkin.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvTop.setTag(null);
        this.tvUndo.setTag(null);
        // Links the root view to this binding, so a lookup on the root finds this instance.
        setRootTag(root);
        // Schedules the first executeBindings, so listeners are set (or left null) even before
        // setCreateComm is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means "rebind everything" and replaces any earlier bits, including the
                // all-ones starting value. The result stays non-zero until executeBindings clears
                // it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set, including 0x1, counts as pending, even though executeBindings acts only
            // on 0x2 and 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 55 is the id of commonNote and 11 the id of createComm. Any other id returns false, so
        // the caller knows the variable is not part of this layout.
        if (55 == variableId) {
            setCommonNote((com.solbeto.aiyanote.bean.OrdinaryBean) variable);
        }
        else if (11 == variableId) {
            setCreateComm((com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonNote(@Nullable com.solbeto.aiyanote.bean.OrdinaryBean CommonNote) {
        // Only stores the bean. No dirty bit is raised and no rebind is requested, and
        // executeBindings never reads this field.
        this.mCommonNote = CommonNote;
    }
    @Override
    public void setCreateComm(@Nullable com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity CreateComm) {
        // The field is written outside the lock, and only the flag update is synchronized.
        this.mCreateComm = CreateComm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 11 are told first. requestRebind then schedules executeBindings,
        // so the listeners change on the next pass.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. Any setter call during the pass sets
        // fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.activity.note.update.UpdateCommonNoteActivity createComm = mCreateComm;
        OnClickListenerImpl createCommClickListenerAndroidViewViewOnClickListener = null;

        // 0x6 is 0x2 | 0x4, so bit 0x1 is ignored. For example, after setCreateComm the flags are
        // 0x2 and 0x2 & 0x6 = 0x2, so the wiring runs; a flag value of 0x1 alone would give 0 and
        // skip it.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null activity leaves the listener null. The views below then receive null,
                // which removes any earlier listener.
                if (createComm != null) {
                    // read createComm::onClick
                    createCommClickListenerAndroidViewViewOnClickListener = (((mCreateCommClickListener == null) ? (mCreateCommClickListener = new OnClickListenerImpl()) : mCreateCommClickListener).setValue(createComm));
                }
        }
        // The same mask as the block above, so the views change exactly when the listener was
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

            this.clBackgroundColor.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.clTextColor.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.clTitle.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.ivBold.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.ivFontSzieMin.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.ivFontSziePlus.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.ivItalic.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.ivStrikethrough.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.ivUnderline.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.llTitleLayout.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.tvAbandon.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.tvAddImg.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.tvDetails.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.tvMenu.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.tvRedo.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.tvSkin.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.tvSubmit.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.tvTop.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
            this.tvUndo.setOnClickListener(createCommClickListenerAndroidViewViewOnClickListener);
        }
    }
    /**
     * Holds the current activity. setValue returns null for a null activity, so the caller then
     * sets no listener at all.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UpdateCommonNoteActivity value;
        public OnClickListenerImpl setValue(UpdateCommonNoteActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view unchanged, so the activity's onClick must tell the twenty
            // views apart by the view it receives.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonNote
        flag 1 (0x2L): createComm
        flag 2 (0x4L): null
    flag mapping end*/
}
