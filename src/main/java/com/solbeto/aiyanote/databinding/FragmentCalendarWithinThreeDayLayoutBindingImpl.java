/*
 * Connects the three-day calendar layout to a ThreeDayFragment so that taps on the add icon and on
 * the four text views all reach the fragment's onClick. Calling setThreeDay or setVariable stores
 * the fragment, sets a dirty bit and asks for a rebind. executeBindings then reads and clears the
 * dirty bits under the object lock, and attaches or removes one shared, cached listener. The pager
 * view is only looked up by id and is never bound.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class FragmentCalendarWithinThreeDayLayoutBindingImpl extends FragmentCalendarWithinThreeDayLayoutBinding  {

    /**
     * Null because this layout declares no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The pager carries no binding expression, so it is found by id. It takes slot 6 of the
        // seven-slot array, after the root in slot 0 and the five bound views in slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cwv3DayView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;
    // variables
    @Nullable
    private OnClickListenerImpl threeDayOnClickListener;


    public FragmentCalendarWithinThreeDayLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 7 must equal the highest slot index plus one. Here that index is 6,
        // for the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarWithinThreeDayLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched. Each cast must match the
        // slot into which that view was mapped.
        super(bindingComponent, root, 0
            , (com.solbeto.aiyanote.view.Calendar3DayPagerView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags the layout used to locate the bound views.
        this.ivAddNote.setTag(null);
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.tvExcludingOthers.setTag(null);
        this.tvShowPrivacyChunk.setTag(null);
        this.tvTime.setTag(null);
        this.tvType.setTag(null);
        // Stores this binding on the root, so a later lookup on the same view can find it.
        setRootTag(root);
        // Starts with the full-invalidate bit, so the first executeBindings runs even before a
        // fragment is set and leaves every listener null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing, because 0x2 alone already passes the 0x3 mask in
        // executeBindings.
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
        // Only id 59 goes to setThreeDay. Any other id returns false so the caller knows this
        // binding lacks that variable. A value of the wrong type fails the cast.
        if (59 == variableId) {
            setThreeDay((com.solbeto.aiyanote.fragment.calendar.ThreeDayFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThreeDay(@Nullable com.solbeto.aiyanote.fragment.calendar.ThreeDayFragment Threeday) {
        // The field is written before the dirty bit, so the rebind that the bit triggers reads the
        // new fragment.
        this.mThreeDay = Threeday;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A setThreeDay that runs meanwhile sets its
        // bit again, and the next rebind handles it instead of it being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.fragment.calendar.ThreeDayFragment threeDay = mThreeDay;
        OnClickListenerImpl threeDayOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null fragment the listener stays null, so the calls below clear every
                // click handler. Otherwise the single cached listener is created on first use and
                // pointed at the current fragment.
                if (threeDay != null) {
                    // read threeDay.onClick
                    threeDayOnClickListener = (((this.threeDayOnClickListener == null) ? (this.threeDayOnClickListener = new OnClickListenerImpl()) : this.threeDayOnClickListener).setValue(threeDay));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views get the same listener, which passes the tapped View on to the
            // fragment.
            this.ivAddNote.setOnClickListener(threeDayOnClickListener);
            this.tvExcludingOthers.setOnClickListener(threeDayOnClickListener);
            this.tvShowPrivacyChunk.setOnClickListener(threeDayOnClickListener);
            this.tvTime.setOnClickListener(threeDayOnClickListener);
            this.tvType.setOnClickListener(threeDayOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.calendar.ThreeDayFragment value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.calendar.ThreeDayFragment value) {
            this.value = value;
            // Returns null for a null fragment, so a caller can clear a view's listener in one
            // expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the listener is only handed out after setValue has
            // been given a non-null fragment.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): threeDay
        flag 1 (0x2L): null
    flag mapping end*/
}
