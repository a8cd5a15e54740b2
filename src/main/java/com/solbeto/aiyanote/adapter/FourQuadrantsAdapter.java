package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.activity.note.update.UpdateTodoActivity;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.databinding.AdapterFourQuadrantsItemLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterSxxEmptyItemLayoutBinding;
import com.solbeto.aiyanote.helper.NoteOperationHelper;
import com.solbeto.aiyanote.helper.NoteViewOperationHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.ColorUtil;
import com.solbeto.aiyanote.untils.LoadNoteShowUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CustomTeamErrorDialog;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FourQuadrantsAdapter extends GroupedRecyclerViewAdapter {
    private List<Object> mData = new ArrayList<>();
    private Context mContext;
    private String adapterType;//ui:重要紧急 nui:不重要紧急 uni:重要不紧急 nuni:不重要不紧急
    private FolderModel sxxModel;
    /**
     * The touch fields belong to the adapter, not to a row, so every row shares them. isLongClick
     * is set by the long-click listener and cleared on the next move or by setLongClickFinish. The
     * other three are recorded on down and zeroed afterwards.
     */
    private float startX;
    private float startY;
    private long onLongClickTime;
    private boolean isLongClick=false;

    public void setSxxModel(FolderModel sxxModel) {
        this.sxxModel = sxxModel;
    }

    private onItemClickListener onItemClickListener;

    /**
     * The true flag makes the base class create rows with data binding, which
     * onBindChildViewHolder relies on when it casts holder.getBinding(). The data list is kept by
     * reference, so the caller's later changes show after a notify call.
     */
    public FourQuadrantsAdapter(Context context, String type, List<Object> data) {
        super(context, true);
        this.mContext = context;
        this.adapterType = type;
        this.mData = data;
    }

    /**
     * Only ivIcon and tvContent trigger anything here. A tap that detectClickedView resolves to
     * tvTime or cvRoot does nothing.
     */
    private void onClickView(View view, Object data) {
        int id = view.getId();

        if (id == R.id.ivIcon) {
            if (mContext instanceof Activity && data instanceof StandBysChildBean) {
                StandBysChildBean chunkBean = (StandBysChildBean) data;
                setDone(chunkBean, !NoteJudgeUtils.isDone(chunkBean), false);
            }

        } else if (id == R.id.tvContent) {
            if (mContext instanceof Activity) {
                Activity act = (Activity) mContext;
                if (data instanceof StandBysChildBean) {
                    StandBysChildBean chunkBean = (StandBysChildBean) data;
                    boolean isRefresh = BaseApplication.getInstance().getTodoRefresh();
                    if (isRefresh || LoadNoteShowUtil.isexist(chunkBean.getNote_id())) {
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        return;
                    }
                    String constant_at = "", assign_at = "";
                    if (NoteJudgeUtils.isConstant_pattern(chunkBean)) {
                        constant_at = chunkBean.getConstant_at();
                        if (sxxModel != null) {
                            constant_at = NoteJudgeUtils.isAssignMe(chunkBean) ? NoteJudgeUtils.getTodoConstantAt(sxxModel.getUser_id(), chunkBean, true) : "";
                            assign_at = sxxModel.getUser_id();
                            assign_at = FolderKeyUtils.all.equals(assign_at) || "NotAssigned".equals(assign_at) ? "" : assign_at;
                        }
                    }
                    // Content with embedded images needs the permission check to pass and a live
                    // activity before the editor opens. Text-only content opens directly.
                    List<String> list = StringUtils.getImageList(chunkBean.getContent());
                    if (!list.isEmpty()) {
                        if (Util.getpermission(act)) {
                            if (!act.isFinishing()) {
                                UpdateTodoActivity.gotoCalendarActivity(act, chunkBean.getChunk_id(), constant_at, assign_at, false);
                            }
                        }
                    } else {
                        UpdateTodoActivity.gotoCalendarActivity(act, chunkBean.getChunk_id(), constant_at, assign_at, false);
                    }
                } else if (data instanceof TimeLineModeBean) {
                    TimeLineModeBean bean = (TimeLineModeBean) data;
                    boolean isResult = BaseApplication.getInstance().getTimelineRefresh();
                    if (isResult || LoadNoteShowUtil.isexist(bean.getNote_id())) {
                        ToastUtil.show("正在同步数据,请稍后再来操作");
                        return;
                    }
                    List<String> list = StringUtils.getImageList(bean.getContent());
                    if (!list.isEmpty()) {
                        if (Util.getpermission(act)) {
                            if (!act.isFinishing()) {
                                ChangeTimeLineActivity.gotoActivity(act, bean.getChunk_id(), 2);
                            }
                        }
                    } else {
                        ChangeTimeLineActivity.gotoActivity(act, bean.getChunk_id(), 2);
                    }
                }
            }
        }
    }

    /**
     * The adapter has exactly one group, which holds every item in mData, and no header or footer,
     * so childPosition indexes mData directly.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.size();
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_four_quadrants_item_layout;
    }


    /**
     * Shown by the base adapter when there are no children.
     */
    @Override
    public View getEmptyView(ViewGroup parent) {
        AdapterSxxEmptyItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.adapter_sxx_empty_item_layout, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AdapterFourQuadrantsItemLayoutBinding binding = (AdapterFourQuadrantsItemLayoutBinding) holder.getBinding();
        // Layout params are rebuilt on every bind because rows are recycled: fixed 40dp height,
        // with 3dp left, right and bottom margins and no top margin.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 40));
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = Util.dp2px(mContext, 3);
        layoutParams.rightMargin = Util.dp2px(mContext, 3);
        layoutParams.bottomMargin = Util.dp2px(mContext, 3);
        holder.itemView.setLayoutParams(layoutParams);
        Object obj = mData.get(childPosition);
        binding.tvContent.setText(getTContentText(obj));
        binding.ivIcon.setImageResource(getIcon(obj, binding.ivIcon));
        binding.tvContent.setTextColor(getItemTextColor(obj));
        binding.cvRoot.setCardBackgroundColor(Color.parseColor(getItemBackground(obj)));
        long time = 0;
        boolean isFinish = false;
        if (obj instanceof TimeLineModeBean) {
            TimeLineModeBean chunkModeBean = (TimeLineModeBean) obj;
            Calendar calendar = Calendar.getInstance();
            calendar.set(chunkModeBean.getRemind_year(), chunkModeBean.getRemind_month() - 1,
                    chunkModeBean.getRemind_day(), chunkModeBean.getRemind_hour(), chunkModeBean.getRemind_minute());
            time = calendar.getTimeInMillis() * 1000;
        } else if (obj instanceof StandBysChildBean) {
            StandBysChildBean chunkModeBean = (StandBysChildBean) obj;
            if (NoteJudgeUtils.isDone(chunkModeBean)) {
                time = chunkModeBean.getDone_at();
                isFinish = true;
            } else if (NoteJudgeUtils.isConstant_pattern(chunkModeBean)) {
                String constant_at = chunkModeBean.getConstant_at();
                if (sxxModel != null) {
                    constant_at = NoteJudgeUtils.getTodoConstantAt(sxxModel.getUser_id(), chunkModeBean, true);
                }
                time = CalendarUtil.getConstantDay(constant_at) * 1000L;
            }
        }
        binding.tvTime.setText(StringUtils.getSxxTime(mContext, time / 1000, isFinish));
        // Consuming the long click stops a normal click from firing. The flag alone marks the
        // gesture as a possible drag.
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                isLongClick = true;
                return true;
            }
        };
        holder.itemView.setOnLongClickListener(longClickListener);
        // Returning false in most paths lets the framework still detect the long press on this
        // view.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // If a flag is left over from an earlier long press that never moved and was
                    // never finished, the new down event is consumed.
                    case MotionEvent.ACTION_DOWN:
                        onLongClickTime = System.currentTimeMillis();
                        startX = event.getX();
                        startY = event.getY();
                        if (isLongClick) {
                            return true;
                        }
                        break;
                    // Only the first move after a long press starts the drag: the phone vibrates,
                    // the listener gets the item at this row's position, and the state is reset so
                    // later moves fall through.
                    case MotionEvent.ACTION_MOVE:
                        if (isLongClick) {
                            SystemUtil.setVibrator(mContext);
                            if (onItemClickListener != null) {
                                onItemClickListener.onLongClick(v, event, mData.get(childPosition));
                            }
                            startX = 0;
                            startY = 0;
                            onLongClickTime = 0;
                            isLongClick = false;
                            return true;
                        }
                        break;

                    // Any release while a long press is pending is ignored. Otherwise the tap is
                    // resolved to a child view and handled with the item captured at bind time.
                    case MotionEvent.ACTION_UP:
                        if (isLongClick) {
                            break;
                        }
                        View clickedView = detectClickedView(binding, event);
                        if (clickedView != null) {
                            onClickView(clickedView, obj);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Text with images stripped, plus a marker when the content holds at least one image. For an
     * item of any other type the content stays "".
     */
    private String getTContentText(Object chunkModeBean) {
        String content = "";
        if (chunkModeBean instanceof StandBysChildBean) {
            content = ((StandBysChildBean) chunkModeBean).getContent();
        } else if (chunkModeBean instanceof RemindChildBean) {
            content = ((RemindChildBean) chunkModeBean).getContent();
        } else if (chunkModeBean instanceof TimeLineModeBean) {
            content = ((TimeLineModeBean) chunkModeBean).getContent();
        }
        String text = StringUtils.getNoImgContent(content);
        List<String> list = StringUtils.getImageList(content);
        String img = "";
        if (!list.isEmpty()) {
            img = "[图]";
        }
        text = text + img;
        return text;
    }

    private String getItemBackground(Object obj) {
        String color = "";
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            color = "#010101";
        } else {
            if ("ui".equals(adapterType)) {
                color = "#FFC2C2";//重要紧急
            } else if ("nui".equals(adapterType)) {
                color = "#AED1FF";//不重要紧急
            } else if ("uni".equals(adapterType)) {
                color = "#F9E7C3";//重要不紧急
            } else if ("nuni".equals(adapterType)) {
                color = "#D6D6D6";//不重要不紧急
            }
        }
        if (obj instanceof StandBysChildBean) {
            StandBysChildBean chunkModeBean = (StandBysChildBean) obj;
            if ("on".equals(chunkModeBean.getClosed()) || "on".equals(chunkModeBean.getDone())) {
                color = ColorUtil.addAlphaPercentToColorHex(color, 30);
            }
        }
        return color;
    }

    private int getItemTextColor(Object o) {
        if (o instanceof StandBysChildBean) {
            StandBysChildBean chunkModeBean = (StandBysChildBean) o;
            if ("on".equals(chunkModeBean.getClosed()) || "on".equals(chunkModeBean.getDone())) {
                return mContext.getResources().getColor(R.color.text_gay_color);
            }
        }
        return mContext.getResources().getColor(R.color.help_text_color);
    }

    private int getIcon(Object obj, ImageView imageView) {
        int res = 0;
        if (obj instanceof StandBysChildBean) {
            StandBysChildBean chunkModeBean = (StandBysChildBean) obj;
            boolean isClick;
            if (sxxModel != null) {
                isClick = NoteJudgeUtils.isCanTodoDoneClick(chunkModeBean, sxxModel.getUser_id());
            } else {
                isClick = true;
            }
            if (!isClick) {
                res = R.mipmap.bkxz;
            } else if ("on".equals(chunkModeBean.getClosed())) {
                res = R.mipmap.four_quadrants_fq;
            } else if ("on".equals(chunkModeBean.getDone())) {
                res = R.mipmap.four_quadrants_gx;
            } else if ("ui".equals(adapterType)) {
                res = R.mipmap.four_quadrants_wxz_1;
            } else if ("nui".equals(adapterType)) {
                res = R.mipmap.four_quadrants_wxz_2;
            } else if ("uni".equals(adapterType)) {
                res = R.mipmap.four_quadrants_wxz_3;
            } else if ("nuni".equals(adapterType)) {
                res = R.mipmap.four_quadrants_wxz_4;
            }
        } else if (obj instanceof RemindChildBean) {
            res = R.mipmap.four_quadrants_tx;
        } else if (obj instanceof TimeLineModeBean) {
            res = R.mipmap.four_quadrants_sjz;
        }
        return res;
    }

    public void setItemOnClick(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 设置长按操作完成
     */
    public void setLongClickFinish() {
        isLongClick=false;
        startX = 0;
        startY = 0;
        onLongClickTime = 0;
        isLongClick=false;
    }

    /**
     * onLongClick receives the motion event that started the drag. onSyncData is called after
     * every done/close attempt that reaches the helper, whether it succeeds or fails.
     */
    public interface onItemClickListener {
        public void onClick(View view, Object data);

        public void onLongClick(View view, MotionEvent event, Object o);

        void onSyncData();
    }

    //获得被点击view
    private View detectClickedView(AdapterFourQuadrantsItemLayoutBinding binding, MotionEvent event) {
        int[] binding_position = new int[2];
        binding.getRoot().getLocationOnScreen(binding_position);
        float rX = event.getRawX();
        float rY = event.getRawY();
        // 遍历所有子控件，检查是否被点击
        int[] tInfo = new int[2];
        binding.tvContent.getLocationOnScreen(tInfo);
        if (rX >= tInfo[0] && rX <= tInfo[0] + binding.tvContent.getWidth() &&
                rY >= tInfo[1] && rY <= tInfo[1] + binding.tvContent.getHeight()) {
            return binding.tvContent;
        }
        int[] iInfo = new int[2];
        binding.ivIcon.getLocationOnScreen(iInfo);
        if (rX >= iInfo[0] && rX <= iInfo[0] + binding.ivIcon.getWidth() &&
                rY >= iInfo[1] && rY <= iInfo[1] + binding.ivIcon.getHeight()) {
            return binding.ivIcon;
        }
        int[] timeInfo = new int[2];
        binding.tvTime.getLocationOnScreen(timeInfo);
        if (rX >= timeInfo[0] && rX <= timeInfo[0] + binding.tvTime.getWidth() &&
                rY >= timeInfo[1] && rY <= timeInfo[1] + binding.tvTime.getHeight()) {
            return binding.tvTime;
        }
        int[] cInfo = new int[2];
        binding.cvRoot.getLocationOnScreen(cInfo);
        if (rX >= cInfo[0] && rX <= cInfo[0] + binding.cvRoot.getWidth() &&
                rY >= cInfo[1] && rY <= cInfo[1] + binding.cvRoot.getHeight()) {
            return binding.cvRoot;
        }
        return null; // 如果没有子控件被点击，返回null
    }

    private void setDone(StandBysChildBean bean, boolean done, boolean close) {
        UserMessageBean messageBean = UserMessageHelper.getInstance().getUserMessageBean();
        boolean isAssign = StringUtils.isNull(bean.getTeam_id()) ? true : (!StringUtils.isNull(bean.getNotify_user_ids()) && !FolderKeyUtils.all.equals(bean.getNotify_user_ids())) ? ("," + bean.getNotify_user_ids() + ",").contains("," + messageBean.getUser_id() + ",") : true;
        boolean isSLe = NoteJudgeUtils.judgeRoleCanOperate(bean.getTeam_id());
        boolean isDMe = messageBean.getUser_id().equals(bean.getDoer_id());
        boolean isNoteMe = sxxModel != null ? NoteJudgeUtils.isNoteMe(sxxModel.getUser_id()) : false;
        String text = "", pressContent = "", des = "";
        boolean showPopup = false;
        //设置完成或放弃
        if (done || close) {
            if (!isNoteMe) {
                if (isAssign) {
                    if (NoteJudgeUtils.isOverMe(bean)) {
                        text = "您已完成该待办事项的完成或放弃操作，无需再次对该待办事项进行完成和放弃操作";
                        pressContent = "好的";
                        des = "提示";
                        showPopup = true;
                    }
                } else {
                    text = "该待办事项的指派成员不包含自己，不可对该待办事项进行完成和放弃操作。";
                    pressContent = "好的";
                    des = "提示";
                    showPopup = true;
                }
            } else {
                text = "当前筛选成员不是自己，不可操作待办事项的完成或放弃状态。";
                pressContent = "好的";
                des = "提示";
                showPopup = true;
            }
        } else {
            if (!isNoteMe) {
                if (!isDMe && !isSLe) {
                    text = "on".equals(bean.getDone()) ? "该待办事项的完成成员不是自己，不可取消该待办事项的已完成状态。" : "该待办事项的放弃成员不是自己，不可取消该待办事项的已放弃状态。";//不是自己不能反选
                    pressContent = "好的";
                    des = "提示";
                    showPopup = true;
                }
            } else {
                text = "当前筛选成员不是自己，不可操作待办事项的完成或放弃状态。";
                pressContent = "好的";
                des = "提示";
                showPopup = true;
            }
        }
        if (showPopup) {
            CustomTeamErrorDialog tipPopup = new CustomTeamErrorDialog(mContext, des, text, pressContent, new CustomTeamErrorDialog.CallBack() {
                @Override
                public void onView() {

                }

                @Override
                public void onCancel() {


                }
            });
            tipPopup.show();
        } else {
            // The cast relies on onClickView having checked that mContext is an Activity. Both
            // outcomes call onSyncData so the host can reload the list after a network or
            // local-only change.
            NoteViewOperationHelper.getInstance().todo_chunk_done_view((Activity) mContext, bean, done, close, false, "", new NoteOperationHelper.ObjectCallBack() {
                @Override
                public void onFinish(Object o, boolean isNetwork) {
                    if (isNetwork) {
                        ToastUtil.show("修改成功");
                    } else {
                        ToastUtil.show("本地修改成功");
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onSyncData();
                    }
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(msg);
                    if (onItemClickListener != null) {
                        onItemClickListener.onSyncData();
                    }
                }
            });
        }
    }

}
