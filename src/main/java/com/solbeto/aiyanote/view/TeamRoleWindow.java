/*
 * Shows a popup menu with two team roles, manager and member, and reports which one the user
 * picks. The current role string is kept in a field. updateRoleView renders it when the content is
 * built and again on each tap, so the highlighted row always follows the field. A tap records the
 * new role, redraws, passes the role to the callback and closes the popup. Closing the popup by
 * any route also calls the callback's onDismiss. The callback must be registered through
 * setOnRoleListener before the popup can be tapped or dismissed.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.DialogTeamRoleMenuLayoutBinding;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.SpanUtils;

import razerdp.basepopup.BasePopupWindow;

public class TeamRoleWindow extends BasePopupWindow {

    private Activity activity;
    private DialogTeamRoleMenuLayoutBinding binding;
    /**
     * After a tap this holds "team_manager" or "team_member". The constructor value is used as
     * given, and any other value, null included, is shown as the member row.
     */
    private String team_role;
    /**
     * Set by setOnRoleListener and dereferenced directly by both click handlers and by the dismiss
     * listener.
     */
    public RoleCallBack callBack;

    public static interface RoleCallBack {
        public void onSelectRole(String role);

        public void onDismiss();
    }

    /**
     * Variant hosted on a Dialog. The Activity is still required because inflation, colors and
     * icons are all taken from it.
     */
    public TeamRoleWindow(Dialog context, Activity activity,String team_role) {
        super(context);
        this.activity = activity;
        this.team_role = team_role;
        initDialogView();
    }

    public TeamRoleWindow(Activity activity,String team_role) {
        super(activity);
        this.activity = activity;
        this.team_role = team_role;
        initDialogView();
    }

    /**
     * The binding must be inflated before updateRoleView runs, since that method writes straight
     * into the binding's rows.
     */
    private void initDialogView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_team_role_menu_layout, null, false);
        updateRoleView(team_role);
        binding.tvTeamManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                team_role = "team_manager";
                updateRoleView(team_role);
                callBack.onSelectRole(team_role);
                // dismiss() triggers the dismiss listener below, so the callback receives
                // onSelectRole before onDismiss.
                dismiss();
            }
        });
        binding.tvTeamMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                team_role = "team_member";
                updateRoleView(team_role);
                callBack.onSelectRole(team_role);
                dismiss();
            }
        });

        setContentView(binding.getRoot());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                callBack.onDismiss();
            }
        });

    }

    /**
     * Both labels are rebuilt from scratch on every call: a role title followed by a note coloured
     * with td_role_dialog_note_text_color. The selected icon and the highlight background are then
     * swapped between the two rows.
     */
    private void updateRoleView(String team_role) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("管理员")
                .append(SpanUtils.toColorSpanAll("（拥有可编辑及绝大部分权限）", activity.getResources().getColor(R.color.td_role_dialog_note_text_color)));
        binding.tvTeamManager.setText(spannableStringBuilder);
        spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("普通团员")
                .append(SpanUtils.toColorSpanAll("（仅有查看及一些基础权限）", activity.getResources().getColor(R.color.td_role_dialog_note_text_color)));
        binding.tvTeamMember.setText(spannableStringBuilder);
        // Only an exact "team_manager" selects the manager row. For example, "TEAM_MANAGER" or
        // null highlights the member row instead.
        if ("team_manager".equals(team_role)) {
            binding.tvTeamManager.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, R.mipmap.team_role_xz), null, null, null);
            binding.tvTeamMember.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, R.mipmap.team_role_wxz), null, null, null);
            binding.tvTeamManager.setBackgroundResource(R.color.td_role_select_color);
            binding.tvTeamMember.setBackgroundResource(R.color.transparent);
        } else {
            binding.tvTeamManager.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, R.mipmap.team_role_wxz), null, null, null);
            binding.tvTeamMember.setCompoundDrawables(BitmapUtil.getRecoverDrawable(activity, R.mipmap.team_role_xz), null, null, null);
            binding.tvTeamManager.setBackgroundResource(R.color.transparent);
            binding.tvTeamMember.setBackgroundResource(R.color.td_role_select_color);
        }
    }

    public void setOnRoleListener(RoleCallBack callBack) {
        this.callBack = callBack;
    }

}
