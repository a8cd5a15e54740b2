/*
 * Lays a lock panel over content and opens an unlock dialog when it is touched. Every constructor
 * inflates the binding, and setTheme or setTodoTheme then stores the activity, theme and note and
 * styles the panel. Call one of them before the panel can be touched, because the unlock dialog
 * uses the stored activity and note. A touch anywhere on the panel opens that dialog, and a
 * successful unlock hides the panel. Overriding setVisibility keeps the registered related views
 * in the opposite state, so hiding the lock shows them.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.databinding.ViewPrivacyLockLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class PrivacyLockView extends LinearLayout {

    public PrivacyLockView(Context context) {
        super(context);
        init();
    }

    public PrivacyLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivacyLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private com.solbeto.aiyanote.databinding.ViewPrivacyLockLayoutBinding binding;
    private Activity activity;
    private ThemeBean themeBean;
    private Object note_object;
    /**
     * Inflates with attachToParent true, so the layout's views become children of this
     * LinearLayout; every constructor calls this so the binding exists before the theme setters
     * use it.
     */
    private void init() {
        binding = com.solbeto.aiyanote.databinding.ViewPrivacyLockLayoutBinding.inflate(LayoutInflater.from(getContext()),this,true);
    }

    public void setTheme(Activity activity, ThemeBean themeBean, Object note_object) {
        this.activity = activity;
        this.themeBean = themeBean;
        this.note_object = note_object;
        // In night mode the background is a fixed resource color; otherwise it is the theme's
        // content color string parsed by Color.parseColor. Both get 8dp rounded corners converted
        // to pixels.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            //夜间模式
            binding.clRoot.setBackground(BitmapUtil.getBgDrawable(activity.getResources().getColor(R.color.item_layout_bg), Util.dip2px(activity, 8f)));
        } else {
            //非夜间模式
            binding.clRoot.setBackground(BitmapUtil.getBgDrawable(Color.parseColor(themeBean.getContentcolor()), Util.dip2px(activity, 8f)));
        }
        // Puts the theme's lock icon above the lock text, leaving the other three sides empty.
        binding.tvLock.setCompoundDrawables(null, BitmapUtil.getRecoverDrawable(activity, ThemeUntil.getResource(themeBean.getLock_icon(), activity)), null, null);
    }

    // 待办模块
    public void setTodoTheme(Activity activity, ThemeBean themeBean, Object note_object, Drawable drawable) {
        this.activity = activity;
        this.themeBean = themeBean;
        this.note_object = note_object;
        binding.clRoot.setBackground(drawable);
        binding.tvLock.setCompoundDrawables(null, BitmapUtil.getRecoverDrawable(activity, ThemeUntil.getResource(themeBean.getLock_icon(), activity)), null, null);
    }

    /**
     * Views kept in the opposite visibility state to this lock by the setVisibility override.
     */
    private List<View> related_views = new ArrayList<>();
    /**
     * Replaces the list with the given views, and calling it with no arguments empties it. Their
     * visibility is not updated here, only on the next setVisibility call.
     */
    public void setRelated_views(View... views) {
        if (!related_views.isEmpty()) {
            related_views.clear();
        }
        related_views.addAll(List.of(views));
    }

    /**
     * Intercepting on the down event sends the rest of the gesture to onTouchEvent instead of
     * here, so one touch gesture requests the dialog once and no child receives it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        showPrivacyLock();
        return true;
    }

    /**
     * Consumes every touch so nothing falls through to views behind the lock.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private void showPrivacyLock() {
        // Uses the activity and note stored by the theme setters. On success the lock hides
        // itself, which through the override below makes the related views visible.
        DialogUtil.showAllUnLickDialog(activity, note_object, new DialogUtil.OperateCallBack() {
            @Override
            public void onSuccess() {
                setVisibility(View.GONE);
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * A VISIBLE lock hides every related view, while GONE or INVISIBLE shows them. For example,
     * after a successful unlock setVisibility(GONE) sets each related view to VISIBLE.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        for (View view: related_views) {
            if (visibility == View.VISIBLE) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    // 判断点击事件是否在指定View内部
    private boolean isInView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int viewX = location[0];
        int viewY = location[1];

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();

        float viewScreenX = event.getRawX();
        float viewScreenY = event.getRawY();

        return viewScreenX >= viewX && viewScreenX <= (viewX + viewWidth) &&
                viewScreenY >= viewY && viewScreenY <= (viewY + viewHeight);
    }
}
