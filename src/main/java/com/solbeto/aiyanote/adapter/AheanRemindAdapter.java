/*
 * Lists advance-reminder options and keeps each option's checked state on its ClassSelectBean in
 * mData. A row tap enforces a selection of one to three options, flips the bean's flag, redraws
 * the list and reports the checked beans to the Interface listener. Custom beans with a negative
 * time are a placeholder row that opens CustomAheadRemindDialog instead of toggling. Custom beans
 * that have a time show an edit icon leading to the same dialog, whose callback writes the chosen
 * time and unit back into the bean. getChoseBeans recomputes the checked set by scanning mData on
 * each call.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ClassSelectBean;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.view.CustomAheadRemindDialog;

import java.util.ArrayList;
import java.util.List;

public class AheanRemindAdapter extends RecyclerView.Adapter<AheanRemindAdapter.ViewHolder>  {
    private Interface mListener;
    private boolean islong=false;
    private List<ClassSelectBean> mData;
    private Dialog dialog;
    private Context context;
    private int KeyWord=0;

    /**
     * KeyWord is stored but not read by any method here.
     */
    public AheanRemindAdapter(Context context, List<ClassSelectBean> mData, int KeyWord) {
        this.mData = mData;
        this.context = context;
        this.KeyWord = KeyWord;
    }

    public List<ClassSelectBean> getDataList(){
        return mData;
    }

    public void Interface(Interface listener){
        mListener = listener;
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=null;
        // Inflating with no parent means the layout_ attributes on the item's root view are not
        // applied.
        view= LayoutInflater.from(parent.getContext()).inflate(R.layout.ahead_remind_item, null);
        return new AheanRemindAdapter.ViewHolder(view);
    }


    public void onBindViewHolder(@NonNull AheanRemindAdapter.ViewHolder holder, final int position) {
        final ClassSelectBean bean=mData.get(position);
        // Three display cases: custom placeholder, custom with a set time, and preset options.
        if (bean.isCustom()){//自定义
            // A negative time marks the placeholder that has no time yet; it shows the edit icon
            // in the check slot and no selection state.
            if(bean.getTimes()<0){//编辑状态
                holder.ivEdit.setVisibility(View.GONE);
                holder.ivCheck.setVisibility(View.VISIBLE);
                holder.ivCheck.setBackgroundResource(R.mipmap.icon_edit);
                holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.dialog_long_bg));
                holder.tvNickname.setText("自定义"+"提前提醒时间");
            }else{
                holder.ivEdit.setVisibility(View.VISIBLE);
                holder.ivCheck.setVisibility(View.VISIBLE);
                holder.ivCheck.setBackgroundResource(bean.isIscheck()?R.mipmap.card_selected_icon:R.mipmap.card_unselected_icon);
                holder.itemLayout.setBackgroundColor(bean.isIscheck()?context.getResources().getColor(R.color.class_chose_bg):context.getResources().getColor(R.color.dialog_long_bg));
                // The unit code reads "m" as minutes, "h" as hours and any other value as days;
                // for example times 30 with type "h" shows a 30-hour advance reminder.
                holder.tvNickname.setText("提前"+bean.getTimes()+(bean.getType().equals("m")?"分钟":(bean.getType().equals("h")?"小时":"天"))+"提醒");
            }
        }else{
            holder.ivEdit.setVisibility(View.GONE);
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setBackgroundResource(bean.isIscheck()?R.mipmap.card_selected_icon:R.mipmap.card_unselected_icon);
            holder.itemLayout.setBackgroundColor(bean.isIscheck()?context.getResources().getColor(R.color.class_chose_bg):context.getResources().getColor(R.color.dialog_long_bg));
            // A time of zero shows the on-time text and ignores the unit.
            holder.tvNickname.setText(bean.getTimes()==0?"准时提醒":("提前"+bean.getTimes()+(bean.getType().equals("m")?"分钟":(bean.getType().equals("h")?"小时":"天"))+"提醒"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isCustom()){//自定义
                    if(bean.getTimes()<0){//编辑状态
                        showEditDialog(bean);
                    }else{
                        // Example: with three beans checked, tapping an unchecked fourth shows the
                        // limit toast and changes nothing.
                        if(getChoseBeans().size()>=3&&!bean.isIscheck()){
                            ToastUtil.show("最多可选取三个");
                            return;
                        }
                        // Unchecking is refused when this bean is the only checked one, matched by
                        // id, so at least one option stays selected.
                        if(bean.isIscheck()&&getChoseBeans().size()==1&&getChoseBeans().get(0).getId()==bean.getId()){
                            ToastUtil.show("最少需要选取一个");
                            return;
                        }
                        bean.setIscheck(!bean.isIscheck());
                        notifyDataSetChanged();
                        // mListener is called without a null check, so Interface() must be called
                        // before the first tap that toggles.
                        mListener.onCheckBean(getChoseBeans());
                    }
                }else{
                    if(getChoseBeans().size()>=3&&!bean.isIscheck()){
                        ToastUtil.show("最多可选取三个");
                        return;
                    }
                    // The preset branch applies the same one-to-three rule as the custom branch,
                    // with the minimum check nested inside the isIscheck test.
                    if(bean.isIscheck()){
                        if(getChoseBeans().size()==1&&getChoseBeans().get(0).getId()==bean.getId()){
                            ToastUtil.show("最少需要选取一个");
                            return;
                        }
                    }
                    bean.setIscheck(!bean.isIscheck());
                    notifyDataSetChanged();
                    mListener.onCheckBean(getChoseBeans());
                }
            }
        });

        // The edit icon is only visible on custom beans with a set time, so this opens the dialog
        // for an existing custom reminder.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(bean);
            }
        });

    }

    /**
     * The callback changes only the time and unit, not the checked flag, and does not call
     * mListener; a placeholder given a time of zero or more becomes a normal custom row on the
     * next redraw.
     */
    public void showEditDialog(ClassSelectBean busSubBean) {
        CustomAheadRemindDialog dialog = new CustomAheadRemindDialog(context, 0);
        dialog.Interface(new CustomAheadRemindDialog.ChoseInterFace() {
            @Override
            public void onChosePosition(int time, String type) {
                busSubBean.setTimes(time);
                busSubBean.setType(type);
                notifyDataSetChanged();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        // The window's attribute object is read first, then written back after the gravity and
        // full-screen size have been set.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();// 显示
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private TextView tvNickname;
        private ImageView ivCheck;
        private ImageView ivEdit;

        public ViewHolder(View view) {
            super(view);
            itemLayout=view.findViewById(R.id.item_layout);
            ivCheck=view.findViewById(R.id.ivCheck);
            tvNickname=view.findViewById(R.id.tvNickname);
            ivEdit=view.findViewById(R.id.ivEdit);
        }
    }

    /**
     * Removes by index from the shared mData; any checked flag goes with the removed bean.
     */
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public interface Interface{
        void onCheckBean(List<ClassSelectBean> classSelectBeanList);
    }

    /**
     * Builds a new list on each call in mData order; a single tap may call this up to four times.
     */
    private List<ClassSelectBean> getChoseBeans(){
        List<ClassSelectBean> classSelectBeanList=new ArrayList<>();
        for(int i=0;i<mData.size();i++){
            if(mData.get(i).isIscheck()){
                classSelectBeanList.add(mData.get(i));
            }
        }
        return classSelectBeanList;
    }
}
