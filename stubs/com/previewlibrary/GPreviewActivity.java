// Replacement for ZoomPreviewPicture (com.previewlibrary.GPreviewActivity): full-screen pager over the
// images passed in the intent (EXTRA_IMAGE_PATHS: ArrayList of IThumbViewInfo, EXTRA_POSITION: first
// page, EXTRA_TYPE: indicator "Number" for "2/5" or "Dot" for dots), with a page indicator.
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;

/**
 * Unlike the library's preview screen, this stub has no zoom-in transition from the thumbnail and
 * no drag-to-close. getBounds and getVideoUrl are never read, so there is no video playback
 * either. From the intent it takes only the image list, the start page and the indicator type.
 */
public class GPreviewActivity extends FragmentActivity {
    public static final String EXTRA_IMAGE_PATHS = "imagePaths";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_TYPE = "type";

    private ArrayList<IThumbViewInfo> imgUrls;
    private TextView numberIndicator;
    private LinearLayout dotIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrls = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_PATHS);
        if (imgUrls == null) imgUrls = new ArrayList<>();
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        boolean dots = "Dot".equals(String.valueOf(getIntent().getSerializableExtra(EXTRA_TYPE)));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * density);
        if (dots) {
            dotIndicator = new LinearLayout(this);
            for (int i = 0; i < imgUrls.size(); i++) {
                View dot = new View(this);
                GradientDrawable d = new GradientDrawable();
                d.setShape(GradientDrawable.OVAL);
                d.setColor(Color.WHITE);
                dot.setBackground(d);
                LinearLayout.LayoutParams dl = new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
                dl.leftMargin = dl.rightMargin = (int) (4 * density);
                dotIndicator.addView(dot, dl);
            }
            root.addView(dotIndicator, lp);
        } else {
            numberIndicator = new TextView(this);
            numberIndicator.setTextColor(Color.WHITE);
            root.addView(numberIndicator, lp);
        }
        setContentView(root);

        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return BasePhotoFragment.newInstance(imgUrls.get(i));
            }

            @Override
            public int getCount() {
                return imgUrls.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showIndicator(i);
            }
        });
        pager.setCurrentItem(position, false);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        if (numberIndicator != null) {
            numberIndicator.setText((position + 1) + "/" + imgUrls.size());
            numberIndicator.setVisibility(imgUrls.size() > 1 ? View.VISIBLE : View.GONE);
        }
        if (dotIndicator != null) {
            for (int i = 0; i < dotIndicator.getChildCount(); i++) dotIndicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
            dotIndicator.setVisibility(imgUrls.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ZoomMediaLoader.getInstance().getLoader() != null) ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
    }
}
