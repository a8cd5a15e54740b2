/*
 * Popup form for a new team, with a name field, a role row that opens TeamRoleWindow, and a submit
 * button. default_role is the shared state. The role window's callback writes it, updateRoleView
 * renders it as a label plus a grey hint, and submit sends it with the trimmed name to
 * TeamContactManagementHelper.TeamCreate. show opens the popup centred and raises the keyboard on
 * the name field; dismiss always hides the keyboard first. When the popup is built from a Dialog,
 * the role window is built with that Dialog as well.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.databinding.DialogCreateTeamLayoutBinding;
import com.solbeto.aiyanote.http.team.TeamContactManagementHelper;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Creates a team: its name and the role a member gets on joining (ordinary member unless
 * manager is picked). On success the new team is stored, "team_date_change" is posted so team lists
 * reload, and the popup closes.
 */
public class CreateTeamDialog extends BasePopupWindow {

    /**
     * Cast to Activity for TeamRoleWindow and also used for system services, so the role row needs
     * an Activity context.
     */
    private final Context mContext;
    /**
     * Null when the popup is built from a Context alone; that choice decides which TeamRoleWindow
     * constructor is used.
     */
    private Dialog dialog;
    private DialogCreateTeamLayoutBinding binding;
    /**
     * Role key sent to the server; updateRoleView renders only "team_manager" as manager and every
     * other value as ordinary member.
     */
    private String default_role = "team_member";

    /**
     * Shown above the side dialog it was opened from.
     */
    public CreateTeamDialog(Dialog dialog, Context mContext) {
        super(dialog);
        this.mContext = mContext;
        this.dialog = dialog;
        initDialogView();
    }

    public CreateTeamDialog(Context context) {
        super(context);
        this.mContext = context;
        initDialogView();
    }

    private void initDialogView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_create_team_layout, null, false);
        binding.tvTitle.setText("创建团队");
        binding.tvSubmit.setText("创建");
        // Fills the role row from the default before the popup is ever shown.
        updateRoleView();
        setContentView(binding.getRoot());
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed both for the emptiness check and for the request.
                String name = binding.etContent.getText().toString().trim();
                if (StringUtils.isNull(name)) {
                    ToastUtil.show("请输入团队名称");
                    return;
                }
                createTeam(name, default_role);
            }
        });
        binding.tvRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvRole.setBackgroundResource(R.drawable.create_team_select_bg);
                binding.etContent.clearFocus();
                hideKeyboard();
                TeamRoleWindow teamRoleWindow;
                if (dialog == null) {
                    teamRoleWindow = new TeamRoleWindow((Activity) mContext, default_role);
                } else {
                    teamRoleWindow = new TeamRoleWindow(dialog, (Activity) mContext, default_role);
                }
                // While the list is open the row has the selected background and the team_role_sq
                // icon; onDismiss restores create_team_bg and team_role_zk.
                teamRoleWindow.setOnRoleListener(new TeamRoleWindow.RoleCallBack() {
                    @Override
                    public void onSelectRole(String role) {
                        default_role = role;
                        updateRoleView();
                    }

                    @Override
                    public void onDismiss() {
                        binding.tvRole.setBackgroundResource(R.drawable.create_team_bg);
                        binding.tvRole.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(mContext, R.mipmap.team_role_zk), null);
                    }
                });
                teamRoleWindow.setFitSize(true);
                // Gives the list the role row's measured width, so it lines up under the row.
                teamRoleWindow.setWidth(v.getMeasuredWidth());
                teamRoleWindow.linkTo(binding.tvRole);
                teamRoleWindow.showPopupWindow(binding.tvRole);
                binding.tvRole.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(mContext, R.mipmap.team_role_sq), null);
            }
        });
    }

    private void createTeam(String name, String role) {
        // Only success closes the popup; on failure the server message is toasted and the form
        // stays open for another try.
        TeamContactManagementHelper.getInstance().TeamCreate(name, role, new TeamContactManagementHelper.TeamCallBack() {
            @Override
            public void onSuccess(ContactManagementBean teamBean) {
                ToastUtil.show("创建成功");
                Event event = new Event();
                // The event carries only the what key; the returned teamBean is not passed on.
                event.setWhat("team_date_change");
                EventBus.getDefault().post(event);
                dismiss();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    private void updateRoleView() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The comparison starts from the literal, so a null default_role cannot throw and shows as
        // ordinary member.
        if ("team_manager".equals(default_role)) {
            ssb.append("管理员").append(SpanUtils.toColorSpanAll("（拥有可编辑及绝大部分权限）", Color.parseColor("#919CB7")));
        } else {
            ssb.append("普通团员").append(SpanUtils.toColorSpanAll("（仅有查看及一些基础权限）", Color.parseColor("#919CB7")));
        }
        binding.tvRole.setText(ssb);
    }

    public void show() {
        // Caps the popup at 300 dp, converted to pixels for this screen.
        setMaxWidth(Util.dp2px(mContext, 300));
        setPopupGravity(Gravity.CENTER);
        showPopupWindow();
        binding.etContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etContent, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etContent.getWindowToken(), 0);
    }

    @Override
    public void dismiss() {
        // Runs before super.dismiss, while the name field is still in a window and its token can
        // be used.
        hideKeyboard();
        super.dismiss();
    }
}
