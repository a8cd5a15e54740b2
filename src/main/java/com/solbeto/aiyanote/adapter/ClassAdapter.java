/*
 * Shows a row of note classes as tabs and tracks one selected class by its note id. Each tab is
 * coloured by the ThemeBean that ThemeUntil returns for its MoveBean and by the night-mode flag in
 * SPUtil. The selected tab gets a framed, bold look and a visible underline; the others are plain.
 * A click stores the tapped note id, rebinds every tab and passes the id to the Interface
 * listener, and setClassid can move the selection from outside. Tabs with privacy turned on or
 * with a team id get a lock or team icon.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.MoveBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.NoteJudgeUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolder> {
    private List<MoveBean> mData;
    private boolean islong = false;
    private Context context;
    private Interface mListener;
    /**
     * The four fields below are not read anywhere in this adapter.
     */
    private int hight = 0;

    private int nonChosehight = 0;
    /**
     * Note id of the selected tab; it starts empty, so no tab is selected until a click or
     * setClassid sets it.
     */
    private String Classid = "";

    private Dialog dialog;


    public ClassAdapter(Context context , List<MoveBean> data) {
        this.mData = data;
        this.context = context;
    }

    public List<MoveBean> getDataList() {
        return mData;
    }





    /**
     * Sets the listener that click handling calls, so it must be set before any tab can be tapped.
     */
    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }



    @Override
    public ClassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_item, parent, false);
        return new ClassAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassAdapter.ViewHolder holder, int position) {
        // Skips a bind for a position past the end of the current list.
        if (position >= mData.size()) return;

        ThemeBean theme = ThemeUntil.getTheme(context,mData.get(position));
        String title = StringUtils.getFiveString(mData.get(position).getTitle()).toString();
        holder.tvClass.setText(title);

        Drawable drawable = null;
        // Selected tab: in night mode it gets a black frame and underline, white content and black
        // text. In day mode a custom theme still gets a black frame, while other themes use the
        // theme's main text colour.
        if(mData.get(position).getNote_id().equals(Classid)){
            if(SPUtil.getBoolean(KeyUtil.isNight)){
                holder.llClass.setBackground(getDrawable(context.getResources().getColor(R.color.black),Util.dip2px(context,4),context));
                holder.line.setBackground(getDrawable(context.getResources().getColor(R.color.black),Util.dip2px(context,4),context));
                holder.content_layout.setBackground(getDrawable(context.getResources().getColor(R.color.white),Util.dip2px(context,4),context));
                holder.tvClass.setTextColor(context.getResources().getColor(R.color.black));
            }else {
                holder.llClass.setBackground(ThemeUntil.isCustomTheme(theme) ? getDrawable(context.getResources().getColor(R.color.black),Util.dip2px(context,4),context) : getDrawable(Color.parseColor(theme.getMainTextColor()),Util.dip2px(context,4),context));
                holder.line.setBackground(ThemeUntil.isCustomTheme(theme)?getDrawable(context.getResources().getColor(R.color.black),Util.dip2px(context,4),context):getDrawable(Color.parseColor(theme.getMainTextColor()),Util.dip2px(context,4),context));
                holder.content_layout.setBackground(getDrawable(Color.parseColor(theme.getContentcolor()),Util.dip2px(context,4),context));
                holder.tvClass.setTextColor(Color.parseColor(theme.getMainTextColor()));
            }
            holder.tvClass.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.line.setVisibility(View.VISIBLE);
        }else {
            // Unselected tab: the frame background and bold face are cleared and the underline is
            // made invisible. Because it is INVISIBLE rather than GONE, it keeps its space and the
            // tab does not shift when selected.
            if(SPUtil.getBoolean(KeyUtil.isNight)){
                holder.content_layout.setBackground(getDrawable(context.getResources().getColor(R.color.item_layout_bg),Util.dip2px(context,4),context));
                holder.tvClass.setTextColor(context.getResources().getColor(R.color.text_gay_color));
            }else {
                holder.content_layout.setBackground(getDrawable(Color.parseColor(theme.getContentcolor()),Util.dip2px(context,4),context));
                holder.tvClass.setTextColor(Color.parseColor(theme.getMainTextColor()));
            }

            holder.llClass.setBackground(null);

            holder.tvClass.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.line.setVisibility(View.INVISIBLE);


        }


        // Size the underline to the title width once the layout has been measured
        holder.content_layout.post(new Runnable() {
            @Override
            public void run() {
                int  height = holder.content_layout.getMeasuredHeight();
                int  width = holder.content_layout.getMeasuredWidth();
                int sumWidth = 0 ;
                double length = StringUtils.getLength(title);
                // Picks a base width from the title length and widens it by the icon width plus
                // 5dp when the icon is shown. The underline is then set to half of that plus 2dp.
                // For example, at a density where 45dp is 90px and 2dp is 4px, a title shorter
                // than 3 with no icon gives (90 + 4) / 2 = 47px.
                if (length < 3){
                    sumWidth = Util.dp2px(context,45);
                }else if (length == 3){
                    sumWidth = Util.dp2px(context,55);
                }else if (length <= 4){
                    sumWidth = Util.dp2px(context,70);
                }else {
                    sumWidth = Util.dp2px(context,90);
                }

                if(holder.ivIcon.getVisibility() == View.VISIBLE){
                    sumWidth = sumWidth + holder.ivIcon.getMeasuredWidth() + Util.dp2px(context,5) ;
                }

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.line.getLayoutParams();
                layoutParams.width = (sumWidth + Util.dp2px(context,2)) / 2;
                holder.line.setLayoutParams(layoutParams);




            }
        });
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)holder.llClass.getLayoutParams();
        // The last tab has no right margin; every other tab has a 5dp gap on its right.
        if(position == mData.size() - 1){
            layoutParams.setMargins(0,0,0,0);
        }else {
            layoutParams.setMargins(0,0, Util.dp2px(context,5),0);
        }
        holder.llClass.setLayoutParams(layoutParams);

        // Privacy "on" takes priority: it shows the locked icon when NoteJudgeUtil reports the
        // note has privacy, and the unlocked icon otherwise. Only without privacy does a non-empty
        // team id show the team icon. With neither, the drawable stays null and the icon is
        // hidden.
        if ("on".equals(mData.get(position).getPrivacy()) ){
            if(NoteJudgeUtil.GetNoteHavePrivacy(mData.get(position))){
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Lock_icon(),context));
            }else {
                drawable = context.getResources().getDrawable(ThemeUntil.getResource(theme.getUnLock_icon(),context));
            }
        }else if(!TextUtils.isEmpty(mData.get(position).getTeam_id())){
            drawable =  context.getResources().getDrawable(ThemeUntil.getResource(theme.getLeft_Team_icon(),context));
        }

        if(drawable == null){
            holder.ivIcon.setVisibility(View.GONE);
        }else {
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivIcon.setImageDrawable(drawable);
            // Under theme8 in night mode the icon is tinted black.
            if(theme.getTheme().equals("theme8") && SPUtil.getBoolean(KeyUtil.isNight)){
                holder.ivIcon.setColorFilter(context.getResources().getColor(R.color.black));
            }
        }

        holder.llClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of using the bound position, because
                // the list can change after binding. NO_POSITION means the holder is no longer
                // tied to an item.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                Classid = mData.get(pos).getNote_id();
                notifyDataSetChanged();
                mListener.onCheckBean(Classid);
            }
        });
    }
    /**
     * Builds a rounded rectangle filled with the colour and stroked 2dp in the same colour, so the
     * border blends into the fill.
     */
    public static Drawable getDrawable(int color, int corners, Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(corners);
        drawable.setStroke(Util.dp2px(context, 2), color);
        return drawable;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes the tab at the index and animates its removal, without changing Classid.
     */
    public void onItemDissmiss(int fromPosition) {
        mData.remove(fromPosition);
        notifyItemRemoved(fromPosition);
    }

    public void setClassid(String noteId) {
        Classid = noteId;
        notifyDataSetChanged();

    }

    public String getClassid() {
        return Classid;
    }


    /**
     * Every position gets its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvClass;
        ImageView ivIcon ;
        LinearLayout llClass;
        ConstraintLayout content_layout;

        View line ;

        public ViewHolder(View view) {

            super(view);

            tvClass = (TextView) view.findViewById(R.id.tvClass);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            llClass = (LinearLayout) view.findViewById(R.id.llClass);
            content_layout = (ConstraintLayout)view.findViewById(R.id.content_layout);
            line = view.findViewById(R.id.line);
        }
    }

    /**
     * Callback receiving the note id of the tab the user tapped.
     */
    public interface Interface {
        void onCheckBean(String classid);
    }
}
