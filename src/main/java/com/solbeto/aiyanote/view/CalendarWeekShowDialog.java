/*
 * A bottom-sheet dialog of on/off switches, one for each weekday entry, that lets the user choose
 * which days are shown and always keeps at least one on. Item i of the list is paired with the
 * layout views sbShow(i+1) and showView(i+1), which are looked up by name. Tapping the row view
 * flips the switch and the entry's show flag together. When the dialog is dismissed, the listener
 * receives the list. That list is a new ArrayList holding the same entry objects as the caller's
 * list, so the flags set here also change the caller's entries.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.github.gzuliyujiang.dialog.BottomDialog;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.CalendarShowWeekDay;
import com.solbeto.aiyanote.databinding.DialogCalendarWeekShowLayoutBinding;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class CalendarWeekShowDialog extends BottomDialog {

    private DialogCalendarWeekShowLayoutBinding binding;

    private List<CalendarShowWeekDay> mData = new ArrayList<>();
    private CalendarWeekShowDialog.onItemSelectListener onItemSelectListener;

    public CalendarWeekShowDialog(Activity activity, List<CalendarShowWeekDay> mData) {
        super(activity);
        this.mData =  new ArrayList<>(mData);
        // initDialogView reads binding, so it relies on the content view having been created by
        // the time the constructor reaches this call.
        initDialogView();
    }

    private void initDialogView() {
        for (int i = 0; i < mData.size(); i++) {
            CalendarShowWeekDay bean = mData.get(i);
            int k = i + 1;
            Resources resources = activity.getResources();
            int idShow = resources.getIdentifier("sbShow" + k, "id", activity.getPackageName());
            // Entries without a matching switch id or row id in the layout are skipped, which
            // leaves them without a click handler.
            if (idShow == 0) {
                continue;
            }
            SwitchButton sbShow = binding.getRoot().findViewById(idShow);
            int idview = resources.getIdentifier("showView" + k, "id", activity.getPackageName());
            if (idview == 0) {
                continue;
            }
            View view = binding.getRoot().findViewById(idview);
            if (sbShow == null) continue;
            // The initial state is set with the switch's effect turned off, then the effect is
            // turned back on for user taps.
            sbShow.setEnableEffect(false);
            sbShow.setChecked(bean.isShow());
            sbShow.setEnableEffect(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean value = !sbShow.isChecked();
                    int showCount = getShowCount();
                    // 如果只有一个时间显示并且我点的是自己时 ，自己还是显示状态
                    if ((showCount == 1 && (!value && bean.isShow()))) {
                        ToastUtil.show("至少选择一天显示");
                        // 将自己改为选中状态
                        sbShow.setEnableEffect(false);
                        sbShow.setChecked(true);
                        sbShow.setEnableEffect(true);
                        return;
                    }
                    sbShow.setChecked(value);
                    bean.setShow(value);
                }
            });
        }

        // Results are delivered only on dismiss, so every switch change made while the dialog was
        // open arrives in a single callback.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onWeekSelect(mData);
                }
            }
        });
    }

    /**
     * Counts the entries currently flagged as shown. The click handler uses it to decide whether a
     * tap would hide the last one.
     */
    private int getShowCount() {
        int i = 0;
        for (CalendarShowWeekDay item : mData) {
            if (item.isShow()) {
                i++;
            }
        }

        return i;
    }

    @Override
    protected View createContentView() {
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.dialog_calendar_week_show_layout, null, false);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public interface onItemSelectListener {
        void onWeekSelect(List<CalendarShowWeekDay> list);
    }

    public void setWeekSelect(CalendarWeekShowDialog.onItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }


}
