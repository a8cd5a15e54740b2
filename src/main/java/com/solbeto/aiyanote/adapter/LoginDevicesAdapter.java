/*
 * Lists the devices logged in to the account, each with a platform icon, name, login time and a
 * delete or rename action reported through one menu callback. A selection mode switched by
 * setIsLong hides rename and shows a check overlay on every row except the one whose host is "on".
 * Tapping the overlay toggles that device's id in mChoseData, which getmChoseDataList exposes.
 * Selection survives mode switches because only the flag changes, and every toggle redraws the
 * whole list.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.DeviceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoginDevicesAdapter extends RecyclerView.Adapter<LoginDevicesAdapter.MyViewHolder> {

    private Activity mContext;
    private List<DeviceBean> mData;
    private boolean islong = false;
    /**
     * Ids of selected devices, compared with String.equals; an id is held at most once because a
     * tap removes it when present and adds it only when absent.
     */
    private List<String> mChoseData = new ArrayList<>();

    public LoginDevicesAdapter(Activity context, List<DeviceBean> mData) {
        mContext = context;
        this.mData = mData;
    }

    public List<DeviceBean> getmDataList() {
        return mData;
    }

    public List<String> getmChoseDataList() {
        return mChoseData;
    }

    /**
     * Redraws all rows so each shows or hides its check overlay; the selected ids are kept.
     */
    public void setIsLong(boolean is_long) {
        islong = is_long;
        notifyDataSetChanged();
    }

    private onSelectCustomMenuInterface onSelectCustomMenuInterface;

    public void setOnSelectCustomMenuOnClick(onSelectCustomMenuInterface onSelectCustomMenuInterface) {
        this.onSelectCustomMenuInterface = onSelectCustomMenuInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_login_devices_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DeviceBean bean = mData.get(position);
        if (islong) {
            holder.tvReName.setVisibility(View.GONE);
            // The row whose host equals "on" can't be selected and shows the other label on its
            // action button.
            if (bean.getHost().equals("on")) {
                holder.vCheckBg.setVisibility(View.GONE);
                holder.ivCheck.setVisibility(View.GONE);
            } else {
                holder.vCheckBg.setVisibility(View.VISIBLE);
                holder.ivCheck.setVisibility(View.VISIBLE);
                if (isExist(mData.get(position).getDevice_id())) {
                    holder.ivCheck.setImageResource(R.mipmap.card_selected_icon);
                    // Selected rows tint the overlay at alpha 100 out of 255; unselected rows make
                    // it fully transparent.
                    holder.vCheckBg.setImageAlpha(100);
                } else {
                    holder.ivCheck.setImageResource(R.mipmap.card_unselected_icon);
                    holder.vCheckBg.setImageAlpha(0);
                }
            }
        } else {
            holder.ivCheck.setVisibility(View.GONE);
            holder.vCheckBg.setVisibility(View.GONE);
            holder.tvReName.setVisibility(View.VISIBLE);
        }
        // The tag repeats the label, so the menu listener, which receives this view, can tell the
        // two cases apart from the view alone.
        if (bean.getHost().equals("on")) {
            holder.tvDelete.setText("本机");
            holder.tvDelete.setTag("本机");
            holder.tvDelete.setTextColor(mContext.getResources().getColor(R.color.main_note_type_def_color));
        } else {
            holder.tvDelete.setText("删除");
            holder.tvDelete.setTag("删除");
            holder.tvDelete.setTextColor(mContext.getResources().getColor(R.color.delete_color));
        }

        // Types other than these six set no icon, and a null type makes the switch throw
        // NullPointerException.
        switch (bean.getDevice_type()) {
            case "iPad":
                holder.ivDevicesIcon.setImageResource(R.mipmap.ios_icon);
                break;
            case "aPad":
                holder.ivDevicesIcon.setImageResource(R.mipmap.android_icon);
                break;
            case "android":
                holder.ivDevicesIcon.setImageResource(R.mipmap.android_icon);
                break;
            case "iOS":
                holder.ivDevicesIcon.setImageResource(R.mipmap.ios_icon);
                break;
            case "macOS":
                holder.ivDevicesIcon.setImageResource(R.mipmap.mac_icon);
                break;
            case "windows":
                holder.ivDevicesIcon.setImageResource(R.mipmap.win_icon);
                break;
        }
        holder.tvDevicesName.setText(bean.getDevice_name());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // login_at is in seconds
        long lt = Long.parseLong(bean.getLogin_at()) * 1000;
        // For example "90" becomes 90000 ms before formatting; a non-numeric value throws
        // NumberFormatException.
        holder.tvLoginTime.setText(sdf.format((new Date(lt))));

        holder.vCheckBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles this device's id, then rebinds every row so each overlay is redrawn.
                if (isExist(mData.get(position).getDevice_id())) {
                    mChoseData.remove(mData.get(position).getDevice_id());
                } else {
                    mChoseData.add(mData.get(position).getDevice_id());
                }
                notifyDataSetChanged();
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectCustomMenuInterface != null) {
                    // The bean captured at bind time is sent with the tapped view, so the listener
                    // can tell delete from rename by the view.
                    onSelectCustomMenuInterface.onSelectCustomMenuOnClick(holder.tvDelete, bean);
                }
            }
        });
        holder.tvReName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectCustomMenuInterface != null) {
                    onSelectCustomMenuInterface.onSelectCustomMenuOnClick(holder.tvReName, bean);
                }
            }
        });
        // The separator is hidden under the last row only.
        if (position == mData.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private boolean isExist(String id) {
        return mChoseData.contains(id);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private View line;
        private ConstraintLayout clRootLayout;
        private TextView tvDevicesName, tvLoginTime, tvDelete, tvReName;
        private ImageView ivCheck, ivDevicesIcon;
        private ImageView vCheckBg;

        public MyViewHolder(View itemView) {
            super(itemView);

            line = itemView.findViewById(R.id.line);
            ivDevicesIcon = itemView.findViewById(R.id.ivDevicesIcon);
            ivCheck = itemView.findViewById(R.id.check);
            tvDevicesName = itemView.findViewById(R.id.tvDevicesName);
            tvLoginTime = itemView.findViewById(R.id.tvLoginTime);
            tvReName = itemView.findViewById(R.id.tvReName);
            vCheckBg = itemView.findViewById(R.id.check_bg);
            clRootLayout = itemView.findViewById(R.id.llRootLayout);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }

    public interface onSelectCustomMenuInterface {
        void onSelectCustomMenuOnClick(View view, DeviceBean bean);
    }
}
