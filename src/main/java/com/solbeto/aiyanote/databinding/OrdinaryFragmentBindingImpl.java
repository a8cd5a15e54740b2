/*
 * Routes clicks from fifteen views of ordinary_fragment to one OrdinaryFragment's onClick.
 * Construction maps the layout's views into a 33-slot array, passes them to
 * OrdinaryFragmentBinding, keeps the root ConstraintLayout itself and marks the whole binding
 * dirty. setOrdinary stores the fragment and sets a dirty bit. executeBindings later reads and
 * clears the bits under the binding's own lock, then attaches a shared listener, or clears the
 * listeners when no fragment is set. Only the listeners depend on the variable; no other view
 * property is bound.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.commom.OrdinaryFragment;

public class OrdinaryFragmentBindingImpl extends OrdinaryFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Places views found by ID in slots 16 to 32; slots 0 to 15 hold the root and the views
        // the layout marks for binding. None of the ID-mapped views receives a listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTop, 16);
        sViewsWithIds.put(R.id.llSearch, 17);
        sViewsWithIds.put(R.id.etKeyWord, 18);
        sViewsWithIds.put(R.id.llLongChose, 19);
        sViewsWithIds.put(R.id.tvChoseNum, 20);
        sViewsWithIds.put(R.id.rlMainLayout, 21);
        sViewsWithIds.put(R.id.rlNote, 22);
        sViewsWithIds.put(R.id.target, 23);
        sViewsWithIds.put(R.id.rlUnLogin, 24);
        sViewsWithIds.put(R.id.tvStatus, 25);
        sViewsWithIds.put(R.id.refreshLayout, 26);
        sViewsWithIds.put(R.id.recyclerview, 27);
        sViewsWithIds.put(R.id.none, 28);
        sViewsWithIds.put(R.id.llBottmlayout, 29);
        sViewsWithIds.put(R.id.barr, 30);
        sViewsWithIds.put(R.id.trb, 31);
        sViewsWithIds.put(R.id.vMask, 32);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private OnClickListenerImpl mOrdinaryOnClickAndroidViewViewOnClickListener;

    public OrdinaryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots: indices 0 through 32, the highest ID-mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private OrdinaryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass parameters; for example, slot 14 becomes Delete and
        // slot 1 becomes tvCancel. A wrong slot fails with ClassCastException only when the types
        // differ.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[30]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (eightbitlab.com.blurview.BlurTarget) bindings[23]
            , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[31]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[32]
            );
        // Clears the tags mapBindings used to locate these views.
        this.Delete.setTag(null);
        this.Topping.setTag(null);
        this.ibMenu.setTag(null);
        this.ibNoteAdd.setTag(null);
        this.ibSearch.setTag(null);
        this.ivAddNote.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreChoseLayout.setTag(null);
        this.setPrivate.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCancl.setTag(null);
        this.tvLongChoseCancel.setTag(null);
        this.tvMoveTo.setTag(null);
        this.tvNoteMenu.setTag(null);
        this.tvStausDelete.setTag(null);
        this.tvYinCang.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass attaches or clears listeners even if setOrdinary is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (25 == variableId) {
            setOrdinary((com.solbeto.aiyanote.fragment.commom.OrdinaryFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrdinary(@Nullable OrdinaryFragment Ordinary) {
        this.mOrdinary = Ordinary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl ordinaryOnClickAndroidViewViewOnClickListener = null;
        com.solbeto.aiyanote.fragment.commom.OrdinaryFragment ordinary = mOrdinary;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null fragment leaves the listener null, so the block below removes click handling
            // from these views.
            if (ordinary != null) {
                // read ordinary::onClick
                if (mOrdinaryOnClickAndroidViewViewOnClickListener == null) {
                    mOrdinaryOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                ordinaryOnClickAndroidViewViewOnClickListener = mOrdinaryOnClickAndroidViewViewOnClickListener.setValue(ordinary);
            }
        }
        // Same test as above, so both blocks run or neither does.
        if ((dirtyFlags & 0x3L) != 0) {
            this.Delete.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.Topping.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.ibMenu.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.ibNoteAdd.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.ibSearch.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.ivAddNote.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.moreChoseLayout.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.setPrivate.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.tvMoveTo.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
            this.tvYinCang.setOnClickListener(ordinaryOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of every click; overwritten on each rebind that has a fragment.
         */
        private OrdinaryFragment value;
        public OnClickListenerImpl setValue(OrdinaryFragment value) {
            this.value = value;
            // Hands out this listener only for a non-null fragment, so views get a listener only
            // when there is a fragment to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ordinary
        flag 1 (0x2L): null
    darkening flag
    flag 0 (0x1L): ordinary
        flag 1 (0x2L): null
    */
}
