/*
 * Binds a mixed list of calendar-day entries into a RecyclerView. String entries become an "add"
 * cell that binds nothing. StandBysChildBean, RemindChildBean and TimeLineModeBean entries become
 * cards whose background, text, icon and text colour come from the private get* helpers. Taps on
 * the text and icon go to the registered listener, and long presses arm a drag on the card's
 * llRoot. The next ACTION_MOVE seen by llRoot's touch listener hands the view, event and item to
 * the listener's onLongClick. That drag state lives in adapter fields shared by every row, and
 * callers reset it through setLongClickFinish.
 */
package com.solbeto.aiyanote.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.databinding.AdapterCalendarDayAddItemLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterCalendarDayChildItemLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ColorUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

/**
 * day加载子item
 */
@SuppressLint({"SetTextI18n", "InflateParams"})
public class CalendarDayChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Used for inflation, dp-to-px conversion, vibration and resource colour lookups.
    private Context mContext;
    private static final int TYPE_Add = 0;
    private static final int TYPE_CHILD = 1;
    // The constructor keeps the caller's list reference; onItemDissmiss and refreshData then
    // change that same list in place.
    private List<Object> mData;
    private String selectDay = "";
    private int minHeight = 0;
    private boolean isDay;
    private CalendarDayChildAdapter.onItemClickListener onItemClickListener;
    // Shared by all rows: any row's long-click listener sets it, and it is cleared by the first
    // armed ACTION_MOVE or by setLongClickFinish.
    private boolean isLongClick = false;
    // Holds the llRoot of the row last long-pressed; it is the view passed to onLongClick when the
    // drag starts.
    private View dragView = null;//选中的view
    private View selectBgView = null;//选中的view
    // startX, startY and onLongClickTime are recorded on ACTION_DOWN and zeroed once a drag is
    // handed off.
    private float startX;//手指startX
    private float startY;//手指startY
    private long onLongClickTime;//点击时的时间
    // When set, its user id decides through NoteJudgeUtils whether a StandBysChildBean gets the
    // bkxz icon; when null, that check is skipped.
    private FolderModel model;

    public CalendarDayChildAdapter(Context mContext, List<Object> mData) {
        this.mData = mData;
        this.mContext = mContext;
    }

    /**
     * @param model  详情model
     */
    public void setModel(FolderModel model) {
        this.model = model;
    }

    /**
     * @param parent   parent
     * @param viewType viewType
     * @return ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so TYPE_Add means the entry at this position is a
        // String.
        if (viewType == TYPE_Add) {
            AdapterCalendarDayAddItemLayoutBinding item = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_calendar_day_add_item_layout, parent, false);
            return new AddChunkViewHolder(item);
        } else {
            AdapterCalendarDayChildItemLayoutBinding item = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_calendar_day_child_item_layout, parent, false);
            return new ViewHolder(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any String entry is an add cell whatever its value; every other object, even an unknown
        // type, becomes a child card.
        if (mData.get(position) instanceof String) {
            return TYPE_Add;
        }
        return TYPE_CHILD;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof ViewHolder) {
            CalendarDayChildAdapter.ViewHolder mHolder = (CalendarDayChildAdapter.ViewHolder) holder;
            AdapterCalendarDayChildItemLayoutBinding binding = mHolder.getBinding();
            // Layout params are rebuilt on every bind: 40dp tall with 2dp side and bottom margins.
            // Only position 0 gets a 2dp top margin, so the first card sits 2dp below the top and
            // later cards are spaced by the bottom margins alone.
            RecyclerView.LayoutParams parms = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 40));
            parms.topMargin = position == 0 ? Util.dp2px(mContext, 2) : 0;
            parms.leftMargin = Util.dp2px(mContext, 2);
            parms.rightMargin = Util.dp2px(mContext, 2);
            parms.bottomMargin = Util.dp2px(mContext, 2);
            mHolder.itemView.setLayoutParams(parms);
            // The listeners below capture this object rather than the position, so a click reports
            // the bound item even after removals shift positions.
            Object object = mData.get(position);
            // An unknown priority with night mode off gets the grey "nuni" colour from
            // getItemBackground.
            binding.cvRoot.setCardBackgroundColor(Color.parseColor(this.getItemBackground(object)));
            binding.tvContent.setText(this.getTContentText(object));
            binding.ivIcon.setImageResource(this.getIcon(object, binding.ivIcon));
            binding.tvContent.setTextColor(this.getItemTextColor(object));
            // This card-level long press is set whether or not isDay is true. It only arms the
            // drag; the hand-off to the listener happens in llRoot's touch listener.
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
            binding.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // For timeline and remind items, an icon tap passes the tvContent view as
                        // data instead of the bean, so onClick must check the type of data.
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
                // Returning true consumes the event only while a drag is armed; returning false
                // otherwise lets the click and long-click listeners keep working.
                binding.llRoot.setOnTouchListener((v, event) -> {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            onLongClickTime = System.currentTimeMillis();
                            startX = event.getX();
                            startY = event.getY();
                            if (isLongClick) {
                                // 消费事件
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float moveX = event.getX();
                            float moveY = event.getY();
                            // The first move after a long press vibrates, reports the drag once
                            // and then disarms, so each long press starts at most one drag.
                            // dragView is left set until setLongClickFinish.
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
                                // 消费事件
                                return true;
                            }


                            break;
                    }

                    // Other actions such as ACTION_UP are not consumed and go on to the normal
                    // view handling.
                    return false;
                });
            }


        } else if (holder instanceof CalendarDayChildAdapter.AddChunkViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * @param selectBg      选中
     * @param RedBg
     * @param BlueBg
     * @param YellowBg
     * @param transparentBg 透明
     */
    private void dragEnteredView(ConstraintLayout selectBg, View RedBg, View BlueBg, View YellowBg, boolean transparentBg) {
        // With transparentBg true, selectBg gets the monthly_day_select_bg drawable and the three
        // strips go transparent. With false it is the other way round: selectBg goes transparent
        // and the strips take dialog_line.
        if (transparentBg) {
            selectBg.setBackgroundResource(R.drawable.monthly_day_select_bg);
            YellowBg.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            BlueBg.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            RedBg.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            selectBg.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            YellowBg.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
            BlueBg.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
            RedBg.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
        }
    }

    //初始化view
    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterCalendarDayChildItemLayoutBinding binding;

        public ViewHolder(AdapterCalendarDayChildItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AdapterCalendarDayChildItemLayoutBinding getBinding() {
            return binding;
        }
    }

    static class AddChunkViewHolder extends RecyclerView.ViewHolder {
        AdapterCalendarDayAddItemLayoutBinding binding;

        public AddChunkViewHolder(AdapterCalendarDayAddItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AdapterCalendarDayAddItemLayoutBinding getBinding() {
            return binding;
        }
    }

    // Removes the item from the shared list and animates just that row; an out-of-range position
    // makes List.remove throw IndexOutOfBoundsException.
    public void onItemDissmiss(int position) {
        mData.remove(position);

        notifyItemRemoved(position);

    }

    public void setItemOnClick(CalendarDayChildAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // Clears all shared drag state, including dragView and selectBgView, which the move handler
    // leaves as they are.
    public void setLongClickFinish() {
        startX = 0;
        startY = 0;
        onLongClickTime = 0;
        isLongClick = false;
        dragView = null;
        selectBgView = null;
    }

    /**
     * @return 长按
     */
    public boolean isLongClick() {
        return isLongClick;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    /**
     * @param position position
     * @return 天
     */
    private String getChineseWeekDay(int position) {
        // Index 0 gives "一" and 6 gives "日"; any position outside 0..6 throws
        // ArrayIndexOutOfBoundsException.
        String[] weekDays = {"一", "二", "三", "四", "五", "六", "日"};
        return weekDays[position];
    }


    /**
     * item onclick回调
     */
    public interface onItemClickListener {
        /**
         * data is the bound bean, or the content TextView when the icon of a TimeLineModeBean or
         * RemindChildBean is tapped.
         */
        void onClick(View view, Object data, View selectBg);

        /**
         * view is the dragged row's llRoot, and e is the first ACTION_MOVE after the long press.
         */
        void onLongClick(View view, MotionEvent e, Object data);
    }

    public boolean isDay() {
        return isDay;
    }

    public void setDay(boolean day) {
        isDay = day;
    }

    // Unknown types pass an empty string to StringUtils. Any content in which getImageList finds
    // images shows as its image-stripped text followed by the "[图]" marker.
    private String getTContentText(Object data) {
        String tContent = "";
        if (data instanceof StandBysChildBean) {
            tContent = ((StandBysChildBean) data).getContent();
        } else if (data instanceof RemindChildBean) {
            tContent = ((RemindChildBean) data).getContent();
        } else if (data instanceof TimeLineModeBean) {
            tContent = ((TimeLineModeBean) data).getContent();
        }
        List<String> list = StringUtils.getImageList(tContent);
        return StringUtils.getNoImgContent(tContent) + (list.isEmpty() ? "" : "[图]");
    }

    /**
     * @param data data
     * @return item背景
     */
    private String getItemBackground(Object data) {
        String level = "";
        if (data instanceof StandBysChildBean) {
            level = ((StandBysChildBean) data).getPriority();
        } else if (data instanceof RemindChildBean) {
            // Remind items have no priority of their own, so they always use the "nuni" level.
            level = "nuni";
        } else if (data instanceof TimeLineModeBean) {
            level = ((TimeLineModeBean) data).getPriority();
        }
        String cardBackground = "";
        // Night mode comes before priority, so every item gets #010101 whatever its level.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            cardBackground = ("#010101");
        } else if ("ui".equals(level)) {
            cardBackground = ("#FFC2C2");
        } else if ("nui".equals(level)) {
            cardBackground = ("#AED1FF");
        } else if ("uni".equals(level)) {
            cardBackground = ("#F9E7C3");
        } else {
            cardBackground = ("#D6D6D6");
        }

        // This check runs after the night-mode branch, so closed or done StandBysChildBean items
        // are faded in both modes. For example, a closed "ui" item passes #FFC2C2 and 30 to
        // ColorUtil.
        if (data instanceof StandBysChildBean) {
            StandBysChildBean childBean = (StandBysChildBean) data;
            boolean isColse = "on".equals(childBean.getClosed());
            boolean isDown = "on".equals(childBean.getDone());
            if (isColse || isDown) {
                cardBackground = ColorUtil.addAlphaPercentToColorHex(cardBackground, 30);
            }
        }
        return cardBackground;
    }

    /**
     * @param data data
     * @return 字体颜色
     */
    private int getItemTextColor(Object data) {
        // Only StandBysChildBean items can turn grey (when closed or done); every other type uses
        // help_text_color.
        if (data instanceof StandBysChildBean) {
            StandBysChildBean childBean = (StandBysChildBean) data;
            boolean isColse = "on".equals(childBean.getClosed());
            boolean isDown = "on".equals(childBean.getDone());
            //灰色
            if (isColse || isDown) {
                return mContext.getResources().getColor(R.color.text_gay_color);
            } else {
                return mContext.getResources().getColor(R.color.help_text_color);
            }
        } else {
            return mContext.getResources().getColor(R.color.help_text_color);
        }
    }

    private int getIcon(Object data, ImageView iconImage) {
        if (data instanceof StandBysChildBean) {
            StandBysChildBean childBean = (StandBysChildBean) data;
            // The permission check runs before the state checks, so a locked item shows bkxz even
            // when it is closed or done.
            if (model != null && !NoteJudgeUtils.isCanTodoDoneClick(childBean, model.getUser_id())) {
                return R.mipmap.bkxz;
            }
            boolean isColse = "on".equals(childBean.getClosed());
            boolean isDown = "on".equals(childBean.getDone());
            String level = childBean.getPriority();
            // Closed is checked before done, so an item that is both closed and done shows the
            // four_quadrants_fq icon.
            if (isColse) {
                return R.mipmap.four_quadrants_fq;
            } else if (isDown) {
                return R.mipmap.four_quadrants_gx;
            } else if ("ui".equals(level)) {
                return R.mipmap.four_quadrants_wxz_1;
            } else if ("nui".equals(level)) {
                return R.mipmap.four_quadrants_wxz_2;
            } else if ("uni".equals(level)) {
                return R.mipmap.four_quadrants_wxz_3;
            } else if ("nuni".equals(level)) {
                return R.mipmap.four_quadrants_wxz_4;
            } else {
                // An unrecognised priority returns resource id 0, which names no image.
                return 0;
            }
        } else if (data instanceof RemindChildBean) {
            return R.mipmap.four_quadrants_tx;
        } else if (data instanceof TimeLineModeBean) {
            return R.mipmap.four_quadrants_sjz;
        } else {
            return 0;
        }

    }

    /**
     * @param data 重新设置data
     */
    public void refreshData(List<Object> data) {
        // The list is cleared before the copy, so passing the adapter's own list instance leaves
        // it empty. The full notifyDataSetChanged rebinds every row.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
