/*
 * A LinearLayout that inflates its data-binding layout into itself in every constructor, so the
 * binding exists before setData is called. setData shows the two images from a SplashChildModel
 * and sets each one's top margin from the model's value, converted with Util.dp2px.
 */
package com.solbeto.aiyanote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbeto.aiyanote.bean.SplashChildModel;
import com.solbeto.aiyanote.databinding.ViewSplashPageChildChildLayoutBinding;
import com.solbeto.aiyanote.untils.Util;

public class SplashPageChildView extends LinearLayout {


    private ViewSplashPageChildChildLayoutBinding binding;

    public SplashPageChildView(Context context) {
        super(context);
        init();

    }

    public SplashPageChildView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public SplashPageChildView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Passing true attaches the inflated layout as a child of this view.
        binding = ViewSplashPageChildChildLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setData(SplashChildModel model) {

        binding.iv1.setImageResource(model.getRes1());
        // The cast requires both images to sit directly in a ConstraintLayout, and setLayoutParams
        // applies the new margin.
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) binding.iv1.getLayoutParams();
        layoutParams1.topMargin=Util.dp2px(model.getRes1_top());
        binding.iv1.setLayoutParams(layoutParams1);

        binding.iv2.setImageResource(model.getRes2());
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) binding.iv2.getLayoutParams();
        layoutParams2.topMargin=Util.dp2px(model.getRes2_top());
        binding.iv2.setLayoutParams(layoutParams2);

    }
}
