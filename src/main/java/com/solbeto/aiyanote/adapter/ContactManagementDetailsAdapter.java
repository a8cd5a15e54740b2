/*
 * Binds CrewBean rows into data-bound item views showing avatar, membership expiry text, name or
 * phone, team role and action icons, with an optional batch-selection mode. Selection is held as
 * user ids in select_crews: setBath and selectAll reset or fill it, and each row's select area
 * toggles one id. Every selection change is reported through OnItemClickListener.onChecked with
 * whether the affected row is selected and whether all rows are selected. What a row shows depends
 * on ContactManagementType, on my_team_role, and on the logged-in user id read from SPUtil at each
 * bind. Taps on the details, menu and renewal views all go to onItemClick with the tapped view, so
 * the listener tells the actions apart by view.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.StandByBean;
import com.solbeto.aiyanote.databinding.AdapterContactManagementDetailsItemLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.ViewHelper;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ScreenUtils;
import com.solbeto.aiyanote.untils.SpanUtils;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.untils.TimeUtils;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

public class ContactManagementDetailsAdapter extends RecyclerView.Adapter<ContactManagementDetailsAdapter.ViewHolder> {
    private Activity context;
    private List<CrewBean> mData;
    private ContactManagementBean contactBean;
    public OnItemClickListener mOnItemClickListener;
    /**
     * A value of 2 puts rows in team mode, with a role icon and a role-gated menu icon; any other
     * value shows the details view instead.
     */
    private int ContactManagementType;
    //判断当前角色
    private String id = "", my_team_role = "";
    /**
     * While true, rows show the select area and hide the renewal view.
     */
    private boolean isBath; //是否是批量操作
    /**
     * Holds the user ids of the selected rows; getSelect_crews hands out this same list.
     */
    private List<String> select_crews = new ArrayList<>();

    public ContactManagementDetailsAdapter(Activity context, List<CrewBean> data) {
        this.mData = data;
        this.context = context;
    }

    public List<CrewBean> getDataList() {
        return mData;
    }

    public String getMy_team_role() {
        return my_team_role;
    }

    public void setMy_team_role(String my_team_role) {
        this.my_team_role = my_team_role;
    }

    public int getContactManagementType() {
        return ContactManagementType;
    }

    public void setContactManagementType(int ContactManagementType) {
        this.ContactManagementType = ContactManagementType;
    }


    public boolean isBath() {
        return isBath;
    }

    /**
     * Entering or leaving batch mode always clears the selection and fires onChecked(false,
     * false). Neither this method nor selectAll notifies the adapter, so rows already on screen
     * keep their old look until they are rebound.
     */
    public void setBath(boolean ba) {
        isBath = ba;
        selectAll(false);
    }

    /**
     * Clears the selection, then adds every row's user id when selectAll is true, and reports
     * (selectAll, selectAll) to the listener.
     */
    public void selectAll(boolean selectAll) {
        if (!select_crews.isEmpty())
            select_crews.clear();

        for (int i = 0; i < mData.size(); i++) {
            if (selectAll)
                select_crews.add(mData.get(i).getUser_id());
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onChecked(selectAll, selectAll);
        }
    }

    /**
     * 设置item监听方法
     */
    public interface OnItemClickListener {
        /**
         * chack is whether the toggled row is now selected; isAll is whether every row's user id
         * is in select_crews.
         */
        void onChecked(boolean chack, boolean isAll);

        /**
         * view is the tapped child (details, menu or renewal), which is the only way to tell those
         * actions apart.
         */
        void onItemClick(View view, CrewBean data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterContactManagementDetailsItemLayoutBinding binding;

        public ViewHolder(AdapterContactManagementDetailsItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AdapterContactManagementDetailsItemLayoutBinding getBinding() {
            return binding;
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, because RecyclerView attaches the item view itself.
        AdapterContactManagementDetailsItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_contact_management_details_item_layout, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CrewBean bean = mData.get(position);
        ImageViewAdapter.setHeadSrc(holder.binding.ivAvatar, bean.getAvatar());

        // Every row except the first gets a 10dp top margin. The margin is reset to 0 for position
        // 0 because holders are reused.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.binding.MainLayout.getLayoutParams();
        if (position > 0) {
            lp.topMargin = Util.dp2px(context, 10);
        } else {
            lp.topMargin = 0;
        }
        holder.binding.MainLayout.setLayoutParams(lp);
        // Label is the expiry prefix followed by either a fixed text (permanent or free) or a date
        // coloured by expiry state.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("到期日期：");

        if ("life_vip".equals(bean.getUser_role())) {//永久会员
            holder.binding.ivVipIcon.setImageResource(R.mipmap.main_vip);
            spannableStringBuilder.append("永久会员");
        } else if ("vip".equals(bean.getUser_role())) {//会员时间
            String time = TimeUtils.timestampToString(bean.getVip_expire_at(), 1, "yyyy-MM-dd");
            // An expired flag of "on" shows the free icon and a warning-coloured date. Otherwise,
            // 0 to 30 remaining days uses a second colour, and any other count uses
            // help_text_color. For example, 12 days takes the middle branch and 31 days takes the
            // last.
            if ("on".equals(bean.getIs_vip_expired())) {
                holder.binding.ivVipIcon.setImageResource(R.mipmap.main_mf);
                spannableStringBuilder.append(SpanUtils.toColorSpanAll(time, Color.parseColor("#E51D17")));
            } else if (bean.getRemaining_vip_days() >= 0 && bean.getRemaining_vip_days() <= 30) {
                holder.binding.ivVipIcon.setImageResource(R.mipmap.main_vip);
                spannableStringBuilder.append(SpanUtils.toColorSpanAll(time, Color.parseColor("#0000FF")));
            } else {
                holder.binding.ivVipIcon.setImageResource(R.mipmap.main_vip);
                spannableStringBuilder.append(SpanUtils.toColorSpanAll(time, context.getResources().getColor(R.color.help_text_color)));
            }

        } else {//普通用户
            holder.binding.ivVipIcon.setImageResource(R.mipmap.main_mf);
            spannableStringBuilder.append("免费用户");
        }
        holder.binding.tvExpiredTime.setText(spannableStringBuilder);

        // The user's own row shows the raw username. Other rows show the team role name in type 2
        // and the username otherwise.
        if (SPUtil.getString(KeyUtil.user_id).equals(bean.getUser_id())) {
            holder.binding.tvPhone.setText(bean.getRaw_username());
        } else {
            if (ContactManagementType == 2) {
                holder.binding.tvPhone.setText(bean.get_user_role_name());

            } else {
                holder.binding.tvPhone.setText(bean.getUsername());
            }
        }

        // An empty nickname falls back to the tvPhone text set just above, so the name follows the
        // same branch.
        if (StringUtils.isNull(bean.getNickname())) {
            holder.binding.tvName.setText(holder.binding.tvPhone.getText());
        } else {
            holder.binding.tvName.setText(bean.getNickname());
        }

        // The menu icon appears only on rows the viewer may act on: never on their own row. A
        // creator gets it on every non-creator row, a manager only on team_member rows, and anyone
        // else gets it on no row.
        if (ContactManagementType == 2) {
            holder.getBinding().ivRole.setVisibility(View.VISIBLE);
            holder.getBinding().tvDetails.setVisibility(View.GONE);
            String team_role = bean.getTeam_role();
            if (SPUtil.getString(KeyUtil.user_id).equals(bean.getUser_id())) {//不能操作自己
                holder.getBinding().ivMenu.setVisibility(View.GONE);
            } else if ("team_creater".equals(my_team_role)) {//团队创建者 可以操作除了自己以外的人
                if (!"team_creater".equals(bean.getTeam_role())) {//不能操作自己和创建者
                    holder.getBinding().ivMenu.setVisibility(View.VISIBLE);
                } else {
                    holder.getBinding().ivMenu.setVisibility(View.GONE);
                }
            } else if ("team_manager".equals(my_team_role)) {//管理员只能操作成员
                if ("team_member".equals(bean.getTeam_role())) {
                    holder.getBinding().ivMenu.setVisibility(View.VISIBLE);
                } else {
                    holder.getBinding().ivMenu.setVisibility(View.GONE);
                }
            } else { //成员不能操作
                holder.getBinding().ivMenu.setVisibility(View.GONE);
            }


            // Any team_role other than creator or manager, including null, gets the third icon.
            if ("team_creater".equals(team_role)) {
                holder.getBinding().ivRole.setImageResource(R.mipmap.contact_c);
            } else if ("team_manager".equals(team_role)) {
                holder.getBinding().ivRole.setImageResource(R.mipmap.contact_g);
            } else {
                holder.getBinding().ivRole.setImageResource(R.mipmap.contact_y);
            }
        } else {
            holder.getBinding().ivRole.setVisibility(View.GONE);
            holder.getBinding().tvDetails.setVisibility(View.VISIBLE);
            holder.getBinding().ivMenu.setVisibility(View.GONE);
        }


        holder.getBinding().tvMyself.setVisibility(SPUtil.getString(KeyUtil.user_id).equals(bean.getUser_id()) ? View.VISIBLE : View.GONE);
        // The measured width of the "自己" label is subtracted from the name's width below when that
        // label is shown.
        int self_wdith = ViewHelper.measureTextWidth(holder.binding.tvMyself, "自己");

        //名字的最大宽度
        int max_wdith = ScreenUtils.getScreenWidth(context) - Util.dp2px(169
                + (holder.binding.ivVipIcon.getVisibility() == View.VISIBLE ? 36 : 0)
                + (holder.binding.ivRole.getVisibility() == View.VISIBLE ? 31 : 0))
                - (holder.binding.tvMyself.getVisibility() == View.VISIBLE ? (Util.dp2px(26) + self_wdith) : 0);
        // Max width is screen width minus dp(169, plus 36 if the VIP icon is visible, plus 31 if
        // the role icon is visible), minus dp(26) plus the "自己" width on the user's own row.
        // Example: with both icons visible and not the own row, the result is the screen width
        // minus dp2px(236).
        holder.binding.tvName.setMaxWidth(max_wdith);

        holder.binding.clSelect.setVisibility(isBath ? View.VISIBLE : View.GONE);
        holder.binding.ivSelect.setVisibility(isBath ? View.VISIBLE : View.GONE);
        // The check image always reflects select_crews, so notifyItemChanged is enough to redraw a
        // toggle.
        holder.binding.ivSelect.setImageResource(select_crews.contains(bean.getUser_id()) ? R.mipmap.contact_xz : R.mipmap.contact_wxz);
        // In batch mode the renewal view is hidden and life_vip rows lose their select icon.
        // Outside batch mode the renewal view shows for every row except life_vip.
        if (isBath) {
            holder.binding.tvRenewal.setVisibility(View.GONE);
            if ("life_vip".equals(bean.getUser_role())) {
                holder.binding.ivSelect.setVisibility(View.GONE);
            } else {
                holder.binding.ivSelect.setVisibility(isBath ? View.VISIBLE : View.GONE);
            }
        } else {
            if ("life_vip".equals(bean.getUser_role())) {
                holder.binding.tvRenewal.setVisibility(View.GONE);
            } else {
                holder.binding.tvRenewal.setVisibility(isBath ? View.GONE : View.VISIBLE);
            }

        }


        holder.binding.clSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // life_vip rows cannot be selected, matching their hidden select icon.
                if ("life_vip".equals(bean.getUser_role()))//永久 VIP
                    return;
                if (select_crews.contains(bean.getUser_id())) {
                    select_crews.remove(bean.getUser_id());
                } else {
                    select_crews.add(bean.getUser_id());
                }
                // The holder's current position is used rather than the bound position, which may
                // be stale after inserts or removals. NO_POSITION is skipped because it occurs
                // while the layout is being updated.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION)
                    notifyItemChanged(currentPosition);
                if (mOnItemClickListener != null) {
                    boolean all = true;
                    // all stays true only if every row's user id is in the selection; the scan
                    // stops at the first miss.
                    for (CrewBean item : mData) {
                        if (!select_crews.contains(item.getUser_id())) {
                            all = false;
                            break;
                        }
                    }
                    mOnItemClickListener.onChecked(select_crews.contains(bean.getUser_id()), all);
                }
            }
        });


        holder.binding.tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, bean);
                }
            }
        });
        holder.binding.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, bean);
                }
            }
        });

        holder.binding.tvRenewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, bean);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //删除方法
    public void onItemDissmiss(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Matches entries by equals through contains and indexOf. Each pass of the loop removes the
     * first equal entry, if any, and notifies at the index it held.
     */
    public void remove(StandByBean message) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.contains(message)) {
                int index = mData.indexOf(message);
                mData.remove(message);
                notifyItemRemoved(index);
            }
        }
    }


    public ContactManagementBean getContactBean() {
        return contactBean;
    }

    public void setContactBean(ContactManagementBean contactBean) {
        this.contactBean = contactBean;
    }

    /**
     * Returns the live list, so changes made by the caller alter which rows draw as checked on
     * their next bind.
     */
    public List<String> getSelect_crews() {
        return select_crews;
    }
}
