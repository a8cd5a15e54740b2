/*
 * Renders a list of to-do child items as rows of standby_detailed_item_layout. Each bind sets the
 * done styling from the item's done flag and resolves its images to local files or remote URLs.
 * showContent then fills the main text and the remark line. The adapter keeps the caller's list
 * object, so getDataList, onItemDissmiss and remove all work on that same list. Colors come from
 * ThemeUntil.getTheme applied to the stored Theme, which setColor replaces before a full rebind.
 * The static helpers build rounded backgrounds and a first-line indent span, and use none of the
 * adapter's state.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.bean.WordContent;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.multiimageview.MultiImageView;
import com.solbeto.aiyanote.untils.AliOssUtil;
import com.solbeto.aiyanote.untils.GlideLoadImage;
import com.solbeto.aiyanote.untils.JsonUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StandBySortAdapter extends RecyclerView.Adapter<StandBySortAdapter.ViewHolder> {

    /**
     * The same list object the constructor received; any outside change to it needs a matching
     * notify call before the next layout.
     */
    private List<StandBysChildBean> mData;
    private boolean islong = false;
    private Activity context;
    private Dialog dialog;
    private boolean hasMore;
    /**
     * Base theme handed to ThemeUntil.getTheme on every bind and to StringUtils for the remark
     * text; setColor replaces it.
     */
    private ThemeBean Theme;

    public StandBySortAdapter(Activity context, List<StandBysChildBean> mData, ThemeBean Theme) {
        this.mData = mData;
        this.context = context;
        this.Theme = Theme;
    }

    public List<StandBysChildBean> getDataList() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.standby_detailed_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so these views are reset on every bind; nothing in this adapter
        // makes the checkbox visible or shows the repeat and remind icons again.
        holder.cbCheck.setVisibility(View.INVISIBLE);
        holder.repetition_icon.setVisibility(View.GONE);
        holder.remind_icon.setVisibility(View.GONE);

        ThemeBean themeBean = ThemeUntil.getTheme(context, Theme);

        StandByUntils.getInstance().selectNoteId(mData.get(position).getNote_id() , mData.get(position).getTeam_id());
        // Only the exact string "on" counts as done, so empty or any other value renders as open;
        // getDone() must not return null because equals is called on it.
        if (!mData.get(position).getDone().equals("on")) {
            holder.cbCheck.setChecked(false);
            // setFlags replaces the whole flag set, so this clears a strikethrough left by a
            // recycled done row while keeping anti-aliasing.
            holder.content.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.content.setTextColor(ThemeUntil.getContentTextColor(context, themeBean));
        } else {
            holder.cbCheck.setChecked(true);
            // The paint flag strikes the whole text view, including any number prefix that
            // showContent adds.
            holder.content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.content.setTextColor(ThemeUntil.getDoneTextColor(context, themeBean));
        }

        holder.swipeMenuLayout.setSwipeEnable(false);

        // An empty image list hides the image grid, so rows without pictures take no space for it.
        List<String> imagePathList = StringUtils.getWordImageList(mData.get(position).getContent());

        MultiImageView multiImageView = holder.multiImageView;
        if (!imagePathList.isEmpty()) {
            multiImageView.setVisibility(View.VISIBLE);
        } else {
            multiImageView.setVisibility(View.GONE);
        }

        // Names map in order to either a local path under KeyUtil.appFile, when that file exists,
        // or the AliOssUtil URL, so the grid keeps the stored image order.
        List<String> list_ = new ArrayList<>();
        for (String s : imagePathList) {
            File newFile = new File(KeyUtil.appFile, s);
            // 判断本地是否存在图片
            if (!Util.fileIsExists(newFile)) {
                // 不存在则取服务器的
                list_.add(AliOssUtil.getInstance().getUrl(s));
            }else {
                list_.add(newFile.getPath());
            }
        }
        multiImageView.setMultiImageLoader(new GlideLoadImage());
        multiImageView.setImagesData(list_);

        showContent(holder.content, mData.get(position), position, holder.tvRemark);

        // In night mode the divider uses a fixed resource color; otherwise Color.parseColor reads
        // the theme's line color string and throws IllegalArgumentException if it is not a valid
        // color.
        if (SPUtil.getBoolean(KeyUtil.isNight)) {
            holder.mLine.setBackgroundColor(context.getResources().getColor(R.color.list_line_bg));
        } else {
            holder.mLine.setBackgroundColor(Color.parseColor(themeBean.getLinecolor()));
        }
    }

    /**
     * Parses the stored JSON into WordContent only as a check: on a null result it returns before
     * touching either view, and otherwise builds the text from the raw content string.
     */
    private void showContent(TextView tvContent, StandBysChildBean standByBean, int position, TextView tvRemark) {
        WordContent bean = (WordContent) JsonUtil.getBean(standByBean.getContent(), WordContent.class);
        if (bean == null) {
            return;
        }
        if (bean.getContent() == null) {
            new ArrayList<>();
        }

        // The displayed text is the stored content with its image parts removed by StringUtils.
        String content_ = StringUtils.getNoImgContent(standByBean.getContent());

        String showIndex = "";
        // The prefix uses the zero-based adapter position, so with numbering on, the first row
        // reads "0. ..." and the third "2. ...".
        if (SPUtil.getBoolean(KeyUtil.ToDo_Show_Number)) {
            // 获取备忘录顺序
            showIndex = position + ". ";
        }

        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        if (standByBean.getDone().equals("on")) {
            //设置备忘录单线删除
            SpannableString noteDeleteLine = new SpannableString(content_);
            // The span covers content_ alone because it is set before appending, so with a prefix
            // "1. " only the item text carries the span.
            noteDeleteLine.setSpan(new StrikethroughSpan(), 0, noteDeleteLine.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentBuilder.append(showIndex).append(noteDeleteLine);
            tvContent.setText(contentBuilder);
        } else {
            contentBuilder.append(showIndex).append(content_);
            tvContent.setText(contentBuilder);
        }

        // The check runs on the text after the prefix is added, so with numbering on, the prefix
        // itself counts toward the result.
        if (Util.isLocal(tvContent.getText().toString().trim())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }

        // 显示附加信息
        SpannableStringBuilder icon_tag = new SpannableStringBuilder();
        // The remark is built from the stored Theme rather than the resolved themeBean, and the
        // view is hidden when Util.isLocal reports the trimmed result.
        icon_tag.append(StringUtils.getToDoAdapterContent(context, standByBean, Theme, false));

        if (!Util.isLocal(icon_tag.toString().trim())) {
            tvRemark.setText(icon_tag);
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            tvRemark.setVisibility(View.GONE);
        }
    }

    /**
     * 设置item背景
     */
    public static Drawable getDrawable(int color, int raduis, Context context) {
        // Solid rectangle with radius in pixels as given; the 1dp stroke uses the fill color, so
        // the border blends into the fill.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(raduis);
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    /**
     * 设置item背景
     */
    public static Drawable getTitleDrawable(int color, int raduis, Context context) {
        // GradientDrawable reads radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded.
        float[] conners = {raduis, raduis, raduis, raduis, 0, 0, 0, 0};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(conners);
        drawable.setStroke(Util.dp2px(context, 1), color);
        return drawable;
    }

    //首行缩进
    public static SpannableString getSpannableString(float firstline, SpannableStringBuilder str, Context context) {
        // LeadingMarginSpan.Standard(first, rest) indents only the first line; the float is
        // truncated, so 12.7 gives a 12-pixel indent and later lines get 0.
        SpannableString spannableString = new SpannableString(str);
        LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard((int) firstline, 0);
        spannableString.setSpan(span, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The position must be in range, or the list's remove throws IndexOutOfBoundsException before
     * any notification.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        CheckedTextView cbCheck;
        TextView tvRemark;
        TextView mLine;
        ImageView tvTop;
        ImageView remind_icon;
        RelativeLayout mLayout;
        ImageView repetition_icon;
        MultiImageView multiImageView;
        SwipeMenuLayout swipeMenuLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
            cbCheck = (CheckedTextView) itemView.findViewById(R.id.cbCheck);
            mLine = (TextView) itemView.findViewById(R.id.line);
            tvTop = (ImageView) itemView.findViewById(R.id.tvTop);
            remind_icon = (ImageView) itemView.findViewById(R.id.remind_icon);
            mLayout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
            repetition_icon = (ImageView) itemView.findViewById(R.id.repetition_icon);
            multiImageView = (MultiImageView) itemView.findViewById(R.id.image_multi);
            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
            tvRemark = (TextView) itemView.findViewById(R.id.tvRemark);
        }
    }

    /**
     * Stores the flag and rebinds every row with notifyDataSetChanged.
     */
    public void setChoseMode(boolean b) {
        islong = b;
        for (StandBysChildBean standByBean : mData) {
        }
        notifyDataSetChanged();
    }

    public void remove(StandByBean bean) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(bean)) {
                // The index is read before removal so notifyItemRemoved gets the position the row
                // occupied.
                int index = mData.indexOf(bean);
                mData.remove(bean);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * The theme is assigned inside the loop, so with an empty list the stored theme is left
     * unchanged; otherwise every row is rebound and re-resolves its colors from the new theme.
     */
    public void setColor(ThemeBean Theme) {
        for (StandBysChildBean standByBean : mData) {
            this.Theme = Theme;
        }
        notifyDataSetChanged();
    }
}
