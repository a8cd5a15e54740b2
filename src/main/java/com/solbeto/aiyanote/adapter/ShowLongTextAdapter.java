/*
 * Shows a removable list of strings, each row with a text and a delete icon. In the mode set by
 * the three-argument constructor each string is read as an "MM-dd" date and shown as an entry of
 * CalendarUtil.monthNong plus "月" plus LunarCalender.cDay of the day. Deleting a row removes the
 * string from the shared list, reports the whole list through Interface.onCheckBean and redraws.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.LunarCalender;
import com.solbeto.aiyanote.untils.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShowLongTextAdapter extends RecyclerView.Adapter<ShowLongTextAdapter.ViewHolder> {
    /**
     * The caller's list itself; removals here change it directly.
     */
    private List<String> mData;
    private boolean islong = false;
    private int hight = 0;
    private int nonChosehight = 0;
    /**
     * Set only by the three-argument constructor; false means strings are shown as they are.
     */
    private boolean isLuarn = false;
    private Dialog dialog;
    private String Classid = "";


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvClass;
        ImageView ivIcon;
        LinearLayout llClass;

        public ViewHolder(View view) {
            super(view);
            tvClass = (TextView) view.findViewById(R.id.tvClass);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            llClass = (LinearLayout) view.findViewById(R.id.llClass);
        }
    }

    private Interface mListener;

    public interface Interface {
        void onCheckBean(List<String> data);
    }

    private Context context;


    public ShowLongTextAdapter(Context context, List<String> data) {
        this.mData = data;
        this.context = context;

    }

    public ShowLongTextAdapter(Context context, List<String> data, boolean islonTXT) {
        this.mData = data;
        this.context = context;
        this.isLuarn = islonTXT;

    }

    public List<String> getDataList() {
        return mData;
    }

    /**
     * Sets the callback that receives the updated list after each delete icon tap.
     */
    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_long_text_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isLuarn) {
            DateFormat format = new SimpleDateFormat("MM-dd");
            try {
                // Example: "03-15" parses to a date whose month 3 and day 15 select monthNong[3]
                // and cDay(15). A string not in this form is logged and the row's text is not set.
                Date date = format.parse(mData.get(position));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
                int Month = Integer.parseInt(simpleDateFormat.format(date));
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd");
                int Day = Integer.parseInt(simpleDateFormat2.format(date));
                holder.tvClass.setText(CalendarUtil.monthNong[Month] + "月" + LunarCalender.cDay(Day));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            holder.tvClass.setText(mData.get(position));
        }


        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by value, so with duplicate strings the first equal one is removed, not
                // necessarily this row.
                mData.remove(mData.get(position));
                mListener.onCheckBean(mData);
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Builds a rectangle with corners of cell_radius pixels, filled and outlined 2dp wide in the
     * same colour, so the stroke only thickens the shape.
     */
    public static Drawable getDrawable(int color, int cell_radius, Context context) {
        GradientDrawable drawable = new GradientDrawable();//创建drawable
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cell_radius);
        drawable.setStroke(Util.dp2px(context, 2), color);
        return drawable;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Removes by index and animates just that row out, unlike the delete icon which redraws all
     * rows.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);


    }

    /**
     * Stores the id and redraws every row.
     */
    public void setClassid(String classid) {
        this.Classid = classid;
        notifyDataSetChanged();
    }

    public String getClassid() {
        return Classid;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView never reuses a holder from one
        // position for another.
        return position;

    }


}
