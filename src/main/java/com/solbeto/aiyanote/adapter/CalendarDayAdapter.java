/*
 * Shows a list of calendar days, each cell holding a nested vertical list of that day's chunks
 * drawn by CalendarDayChildAdapter. Each cell is also a drop target: drag events highlight its
 * background and borders while a drag is over it, and a drop clears the adapter's long-press
 * state. A long press on a cell arms a drag that the next touch move reports with the cell's
 * CalendarDay. Child long presses and taps are forwarded through the same listener, and taps also
 * carry the day they belong to. Nothing is bound until setMinHeight supplies a positive height.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.CalendarDay;
import com.solbeto.aiyanote.databinding.AdapterCalendarDayItemLayoutBinding;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 日历日
 */
public class CalendarDayAdapter extends RecyclerView.Adapter<CalendarDayAdapter.ViewHolder> {


    /**
     * The caller's list itself, not a copy; onItemDissmiss removes from it directly.
     */
    private List<CalendarDay> mData;
    private String selectDay = "";
    private Context mContext;
    //多布局的key，值
    private static final int TYPE_HEAD = 0x000;
    private static final int TYPE_CHILD = 0x001;
    /**
     * Minimum cell height in pixels; while it is 0 or below, binding leaves holders empty.
     */
    private int minHeight = 0;
    private onItemClickListener onItemClickListener;
    /**
     * Long-press state shared by every cell. A cell long press arms it, and the first following
     * move or setLongClickFinish clears it.
     */
    private boolean isLongClick = false;
    private View dragView = null;
    private View selectBgView = null;
    private long onLongClickTime;
    private float startX;//这是第一次点击的X坐标
    private float startY;//这是第一次点击的Y坐标

