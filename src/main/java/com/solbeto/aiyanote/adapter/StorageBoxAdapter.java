/*
 * Shows the storage-box list, where each row is one of four note types held in a List<Object>:
 * ordinary, standby, remind or timeline. A bind fills in the title, the visibility switch and a
 * private or team label. That label picks the left icon, and the night or theme colors style the
 * row. The visibility switch, the delete button and a tap on the title pass the raw item out to
 * the two listener interfaces and to NoteJudgeUtil.GoNoteDetails. Both listeners are optional and
 * are set through the setters; while one is unset, its event is dropped. Any other object type
 * gets listeners but no text, icon or styling.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.Util;
import com.suke.widget.SwitchButton;

import java.util.List;

public class StorageBoxAdapter extends RecyclerView.Adapter<StorageBoxAdapter.MyViewHolder> {

    private Activity mContext;
    private List<Object> mData;
    /**
     * Optional; while null, switch changes are ignored.
     */
    private onVisibilityDataInterface visibilityDataInterface;
    /**
     * Optional; while null, delete taps are ignored.
     */
    private onDeleteDataInterface deleteDataInterface;

    public StorageBoxAdapter(Activity mContext, List<Object> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public List<Object> getmDataList() {
        return mData;
    }

    public void setDeleteDataOnClick(onDeleteDataInterface deleteDataInterface) {
        this.deleteDataInterface = deleteDataInterface;
    }

    public void setVisibilityDataOnClick(onVisibilityDataInterface visibilityDataInterface) {
        this.visibilityDataInterface = visibilityDataInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_storage_box_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Effects stay off while the bound checked state is applied in the type branches below,
        // and are turned back on after them.
        holder.sbVisibility.setEnableEffect(false);

        // Both stay at these values for an unrecognized item type; an empty team string means
        // neither private nor team.
        ThemeBean themeBean = null;
        String team = "";
        if (mData.get(position) instanceof OrdinaryBean) {
            OrdinaryBean bean = (OrdinaryBean) mData.get(position);
            themeBean = ThemeUntil.getTheme(mContext, bean);

            if (StringUtils.isNull(bean.getTitle())) {
                String noImgContent = StringUtils.getNoImgContent(bean.getContent());
                // Untitled notes show at most the first 6 characters of their image-free content,
                // none while locked. Math.min keeps short text in range: "abc" stays "abc", and
                // "abcdefgh" becomes "abcdef".
                holder.tvContent.setText(NoteJudgeUtil.GetNoteHavePrivacy(bean) ? "" : noImgContent.substring(0, Math.min(6, noImgContent.length())));
            } else {
                holder.tvContent.setText(bean.getTitle());
            }

            // Util.isLocal is checked before equals so a missing value leaves the switch off
            // instead of calling equals on it; only "on" turns it on.
            if (!Util.isLocal(bean.getVisibility()) && bean.getVisibility().equals("on")) {
                // 开启显示在笔记
                holder.sbVisibility.setChecked(true);
            } else {
                holder.sbVisibility.setChecked(false);
            }

            // The label is chosen like this: no team id with privacy "on" gives "私密", any team id
            // gives "团队", and a personal note without privacy keeps the empty string.
            if (Util.isLocal(bean.getTeam_id())) {
                // 个人
                if (!Util.isLocal(bean.getPrivacy()) && "on".equals(bean.getPrivacy())) {
                    // 私密
                    team = "私密";
                }
            } else {
                // 团队
                team = "团队";
            }
        } else if (mData.get(position) instanceof StandBysBean) {
            // The standby, remind and timeline branches repeat the ordinary-note checks, but
            // always show getTitle() as it is, even when empty.
            StandBysBean bean = (StandBysBean) mData.get(position);
            themeBean = ThemeUntil.getTheme(mContext, bean);
            holder.tvContent.setText(bean.getTitle());

            if (!Util.isLocal(bean.getVisibility()) && bean.getVisibility().equals("on")) {
                // 开启显示在笔记
                holder.sbVisibility.setChecked(true);
            } else {
                holder.sbVisibility.setChecked(false);
            }

            if (Util.isLocal(bean.getTeam_id())) {
                // 个人
                if (!Util.isLocal(bean.getPrivacy()) && "on".equals(bean.getPrivacy())) {
                    // 私密
                    team = "私密";
                }
            } else {
                // 团队
                team = "团队";
            }
        } else if (mData.get(position) instanceof RemindBean) {
            RemindBean bean = (RemindBean) mData.get(position);
            themeBean = ThemeUntil.getTheme(mContext, bean);
            holder.tvContent.setText(bean.getTitle());

            if (!Util.isLocal(bean.getVisibility()) && bean.getVisibility().equals("on")) {
                // 开启显示在笔记
                holder.sbVisibility.setChecked(true);
            } else {
                holder.sbVisibility.setChecked(false);
            }

            if (Util.isLocal(bean.getTeam_id())) {
                // 个人
                if (!Util.isLocal(bean.getPrivacy()) && "on".equals(bean.getPrivacy())) {
                    // 私密
                    team = "私密";
                }
            } else {
                // 团队
                team = "团队";
            }
        } else if (mData.get(position) instanceof TimeLineBean) {
            TimeLineBean bean = (TimeLineBean) mData.get(position);
            themeBean = ThemeUntil.getTheme(mContext, bean);
            holder.tvContent.setText(bean.getTitle());

            if (!Util.isLocal(bean.getVisibility()) && bean.getVisibility().equals("on")) {
                // 开启显示在笔记
                holder.sbVisibility.setChecked(true);
            } else {
                holder.sbVisibility.setChecked(false);
            }

            if (Util.isLocal(bean.getTeam_id())) {
                // 个人
                if (!Util.isLocal(bean.getPrivacy()) && "on".equals(bean.getPrivacy())) {
                    // 私密
                    team = "私密";
                }
            } else {
                // 团队
                team = "团队";
            }
        }

        holder.sbVisibility.setEnableEffect(true);

        // Each callback reads mData at the position captured at bind time, so after the list
        // changes, rows must be rebound for that index to still point at the same item.
        holder.sbVisibility.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (visibilityDataInterface != null) {
                    visibilityDataInterface.onVisibilityDataOnClick(mData.get(position), holder.sbVisibility, isChecked);
                }
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDataInterface != null) {
                    deleteDataInterface.onDeleteDataOnClick(mData.get(position));
                }
            }
        });

        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening details goes straight to NoteJudgeUtil with the raw item, without any
                // listener check.
                NoteJudgeUtil.GoNoteDetails(mContext, mData.get(position));
            }
        });

        // Unrecognized item types stop here, after their listeners are attached but before any
        // icon or color is applied.
        if (themeBean == null) {
            return;
        }

        // 根据类型选择左侧图标
        Drawable topDrawable;
        // "私密" shows the lock icon when NoteJudgeUtil reports a password and the unlock icon
        // otherwise, "团队" shows the team icon, and the empty label shows no icon.
        switch (team) {
            case "私密":
                // 私密
                if (NoteJudgeUtil.GetNoteHavePrivacy(mData.get(position))) {
                    // 有设置密码
                    topDrawable = mContext.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Lock_icon(), mContext));
                } else {
                    // 无设置密码
                    topDrawable = mContext.getResources().getDrawable(ThemeUntil.getResource(themeBean.getUnLock_icon(), mContext));
                }
                break;
            case "团队":
                // 团队
                topDrawable = mContext.getResources().getDrawable(ThemeUntil.getResource(themeBean.getLeft_Team_icon(), mContext));
                break;
            default:
                // 都没有
                topDrawable = null;
                break;
        }

        // Night mode ignores the theme colors: both backgrounds and the text use fixed resources,
        // and the icon is tinted white.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            holder.rlNote.setBackground(getDrawable(mContext.getResources().getColor(R.color.storage_box_note_item_night_color), Util.dip2px(mContext, 6), mContext));
            holder.tvContent.setBackground(getDrawable(mContext.getResources().getColor(R.color.storage_box_note_item_night_color), Util.dip2px(mContext, 6), mContext));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.date_picker_other_text_color));

            if (topDrawable != null) {
                Drawable recoverDrawable = BitmapUtil.tintDrawable(topDrawable, ColorStateList.valueOf(Color.WHITE));
                // setCompoundDrawables uses the drawable's existing bounds, so bounds are set to
                // the intrinsic minimum size first, or the icon would not show.
                recoverDrawable.setBounds(0, 0, recoverDrawable.getMinimumWidth(), recoverDrawable.getMinimumHeight());
                holder.tvContent.setCompoundDrawables(recoverDrawable, null, null, null);
            } else {
                holder.tvContent.setCompoundDrawables(topDrawable, null, null, null);
            }
        } else {
            // Color.parseColor throws IllegalArgumentException if the theme's line or content
            // color string is not a valid color.
            holder.rlNote.setBackground(getDrawable(Color.parseColor(themeBean.getLinecolor()), Util.dp2px(mContext, 6), mContext));
            holder.tvContent.setBackground(getDrawable(Color.parseColor(themeBean.getContentcolor()), Util.dp2px(mContext, 6), mContext));

            // With a custom theme, style "black" gives dark text and any other style gives white;
            // without one, the theme's main text color is parsed.
            if (!Util.isLocal(themeBean.getCustom_theme()) && themeBean.getCustom_theme().equals("on")) {
                // 开启自定义
                if (!Util.isLocal(themeBean.getCustom_style()) && themeBean.getCustom_style().equals("black")) {
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.black_text_clolor));
                } else {
                    holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            } else {
                // 关闭自定义
                holder.tvContent.setTextColor(Color.parseColor(themeBean.getMainTextColor()));
            }

            if (topDrawable != null) {
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            }
            holder.tvContent.setCompoundDrawables(topDrawable, null, null, null);
        }

        // The hint follows the text color; a locked untitled note gets empty text, so the hint is
        // what shows in that case.
        holder.tvContent.setHintTextColor(holder.tvContent.getTextColors());
    }

    /**
     * 设置item背景
     */
    public static Drawable getDrawable(int color, int raduis, Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(raduis);
        // The 0.5dp stroke uses the fill color, so the border does not differ from the fill.
        drawable.setStroke(Util.dip2px(context, 0.5f), color);
        return drawable;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent, tvDelete;
        private SwitchButton sbVisibility;
        private RelativeLayout rlNote;
        private LinearLayout llRootLayout;

        public MyViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
            sbVisibility = view.findViewById(R.id.sbVisibility);
            rlNote = view.findViewById(R.id.rlNote);
            llRootLayout = view.findViewById(R.id.llRootLayout);
            tvDelete = view.findViewById(R.id.tvDelete);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type and onCreateViewHolder ignores the type, so a
        // holder is only ever reused for the same position.
        return position;
    }

    public interface onVisibilityDataInterface {
        /**
         * Receives the raw list item, the switch that changed and its new state.
         */
        void onVisibilityDataOnClick(Object noteBean, SwitchButton sbChecked, boolean isChecked);
    }

    public interface onDeleteDataInterface {
        /**
         * Receives the raw list item whose delete button was tapped.
         */
        void onDeleteDataOnClick(Object noteBean);
    }
}
