/*
 * Feeds SplashModel pages into a RecyclerView-based pager and hands each model to the spv view of
 * its row. Each page's finish event is forwarded to a single adapter-level FinishedCallBack, so
 * the owner of the adapter hears when any page finishes. A null list is replaced by an empty one,
 * giving zero pages.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.bean.SplashModel;
import com.solbeto.aiyanote.callback.FinishedCallBack;
import com.solbeto.aiyanote.databinding.ViewSplashPageItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.MyViewHolder> {

    private final Context context;
    private final List<SplashModel> list;





    /**
     * It is read when a page finishes, not at bind time, so a callback set after pages are bound
     * still receives events.
     */
    private FinishedCallBack callBack;

    public ViewPagerAdapter(Context context, List<SplashModel> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSplashPageItemLayoutBinding binding = ViewSplashPageItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SplashModel model = list.get(position);
        holder.binding.spv.setData(model);
        // Each bind installs a fresh listener, replacing the one a recycled view carried from its
        // previous page.
        holder.binding.spv.setCallBack(new FinishedCallBack() {
            @Override
            public void onFinished() {
                // If no callback has been set, finish events are dropped.
                if(callBack != null){
                    callBack.onFinished();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCallBack(FinishedCallBack callBack) {
        this.callBack = callBack;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        final ViewSplashPageItemLayoutBinding binding;

        public MyViewHolder(ViewSplashPageItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
