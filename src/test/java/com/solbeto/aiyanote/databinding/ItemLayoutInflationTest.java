/*
 * Inflates each plain layout with the app theme against a throwaway FrameLayout parent, then
 * measures it at an exact width of 1080 with unbounded height and lays it out, so faults that only
 * appear while measuring or laying out also surface. Widget layouts are instead built as
 * RemoteViews and applied, which fails for any view class a RemoteViews layout may not use.
 * Failures are collected rather than thrown, so one run reports every broken layout by resource
 * name in a single assertion message.
 */
package com.solbeto.aiyanote.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.solbeto.aiyanote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows, dialogs and popups the adapters and dialogs inflate without data binding must inflate
 * and lay out; the home-screen widget layouts must also pass RemoteViews' class check.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemLayoutInflationTest {

    /**
     * Adding a row, dialog or popup layout to this list brings it under the inflate, measure and
     * layout check; a listed layout that no longer exists stops compilation through its R.layout
     * reference.
     */
    private static final int[] VIEW_LAYOUTS = {
            R.layout.adapter_change_todo_type_item_layout, R.layout.adapter_custom_menu_bottom_item_layout,
            R.layout.adapter_custom_menu_item_layout, R.layout.adapter_custom_menu_popup_item_layout,
            R.layout.adapter_custom_res_menu_bottom_item_layout,
            R.layout.adapter_custom_show_user_menu_item_layout, R.layout.adapter_drag_child_layout,
            R.layout.adapter_drag_group_layout, R.layout.adapter_local_data_item_layout,
            R.layout.adapter_login_devices_item_layout, R.layout.adapter_storage_box_item_layout,
            R.layout.adapter_storage_box_menu_item_layout, R.layout.add_note_layout,
            R.layout.ahead_remind_item, R.layout.calendar_day_dialog_layout,
            R.layout.calendar_dialog_layout, R.layout.calendar_week_dialog_layout, R.layout.change_log_item,
            R.layout.class_item, R.layout.color_chose_item, R.layout.comm_menu_item,
            R.layout.constom_dialog_layout, R.layout.custom_menu_bottom_list_layout,
            R.layout.daily_dialog_layout, R.layout.day_end_dialog_layout,
            R.layout.dialog_chose_month_of_remind_layout, R.layout.dialog_color_chose_layout,
            R.layout.dialog_color_select_layout, R.layout.dialog_detail_longclick_layout,
            R.layout.dialog_export_layout, R.layout.dialog_imagespan_layout,
            R.layout.dialog_long_text_layout, R.layout.dialog_lunar_layout, R.layout.dialog_menu,
            R.layout.dialog_notifiction_longclick_layout, R.layout.dialog_optional_day_time_layout,
            R.layout.dialog_remind_mode_layout, R.layout.dialog_remind_type_layout,
            R.layout.dialog_ring_layout, R.layout.dialog_save_picture_layout, R.layout.dialog_set_team_code,
            R.layout.dialog_timeline_remind_layout, R.layout.dialog_timeline_remindtime_layout,
            R.layout.dialog_unlock_privacy_layout, R.layout.editordinary_right_menu_layout,
            R.layout.editordinary_right_team_menu_layout, R.layout.editortimeline_right_menu_layout,
            R.layout.edittimeline_right_team_menu_layout, R.layout.empty_note_layout,
            R.layout.group_adapter_default_empty_view, R.layout.high_opinion_dialog_layout,
            R.layout.history_item_layout, R.layout.loop_calendar_dialog_layout,
            R.layout.monthly_dialog_layout, R.layout.monthly_item_layout, R.layout.notification_group_item,
            R.layout.notification_item, R.layout.ordinary_item, R.layout.pay_combo_item,
            R.layout.recycle_bin_item, R.layout.recycle_dialog_layout, R.layout.remind_child_item_layout,
            R.layout.remind_detailed_item_layout, R.layout.remind_looper_dialog_layout,
            R.layout.remind_new_item_layout, R.layout.repetition_day_dialog_layout,
            R.layout.share_note_empty_list_layout, R.layout.share_note_message_item_layout,
            R.layout.show_long_text_item, R.layout.skin_dialog_layout, R.layout.skin_item,
            R.layout.standby_child_item_layout, R.layout.standby_item_layout,
            R.layout.standby_new_item_layout, R.layout.textview_main_model_view,
            R.layout.timeline_child_item_layout, R.layout.timeline_detail_item_layout,
            R.layout.timeline_new_item_layout, R.layout.view_calendar_month_pager,
            R.layout.yeary_item_layout,
    };

    /**
     * Home-screen widget layouts and their list rows go through RemoteViews instead of plain
     * inflation, since plain inflation accepts any view class while RemoteViews rejects the ones
     * it cannot carry.
     */
    private static final int[] WIDGET_LAYOUTS = {
            R.layout.android_comm_widget, R.layout.android_remind_widget, R.layout.android_todo_widget,
            R.layout.android_widget, R.layout.widget_comm_child_item_layout,
            R.layout.widget_remind_child_item_layout, R.layout.widget_standby_child_item_layout,
            R.layout.widget_timeline_child_item_layout,
    };

    @Test
    public void itemDialogAndWidgetLayoutsInflate() {
        // Wrapping the application in AppTheme lets theme attribute references in the layouts
        // resolve against the app's theme, whatever theme the application context itself has.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The parent only supplies FrameLayout layout parameters; every inflate passes
        // attachToRoot false, so no view is ever added to it and nothing accumulates across
        // layouts.
        FrameLayout parent = new FrameLayout(context);
        List<String> failures = new ArrayList<>();
        for (int layout : VIEW_LAYOUTS) {
            try {
                View view = LayoutInflater.from(context).inflate(layout, parent, false);
                // Width is EXACTLY 1080 pixels and height UNSPECIFIED, so a tall layout is
                // measured to its full height rather than clipped.
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            } catch (RuntimeException e) {
                // The entry name, for example dialog_menu, makes the report readable where the raw
                // resource id would not be; the exception text follows it.
                failures.add(context.getResources().getResourceEntryName(layout) + ": " + e);
            }
        }
        for (int layout : WIDGET_LAYOUTS) {
            try {
                // apply inflates the layout in this context and throws when a view class is not
                // allowed in RemoteViews, which is the check a widget layout needs.
                new RemoteViews(context.getPackageName(), layout).apply(context, parent);
            } catch (RuntimeException e) {
                failures.add(context.getResources().getResourceEntryName(layout) + ": " + e);
            }
        }
        // The joined failures become the assertion message, one layout per line.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
