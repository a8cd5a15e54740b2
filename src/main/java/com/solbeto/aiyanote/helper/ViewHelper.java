/*
 * Builds the main screen's bottom tab bar from a comma-separated module list stored in SP. It
 * keeps at most a configured number of tabs and moves the rest behind a "更多" tab, whose dialog
 * lists them. Tapping a tab, or an item in that dialog, goes through SwitchFragment, which posts
 * an EventBus event naming the page to show. addMainBottomView also attaches a QBadgeView with the
 * unread notification count to whichever tab leads to "我的", then colours the selected tab via
 * changeModuleView and hands the badge to the caller. The remaining helpers show the not-signed-in
 * banner with a clickable login link, clear the bar and measure text width.
 */
package com.solbeto.aiyanote.helper;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

public class ViewHelper {
    //首页添加底部模块
    public static void addMainBottomView(Activity activity, View mask, LinearLayout llBottom, String selectModel, addMainModelViewCallBack callBack) {
        List<String> modle = new ArrayList<>();
        List<String> moreModel = new ArrayList<>();
        List<String> allModel = new ArrayList<>();
        // The order in this list is the left-to-right tab order; with nothing saved, the default
        // seven modules are used.
        String strModel = SPUtil.getString(KeyUtil.show_module);
        if (StringUtils.isNull(strModel)) {
            strModel = "普通,待办,日历,四象限,提醒,时间轴,我的";
        }
        allModel.addAll(Arrays.asList(strModel.split(",")));

        int maxNumber = SPUtil.getInt(KeyUtil.max_module_show_count);
        // A saved count below 2, including an unset 0, falls back to 5 tabs.
        if (maxNumber < 2) maxNumber = 5;
        // Overflow happens only when there are more modules than maxNumber. Example: seven modules
        // and maxNumber 5 give the first four as tabs plus "更多" as the fifth, and the last three
        // go into moreModel; with five or fewer modules all are shown.
        if (maxNumber != allModel.size() && allModel.size() >= maxNumber) {
            modle.addAll(allModel.subList(0, maxNumber - 1));
            modle.add("更多");
            moreModel.addAll(allModel.subList(maxNumber - 1, allModel.size()));
        } else {
            modle.addAll(allModel);
        }
        // Clearing first lets this be called again to rebuild the bar instead of appending a
        // second set of tabs.
        if (llBottom.getChildCount() > 0) {
            llBottom.removeAllViews();
        }
        TextView finalAccoutView = null;
        // accountInModle checks the full list, so it is true whenever "我的" is configured at all.
        // Together with accountInMoreModel, it decides whether the badge goes on "我的" itself or on
        // "更多".
        boolean accountInModle = allModel.contains("我的");
        boolean accountInMoreModel = moreModel.contains("我的");
        for (int i = 0; i < modle.size(); i++) {
            TextView modelView = (TextView) activity.getLayoutInflater().inflate(R.layout.textview_main_model_view, null);
            modelView.setText(modle.get(i));
            // Zero width with weight 1 gives every tab an equal share of the bar.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            List<String> finalMoreModel = moreModel;
            modelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that arrive after the view left the window, or while the activity is
                    // finishing or destroyed, are dropped, so no dialog is shown or event posted
                    // for a screen that is going away.
                    if (!v.isAttachedToWindow()) return;
                    if (activity.isFinishing()) return;
                    if (activity.isDestroyed()) return;
                    if (v instanceof TextView) {
                        String model = ((TextView) v).getText().toString();
                        if (model.equals("更多")) {
                            // The mask stays visible while the overflow dialog is open and is
                            // hidden again from onDissMiss.
                            mask.setVisibility(View.VISIBLE);
                            DialogUtil.ShowMoreModuleView(activity, llBottom, finalMoreModel, selectModel, mask, new DialogUtil.DataCallBack() {
                                @Override
                                public void onInputData(String data) {
                                    // Picking an entry in the dialog switches page just as tapping
                                    // a visible tab would.
                                    SwitchFragment(activity, data);
                                }

                                @Override
                                public void onDissMiss() {
                                    mask.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            SwitchFragment(activity, model);
                        }
                    }
                }
            });
            llBottom.addView(modelView, params);
            // When "我的" is a visible tab the badge goes on it; when it was pushed into the
            // overflow, the badge goes on the "更多" tab that now leads to it.
            if ((accountInModle && !accountInMoreModel) && modle.get(i).equals("我的")) {
                finalAccoutView = modelView;
            } else if (accountInModle && accountInMoreModel && modle.get(i).equals("更多")) {
                finalAccoutView = modelView;
            }
        }

        // A new badge is made on each call; when no tab leads to "我的" it is hidden but still
        // handed to the caller.
        QBadgeView qBadgeView = new QBadgeView(activity);
        if (finalAccoutView != null) {
            TextView finalAccoutView1 = finalAccoutView;
            finalAccoutView1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Before the first layout pass the width is 0 and the offset below cannot be
                    // worked out, so binding waits until the tab has been measured.
                    if (finalAccoutView1.getMeasuredWidth() > 0) {
                        qBadgeView.bindTarget(finalAccoutView1);
                        //设置位置
                        qBadgeView.setBadgeGravity(Gravity.START | Gravity.TOP);
                        // The badge is placed from the top start corner and shifted right by half
                        // the tab width plus 10dp, so it sits just right of the tab's centre.
                        qBadgeView.setGravityOffset(finalAccoutView1.getMeasuredWidth() / 2 + Util.dp2px(activity, 10), 0, false);
                        qBadgeView.setBadgeNumber(NotificationUntils.getInstance().selectUnRead().size());
                        qBadgeView.setExactMode(false);
                        qBadgeView.setVisibility(View.VISIBLE);
                        // Removing the listener makes the binding run once rather than on every
                        // later layout.
                        finalAccoutView1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            qBadgeView.setVisibility(View.GONE);
        }

        // Colouring runs after all tabs are added, because changeModuleView walks the bar's
        // children.
        changeModuleView(activity, llBottom, selectModel, qBadgeView, moreModel);
        callBack.getQBadgeView(qBadgeView);
    }

    //首页底部模块颜色改变
    private static void changeModuleView(Activity activity, LinearLayout llBottom, String selectModel, QBadgeView qBadgeView, List<String> moreMode) {
        // A page reached through the overflow has no tab of its own, so the "更多" tab is shown as
        // selected instead.
        if (moreMode.contains(selectModel)) {
            selectModel = "更多";
        }
        for (int i = 0; i < llBottom.getChildCount(); i++) {
            TextView textView = null;
            // A child that is not a TextView is treated as the badge's wrapper, and the badge's
            // target TextView is coloured in its place.
            if (llBottom.getChildAt(i) instanceof TextView) {
                textView = (TextView) llBottom.getChildAt(i);
            } else {
                if (qBadgeView != null && qBadgeView.getTargetView() instanceof TextView) {
                    textView = (TextView) qBadgeView.getTargetView();
                }
            }
            // The selected tab gets the select colour and the selected variant of its top icon;
            // every other tab gets the default colour and the plain icon.
            if (textView.getText().toString().equals(selectModel)) {
                textView.setTextColor(activity.getResources().getColor(R.color.main_note_type_select_color));
                textView.setCompoundDrawables(null, BitmapUtil.getMainModuleTopDrawable(activity, textView.getText().toString(), true), null, null);
            } else {
                textView.setTextColor(activity.getResources().getColor(R.color.main_note_type_def_color));
                textView.setCompoundDrawables(null, BitmapUtil.getMainModuleTopDrawable(activity, textView.getText().toString(), false), null, null);
            }
        }
    }

    //首页隐藏模块
    public static void removeMainBottomView(LinearLayout llBottom) {
        if (llBottom.getChildCount() > 0) {
            llBottom.removeAllViews();
        }
    }

    private static void SwitchFragment(Activity activity, String type) {
        if (activity.isFinishing()) return;
        if (activity.isDestroyed()) return;
        Event event = new Event();
        // Each module label maps to an event name. A label not listed here, such as "更多", leaves
        // what unset, though the event is still posted.
        switch (type) {
            case "普通":
                event.setWhat("GoComm");
                break;
            case "待办":
                event.setWhat("GoToDo");
                break;
            case "日历":
                event.setWhat("GoCalendar");
                break;
            case "我的":
                event.setWhat("GoAccount");
                break;
            case "提醒":
                event.setWhat("GoRemind");
                break;
            case "时间轴":
                event.setWhat("GoTimeLine");
                break;
            case "四象限":
                event.setWhat("GoFourQuadrants");
                break;
        }
        EventBus.getDefault().post(event);
    }

    //设置未登录状态
    public static void setUnLoginView(Activity activity, View unLoginView, TextView unLoginTV) {
        // The banner is hidden when the user is signed in or the application has asked to hide it.
        boolean noShow = Util.isLogin() || BaseApplication.getInstance().getHiddenUnLogin();
        unLoginView.setVisibility(noShow ? View.GONE : View.VISIBLE);
        if (!noShow) {
            unLoginTV.setText("登录免费同步至电脑及更多功能,请登录");
            String str = unLoginTV.getText().toString();
            // 创建一个 SpannableStringBuilder 对象
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // 将文字内容添加到 SpannableStringBuilder 中
            builder.append(str);
            // 创建一个 ClickableSpan 对象
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    LoginActivity.gotoActivity(activity);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link is drawn in a fixed colour without the default underline.
                    ds.setColor(Color.parseColor("#0C84FF"));
                    ds.setUnderlineText(false);
                }
            };
            // 将 ClickableSpan 应用到指定的文字区间
            builder.setSpan(clickableSpan, str.length() - 2, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The span set just above covers only the last two characters, the trailing "登录", so
            // only that word opens LoginActivity.
            unLoginTV.setText(builder);
            // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan; the
            // transparent highlight avoids a coloured block on press.
            unLoginTV.setMovementMethod(LinkMovementMethod.getInstance());
            unLoginTV.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * 计算指定文本在给定 TextView 中的显示宽度
     *
     * @param textView 给定的 TextView
     * @param text     指定的文本
     * @return 显示宽度，以像素为单位
     */
    public static int measureTextWidth(TextView textView, String text) {
        // Null or empty input gives 0 rather than being measured.
        if (textView == null || text == null || text.isEmpty()) {
            return 0;
        }
        // 获取 TextView 的 Paint 对象
        TextPaint paint = textView.getPaint();
        // 计算文本的显示宽度
        return (int) paint.measureText(text);
    }


    /**
     * Lets the caller keep the badge built by addMainBottomView.
     */
    public interface addMainModelViewCallBack {
        void getQBadgeView(QBadgeView qBadgeView);
    }

}
