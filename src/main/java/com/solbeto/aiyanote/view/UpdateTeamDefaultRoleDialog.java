/*
 * Shows a centred popup for changing a team's default join role, reusing the create-team layout
 * with the name input and first two notes hidden. Both constructors copy the role from the bean
 * before building the view, because updateRoleView renders it straight away. The role row opens a
 * TeamRoleWindow whose callback writes back to default_role and redraws the label. A background
 * team fetch refreshes the bean and role after the view exists. Submitting sends default_role to
 * TeamContactManagementHelper, and on success a "team_date_change" event is posted and the popup
 * closes.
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
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.databinding.DialogCreateTeamLayoutBinding;
import com.solbeto.aiyanote.helper.team.TeamNoteOperationHelper;
import com.solbeto.aiyanote.http.team.TeamContactManagementHelper;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 设置团队默认权限视图
 */
public class UpdateTeamDefaultRoleDialog extends BasePopupWindow {

    /**
     * Cast to Activity for hiding the keyboard and building the role window, so callers must pass
     * an Activity.
     */
    private Context mContext;
    /**
     * Replaced by the copy from getHttpData; the submit listener reads this field at click time,
     * so it submits the latest bean.
     */
    private ContactManagementBean contactManagementBean;
    /**
     * Set only by the first constructor; when non-null, the role window is built on top of it.
     */
    private Dialog dialog;
    /**
     * Both constructors overwrite this from the bean; any value other than "team_manager" is shown
     * as the ordinary-member role.
     */
    private String default_role = "team_manager";
    private DialogCreateTeamLayoutBinding binding;

    /**
     * Variant for opening over an existing Dialog, which is passed to the popup base and kept for
     * the role window.
     */
    public UpdateTeamDefaultRoleDialog(Dialog context, Context mContext, ContactManagementBean contactManagementBean) {
        super(context);
        this.mContext = mContext;
        this.contactManagementBean = contactManagementBean;
        this.default_role = contactManagementBean.getDefault_team_role();
        this.dialog = context;
        initDialogView();
    }

    public UpdateTeamDefaultRoleDialog(Context context, ContactManagementBean contactManagementBean) {
        super(context);
        this.mContext = context;
        this.contactManagementBean = contactManagementBean;
        this.default_role = contactManagementBean.getDefault_team_role();
        initDialogView();
    }

    /**
     * Returns without action on a null view; otherwise asks the input method to hide the keyboard
     * for that view's window token.
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (view == null) {
            return;
        }
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * getHttpData runs last so that its callback can update tvRole after the binding exists.
     */
    private void initDialogView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_create_team_layout, null, false);
        binding.tvNote3.setVisibility(View.VISIBLE);
        binding.tvRole.setVisibility(View.VISIBLE);
        binding.tvNote1.setVisibility(View.GONE);
        binding.tvNote2.setVisibility(View.GONE);
        binding.etContent.setVisibility(View.GONE);
        binding.tvTitle.setText("修改入团默认权限");
        binding.tvSubmit.setText("确定");
        updateRoleView();
        setContentView(binding.getRoot());
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // default_role is read when tapped, so the last picked or refreshed role is what
                // gets sent.
                updateDefaultRole(contactManagementBean, default_role);
            }
        });
        binding.tvRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected background and the arrow set below are both reverted in onDismiss.
                binding.tvRole.setBackgroundResource(R.drawable.create_team_select_bg);
                binding.etContent.clearFocus();
                hideKeyboard((Activity) mContext, binding.etContent);
                TeamRoleWindow teamRoleWindow;
                if (dialog == null) {
                    teamRoleWindow = new TeamRoleWindow((Activity) mContext, default_role);
                } else {
                    teamRoleWindow = new TeamRoleWindow(dialog, (Activity) mContext, default_role);
                }
                teamRoleWindow.setOnRoleListener(new TeamRoleWindow.RoleCallBack() {
                    @Override
                    public void onSelectRole(String role) {
                        // Only the local field changes here; nothing is sent until submit is
                        // tapped.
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
                // Matches the dropdown's width to the clicked role row.
                teamRoleWindow.setWidth(v.getMeasuredWidth());
                teamRoleWindow.setPriority(Priority.NORMAL);
                teamRoleWindow.linkTo(binding.tvRole);
                teamRoleWindow.showPopupWindow(binding.tvRole);
                binding.tvRole.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(mContext, R.mipmap.team_role_sq), null);
            }
        });
        getHttpData();
    }

    private void getHttpData() {
        // A null team is ignored; otherwise it is cached through ContactManagementUtils, replaces
        // the bean, resets the role and redraws. An event is then posted so other listeners can
        // reload.
        TeamNoteOperationHelper.getInstance().get_team(contactManagementBean.getTeam_id(), new TeamNoteOperationHelper.TeamCallBack() {
            @Override
            public void onFinish(ContactManagementBean contactManagementBean) {
                if (contactManagementBean != null) {
                    ContactManagementUtils.getInstance().insert(contactManagementBean);
                    // Qualified assignment, because the callback parameter shadows the field.
                    UpdateTeamDefaultRoleDialog.this.contactManagementBean = contactManagementBean;
                    default_role = UpdateTeamDefaultRoleDialog.this.contactManagementBean.getDefault_team_role();
                    updateRoleView();
                    Event event = new Event();
                    event.setWhat("team_date_change");
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 更新默认权限
     */
    private void updateDefaultRole(ContactManagementBean bean, String default_role) {
        // The returned bean is ignored. Success posts the change event and closes the popup.
        // Failure only shows the message, so the popup stays open for another try.
        TeamContactManagementHelper.getInstance().TeamModifyDefaultTeamRole(bean, default_role, new TeamContactManagementHelper.TeamCallBack() {
            @Override
            public void onSuccess(ContactManagementBean contactManagementBean) {
                Event event = new Event();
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
        // Literal-first equals, so a null role falls to the else branch; for example
        // "team_manager" gives 管理员, while anything else gives 普通团员, each followed by a grey hint.
        if ("team_manager".equals(default_role)) {
            ssb.append("管理员").append(SpanUtils.toColorSpanAll("（拥有可编辑及绝大部分权限）", Color.parseColor("#919CB7")));
        } else {
            ssb.append("普通团员").append(SpanUtils.toColorSpanAll("（仅有查看及一些基础权限）", Color.parseColor("#919CB7")));
        }
        binding.tvRole.setText(ssb);
    }

    public void show() {
        // Width is capped at 300dp and the popup is centred with LOW priority, whereas the role
        // window uses NORMAL.
        setMaxWidth(Util.dp2px(mContext, 300));
        setPopupGravity(Gravity.CENTER);
        setPriority(Priority.LOW);
        showPopupWindow();
    }

    /**
     * 设置输入框获取焦点并且弹出键盘
     */
    public void setFocus() {
        binding.etContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etContent, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void dismiss() {
        // Runs on every close, including the one after a successful submit.
        hideKeyboard((Activity) mContext, binding.etContent);
        super.dismiss();
    }

}
