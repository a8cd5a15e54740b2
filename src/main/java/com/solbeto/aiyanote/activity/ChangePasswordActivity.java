/*
 * Runs a two-step password change. A verification fragment and a password-reset fragment share one
 * container and are switched by hiding and showing rather than replacing. The user name comes from
 * the launching intent or, when there are no extras, from stored preferences. It is replaced when
 * the verification fragment reports success through the ChangeListener callback setData, which
 * also moves to the reset tab. Tab highlighting and fragment visibility are updated separately, so
 * the click handlers and setData call goVerification or goSetPassWord together with
 * FragmentHideShow.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.ChangePasswordVerificationfragment;
import com.solbeto.aiyanote.fragment.ResetPassWordFragment;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordVerificationfragment.ChangeListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivWriteDynamic;
    private TextView verification;
    private TextView setpassword;
    private View verification_line;
    private View setpassword_line;
    private FrameLayout fragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private Fragment currentFragment;
    /**
     * Fresh instances are created with the activity; assignViews swaps in any instances restored
     * by the fragment manager, so restored ones are not added a second time.
     */
    private ChangePasswordVerificationfragment changePasswordVerificationfragment = new ChangePasswordVerificationfragment();
    private ResetPassWordFragment resetPassWordFragment = new ResetPassWordFragment();
    /**
     * Starts as an empty string; getBundle fills it in before assignViews attaches the fragments.
     */
    private String user_name = "";

    public String getUser_name() {
        return user_name;
    }

    private void assignViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivWriteDynamic = (ImageView) findViewById(R.id.ivWriteDynamic);
        verification = (TextView) findViewById(R.id.verification);
        setpassword = (TextView) findViewById(R.id.setpassword);
        fragment = (FrameLayout) findViewById(R.id.fragment);
        verification_line = findViewById(R.id.verification_line);
        setpassword_line = findViewById(R.id.setpassword_line);
        // Both fragments are added at once, or reused if restored, with only the verification one visible.
        // currentFragment must always name the visible fragment, because FragmentHideShow hides
        // it.
        manager = getSupportFragmentManager();
        for (Fragment f : manager.getFragments()) {
            if (f instanceof ChangePasswordVerificationfragment) {
                changePasswordVerificationfragment = (ChangePasswordVerificationfragment) f;
            } else if (f instanceof ResetPassWordFragment) {
                resetPassWordFragment = (ResetPassWordFragment) f;
            }
        }
        transaction = manager.beginTransaction();
        if (!changePasswordVerificationfragment.isAdded()) {
            transaction.add(R.id.fragment, changePasswordVerificationfragment);
        }
        if (!resetPassWordFragment.isAdded()) {
            transaction.add(R.id.fragment, resetPassWordFragment);
        }
        // Even after recreation the verification fragment is shown again and the reset one hidden,
        // whichever was visible before.
        transaction.show(changePasswordVerificationfragment);
        transaction.hide(resetPassWordFragment);
        transaction.commit();
        currentFragment = changePasswordVerificationfragment;
        verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVerification();
                FragmentHideShow(changePasswordVerificationfragment);
            }
        });
        setpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSetPassWord();
                FragmentHideShow(resetPassWordFragment);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the title layout set by BaseActivity.onCreate. getBundle runs before
        // assignViews, so user_name is set before the fragments are attached.
        setContentView(R.layout.change_password_activity);
        getBundle();
        assignViews();
    }

    private void getBundle() {
        // An intent from gotoActivity(activity) carries no extras, so the stored user name is
        // used. With gotoActivity(activity, null) the extra exists but is null, and getString
        // falls back to "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user_name = bundle.getString("user_name", "");
        } else {
            user_name = SPUtil.getString(KeyUtil.username);
        }
    }


    public void goVerification() {
        // Hides the keyboard, then marks the verification tab active with black text and a black
        // line; the other tab gets grey text on a white line.
        Util.hintKbTwo(activity);
        verification.setTextColor(getResources().getColor(R.color.black));
        verification_line.setBackgroundResource(R.color.black);
        setpassword.setTextColor(getResources().getColor(R.color.text_gay_color));
        setpassword_line.setBackgroundResource(R.color.white);
    }

    public void goSetPassWord() {
        Util.hintKbTwo(activity);
        verification.setTextColor(getResources().getColor(R.color.text_gay_color));
        verification_line.setBackgroundResource(R.color.white);
        setpassword.setTextColor(getResources().getColor(R.color.black));
        setpassword_line.setBackgroundResource(R.color.black);
    }

    private void FragmentHideShow(Fragment fragment) {
        manager = getSupportFragmentManager();
        // Once the manager is destroyed, no transaction can be started, so the switch is dropped.
        if (manager.isDestroyed()) {
            return;
        }
        transaction = manager.beginTransaction();
        // A target that has not been added yet is added to the container; otherwise it is shown.
        // In both cases the current fragment is hidden first and currentFragment moves to the
        // target.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment);
            transaction.add(R.id.fragment, fragment);
        } else {
            transaction.hide(currentFragment);
            transaction.show(fragment);
        }
        currentFragment = fragment;
        // commitAllowingStateLoss lets the switch run after state has been saved instead of
        // throwing IllegalStateException; the change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public static void gotoActivity(Activity activity, String name) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra("user_name", name);
        activity.startActivity(intent);
    }

    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }

    @Override
    public void setData(String user_name, String question_id, String question_answer) {
        this.user_name = user_name;
        goSetPassWord();
        FragmentHideShow(resetPassWordFragment);
    }

}
