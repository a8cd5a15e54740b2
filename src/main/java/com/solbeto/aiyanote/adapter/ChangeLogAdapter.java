/*
 * Shows change-log entries in a RecyclerView, one row per ChangeLogBean, with its version, update
 * time and numbered content lines. The list passed in is kept and edited directly rather than
 * copied, so removals through this adapter also change the caller's list. Each row is inflated
 * from change_log_item and its views are looked up once in ViewHolder.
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
import com.solbeto.aiyanote.bean.ChangeLogBean;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.untils.Util;

import java.util.List;

public class ChangeLogAdapter extends RecyclerView.Adapter<ChangeLogAdapter.ViewHolder> {
    private List<ChangeLogBean> mData;
    private Activity context;
    private String id = "";
    public ChangeLogAdapter(Activity context , List<ChangeLogBean> changeLogBeans ) {
        this.mData = changeLogBeans;
        this.context = context;
    }

    public List<ChangeLogBean> getDataList() {
        return mData;

    }

    @Override
    public ChangeLogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.change_log_item, parent, false);
        return new ChangeLogAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChangeLogAdapter.ViewHolder holder, int position) {
        // The whole update-time row is hidden when Util.isLocal reports the entry's update time as
        // local, but the time text is still set on the next line either way.
        holder.UpdateTimeLayout.setVisibility(Util.isLocal(mData.get(position).getUpdateTime())?View.GONE:View.VISIBLE);
        holder.UpdateTime.setText(mData.get(position).getUpdateTime());
        holder.tvVersion.setText(mData.get(position).getVersion());

        // Numbers the content lines from 1, one per line: ["Fix sync", "New theme"] becomes "1.
        // Fix sync\n2. New theme\n". An empty list leaves the text empty.
        List<String> content = mData.get(position).getContent();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0 ; i < content.size() ; i++){
            stringBuffer.append((i+1)+". ");
            stringBuffer.append(content.get(i));
            stringBuffer.append("\n");
        }


        holder.tvContent.setText(stringBuffer);




    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes the entry at the given index and animates its removal; the index must be within the
     * current list.
     */
    public void onItemDissmiss(int fromPosition) {

        mData.remove(fromPosition);
        notifyItemRemoved(fromPosition);

    }

    /**
     * Each pass of the loop checks whether the item is still present, removes its first occurrence
     * and reports that index to the RecyclerView.
     */
    public void remove(StandByBean item) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(item)) {
                int tempPosition = mData.indexOf(item);
                mData.remove(item);
                notifyItemRemoved(tempPosition);
            }
        }
    }






    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvVersion, tvContent, UpdateTime;
        LinearLayout UpdateTimeLayout;


        public ViewHolder(View view) {
            super(view);
            tvVersion = (TextView) view.findViewById(R.id.tvVersion);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            UpdateTime = (TextView) view.findViewById(R.id.UpdateTime);
            UpdateTimeLayout = (LinearLayout)view.findViewById(R.id.UpdateTimeLayout);
        }
    }
}
