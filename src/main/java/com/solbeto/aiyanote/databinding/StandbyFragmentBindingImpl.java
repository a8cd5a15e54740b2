/*
 * Binds the standby-fragment layout to a StandByFragment so that seventeen of its views pass taps
 * to that fragment's onClick. Construction resolves 46 view slots through mapBindings, hands them
 * to the superclass, clears the binding tags and marks everything dirty. setTodo, or setVariable
 * with id 50, stores the fragment and sets a dirty bit. executeBindings later snapshots and clears
 * the bits, and if either bit is set it attaches one shared OnClickListenerImpl to every clickable
 * view. Each method here reads or writes mDirtyFlags, the state they all share, inside a lock on
 * the instance.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class StandbyFragmentBindingImpl extends StandbyFragmentBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots 18 to 45 are found by ID;
        // slots 0 to 17 are not listed here and are filled by mapBindings from the views' binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTop, 18);
        sViewsWithIds.put(R.id.llSearch, 19);
        sViewsWithIds.put(R.id.etKeyWord, 20);
        sViewsWithIds.put(R.id.llLongChose, 21);
        sViewsWithIds.put(R.id.tvChoseNum, 22);
        sViewsWithIds.put(R.id.rlMainLayout, 23);
        sViewsWithIds.put(R.id.target, 24);
        sViewsWithIds.put(R.id.rlUnLogin, 25);
        sViewsWithIds.put(R.id.tvStatus, 26);
        sViewsWithIds.put(R.id.refreshLayout, 27);
        sViewsWithIds.put(R.id.recyclerview, 28);
        sViewsWithIds.put(R.id.title_layout, 29);
        sViewsWithIds.put(R.id.titleRecycleView, 30);
        sViewsWithIds.put(R.id.newRecyclerviewLayout, 31);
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
    private final com.solbeto.aiyanote.layout.CustomTodoConstraintLayout mboundView0;
    // listeners
    @Nullable
    private com.solbeto.aiyanote.databinding.StandbyFragmentBindingImpl.OnClickListenerImpl mTodoOnClickAndroidViewViewOnClickListener;

    public StandbyFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the slot count: the root at 0, seventeen tagged views at 1–17 and 28 ID-mapped
        // views at 18–45.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private StandbyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of observable local fields. Each cast takes a view
        // from its slot, so the order must match the superclass constructor's parameters, and a
        // slot holding another view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[37]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (eightbitlab.com.blurview.BlurTarget) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[45]
            );
        // The seventeen click targets and the root were located by tag, so those tags are cleared
        // now that the views are held in fields.
        this.Delete.setTag(null);
        this.Topping.setTag(null);
        this.add.setTag(null);
        this.ibMenu.setTag(null);
        this.ibNoteAdd.setTag(null);
        this.ibSearch.setTag(null);
        this.ivAddClass.setTag(null);
        // Slot 0 is the root view; it has no public field and is kept here so its tag can be
        // cleared.
        this.mboundView0 = (com.solbeto.aiyanote.layout.CustomTodoConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreChoseLayout.setTag(null);
        this.setPrivate.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCancl.setTag(null);
        this.tvChangeToDoType.setTag(null);
        this.tvLongChoseCancel.setTag(null);
        this.tvMoveTo.setTag(null);
        this.tvNoteMenu.setTag(null);
        this.tvStausDelete.setTag(null);
        this.tvYinCang.setTag(null);
        // Records this binding on the root view. invalidateAll then schedules the first pass, so
        // that pass runs even if setTodo is never called, and with a null fragment it sets every
        // listener to null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind. It replaces any earlier bits rather than OR-ing
                // with them, and executeBindings treats 0x1 and 0x2 alike because both fall inside
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each setTodo
            // or invalidateAll until the rebind runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            setTodo((com.solbeto.aiyanote.fragment.todo.StandByFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTodo(@Nullable com.solbeto.aiyanote.fragment.todo.StandByFragment Todo) {
        // The fragment is stored before the bit is set. notifyPropertyChanged reports id 50 to
        // property listeners, and requestRebind schedules executeBindings.
        this.mTodo = Todo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under one lock means a setTodo that arrives mid-pass sets
        // 0x1 again and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all seventeen views in this pass get the listener for the same fragment.
        com.solbeto.aiyanote.fragment.todo.StandByFragment todo = mTodo;
        OnClickListenerImpl todoOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null fragment the listener stays null, and each setOnClickListener below
            // removes that view's listener.
            if (todo != null) {
                // one listener instance is cached and rebound to the current fragment
                if (mTodoOnClickAndroidViewViewOnClickListener == null) {
                    mTodoOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // For a non-null fragment setValue returns the cached instance itself, so the same
                // object is reused across rebinds.
                todoOnClickAndroidViewViewOnClickListener = mTodoOnClickAndroidViewViewOnClickListener.setValue(todo);
            }
            // Every view gets the same listener, so StandByFragment.onClick receives the tapped
            // View and has to tell the views apart. Setting a non-null listener also makes the
            // view clickable.
            this.Delete.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.Topping.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.add.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.ibMenu.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.ibNoteAdd.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.ibSearch.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.ivAddClass.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.moreChoseLayout.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.setPrivate.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.tvCancel.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.tvCancl.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.tvChangeToDoType.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.tvLongChoseCancel.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.tvMoveTo.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.tvNoteMenu.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.tvStausDelete.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
            this.tvYinCang.setOnClickListener(todoOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds only the fragment from the latest setValue; the binding shares this one instance
         * across all seventeen views.
         */
        private com.solbeto.aiyanote.fragment.todo.StandByFragment value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.todo.StandByFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener to remove listeners.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on unchanged to the fragment.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): todo
        flag 1 (0x2L): null
    flag mapping end*/
}
