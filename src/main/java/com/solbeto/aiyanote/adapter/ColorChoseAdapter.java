/*
 * Shows a list of colour strings as swatches for a ListView or GridView and highlights the one
 * matching ColorString. Views are recycled through a tag-held ViewHolder. Tapping a swatch makes
 * it the current colour, redraws every item and reports it through interfaceChoseColor.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solbeto.aiyanote.R;

import java.util.List;

public class ColorChoseAdapter extends BaseAdapter {
    private List<String> mData;
    private String ColorString;



    private Activity activity;
    /**
     * ColorString is the colour shown as selected at first; it may be empty.
     */
    public ColorChoseAdapter(Activity activity , List<String> data , String ColorString) {
        this.mData = data;
        this.activity = activity;
        this.ColorString = ColorString;
    }


    private interfaceChoseColor interfacechosecolor ;
    public void interfaceChoseColor(interfaceChoseColor interfacechosecolor){
        this.interfacechosecolor = interfacechosecolor;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            convertView = LayoutInflater.from(activity).inflate(R.layout.color_chose_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.item);
            viewHolder.mLayout = convertView.findViewById(R.id.mLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every entry must be a string that Color.parseColor accepts, or binding throws
        // IllegalArgumentException.
        viewHolder.imageView.setBackgroundColor(Color.parseColor(mData.get(position)));

        // When ColorString is empty, neither background is set, so a recycled view keeps the
        // background from its last bind.
        if(!TextUtils.isEmpty(ColorString)){
            if (ColorString.equals(mData.get(position))) {
                viewHolder.mLayout.setBackgroundResource(R.drawable.chose_color_bg);
            } else {
                viewHolder.mLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
        }



        viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must have been set through interfaceChoseColor before a swatch is
                // tapped, since it is called without a null check.
                ColorString = mData.get(position);
                notifyDataSetChanged();
                interfacechosecolor.onChoseColorOnclik(ColorString);
            }
        });

        return convertView;
    }

    public void setDefaultColor() {
        ColorString = "12122" ;
        notifyDataSetChanged();
    }




    class ViewHolder {
        ImageView imageView;
        RelativeLayout mLayout;

    }


    public interface interfaceChoseColor  {
        void onChoseColorOnclik(String Color );
    }





}
