/*
 * Shows a centered confirmation before deleting a team or folder that still holds content,
 * offering delete, disband as an alternative that keeps the content, or cancel. The constructor
 * picks the warning text from the object's type, and setOnTeamOperationListener wires the four
 * buttons to the caller's listener. Each button closes the dialog and leaves the listener to carry
 * out the action.
 */
package com.solbeto.aiyanote.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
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

public class TeamDeleteDialog extends Dialog {
    private DialogTeamDeleteLayoutBinding binding;

    public TeamDeleteDialog(Context context, Object object) {
        super(context, R.style.my_dialog);
        binding = DialogTeamDeleteLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A team gets the team wording and a FolderBean gets subfolder or top-level folder
        // wording; any other object keeps the layout's default text.
        if (object instanceof ContactManagementBean) {
            binding.tvNote1.setText("该团队中还有内容，删除则内容无法恢复");
            binding.tvNote2.setText("建议解散团队，内容会保留在你的个人空间");
            binding.tvDisband.setText("解散团队");
        } else if (object instanceof FolderBean) {
            FolderBean folderBean = (FolderBean) object;
            if (!StringUtils.isNull(folderBean.getParent_folder_id())) {
                binding.tvNote1.setText("该子文件夹中还有内容，删除则内容无法恢复");
                binding.tvNote2.setText("建议解散，内容会保留在它的上级文件夹中");
            } else {
                // A top-level folder says where its content would go: the owning team and that
                // team's default folder, found by team id.
                ContactManagementBean managementBean = ContactManagementUtils.getInstance().selectTeamId(folderBean.getTeam_id());
                if (managementBean == null) {
                    // If no team matches, the constructor returns early, skipping the width,
                    // gravity and tap-outside settings below.
                    ToastUtil.show("数据错误");
                    return;
                }
                binding.tvNote1.setText("该文件夹中还有内容，删除则内容无法恢复");
                binding.tvNote2.setText("建议解散，内容会保留在：" + managementBean.getTeam_name() + " > " + managementBean.getDefault_folder_setting_bean().getFolder_name());
            }
            binding.tvDisband.setText("解散");
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width is the screen width minus 30dp, capped at 320dp: a 360dp screen gives min(330,
        // 320) = 320dp, and a 300dp screen gives 270dp.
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
     * The listener must be non-null, and no clicks are wired here until this is called. Delete,
     * disband and the close icon notify the listener before dismissing, while the text cancel
     * button dismisses first.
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
