/*
 * Shows locally stored data files as rows with creation time, name and readable size. Taps on
 * three buttons become export, recover and category callbacks that carry the row's bean. The
 * adapter takes no action itself: whoever sets the listener with onSetExport does the work and may
 * later drop a row with onItemDissmiss.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.utils.file.FileUtils;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.LocalDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LocalDataAdapter extends RecyclerView.Adapter<LocalDataAdapter.ViewHolder> {

    private List<LocalDataBean> mData;
    private Activity context;

    public List<LocalDataBean> getDataList() {
        return mData;
    }

    private onExportInterface mListener;

    public void onSetExport(onExportInterface onExportInterface) {
        mListener = onExportInterface;
    }

    public LocalDataAdapter(Activity context, List<LocalDataBean> mData) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_local_data_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // create_at is treated as milliseconds since the epoch.
        holder.tvCreateTime.setText(stampToDate(mData.get(position).getCreate_at()));
        holder.tvFileName.setText(mData.get(position).getFile_name());
        // The photo library's file helper turns the byte count into a human-readable size string.
        holder.tvFileSize.setText(FileUtils.getReadableFileSize(mData.get(position).getSize()));
        holder.tvExamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the bean at the row's current position; the adapter itself neither
                // exports nor changes the list here.
                int pos = holder.getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the row is being removed or before
                // layout, and such taps are ignored, as are taps made before a listener is set.
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onExport(mData.get(pos));
                }
            }
        });
        holder.tvRecover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onRecover(mData.get(pos));
                }
            }
        });
        holder.tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onCategory(mData.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Only notifyItemRemoved is needed, because the click handlers look up the row's position at
     * tap time rather than using the bound position.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCreateTime, tvFileName, tvFileSize, tvExamine, tvRecover, tvCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime);
            tvFileName = itemView.findViewById(R.id.tvFileName);
            tvFileSize = itemView.findViewById(R.id.tvFileSize);
            tvExamine = itemView.findViewById(R.id.tvExamine);
            tvRecover = itemView.findViewById(R.id.tvRecover);
            tvCategory = itemView.findViewById(R.id.tvCategory);
        }
    }

    /**
     * Uses the same millisecond-to-text pattern as the history list, with a fresh formatter on
     * each call.
     */
    public static String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * A single listener receives all three actions; nothing is called while none is set.
     */
    public interface onExportInterface {
        void onExport(LocalDataBean dataBean);

        void onRecover(LocalDataBean dataBean);

        void onCategory(LocalDataBean dataBean);
    }
}
