/*
 * Builds the timeline detail binding by resolving twenty view slots from the inflated layout and
 * passing them to the superclass constructor in its parameter order. The layout has no variables
 * or expressions: setVariable binds nothing, onFieldChange never reports a change, and
 * executeBindings only resets the dirty flag that invalidateAll sets. So hasPendingBindings is
 * true only between construction or invalidateAll and the next rebind.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class TimelineDetailedActivityBindingImpl extends TimelineDetailedActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 19 are resolved by view ID; slot 0 is the root and is not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSkin, 4);
        sViewsWithIds.put(R.id.tvMenu, 5);
        sViewsWithIds.put(R.id.target, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.vGContent, 8);
        sViewsWithIds.put(R.id.Timeline, 9);
        sViewsWithIds.put(R.id.recyclerview, 10);
        sViewsWithIds.put(R.id.Export, 11);
        sViewsWithIds.put(R.id.none, 12);
        sViewsWithIds.put(R.id.more_chose_layout, 13);
        sViewsWithIds.put(R.id.Topping, 14);
        sViewsWithIds.put(R.id.Moveing, 15);
        sViewsWithIds.put(R.id.Delete, 16);
        sViewsWithIds.put(R.id.tvCancl, 17);
        sViewsWithIds.put(R.id.add, 18);
        sViewsWithIds.put(R.id.trb, 19);
    }

    public TimelineDetailedActivityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0 and the nineteen ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TimelineDetailedActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes the public contentLayout field. Every other cast must match
        // the view type at its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (eightbitlab.com.blurview.BlurTarget) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Only the root has its binding tag cleared, since every other view is found by ID.
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first rebind, which does nothing but clear that flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views depend on data, so clearing the flag completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
