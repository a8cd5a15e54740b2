package com.solbeto.aiyanote.helper;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.databinding.DialogCalendarConstantLayoutBinding;
import com.solbeto.aiyanote.key.ErrorKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.RepeatDayDialog;

import java.util.ArrayList;
import java.util.List;

public class NoteViewOperationHelper {

    private int[] soundId = new int[1];
    private SoundPool soundPool;

    private Context context;

    public NoteViewOperationHelper(Context context) {
        this.context = context;
    }

    private static NoteViewOperationHelper instance;

    /**
     * The first call builds the shared instance on the application context; later calls reuse it,
     * and every call prints a banner line.
     */
    public static NoteViewOperationHelper getInstance() {
        System.out.println("----------------便签控件操作逻辑-----------------");
        if (instance == null) {
            instance = new NoteViewOperationHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    public void todo_chunk_done_view(Activity activity, StandBysChildBean s, boolean finalDone, boolean isClose, boolean isJump, String finalTargetDay, NoteOperationHelper.ObjectCallBack back) {
        //团队待办：免费用户不能撤销他人完成的事项
        if (StringUtils.isNotNull(s.getTeam_id())) {
            //属于团队
            if (RoleCheckUtil.isFree()) {
                //是免费用户
                //不是完成 且不是放弃
                if (!finalDone && !isClose) {
                    //不是自己的
                    if (!s.getDoer_id().equals(SPUtil.getString(KeyUtil.user_id))) {
                        // Only reopening is guarded, so free users may still complete or close
                        // another member's item; getDoer_id is dereferenced, so team items need a
                        // doer id.
                        DialogUtil.showVipProblemDialog(activity, activity.getResources().getString(R.string.vip_expire_join_team_title_string));
                        return;
                    }
                }
            }
        }
        String constant_pattern = s.getConstant_pattern();

        //重复时间，如果设置了目标日期则是目标日期，如果没设置则是constant_at
        long msConsTime = 0;
        // A pattern that Util.isLocal accepts is treated as non-repeating here and leaves
        // msConsTime at 0, which can never lie in the future.
        if (!Util.isLocal(constant_pattern)) {
            if (StringUtils.isNull(finalTargetDay)) {
                msConsTime = CalendarUtil.getConstantDay(s.getConstant_at());
            } else {
                msConsTime = CalendarUtil.getConstantDay(finalTargetDay);
            }
        }

        // True when the repeat time still lies ahead, for example an occurrence due tomorrow
        // checked today; this flag later also decides whether the repeat prompt may appear.
        boolean msConsTimeBool = msConsTime > System.currentTimeMillis();

        //不是放弃 且  重复日在未到重复日时间后禁止操作完成，可设置按钮允许在此时完成
        if (!isClose) {
            //没到触发时间
            if (msConsTimeBool) {
                //是在完成
                if (finalDone) {
                    //不允许在提前时间完成
                    if (!SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick)) {
                        // The block covers completion only; closing an item before its repeat day
                        // is still allowed.
                        back.onError("未到重复日不可操作完成，也可在设置中改为可操作完成。");
                        return;
                    }
                }
            }
        }

        //是在完成 或是在放弃
        if (finalDone || isClose) {
            if (Util.isLocal(s.getConstant_pattern())) {
                setDone(finalDone, s, isClose, isJump, finalTargetDay, back);
            } else {
                String nextConstantDay = CalendarUtil.getNextConstantDay(s);
                // The next repeat day is computed from s alone, not from finalTargetDay.
                RepeatedJudge(activity, msConsTimeBool, s, nextConstantDay, finalDone, isClose, isJump, finalTargetDay, back);
            }
        } else {
            // Reopening always maps to the undone type, whatever the repeat pattern.
            setDone(false, s, false, isJump, finalTargetDay, back);
        }
    }

    /**
     * A next day that Util.isLocal accepts or that CalendarUtil.isExceed flags means the series
     * has no further occurrence, so the item is finished outright; otherwise it advances to that
     * day with dialogs still allowed.
     */
    private void RepeatedJudge(Activity activity, boolean conTime, StandBysChildBean s, String nextConstantDay, boolean finalDone, boolean isClose, boolean isJump, String targetDay, NoteOperationHelper.ObjectCallBack back) {
        if (Util.isLocal(nextConstantDay) || CalendarUtil.isExceed(s, nextConstantDay)) {
            //重复日没有用了
            setDone(finalDone, s, isClose, isJump, targetDay, back);
        } else {//重复日还可以使用
            setConstant(activity, s, nextConstantDay, finalDone, isClose, isJump, targetDay, conTime, false, back);
        }
    }

    /**
     * 重复提示弹窗
     */
    public void ShowRepeatedDiaLog(Activity activity, StandBysChildBean s,
                                   String nextConstantDay, boolean finalDone, boolean isClose, boolean isJump, String targetDay, String finalDoneType, NoteOperationHelper.ObjectCallBack back) {
        // Closing skips the confirmation and applies at once; only completion asks first.
        if (isClose) {
            NoteOperationHelper.getInstance().todo_chunk_done(s, finalDoneType, nextConstantDay, isJump, targetDay, back);
            return;
        }
        RepeatDayDialog mdialog = new RepeatDayDialog(activity);
        mdialog.setOnConfirmListener(new RepeatDayDialog.onConFirmListener() {
            @Override
            public void setOnConfirmListener() {
                NoteOperationHelper.getInstance().todo_chunk_done(s, finalDoneType, nextConstantDay, isJump, targetDay, back);
                if (mdialog != null) {
                    if (mdialog.isShowing()) {
                        mdialog.dismiss();
                    }
                }
            }
        });
        WindowManager.LayoutParams wlp = mdialog.getWindow().getAttributes();
        mdialog.getWindow().setGravity(Gravity.CENTER);
        mdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mdialog.getWindow().setAttributes(wlp);
        // When the Activity is finishing no dialog is shown, and the action is then never applied.
        if (!activity.isFinishing()) {
            mdialog.show();
        }
    }

    /**
     * Advances a repeating item to nextConstantDay. Without targetDay it applies at once or after
     * the repeat prompt; with targetDay it first counts occurrences up to that day and, if earlier
     * ones were left open, asks whether to complete or jump all of them. A null activity or
     * isWidget true rules out every dialog.
     */
    private void setConstant(Activity activity, StandBysChildBean s, String nextConstantDay, boolean finalDone, boolean isClose, boolean isJump, String targetDay, boolean conTime, boolean isWidget, NoteOperationHelper.ObjectCallBack back) {
        //获取将执行做完成还是放弃
        String finalDone_type;
        if (isClose) {
            finalDone_type = ErrorKeyUtils.todo_chunk_close;
        } else {
            finalDone_type = ErrorKeyUtils.todo_chunk_done;
        }
        //不做判断只做完成，不启用重复日时间选择
        if (StringUtils.isNull(targetDay)) {

            //未到重复日且开启了重复提示时弹窗确认
            if ((Util.isLocal(SPUtil.getString(KeyUtil.ShowRepeatedDiaLog))
                    || SPUtil.getString(KeyUtil.ShowRepeatedDiaLog).equals("on")) && conTime && !isWidget) {
                ShowRepeatedDiaLog(activity, s, nextConstantDay, finalDone, isClose, isJump, targetDay, finalDone_type, back);
            } else {
                NoteOperationHelper.getInstance().todo_chunk_done(s, finalDone_type, nextConstantDay, false, targetDay, back);
            }
            return;
        }

        //根据目标日期判断后续是否有过期项目。
        String finalFinalDone_type = finalDone_type;
        // day counts the current constant_at plus each later occurrence up to targetDay, so a
        // count of 3 means two earlier occurrences are still open and the dialog is told 2.
        getCalendarTodoChunkDays(targetDay, s, new ConstantPatternDayNumberCallBack() {
            @Override
            public void onFinish(int day) {
                if (day > 1 && activity != null) {
                    showCalendarConstantDialog(activity, day - 1, new ConstantPatternDayNumberDialogCallBack() {
                        @Override
                        public void onFinish(boolean isJumpAll) {
                            // The user's choice replaces isJump here; cancelling that dialog calls
                            // nothing, so the action is not applied.
                            NoteOperationHelper.getInstance().todo_chunk_done(s, finalFinalDone_type, nextConstantDay, isJumpAll, targetDay, back);
                        }
                    });
                    return;
                }
                //未到重复日且开启了重复提示时弹窗确认
                if ((Util.isLocal(SPUtil.getString(KeyUtil.ShowRepeatedDiaLog))
                        || SPUtil.getString(KeyUtil.ShowRepeatedDiaLog).equals("on")) && conTime && !isWidget) {
                    ShowRepeatedDiaLog(activity, s, nextConstantDay, finalDone, isClose, isJump, targetDay, finalFinalDone_type, back);
                } else {
                    NoteOperationHelper.getInstance().todo_chunk_done(s, finalFinalDone_type, nextConstantDay, false, targetDay, back);
                }
            }
        });

    }

    private void setDone(boolean finalDone, StandBysChildBean s, boolean isClose, boolean isJump, String targetDay, NoteOperationHelper.ObjectCallBack back) {
        String finalDone_type;
        if (isClose) {
            finalDone_type = ErrorKeyUtils.todo_chunk_close;
        } else {
            if (finalDone) {
                finalDone_type = ErrorKeyUtils.todo_chunk_done;
            } else {
                finalDone_type = ErrorKeyUtils.todo_chunk_undone;
            }
        }
        NoteOperationHelper.getInstance().todo_chunk_done(s, finalDone_type, "", false, "", back);
    }

    public void todo_chunk_done_widget_view(StandBysChildBean s, boolean finalDone, boolean isClose, boolean isJump, String finalTargetDay, NoteOperationHelper.ObjectCallBack back) {
        //团队待办：免费用户不能撤销他人完成的事项
        if (StringUtils.isNotNull(s.getTeam_id())) {
            //属于团队
            if (RoleCheckUtil.isFree()) {
                //是免费用户
                //不是完成 且不是放弃
                if (!finalDone && !isClose) {
                    //不是自己的
                    if (!s.getDoer_id().equals(SPUtil.getString(KeyUtil.user_id))) {
                        ToastUtil.show(BaseApplication.getInstance().getResources().getString(R.string.vip_expire_join_team_title_string));
                        return;
                    }
                }
            }
        }
        String constant_pattern = s.getConstant_pattern();

        //重复时间，取constant_at
        long msConsTime = 0;
        if (!Util.isLocal(constant_pattern)) {
            msConsTime = CalendarUtil.getConstantDay(s.getConstant_at());
        }

        boolean msConsTimeBool = msConsTime > System.currentTimeMillis();

        //不是放弃 且  重复日在未到重复日时间后禁止操作完成，可设置按钮允许在此时完成
        if (!isClose) {
            //没到触发时间
            if (msConsTimeBool) {
                //是在完成
                if (finalDone) {
                    //不允许在提前时间完成
                    if (!SPUtil.getBoolean(KeyUtil.ToDoUnDayOnClick)) {
                        back.onError("未到重复日不可操作完成，也可在设置中改为可操作完成。");
                        return;
                    }
                }
            }
        }

        //是在完成 或是在放弃
        if (finalDone || isClose) {
            if (Util.isLocal(s.getConstant_pattern())) {
                setDone(finalDone, s, isClose, isJump, finalTargetDay, back);
            } else {
                String nextConstantDay = CalendarUtil.getNextConstantDay(s);
                // This branch advances through setConstant only while a valid next date remains.
                // With isWidget true, no prompt is shown.
                if ((Util.isLocal(SPUtil.getString(KeyUtil.ShowRepeatedDiaLog))
                        || SPUtil.getString(KeyUtil.ShowRepeatedDiaLog).equals("on")) && msConsTimeBool
                        && !Util.isLocal(nextConstantDay) && !CalendarUtil.isExceed(s, nextConstantDay)) {//提前重复未到重复日，是否继续重复
                    setConstant(null, s, nextConstantDay, finalDone, isClose, isJump, finalTargetDay, msConsTimeBool, true, back);
                } else {
                    // Without a usable next day the item is finished outright, as in
                    // RepeatedJudge.
                    if (Util.isLocal(nextConstantDay) || CalendarUtil.isExceed(s, nextConstantDay)) {
                        setDone(finalDone, s, isClose, isJump, finalTargetDay, back);
                    } else {//重复日还可以使用
                        setConstant(null, s, nextConstantDay, finalDone, isClose, isJump, finalTargetDay, msConsTimeBool, true, back);
                    }
                }
            }
        } else {
            setDone(false, s, false, isJump, finalTargetDay, back);
        }
    }


    public interface ConstantPatternDayCallBack {
        void onFinish(List<String> data);
    }

    /**
     * Walks the repeat series recursively. While the next day after bean.constant_at is non-empty,
     * not flagged by CalendarUtil.isExceed, and compareDateStrings(constantDay, next) is
     * non-negative, it appends that day, moves bean.constant_at onto it and recurses. The callback
     * fires once, synchronously, with the whole list, and recursion depth grows with the number of
     * occurrences.
     */
    public void getConstantPatternDays(String constantDay, StandBysChildBean bean, List<String> list, ConstantPatternDayCallBack callBack) {
        String nextConstantDay = CalendarUtil.getNextConstantDay(bean);
        if (!StringUtils.isNull(nextConstantDay)) {
            int i = CalendarUtil.compareDateStrings(constantDay, nextConstantDay, "yyyy-MM-dd");
            if (i >= 0) {
                if (!StringUtils.isNull(nextConstantDay) && !CalendarUtil.isExceed(bean, nextConstantDay)) {
                    list.add(nextConstantDay);
                    bean.setConstant_at(nextConstantDay);
                    getConstantPatternDays(constantDay, bean, list, callBack);
                    return;
                }
            }
        }
        callBack.onFinish(list);
    }


    public interface ConstantPatternDayNumberCallBack {
        void onFinish(int day);
    }

    public void getCalendarTodoChunkDays(String constantDay, StandBysChildBean bean, ConstantPatternDayNumberCallBack callBack) {
        // Items without a repeat pattern count as a single occurrence.
        if (NoteJudgeUtils.isConstant_pattern(bean)) {
            // getConstantPatternDays advances constant_at on whatever bean it receives, so it gets
            // the result of bean.clone() rather than the caller's bean.
            StandBysChildBean deepClone = bean.clone();
            List<String> list = new ArrayList<>();
            // Seeding the list with the current constant_at makes the count include the occurrence
            // being acted on, which is why setConstant subtracts one.
            list.add(deepClone.getConstant_at());
            getConstantPatternDays(constantDay, deepClone, list, new ConstantPatternDayCallBack() {
                @Override
                public void onFinish(List<String> data) {
                    callBack.onFinish(data.size());
                }
            });
        } else {
            callBack.onFinish(1);
        }
    }

    public interface ConstantPatternDayNumberDialogCallBack {
        void onFinish(boolean isJumpAll);
    }

    /**
     * Asks how to treat number missed occurrences: 'done all' is preselected through isJump false,
     * 'jump all' sets it true, and submit reports the choice and dismisses. Cancel only dismisses,
     * so callBack is not called then.
     */
    public void showCalendarConstantDialog(Activity mContext, int number, ConstantPatternDayNumberDialogCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        DialogCalendarConstantLayoutBinding binding = DialogCalendarConstantLayoutBinding.inflate(mContext.getLayoutInflater());
        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();
        // A one-element array lets the anonymous click listeners change the choice that submit
        // later reads.
        final boolean[] isJump = {false};

        String content = "这个重复待办事项，之前共有" + number + "次未完成，如何处理这" + number + "次未完成？";
        binding.tvContent.setText(content);
        binding.ctDoneAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isJump[0] = false;
                binding.ctDoneAll.setBackgroundResource(R.drawable.calendar_constant_jump_bt_select_bg);
                binding.ctDoneAll.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.team_role_xz), null, null, null);
                binding.ctJumpAll.setBackgroundResource(R.drawable.calendar_constant_jump_bt_unselect_bg);
                binding.ctJumpAll.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.team_role_wxz), null, null, null);
            }
        });

        binding.ctJumpAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isJump[0] = true;
                binding.ctDoneAll.setBackgroundResource(R.drawable.calendar_constant_jump_bt_unselect_bg);
                binding.ctDoneAll.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.team_role_wxz), null, null, null);
                binding.ctJumpAll.setBackgroundResource(R.drawable.calendar_constant_jump_bt_select_bg);
                binding.ctJumpAll.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, R.mipmap.team_role_xz), null, null, null);
            }
        });

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onFinish(isJump[0]);
                }
                dialog.dismiss();
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The default dialog background is replaced with transparency; after show(), the width is
        // set to 310dp converted by Util.dp2px and the height to wrap content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = Util.dp2px(mContext, 310);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }
}
