/*
 * Runs a two-step user name change. A verification fragment and a new-name fragment are held in
 * one container under the tags "verification" and "newName" and switched by hide and show. The
 * tags let a recreated activity pick up the restored fragments and resume on whichever one was
 * visible. Tab clicks and the verification fragment's setData callback move between the steps;
 * each updates the tab colours, hides the keyboard and swaps the fragments. A clickable tail on
 * the note text opens the contact screen.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.fragment.ChangeUserNameFragment;
import com.solbeto.aiyanote.fragment.ChangeUserNameVerificationFragment;
import com.solbeto.aiyanote.untils.Util;

public class ChangeUserNameActivity extends BaseActivity implements  ChangeUserNameVerificationFragment.ChangeListener {
 private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivWriteDynamic;
    private TextView verification;
    private View verificationLine;
    private TextView setNewName;
    private View setNewNameLine;
    private FrameLayout fragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private Fragment currentFragment;
    /**
     * These fresh instances are replaced by the tagged fragments when both are found after
     * recreation.
     */
    private ChangeUserNameVerificationFragment changeUserNameVerificationFragment =new ChangeUserNameVerificationFragment();
    private ChangeUserNameFragment changeUserNameFragment=new ChangeUserNameFragment();
    private LinearLayout content;
    private TextView tvNote;

    private void assignViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivWriteDynamic = (ImageView) findViewById(R.id.ivWriteDynamic);
        verification = (TextView) findViewById(R.id.verification);
        verificationLine = findViewById(R.id.verification_line);
        setNewName = (TextView) findViewById(R.id.setNewName);
        setNewNameLine = findViewById(R.id.setNewName_line);
        fragment = (FrameLayout) findViewById(R.id.fragment);
        content = (LinearLayout) findViewById(R.id.content);
        tvNote = (TextView) findViewById(R.id.tvNote);
        // Both fragments are added in one transaction, with only the verification one visible;
        // after recreation the restored fragments are reused instead.
        // currentFragment has to track the visible fragment, because FragmentHideShow hides it
        // before showing the target.
        manager=getSupportFragmentManager();
        // Both tags must resolve to the expected types before the restored fragments are reused;
        // otherwise fresh ones are added with the tags.
        Fragment restoredVerification = manager.findFragmentByTag("verification");
        Fragment restoredName = manager.findFragmentByTag("newName");
        if (restoredVerification instanceof ChangeUserNameVerificationFragment
                && restoredName instanceof ChangeUserNameFragment) {
            changeUserNameVerificationFragment = (ChangeUserNameVerificationFragment) restoredVerification;
            changeUserNameFragment = (ChangeUserNameFragment) restoredName;
            // A visible new-name fragment means the user was on step two, so currentFragment and
            // the tab highlight are set to match.
            if (changeUserNameFragment.isHidden()) {
                currentFragment=changeUserNameVerificationFragment;
            } else {
                currentFragment=changeUserNameFragment;
                // goSetPassWord highlights the new-name tab and greys out the verification tab.
                goSetPassWord();
            }
        } else {
            transaction= manager.beginTransaction();
            transaction.add(R.id.fragment,changeUserNameVerificationFragment,"verification");
            transaction.add(R.id.fragment,changeUserNameFragment,"newName");
            transaction.show(changeUserNameVerificationFragment);
            transaction.hide(changeUserNameFragment);
            transaction.commit();
            currentFragment=changeUserNameVerificationFragment;
        }
        verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVerification();
                Util.hintKbTwo(activity);
                FragmentHideShow(changeUserNameVerificationFragment);
            }
        });
        setNewName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSetPassWord();
                Util.hintKbTwo(activity);
                FragmentHideShow(changeUserNameFragment);
            }
        });
        // This local string shadows the content LinearLayout field. It must be at least 10
        // characters long because the span starts at length minus 10; for example, a 30-character
        // note gets the link over indices 20 to 30.
        final String content = tvNote.getText().toString();
        SpannableStringBuilder spannedString = new SpannableStringBuilder();
        spannedString.append(content);
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ContactUsActivity.gotoActivity(activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Colours the link with mainColor and removes the default underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mainColor));
                ds.setUnderlineText(false);
            }
        };
        // the last 10 characters of the note link to the contact page
        spannedString.setSpan(click, content.length() - 10, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvNote.setText(spannedString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        tvNote.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_usernmae_activity);
        // The layout replaces BaseActivity's title layout before assignViews looks up the views.
        assignViews();
    }
    public void goVerification() {
        verification.setTextColor(getResources().getColor(R.color.black));
        verificationLine.setBackgroundResource(R.color.black);
        setNewName.setTextColor(getResources().getColor(R.color.text_gay_color));
        setNewNameLine.setBackgroundResource(R.color.white);
    }
    public void goSetPassWord() {
        verification.setTextColor(getResources().getColor(R.color.text_gay_color));
        verificationLine.setBackgroundResource(R.color.white);
        setNewName.setTextColor(getResources().getColor(R.color.black));
        setNewNameLine.setBackgroundResource(R.color.black);
    }

    private void FragmentHideShow(Fragment fragment){
        manager
                = getSupportFragmentManager();
        // Once the manager is destroyed, no transaction can be started, so the switch is dropped.
        if (manager.isDestroyed()) {
            return;
        }
        transaction = manager.beginTransaction();
        // The current fragment is hidden first, and the target is added if it is new or shown if
        // it is already attached. currentFragment then moves to the target, and
        // commitAllowingStateLoss avoids an exception if state has already been saved.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment);
            transaction.add(R.id.fragment, fragment);
        }else {
            transaction.hide(currentFragment);
            transaction.show(fragment);
        }
        currentFragment = fragment;
        transaction.commitAllowingStateLoss();
    }

    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ChangeUserNameActivity.class));
    }


    @Override
    public void setData(String user_name,String mobile) {
        goSetPassWord();
        Util.hintKbTwo(activity);
        FragmentHideShow(changeUserNameFragment);
    }
}
