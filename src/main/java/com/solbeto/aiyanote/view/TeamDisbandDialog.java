/*
 * Shows a centered confirmation before disbanding a team or folder. It reuses the delete dialog's
 * layout with the first note and the delete button hidden, so only disband and cancel remain. The
 * message says where the content will be kept, chosen from the object's type, and
 * setOnTeamOperationListener forwards the button taps.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.databinding.DialogTeamDeleteLayoutBinding;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

public class TeamDisbandDialog extends Dialog {
    private DialogTeamDeleteLayoutBinding binding;

    public TeamDisbandDialog(Context context, Object object) {
        super(context, R.style.my_dialog);
        binding = DialogTeamDeleteLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Hiding these leaves tvNote2 as the only message; tvDelete still gets a click handler
        // below but cannot be tapped while gone.
        binding.tvNote1.setVisibility(View.GONE);
        binding.tvDelete.setVisibility(View.GONE);
        if (object instanceof ContactManagementBean) {
            binding.tvNote2.setText("解散团队后\n" +
                    "团队内容会保留在你的个人空间");
            binding.tvDisband.setText("确定解散");
        } else if (object instanceof FolderBean) {
            FolderBean folderBean = (FolderBean) object;
            // A folder with a parent keeps its content in that parent; a top-level folder keeps it
            // in the team's default folder, looked up by team id.
            if (!StringUtils.isNull(folderBean.getParent_folder_id())) {
                binding.tvNote2.setText("解散该文件夹后，内容会保留在它的上级文件夹中");
            } else {
                ContactManagementBean managementBean = ContactManagementUtils.getInstance().selectTeamId(folderBean.getTeam_id());
                // On a failed lookup the constructor returns before sizing the window or enabling
                // tap-outside cancel.
                if (managementBean == null) {
                    ToastUtil.show("数据错误");
                    return;
                }
                binding.tvNote2.setText("解散该文件夹后，内容会保留在：" + managementBean.getTeam_name() + " > " + managementBean.getDefault_folder_setting_bean().getFolder_name());
            }
            binding.tvDisband.setText("确定解散");
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Same sizing as the delete dialog, the screen width minus 30dp capped at 320dp: a 400dp
        // screen gives 320dp, and a 320dp screen gives 290dp.
        int width = Math.min(ScreenUtils.getScreenWidth(context) - Util.dp2px(30), Util.dp2px(320));
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }


    public interface OnTeamOperationListener {
        void onDelete();

        void onCancel();

        void onDisband();
    }

    /**
     * Expects a non-null listener; only disband, the text cancel and the close icon can fire it,
     * and the text cancel dismisses before calling onCancel while the others notify first.
     */
    public void setOnTeamOperationListener(OnTeamOperationListener onTeamOperationListener) {
        binding.tvDelete.setOnClickListener(view -> {
            onTeamOperationListener.onDelete();
            dismiss();
        });

        binding.tvCancel.setOnClickListener(view -> {
            dismiss();
            onTeamOperationListener.onCancel();
        });
        binding.tvDisband.setOnClickListener(view -> {
            onTeamOperationListener.onDisband();
            dismiss();
        });
        binding.ivCancel.setOnClickListener(view -> {
            onTeamOperationListener.onCancel();
            dismiss();
        });
    }

}
