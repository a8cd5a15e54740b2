/*
 * Shows one day of a week view as a grouped list with a single group: a header with weekday, date
 * or today marker, edge background and holiday badge, then one child per item of the day's chunks,
 * copied into mData. Each child's colours and text depend on its bean type, priority, closed or
 * done flags and night mode. Children bind only once setMinHeight gives a positive value. A long
 * press arms an adapter-wide drag flag; the next move on that row vibrates, passes the pressed
 * view, event and item to onLongClick and disarms it, and setLongClickFinish clears what remains.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.solbeto.aiyanote.databinding.AdapterCalendarWeekDayChildItemLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterCalendarWeekDayGroupItemLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.ColorUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class CalendarWeekAdapter extends GroupedRecyclerViewAdapter {
    private Context mContext;
    /**
     * The adapter's own list of the day's items, refilled from calendarDay's chunks by the
     * constructor and setCalendarDay; removals touch only this list.
     */
    private List<Object> mData = new ArrayList<>();
    private onItemClickListener onItemClickListener;
    private CalendarDay calendarDay;
    /**
     * Today's date from setCurrentData, compared with the bound day to decide whether the today
     * marker shows.
     */
    private int current_year, current_month, current_day;//当前日期
    /**
     * Children skip binding while this is 0 or less.
     */
    private int minHeight = 0;//最小高度
    /**
     * Replaced by reference in setHolidays; it must not be null, since getHolidayBean reads its
     * size.
     */
    private List<HolidayBean> holidays = new ArrayList<>();
    private float startX, startY;//开始位置
    private long onLongClickTime;//长按时间
    /**
     * Shared by every row: set by a child's long press, cleared by the next move that reports a
     * drag or by setLongClickFinish.
     */
    private boolean isLongClick = false;
    /**
     * The text view of the pressed child, handed to onLongClick; only setLongClickFinish clears
     * it.
     */
    private View dragView = null;//拖动对象
    private View selectBgView = null;//选中的时候柔性背景view
    private FolderModel model;

    public CalendarWeekAdapter(Context context, CalendarDay calendarDay) {
        super(context, true);
        // A null day or one without chunks leaves mData empty, so the day shows only its header.
        if (calendarDay != null && calendarDay.getChunks() != null && !calendarDay.getChunks().isEmpty()) {
            if (!mData.isEmpty()) {
                mData.clear();
            }
            mData.addAll(calendarDay.getChunks());
        }
        this.calendarDay = calendarDay;
        mContext = context;
    }

    public void setModel(FolderModel model) {
        this.model = model;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_calendar_week_day_group_item_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // hasFooter is false for the single group, so this layout id is never used.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_calendar_week_day_child_item_layout;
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
    public int getGroupCount() {
        // With one group, flat position 0 is the header and child i sits at position i + 1, which
        // onItemDissmiss relies on.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.size();
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        AdapterCalendarWeekDayGroupItemLayoutBinding binding = holder.getBinding();
        // Without a day the header keeps whatever it last showed.
        if (calendarDay == null) return;
        // getChineseWeekDay indexes a seven-entry array, so getCalendarDayOfWeek must return 0 to
        // 6.
        binding.tvWeekDay.setText(getChineseWeekDay(calendarDay.getCalendarDayOfWeek()));
        binding.tvSolarCalendar.setText("" + calendarDay.getDay());
        // Today replaces the day number with the ivToDay marker; the weekday colour is the same in
        // both branches.
        if (current_year == calendarDay.getYear() && current_month == calendarDay.getMonth() && current_day == calendarDay.getDay()) {
            binding.ivToDay.setVisibility(View.VISIBLE);
            binding.tvSolarCalendar.setVisibility(View.GONE);
            binding.tvWeekDay.setTextColor(mContext.getResources().getColor(R.color.text_gay_color));
        } else {
            binding.ivToDay.setVisibility(View.GONE);
            binding.tvSolarCalendar.setVisibility(View.VISIBLE);
            binding.tvWeekDay.setTextColor(mContext.getResources().getColor(R.color.text_gay_color));
            binding.tvSolarCalendar.setTextColor(mContext.getResources().getColor(R.color.help_text_color));
        }
        // Day-of-week values 0 and 6 get the edge header backgrounds. Every other value gets the
        // middle one.
        if (calendarDay.getCalendarDayOfWeek() == 0) {
            binding.clHead.setBackgroundResource(R.drawable.calendar_week_head_left_bg);
        } else if (calendarDay.getCalendarDayOfWeek() == 6) {
            binding.clHead.setBackgroundResource(R.drawable.calendar_week_head_right_bg);
        } else {
            binding.clHead.setBackgroundResource(R.drawable.calendar_week_head_bg);
        }

        // The lookup key is calendarDay.getFormatDate(), matched exactly against each holiday's
        // getSolar_date().
        HolidayBean holidayBean = getHolidayBean(calendarDay.getFormatDate());
        if (holidayBean != null) {
            if (StringUtils.isNull(holidayBean.getDay_type())) {
                binding.ivHoliday.setVisibility(View.GONE);
            } else {
                // Only "workday_shift" and "holiday" show a badge, each with its own image;
                // "default", any other type, an empty type and a missing entry hide it.
                if ("default".equals(holidayBean.getDay_type())) {
                    binding.ivHoliday.setVisibility(View.GONE);
                } else if ("workday_shift".equals(holidayBean.getDay_type())) {
                    binding.ivHoliday.setVisibility(View.VISIBLE);
                    binding.ivHoliday.setImageResource(R.mipmap.rl_b);
                } else if ("holiday".equals(holidayBean.getDay_type())) {
                    binding.ivHoliday.setVisibility(View.VISIBLE);
                    binding.ivHoliday.setImageResource(R.mipmap.rl_x);
                } else {
                    binding.ivHoliday.setVisibility(View.GONE);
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
        AdapterCalendarWeekDayChildItemLayoutBinding binding = holder.getBinding();
        if (calendarDay == null) return;
        // Binding is skipped entirely, listeners included, until a positive minimum height is set;
        // a recycled view then keeps its previous content.
        if (minHeight <= 0) {
            return;
        }

        // Requires llRoot to be the row's root inside the RecyclerView, so that its parameters are
        // RecyclerView.LayoutParams; any other type fails the cast.
        RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) (binding.llRoot.getLayoutParams()));
        // The first child sits flush under the header; later ones get a 2-pixel top gap, with 2 dp
        // on the other sides.
        params.topMargin = childPosition == 0 ? Util.dp2px(0) : 2;
        params.bottomMargin = Util.dp2px(2);
        params.leftMargin = Util.dp2px(2);
        params.rightMargin = Util.dp2px(2);
        binding.llRoot.setLayoutParams(params);//设置对应的参数

        Object object = mData.get(childPosition);

        // Limits each item to one line of text.
        binding.tvContent.setMaxLines(1);
        // An item whose priority matches none of the four codes gets the "nuni" colour in day mode.
        binding.tvContent.setBackground(BitmapUtil.getBgDrawable(Color.parseColor(getItemBackground(object)),
                Util.dp2px(4)));
        binding.tvContent.setText(getTContentText(object));

        binding.tvContent.setTextColor(getItemTextColor(object));

        binding.tvContent.setGravity(Gravity.LEFT |
                Gravity.CENTER_VERTICAL);

        // Returning true consumes the press, so no click follows; the row is only armed here and
        // the drag is reported on the next move.
        binding.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                isLongClick = true;
                dragView = binding.tvContent;
                // llRoot's drag mode is switched off again once the move has been reported.
                binding.llRoot.setDrag(true);
                return true;
            }
        });

        binding.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the text view, the day and the item captured when this row was bound.
                if (onItemClickListener != null)
                    onItemClickListener.onClick(binding.tvContent, calendarDay, object, selectBgView);
            }
        });

        binding.llRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    // Returns true only when a drag is already armed, so this row keeps the
                    // gesture and receives the following moves.
                    case MotionEvent.ACTION_DOWN:
                        onLongClickTime = System.currentTimeMillis();
                        startX = event.getX();
                        startY = event.getY();
                        if (isLongClick) {
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    // Reports only the first move after an armed long press, then disarms, so each
                    // long press yields one onLongClick. The item is read at the childPosition
                    // captured at bind time.
                    case MotionEvent.ACTION_MOVE:
                        if (isLongClick) {
                            // Vibrates before notifying the listener.
                            SystemUtil.setVibrator(mContext);
                            if (onItemClickListener != null)
                                onItemClickListener.onLongClick(dragView, event, mData.get(childPosition));
                            // Resets the same fields as setLongClickFinish except dragView and
                            // selectBgView, and turns llRoot's drag mode off.
                            startX = 0;
                            startY = 0;
                            onLongClickTime = 0;
                            isLongClick = false;
                            binding.llRoot.setDrag(false);
                            return true;
                        }
                        break;
                }
                // Unarmed touches fall through so the normal click and long-click listeners still
                // fire.
                return false;
            }
        });
    }

    private void dragEnteredView(ConstraintLayout constraintLayout, View view, View view2, View view3, boolean isRectangle) {
        if (isRectangle) {
            constraintLayout.setBackgroundResource(R.drawable.monthly_day_select_bg);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            view2.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            view3.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            view.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
            view2.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
            view3.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
        }
    }

    /**
     * Removes only from the adapter's copy. The chunks of calendarDay are untouched. position is
     * the child index; the day header sits at flat position 0, so the child row is one below it.
     * The rows after it are rebound so their listeners read their new child indexes.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        // E.g. removing child 2 of 5: the item count becomes 1 + 4 = 5, row 3 is removed, and rows
        // 3 and 4 (count 5 - 2 - 1 = 2) are rebound.
        notifyItemRemoved(position + 1);
        notifyItemRangeChanged(position + 1, getItemCount() - position - 1);
    }

    public void setItemOnClick(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * Clears all drag state, including dragView; call it once the caller has handled the drag
     * reported through onLongClick.
     */
    public void setLongClickFinish() {
        startX = 0;
        startY = 0;
        onLongClickTime = 0;
        isLongClick = false;
        dragView = null;
        selectBgView = null;
    }

    /**
     * True between a long press and the move or reset that disarms it.
     */
    public boolean isLongClick() {
        return isLongClick;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /**
     * Does not rebind; rows already bound while the value was zero stay empty until refreshed.
     */
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public interface onItemClickListener {
        void onClick(View view, CalendarDay calendarDay, Object object, View select_bg_view);

        /**
         * view is the long-pressed text view, and event is the first move after the press.
         */
        void onLongClick(View view, MotionEvent event, Object object);
    }

    /**
     * 获取星期的中文名称
     */
    private String getChineseWeekDay(int day) {
        // Index 0 gives the first entry; any value outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException.
        return new String[]{"一", "二", "三", "四", "五", "六", "日"}[day];
    }

    /**
     * 获取正文内容
     */
    private String getTContentText(Object object) {
        // Objects of any other type give an empty base text.
        String content = "";
        if (object instanceof StandBysChildBean) {
            content = ((StandBysChildBean) object).getContent();
        } else if (object instanceof RemindChildBean) {
            content = ((RemindChildBean) object).getContent();
        } else if (object instanceof TimeLineModeBean) {
            content = ((TimeLineModeBean) object).getContent();
        }

        // The marker is appended when getImageList finds at least one image in the raw content;
        // the text itself comes from getNoImgContent.
        List<String> imgs = StringUtils.getImageList(content);
        boolean has_file = !imgs.isEmpty();

        return StringUtils.getNoImgContent(content) + (has_file ? "[图]" : "");
    }

    /**
     * 根据优先级获取背景颜色
     */
    private String getItemBackground(Object object) {
        // RemindChildBean has no priority of its own and always takes the "nuni" code.
        String priority = "";
        if (object instanceof StandBysChildBean) {
            priority = ((StandBysChildBean) object).getPriority();
        } else if (object instanceof RemindChildBean) {
            priority = "nuni";
        } else if (object instanceof TimeLineModeBean) {
            priority = ((TimeLineModeBean) object).getPriority();
        }
        String item_background = "";

        // Night mode ignores priority and uses one dark colour for every item.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            item_background = "#010101";
        } else {
            if ("ui".equals(priority)) {
                //重要且紧急
                item_background = "#FFC2C2";
            } else if ("nui".equals(priority)) {
                //重要且不紧急
                item_background = "#AED1FF";
            } else if ("uni".equals(priority)) {
                //不重要且紧急
                item_background = "#F9E7C3";
            } else {
                //不重要且不紧急
                item_background = "#D6D6D6";
            }
        }
        // Closed or done StandBysChildBean items, in either mode, get their colour passed through
        // addAlphaPercentToColorHex with 30; the result must still be a colour Color.parseColor
        // accepts.
        if (object instanceof StandBysChildBean) {
            String closed = ((StandBysChildBean) object).getClosed();
            String done = ((StandBysChildBean) object).getDone();

            if ("on".equals(closed) || "on".equals(done)) {
                //关闭或已完成
                item_background = ColorUtil.addAlphaPercentToColorHex(item_background, 30);
            }
        }
        return item_background;
    }

    /**
     * 获取文字颜色
     */
    private int getItemTextColor(Object object) {
        // Only StandBysChildBean items can be closed or done; they get the grey text colour,
        // everything else the help text colour.
        if (object instanceof StandBysChildBean) {
            String closed = ((StandBysChildBean) object).getClosed();
            String done = ((StandBysChildBean) object).getDone();

            if ("on".equals(closed) || "on".equals(done)) {
                //关闭或已完成
                return mContext.getResources().getColor(R.color.text_gay_color);
            }
        }
        return mContext.getResources().getColor(R.color.help_text_color);
    }

    /**
     * 获取icon
     */
    private int getIcon(Object object) {
        int icon = 0;
        if (object instanceof StandBysChildBean) {
            String closed = ((StandBysChildBean) object).getClosed();
            String done = ((StandBysChildBean) object).getDone();
            String priority = ((StandBysChildBean) object).getPriority();
            if ("on".equals(closed)) {
                //关闭
                icon = R.mipmap.four_quadrants_fq;
            } else if ("on".equals(done)) {
                //已完成
                icon = R.mipmap.four_quadrants_gx;
            } else if ("ui".equals(priority)) {
                //重要且紧急
                icon = R.mipmap.four_quadrants_wxz_1;
            } else if ("nui".equals(priority)) {
                //重要且不紧急
                icon = R.mipmap.four_quadrants_wxz_2;
            } else if ("uni".equals(priority)) {
                //不重要且紧急
                icon = R.mipmap.four_quadrants_wxz_3;
            } else if ("nuni".equals(priority)) {
                //不重要且不紧急
                icon = R.mipmap.four_quadrants_wxz_4;
            }
        } else if (object instanceof RemindChildBean) {
            icon = R.mipmap.four_quadrants_tx;
        } else if (object instanceof TimeLineModeBean) {
            icon = R.mipmap.four_quadrants_sjz;
        }
        return icon;
    }

    public HolidayBean getHolidayBean(String dateStr) {
        // Linear scan that returns the first match; each entry needs a non-null solar date, since
        // equals is called on it, and a null dateStr never matches.
        for (int i = 0; i < holidays.size(); i++) {
            if (holidays.get(i).getSolar_date().equals(dateStr))
                return holidays.get(i);
        }
        return null;
    }

    public List<HolidayBean> getHolidays() {
        return holidays;
    }

    /**
     * Stores the list as given; headers pick it up only on their next bind.
     */
    public void setHolidays(List<HolidayBean> holidays) {
        this.holidays = holidays;
    }

    /**
     * Nothing is refreshed here; the today marker updates on the next header bind.
     */
    public void setCurrentData(int current_year, int current_month, int current_day) {
        this.current_year = current_year;
        this.current_month = current_month;
        this.current_day = current_day;
    }

    public CalendarDay getCalendarDay() {
        return calendarDay;
    }

    public void setCalendarDay(CalendarDay calendarDay) {
        // The header reads this field on every bind, so a refresh after this call shows the new
        // date.
        this.calendarDay = calendarDay;

        // A day with null or empty chunks clears the current items. No refresh is triggered here.
        if (!mData.isEmpty()) {
            mData.clear();
        }
        if (calendarDay != null && calendarDay.getChunks() != null && !calendarDay.getChunks().isEmpty()) {
            mData.addAll(calendarDay.getChunks());
        }
    }
}
