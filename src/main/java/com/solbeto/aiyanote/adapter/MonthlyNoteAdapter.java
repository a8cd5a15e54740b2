/*
 * Binds a mixed list of StandBysChildBean, RemindChildBean and TimeLineModeBean objects into small
 * cards, choosing the background, text, icon and text color from each item's runtime type, its
 * priority string and its "on" closed/done flags. Touch state lives in adapter fields shared by
 * every row. A long press only sets isLongClick, and the next ACTION_MOVE vibrates, reports
 * onLongClick with that event, then clears the state. An ACTION_UP with no pending long press
 * hit-tests the card's children and reports the touched view through onClick. setModel supplies
 * the folder whose user id decides whether a standby item shows a toggleable icon, and
 * setLongClickFinish clears a pending long press from outside.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.databinding.AdapterFourQuadrantsItemLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.ColorUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class MonthlyNoteAdapter extends RecyclerView.Adapter<MonthlyNoteAdapter.ViewHolder> {

    private List<Object> mData = new ArrayList<>();
    private Context mContext;
    /**
     * Reset to 0 when a long press is delivered or cleared through setLongClickFinish.
     */
    private float startX, startY; //按下的位置
    private onItemClickListener onItemClickListener;
    /**
     * Optional; while it is null, getIcon treats every standby item as toggleable.
     */
    private FolderModel model;

    /**
     * One flag for all rows, not one per holder: the long-click listener sets it, and either the
     * next move or setLongClickFinish clears it.
     */
    private boolean isLongClick = false;

    /**
     * Milliseconds of the latest ACTION_DOWN, zeroed together with the long-press state.
     */
    private long onLongClickTime;

    public MonthlyNoteAdapter(Context context, List<Object> data) {
        mContext = context;
        mData = data;
    }

    public void setModel(FolderModel tmodel) {
        model = tmodel;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterFourQuadrantsItemLayoutBinding binding;

        public ViewHolder(AdapterFourQuadrantsItemLayoutBinding inflate) {
            super(inflate.getRoot());
            binding = inflate;
        }

        public AdapterFourQuadrantsItemLayoutBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder created for
        // one position at a different position; onCreateViewHolder ignores the type.
        return position;
    }

    public interface onItemClickListener {
        void onClick(View view, Object data);

        void onLongClick(View view, MotionEvent event, Object data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterFourQuadrantsItemLayoutBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_four_quadrants_item_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AdapterFourQuadrantsItemLayoutBinding binding = holder.getBinding();
        // Params are rebuilt on every bind: a fixed 40dp height, 3dp side and bottom margins, and
        // a 3dp top margin only on the first row, so the gap above row 0 matches the gaps between
        // rows.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 40));
        params.topMargin = position == 0 ? Util.dp2px(mContext, 3) : 0;
        params.leftMargin = Util.dp2px(mContext, 3);
        params.rightMargin = Util.dp2px(mContext, 3);
        params.bottomMargin = Util.dp2px(mContext, 3);
        holder.itemView.setLayoutParams(params);
        Object data = mData.get(position);
        // Color.parseColor receives one of getItemBackground's fixed hex strings, passed through
        // ColorUtil for closed or done standby items.
        binding.cvRoot.setCardBackgroundColor(Color.parseColor(getItemBackground(data)));
        binding.tvContent.setText(getTContentText(data));
        binding.ivIcon.setImageResource(getIcon(data, binding.ivIcon));
        binding.tvContent.setTextColor(getItemTextColor(data));
        binding.tvTime.setVisibility(View.GONE);
        //长按触发
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            // Fires after the platform long-press timeout while the finger is still down;
            // returning true consumes it, and the listener callback waits for the next move event.
            @Override
            public boolean onLongClick(View v) {
                isLongClick = true;
                return true;
            }
        });


        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // If an earlier long press was never followed by a move, the flag is still
                        // set, and this down is consumed without reaching the view's own handling.
                        onLongClickTime = System.currentTimeMillis();
                        //按下时，记录一下按下的位置
                        startX = event.getX();
                        startY = event.getY();
                        if (isLongClick) {
                            // 长按状态下，返回true以拦截后续事件
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentX = event.getX();
                        float currentY = event.getY();
                        // The first move after a long press vibrates and hands this row's item and
                        // the live MotionEvent to the listener, then clears every field so the
                        // callback fires once per long press.
                        if (isLongClick) {
                            SystemUtil.setVibrator(mContext);
                            if (onItemClickListener != null) {
                                onItemClickListener.onLongClick(v, event, mData.get(position));
                            }
                            startX = 0;
                            startY = 0;
                            onLongClickTime = 0;
                            isLongClick = false;
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A plain tap: the up position decides which child view is reported.
                        if (!isLongClick) {
                            View detectedView = detectClickedView(binding, event);
                            if (detectedView != null) {
                                // 识别到的View可用于判断点击的子View
                                onItemClickListener.onClick(detectedView, data);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets View.onTouchEvent keep running, and its long-press
                // detection is the only thing that sets isLongClick.
                return false; // 返回false，以确保其他子组件也能接收到事件
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private String getTContentText(Object data) {
        String contentStr = "";
        if (data instanceof StandBysChildBean) {
            contentStr = ((StandBysChildBean) data).getContent();
        } else if (data instanceof RemindChildBean) {
            contentStr = ((RemindChildBean) data).getContent();
        } else if (data instanceof TimeLineModeBean) {
            contentStr = ((TimeLineModeBean) data).getContent();
        }
        // Images are stripped from the content and "[图]" is appended when at least one is found;
        // an unrecognised item type passes an empty string.
        List<String> imageList = StringUtils.getImageList(contentStr);
        return StringUtils.getNoImgContent(contentStr) + (!imageList.isEmpty() ? "[图]" : "");
    }


    private String getItemBackground(Object data) {
        String color = "";
        String priority = "";
        if (data instanceof StandBysChildBean) {
            priority = ((StandBysChildBean) data).getPriority();
        } else if (data instanceof RemindChildBean) {
            // Reminders have no priority getter and use "nuni", which matches none of the colored
            // cases and falls through to the grey default.
            priority = "nuni";
        } else if (data instanceof TimeLineModeBean) {
            priority = ((TimeLineModeBean) data).getPriority();
        }
        // In night mode every item uses the same near-black color whatever its priority.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            color = "#010101";
        } else {
            if ("ui".equals(priority)) {
                color = "#FFC2C2";
            } else if ("nui".equals(priority)) {
                color = "#AED1FF";
            } else if ("uni".equals(priority)) {
                color = "#F9E7C3";
            } else {
                color = "#D6D6D6";
            }
        }
        // Closed or done standby items are faded by ColorUtil at 30 percent; reminders and
        // timeline items are never faded.
        if (data instanceof StandBysChildBean) {
            if ("on".equals(((StandBysChildBean) data).getClosed()) || "on".equals(((StandBysChildBean) data).getDone())) {
                color = ColorUtil.addAlphaPercentToColorHex(color, 30);
            }
        }
        return color;
    }

    /**
     * Uses the same closed/done test as getItemBackground, so faded cards also get the grey text
     * color.
     */
    private int getItemTextColor(Object data) {
        if (data instanceof StandBysChildBean) {
            if ("on".equals(((StandBysChildBean) data).getClosed()) || "on".equals(((StandBysChildBean) data).getDone())) {
                return mContext.getResources().getColor(R.color.text_gay_color);
            }
        }
        return mContext.getResources().getColor(R.color.help_text_color);
    }

    private int getIcon(Object data, ImageView ivIcon) {
        int resId = 0;
        if (data instanceof StandBysChildBean) {
            StandBysChildBean bean = (StandBysChildBean) data;
            // Without a model, toggleable is assumed; otherwise NoteJudgeUtils decides from the
            // bean and the folder's user id. A non-toggleable item shows bkxz whatever its closed,
            // done or priority state.
            boolean isTodo = true;
            if (model != null) {
                isTodo = NoteJudgeUtils.isCanTodoDoneClick(bean, model.getUser_id());
            }
            if (!isTodo) {
                resId = R.mipmap.bkxz;
            } else {
                // Order matters: closed wins over done, and both win over priority. A priority
                // outside the four known strings leaves resId at 0.
                if ("on".equals(bean.getClosed())) {
                    resId = R.mipmap.four_quadrants_fq;
                } else if ("on".equals(bean.getDone())) {
                    resId = R.mipmap.four_quadrants_gx;
                } else if ("ui".equals(bean.getPriority())) {
                    resId = R.mipmap.four_quadrants_wxz_1;
                } else if ("nui".equals(bean.getPriority())) {
                    resId = R.mipmap.four_quadrants_wxz_2;
                } else if ("uni".equals(bean.getPriority())) {
                    resId = R.mipmap.four_quadrants_wxz_3;
                } else if ("nuni".equals(bean.getPriority())) {
                    resId = R.mipmap.four_quadrants_wxz_4;
                }
            }
        } else if (data instanceof RemindChildBean) {
            resId = R.mipmap.four_quadrants_tx;
        } else if (data instanceof TimeLineModeBean) {
            resId = R.mipmap.four_quadrants_sjz;
        }
        return resId;
    }

    public void setItemOnClick(onItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Clears the same fields the move branch clears, for callers that end a long press before any
     * move arrives.
     */
    public void setLongClickFinish() {
        isLongClick = false;
        startX = 0;
        startY = 0;
        onLongClickTime = 0;
        isLongClick = false;
    }

    /**
     * Compares the raw screen coordinates of the up event with each child's on-screen rectangle,
     * edges included, in the order content text, icon, time, card. The first hit wins, so a tap on
     * the text is reported as tvContent, not as the card behind it. A miss returns null and
     * nothing is reported.
     */
    private View detectClickedView(AdapterFourQuadrantsItemLayoutBinding binding, MotionEvent event) {
        int[] location = new int[2];
        binding.getRoot().getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // 获取内容文本的位置和大小
        int[] contentLocation = new int[2];
        binding.tvContent.getLocationOnScreen(contentLocation);
        if (x >= contentLocation[0] && x <= contentLocation[0] + binding.tvContent.getWidth() &&
                y >= contentLocation[1] && y <= contentLocation[1] + binding.tvContent.getHeight()) {
            // 点击在内容文本区域内，返回内容文本
            return binding.tvContent;
        }

        // 获取图标的位置和大小
        int[] iconLocation = new int[2];
        binding.ivIcon.getLocationOnScreen(iconLocation);
        if (x >= iconLocation[0] && x <= iconLocation[0] + binding.ivIcon.getWidth() &&
                y >= iconLocation[1] && y <= iconLocation[1] + binding.ivIcon.getHeight()) {
            // 点击在图标区域内，返回图标
            return binding.ivIcon;
        }

        // 获取时间文本的位置和大小
        int[] timeLocation = new int[2];
        binding.tvTime.getLocationOnScreen(timeLocation);
        if (x >= timeLocation[0] && x <= timeLocation[0] + binding.tvTime.getWidth() &&
                y >= timeLocation[1] && y <= timeLocation[1] + binding.tvTime.getHeight()) {
            // 点击在时间文本区域内，返回时间文本
            return binding.tvTime;
        }
        // 获取卡片的位置和大小
        int[] cvRootLocation = new int[2];
        binding.cvRoot.getLocationOnScreen(cvRootLocation);
        if (x >= cvRootLocation[0] && x <= cvRootLocation[0] + binding.cvRoot.getWidth() &&
                y >= cvRootLocation[1] && y <= cvRootLocation[1] + binding.cvRoot.getHeight()) {
            // 点击在卡片区域内，返回卡片
            return binding.cvRoot;
        }
        return null; // 点击在以上区域之外，返回null
    }
}
