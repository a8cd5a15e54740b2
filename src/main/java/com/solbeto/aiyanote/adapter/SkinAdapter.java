/*
 * Shows SkinBean theme swatches, each drawn with the skin icon of the theme it resolves to. A bean
 * with its skinCheck flag set is drawn 10 percent larger on a rounded, bordered background in its
 * theme's line color. Clicking a swatch clears the flag on every bean, sets it on the clicked one,
 * rebinds all rows, and passes the bean to the Interface listener, so after a click exactly one
 * bean is flagged. onItemDissmiss removes one bean and animates only that removal.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.SkinBean;
import com.solbeto.aiyanote.bean.ThemeBean;
import com.solbeto.aiyanote.untils.ThemeUntil;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.ViewHolder> {

    /**
     * Holds the skinCheck flags, which the click handler rewrites in place; getDataList returns
     * this same list.
     */
    private List<SkinBean> mData;

    private Interface mListener;
    private Context context;

    private Dialog dialog;


    private boolean islong = false;

    public List<SkinBean> getDataList() {
        return mData;
    }

    public SkinAdapter(Context context, List<SkinBean> data) {
        this.mData = data;
        this.context = context;
    }

    /**
     * Registers the listener that receives the clicked bean. It must be set before any swatch is
     * clicked, because the click handler calls it directly.
     */
    public void Interface(Interface dataactivity) {
        mListener = dataactivity;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skin_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SkinBean skinBean = mData.get(position);
        ThemeBean themeBean;
        //选中项加边框并放大
        if (mData.get(position).isSkinCheck()) {
            // For the value custom_theme, the bean's background color and style are copied into an
            // OrdinaryBean with custom_theme set to on and resolved through ThemeUntil.getTheme.
            // Any other value is resolved by name through getThemeStr.
            if (skinBean.getSkinColor().equals("custom_theme")){
                OrdinaryBean ordinaryBean = new OrdinaryBean();
                ordinaryBean.setCustom_theme(skinBean.getSkinColor().equals("custom_theme") ? "on" : "off");
                ordinaryBean.setCustom_bg_color(skinBean.getCustom_bg_color());
                ordinaryBean.setCustom_style(skinBean.getCustom_style());
                themeBean = ThemeUntil.getTheme(context, ordinaryBean);
            }else{
                themeBean = ThemeUntil.getThemeStr(context, skinBean.getSkinColor());
            }
            // The corner radius is 8 dp converted to pixels, and the theme's line color is used
            // for both fill and stroke.
            holder.mLayout.setBackground(getDrawable(Color.parseColor(themeBean.getLinecolor()), Util.dip2px(context, 8.0f), context));
            holder.mLayout.setScaleX(1.1f);
            holder.mLayout.setScaleY(1.1f);
        } else {
            // Unselected rows reset background and scale explicitly, because a holder rebound
            // after the selection moves would otherwise stay enlarged and bordered.
            holder.mLayout.setBackground(null);
            holder.mLayout.setScaleX(1);
            holder.mLayout.setScaleY(1);
        }
        // The theme is resolved again here for every row, selected or not, because every swatch
        // needs its icon.
        if (skinBean.getSkinColor().equals("custom_theme")){
            OrdinaryBean ordinaryBean = new OrdinaryBean();
            ordinaryBean.setCustom_theme(skinBean.getSkinColor().equals("custom_theme") ? "on" : "off");
            ordinaryBean.setCustom_bg_color(skinBean.getCustom_bg_color());
            ordinaryBean.setCustom_style(skinBean.getCustom_style());
            themeBean = ThemeUntil.getTheme(context, ordinaryBean);
        }else{
            themeBean = ThemeUntil.getThemeStr(context, skinBean.getSkinColor());
        }
        // ThemeUntil.getResource turns the theme's skin_icon value into the resource id shown in
        // the swatch.
        holder.imageView.setImageResource(ThemeUntil.getResource(themeBean.getSkin_icon(),context));
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of being captured at bind time, so it
                // stays correct after onItemDissmiss shifts later rows. NO_POSITION, which
                // RecyclerView reports for a holder without a current adapter position, ends the
                // click.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                mData.get(pos).isSkinCheck();
                // Clearing every flag before setting one leaves exactly one bean selected.
                // notifyDataSetChanged then redraws both the old and the new selection.
                for (SkinBean model : mData) {
                    model.setSkinCheck(false);
                }
                mData.get(pos).setSkinCheck(true);
                notifyDataSetChanged();
                mListener.onCheckBean(mData.get(pos));

            }
        });

    }

    /**
     * Builds a rounded rectangle whose 2 dp stroke has the same color as its fill; radius is taken
     * in pixels.
     */
    public static Drawable getDrawable(int color, int radius, Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setColor(color);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(radius);
        //画框线的颜色，边框的宽度
        gradientDrawable.setStroke(Util.dp2px(context, 2), color);
        return gradientDrawable;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 条目移动删除
     *
     * @param position
     */
    public void onItemDissmiss(final int position) {
        mData.remove(position);
        // Only this row's removal is announced, so later rows keep their bound position until
        // rebound; the click handler relies on getAdapterPosition for that reason.
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between positions.
        return position;
    }

    public interface Interface {
        void onCheckBean(SkinBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mLayout;
        ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);
            mLayout = (LinearLayout) itemView.findViewById(R.id.mLayout);
            imageView = (ImageView) itemView.findViewById(R.id.skin_bg);
        }


    }


}
