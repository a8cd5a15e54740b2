/*
 * Binds a month calendar into a RecyclerView where each adapter position is one row of days (a
 * List<CalendarDay>), drawn into numbered day cells inside a shared row layout. onBindViewHolder
 * finds each cell's views by building resource names with the cell index, then fills in the day
 * number, a second line of festival or lunar text, a today marker, a holiday badge and a capped
 * list of labels. Each cell reports taps and drag events, and a touch listener on the whole row
 * starts a long-press drag through the listener. The fields holding today's date, holidays,
 * weekday visibility and gesture state are shared by every row and set from outside through the
 * setters.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.CalendarShowWeekDay;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.bean.NoteLabel;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.databinding.AdapterCalendarMonthHeadItemLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterCalendarMonthItemLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.ColorUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.LabelsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses one view holder class for every position; the gesture fields below are shared across all
 * rows, not kept per row.
 */
public class CalendarMonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CHILD = 1;
    /**
     * Outer list is the rows; index i in an inner list maps to cell i+1 in the layout and to
     * weekday i+1 in getShowWeekDay.
     */
    private List<List<CalendarDay>> mData;
    private Context mContext;
    /**
     * Searched linearly by getHolidayBean for each cell on every bind.
     */
    private List<HolidayBean> holidays = new ArrayList<>();
    private onItemClickListener onItemClickListener;
    /**
     * These stay 0 until setCurrent_day is called, and a cell shows the today marker only when its
     * year, month and day all equal them.
     */
    private int current_year = 0;
    private int current_month = 0;
    private int current_day = 0;
    /**
     * Weekday visibility config: a weekday whose entry has isShow() false has its cell hidden, and
     * a weekday with no entry stays visible.
     */
    private List<CalendarShowWeekDay> calendarShowWeekDays = new ArrayList<>();
    /**
     * Written on ACTION_DOWN and zeroed by the long-press move and by setLongClickFinish.
     */
    private float startX, startY;
    private long onLongClickTime;
    private boolean isLongClick = false;
    /**
     * Passed to onLongClick and cleared by setLongClickFinish.
     */
    private View dragView = null;
    /**
     * Background view of the last tapped cell; it is handed to the click listener and cleared by
     * setLongClickFinish.
     */
    private View selectBgView = null;

    /**
     * Keeps the caller's list by reference, so a later setData clears and refills that same list
     * object.
     */
    public CalendarMonthAdapter(Context mContext, List<List<CalendarDay>> mData, List<CalendarShowWeekDay> calendarShowWeekDays) {
        this.mData = mData;
        this.mContext = mContext;
        this.calendarShowWeekDays = calendarShowWeekDays;
    }

    /**
     * Replaces the row contents in place and swaps the holiday and weekday lists by reference; it
     * makes no notify call, so the caller must refresh the view.
     */
    public void setData(List<List<CalendarDay>> mData, List<HolidayBean> holidays, List<CalendarShowWeekDay> calendarShowWeekDays) {
        if (!this.mData.isEmpty()) {
            this.mData.clear();
        }
        this.mData.addAll(mData);
        this.holidays = holidays;
        this.calendarShowWeekDays = calendarShowWeekDays;
    }

    public List<List<CalendarDay>> getData() {
        return mData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout, so the cells cl1, cl2 and so on must all
        // live in it.
        AdapterCalendarMonthItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_calendar_month_item_layout, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Head holders are left unbound.
        if (holder instanceof HeadViewHolder) {
            return;
        }
        ViewHolder h = (ViewHolder) holder;
        AdapterCalendarMonthItemLayoutBinding binding = h.binding;
        List<CalendarDay> data = mData.get(position);
        int max = 0;
        for (int i = 0; i < data.size(); i++) {
            CalendarDay bean = data.get(i);
            // Cell ids are looked up by name, e.g. i = 0 gives "cl1"; a result of 0 means no such
            // id, so days past the layout's cell count are skipped.
            int id = mContext.getResources().getIdentifier("cl" + (i + 1), "id", mContext.getPackageName());
            if (id == 0) {
                continue;
            }
            ConstraintLayout llRoot = h.itemView.findViewById(id);
            if (llRoot == null) {
                continue;
            }
            // Weekday numbers run from 1, matching the cell suffix.
            CalendarShowWeekDay showWeekDay = getShowWeekDay(i + 1);
            if (showWeekDay == null) {
                llRoot.setVisibility(View.VISIBLE);
            } else if (!showWeekDay.isShow()) {
                llRoot.setVisibility(View.GONE);
                continue;
            } else {
                llRoot.setVisibility(View.VISIBLE);
            }
            // The sub-views are used without null checks, so every existing cell must define all
            // nine suffixed ids, e.g. tvSolarCalendar3 inside cl3.
            TextView tvSolarCalendar = llRoot.findViewById(mContext.getResources().getIdentifier("tvSolarCalendar" + (i + 1), "id", mContext.getPackageName()));
            TextView tvLunarCalendar = llRoot.findViewById(mContext.getResources().getIdentifier("tvLunarCalendar" + (i + 1), "id", mContext.getPackageName()));
            ImageView ivHoliday = llRoot.findViewById(mContext.getResources().getIdentifier("ivHoliday" + (i + 1), "id", mContext.getPackageName()));
            LabelsView llLabels = llRoot.findViewById(mContext.getResources().getIdentifier("llLabels" + (i + 1), "id", mContext.getPackageName()));
            View topLine = llRoot.findViewById(mContext.getResources().getIdentifier("topLine" + (i + 1), "id", mContext.getPackageName()));
            View rightLine = llRoot.findViewById(mContext.getResources().getIdentifier("rightLine" + (i + 1), "id", mContext.getPackageName()));
            View bottomLine = llRoot.findViewById(mContext.getResources().getIdentifier("bottomLine" + (i + 1), "id", mContext.getPackageName()));
            View bgView = llRoot.findViewById(mContext.getResources().getIdentifier("bgView" + (i + 1), "id", mContext.getPackageName()));
            ImageView ivToDay = llRoot.findViewById(mContext.getResources().getIdentifier("ivToDay" + (i + 1), "id", mContext.getPackageName()));
            // Only the seventh cell (i == 6) drops its right divider.
            rightLine.setVisibility(i == 6 ? View.GONE : View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
            //设置相应信息
            tvSolarCalendar.setText(bean.getDay() + "");
            // Priority for the second line is Gregorian festival, then traditional festival, then
            // solar term, then lunar day; e.g. a day with both a Gregorian festival and a solar
            // term shows the festival. The tag records which source won so the colour step below
            // can read it back.
            String solarTerm = bean.getSolarTerm();
            String gregorianFestival = bean.getGregorianFestival();
            String traditionFestival = bean.getTraditionFestival();
            if (!StringUtils.isNull(gregorianFestival)) {
                tvLunarCalendar.setText(gregorianFestival);
                tvLunarCalendar.setTag("gregorianFestival");
            } else if (!StringUtils.isNull(traditionFestival)) {
                tvLunarCalendar.setText(traditionFestival);
                tvLunarCalendar.setTag("traditionFestival");
            } else if (!StringUtils.isNull(solarTerm)) {
                tvLunarCalendar.setText(solarTerm);
                tvLunarCalendar.setTag("solarTerm");
            } else {
                tvLunarCalendar.setText(bean.getLunar_day());
                tvLunarCalendar.setTag("other");
            }
            // Days of the shown month are drawn at full strength; days spilling in from
            // neighbouring months get a 0.7 alpha marker and grey text.
            if (bean.isCurrentMonth()) { // 该日期属于当前显示的月份
                ivToDay.setAlpha(1.0f);
                tvSolarCalendar.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
                // On today's date the marker image replaces both text lines rather than sitting
                // beside them.
                if (current_year == bean.getYear() && current_month == bean.getMonth() && current_day == bean.getDay()) {
                    ivToDay.setVisibility(View.VISIBLE);
                    tvSolarCalendar.setVisibility(View.INVISIBLE);
                    tvLunarCalendar.setVisibility(View.INVISIBLE);
                } else {
                    ivToDay.setVisibility(View.GONE);
                    tvSolarCalendar.setVisibility(View.VISIBLE);
                    tvLunarCalendar.setVisibility(View.VISIBLE);
                    // Only a Gregorian festival gets the blue text colour; every other second-line
                    // source uses the normal help colour.
                    if ("gregorianFestival".equals(tvLunarCalendar.getTag())) {
                        tvLunarCalendar.setTextColor(Color.parseColor("#2B96FE"));
                    } else {
                        tvLunarCalendar.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
                    }
                    tvSolarCalendar.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
                }
            } else {
                ivToDay.setAlpha(0.7f);
                if (current_year == bean.getYear() && current_month == bean.getMonth() && current_day == bean.getDay()) {
                    ivToDay.setVisibility(View.VISIBLE);
                    tvSolarCalendar.setVisibility(View.INVISIBLE);
                    tvLunarCalendar.setVisibility(View.INVISIBLE);
                } else {
                    ivToDay.setVisibility(View.GONE);
                    tvSolarCalendar.setVisibility(View.VISIBLE);
                    tvLunarCalendar.setVisibility(View.VISIBLE);
                }
                tvLunarCalendar.setTextColor(mContext.getResources().getColor(R.color.text_gay_color));
                tvSolarCalendar.setTextColor(mContext.getResources().getColor(R.color.text_gay_color));
            }
            // The lookup compares getFormatDate() against getSolar_date() as exact strings, so
            // both must use the same format. Only the "workday_shift" and "holiday" types show a
            // badge; a missing, empty, "default" or unknown type hides it.
            HolidayBean holidayBean = getHolidayBean(bean.getFormatDate());
            if (holidayBean != null) {
                if (StringUtils.isNull(holidayBean.getDay_type())) {
                    ivHoliday.setVisibility(View.GONE);
                } else if ("default".equals(holidayBean.getDay_type())) {
                    ivHoliday.setVisibility(View.GONE);
                } else if ("workday_shift".equals(holidayBean.getDay_type())) { // 调休
                    ivHoliday.setVisibility(View.VISIBLE);
                    ivHoliday.setImageResource(R.mipmap.rl_b);
                } else if ("holiday".equals(holidayBean.getDay_type())) { // 休假
                    ivHoliday.setVisibility(View.VISIBLE);
                    ivHoliday.setImageResource(R.mipmap.rl_x);
                } else {
                    ivHoliday.setVisibility(View.GONE);
                }
            } else {
                ivHoliday.setVisibility(View.GONE);
            }
            // labels keeps every chunk for the click callback, while labels2 is what gets drawn:
            // more than five chunks shows the first five plus a count label, e.g. 8 chunks gives
            // five labels and a label reading "8" (the total, not the remainder).
            List<Object> labels = new ArrayList<>();
            List<Object> labels2 = new ArrayList<>();
            if (bean.getChunks() != null) {
                labels.addAll(bean.getChunks());
            }
            if (labels.size() > 5) {
                labels2.addAll(labels.subList(0, 5));
                labels2.add(new NoteLabel(labels.size() + "", "#2B96FE", true));
            } else {
                labels2.addAll(labels);
            }
            if (max < labels2.size()) {
                max = labels2.size();
            }
            // Count labels are centred white text on their own colour; item labels take their
            // background from getItemBackground, their text from getTContentText and their colour
            // from getItemTextColor.
            llLabels.setLabels(labels2, new LabelsView.LabelTextProvider<Object>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, Object data) {
                    label.setMaxLines(1);
                    if (data instanceof NoteLabel) {
                        NoteLabel noteLabel = (NoteLabel) data;
                        label.setText(noteLabel.content);
                        label.setTextColor(mContext.getResources().getColor(R.color.white_text_clolor));
                        label.setBackground(BitmapUtil.getBgDrawable(Color.parseColor(noteLabel.color), Util.dp2px(4)));
                        label.setGravity(Gravity.CENTER);
                    } else {
                        label.setBackground(BitmapUtil.getBgDrawable(Color.parseColor(getItemBackground(data)), Util.dp2px(4)));
                        label.setText(getTContentText(data));
                        label.setTextColor(getItemTextColor(data));
                        label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                    return label.getText().toString();
                }
            });
            // Copy of the loop index so the anonymous listener can capture it.
            int finalI = i;
            // Highlights the cell while a drag hovers over it and restores the dividers on every
            // other drag event; a drop also clears the long-press state. Returning true keeps the
            // cell receiving events after ACTION_DRAG_STARTED.
            llRoot.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {
                    switch (dragEvent.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            dragEnteredView(finalI, llRoot, rightLine, topLine, bottomLine, false);
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            dragEnteredView(finalI, llRoot, rightLine, topLine, bottomLine, true);
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            dragEnteredView(finalI, llRoot, rightLine, topLine, bottomLine, false);
                            break;
                        case DragEvent.ACTION_DROP:
                            dragEnteredView(finalI, llRoot, rightLine, topLine, bottomLine, false);
                            setLongClickFinish();
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            dragEnteredView(finalI, llRoot, rightLine, topLine, bottomLine, false);
                        default:
                            break;
                    }
                    return true;
                }
            });
            // The listener gets the full, uncapped chunk list, not the five shown.
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectBgView = bgView;
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(view, bean, labels, selectBgView);
                    }
                }
            });
        }
        // Returns false on most events so the cells' click listeners still fire; it consumes the
        // event only on a down while isLongClick is set and on the move that starts a drag.
        binding.llRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onLongClickTime = System.currentTimeMillis();
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        if (isLongClick) {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = motionEvent.getX();
                        float moveY = motionEvent.getY();
                        // When the long-press flag is set, the first move vibrates, stops the
                        // parent from stealing the gesture and hands the row's days to
                        // onLongClick. It then resets the state and calls setDrag(false) on the
                        // row root, so only one drag starts per gesture.
                        if (isLongClick) {
                            SystemUtil.setVibrator(mContext);
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            if (onItemClickListener != null) {
                                onItemClickListener.onLongClick(dragView, motionEvent, mData.get(position));
                            }
                            startX = 0f;
                            startY = 0f;
                            onLongClickTime = 0L;
                            isLongClick = false;
                            binding.llRoot.setDrag(false);
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Gives the parent back control of touch interception once the gesture
                        // ends.
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

    }

    /**
     * isSelect true draws the selection background and hides the three dividers; false restores a
     * transparent background and the divider colour.
     */
    private void dragEnteredView(int i, ConstraintLayout llRoot, View rightLine, View topLine, View bottomLine, boolean isSelect) {
        if (isSelect) {
            llRoot.setBackgroundResource(R.drawable.monthly_day_select_bg);
            bottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            topLine.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            rightLine.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            bottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
            topLine.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
            rightLine.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
        }
    }

    /**
     * Each position is its own view type, and RecyclerView only recycles holders within one type,
     * so rows never share holders.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the first holiday whose solar date equals the given string, or null if none does;
     * each entry must have a non-null solar date because equals is called on it.
     */
    public HolidayBean getHolidayBean(String date) {
        HolidayBean h = null;
        for (HolidayBean holiday : holidays) {
            if (holiday.getSolar_date().equals(date)) {
                h = holiday;
                break;
            }
        }
        return h;
    }

    /**
     * Returns the first config entry for the weekday, or null, which onBindViewHolder treats as
     * shown.
     */
    public CalendarShowWeekDay getShowWeekDay(int weekDay) {
        CalendarShowWeekDay h = null;
        for (CalendarShowWeekDay data : calendarShowWeekDays) {
            if (data.getWeekDay() == weekDay) {
                h = data;
                break;
            }
        }
        return h;
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        AdapterCalendarMonthHeadItemLayoutBinding binding;

        public HeadViewHolder(@NonNull AdapterCalendarMonthHeadItemLayoutBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Holds the data binding of one row layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterCalendarMonthItemLayoutBinding binding;

        public ViewHolder(@NonNull AdapterCalendarMonthItemLayoutBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Removes one row and animates its removal, so the rows after it shift down one position.
     */
    public void onItemDissmiss(int position) {
        //移除数据，刷新界面
        this.mData.remove(position);
        this.notifyItemRemoved(position);
    }

    public void setItemOnClick(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onClick receives the tapped day, its full chunk list and the cell's background view;
     * onLongClick receives dragView and the row's day list.
     */
    public interface onItemClickListener {
        void onClick(View view, CalendarDay bean, Object labels, View bg);

        void onLongClick(View dragView, MotionEvent event, Object data);
    }

    /**
     * Clears all long-press state plus the drag and selected-background views; the drop branch of
     * the cell drag listener calls it.
     */
    public void setLongClickFinish() {
        isLongClick = false;
        startX = 0f;
        startY = 0f;
        onLongClickTime = 0L;
        isLongClick = false;
        dragView = null;
        selectBgView = null;
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    /**
     * Reads the content of the three known item types and uses "" for anything else. It strips
     * image markup and appends "[图]" if any image was found, e.g. text with one image becomes the
     * plain text plus "[图]".
     */
    private String getTContentText(Object data) {
        String c = "";
        if (data instanceof StandBysChildBean) {
            StandBysChildBean mData = (StandBysChildBean) data;
            c = mData.getContent();
        } else if (data instanceof RemindChildBean) {
            RemindChildBean mData = (RemindChildBean) data;
            c = mData.getContent();
        } else if (data instanceof TimeLineModeBean) {
            TimeLineModeBean mData = (TimeLineModeBean) data;
            c = mData.getContent();
        }
        List<String> urls = StringUtils.getImageList(c);
        String mcontent = StringUtils.getNoImgContent(c);
        return mcontent + (urls.isEmpty() ? "" : "[图]");
    }

    /**
     * Maps priority to a hex colour: "ui" red, "nui" blue, "uni" yellow, anything else grey
     * #D6D6D6, so remind items, whose "nuni" matches no branch, come out grey. In night mode the
     * priority is cleared and s is preset to #010101, which no branch overwrites. For a closed or
     * done standby item the chosen hex is then passed with 30 to
     * ColorUtil.addAlphaPercentToColorHex.
     */
    private String getItemBackground(Object data) {
        String s = "";
        String priority = "";
        if (data instanceof StandBysChildBean) {
            StandBysChildBean mData = (StandBysChildBean) data;
            priority = mData.getPriority();
        } else if (data instanceof RemindChildBean) {
            priority = "nuni";
        } else if (data instanceof TimeLineModeBean) {
            TimeLineModeBean mData = (TimeLineModeBean) data;
            priority = mData.getPriority();
        }
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            priority = "";
            s = "#010101";
        }
        if ("ui".equals(priority)) {
            s = "#FFC2C2";
        } else if ("nui".equals(priority)) {
            s = "#AED1FF";
        } else if ("uni".equals(priority)) {
            s = "#F9E7C3";
        } else if (s.isEmpty()) {
            s = "#D6D6D6";
        }
        if (data instanceof StandBysChildBean) {
            StandBysChildBean mData = (StandBysChildBean) data;
            if ("on".equals(mData.getClosed()) || "on".equals(mData.getDone())) {
                s = ColorUtil.addAlphaPercentToColorHex(s, 30);
            }
        }
        return s;
    }

    /**
     * Only closed or done standby items get grey text; all other items use the help text colour.
     */
    private int getItemTextColor(Object data) {
        if (data instanceof StandBysChildBean) {
            StandBysChildBean mData = (StandBysChildBean) data;
            if ("on".equals(mData.getClosed()) || "on".equals(mData.getDone())) {
                return mContext.getResources().getColor(R.color.text_gay_color);
            } else {
                return mContext.getResources().getColor(R.color.help_text_color);
            }
        }
        return mContext.getResources().getColor(R.color.help_text_color);
    }

    /**
     * Stores today's date for the marker check; nothing is redrawn until the rows are bound again.
     */
    public void setCurrent_day(int current_year, int current_month, int day) {
        this.current_year = current_year;
        this.current_month = current_month;
        this.current_day = day;
    }

    /**
     * Replaces the list reference only; visible cells keep their state until they are bound again.
     */
    public void setCalendarShowWeekDays(List<CalendarShowWeekDay> calendarShowWeekDays) {
        this.calendarShowWeekDays = calendarShowWeekDays;
    }

    /**
     * Replaces the list reference only; badges update on the next bind.
     */
    public void setHolidays(List<HolidayBean> holidays) {
        this.holidays = holidays;
    }
}
