/*
 * A dialog for picking a reminder mode, identified by an integer code. -1 means no selection and 1
 * to 7 mean single, loop, daily, weekly, monthly, yearly solar and yearly lunar. The constructor
 * highlights the row for the starting mode. Each click clears the old row's highlight, records and
 * highlights the clicked row, and then after 200 ms reports the code and a short label before
 * dismissing. Register the callback with setOnClickRemindMode before showing, because the delayed
 * step calls it without a check.
 */
package com.solbeto.aiyanote.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbeto.aiyanote.R;

public class ReminModeDialog extends Dialog implements View.OnClickListener {
    TextView  tvPleaseSelect,
            tvSingleReminder,              //单次提醒
            tvLoop,                         // 循环提醒
            tvDaily,                         //每天提醒
            tvWeekly,                        //每周提醒
            tvMonthly,                       //每月提醒
            tvSolarCalendar,                 //每年阳历提醒
            tvLunarCalendar;                //每年农历提醒
    /**
     * Used only to read the color resources for highlighting and resetting rows.
     */
    Context context;

    /**
     * Code of the currently highlighted row. It starts from the constructor argument and changes
     * on each click; a value outside -1 and 1 to 7 matches no row, so nothing starts highlighted.
     */
    int RmindMode;
    private onClickRemindMode onclickMode;
    /**
     * Every row uses this dialog as its click listener, so onClick must tell rows apart by view
     * id.
     */
    public ReminModeDialog(Context context, int mode) {
        super(context, R.style.commdialog);
        this.context = context ;
        this.RmindMode = mode;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remind_mode_layout, null);
        tvPleaseSelect = view.findViewById(R.id.tvPleaseSelect);
        tvSingleReminder = view.findViewById(R.id.tvSingleReminder);
        tvLoop = view.findViewById(R.id.tvLoop);
        tvDaily = view.findViewById(R.id.tvDaily);
        tvWeekly = view.findViewById(R.id.tvWeekly);
        tvMonthly = view.findViewById(R.id.tvMonthly);
        tvSolarCalendar = view.findViewById(R.id.tvSolarCalendar);
        tvLunarCalendar = view.findViewById(R.id.tvLunarCalendar);

        tvPleaseSelect.setOnClickListener(this);
        tvSingleReminder.setOnClickListener(this);
        tvLoop.setOnClickListener(this);
        tvDaily.setOnClickListener(this);
        tvWeekly.setOnClickListener(this);
        tvMonthly.setOnClickListener(this);
        tvSolarCalendar.setOnClickListener(this);
        tvLunarCalendar.setOnClickListener(this);

        setContentView(view);

