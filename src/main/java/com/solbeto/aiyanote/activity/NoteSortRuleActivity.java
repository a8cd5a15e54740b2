/*
 * Lets the user order notes by creation time or by update time, stored as "create" or "update"
 * under KeyUtil.Note_Sort_Rule. onCreate marks the matching row with the main_show_list drawable
 * and clears the other. Clicking a row marks that row, clears the other and writes the preference,
 * while ivBack closes the screen.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.ActivityNoteSortRuleLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;

//便签排序
public class NoteSortRuleActivity extends BaseActivity {
    private ActivityNoteSortRuleLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_note_sort_rule_layout);
        // Puts this activity in the binding's rule variable for the layout's expressions.
        binding.setRule(this);
        // The update row is marked when Util.isLocal accepts the stored value or the value equals
        // "update". Every other stored value, including "create", marks the creation row.
        if (Util.isLocal(SPUtil.getString(KeyUtil.Note_Sort_Rule)) || SPUtil.getString(KeyUtil.Note_Sort_Rule).equals("update")) {
            //更新 创建顺序
            binding.tvCreateFrist.setCompoundDrawables(null, null, null, null);
            binding.tvUpdateFrist.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);

        } else {
            //创建 创建顺序
            binding.tvCreateFrist.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
            binding.tvUpdateFrist.setCompoundDrawables(null, null, null, null);
        }

    }

    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, NoteSortRuleActivity.class);
        activity.startActivity(intent);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Both drawables are set on every click, so exactly one row stays marked.
            case R.id.tvCreateFrist:
                //创建顺序
                binding.tvCreateFrist.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                binding.tvUpdateFrist.setCompoundDrawables(null, null, null, null);
                SPUtil.putString(KeyUtil.Note_Sort_Rule, "create");
                break;
            case R.id.tvUpdateFrist:
                //更新顺序
                binding.tvCreateFrist.setCompoundDrawables(null, null, null, null);
                binding.tvUpdateFrist.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                SPUtil.putString(KeyUtil.Note_Sort_Rule, "update");
                break;
        }
    }
}
