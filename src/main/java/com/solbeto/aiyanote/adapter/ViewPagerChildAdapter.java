/*
 * Shows SplashChildModel items in a RecyclerView by handing each model to the spv view of its row.
 * A null list is replaced by an empty one, so getItemCount returns zero. Unlike the parent pager
 * adapter, it forwards no finish callback.
 */
package com.solbeto.aiyanote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.bean.SplashChildModel;
import com.solbeto.aiyanote.databinding.ViewSplashPageChildItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerChildAdapter extends RecyclerView.Adapter<ViewPagerChildAdapter.MyViewHolder> {



    private final Context context;
    private final List<SplashChildModel> list;

    public ViewPagerChildAdapter(Context context, List<SplashChildModel> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context; passing false uses the parent only for layout
        // params and leaves attaching to RecyclerView.
        ViewSplashPageChildItemLayoutBinding binding = ViewSplashPageChildItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SplashChildModel model = list.get(position);
        // Binding only hands the model over; the spv view decides how it is drawn.
        holder.binding.spv.setData(model);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    public static class MyViewHolder extends RecyclerView.ViewHolder {

        final ViewSplashPageChildItemLayoutBinding binding;

        public MyViewHolder(ViewSplashPageChildItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
