/*
 * Connects the remind fragment layout to a RemindFragment so that the fragment's onClick receives
 * taps from seventeen views. The constructor resolves the layout's views into a 46-slot array,
 * hands them to the parent's fields and schedules a first pass. setRemind stores the fragment and
 * sets bit 0x1, and invalidateAll sets bit 0x2. Each then requests a rebind, and executeBindings
 * takes and clears the flags under the lock. It then attaches one shared listener to every
 * clickable view, or clears them when no fragment is set.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.remind.RemindFragment;

public class RemindFragmentBindingImpl extends RemindFragmentBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id-only view its slot in the bindings array: slots 18 to 45 come from this
        // table, while slot 0 is the root and slots 1 to 17 are the clickable views passed to the
        // parent below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTop, 18);
        sViewsWithIds.put(R.id.llSearch, 19);
        sViewsWithIds.put(R.id.etKeyWord, 20);
        sViewsWithIds.put(R.id.llLongChose, 21);
        sViewsWithIds.put(R.id.tvChoseNum, 22);
        sViewsWithIds.put(R.id.rlMainLayout, 23);
        sViewsWithIds.put(R.id.rlNote, 24);
        sViewsWithIds.put(R.id.target, 25);
        sViewsWithIds.put(R.id.rlUnLogin, 26);
        sViewsWithIds.put(R.id.tvStatus, 27);
        sViewsWithIds.put(R.id.refreshLayout, 28);
        sViewsWithIds.put(R.id.recyclerview, 29);
        sViewsWithIds.put(R.id.title_layout, 30);
        sViewsWithIds.put(R.id.titleRecycleView, 31);
        sViewsWithIds.put(R.id.tvTitleText, 32);
        sViewsWithIds.put(R.id.Timeline, 33);
        sViewsWithIds.put(R.id.lock, 34);
        sViewsWithIds.put(R.id.newRecyclerview, 35);
        sViewsWithIds.put(R.id.none, 36);
        sViewsWithIds.put(R.id.barr, 37);
        sViewsWithIds.put(R.id.llBottmlayout, 38);
        sViewsWithIds.put(R.id.tvCommNote, 39);
        sViewsWithIds.put(R.id.tvToDoNote, 40);
        sViewsWithIds.put(R.id.tvRemindNote, 41);
        sViewsWithIds.put(R.id.tvTimeLineNote, 42);
        sViewsWithIds.put(R.id.tvAccount, 43);
        sViewsWithIds.put(R.id.trb, 44);
        sViewsWithIds.put(R.id.vMask, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl remindOnClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public RemindFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 46 must exceed the highest slot index used (45 in the table above).
        // mapBindings walks the view tree under root and fills the slots before the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private RemindFragmentBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Argument order must match the parent constructor's parameters one for one. The indices
        // jump around, so a swapped slot would put the wrong view in a field or fail with
        // ClassCastException. The 0 is the number of observed fields, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[37]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (eightbitlab.com.blurview.BlurTarget) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[45]
            );
        // Clears the tags on the root and on the 17 click views once mapping has found them.
        this.Delete.setTag(null);
        this.Topping.setTag(null);
        this.add.setTag(null);
        this.ibMenu.setTag(null);
        this.ibNoteAdd.setTag(null);
        this.ibSearch.setTag(null);
        this.ivAddClass.setTag(null);
        // Slot 0 is the layout root; the parent has no field for it, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreChoseLayout.setTag(null);
        this.newRecyclerviewLayout.setTag(null);
        this.setPrivate.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCancl.setTag(null);
        this.tvLongChoseCancel.setTag(null);
        this.tvMoveTo.setTag(null);
        this.tvNoteMenu.setTag(null);
        this.tvStausDelete.setTag(null);
        this.tvYinCang.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces a first pass (flags become 0x2), so the click listeners are set, or explicitly
        // left null, even if setRemind is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. That loses nothing,
                // because executeBindings tests the 0x3 mask and rereads mRemind either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; executeBindings is what zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the only variable id this binding accepts. Any other id leaves the binding
        // untouched and returns false.
        if (27 == variableId) {
            setRemind((RemindFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRemind(@Nullable RemindFragment Remind) {
        // The field is written before the flag is raised, so the pass that sees bit 0x1 reads the
        // new fragment. The same id 27 is then announced to observers, and a rebind is scheduled.
        this.mRemind = Remind;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setRemind during the pass then raises
        // fresh bits and causes another pass, instead of being wiped when this one finishes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RemindFragment remind = mRemind;
        android.view.View.OnClickListener remindOnClickListenerRemOnClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both bits: 0x1 from setRemind and 0x2 from invalidateAll. For example, right
        // after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the block runs; with no
        // fragment yet, the listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (remind != null) {
                    // read remind.onClick
                    remindOnClickListenerRemOnClickAndroidViewViewOnClickListener = ((remindOnClickListener == null) ? (remindOnClickListener = new OnClickListenerImpl()) : remindOnClickListener).setValue(remind);
                }
        }
        // All 17 views get the same listener object. When remind is null they get null, which
        // detaches any listener set by an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {

            this.Delete.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.Topping.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.add.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.ibMenu.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.ibNoteAdd.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.ibSearch.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.ivAddClass.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.moreChoseLayout.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.newRecyclerviewLayout.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.setPrivate.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.tvMoveTo.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
            this.tvYinCang.setOnClickListener(remindOnClickListenerRemOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to; each pass with a non-null fragment replaces
         * it.
         */
        private RemindFragment value;
        public OnClickListenerImpl setValue(RemindFragment value) {
            this.value = value;
            // Returns null for a null fragment, so callers install no listener rather than one
            // with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view through, so the single fragment method can tell which of the
            // 17 views was clicked.
            this.value.onClick(arg0); 
        }
    }
}
