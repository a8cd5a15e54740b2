/*
 * Connects the views of a note-editing layout to a ChangeOrdinaryActivity, so that one shared
 * click listener forwards taps on seventeen views to that activity's onClick. The constructor maps
 * the inflated view tree into a 32-slot array, hands the typed views to the parent class, clears
 * their tags and marks everything dirty. setChangeComm stores the activity and raises bit 0x1,
 * while invalidateAll sets bit 0x2. Later, executeBindings reads and clears those bits under the
 * instance lock, then attaches the listener or removes it. mDirtyFlags is the state these methods
 * share, and every read or write of it is synchronized on this.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.ChangeOrdinaryActivity;

public class ActivityUpdateCommomNoteLayoutBindingImpl extends ActivityUpdateCommomNoteLayoutBinding {

    /**
     * No included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that has an id but no click binding to its slot in the bindings array. Slots
     * 0 to 17 are taken by the tagged views cleared in the constructor, so these start at 18 and
     * end at 31, one below the array size of 32.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 18);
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
        sViewsWithIds.put(R.id.myScroll, 31);
    }

    /**
     * Created on the first rebind that has a non-null activity, then reused; each later rebind
     * only swaps its target through setValue.
     */
    @Nullable
    private OnClickListenerImpl mChangeCommClickListener;

    public ActivityUpdateCommomNoteLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the total slot count. Each cast in the private constructor picks one slot, so the
        // slot numbers must stay in step with the parameter order of the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateCommomNoteLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives 0 as the count of watched observable fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[31]
            , (com.elririx.richeditor.RichEditText) bindings[25]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ScrollView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, which
        // frees each view's tag after binding.
        this.ivBack.setTag(null);
        this.ivBackgroundColor.setTag(null);
        this.ivBold.setTag(null);
        this.ivFontSzieMin.setTag(null);
        this.ivFontSziePlus.setTag(null);
        this.ivItalic.setTag(null);
        this.ivStrikethrough.setTag(null);
        this.ivTextColor.setTag(null);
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
        // Links the root view to this binding, so a later lookup on the root returns this
        // instance.
        setRootTag(root);
        // Schedules the first executeBindings. Because of this, the listeners are set, or left
        // null, even if setChangeComm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are replaced rather than ORed in: 0x2 stands for "rebind everything".
                // This also overwrites the all-ones starting value, and the result is still
                // non-zero until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 6 is the id of the changeComm variable. Any other id returns false, so a caller can tell
        // that the variable does not belong to this layout.
        boolean variableSet = true;
        if (6 == variableId) {
            setChangeComm((com.solbeto.aiyanote.activity.ChangeOrdinaryActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChangeComm(@Nullable com.solbeto.aiyanote.activity.ChangeOrdinaryActivity ChangeComm) {
        // Only the flag update needs the lock. executeBindings reads mChangeComm after taking its
        // own snapshot of the flags.
        this.mChangeComm = ChangeComm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about property 6 first. requestRebind then schedules
        // executeBindings, so the new activity takes effect on the next pass, not right away.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step. A setChangeComm that arrives during
        // binding sets a fresh bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.activity.ChangeOrdinaryActivity changeComm = mChangeComm;
        OnClickListenerImpl changeCommClickListenerAndroidViewViewOnClickListener = null;

        // 0x3 is 0x1 | 0x2, so this runs after setChangeComm or invalidateAll. For example, after
        // only setChangeComm the flags are 0x1, and 0x1 & 0x3 = 0x1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity the local listener stays null. Each view below then gets a
                // null listener, which removes any listener set by an earlier pass.
                if (changeComm != null) {
                    // read changeComm::onClick
                    changeCommClickListenerAndroidViewViewOnClickListener = (((mChangeCommClickListener == null) ? (mChangeCommClickListener = new OnClickListenerImpl()) : mChangeCommClickListener).setValue(changeComm));
                }
        }
        // The same mask as above, so the views are updated exactly when the listener was
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.ivBackgroundColor.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.ivBold.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.ivFontSzieMin.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.ivFontSziePlus.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.ivItalic.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.ivStrikethrough.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.ivTextColor.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.ivUnderline.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.llTitleLayout.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.tvAddImg.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.tvMenu.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.tvRedo.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.tvSkin.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.tvSubmit.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.tvTop.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
            this.tvUndo.setOnClickListener(changeCommClickListenerAndroidViewViewOnClickListener);
        }
    }
    /**
     * Holds the current activity. setValue returns null for a null activity, so the caller gets no
     * listener rather than one with nothing to forward to.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ChangeOrdinaryActivity value;
        public OnClickListenerImpl setValue(ChangeOrdinaryActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The tapped view is passed through unchanged, so the activity's single onClick must
            // tell the seventeen views apart by the view it receives.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): changeComm
        flag 1 (0x2L): null
    flag mapping end*/
}
