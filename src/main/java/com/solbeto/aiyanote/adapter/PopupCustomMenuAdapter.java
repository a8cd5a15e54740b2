/*
 * Supplies the rows of a popup menu from a list of strings: each row is inflated from one layout,
 * shows one string and, when clicked, hands its position and text to the registered listener. The
 * list is held by reference, so getmDataList returns that same list and changes made to it show
 * after a notify call.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;

import java.util.List;

public class PopupCustomMenuAdapter extends RecyclerView.Adapter<PopupCustomMenuAdapter.MyViewHolder> {
    private Activity mContext;
    private List<String> mData;

    private String ChoseStr;

    /**
     * Holds the row's text view, root layout and divider view, looked up once when the row is
     * inflated.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private LinearLayout llRootLayout;
        private View line;

        public MyViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tvContent);
            llRootLayout = view.findViewById(R.id.llRootLayout);
            line = view.findViewById(R.id.line);
        }
    }

    public PopupCustomMenuAdapter(Activity mContext, List<String> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public PopupCustomMenuAdapter(Activity mContext, List<String> mData, String choseStr) {
        this.mContext = mContext;
        this.mData = mData;
        ChoseStr = choseStr;
    }

    public List<String> getmDataList(){
        return mData;
    }

    private onSelectCustomMenuInterface onSelectCustomMenuInterface;

    /**
     * Must be called before any row is clicked, because the click handler calls this listener
     * without a null check.
     */
    public void setOnSelectCustomMenuOnClick(PopupCustomMenuAdapter.onSelectCustomMenuInterface onSelectCustomMenuInterface) {
        this.onSelectCustomMenuInterface = onSelectCustomMenuInterface;
    }

    public interface onSelectCustomMenuInterface{
        void onSelectCustomMenuOnClick(int position,String text);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public PopupCustomMenuAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_custom_menu_popup_item_layout, parent, false);
        return new PopupCustomMenuAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PopupCustomMenuAdapter.MyViewHolder holder, int position) {
        holder.tvContent.setText(mData.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, while the text is read from the list at
                // click time.
                onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position,mData.get(position));
            }
        });
        holder.llRootLayout.setBackgroundResource(R.drawable.white_click_gray);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
