/*
 * Binds the standby detail screen layout to typed view references. A static table gives each view
 * id a slot number, and mapBindings fills an array of 18 entries from the inflated tree. The
 * constructor then passes each slot, cast to its view type, to the superclass. The binding
 * declares no layout variables, so executeBindings only clears the single dirty-flag word, and
 * setVariable reports every id as accepted. Construction ends with invalidateAll, which marks the
 * binding dirty and asks the framework to schedule a rebind.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class StandbyDetailedActivityBindingImpl extends StandbyDetailedActivityBinding  {

    /**
     * This layout has no included layouts, so the include table stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 17, and slot 0 is kept for the root view, which is why mapBindings
        // is asked for 18 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSkin, 4);
        sViewsWithIds.put(R.id.tvMenu, 5);
        sViewsWithIds.put(R.id.target, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.recyclerview, 8);
        sViewsWithIds.put(R.id.Export, 9);
        sViewsWithIds.put(R.id.none, 10);
        sViewsWithIds.put(R.id.more_chose_layout, 11);
        sViewsWithIds.put(R.id.Topping, 12);
        sViewsWithIds.put(R.id.Moveing, 13);
        sViewsWithIds.put(R.id.Delete, 14);
        sViewsWithIds.put(R.id.tvCancl, 15);
        sViewsWithIds.put(R.id.add, 16);
        sViewsWithIds.put(R.id.trb, 17);
    }

    public StandbyDetailedActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The entry count must stay one above the highest slot in sViewsWithIds, or the largest
        // slot would fall outside the array that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private StandbyDetailedActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered. Each slot is cast to the type of the superclass
        // parameter in the same position, so a layout view of another type fails with
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (eightbitlab.com.blurview.BlurTarget) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.solbeto.aiyanote.view.TeamRoleBlurView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tag on contentLayout removes the layout marker from that view before
        // setRootTag links this binding to the root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and setting it marks everything as
                // needing a rebind.
                mDirtyFlags = 0x1L;
        }
        // requestRebind only schedules executeBindings and does not run it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that writers hold, so a flag set on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, yet every id, known or not, is reported as set and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the pending state, so hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
