/*
 * Binds the four-quadrants fragment layout to a FourQuadrantsFragment so that twelve of its views
 * send their clicks to that fragment's onClick. The constructor resolves 42 views into a slot
 * array, hands them to the parent binding's fields, clears the tags of thirteen views and
 * schedules a first bind. setFourQuadrants and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and, when either
 * bit is set, attaches one shared OnClickListenerImpl, or null, to every clickable view.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class FragmentFourQuadrantsLayoutBindingImpl extends FragmentFourQuadrantsLayoutBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids to slots in the bindings array for the views found by id. Slots 0 to
        // 12 are absent here and belong to the thirteen views whose tags the constructor clears.
        // The highest slot used, 41, is why 42 slots are requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 13);
        sViewsWithIds.put(R.id.clMainTop, 14);
        sViewsWithIds.put(R.id.ivAvatar, 15);
        sViewsWithIds.put(R.id.tvCrew, 16);
        sViewsWithIds.put(R.id.rlUnLogin, 17);
        sViewsWithIds.put(R.id.tvStatus, 18);
        sViewsWithIds.put(R.id.clContent, 19);
        sViewsWithIds.put(R.id.llUi, 20);
        sViewsWithIds.put(R.id.llUiHead, 21);
        sViewsWithIds.put(R.id.tvUi, 22);
        sViewsWithIds.put(R.id.sfUi, 23);
        sViewsWithIds.put(R.id.rvUi, 24);
        sViewsWithIds.put(R.id.llNui, 25);
        sViewsWithIds.put(R.id.llNuiHead, 26);
        sViewsWithIds.put(R.id.tvNui, 27);
        sViewsWithIds.put(R.id.sfNui, 28);
        sViewsWithIds.put(R.id.rvNui, 29);
        sViewsWithIds.put(R.id.llUni, 30);
        sViewsWithIds.put(R.id.llUniHead, 31);
        sViewsWithIds.put(R.id.tvUni, 32);
        sViewsWithIds.put(R.id.sfUni, 33);
        sViewsWithIds.put(R.id.rvUni, 34);
        sViewsWithIds.put(R.id.llNuni, 35);
        sViewsWithIds.put(R.id.llNuniHead, 36);
        sViewsWithIds.put(R.id.tvNuni, 37);
        sViewsWithIds.put(R.id.sfNuni, 38);
        sViewsWithIds.put(R.id.rvNuni, 39);
        sViewsWithIds.put(R.id.llBottmlayout, 40);
        sViewsWithIds.put(R.id.vMask, 41);
    }
    /**
     * Cached listener, created on the first bind with a non-null fragment and reused after that;
     * setValue only swaps its target.
     */
    private com.solbeto.aiyanote.databinding.FragmentFourQuadrantsLayoutBindingImpl.OnClickListenerImpl mFourQuadrantsOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a changed fragment and bit 0x2 a full invalidation. Starting with every bit
     * set makes hasPendingBindings report true even before the constructor's invalidateAll narrows
     * the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFourQuadrantsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 42 must exceed the largest slot index in use, which is 41 for vMask.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentFourQuadrantsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange returns false. Each cast pulls one slot into the matching parent field, in
        // declaration order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[28]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[38]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[23]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[33]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[41]
            );
        // The thirteen views cleared here sit in slots 0 to 12, which sViewsWithIds does not list,
        // so mapBindings located them by their layout tags rather than by id.
        this.clRoot.setTag(null);
        this.ibMenu.setTag(null);
        this.ibRefresh.setTag(null);
        this.ivAddNui.setTag(null);
        this.ivAddNuni.setTag(null);
        this.ivAddUi.setTag(null);
        this.ivAddUni.setTag(null);
        this.llCrew.setTag(null);
        this.tvExcludingOthers.setTag(null);
        this.tvNoteMenu.setTag(null);
        this.tvShowPrivacyChunk.setTag(null);
        this.tvStausDelete.setTag(null);
        this.tvTime.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the whole layout dirty so the first scheduled pass installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped. That changes nothing,
                // because the 0x3 mask in executeBindings handles 0x2 the same way.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has consumed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only variable id accepted; any other id leaves the binding unchanged and
        // returns false.
        if (17 == variableId) {
            setFourQuadrants((com.solbeto.aiyanote.fragment.four_quadrants.FourQuadrantsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFourQuadrants(@Nullable com.solbeto.aiyanote.fragment.four_quadrants.FourQuadrantsFragment FourQuadrants) {
        // Stores the fragment, then flags it dirty under the lock so the next executeBindings
        // picks it up.
        this.mFourQuadrants = FourQuadrants;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change callbacks registered on this binding that variable 17 changed,
        // before the rebind is scheduled.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and requests another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both blocks below use the same fragment.
        com.solbeto.aiyanote.fragment.four_quadrants.FourQuadrantsFragment fourQuadrants = mFourQuadrants;
        com.solbeto.aiyanote.databinding.FragmentFourQuadrantsLayoutBindingImpl.OnClickListenerImpl fourQuadrantsOnClickAndroidViewViewOnClickListener = null;

        // Either bit triggers the update. For example, setFourQuadrants(f) after the initial
        // invalidation leaves 0x3, so the listener targets f. A later setFourQuadrants(null)
        // leaves 0x1, the local listener stays null, and every view below loses its click handler.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment this step is skipped and the listener stays null; the
                // cached instance keeps its old target but is no longer attached anywhere.
                if (fourQuadrants != null) {
                    // read fourQuadrants::onClick
                    fourQuadrantsOnClickAndroidViewViewOnClickListener = (((mFourQuadrantsOnClickAndroidViewViewOnClickListener == null) ? (mFourQuadrantsOnClickAndroidViewViewOnClickListener = new com.solbeto.aiyanote.databinding.FragmentFourQuadrantsLayoutBindingImpl.OnClickListenerImpl()) : mFourQuadrantsOnClickAndroidViewViewOnClickListener).setValue(fourQuadrants));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener goes on all twelve clickable views, so the View passed to onClick
            // is what tells them apart.
            this.ibMenu.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
            this.ibRefresh.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
            this.ivAddNui.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
            this.ivAddNuni.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
            this.ivAddUi.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
            this.ivAddUni.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
            this.llCrew.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
            this.tvExcludingOthers.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
            this.tvShowPrivacyChunk.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
            this.tvTime.setOnClickListener(fourQuadrantsOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target that clicks are forwarded to; it is replaced on every bind with a non-null
         * fragment.
         */
        private com.solbeto.aiyanote.fragment.four_quadrants.FourQuadrantsFragment value;
        /**
         * Returns this only when value is non-null, so the result can go straight to
         * setOnClickListener; a null fragment yields null.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.four_quadrants.FourQuadrantsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, together with the clicked view, to the fragment's own onClick.
            this.value.onClick(arg0);
        }
    }
}
// Flag         -  0x3L
// condition1   -  (fourQuadrants) != null
