/*
 * Implements a calendar row binding with no variables or expressions, so its real work happens
 * once in the constructor. There, mapBindings walks the view tree into a 71-slot array and the
 * super call picks a slot for each field. Rebind requests still pass through the dirty flag, but
 * executeBindings only clears it, so no view changes after construction.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * No variables or expressions: the root is slot 0 and every other view is found by its id.
 */
public class AdapterCalendarMonthItemLayoutBindingImpl extends AdapterCalendarMonthItemLayoutBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids come in seven blocks of ten, one block per suffix 1 to 7. Within a block the offsets
        // run cl, topLine, bgView, tvSolarCalendar, tvLunarCalendar, ivToDay, ivHoliday, llLabels,
        // bottomLine, rightLine. The slot is 10 × (k − 1) + offset, so tvSolarCalendar3 is 10 × 2
        // + 4 = 24 and rightLine7 is 60 + 10 = 70.
        sViewsWithIds.put(R.id.cl1, 1);
        sViewsWithIds.put(R.id.topLine1, 2);
        sViewsWithIds.put(R.id.bgView1, 3);
        sViewsWithIds.put(R.id.tvSolarCalendar1, 4);
        sViewsWithIds.put(R.id.tvLunarCalendar1, 5);
        sViewsWithIds.put(R.id.ivToDay1, 6);
        sViewsWithIds.put(R.id.ivHoliday1, 7);
        sViewsWithIds.put(R.id.llLabels1, 8);
        sViewsWithIds.put(R.id.bottomLine1, 9);
        sViewsWithIds.put(R.id.rightLine1, 10);
        sViewsWithIds.put(R.id.cl2, 11);
        sViewsWithIds.put(R.id.topLine2, 12);
        sViewsWithIds.put(R.id.bgView2, 13);
        sViewsWithIds.put(R.id.tvSolarCalendar2, 14);
        sViewsWithIds.put(R.id.tvLunarCalendar2, 15);
        sViewsWithIds.put(R.id.ivToDay2, 16);
        sViewsWithIds.put(R.id.ivHoliday2, 17);
        sViewsWithIds.put(R.id.llLabels2, 18);
        sViewsWithIds.put(R.id.bottomLine2, 19);
        sViewsWithIds.put(R.id.rightLine2, 20);
        sViewsWithIds.put(R.id.cl3, 21);
        sViewsWithIds.put(R.id.topLine3, 22);
        sViewsWithIds.put(R.id.bgView3, 23);
        sViewsWithIds.put(R.id.tvSolarCalendar3, 24);
        sViewsWithIds.put(R.id.tvLunarCalendar3, 25);
        sViewsWithIds.put(R.id.ivToDay3, 26);
        sViewsWithIds.put(R.id.ivHoliday3, 27);
        sViewsWithIds.put(R.id.llLabels3, 28);
        sViewsWithIds.put(R.id.bottomLine3, 29);
        sViewsWithIds.put(R.id.rightLine3, 30);
        sViewsWithIds.put(R.id.cl4, 31);
        sViewsWithIds.put(R.id.topLine4, 32);
        sViewsWithIds.put(R.id.bgView4, 33);
        sViewsWithIds.put(R.id.tvSolarCalendar4, 34);
        sViewsWithIds.put(R.id.tvLunarCalendar4, 35);
        sViewsWithIds.put(R.id.ivToDay4, 36);
        sViewsWithIds.put(R.id.ivHoliday4, 37);
        sViewsWithIds.put(R.id.llLabels4, 38);
        sViewsWithIds.put(R.id.bottomLine4, 39);
        sViewsWithIds.put(R.id.rightLine4, 40);
        sViewsWithIds.put(R.id.cl5, 41);
        sViewsWithIds.put(R.id.topLine5, 42);
        sViewsWithIds.put(R.id.bgView5, 43);
        sViewsWithIds.put(R.id.tvSolarCalendar5, 44);
        sViewsWithIds.put(R.id.tvLunarCalendar5, 45);
        sViewsWithIds.put(R.id.ivToDay5, 46);
        sViewsWithIds.put(R.id.ivHoliday5, 47);
        sViewsWithIds.put(R.id.llLabels5, 48);
        sViewsWithIds.put(R.id.bottomLine5, 49);
        sViewsWithIds.put(R.id.rightLine5, 50);
        sViewsWithIds.put(R.id.cl6, 51);
        sViewsWithIds.put(R.id.topLine6, 52);
        sViewsWithIds.put(R.id.bgView6, 53);
        sViewsWithIds.put(R.id.tvSolarCalendar6, 54);
        sViewsWithIds.put(R.id.tvLunarCalendar6, 55);
        sViewsWithIds.put(R.id.ivToDay6, 56);
        sViewsWithIds.put(R.id.ivHoliday6, 57);
        sViewsWithIds.put(R.id.llLabels6, 58);
        sViewsWithIds.put(R.id.bottomLine6, 59);
        sViewsWithIds.put(R.id.rightLine6, 60);
        sViewsWithIds.put(R.id.cl7, 61);
        sViewsWithIds.put(R.id.topLine7, 62);
        sViewsWithIds.put(R.id.bgView7, 63);
        sViewsWithIds.put(R.id.tvSolarCalendar7, 64);
        sViewsWithIds.put(R.id.tvLunarCalendar7, 65);
        sViewsWithIds.put(R.id.ivToDay7, 66);
        sViewsWithIds.put(R.id.ivHoliday7, 67);
        sViewsWithIds.put(R.id.llLabels7, 68);
        sViewsWithIds.put(R.id.bottomLine7, 69);
        sViewsWithIds.put(R.id.rightLine7, 70);
    }

    /**
     * Public constructor that builds the slot array from the given root, then hands it to the
     * private constructor.
     */
    public AdapterCalendarMonthItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 71 is the root slot plus the 7 × 10 id slots, and it must grow together with the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }

    private AdapterCalendarMonthItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in alphabetical field order, not slot order, so the casts jump through the
        // array. The seven bgView fields take slots 3, 13, … 63 and the bottomLine fields take 9
        // to 69. bindings[0], the CustomLinearLayout root, sits between the llLabels and rightLine
        // groups.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[53]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[66]
            , (com.solbeto.aiyanote.view.LabelsView) bindings[8]
            , (com.solbeto.aiyanote.view.LabelsView) bindings[18]
            , (com.solbeto.aiyanote.view.LabelsView) bindings[28]
            , (com.solbeto.aiyanote.view.LabelsView) bindings[38]
            , (com.solbeto.aiyanote.view.LabelsView) bindings[48]
            , (com.solbeto.aiyanote.view.LabelsView) bindings[58]
            , (com.solbeto.aiyanote.view.LabelsView) bindings[68]
            , (com.solbeto.aiyanote.view.CustomLinearLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[70]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[62]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[64]
            );
        // The root is the only view found through a binding tag, so it is the one whose tag is
        // cleared; the id-mapped views are not touched.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Called last, so a pass is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit 0x1 stands for invalidateAll. Since the field starts with all bits
            // set, any non-zero value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has run, even though that pass changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is refused and the argument is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (local field count 0), so no field change can call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; without it, hasPendingBindings would keep returning
        // true.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
