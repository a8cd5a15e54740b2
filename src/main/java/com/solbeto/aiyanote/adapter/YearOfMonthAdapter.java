/*
 * Shows the days of one month as circular cells and lets the user toggle up to nine days across
 * months, storing the picks as "MM-dd" strings. setChoseDay loads a space-separated selection, and
 * setMonth sets the month and clears map when the lunar flag changes. setMonthPr and setMonthNext
 * step the month with wrap-around and refill mData from CalendarUtil.getMonthofDay. Each accepted
 * tap updates the selection, redraws that cell and passes the whole list to the listener
 * registered through Interface(...).
 */
package com.solbeto.aiyanote.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.MonthBean;
import com.solbeto.aiyanote.untils.CalendarUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YearOfMonthAdapter extends RecyclerView.Adapter<YearOfMonthAdapter.ViewHolder> {

    private List<MonthBean> mData;
    private Context context;
    private boolean isLunar;
    private int month;
    /**
     * Holds selected days as two-digit month-dash-day strings in tap order; month 7, day 2 gives
     * "07-02".
     */
    private List<String> constant_days_of_year = new ArrayList<>();
    /**
     * Per-month lists exposed through getDataChoseList; they are cleared in setMonth when the
     * calendar type switches.
     */
    Map<Integer, List<MonthBean>> map = new LinkedHashMap<>();

    public Map<Integer, List<MonthBean>> getDataChoseList() {
        return map;
    }

    /**
     * Pads to two digits, so 7 becomes "07" and keys match the stored strings.
     */
    DecimalFormat inputFormat = new DecimalFormat("00");


    public YearOfMonthAdapter(Context context, List<MonthBean> mData) {
        this.mData = mData;
        this.context = context;
    }

    public List<MonthBean> getmData() {
        return mData;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yeary_item_layout, null);
        return new ViewHolder(view);
    }

    public void setMonth(int mouth, boolean isLunar) {
        this.month = mouth;
        //如果公农历切换、之前选择的数据置空掉
        if (isLunar != this.isLunar) {
            map.clear();
        }
        this.isLunar = isLunar;
        notifyDataSetChanged();
    }

    public void setMonthPr() {
        // Steps back one month, wrapping from 1 to 12; no year is tracked.
        this.month = this.month - 1 <= 0 ? 12 : this.month - 1;
        if (mData.size() > 0) {
            mData.clear();
        }
        // The list is cleared and refilled in place, so anyone holding the list from getmData sees
        // the new days.
        mData.addAll(CalendarUtil.getMonthofDay(this.month, isLunar));
        notifyDataSetChanged();
    }

    public int getMonth() {
        return month;
    }

    public List<String> getChoseDay() {
        return constant_days_of_year;
    }


    public void setChoseDay(String constant_days_of_year) {
        if (!this.constant_days_of_year.isEmpty()) {
            this.constant_days_of_year.clear();
        }
        //如果没有选择数据、置空
        if (Util.isLocal(constant_days_of_year)) {
            notifyDataSetChanged();
        } else {
            //如果选择了某几天
            String[] days = constant_days_of_year.split(" ");
            for (String s : days) {
                if (this.constant_days_of_year == null) {
                    this.constant_days_of_year = new ArrayList<>();
                }
                this.constant_days_of_year.add(s);
            }
            notifyDataSetChanged();
        }
    }


    public void setMonthNext() {
        // Steps forward one month, wrapping from 12 to 1.
        this.month = this.month + 1 > 12 ? 1 : this.month + 1;
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(CalendarUtil.getMonthofDay(this.month, isLunar));
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        //栗子：07-02、7月2日
        String day = inputFormat.format(month) + "-" + inputFormat.format(mData.get(position).getDayofIdentification());

        // The click handler captures this value at bind time; it stays current because every
        // toggle calls notifyItemChanged, which rebinds the cell.
        boolean finalContains = constant_days_of_year.contains(day);

        holder.mLayout.setBackground(finalContains ? getCircle(context.getResources().getColor(R.color.mainColor)) : getCircle(context.getResources().getColor(R.color.default_circle_clolor)));
        holder.day.setTextColor(finalContains ? context.getResources().getColor(R.color.white_text_clolor) : context.getResources().getColor(R.color.black));
        holder.day.setText(mData.get(position).getDay());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MonthBean> monthBeans = map.get(month);
                if (monthBeans == null) {
                    monthBeans = new ArrayList<>();
                }

                if (finalContains) {
                    constant_days_of_year.remove(inputFormat.format(month) + "-" + inputFormat.format(mData.get(position).getDayofIdentification()));
                } else {
                    // The limit counts selections across all months. With nine days already
                    // picked, a tenth tap only shows a toast, while removing a day is always
                    // allowed.
                    if (constant_days_of_year.size() >= 9) {
                        ToastUtil.show("最多只能选取9个日期哦~");
                        return;
                    }
                    constant_days_of_year.add(inputFormat.format(month) + "-" + inputFormat.format(mData.get(position).getDayofIdentification()));
                }

                // Rebinding this cell recomputes finalContains, so the next tap toggles the other
                // way.
                notifyItemChanged(position);
                mListener.onCheckBean(constant_days_of_year);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void onItemDissmiss(int position) {
        // Removes the item from the shared mData; later positions shift down by one.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mLayout;
        TextView day;

        public ViewHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            mLayout = itemView.findViewById(R.id.mLayout);
        }
    }


    private Drawable getCircle(int color) {
        // Draws an anti-aliased filled circle of radius 100 centred in a 200x200 bitmap; a new
        // bitmap is built on each call, so on every bind.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawCircle(100, 100, 100, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }


    private Interface mListener;

    public interface Interface {
        void onCheckBean(List<String> list);
    }

    public void Interface(Interface mListener) {
        this.mListener = mListener;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same day slot.
        return position;
    }
}
