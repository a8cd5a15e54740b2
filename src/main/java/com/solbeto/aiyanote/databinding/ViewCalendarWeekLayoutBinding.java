/*
 * Exposes the 29 views in the week calendar layout that have an id: the root ConstraintLayout
 * clRoot and seven numbered sets. Each set holds a ConstraintLayout clN, a StickyHeaderLayout stN,
 * a CustomRecyclerView rvCalendarN and an ImageView vAddN. Callers either inflate the layout
 * through the static inflate methods or wrap an existing root with bind. The two- and one-argument
 * forms fill in DataBindingUtil's default component and forward to the deprecated forms, which
 * pass R.layout.view_calendar_week_layout to ViewDataBinding. The fields are final and assigned
 * once in the constructor, and the subclass supplies them in parameter order.
 */
package com.solbeto.aiyanote.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

/**
 * Binding for R.layout.view_calendar_week_layout: one final field per view with an id, no variables.
 */
public abstract class ViewCalendarWeekLayoutBinding extends ViewDataBinding {
    /**
     * First of seven containers, cl1 to cl7. The digit in each name ties it to the st, rvCalendar
     * and vAdd views that share that digit.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl4;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl5;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl6;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl7;
    /**
     * The root of the layout. It is nested under nothing here, while cl1 to cl7 are looked up by
     * id inside it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    /**
     * First of seven CustomRecyclerView lists. rvCalendarN belongs to the same numbered set as
     * clN, stN and vAddN.
     */
    @NonNull
    public final com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar1;
    @NonNull
    public final com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar2;
    @NonNull
    public final com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar3;
    @NonNull
    public final com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar4;
    @NonNull
    public final com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar5;
    @NonNull
    public final com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar6;
    @NonNull
    public final com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar7;
    /**
     * StickyHeaderLayout from the groupedadapter library, the first of seven, one per numbered
     * set.
     */
    @NonNull
    public final com.donkingliang.groupedadapter.widget.StickyHeaderLayout st1;
    @NonNull
    public final com.donkingliang.groupedadapter.widget.StickyHeaderLayout st2;
    @NonNull
    public final com.donkingliang.groupedadapter.widget.StickyHeaderLayout st3;
    @NonNull
    public final com.donkingliang.groupedadapter.widget.StickyHeaderLayout st4;
    @NonNull
    public final com.donkingliang.groupedadapter.widget.StickyHeaderLayout st5;
    @NonNull
    public final com.donkingliang.groupedadapter.widget.StickyHeaderLayout st6;
    @NonNull
    public final com.donkingliang.groupedadapter.widget.StickyHeaderLayout st7;
    /**
     * First of seven ImageViews, one per numbered set, vAdd1 to vAdd7.
     */
    @NonNull
    public final android.widget.ImageView vAdd1;
    @NonNull
    public final android.widget.ImageView vAdd2;
    @NonNull
    public final android.widget.ImageView vAdd3;
    @NonNull
    public final android.widget.ImageView vAdd4;
    @NonNull
    public final android.widget.ImageView vAdd5;
    @NonNull
    public final android.widget.ImageView vAdd6;
    @NonNull
    public final android.widget.ImageView vAdd7;

    /**
     * Parameters are grouped by type, not by set: cl1 to cl7, then clRoot, then rvCalendar1 to 7,
     * st1 to 7 and vAdd1 to 7. Many share a type, so a subclass that passes two of them in swapped
     * order still compiles but wires the wrong views.
     */
    protected ViewCalendarWeekLayoutBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cl1
        , androidx.constraintlayout.widget.ConstraintLayout cl2
        , androidx.constraintlayout.widget.ConstraintLayout cl3
        , androidx.constraintlayout.widget.ConstraintLayout cl4
        , androidx.constraintlayout.widget.ConstraintLayout cl5
        , androidx.constraintlayout.widget.ConstraintLayout cl6
        , androidx.constraintlayout.widget.ConstraintLayout cl7
        , androidx.constraintlayout.widget.ConstraintLayout clRoot
        , com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar1
        , com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar2
        , com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar3
        , com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar4
        , com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar5
        , com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar6
        , com.solbeto.aiyanote.view.CustomRecyclerView rvCalendar7
        , com.donkingliang.groupedadapter.widget.StickyHeaderLayout st1
        , com.donkingliang.groupedadapter.widget.StickyHeaderLayout st2
        , com.donkingliang.groupedadapter.widget.StickyHeaderLayout st3
        , com.donkingliang.groupedadapter.widget.StickyHeaderLayout st4
        , com.donkingliang.groupedadapter.widget.StickyHeaderLayout st5
        , com.donkingliang.groupedadapter.widget.StickyHeaderLayout st6
        , com.donkingliang.groupedadapter.widget.StickyHeaderLayout st7
        , android.widget.ImageView vAdd1
        , android.widget.ImageView vAdd2
        , android.widget.ImageView vAdd3
        , android.widget.ImageView vAdd4
        , android.widget.ImageView vAdd5
        , android.widget.ImageView vAdd6
        , android.widget.ImageView vAdd7
    ) {
        // bindingComponent, root_ and localFieldCount are handed to ViewDataBinding before any
        // view field is set.
        super(bindingComponent, root_, localFieldCount);
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.cl3 = cl3;
        this.cl4 = cl4;
        this.cl5 = cl5;
        this.cl6 = cl6;
        this.cl7 = cl7;
        this.clRoot = clRoot;
        this.rvCalendar1 = rvCalendar1;
        this.rvCalendar2 = rvCalendar2;
        this.rvCalendar3 = rvCalendar3;
        this.rvCalendar4 = rvCalendar4;
        this.rvCalendar5 = rvCalendar5;
        this.rvCalendar6 = rvCalendar6;
        this.rvCalendar7 = rvCalendar7;
        this.st1 = st1;
        this.st2 = st2;
        this.st3 = st3;
        this.st4 = st4;
        this.st5 = st5;
        this.st6 = st6;
        this.st7 = st7;
        this.vAdd1 = vAdd1;
        this.vAdd2 = vAdd2;
        this.vAdd3 = vAdd3;
        this.vAdd4 = vAdd4;
        this.vAdd5 = vAdd5;
        this.vAdd6 = vAdd6;
        this.vAdd7 = vAdd7;
    }

    @NonNull
    public static ViewCalendarWeekLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component. attachToRoot decides whether the tree is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCalendarWeekLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates view_calendar_week_layout and returns its binding as this type.
        return ViewDataBinding.<ViewCalendarWeekLayoutBinding>inflateInternal(inflater, R.layout.view_calendar_week_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewCalendarWeekLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root view starts detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCalendarWeekLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // null parent and false attach, so no parent layout params are applied.
        return ViewDataBinding.<ViewCalendarWeekLayoutBinding>inflateInternal(inflater, R.layout.view_calendar_week_layout, null, false, bindingComponent);
    }

    public static ViewCalendarWeekLayoutBinding bind(@NonNull android.view.View view) {
        // view should be the root of a view_calendar_week_layout tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCalendarWeekLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding for this layout id is a ViewCalendarWeekLayoutBinding.
        return (ViewCalendarWeekLayoutBinding)bind(bindingComponent, view, R.layout.view_calendar_week_layout);
    }
}
