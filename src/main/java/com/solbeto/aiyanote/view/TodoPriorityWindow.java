/*
 * Shows a popup that lets the user pick a to-do priority from four rows tagged "ui", "nui", "nuni"
 * and "uni". The labels come from the current user's priority settings. The row whose tag equals
 * the current priority gets a check icon. Tapping any row reports its tag through
 * PriorityCallBack.onPriority and closes the popup. Every dismissal then calls onDismiss.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.PrioritySettingBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.databinding.DialogTodoPriorityLayoutBinding;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.Util;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TodoPriorityWindow extends BasePopupWindow {
    private Activity activity;
    private String priority;
    private DialogTodoPriorityLayoutBinding binding;
    private String team_id;
    private List<TextView> textViews = new ArrayList<>();


    public TodoPriorityWindow(Activity activity, String priority) {
        super(activity);
        this.activity = activity;
        this.priority = priority;
        initDialogView();
    }

    /**
     * Same setup, but the popup is created from a Dialog host instead of the activity.
     */
    public TodoPriorityWindow(Dialog dialog,Activity activity, String priority) {
        super(dialog);
        this.activity = activity;
        this.priority = priority;
        initDialogView();
    }


    private void initDialogView() {
        binding = DialogTodoPriorityLayoutBinding.inflate(LayoutInflater.from(activity));
        ShadowDrawable.setShadowDrawable(binding.getRoot(), activity.getResources().getColor(R.color.account_item_layout_bg), Util.dp2px(activity, 8), Color.parseColor("#66000000"),
                Util.dp2px(activity, 8), 0, 0);
        // The tags are the priority codes that onPriority receives, and that updatePriorityView
        // compares with the current priority.
        binding.tvUi.setTag("ui");
        textViews.add(binding.tvUi);
        binding.tvNui.setTag("nui");
        textViews.add(binding.tvNui);
        binding.tvNuni.setTag("nuni");
        textViews.add(binding.tvNuni);
        binding.tvUni.setTag("uni");
        textViews.add(binding.tvUni);

        // Labels and icons are set before the root becomes the popup content.
        updatePriorityText();
        updatePriorityView();
        setContentView(binding.getRoot());
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Called on every dismissal, including the one after a row is tapped, so
                // onPriority comes first and onDismiss follows.
                callBack.onDismiss();
            }
        });



    }
    private void updatePriorityText() {
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        PrioritySettingBean prioritySettingBean = userMessageBean.getPriority_setting_bean();
        binding.tvUni.setText(prioritySettingBean.getUni_name());
        binding.tvNui.setText(prioritySettingBean.getNui_name());
        binding.tvNuni.setText(prioritySettingBean.getNuni_name());
        binding.tvUi.setText(prioritySettingBean.getUi_name());

    }

    private void updatePriorityView() {

        for (TextView textView : textViews) {
            if (textView.getTag() instanceof String) {
                // Example: if priority is "nui", only tvNui gets the main_show_list icon, and the
                // other rows lose any right-side icon.
                boolean isCurrent = priority.equals((String) textView.getTag());
                Drawable[] drawables = textView.getCompoundDrawables();
                // Only the right-hand drawable is replaced. The left, top and bottom drawables
                // from the layout are kept.
                textView.setCompoundDrawables(drawables[0], drawables[1], isCurrent ? BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list) : null, drawables[3]);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onPriority((String) textView.getTag());
                    }
                    dismiss();
                }
            });
        }
    }



    /**
     * Set through setOnRoleListener. The row click handler checks it for null, while the dismiss
     * listener calls it directly.
     */
    public PriorityCallBack callBack;

    public void setOnRoleListener(PriorityCallBack callBack) {
        this.callBack = callBack;
    }

    public interface PriorityCallBack {
        void onDismiss();
        void onPriority(String priority);
    }
}
