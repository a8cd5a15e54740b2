/*
 * Binds a list of MenuItemBean entries to a RecyclerView bottom menu, giving each row one of three
 * layouts: a plain text note row, a standard row with an optional icon, detail button and switch,
 * or a row with four priority icons. getItemViewType picks the layout from the bean's flags,
 * onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder fills it from
 * the bean at that position. Switch toggles and priority picks write the change into the shared
 * bean in mData first. Those actions and row taps then report the position and bean through the
 * onSelectCustomMenuInterface listener. That listener is invoked directly, so it has to be
 * registered with setOnSelectCustomMenuOnClick before the user can interact with a row.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.databinding.AdapterCustomTeamMenuBottomItemLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterCustomTeamMenuBottomNoteItemLayoutBinding;
import com.solbeto.aiyanote.databinding.AdapterCustomTeamMenuBottomPriorityItemLayoutBinding;
import com.solbeto.aiyanote.untils.BitmapUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.suke.widget.SwitchButton;

import java.util.List;

public class CustomTeamMenuBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shared with the caller. The adapter reads it by position on every bind and
     * edits beans in it when the user flips a switch or picks a priority, so the caller sees those
     * edits through its own reference or through getmDataList.
     */
    private List<MenuItemBean> mData;
    private Activity mContext;
    private onSelectCustomMenuInterface onSelectCustomMenuInterface;
    private String ChoseStr;
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder. They must stay
     * distinct, because creation falls through to the priority layout for any value that is
     * neither note_item nor common_item.
     */
    private int common_item = 0;
    private int priority_item = 1;
    private int note_item = 2;

    /**
     * When true, binding hides the divider line in standard and priority rows. It is read only
     * during binding, so a change through setHideLine shows only on rows bound afterwards.
     */
    private boolean hideLine = false;

    public CustomTeamMenuBottomAdapter(Activity context, List<MenuItemBean> list) {
        this.mContext = context;
        this.mData = list;
    }

    public CustomTeamMenuBottomAdapter(Activity context, List<MenuItemBean> list, String ChoseStr) {
        this.mContext = context;
        this.mData = list;
        this.ChoseStr = ChoseStr;
    }

    public List<MenuItemBean> getmDataList() {
        return mData;
    }

    public void setOnSelectCustomMenuOnClick(onSelectCustomMenuInterface onSelectCustomMenuInterface) {
        this.onSelectCustomMenuInterface = onSelectCustomMenuInterface;
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        AdapterCustomTeamMenuBottomItemLayoutBinding binding;

        public MyViewHolder(AdapterCustomTeamMenuBottomItemLayoutBinding v) {
            super(v.getRoot());
            this.binding = v;
        }


        public AdapterCustomTeamMenuBottomItemLayoutBinding getBinding() {
            return binding;
        }
    }

    static class PriorityViewHolder extends RecyclerView.ViewHolder {
        AdapterCustomTeamMenuBottomPriorityItemLayoutBinding binding;

        public PriorityViewHolder(AdapterCustomTeamMenuBottomPriorityItemLayoutBinding v) {
            super(v.getRoot());
            this.binding = v;
        }


        public AdapterCustomTeamMenuBottomPriorityItemLayoutBinding getBinding() {
            return binding;
        }
    }

    static class NoteViewHolder extends RecyclerView.ViewHolder {
        AdapterCustomTeamMenuBottomNoteItemLayoutBinding binding;

        public NoteViewHolder(AdapterCustomTeamMenuBottomNoteItemLayoutBinding v) {
            super(v.getRoot());
            this.binding = v;
        }


        public AdapterCustomTeamMenuBottomNoteItemLayoutBinding getBinding() {
            return binding;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder myViewHolder = null;
        // Any view type other than note_item or common_item lands in the final branch and gets the
        // priority layout.
        if (viewType == note_item) {
            AdapterCustomTeamMenuBottomNoteItemLayoutBinding adapterCustomTeamMenuBottomNoteItemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_custom_team_menu_bottom_note_item_layout, parent, false);
            myViewHolder = new NoteViewHolder(adapterCustomTeamMenuBottomNoteItemLayoutBinding);
        } else if (viewType == common_item) {
            AdapterCustomTeamMenuBottomItemLayoutBinding adapterCustomTeamMenuBottomItemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_custom_team_menu_bottom_item_layout, parent, false);
            myViewHolder = new MyViewHolder(adapterCustomTeamMenuBottomItemLayoutBinding);
        } else {
            AdapterCustomTeamMenuBottomPriorityItemLayoutBinding adapterCustomTeamMenuBottomPriorityItemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_custom_team_menu_bottom_priority_item_layout, parent, false);
            myViewHolder = new PriorityViewHolder(adapterCustomTeamMenuBottomPriorityItemLayoutBinding);
        }
        return myViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The note flag wins over the priority flag. A bean with both isNote and isShowPriority
        // true yields note_item (2). Only when isNote is false does isShowPriority choose
        // priority_item (1); otherwise the row is common_item (0).
        return mData.get(position).isNote() ? note_item : mData.get(position).isShowPriority() ? priority_item : common_item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, fixed by getItemViewType when the holder was created, decides which
        // branch fills the row. Note rows only get their text.
        if (holder instanceof NoteViewHolder) {
            AdapterCustomTeamMenuBottomNoteItemLayoutBinding binding = ((NoteViewHolder) holder).getBinding();
            binding.tvContent.setText(mData.get(position).getContent());
        } else if (holder instanceof MyViewHolder) {
            final AdapterCustomTeamMenuBottomItemLayoutBinding binding = ((MyViewHolder) holder).getBinding();
            binding.tvContent.setText(mData.get(position).getContent());
            // getLeftRes supplies a resource id that BitmapUtil turns into the left compound
            // drawable. setCompoundDrawables draws it with whatever bounds the returned drawable
            // already has.
            binding.tvContent.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, mData.get(position).getLeftRes()), null, null, null);
            // A gravity of 0 means the bean set none, so the text falls back to vertically centred
            // and left-aligned. Any non-zero value is applied as is.
            binding.tvContent.setGravity(mData.get(position).getGravity() != 0 ? mData.get(position).getGravity() : Gravity.CENTER_VERTICAL | Gravity.LEFT);
            binding.ivDetails.setVisibility(mData.get(position).isDetails() ? View.VISIBLE : View.GONE);
            binding.ivSXXPrivate.setVisibility(mData.get(position).isSxx_show_private() ? View.VISIBLE : View.GONE);
            //不带动画地恢复开关状态
            binding.ivSXXPrivate.setEnableEffect(false);
            binding.ivSXXPrivate.setChecked(mData.get(position).isSxx_show_private_param());
            binding.ivSXXPrivate.setEnableEffect(true);
            // The new switch state is written into the bean before the callback, so the listener
            // receives a bean that already holds the toggled value.
            binding.ivSXXPrivate.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    mData.get(position).setSxx_show_private_param(isChecked);
                    onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
                }
            });

            // The detail button opens the privacy dialog only on the row whose content equals this
            // fixed label. On any other row the tap does nothing.
            binding.ivDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mData.get(position).getContent().equals("变为个人私密便签")) {
                        DialogUtil.showPricyDeTailDialog(mContext);
                    }
                }
            });

            // A tap anywhere on the row reports the position and the unchanged bean. Disabled rows
            // are only dimmed below, so they still report taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
                }
            });
            binding.llRootLayout.setBackgroundResource(R.drawable.white_click_gray);

            // Disabled rows are dimmed to 30% opacity. The else branch resets to full opacity so a
            // reused holder does not keep the dimmed look from an earlier row.
            if (mData.get(position).isDisable()) {
                binding.tvContent.setAlpha(0.3f);
            } else {
                binding.tvContent.setAlpha(1.0f);
            }

            binding.line.setVisibility(hideLine ? View.GONE : View.VISIBLE);
        } else if (holder instanceof PriorityViewHolder) {
            final AdapterCustomTeamMenuBottomPriorityItemLayoutBinding binding = ((PriorityViewHolder) holder).getBinding();
                binding.tvContent.setText(mData.get(position).getContent());
            binding.tvContent.setCompoundDrawables(BitmapUtil.getRecoverDrawable(mContext, mData.get(position).getLeftRes()), null, null, null);
            binding.tvContent.setGravity(mData.get(position).getGravity() != 0 ? mData.get(position).getGravity() : Gravity.CENTER_VERTICAL | Gravity.LEFT);

            // Exactly one of the four icons gets its selected (_xz) image, chosen by the bean's
            // priority string. A null or unknown value leaves all four unselected. Every branch
            // sets all four images, so a rebound row never keeps a stale selection.
            if ("ui".equals(mData.get(position).getPriority())) {
                binding.ivUi.setImageResource(R.mipmap.db_yxj_1_xz);
                binding.ivNui.setImageResource(R.mipmap.db_yxj_2);
                binding.ivUni.setImageResource(R.mipmap.db_yxj_3);
                binding.ivNuni.setImageResource(R.mipmap.db_yxj_4);
            } else if ("nui".equals(mData.get(position).getPriority())) {
                binding.ivUi.setImageResource(R.mipmap.db_yxj_1);
                binding.ivNui.setImageResource(R.mipmap.db_yxj_2_xz);
                binding.ivUni.setImageResource(R.mipmap.db_yxj_3);
                binding.ivNuni.setImageResource(R.mipmap.db_yxj_4);
            } else if ("uni".equals(mData.get(position).getPriority())) {
                binding.ivUi.setImageResource(R.mipmap.db_yxj_1);
                binding.ivNui.setImageResource(R.mipmap.db_yxj_2);
                binding.ivUni.setImageResource(R.mipmap.db_yxj_3_xz);
                binding.ivNuni.setImageResource(R.mipmap.db_yxj_4);
            } else if ("nuni".equals(mData.get(position).getPriority())) {
                binding.ivUi.setImageResource(R.mipmap.db_yxj_1);
                binding.ivNui.setImageResource(R.mipmap.db_yxj_2);
                binding.ivUni.setImageResource(R.mipmap.db_yxj_3);
                binding.ivNuni.setImageResource(R.mipmap.db_yxj_4_xz);
            } else {
                binding.ivUi.setImageResource(R.mipmap.db_yxj_1);
                binding.ivNui.setImageResource(R.mipmap.db_yxj_2);
                binding.ivUni.setImageResource(R.mipmap.db_yxj_3);
                binding.ivNuni.setImageResource(R.mipmap.db_yxj_4);
            }

            // Each icon click stores its own priority code in the bean and reports it. The icons
            // are not redrawn here, so the new selection appears only when the caller has the row
            // rebound.
            binding.ivUi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mData.get(position).setPriority("ui");
                    onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
                }
            });
            binding.ivNui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mData.get(position).setPriority("nui");
                    onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
                }
            });
            binding.ivUni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mData.get(position).setPriority("uni");
                    onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
                }
            });
            binding.ivNuni.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mData.get(position).setPriority("nuni");
                    onSelectCustomMenuInterface.onSelectCustomMenuOnClick(position, mData.get(position));
                }
            });
            binding.llRootLayout.setBackgroundResource(R.drawable.white_click_gray);

            // In priority rows the disabled state dims the text and all four icons, but the icon
            // clicks still fire.
            if (mData.get(position).isDisable()) {
                binding.tvContent.setAlpha(0.3f);
                binding.ivUi.setAlpha(0.3f);
                binding.ivNui.setAlpha(0.3f);
                binding.ivUni.setAlpha(0.3f);
                binding.ivNuni.setAlpha(0.3f);
            } else {
                binding.tvContent.setAlpha(1.0f);
                binding.tvContent.setAlpha(1.0f);
                binding.ivUi.setAlpha(1.0f);
                binding.ivNui.setAlpha(1.0f);
                binding.ivUni.setAlpha(1.0f);
                binding.ivNuni.setAlpha(1.0f);
            }
            binding.line.setVisibility(hideLine ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The flag takes effect on the next bind. Rows already on screen need a notify call such as
     * notifyDataSetChanged to pick it up.
     */
    public void setHideLine(boolean hideLine) {
        this.hideLine = hideLine;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Callback for each action the adapter reports. position is the adapter position captured at
     * bind time, and menuItem is the bean from mData at that position, already updated for switch
     * and priority changes.
     */
    public interface onSelectCustomMenuInterface {
        void onSelectCustomMenuOnClick(int position, final MenuItemBean menuItem);
    }


}
