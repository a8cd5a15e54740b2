/*
 * Lets the user choose whether note details are ordered newest-created or oldest-created first,
 * stored as "last" or "frist" under KeyUtil.Note_Details_Sort_Rule. The chosen row shows the
 * main_show_list drawable at its right end, and the other row shows none. onCreate marks a row
 * from the stored value, and onClick updates both the marks and the preference.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.ActivityNoteDetailsSortRuleLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.SPUtil;

//便签详情排序
public class NoteDetailsSortRuleActivity extends BaseActivity {
    private ActivityNoteDetailsSortRuleLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout through data binding and puts this activity in the binding's
        // variable for the layout's expressions.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_note_details_sort_rule_layout);
        binding.setNoteDetailsSortRule(this);
        // A missing value defaults to "last"; any stored value other than "last" marks the
        // oldest-first row.
        if (SPUtil.getString(KeyUtil.Note_Details_Sort_Rule, "last").equals("last")) {
            //最新 创建顺序
            binding.tvCreateLast.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
            binding.tvCreateFrist.setCompoundDrawables(null, null, null, null);
        } else {
            //最旧 创建顺序
            binding.tvCreateLast.setCompoundDrawables(null, null, null, null);
            binding.tvCreateFrist.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
        }

    }

    public static void gotoActivity(Activity activity) {
        Intent intent = new Intent(activity, NoteDetailsSortRuleActivity.class);
        activity.startActivity(intent);
    }


    public void onClick(View view){
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            // Marks and preference are updated together, so reopening the screen shows the same
            // choice.
            case R.id.tvCreateFrist:
                //最旧创建顺序
                binding.tvCreateLast.setCompoundDrawables(null, null,null, null);
                binding.tvCreateFrist.setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                SPUtil.putString(KeyUtil.Note_Details_Sort_Rule,"frist");
                break;
            case R.id.tvCreateLast:
                //最新创建顺序
                binding.tvCreateLast.setCompoundDrawables(null, null,BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                binding.tvCreateFrist.setCompoundDrawables(null, null,null, null);
                SPUtil.putString(KeyUtil.Note_Details_Sort_Rule,"last");
                break;
        }
    }
}
