/*
 * Connects the week calendar layout to a WeekFragment so that taps on the add icon and on the four
 * text views reach the fragment's onClick. Calling setWeek or setVariable stores the fragment,
 * marks it dirty and requests a rebind. executeBindings reads and clears the dirty bits under the
 * object lock, then attaches one reused listener or removes it. The cwpWeek pager is found only by
 * id and receives no bindings.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbeto.aiyanote.R;

public class FragmentCalendarWithinWeekLayoutBindingImpl extends FragmentCalendarWithinWeekLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager has no expression, so it is mapped by id into slot 6. The root uses slot 0 and
        // the bound views use slots 1 to 5.
        sViewsWithIds.put(R.id.cwpWeek, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;
    // variables
    @Nullable
    private OnClickListenerImpl weekOnClickListener;


    public FragmentCalendarWithinWeekLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 7 has to stay one above the largest slot index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarWithinWeekLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solbeto.aiyanote.view.CalendarWeekPager) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Removes the tags that were used to find the bound views during mapping.
        this.ivAddNote.setTag(null);
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        this.tvExcludingOthers.setTag(null);
        this.tvShowPrivacyChunk.setTag(null);
        this.tvTime.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // Setting only bit 0x2 still forces the first executeBindings. With mWeek still null, that
        // run sets every listener to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate already satisfies the 0x3 check, so the earlier bits are not
                // kept.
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
        // Variable id 60 is the only one accepted. For other ids nothing changes and false is
        // returned.
        if (60 == variableId) {
            setWeek((com.solbeto.aiyanote.fragment.calendar.WeekFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeek(@Nullable com.solbeto.aiyanote.fragment.calendar.WeekFragment Week) {
        this.mWeek = Week;
        synchronized(this) {
            // Bit 0x1 records a new week value; executeBindings treats it the same as a full
            // invalidate.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits together means a concurrent setWeek is picked up by the
            // following rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl weekOnClickListener = null;
        com.solbeto.aiyanote.fragment.calendar.WeekFragment week = mWeek;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null week leaves the listener null, which removes the click handlers below. A
                // non-null week reuses the cached OnClickListenerImpl and retargets it, so
                // rebinding allocates nothing new.
                if (week != null) {
                    // read week.onClick
                    weekOnClickListener = (((this.weekOnClickListener == null) ? (this.weekOnClickListener = new OnClickListenerImpl()) : this.weekOnClickListener).setValue(week));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // One listener serves all five views, and the tapped view is passed to the fragment.
            this.ivAddNote.setOnClickListener(weekOnClickListener);
            this.tvExcludingOthers.setOnClickListener(weekOnClickListener);
            this.tvShowPrivacyChunk.setOnClickListener(weekOnClickListener);
            this.tvTime.setOnClickListener(weekOnClickListener);
            this.tvType.setOnClickListener(weekOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.solbeto.aiyanote.fragment.calendar.WeekFragment value;
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.fragment.calendar.WeekFragment value) {
            this.value = value;
            // Giving back null for a null fragment lets the binding clear listeners with the same
            // call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reached through a listener that was returned by setValue with a non-null week.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): week
        flag 1 (0x2L): null
    flag mapping end*/
}
