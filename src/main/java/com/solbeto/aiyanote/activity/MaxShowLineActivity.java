/*
 * Lets the user choose how many lines to show: unlimited, or one to three. The choice is stored as
 * 0 to 3 under KeyUtil.Max_Show_Line through SPUtil. onCreate gathers the four option views into
 * textViews, puts the main_show_list icon on the right of the one that matches the stored value
 * and clears the others. onClick writes the new value and moves the icon to the tapped view, while
 * ivBack closes the screen.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.databinding.ActivityMaxShowLineLayoutBinding;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class MaxShowLineActivity extends BaseActivity {

    private ActivityMaxShowLineLayoutBinding binding;
    /**
     * Options are matched by view id, not by their position in this list.
     */
    private List<TextView> textViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_max_show_line_layout);
        // Gives the binding this activity, so that layout expressions can call onClick.
        binding.setMaxShowLine(this);
        textViews.add(binding.tvUnlimited);
        textViews.add(binding.tvOne);
        textViews.add(binding.tvTwo);
        textViews.add(binding.tvThree);
        // 0 means unlimited and 1 to 3 match tvOne to tvThree. Any other value matches no case, so
        // the icons stay as the layout set them.
        int showLine = SPUtil.getInt(KeyUtil.Max_Show_Line);
        switch (showLine){
            case 0:
                for (int i=0;i<textViews.size();i++) {
                    if (textViews.get(i).getId() == R.id.tvUnlimited) {
                        // setCompoundDrawables uses the drawable's existing bounds, unlike
                        // setCompoundDrawablesWithIntrinsicBounds. Passing null in all four slots
                        // removes the icon.
                        textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    } else {
                        textViews.get(i).setCompoundDrawables(null, null, null, null);
                    }
                }
                break;
            case 1:
                for (int i=0;i<textViews.size();i++) {
                    if (textViews.get(i).getId() == R.id.tvOne) {
                        textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    } else {
                        textViews.get(i).setCompoundDrawables(null, null, null, null);
                    }
                }
                break;
            case 2:
                for (int i=0;i<textViews.size();i++) {
                    if (textViews.get(i).getId() == R.id.tvTwo) {
                        textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    } else {
                        textViews.get(i).setCompoundDrawables(null, null, null, null);
                    }
                }
                break;
            case 3:
                for (int i=0;i<textViews.size();i++) {
                    if (textViews.get(i).getId() == R.id.tvThree) {
                        textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                    } else {
                        textViews.get(i).setCompoundDrawables(null, null, null, null);
                    }
                }
                break;
        }
    }

    public static void gotoActivity(Activity activity){
        activity.startActivity(new Intent(activity,MaxShowLineActivity.class));
    }

    public void onClick(View view){
        if(view.getId()==R.id.ivBack){
            finish();
        }else{
            for (int i=0;i<textViews.size();i++){
                // The stored value depends only on the tapped id. For example, tapping tvTwo
                // stores 2, and the check below gives tvTwo the icon and clears tvUnlimited, tvOne
                // and tvThree.
                switch (view.getId()){
                    case R.id.tvOne:
                        SPUtil.putInt(KeyUtil.Max_Show_Line,1);
                        break;
                    case R.id.tvTwo:
                        SPUtil.putInt(KeyUtil.Max_Show_Line,2);
                        break;
                    case R.id.tvThree:
                        SPUtil.putInt(KeyUtil.Max_Show_Line,3);
                        break;
                    case R.id.tvUnlimited:
                        SPUtil.putInt(KeyUtil.Max_Show_Line,0);
                        break;
                }

                // If the tapped view is none of the four options, nothing is stored and every icon
                // is cleared.
                if (textViews.get(i).getId() == view.getId()) {
                    textViews.get(i).setCompoundDrawables(null, null, BitmapUtil.getRecoverDrawable(activity, R.mipmap.main_show_list), null);
                } else {
                    textViews.get(i).setCompoundDrawables(null, null, null, null);
                }
            }
        }

    }
}
