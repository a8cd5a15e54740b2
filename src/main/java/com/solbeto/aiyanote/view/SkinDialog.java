/*
 * Offers a horizontal list of 16 preset skins named "theme1" to "theme16" and one "custom_theme"
 * entry, with the current skin pre-checked and scrolled into view. The constructor reads the
 * current state from one of six bean types, from a theme name string, or falls back to "theme1".
 * Tapping a preset reports its name through onClickSkin; tapping the custom entry opens
 * DialogUtil's color picker, and only a chosen color is reported, together with the bean's own
 * theme name. setOnClickSkin must be called before any tap, as mClickSkin is used without a null
 * check.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.SkinAdapter;
import com.solbeto.aiyanote.bean.MoveBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.SkinBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class SkinDialog extends Dialog {


    private RecyclerView SkinRecy;
    private SkinAdapter adapter;
    private List<SkinBean> data = new ArrayList<>();
    private List<SkinBean> list = new ArrayList<>();
    private onClickSkin mClickSkin;
    /**
     * isdefaultColor, custom_bg_color, custom_theme and custom_style carry the current custom
     * colors into the color picker and are updated after each selection, so reopening the picker
     * in the same dialog starts from the last choice.
     */
    private boolean isdefaultColor = false;
    private String defaultTheme = "", background;
    private long custom_bg_color;
    private String custom_theme, custom_style;

    public void setOnClickSkin(onClickSkin clickSkin) {
        this.mClickSkin = clickSkin;
    }

    public SkinDialog(Activity context, Object o) {
        super(context, R.style.bottom_dialog);
        // A null argument also falls through to the final else branch below, which sets the same
        // background and fills in the remaining defaults.
        if (o == null) {
            background="theme1";
        }
        // Every bean branch follows one rule: when custom_theme is "on", the background becomes
        // "custom_theme" and the bean's custom color and style are kept; otherwise the background
        // is the bean's theme and the color, "off" and "white" defaults are used. In both cases
        // defaultTheme keeps the bean's own theme name.
        if (o instanceof OrdinaryBean) {
            OrdinaryBean ordinaryBean = (OrdinaryBean) o;
            if (!Util.isLocal(((OrdinaryBean) o).getCustom_theme()) && ((OrdinaryBean) o).getCustom_theme().equals("on")) {
                custom_theme = ordinaryBean.getCustom_theme();
                custom_bg_color = ordinaryBean.getCustom_bg_color();
                custom_style = ordinaryBean.getCustom_style();
                background = "custom_theme";
                defaultTheme = ordinaryBean.getTheme();
                isdefaultColor = false;
            } else {
                defaultTheme = ordinaryBean.getTheme();
                background = ordinaryBean.getTheme();
                isdefaultColor = true;
                custom_bg_color = 0xFF000000L;
                custom_theme = "off";
                custom_style = "white";
            }
        } else if (o instanceof StandBysBean) {

            StandBysBean standBysBean = (StandBysBean) o;
            if (!Util.isLocal(standBysBean.getCustom_theme()) && standBysBean.getCustom_theme().equals("on")) {
                custom_theme = standBysBean.getCustom_theme();
                custom_bg_color = standBysBean.getCustom_bg_color();
                custom_style = standBysBean.getCustom_style();
                background = "custom_theme";
                defaultTheme = standBysBean.getTheme();
                isdefaultColor = false;
            } else {
                defaultTheme = standBysBean.getTheme();
                background = standBysBean.getTheme();
                isdefaultColor = true;
                custom_bg_color = 0xFF000000L;
                custom_theme = "off";
                custom_style = "white";
            }
        } else if (o instanceof RemindBean) {

            RemindBean remindBean = (RemindBean) o;
            if (!Util.isLocal(remindBean.getCustom_theme()) && remindBean.getCustom_theme().equals("on")) {
                custom_theme = remindBean.getCustom_theme();
                custom_bg_color = remindBean.getCustom_bg_color();
                custom_style = remindBean.getCustom_style();
                background = "custom_theme";
                defaultTheme = remindBean.getTheme();
                isdefaultColor = false;
            } else {
                defaultTheme = remindBean.getTheme();
                background = remindBean.getTheme();
                isdefaultColor = true;
                custom_bg_color = 0xFF000000L;
                custom_theme = "off";
                custom_style = "white";
            }

        } else if (o instanceof TimeLineBean) {

            TimeLineBean timeLineBean = (TimeLineBean) o;
            if (!Util.isLocal(timeLineBean.getCustom_theme()) && timeLineBean.getCustom_theme().equals("on")) {
                custom_theme = timeLineBean.getCustom_theme();
                custom_bg_color = timeLineBean.getCustom_bg_color();
                custom_style = timeLineBean.getCustom_style();
                background = "custom_theme";
                defaultTheme = timeLineBean.getTheme();
                isdefaultColor = false;
            } else {
                background = timeLineBean.getTheme();
                defaultTheme = timeLineBean.getTheme();
                isdefaultColor = true;
                custom_bg_color = 0xFF000000L;
                custom_theme = "off";
                custom_style = "white";
            }

        } else if (o instanceof ThemeBean) {

            ThemeBean themeBean = (ThemeBean) o;
            if (!Util.isLocal(themeBean.getCustom_theme()) && themeBean.getCustom_theme().equals("on")) {
                custom_theme = themeBean.getCustom_theme();
                custom_bg_color = themeBean.getCustom_bg_color();
                custom_style = themeBean.getCustom_style();
                background = "custom_theme";
                defaultTheme = themeBean.getTheme();
                isdefaultColor = false;
            } else {
                background = themeBean.getTheme();
                defaultTheme = themeBean.getTheme();
                isdefaultColor = true;
                custom_bg_color = 0xFF000000L;
                custom_theme = "off";
                custom_style = "white";
            }
        } else if (o instanceof MoveBean) {

            MoveBean moveBean = (MoveBean) o;
            if (!Util.isLocal(moveBean.getCustom_theme()) && moveBean.getCustom_theme().equals("on")) {
                custom_theme = moveBean.getCustom_theme();
                custom_bg_color = moveBean.getCustom_bg_color();
                custom_style = moveBean.getCustom_style();
                background = "custom_theme";
                defaultTheme = moveBean.getTheme();
                isdefaultColor = false;
            } else {
                background = moveBean.getTheme();
                defaultTheme = moveBean.getTheme();
                isdefaultColor = true;
                custom_bg_color = 0xFF000000L;
                custom_theme = "off";
                custom_style = "white";
            }

        } else if (o instanceof String) {
            background = (String) o;
            isdefaultColor = true;
            defaultTheme = (String) o;
            custom_bg_color = 0xFF000000L;
            custom_theme = "off";
            custom_style = "white";
        } else {
            background="theme1";
            defaultTheme = "theme1";
            isdefaultColor = true;
            custom_bg_color = 0xFF000000L;
            custom_theme = "off";
            custom_style = "white";
        }


        View v = LayoutInflater.from(getContext()).inflate(R.layout.skin_dialog_layout, null);

        SkinRecy = v.findViewById(R.id.skinRecy);
        // Presets occupy indices 0 to 15 as "theme1" to "theme16", and the custom entry is added
        // at index 16, giving 17 items in total.
        int size = 16;
        int position = 0;
        for (int i = 0; i < size; i++) {
            SkinBean skinBean = new SkinBean();
            skinBean.setSkinColor("theme" + (i + 1));
            skinBean.setSkinCheck(false);
            list.add(skinBean);
        }
        SkinBean skinBean = new SkinBean();
        skinBean.setSkinColor("custom_theme");
        skinBean.setCustom_bg_color(custom_bg_color);
        // Yields custom_style unless Util.isLocal is true for it, in which case it yields "black";
        // for example "white" stays "white".
        skinBean.setCustom_style(!Util.isLocal(custom_style) && !custom_style.equals("black") ? custom_style : "black");
        skinBean.setSkinCheck(false);
        list.add(skinBean);

        // If no entry matches the background, for example a null or unknown theme name, nothing is
        // checked and position stays 0, so the list opens at its start.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSkinColor().equals(background)) {
                SkinBean bean = list.get(i);
                bean.setSkinCheck(true);
                position = i;

            }
        }
        adapter = new SkinAdapter(context, list);
        SkinRecy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        SkinRecy.setAdapter(adapter);
        SkinRecy.scrollToPosition(position);
        adapter.Interface(new SkinAdapter.Interface() {
            @Override
            public void onCheckBean(SkinBean skinBean) {
                if (!Util.isLocal(skinBean.getSkinColor())) {
                    if (skinBean.getSkinColor().equals("custom_theme")) {
                        // The picker falls back to "white" when Util.isLocal is true for the
                        // style, while the list entry above falls back to "black".
                        if (Util.isLocal(custom_style) || custom_style.equals("white"))
                            custom_style = "white";
                        DialogUtil.CustomColorSelectDialog(context, custom_bg_color, custom_style, isdefaultColor, new DialogUtil.ColorSelectCallBack() {
                            @Override
                            public void onColorSelect(long bg_color, String style) {
                                // The choice is stored in the fields before it is reported, so a
                                // later tap on the custom entry opens the picker with this color
                                // and style.
                                isdefaultColor = false;
                                custom_theme = "on";
                                custom_bg_color = bg_color;
                                custom_style = style;
                                mClickSkin.SkinOnClick(true, defaultTheme, bg_color, style);
                            }

                            @Override
                            public void onDissMiss() {

                            }
                        });

                        // Returning here keeps a custom tap from also being reported as a preset
                        // by the call below.
                        return;
                    }
                }
                // Presets, and entries whose name Util.isLocal accepts, are reported with isCustom
                // false, a color of 0 and an empty style.
                mClickSkin.SkinOnClick(false, skinBean.getSkinColor(), 0, "");

            }
        });

        setContentView(v);

    }

    public interface onClickSkin {
        void SkinOnClick(boolean isCustom, String skin, long bg_color, String style);
    }


}
