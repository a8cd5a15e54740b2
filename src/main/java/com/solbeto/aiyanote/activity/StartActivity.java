/*
 * Entry screen that chooses between the consent dialog, the guide pages and MainActivity. The
 * Show_Dialog and is_show_guidance_page preferences make each of the first two appear until it is
 * passed: consent until it is accepted, and the guide until goMain runs. Every route forward ends
 * in goMain, which copies this activity's extras to MainActivity and finishes. gotoNewTaskActivity
 * is how the jump extras get here in the first place.
 */
package com.solbeto.aiyanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.ViewPagerAdapter;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.SplashChildModel;
import com.solbeto.aiyanote.bean.SplashModel;
import com.solbeto.aiyanote.databinding.SplashPageBinding;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.view.CustomDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher. On the first start it asks for consent to the user agreement and the privacy policy;
 * accepting stores Show_Dialog "off" and starts the HTTP set-up that BaseApplication holds back
 * until then. The guide pages follow once, then MainActivity opens with the jump extras a push
 * notification handed on.
 */
public class StartActivity extends BaseActivity {
    private SplashPageBinding binding;

    /**
     * NEW_TASK lets a non-activity context start this screen. goMain copies the four jump extras
     * to MainActivity unchanged.
     */
    public static void gotoNewTaskActivity(Context context, String chunk_id, String note_id, String team_id, String note_type) {
        Intent intent = new Intent(context, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("jump_chunk_id", chunk_id);
        intent.putExtra("jump_note_id", note_id);
        intent.putExtra("jump_team_id", team_id);
        intent.putExtra("jump_type", note_type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any stored value other than "off", including none, shows consent, so the dialog returns
        // on each launch until it is accepted.
        if ("off".equals(SPUtil.getString(KeyUtil.Show_Dialog))) {
            showGuide();
        } else {
            showConsent();
        }
    }

    private void showConsent() {
        // Each word passed to setLink below must occur in this text verbatim, because its position
        // is found by searching.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用好用便签！请阅读并同意《用户协议》和《隐私政策》，我们将按照其中的约定保护您的个人信息。同意后开始使用。");
        setLink(text, "《用户协议》", this::GoUserAgreement);
        setLink(text, "《隐私政策》", this::GoPrivacy);
        CustomDialog dialog = new CustomDialog(this);
        // The dialog cannot be cancelled, so back or an outside touch cannot skip the choice.
        dialog.setCancelable(false);
        dialog.setTitleTv("用户协议与隐私政策");
        dialog.setSpTv(text);
        dialog.setbutton_exit("同意");
        dialog.setbutton_cancel("不同意");
        // The acceptance is stored before anything else, so a later launch skips the dialog even
        // if the guide is left at once.
        dialog.setOnExitListener(v -> {
            dialog.dismiss();
            SPUtil.putString(KeyUtil.Show_Dialog, "off");
            BaseApplication.getInstance().initHttp();
            showGuide();
        });
        // Declining stores nothing and closes the launcher, so the dialog is shown again next
        // time.
        dialog.setOnCancelListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    private void setLink(SpannableStringBuilder text, String word, View.OnClickListener listener) {
        // Only the first occurrence of word is linked, and the span forwards a tap on it to
        // listener.
        int start = text.toString().indexOf(word);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void showGuide() {
        // The guide is shown once, because goMain sets this flag whichever way the guide ends.
        if (SPUtil.getBoolean(KeyUtil.is_show_guidance_page)) {
            goMain();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.splash_page);
        List<SplashModel> pages = new ArrayList<>();
        // There are three pages. The middle one has no main picture (0) and carries two child
        // modules marked by setHasChild. The last one is built with the extra true argument.
        pages.add(new SplashModel(R.mipmap.guide_title_1, 60, R.mipmap.guide_picture_1, 140, R.mipmap.guide_note_1, 520));
        SplashModel modules = new SplashModel(R.mipmap.guide_title_2, 60, 0, 140, R.mipmap.guide_note_2, 520);
        List<SplashChildModel> children = new ArrayList<>();
        children.add(new SplashChildModel(R.mipmap.guide_module_1, 0, R.mipmap.guide_module_picture_1, 40));
        children.add(new SplashChildModel(R.mipmap.guide_module_2, 0, R.mipmap.guide_module_picture_2, 40));
        modules.setChildModels(children);
        modules.setHasChild(true);
        pages.add(modules);
        pages.add(new SplashModel(R.mipmap.guide_title_3, 60, R.mipmap.guide_picture_3, 140, R.mipmap.guide_note_3, 520, true));
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, pages);
        adapter.setCallBack(this::goMain);
        binding.vPage.setAdapter(adapter);
        binding.vPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // iv3 shows only on the last page. It, tvJump and the adapter's callback all end
                // the guide through goMain.
                binding.iv3.setVisibility(position == pages.size() - 1 ? View.VISIBLE : View.GONE);
                // Selecting a page that has children posts splash_start_scroll on the default
                // EventBus.
                if (pages.get(position).isHasChild()) {
                    EventBus.getDefault().post(new Event(EventKeyUtils.splash_start_scroll));
                }
            }
        });
        binding.tvJump.setOnClickListener(v -> goMain());
        binding.iv3.setOnClickListener(v -> goMain());
    }

    private void goMain() {
        // The flag is set here rather than when the guide is shown, so the guide is marked seen
        // only once the user moves past it.
        SPUtil.putBoolean(KeyUtil.is_show_guidance_page, true);
        Intent intent = new Intent(this, MainActivity.class);
        // Extras are copied whole, so jump extras from gotoNewTaskActivity reach MainActivity; a
        // normal launch has none.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        // finish keeps this launcher out of the back stack behind MainActivity.
        finish();
    }
}
