/*
 * Overlays content with a blurred panel whose only active control is a submit button that opens
 * RenewActivity. Touches anywhere else on the panel are consumed, so the views underneath cannot
 * be used while it shows. Changing its visibility flips a caller-supplied set of related views the
 * opposite way. setupWith must run before the blur or the button works.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.RenewActivity;
import com.solbeto.aiyanote.databinding.ViewRoleBlurLayoutBinding;

import eightbitlab.com.blurview.BlurTarget;

import java.util.ArrayList;
import java.util.List;

public class TeamRoleBlurView extends LinearLayout {
    private ViewRoleBlurLayoutBinding binding;
    /**
     * Views shown while this panel is hidden and hidden while it is shown.
     */
    private List<View> related_views = new ArrayList<>();

    public TeamRoleBlurView(Context context) {
        super(context);
        init();
    }

    public TeamRoleBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeamRoleBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = ViewRoleBlurLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);

    }

    public void setupWith(Activity root, BlurTarget blurTarget) {
        // The activity window's background is given to the blur as its frame-clear drawable, and
        // the blur radius is kept small at 1.5.
        Drawable windowBackground = root.getWindow().getDecorView().getBackground();
        binding.blurView.setupWith(blurTarget)
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(1.5f);
        binding.blurView.setOverlayColor(ContextCompat.getColor(root, R.color.blur_overlay_color)); // 设置遮罩颜色
        // Clipping to the background outline keeps the blur inside the background's shape.
        binding.blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        binding.blurView.setClipToOutline(true); // 设置是否裁剪外部区域
        binding.ivSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RenewActivity.gotoActivity(root, 0);
            }
        });
    }

    /**
     * Replaces the related views; a null view makes List.of throw NullPointerException.
     */
    public void setRelated_views(View... views) {
        if (!related_views.isEmpty()) {
            related_views.clear();
        }
        related_views.addAll(List.of(views));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // VISIBLE hides each related view with GONE; INVISIBLE or GONE shows them again.
        for (View view : related_views) {
            if (visibility == VISIBLE) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isInView(binding.ivSubmit, ev);
    }

    private boolean isInView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();

        float touchX = ev.getRawX();
        float touchY = ev.getRawY();

        // Both the bounds and the touch point use raw screen coordinates and the test is
        // inclusive, so it holds wherever this view sits on screen.
        return touchX >= viewX && touchX <= viewX + viewWidth && touchY >= viewY && touchY <= viewY + viewHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true outside the button consumes the event, keeping it from the views behind
        // the panel.
        return !isInView(binding.ivSubmit, event);
    }

}
