/*
 * Shows search results as a flat list of note entries of four kinds inside a single group with no
 * header or footer. Each bind picks the title, body text, icon and text style by the entry's
 * runtime type, looking up the parent note's title through the matching database helper by note
 * id. The body has images stripped and, when a search key is set, goes through
 * TextStringUtil.matcherSearchTitle with that key. Tapping a row hands the bound entry to the
 * registered OnItemClickListener.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.databinding.AdapterSearchItemLayoutBinding;
import com.solbeto.aiyanote.untils.NoteJudgeUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.TextStringUtil;

import java.util.List;

public class SearchAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Holds the caller's list itself, not a copy, so row count and contents follow that list;
     * mixed element types are expected, see onBindChildViewHolder.
     */
    private List<Object> mData;
    /**
     * Empty means no highlighting; it is read only while binding, so a new key shows on rows as
     * they are rebound.
     */
    private String search_key = "";

    public SearchAdapter(Context context ,List<Object> data) {
        // The flag passed to the base class goes with the data-binding object read from each
        // holder in onBindChildViewHolder.
        super(context,true);
        this.mData = data;
    }


    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }

    @Override
    public int getGroupCount() {
        // Every result lives in group 0, so childPosition indexes mData directly.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return mData.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        // No header or footer is ever requested, since hasHeader and hasFooter return false, so no
        // layout is needed.
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_search_item_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AdapterSearchItemLayoutBinding mBinding= (AdapterSearchItemLayoutBinding)holder.getBinding();
        // content and chunk_icon keep these defaults when the entry is none of the four known
        // types, leaving an empty body and icon id 0.
        String content="";
        int chunk_icon = 0;

        Object obj = mData.get(childPosition);
        if (obj instanceof OrdinaryBean) {
            OrdinaryBean ordinarybean = (OrdinaryBean) obj;
            content = ordinarybean.getContent();
            // Paint flags are set in every branch because holders are recycled: a row that showed
            // a struck-through done to-do must lose the strike when reused for another entry.
            mBinding.tvContent.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            mBinding.tvContent.setTextColor(mContext.getResources().getColor(R.color.text_search_item_color));
            mBinding.tvTitle.setText(ordinarybean.getTitle());
            chunk_icon = R.mipmap.search_pt;
        } else if (obj instanceof StandBysChildBean) {
            StandBysChildBean standBysbean = (StandBysChildBean) obj;
            // The parent note is found by both note id and team id; a null result blanks the title
            // so a recycled row does not keep an older title.
            StandBysBean mstandbyBeans = StandByUntils.getInstance().selectNoteId(standBysbean.getNote_id(), standBysbean.getTeam_id());
            if (mstandbyBeans != null) {
                mBinding.tvTitle.setText(mstandbyBeans.getTitle());
            } else {
                mBinding.tvTitle.setText("");
            }
            content = standBysbean.getContent();
            boolean done = NoteJudgeUtils.isDone(standBysbean);
            // Done items get the search_db icon, strike-through and the done colour; open ones get
            // the unselected icon and the normal colour.
            chunk_icon = NoteJudgeUtils.isDone(standBysbean) ? R.mipmap.search_db : R.mipmap.to_do_unselected;
            // 根据显示状态设置文本的绘制标志
            mBinding.tvContent.getPaint().setFlags(done ? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : Paint.ANTI_ALIAS_FLAG);
            mBinding.tvContent.setTextColor(mContext.getResources().getColor(done ? R.color.done_text_color : R.color.text_search_item_color));
        } else if (obj instanceof RemindChildBean) {
            RemindChildBean remindChildBean = (RemindChildBean) obj;
            RemindBean remindBean = RemindUntils.getInstance().selectNoteId(remindChildBean.getNote_id());
            if (remindBean != null) {
                mBinding.tvTitle.setText(remindBean.getTitle());
            } else {
                mBinding.tvTitle.setText("");
            }
            content = remindChildBean.getContent();
            // Reminder and timeline entries are greyed with the done colour when
            // NoteJudgeUtils.isNoteOutdated reports them outdated, but never struck through.
            boolean expired = NoteJudgeUtils.isNoteOutdated(remindChildBean);
            mBinding.tvContent.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            mBinding.tvContent.setTextColor(mContext.getResources().getColor(expired ? R.color.done_text_color : R.color.text_search_item_color));
            chunk_icon = R.mipmap.search_tx;
        } else if (obj instanceof TimeLineModeBean) {
            TimeLineModeBean timeLineModeBean = (TimeLineModeBean) obj;
                TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(timeLineModeBean.getNote_id());
                if (timeLineBean != null) {
                    mBinding.tvTitle.setText(timeLineBean.getTitle());
                } else {
                    mBinding.tvTitle.setText("");
                }
                content = timeLineModeBean.getContent();
                boolean expired = NoteJudgeUtils.isNoteOutdated(timeLineModeBean);
                mBinding.tvContent.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                mBinding.tvContent.setTextColor(mContext.getResources().getColor(expired ? R.color.done_text_color : R.color.text_search_item_color));
                chunk_icon = R.mipmap.search_sjz;
        }

        // Images are removed first, then ScreenContent is applied, and only that result is
        // highlighted, so the key is matched against the text actually shown.
        content = StringUtils.getNoImgContent(content);
        if (TextUtils.isEmpty(search_key)) {
            mBinding.tvContent.setText(StringUtils.ScreenContent(content));
        } else {
            mBinding.tvContent.setText(TextStringUtil.matcherSearchTitle(StringUtils.ScreenContent(content), search_key));
        }

        mBinding.ivChunkIcon.setImageResource(chunk_icon);
        // The click listener is replaced on every bind so it always reports the entry currently
        // shown in this row; with no listener set, taps do nothing.
        Object finalObj = obj;
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(finalObj);
                }
            }
        });

    }

    public String getSearch_key() {
        return search_key;
    }

    /**
     * Does not refresh the list; rows must be rebound to apply the new key.
     */
    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
