/*
 * Renders one calendar day as a grouped list with a single group: a header with the weekday, the
 * day number or a today icon, and a holiday badge, then one fixed-height card per chunk of that
 * day. Chunks are a mixed list of StandBysChildBean, RemindChildBean and TimeLineModeBean objects,
 * and the private helpers choose each card's text, background colour, text colour and icon from
 * its type, state and priority. Taps go to onItemClickListener. Outside day mode, a long press
 * arms an adapter-wide drag flag, and the next touch move turns it into an onLongClick callback
 * that carries the card's data. setCurrentData, setHolidays, setModel and setDay configure the
 * header and icons, while setCalendarDay swaps the content without refreshing.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.HolidayBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.databinding.AdapterCalendar3DayChildItemLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterCalendar3DayGroupItemLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.ColorUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 日历3日
 */
public class Calendar3DayAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Copy of the day's chunks that the constructor replaces and setCalendarDay refills in place;
     * child positions index straight into it.
     */
    private List<Object> mData = new ArrayList<>();
    private CalendarDay mCalendarDay;
    /**
     * Holiday entries are matched against the day by solar date; setHolidays stores the caller's
     * list itself, not a copy.
     */
    private List<HolidayBean> holidays = new ArrayList<>();

    private onItemClickListener onItemClickListener;
    /**
     * Drag state is shared by every child card rather than kept per card: a long press on any card
     * sets isLongClick and dragView, and the touch handler reports and clears them on the next
     * move.
     */
    private boolean isLongClick = false;
    private View dragView = null;
    private View selectBgView = null;
    private long onLongClickTime;
    private float startX;//这是第一次点击的X坐标
    private float startY;//这是第一次点击的Y坐标
    /**
     * When true, binding skips the long-press listeners on text and icon and the touch listener on
     * the root layout, leaving only the card long press. It takes effect only for children bound
     * after setDay.
     */
    private boolean isDay;
    /**
     * Today's date, compared field by field with mCalendarDay in the header; all three stay 0
     * until setCurrentData is called.
     */
    private int current_year;
    private int current_month;
    private int current_day;
    /**
     * When set, its user id is passed to NoteJudgeUtils to decide whether a to-do shows the bkxz
     * icon; when null, that check is skipped and treated as passing.
     */
    private FolderModel model;

    public Calendar3DayAdapter(Context mContext, CalendarDay mCalendarDay) {
        // True is passed as the adapter's second argument; both bind methods cast
        // holder.getBinding() to the generated binding classes for the header and child layouts.
        super(mContext, true);
        this.mData = new ArrayList<>(mCalendarDay.getChunks());
        this.mCalendarDay = mCalendarDay;
    }

    public void setItemOnClick(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setModel(FolderModel model) {
        this.model = model;
    }


    public interface onItemClickListener {
        void onLongClick(View v, MotionEvent event, Object bean);

        void onClick(View v, Object bean, View selectBgView);
    }

    @Override
    public int getGroupCount() {
        // Exactly one group: the day header, with all chunks as its children.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.size();
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.adapter_calendar_3_day_group_item_layout;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.adapter_calendar_3_day_child_item_layout;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        AdapterCalendar3DayGroupItemLayoutBinding binding = (AdapterCalendar3DayGroupItemLayoutBinding) holder.getBinding();
        // The day-of-week value is shifted by one before CalendarUtil turns it into a weekday
        // label.
        binding.tvWeekDay.setText(CalendarUtil.getChineseWeekDay(mCalendarDay.getCalendarDayOfWeek() + 1));
        binding.tvSolarCalendar.setText(mCalendarDay.getDay() + "");

        // Today is shown by replacing the number with the ivToDay icon. While the current fields
        // are still 0, this matches only a day whose year, month and day are all 0.
        if (current_year == mCalendarDay.getYear() && current_month == mCalendarDay.getMonth() && current_day == mCalendarDay.getDay()) {
            binding.ivToDay.setVisibility(View.VISIBLE);//今天显示
            binding.tvSolarCalendar.setVisibility(View.GONE);
            binding.tvWeekDay.setTextColor(mContext.getResources().getColor(R.color.text_gay_color));
        } else {
            binding.ivToDay.setVisibility(View.GONE);
            binding.tvSolarCalendar.setVisibility(View.VISIBLE);
            binding.tvWeekDay.setTextColor(mContext.getResources().getColor(R.color.text_gay_color));
            binding.tvSolarCalendar.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
        }
        //显示调休日期
        HolidayBean holidayBean = getHolidayBean(mCalendarDay.toString());
        // The lookup key is mCalendarDay.toString(), so it must match the format returned by
        // getSolar_date(); a missing entry hides the badge.
        if (holidayBean != null) {
            if (StringUtils.isNull(holidayBean.getDay_type())) {
                binding.ivHoliday.setVisibility(View.GONE);//没有调休
            } else {
                if ("default".equals(holidayBean.getDay_type())) {
                    binding.ivHoliday.setVisibility(View.GONE);//显示正常
                } else {
                    // Only these two day types show a badge, each with its own image; any other
                    // non-default type hides it.
                    if ("workday_shift".equals(holidayBean.getDay_type())) {
                        binding.ivHoliday.setVisibility(View.VISIBLE);
                        binding.ivHoliday.setImageResource(R.mipmap.rl_b);//补班
                    } else if ("holiday".equals(holidayBean.getDay_type())) {
                        binding.ivHoliday.setVisibility(View.VISIBLE);
                        binding.ivHoliday.setImageResource(R.mipmap.rl_x);//休假
                    } else {
                        binding.ivHoliday.setVisibility(View.GONE);
                    }
                }

            }

        } else {
            binding.ivHoliday.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }


    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AdapterCalendar3DayChildItemLayoutBinding binding = (AdapterCalendar3DayChildItemLayoutBinding) holder.getBinding();
        // Layout params are rebuilt on every bind: 40dp tall, 2dp left, right and bottom margins,
        // and a 2dp top margin only on the first child. Each gap between cards is therefore one
        // bottom margin, so child 1 sits 2dp below child 0, not 4dp.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                Util.dp2px(mContext, 40));
        layoutParams.topMargin = childPosition == 0 ? Util.dp2px(mContext, 2) : 0;
        layoutParams.leftMargin = Util.dp2px(mContext, 2);
        layoutParams.rightMargin = Util.dp2px(mContext, 2);
        layoutParams.bottomMargin = Util.dp2px(mContext, 2);
        holder.itemView.setLayoutParams(layoutParams);
        // The listeners below capture this object, so each callback reports the data this holder
        // had at bind time.
        Object object = mData.get(childPosition);
        binding.cvRoot.setCardBackgroundColor(Color.parseColor(getItemBackground(object)));
        binding.tvContent.setText(getTContentText(object));
        binding.ivIcon.setImageResource(getIcon(object, binding.ivIcon));
        binding.tvContent.setTextColor(getItemTextColor(object));
        // This card long press is set in both modes. It only arms the drag state; the callback
        // fires later, from the touch listener, on a move.
        binding.cvRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isLongClick = true;
                dragView = binding.llRoot;
                binding.llRoot.setDrag(true);
                return true;
            }
        });
        binding.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, object, selectBgView);
                }

            }
        });
        // For timeline and reminder chunks, an icon tap hands the listener the tvContent view
        // instead of the data object, so the listener has to check what type it received.
        binding.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    if (object instanceof TimeLineModeBean || object instanceof RemindChildBean) {
                        onItemClickListener.onClick(v, binding.tvContent, selectBgView);
                    } else {
                        onItemClickListener.onClick(v, object, selectBgView);
                    }
                }
            }
        });

        if (!isDay) {
            binding.ivIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    isLongClick = true;
                    dragView = binding.llRoot;
                    binding.llRoot.setDrag(true);
                    return true;
                }
            });

            binding.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    isLongClick = true;
                    dragView = binding.llRoot;
                    binding.llRoot.setDrag(true);
                    return true;
                }
            });

            // DOWN records the time and start point and is consumed while a long press is armed.
            // The first MOVE after a long press vibrates, reports dragView with this card's
            // object, resets all drag state and consumes the event. UP or CANCEL only disarms.
            // Returning false otherwise lets normal click and long-click detection run.
            binding.llRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            onLongClickTime = System.currentTimeMillis();
                            startX = event.getX();
                            startY = event.getY();
                            if (isLongClick) {
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float moveX = event.getX();
                            float moveY = event.getY();
                            if (isLongClick) {
                                SystemUtil.setVibrator(mContext);
                                if (onItemClickListener != null) {
                                    onItemClickListener.onLongClick(dragView, event, object);
                                }
                                startX = 0;
                                startY = 0;
                                onLongClickTime = 0;
                                isLongClick = false;
                                binding.llRoot.setDrag(false);
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (isLongClick) {
                                isLongClick = false;
                                binding.llRoot.setDrag(false);
                            }
                            break;
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Linear scan that returns the first holiday whose solar date equals the key, or null when
     * none matches or the list is empty.
     */
    public HolidayBean getHolidayBean(String toCompare) {
        for (int i = 0; i < holidays.size(); i++) {
            if (holidays.get(i).getSolar_date().equals(toCompare)) {
                return holidays.get(i);
            }
        }
        return null;
    }

    private String getTContentText(Object object) {
        String content = "";
        if (object instanceof StandBysChildBean) {
            content = ((StandBysChildBean) object).getContent();
        } else if (object instanceof RemindChildBean) {
            content = ((RemindChildBean) object).getContent();
        } else if (object instanceof TimeLineModeBean) {
            content = ((TimeLineModeBean) object).getContent();
        }
        // Image markup is stripped from the text, and one image marker is appended when at least
        // one image was found. Objects of any other type give empty content.
        List<String> images = StringUtils.getImageList(content);
        return StringUtils.getNoImgContent(content) + (!images.isEmpty() ? "[图]" : "");
    }

    private String getItemBackground(Object object) {
        String priority = "";
        if (object instanceof StandBysChildBean) {
            priority = ((StandBysChildBean) object).getPriority();
        } else if (object instanceof RemindChildBean) {
            priority = "nuni";
        } else if (object instanceof TimeLineModeBean) {
            priority = ((TimeLineModeBean) object).getPriority();
        }
        // Night mode wins with a near-black colour whatever the priority. Otherwise ui, nui and
        // uni each have a colour, and anything else gets grey, including reminders forced to nuni.
        // For example, an open StandBysChildBean with priority nui gives #AED1FF.
        String hex = "";
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            hex = "#010101";
        } else if ("ui".equals(priority)) {
            hex = "#FFC2C2";
        } else if ("nui".equals(priority)) {
            hex = "#AED1FF";
        } else if ("uni".equals(priority)) {
            hex = "#F9E7C3";
        } else {
            hex = "#D6D6D6";
        }
        // Closed or done to-dos have their colour passed through ColorUtil with 30 after the night
        // check, so this also applies in night mode. The result goes to Color.parseColor and must
        // stay in a format it accepts.
        if (object instanceof StandBysChildBean) {
            StandBysChildBean standBysChildBean = (StandBysChildBean) object;
            if ("on".equals(standBysChildBean.getClosed()) || "on".equals(standBysChildBean.getDone())) {
                hex = ColorUtil.addAlphaPercentToColorHex(hex, 30);
            }
        }
        return hex;
    }

    /**
     * 获取Item文本颜色
     *
     * @param object 数据
     * @return 颜色
     */
    private int getItemTextColor(Object object) {
        // Closed or done to-dos use the grey text colour; every other item, reminders and timeline
        // entries included, uses the normal one.
        int resId;
        if (object instanceof StandBysChildBean) {
            StandBysChildBean standBysChildBean = (StandBysChildBean) object;
            if ("on".equals(standBysChildBean.getClosed()) || "on".equals(standBysChildBean.getDone())) {
                resId = R.color.text_gay_color;
            } else {
                resId = R.color.help_text_color;
            }
        } else {
            resId = R.color.help_text_color;
        }
        return mContext.getResources().getColor(resId);
    }

    /**
     * For to-dos, a failed NoteJudgeUtils check beats closed, closed beats done, and done beats
     * the four priority icons. An unknown priority, or an object of another type, leaves the id at
     * 0. Reminders and timeline entries each have one fixed icon.
     */
    private int getIcon(Object object, ImageView iv_icon) {
        int resId = 0;
        if (object instanceof StandBysChildBean) {
            StandBysChildBean standBysChildBean = (StandBysChildBean) object;
            boolean b = true;
            if (model != null) {
                b = NoteJudgeUtils.isCanTodoDoneClick(standBysChildBean, model.getUser_id());
            }
            if (!b) {
                resId = R.mipmap.bkxz;
            } else if ("on".equals(standBysChildBean.getClosed())) {
                resId = R.mipmap.four_quadrants_fq;
            } else if ("on".equals(standBysChildBean.getDone())) {
                resId = R.mipmap.four_quadrants_gx;
            } else if ("ui".equals(standBysChildBean.getPriority())) {
                resId = R.mipmap.four_quadrants_wxz_1;
            } else if ("nui".equals(standBysChildBean.getPriority())) {
                resId = R.mipmap.four_quadrants_wxz_2;
            } else if ("uni".equals(standBysChildBean.getPriority())) {
                resId = R.mipmap.four_quadrants_wxz_3;
            } else if ("nuni".equals(standBysChildBean.getPriority())) {
                resId = R.mipmap.four_quadrants_wxz_4;
            }
        } else if (object instanceof RemindChildBean) {
            resId = R.mipmap.four_quadrants_tx;
        } else if (object instanceof TimeLineModeBean) {
            resId = R.mipmap.four_quadrants_sjz;
        }
        return resId;
    }


    public boolean isDay() {
        return isDay;
    }

    public void setDay(boolean day) {
        isDay = day;
    }

    /**
     * Replaces the list by reference and refreshes the adapter so the header badge is recomputed.
     */
    public void setHolidays(List<HolidayBean> holidays) {
        this.holidays = holidays;
        this.notifyDataChanged();
    }

    public CalendarDay getmCalendarDay() {
        return mCalendarDay;
    }

    /**
     * Refills mData in place from the new day's chunks but sends no change notification, so the
     * cards and header update only after the adapter is refreshed.
     */
    public void setCalendarDay(CalendarDay mCalendarDay) {
        this.mCalendarDay = mCalendarDay;
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(mCalendarDay.getChunks());

    }

    /**
     * Stores today's date for the header comparison without refreshing; it shows on the next
     * header bind.
     */
    public void setCurrentData(int current_year, int current_month, int current_day) {
        this.current_year = current_year;
        this.current_month = current_month;
        this.current_day = current_day;
    }
}
