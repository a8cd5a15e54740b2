/*
 * Asks the user to confirm a batch copy or move of to-do notes by reusing the team delete dialog
 * layout. The first note line and the delete view are hidden, the message switches on isBatchCopy,
 * and the disband view is relabelled to continue. The window width is the smaller of screen width
 * minus 30dp and 320dp, so a 360dp screen gives 320dp and a 340dp screen gives 310dp. Choices
 * reach the caller only through the listener set by setOnMoveToOperationListener.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.DialogTeamDeleteLayoutBinding;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.Util;

public class MoveTodoNoteTipsDialog extends Dialog {
    private DialogTeamDeleteLayoutBinding binding;

    public MoveTodoNoteTipsDialog(Context context, boolean isBatchCopy) {
        super(context,R.style.my_dialog);
        binding = DialogTeamDeleteLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //隐藏布局
        binding.tvNote1.setVisibility(View.GONE);
        binding.tvDelete.setVisibility(View.GONE);
        String copyNote ="未完成事项全部复制\n已完成事项仅保留最近500条，是否继续？";
        String moveNote ="未完成事项全部移动\n已完成事项仅保留最近500条，是否继续？";
        binding.tvNote2.setText(isBatchCopy?copyNote:moveNote);
        binding.tvDisband.setText("继续");
        // 获取窗口的布局参数对象
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 宽度取屏幕宽度减30dp与320dp中的较小值
        int width = Math.min(ScreenUtils.getScreenWidth(context) - Util.dp2px(30), Util.dp2px(320));
        // 设置窗口宽度，高度自适应
         getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置窗口位置在屏幕中间
        getWindow().setGravity(Gravity.CENTER);

        // 将布局参数应用到窗口上
        getWindow().setAttributes(params);
        // Tapping outside closes the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);

    }


    /**
     * Until this runs, the buttons have no handlers; the listener is called without a null check,
     * so passing null makes any button tap throw.
     */
    public void setOnMoveToOperationListener(OnTeamOperationListener listener) {
        //处理继续移动 数据
        binding.tvDelete.setOnClickListener((view) -> {

            // The delete view is hidden in the constructor, so this handler fires only if that
            // view is shown again.
            listener.onContinue();
            dismiss();

        });
        //取消操作
        binding.tvCancel.setOnClickListener((view) -> {
            // Here the dialog closes before onCancel runs, while the close icon calls onCancel
            // first.
            dismiss();
            listener.onCancel();
        });
        //继续操作
        binding.tvDisband.setOnClickListener((view) -> {
              listener.onContinue();
            dismiss();
        });
        //点击关闭按钮
        binding.ivCancel.setOnClickListener((view) -> {
            listener.onCancel();
            dismiss();
        });

    }


    public interface OnTeamOperationListener{
        void onCancel();
        void onContinue();
    }
}