        switch (mode) {
            case -1:
                tvPleaseSelect.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvPleaseSelect.setText("-　请选择　-");
                tvPleaseSelect.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case 1:
                tvSingleReminder.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvSingleReminder.setText("-　单次提醒　-");
                tvSingleReminder.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case 2:
                tvLoop.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvLoop.setText("-　循环提醒　-");
                tvLoop.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case 3:
                tvDaily.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvDaily.setText("-　每天提醒　-");
                tvDaily.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case 4:
                tvWeekly.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvWeekly.setText("-　每周提醒 (可指定哪几天)　-");
                tvWeekly.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case 5:
                tvMonthly.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvMonthly.setText("-　每月提醒 (可指定哪几天)　-");
                tvMonthly.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case 6:
                tvSolarCalendar.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvSolarCalendar.setText("-　每年阳历提醒　-");
                tvSolarCalendar.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case 7:
                tvLunarCalendar.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvLunarCalendar.setText("-　每年农历提醒　-");
                tvLunarCalendar.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;
        }
    }

    /**
     * The lint suppression covers switching on resource ids, which lint flags because they may not
     * be constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The old row must be reset before the clicked one is highlighted. That way clicking the
        // already-selected row resets it and then re-highlights it, and it stays selected. The
        // plain labels here have to match the layout's own text.
        switch (RmindMode) {
            case -1:
                tvPleaseSelect.setText("请选择");
                tvPleaseSelect.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvPleaseSelect.setTextColor(context.getResources().getColor(R.color.black));
                break;

            case 1:
                tvSingleReminder.setText("单次提醒");
                tvSingleReminder.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvSingleReminder.setTextColor(context.getResources().getColor(R.color.black));
                break;

            case 2:
                tvLoop.setText("循环提醒");
                tvLoop.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvLoop.setTextColor(context.getResources().getColor(R.color.black));
                break;

            case 3:
                tvDaily.setText("每天提醒");
                tvDaily.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvDaily.setTextColor(context.getResources().getColor(R.color.black));
                break;

            case 4:
                tvWeekly.setText("每周提醒 (可指定哪几天)");
                tvWeekly.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvWeekly.setTextColor(context.getResources().getColor(R.color.black));
                break;

            case 5:
                tvMonthly.setText("每月提醒 (可指定哪几天)");
                tvMonthly.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvMonthly.setTextColor(context.getResources().getColor(R.color.black));
                break;

            case 6:
                tvSolarCalendar.setText("每年阳历提醒");
                tvSolarCalendar.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvSolarCalendar.setTextColor(context.getResources().getColor(R.color.black));
                break;

            case 7:
                tvLunarCalendar.setText("每年农历提醒");
                tvLunarCalendar.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvLunarCalendar.setTextColor(context.getResources().getColor(R.color.black));
                break;
        }

        // Records the clicked row's code and applies the same highlight the constructor uses, so
        // the texts in both places must stay in step.
        switch (v.getId()) {
            case R.id.tvPleaseSelect:
                RmindMode = -1;
                tvPleaseSelect.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvPleaseSelect.setText("-　请选择　-");
                tvPleaseSelect.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case R.id.tvSingleReminder:
                RmindMode = 1;
                tvSingleReminder.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvSingleReminder.setText("-　单次提醒　-");
                tvSingleReminder.setTextColor(context.getResources().getColor(R.color.mainColor));

                break;

            case R.id.tvLoop:
                RmindMode = 2;
                tvLoop.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvLoop.setText("-　循环提醒　-");
                tvLoop.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case R.id.tvDaily:
                RmindMode = 3;
                tvDaily.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvDaily.setText("-　每天提醒　-");
                tvDaily.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case R.id.tvWeekly:
                RmindMode = 4;
                tvWeekly.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvWeekly.setText("-　每周提醒 (可指定哪几天)　-");
                tvWeekly.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case R.id.tvMonthly:
                RmindMode = 5;
                tvMonthly.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvMonthly.setText("-　每月提醒 (可指定哪几天)　-");
                tvMonthly.setTextColor(context.getResources().getColor(R.color.mainColor));
                break;

            case R.id.tvSolarCalendar:
                RmindMode = 6;
                tvSolarCalendar.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvSolarCalendar.setText("-　每年阳历提醒　-");
                tvSolarCalendar.setTextColor(context.getResources().getColor(R.color.mainColor));

                break;
            case R.id.tvLunarCalendar:
                RmindMode = 7;
                tvLunarCalendar.setBackgroundColor(Color.parseColor("#FFFAE6"));
                tvLunarCalendar.setText("-　每年农历提醒　-");
                tvLunarCalendar.setTextColor(context.getResources().getColor(R.color.mainColor));

                break;

        }
        // Delays the report and dismiss by 200 ms so the new highlight shows first;
        // tvLunarCalendar only serves as the handle for posting to the UI thread.
        tvLunarCalendar.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Builds the short label for the callback. The weekly and monthly labels drop the
                // parenthetical text, and an unknown code gives an empty string.
                String s = "";
                switch (RmindMode) {
                    case -1:
                        s = "请选择";
                        break;

                    case 1:
                        s = "单次提醒";
                        break;

                    case 2:
                        s = "循环提醒";
                        break;

                    case 3:
                        s = "每天提醒";
                        break;

                    case 4:
                        s = "每周提醒";
                        break;

                    case 5:
                        s = "每月提醒";
                        break;

                    case 6:
                        s = "每年阳历提醒";
                        break;

                    case 7:
                        s = "每年农历提醒";
                        break;
                }

                // RmindMode is read when the runnable runs, not when it was posted, so the latest
                // click within the 200 ms is reported.
                onclickMode.ModeOnClick(RmindMode, s);
                dismiss();
            }
        }, 200);

    }

    /**
     * Callback receiving the chosen mode code and its short label, for example 4 and "每周提醒".
     */
    public interface onClickRemindMode {
        void ModeOnClick(int mode, String remaind_mode_str);
    }

    /**
     * Stores the callback that the delayed step in onClick invokes; set it before any row can be
     * clicked.
     */
    public void setOnClickRemindMode(onClickRemindMode onClickRemindMode) {
        this.onclickMode = onClickRemindMode;
    }
}
