/*
 * Declares the typed view references and the one layout variable for the standby detail list item.
 * It also offers static factories that either inflate R.layout.standby_detailed_item_layout or
 * attach to a view that already holds it. Both routes go through the data-binding library, which
 * builds the concrete subclass and hands each view to the protected constructor, and that subclass
 * must implement setToDoChildBean. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, so every factory ends in inflateInternal or bind with
 * the same layout id.
 */
package com.solbeto.aiyanote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public abstract class StandbyDetailedItemLayoutBinding extends ViewDataBinding {
    // views
    public final android.widget.RelativeLayout ParentLayout;
    public final android.widget.TextView btnCopy;
    public final android.widget.TextView btnDelete;
    public final android.widget.TextView btnFangQi;
    public final android.widget.TextView btnMore;
    public final android.widget.TextView btnRemind;
    public final android.widget.CheckedTextView cbCheck;
    public final android.widget.ImageView check;
    public final android.widget.ImageView choseLayout;
    public final android.widget.TextView content;
    public final android.widget.RelativeLayout contentLayout;
    public final com.solbeto.aiyanote.multiimageview.MultiImageView imageMulti;
    public final android.widget.TextView line;
    public final android.widget.ImageView remindIcon;
    public final android.widget.ImageView repetitionIcon;
    /**
     * This is the only view field marked non-null; the other view fields carry no nullness
     * annotation.
     */
    @NonNull
    public final com.mcxtzhang.swipemenulib.SwipeMenuLayout swipeMenuLayout;
    public final android.widget.RelativeLayout topLayout;
    public final android.widget.TextView tvRemark;
    public final android.widget.ImageView tvTop;
    // variables
    @Bindable
    protected com.solbeto.aiyanote.bean.StandBysChildBean mToDoChildBean;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The views must
     * arrive in exactly this parameter order, because the subclass passes them by position.
     */
    protected StandbyDetailedItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout ParentLayout
        , android.widget.TextView btnCopy
        , android.widget.TextView btnDelete
        , android.widget.TextView btnFangQi
        , android.widget.TextView btnMore
        , android.widget.TextView btnRemind
        , android.widget.CheckedTextView cbCheck
        , android.widget.ImageView check
        , android.widget.ImageView choseLayout
        , android.widget.TextView content
        , android.widget.RelativeLayout contentLayout
        , com.solbeto.aiyanote.multiimageview.MultiImageView imageMulti
        , android.widget.TextView line
        , android.widget.ImageView remindIcon
        , android.widget.ImageView repetitionIcon
        , com.mcxtzhang.swipemenulib.SwipeMenuLayout swipeMenuLayout
        , android.widget.RelativeLayout topLayout
        , android.widget.TextView tvRemark
        , android.widget.ImageView tvTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ParentLayout = ParentLayout;
        this.btnCopy = btnCopy;
        this.btnDelete = btnDelete;
        this.btnFangQi = btnFangQi;
        this.btnMore = btnMore;
        this.btnRemind = btnRemind;
        this.cbCheck = cbCheck;
        this.check = check;
        this.choseLayout = choseLayout;
        this.content = content;
        this.contentLayout = contentLayout;
        this.imageMulti = imageMulti;
        this.line = line;
        this.remindIcon = remindIcon;
        this.repetitionIcon = repetitionIcon;
        this.swipeMenuLayout = swipeMenuLayout;
        this.topLayout = topLayout;
        this.tvRemark = tvRemark;
        this.tvTop = tvTop;
    }
    /**
     * A subclass stores the bean here, and the getter below returns whatever was last set, or null
     * before the first call.
     */
    public abstract void setToDoChildBean(@Nullable com.solbeto.aiyanote.bean.StandBysChildBean ToDoChildBean);
    @Nullable
    public com.solbeto.aiyanote.bean.StandBysChildBean getToDoChildBean() {
        return mToDoChildBean;
    }
    @NonNull
    public static StandbyDetailedItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StandbyDetailedItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the layout id decides which binding class inflateInternal
        // creates.
        return (StandbyDetailedItemLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.standby_detailed_item_layout, root, attachToRoot, component);
    }
    @NonNull
    public static StandbyDetailedItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // to a hierarchy itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StandbyDetailedItemLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (StandbyDetailedItemLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.standby_detailed_item_layout, null, false, component);
    }
    /**
     * Binds a view that already holds this layout, so nothing new is inflated.
     */
    public static StandbyDetailedItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StandbyDetailedItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view. If the view
        // already has a binding, that binding is returned.
        return (StandbyDetailedItemLayoutBinding)bind(component, view, R.layout.standby_detailed_item_layout);
    }
}
