/*
 * Shows a list of mixed note beans as styled text rows in the recycle bin. Each bind pulls the
 * content string out of whichever of four bean types the item is, then runs it through
 * SpanUtils.getNoteSpan before setting it on the bound layout.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.databinding.AdapterRecycleBinListItemLayoutBinding;
import com.solbeto.aiyanote.untils.SpanUtils;

import java.util.List;

public class RecycleBinListAdapter extends RecyclerView.Adapter<RecycleBinListAdapter.ViewHolder> {

    /**
     * Holds OrdinaryBean, StandBysChildBean, RemindChildBean or TimeLineModeBean items; any other
     * object still binds, with empty content.
     */
    private List<Object> mData;
    private Context mContext;

    public List<Object> getDataList() {
        return mData;
    }

    public RecycleBinListAdapter(Context context, List<Object> mData) {
        this.mData = mData;
        this.mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Data binding inflates the row and returns its generated binding class, which the holder
        // keeps so binds reach views by field.
        AdapterRecycleBinListItemLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.adapter_recycle_bin_list_item_layout, parent, false);
        return new RecycleBinListAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdapterRecycleBinListItemLayoutBinding binding = holder.getBinding();
        Object o = mData.get(position);
        // Starts empty so an item of any other type still gets its text replaced, with an empty
        // span.
        String content = "";
        if (o instanceof OrdinaryBean) {
            content = ((OrdinaryBean) o).getContent();
        } else if (o instanceof StandBysChildBean) {
            content = ((StandBysChildBean) o).getContent();
        } else if (o instanceof RemindChildBean) {
            content = ((RemindChildBean) o).getContent();
        } else if (o instanceof TimeLineModeBean) {
            content = ((TimeLineModeBean) o).getContent();
        }
        SpannableStringBuilder spannableStringBuilderResult = SpanUtils.getNoteSpan(content);
        binding.tvContent.setText(spannableStringBuilderResult);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView keeps a separate holder pool per
        // row and does not hand one row's holder to a row at a different position.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterRecycleBinListItemLayoutBinding binding;

        public ViewHolder(AdapterRecycleBinListItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AdapterRecycleBinListItemLayoutBinding getBinding() {
            return binding;
        }

    }
}