    public CalendarDayAdapter(Context context, List<CalendarDay> mData) {
        this.mData = mData;
        this.mContext = context;
        // Stable ids come from the date encoding in getItemId, so each date may appear in the list
        // only once.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterCalendarDayItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_calendar_day_item_layout, null, false);
        return new ViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        CalendarDay bean = mData.get(position);
        // Encodes the date in decimal with two digits each for month and day; for example, month
        // 11 and day 5 add 1105 to year × 10000.
        return bean.getYear() * 10000L + bean.getMonth() * 100L + bean.getDay();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdapterCalendarDayItemLayoutBinding binding = holder.getBinding();
        // Returns before binding anything while minHeight is unset. setMinHeight does not notify,
        // so a refresh is needed after setting it.
        if (minHeight <= 0) {
            return;
        }
        binding.llRoot.setMinHeight(minHeight);
        CalendarDay bean = mData.get(position);
        // A new child adapter and layout manager are built on every bind, from a copy of the day's
        // chunks.
        List<Object> dataList = new ArrayList<>(bean.getChunks());
        CalendarDayChildAdapter adapter = new CalendarDayChildAdapter(mContext, dataList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        binding.rvChild.setLayoutManager(manager);
        binding.rvChild.setAdapter(adapter);
        adapter.setItemOnClick(new CalendarDayChildAdapter.onItemClickListener() {
            @Override
            public void onLongClick(View v, MotionEvent event, Object bean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLongClick(v, event, bean);
                }
            }

            // Here bean is the outer CalendarDay, whereas in the long-click callback bean is the
            // child's data, so taps report both the day and the tapped item.
            @Override
            public void onClick(View v, Object object, View selectBgView) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, bean, object, selectBgView);
                }
            }
        });
        binding.rvChild.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On a move, the nested list asks its ancestors not to intercept so they do not
                // take over its scrolling; returning false still lets the list handle the event.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        binding.llRoot.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                // Returning true on ACTION_DRAG_STARTED is what lets this view receive the later
                // drag events; each handled action either sets or resets the highlight.
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:  //当开始拖放操作时
                        //每次执行拖放时重置颜色
                        dragEnteredView(binding.llRoot, binding.rightLine, binding.topLine, binding.bottomLine, false);
                        return true;
                    case DragEvent.ACTION_DRAG_ENTERED:  //拖放对象进入视图的边界框时。
                        LogUtil.i("进入不紧急不重要拖放区域");
                        dragEnteredView(binding.llRoot, binding.rightLine, binding.topLine, binding.bottomLine, true);
                        return true;
                    case DragEvent.ACTION_DRAG_EXITED: //拖放对象离开视图的边界框时
                        dragEnteredView(binding.llRoot, binding.rightLine, binding.topLine, binding.bottomLine, false);
                        return true;
                    case DragEvent.ACTION_DRAG_LOCATION: //当拖放操作触摸到视图中的潜在放置点时
                        break;
                    case DragEvent.ACTION_DRAG_ENDED: //当拖放操作结束时
                        dragEnteredView(binding.llRoot, binding.rightLine, binding.topLine, binding.bottomLine, false);
                        return true;
                    // A drop only resets the long-press state and the highlight; the drag event's
                    // data is not read here.
                    case DragEvent.ACTION_DROP: //当发生放置以完成拖放操作时
                        LogUtil.i("结束不紧急不重要拖放区域" + bean.toString());
                        setLongClickFinish();
                        dragEnteredView(binding.llRoot, binding.rightLine, binding.topLine, binding.bottomLine, false);
                        return true;
                }
                return true;
            }
        });

        binding.llRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isLongClick = true;
                dragView = binding.llRoot;
                binding.llRoot.setDrag(true);
                return true;
            }
        });

        // DOWN records the start time and point and is consumed while a long press is armed. The
        // first MOVE after a long press vibrates, reports dragView with the CalendarDay at the
        // bind-time position, then disarms. A drop also disarms, through setLongClickFinish.
        binding.llRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.i("点击事件：" + event.getAction());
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
                                onItemClickListener.onLongClick(dragView, event, mData.get(position));
                            }
                            startX = 0;
                            startY = 0;
                            onLongClickTime = 0;
                            isLongClick = false;
                            binding.llRoot.setDrag(false);
                            return true;
                        }

                        break;
                }

                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterCalendarDayItemLayoutBinding binding;

        public ViewHolder(AdapterCalendarDayItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AdapterCalendarDayItemLayoutBinding getBinding() {
            return binding;
        }
    }

    /**
     * isDrag true swaps in the selected background and hides the three border lines; false
     * restores a transparent background and the line colour.
     */
    private void dragEnteredView(ConstraintLayout layout, View rightLine, View topLine, View bottomLine, boolean isDrag) {
        if (isDrag) {
            layout.setBackgroundResource(R.drawable.monthly_day_select_bg);
            bottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            topLine.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            rightLine.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            bottomLine.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
            topLine.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
            rightLine.setBackgroundColor(mContext.getResources().getColor(R.color.dialog_line));
        }
    }

    /**
     * 删除条目
     *
     * @param position 位置
     */
    public void onItemDissmiss(int position) {
        // Removes the item from the shared list and notifies only that position.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public interface onItemClickListener {
        void onLongClick(View v, MotionEvent event, Object bean);

        void onClick(View v, CalendarDay calendarDay, Object object, View selectBgView);
    }

    public void setItemOnClick(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 重置长按状态
     */
    public void setLongClickFinish() {
        // Clears every drag field, including dragView and selectBgView, which the move handler
        // leaves set.
        startX = 0;
        startY = 0;
        onLongClickTime = 0;
        isLongClick = false;
        dragView = null;
        selectBgView = null;
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    private String getChineseWeekDay(int weekDay) {
        // Index 0 gives the first label and 6 the last; any other index throws
        // ArrayIndexOutOfBoundsException.
        String[] chineseWeekDay = new String[]{"一", "二", "三", "四", "五", "六", "日"};
        return chineseWeekDay[weekDay];
    }
}
