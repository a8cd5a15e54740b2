/*
 * Turns an inflated note sidebar tree into the base binding's fields and keeps one shared click
 * listener pointed at the current NoteSideBarView. The constructors map twenty slots, clear the
 * lookup tags, register the binding on the root and force a first pass. setSideBar, or setVariable
 * with id 37, stores the sidebar, sets bit 0 and requests a rebind. executeBindings then takes and
 * clears the flags. When bit 0 or 1 was set, it installs the listener, or null, on all five
 * clickable views.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Root and the five clickable views carry binding tags and take slots 0 to 5. Views that only have
 * an id take slots 6 to 19 below.
 */
public class DialogNoteXsideLayoutBindingImpl extends DialogNoteXsideLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is an index the private constructor reads. For example, rvFolder is slot 17
        // and is passed thirteenth, right after refreshLayout from slot 15.
        sViewsWithIds.put(R.id.ivAvatar, 6);
        sViewsWithIds.put(R.id.tvUserName, 7);
        sViewsWithIds.put(R.id.ivUserStatus, 8);
        sViewsWithIds.put(R.id.ibAccount, 9);
        sViewsWithIds.put(R.id.tvPhone, 10);
        sViewsWithIds.put(R.id.LoginGroup, 11);
        sViewsWithIds.put(R.id.UnLoginGroup, 12);
        sViewsWithIds.put(R.id.tvGoLogin, 13);
        sViewsWithIds.put(R.id.tvGoLoginNote, 14);
        sViewsWithIds.put(R.id.refreshLayout, 15);
        sViewsWithIds.put(R.id.clRecycle, 16);
        sViewsWithIds.put(R.id.rvFolder, 17);
        sViewsWithIds.put(R.id.line1, 18);
        sViewsWithIds.put(R.id.llBottomLayout, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first pass that has a non-null sidebar, then reused. It keeps its last
     * sidebar even after the sidebar becomes null; on such a pass only the local passed to the
     * views is null.
     */
    @Nullable
    private com.solbeto.aiyanote.databinding.DialogNoteXsideLayoutBindingImpl.OnClickListenerImpl mSideBarOnClickAndroidViewViewOnClickListener;

    public DialogNoteXsideLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the highest slot (19) plus one. It must grow if an id-only view is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogNoteXsideLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must match the tag and id tables. For example, clTopLayout is slot 1
        // and tvRecycleBin is slot 2, though they sit far apart in the argument list.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // tvStorageBox is slot 3, llCreateTeam slot 4 and llJoinTeam slot 5, completing the tagged
        // slots after clTopLayout and tvRecycleBin.
        this.clTopLayout.setTag(null);
        this.llCreateTeam.setTag(null);
        this.llJoinTeam.setTag(null);
        // Tags used to locate the clickable views and the root are cleared. The root tag then
        // holds this binding for later bind() lookups.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRecycleBin.setTag(null);
        this.tvStorageBox.setTag(null);
        setRootTag(root);
        // Forces an initial pass, so the five listeners are set or cleared even without
        // setSideBar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) means everything is stale. It lies inside the 0x3 mask checked in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so the result stays true from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the sideBar variable id, the same one passed to notifyPropertyChanged. Other ids
        // report false.
        if (37 == variableId) {
            // The cast accepts null but throws ClassCastException for any object that is not a
            // NoteSideBarView.
            setSideBar((com.solbeto.aiyanote.view.NoteSideBarView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSideBar(@Nullable com.solbeto.aiyanote.view.NoteSideBarView SideBar) {
        this.mSideBar = SideBar;
        synchronized(this) {
            // Flag 0 marks only the sidebar as changed. Flags are guarded by this lock because the
            // binding pass reads and clears them.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the sideBar property hear of the change before the views do, because the
        // views update only in the later binding pass.
        notifyPropertyChanged(37);
        // Schedules executeBindings instead of running it, so several setSideBar calls before the
        // pass collapse into one listener update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing flags under the lock makes a concurrent setSideBar set bits for
            // a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.databinding.DialogNoteXsideLayoutBindingImpl.OnClickListenerImpl sideBarOnClickAndroidViewViewOnClickListener = null;
        // Read once into a local so the whole pass uses one sidebar value even if setSideBar runs
        // meanwhile.
        com.solbeto.aiyanote.view.NoteSideBarView sideBar = mSideBar;

        // Mask 0x3 covers bit 0 from setSideBar and bit 1 from invalidateAll. For example,
        // dirtyFlags 0x1 after setSideBar(null) enters this block and leaves the local null.
        if ((dirtyFlags & 0x3L) != 0) {
                // The listener object is created once and repointed on later passes. A null
                // sidebar leaves the local null, clearing all five listeners.
                if (sideBar != null) {
                    // read sideBar::onClick
                    sideBarOnClickAndroidViewViewOnClickListener = (((mSideBarOnClickAndroidViewViewOnClickListener == null) ? (mSideBarOnClickAndroidViewViewOnClickListener = new com.solbeto.aiyanote.databinding.DialogNoteXsideLayoutBindingImpl.OnClickListenerImpl()) : mSideBarOnClickAndroidViewViewOnClickListener).setValue(sideBar));
                }
        }
        // The same mask is tested twice, so both blocks run together. On a pass with neither bit
        // set, the views keep their current listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views share one listener, so a change to sideBar updates them together in a
            // single pass.
            this.clTopLayout.setOnClickListener(sideBarOnClickAndroidViewViewOnClickListener);
            this.llCreateTeam.setOnClickListener(sideBarOnClickAndroidViewViewOnClickListener);
            this.llJoinTeam.setOnClickListener(sideBarOnClickAndroidViewViewOnClickListener);
            this.tvRecycleBin.setOnClickListener(sideBarOnClickAndroidViewViewOnClickListener);
            this.tvStorageBox.setOnClickListener(sideBarOnClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sideBar
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The sidebar that onClick forwards to. setValue overwrites it on each pass with a
         * non-null sidebar, so all five views reach the newest sidebar through the same object.
         */
        private com.solbeto.aiyanote.view.NoteSideBarView value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.view.NoteSideBarView value) {
            this.value = value;
            // Returns null for a null value, so no listener is installed that would dereference
            // null on tap.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The tapped view is passed so the sidebar's onClick can tell the five sources apart.
            this.value.onClick(view); 
        }
    }
}
