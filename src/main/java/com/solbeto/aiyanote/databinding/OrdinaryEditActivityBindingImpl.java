/*
 * Wires the edit activity's screen to one variable, createComm, an EditOrdinaryActivity, using the
 * androidx data binding library. Every clickable control gets a listener that forwards to that
 * activity's onClick. The constructor locates the views with mapBindings, hands them to the
 * superclass and marks everything dirty. setCreateComm then sets a dirty bit and asks for a
 * rebind, and executeBindings later consumes the bits and attaches or clears the listeners. The
 * dirty flags are shared between those paths and guarded by synchronizing on the binding itself.
 */
package com.solbeto.aiyanote.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeto.aiyanote.R;

public class OrdinaryEditActivityBindingImpl extends OrdinaryEditActivityBinding  {

    /**
     * No included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 16 to 31 of the bindings array; none of these views gets a
        // listener here. Slots 0 to 15 are filled by mapBindings from the views the layout marks
        // for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivTeamOrPrivate, 16);
        sViewsWithIds.put(R.id.tvTitle, 17);
        sViewsWithIds.put(R.id.gpSubmit, 18);
        sViewsWithIds.put(R.id.gpMenu, 19);
        sViewsWithIds.put(R.id.tvTop, 20);
        sViewsWithIds.put(R.id.tvSkin, 21);
        sViewsWithIds.put(R.id.tvMenu, 22);
        sViewsWithIds.put(R.id.content_layout, 23);
        sViewsWithIds.put(R.id.scrollView, 24);
        sViewsWithIds.put(R.id.richEditText, 25);
        sViewsWithIds.put(R.id.tvReadMode, 26);
        sViewsWithIds.put(R.id.rlBottomOperation, 27);
        sViewsWithIds.put(R.id.BottomLayout, 28);
        sViewsWithIds.put(R.id.line, 29);
        sViewsWithIds.put(R.id.BottomBar, 30);
        sViewsWithIds.put(R.id.myScroll, 31);
    }
    /**
     * A single listener instance, created on first need and reused for every view and every
     * rebind.
     */
    @Nullable
    private OnClickListenerImpl mCreateCommOnClickAndroidViewViewOnClickListener;

    public OrdinaryEditActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array length, one past the highest slot (31) used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private OrdinaryEditActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects, in the superclass's parameter
        // order. The 0 says no observable fields are tracked, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[29]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[31]
            , (com.elririx.richeditor.RichEditText) bindings[25]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ScrollView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tag each bound view carried so mapBindings could find it.
        this.ivBack.setTag(null);
        this.ivBackgroundColor.setTag(null);
        this.ivBold.setTag(null);
        this.ivFontSzieMin.setTag(null);
        this.ivFontSziePlus.setTag(null);
        this.ivItalic.setTag(null);
        this.ivStrikethrough.setTag(null);
        this.ivTextColor.setTag(null);
        this.ivUnderline.setTag(null);
        this.llTitleLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.titleLayout.setTag(null);
        this.tvAddImg.setTag(null);
        this.tvRedo.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvUndo.setTag(null);
        // Links the root view back to this binding so a later lookup on the same view can find it.
        setRootTag(root);
        // Starts with the full-invalidation bit so the first executeBindings pass runs even if
        // createComm is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        if (11 == variableId) {
            setCreateComm((com.solbeto.aiyanote.activity.EditOrdinaryActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreateComm(@Nullable com.solbeto.aiyanote.activity.EditOrdinaryActivity CreateComm) {
        this.mCreateComm = CreateComm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbeto.aiyanote.activity.EditOrdinaryActivity createComm = mCreateComm;
        OnClickListenerImpl createCommOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null activity the listener stays null, and the views below lose their click
            // listeners.
            if (createComm != null) {
                // read createComm::onClick
                if (mCreateCommOnClickAndroidViewViewOnClickListener == null) {
                    mCreateCommOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                createCommOnClickAndroidViewViewOnClickListener = mCreateCommOnClickAndroidViewViewOnClickListener.setValue(createComm);
            }
        }
        // All fifteen views share one listener; the activity receives the tapped View as its
        // argument.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.ivBackgroundColor.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.ivBold.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.ivFontSzieMin.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.ivFontSziePlus.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.ivItalic.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.ivStrikethrough.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.ivTextColor.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.ivUnderline.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.llTitleLayout.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.titleLayout.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.tvAddImg.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.tvRedo.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.tvSubmit.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
            this.tvUndo.setOnClickListener(createCommOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks go to; replaced on each setValue.
         */
        private com.solbeto.aiyanote.activity.EditOrdinaryActivity value;
        /**
         * Returns null for a null value, so a view gets no listener rather than one that would
         * call through null.
         */
        public OnClickListenerImpl setValue(com.solbeto.aiyanote.activity.EditOrdinaryActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): createComm
        flag 1 (0x2L): null
    darkening flag
    flag 0 (0x1L): createComm
        flag 1 (0x2L): null
    */
}
