/*
 * Creates drawables in code: resources sized for compound drawables, tinted copies, solid rounded
 * shapes, and resource ids chosen by a priority string or a module label. getMainModuleTopDrawable
 * combines these pieces: it picks a resource by label, tints it with tintDrawable, then fixes its
 * size.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;

/**
 * Drawables built in code: bounded resources for compound drawables, tints, rounded backgrounds
 * and the priority and module icons.
 */
public class BitmapUtil {

    /**
     * The resource with bounds set to its own size, ready for setCompoundDrawables; null (no icon)
     * for resId 0.
     */
    public static Drawable getRecoverDrawable(Context context, int resId) {
        // setCompoundDrawables draws nothing unless bounds are set. Here they match the intrinsic
        // size, so a 48 x 48 px icon gets bounds (0, 0, 48, 48). A resId of 0 skips the lookup.
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * A tinted copy; the original drawable and others sharing its state keep their colour.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        // mutate() gives the drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. DrawableCompat.wrap lets setTintList work on
        // older platform versions.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        // Bounds are copied because wrap() may return a new object whose bounds are still empty.
        wrapped.setBounds(drawable.getBounds());
        return wrapped;
    }

    /**
     * A filled rectangle with all four corners rounded.
     */
    public static Drawable getBgDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is taken in pixels, so callers must convert dp values themselves.
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * A filled rectangle with the two top corners rounded, for a title above a rounded body.
     */
    public static Drawable getTitleDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radii come as x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // The first four values round the top corners and the zeros keep the bottom corners
        // square.
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        return drawable;
    }

    /**
     * Check box of a todo item in its priority (ui, nui, uni, nuni; empty = nuni).
     */
    public static int getTodoPriorityCheckRes(StandBysChildBean bean) {
        // A switch on a String throws NullPointerException when getPriority() returns null. Any
        // other unknown value falls through to the nuni style.
        switch (bean.getPriority()) {
            case "ui":
                return R.drawable.checkbox_priority_ui_style;
            case "nui":
                return R.drawable.checkbox_priority_nui_style;
            case "uni":
                return R.drawable.checkbox_priority_uni_style;
            default:
                return R.drawable.checkbox_priority_nuni_style;
        }
    }

    /**
     * Priority flag of a timeline entry.
     */
    public static int getTimelinePriorityIconRes(TimeLineModeBean bean) {
        switch (bean.getPriority()) {
            case "ui":
                return R.mipmap.rl_yxj_1;
            case "nui":
                return R.mipmap.rl_yxj_2;
            case "uni":
                return R.mipmap.rl_yxj_3;
            default:
                return R.mipmap.rl_yxj_4;
        }
    }

    /**
     * Icon above a bottom-bar tab, by the module's label, in the selected or default colour, 24 dp
     * square.
     */
    public static Drawable getMainModuleTopDrawable(Activity activity, String module, boolean selected) {
        int resId;
        // Matched against the module's display label. A label not listed here gets the generic
        // "more" icon.
        switch (module) {
            case "普通":
                resId = R.drawable.main_module_comm;
                break;
            case "待办":
                resId = R.drawable.main_module_todo;
                break;
            case "提醒":
                resId = R.drawable.main_module_remind;
                break;
            case "时间轴":
                resId = R.drawable.main_module_timeline;
                break;
            case "日历":
                resId = R.drawable.main_module_calendar;
                break;
            case "四象限":
                resId = R.drawable.main_module_four_quadrants;
                break;
            case "我的":
                resId = R.drawable.main_module_account;
                break;
            default:
                resId = R.drawable.main_module_more;
                break;
        }
        Drawable drawable = ContextCompat.getDrawable(activity, resId);
        // A missing resource gives null rather than an untinted icon.
        if (drawable == null) {
            return null;
        }
        int color = ContextCompat.getColor(activity, selected ? R.color.main_note_type_select_color : R.color.main_note_type_def_color);
        Drawable tinted = tintDrawable(drawable, ColorStateList.valueOf(color));
        // The bounds are fixed at 24 dp, converted by Util.dp2px, whatever the resource's own
        // size, so every tab icon has the same size.
        int size = Util.dp2px(activity, 24);
        tinted.setBounds(0, 0, size, size);
        return tinted;
    }
}
