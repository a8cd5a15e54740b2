/*
 * Drives a grouped, collapsible list of notifications with a header per group, children only while
 * the group bean's ischeck flag is set, and no footers. Tapping a row or its details view marks
 * the notification read, syncing through the server when Util.isVip() holds and the network is up,
 * and otherwise recording the change locally. In both cases it saves the bean through
 * NotificationUntils, calls the listener's onDoneonClick and opens NotificationDetailsActivity. A
 * long press opens a bottom menu whose delete entry leads to a confirmation dialog. The listener
 * must be set through Interface() before any click, because the click and delete paths call it
 * without a null check.
 */
package com.solbeto.aiyanote.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.NotificationDetailsActivity;
import com.solbeto.aiyanote.bean.NotificationBean;
import com.solbeto.aiyanote.bean.NotificationGroupBean;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.SystemUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.solbeto.aiyanote.view.CircleDrawable;
import com.solbeto.aiyanote.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Owner callback, set only through Interface() and not by the constructor; it is called after
     * a notification is saved or deleted so the owner can reload the list.
     */
    private Interface mListener;
    /**
     * The same list object passed to the constructor and returned by getmDataList; the adapter
     * keeps a reference rather than a copy, so changes made by the owner show here after a
     * refresh.
     */
    private List<NotificationGroupBean> mData;
    private Activity context;
    /**
     * Holds the most recent long-press menu, replaced on every showMenuDialog call; the menu's
     * handlers dismiss whichever dialog this field holds when they run.
     */
    private Dialog dialog;

    public NotificationAdapter(Activity context, List<NotificationGroupBean> data) {
        super(context);
        this.mData = data;
        this.context = context;
    }

    public List<NotificationGroupBean> getmDataList() {
        return mData;
    }

    public void Interface(NotificationAdapter.Interface listener) {
        this.mListener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null group list gives an empty adapter instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports zero children, so changing the group bean's ischeck flag and
        // then refreshing is what shows or hides its rows.
        if (!isExpand(groupPosition)) {
            return 0;
        }

        // A null child list counts as zero. Because of that, onBindChildViewHolder is reached only
        // for groups with a non-null list.
        List<NotificationBean> childs = mData.get(groupPosition).getChildItems();
        return childs == null ? 0 : childs.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.notification_group_item;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.notification_item;
    }

    /**
     * The expansion state lives in the group bean, not in the adapter, so it survives a rebind as
     * long as the same beans are kept.
     */
    public boolean isExpand(int groupPosition) {
        return mData.get(groupPosition).isIscheck();
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        TextView title_text = holder.get(R.id.group_Text);
        // Group type 0 hides the header text and any other type shows it. A type-0 group therefore
        // still takes a header row, only with its title gone.
        title_text.setVisibility(mData.get(groupPosition).getType() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        TextView title_text = holder.get(R.id.notification_title);
        ShapeableImageView ShapeableImageView = holder.get(R.id.ShapeableImageView);
        TextView tvDetails = holder.get(R.id.tvDetails);
        TextView tvContent = holder.get(R.id.tvContent);
        TextView NotificationType = holder.get(R.id.NotificationType);

        // Each listener set up below captures this bean and these positions from the current bind.
        // A later rebind of the holder replaces the listeners with ones for the new item.
        NotificationBean notificationBean = mData.get(groupPosition).getChildItems().get(childPosition);
        // A small red circle marks unread items. It is hidden only when read equals "on", so any
        // other value, including an empty string, leaves the dot showing.
        ShapeableImageView.setImageDrawable(new CircleDrawable(5, Color.RED));
        ShapeableImageView.setVisibility(notificationBean.getRead().equals("on") ? View.GONE : View.VISIBLE);
        RelativeLayout MainLayout = holder.get(R.id.MainLayout);
        tvContent.setText(notificationBean.getContent());
        // Reset on every bind because a recycled row may still carry the long-press or cancel
        // background set by the dialogs below.
        MainLayout.setBackgroundResource(R.drawable.noification_radius_style);
        if (notificationBean.getType().equals("remind")) {
            switch (notificationBean.getNote_type()) {
                case "common_note":
                    NotificationType.setText("普通-" + notificationBean.getTitle());
                    break;
                case "timeline_note":
                    NotificationType.setText("时间轴-" + notificationBean.getTitle());
                    break;
                case "todo_note":
                    NotificationType.setText("待办-" + notificationBean.getTitle());
                    break;
                case "remind_note":
                    NotificationType.setText("提醒-" + notificationBean.getTitle());
                    break;
            }
        } else {
            // Every other type maps to a fixed label. Any type not listed, such as a missing or
            // new one, falls to the default label.
            switch (notificationBean.getType()) {
                case "vip_nearly_expired":
                    NotificationType.setText("VIP即将到期通知");
                    break;
                case "vip_expired":
                    NotificationType.setText("VIP过期通知");
                    break;
                case "team":
                    NotificationType.setText("团队通知");
                    break;
                default:
                    NotificationType.setText("官方通知");
            }
        }
        title_text.setText(Util.TodostampToDate(notificationBean.getCreate_at()));
        // The details view gets the same read-and-open handler as the whole row. Taps on it are
        // handled here rather than being left to reach the row's own listener.
        tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A server round trip is tried only when both checks hold; otherwise the else
                // branch marks the bean read locally and opens details at once, with no request.
                if (Util.isVip() && NetUtil.isNetConnected(context)) {
                    HttpRequest.getSingleton().post(CommonApi.getSingleton().post_NotificationRead(notificationBean.getNotification_id()), new HttpRequest.ModelCallBack() {
                        @Override
                        public void onSuccess(ResponseResult data) {
                            // On server success the bean is saved without a ConversionBean record,
                            // since the server already has the read state. A rejected call only
                            // toasts the server message and leaves the bean unread, with no
                            // navigation.
                            if (data.isOperationSuccess()) {
                                notificationBean.setRead("on");
                                NotificationUntils.getInstance().insert(notificationBean);
                                mListener.onDoneonClick();
                                NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
                            } else {
                                ToastUtil.show(data.getMsg());
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            // A failed request takes the offline route. The bean is marked read
                            // and, unless Util.isLocal reports its server_id as local, it is
                            // tagged "update" through ConversionBean.setLocalUpdataData before
                            // saving.
                            notificationBean.setRead("on");
                            if (!Util.isLocal(notificationBean.getServer_id())) {
                                ConversionBean.setLocalUpdataData(notificationBean, "update");
                            }
                            NotificationUntils.getInstance().insert(notificationBean);
                            mListener.onDoneonClick();
                            NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
                        }

                        @Override
                        public void onNetError(String error) {
                            // A network error is handled exactly like onFailed, so the user still
                            // reaches the details screen.
                            notificationBean.setRead("on");
                            if (!Util.isLocal(notificationBean.getServer_id())) {
                                ConversionBean.setLocalUpdataData(notificationBean, "update");
                            }
                            NotificationUntils.getInstance().insert(notificationBean);
                            mListener.onDoneonClick();
                            NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
                        }
                    });
                } else {
                    // Used for non-VIP or offline users. It runs the same steps as the failure
                    // handlers without sending any request.
                    notificationBean.setRead("on");
                    if (!Util.isLocal(notificationBean.getServer_id())) {
                        ConversionBean.setLocalUpdataData(notificationBean, "update");
                    }
                    NotificationUntils.getInstance().insert(notificationBean);
                    mListener.onDoneonClick();
                    NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
                }

            }
        });

        // Returning true consumes the long press, so Android does not also deliver a click to this
        // view and open details.
        tvDetails.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenuDialog(notificationBean, MainLayout, groupPosition, childPosition);
                return true;
            }
        });
        // The whole row opens the same menu, so a long press anywhere on the item behaves the same
        // way.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenuDialog(notificationBean, MainLayout, groupPosition, childPosition);
                return true;
            }
        });
        // Whole-row tap, running the same read-and-open flow as the details view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isVip() && NetUtil.isNetConnected(context)) {
                    HttpRequest.getSingleton().post(CommonApi.getSingleton().post_NotificationRead(notificationBean.getNotification_id()), new HttpRequest.ModelCallBack() {
                        @Override
                        public void onSuccess(ResponseResult data) {
                            if (data.isOperationSuccess()) {
                                notificationBean.setRead("on");
                                NotificationUntils.getInstance().insert(notificationBean);
                                mListener.onDoneonClick();
                                NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
                            } else {
                                ToastUtil.show(data.getMsg());
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            notificationBean.setRead("on");
                            if (!Util.isLocal(notificationBean.getServer_id())) {
                                ConversionBean.setLocalUpdataData(notificationBean, "update");
                            }
                            NotificationUntils.getInstance().insert(notificationBean);
                            mListener.onDoneonClick();
                            NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
                        }

                        @Override
                        public void onNetError(String error) {
                            notificationBean.setRead("on");
                            if (!Util.isLocal(notificationBean.getServer_id())) {
                                ConversionBean.setLocalUpdataData(notificationBean, "update");
                            }
                            NotificationUntils.getInstance().insert(notificationBean);
                            mListener.onDoneonClick();
                            NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
                        }
                    });
                } else {
                    notificationBean.setRead("on");
                    if (!Util.isLocal(notificationBean.getServer_id())) {
                        ConversionBean.setLocalUpdataData(notificationBean, "update");
                    }
                    NotificationUntils.getInstance().insert(notificationBean);
                    mListener.onDoneonClick();
                    NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
                }

            }
        });

    }

    //长按弹框
    private void showMenuDialog(NotificationBean notificationBean, RelativeLayout relativeLayout, int groupPosition, int ChildPosition) {
        // The order here matters. The device vibrates, the row is highlighted with the long-press
        // background, and then the dialog is shown; the dismiss listener set at the end puts the
        // normal background back however the dialog closes.
        SystemUtil.setVibrator(context);
        relativeLayout.setBackgroundResource(R.drawable.line_click_long);
        // Reassigns the shared dialog field, so the handlers below always dismiss the menu created
        // here.
        dialog = new Dialog(context, R.style.my_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notifiction_longclick_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Full-width, content-height window pinned to the bottom with the dialogStyle animation,
        // so the menu appears as a bottom sheet.
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.dialogStyle;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        dialog.show();
        boolean[] isdelete = {false};
        TextView tvDelete = view.findViewById(R.id.tvDelete);
        TextView tvChaKan = view.findViewById(R.id.tvChaKan);
        TextView tvBiaoWeiYiDu = view.findViewById(R.id.tvBiaoWeiYiDu);
        TextView tvQuXiao = view.findViewById(R.id.tvQuXiao);
        View line2 = view.findViewById(R.id.line2);

        // Read items offer delete and unread items offer mark-as-read, never both. line2 is hidden
        // in either case.
        if (notificationBean.getRead().equals("on")) {
            tvDelete.setVisibility(View.VISIBLE);
            tvBiaoWeiYiDu.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.GONE);
            tvBiaoWeiYiDu.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        }
        // The view entry opens details without touching the read state or calling the listener.
        tvChaKan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
            }
        });
        // The menu closes first and then the tap-to-read sync logic runs. In this local-only else
        // branch the bean is saved and the listener called, but the details screen is not opened.
        tvBiaoWeiYiDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (Util.isVip() && NetUtil.isNetConnected(context)) {
                    HttpRequest.getSingleton().post(CommonApi.getSingleton().post_NotificationRead(notificationBean.getNotification_id()), new HttpRequest.ModelCallBack() {
                        @Override
                        public void onSuccess(ResponseResult data) {
                            if (data.isOperationSuccess()) {
                                notificationBean.setRead("on");
                                NotificationUntils.getInstance().insert(notificationBean);
                                mListener.onDoneonClick();
                                NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
                            } else {
                                ToastUtil.show(data.getMsg());
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            notificationBean.setRead("on");
                            if (!Util.isLocal(notificationBean.getServer_id())) {
                                ConversionBean.setLocalUpdataData(notificationBean, "update");
                            }
                            NotificationUntils.getInstance().insert(notificationBean);
                            mListener.onDoneonClick();
                            NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
                        }

                        @Override
                        public void onNetError(String error) {
                            notificationBean.setRead("on");
                            if (!Util.isLocal(notificationBean.getServer_id())) {
                                ConversionBean.setLocalUpdataData(notificationBean, "update");
                            }
                            NotificationUntils.getInstance().insert(notificationBean);
                            mListener.onDoneonClick();
                            NotificationDetailsActivity.gotoActivity(context, notificationBean.getNotification_id());
                        }
                    });
                } else {
                    notificationBean.setRead("on");
                    if (!Util.isLocal(notificationBean.getServer_id())) {
                        ConversionBean.setLocalUpdataData(notificationBean, "update");
                    }
                    NotificationUntils.getInstance().insert(notificationBean);
                    mListener.onDoneonClick();
                }

            }
        });
        // Cancel only closes the menu, and the dismiss listener then restores the row background.
        tvQuXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Dismissing here fires the dismiss listener, which resets the row background before the
        // confirmation dialog appears.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isdelete[0] = true;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showDialog(notificationBean, relativeLayout, groupPosition, ChildPosition);
            }
        });


        // Runs on every close of the menu, whether by the cancel entry, the back key or an outside
        // touch, since both cancel flags were set to true.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                relativeLayout.setBackgroundResource(R.drawable.noification_radius_style);
            }
        });
    }

    /**
     * Confirmation dialog for deleting one notification, made non-cancelable so only its two
     * buttons close it. A local item, as judged by Util.isLocal on server_id, is deleted from
     * NotificationUntils immediately. A server-backed item is sent as a one-element id list and
     * deleted locally on success. If that request fails or the network errors, delete_at is set to
     * the current time and the bean is saved instead of removed.
     */
    public void showDialog(NotificationBean notificationBean, RelativeLayout relativeLayout, int groupPosition, int ChildPosition) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setTitleTv("删除");
        customDialog.setTitleShow(true);
        customDialog.setTv("确定删除这条通知数据吗？");
        customDialog.setbutton_cancel("取消");
        customDialog.setbutton_exit("确定");
        customDialog.setCancelable(false);
        customDialog.setOnExitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Local-only items need no server call, so the delete and the refresh
                        // happen before the dialog closes.
                        if (Util.isLocal(notificationBean.getServer_id())) {//本地
                            NotificationUntils.getInstance().delete(notificationBean);
                            mListener.onDoneonClick();
                        } else {
                            List<String> ids = new ArrayList<>();
                            ids.add(notificationBean.getNotification_id());
                            HttpRequest.getSingleton().post(CommonApi.getSingleton().post_NotificationsDelete(ids), new HttpRequest.ModelCallBack() {
                                @Override
                                public void onSuccess(ResponseResult data) {
                                    // A rejected server delete only toasts the message; the local
                                    // copy and the list stay unchanged.
                                    if(data.isOperationSuccess()){
                                        NotificationUntils.getInstance().delete(notificationBean);
                                        mListener.onDoneonClick();
                                    }else{
                                        ToastUtil.show(data.getMsg());
                                    }

                                }

                                @Override
                                public void onFailed(String error) {
                                    // A failed request keeps the row but stores the deletion time
                                    // on the bean, then saves and refreshes so the owner can
                                    // reload the list.
                                    notificationBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                    NotificationUntils.getInstance().insert(notificationBean);
                                    mListener.onDoneonClick();
                                }

                                @Override
                                public void onNetError(String error) {
                                    notificationBean.setDelete_at(SystemUtil.getlongcurrentTimeMillis());
                                    NotificationUntils.getInstance().insert(notificationBean);
                                    mListener.onDoneonClick();
                                }
                            });
                        }

                        // The dialog closes as soon as the delete has started. The server
                        // callbacks run later and still reach the bean and listener through the
                        // captured references.
                        if (customDialog.isShowing()) {
                            customDialog.dismiss();
                        }
                    }
                }
        );
        customDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel sets the row background to bt_textview_radius_style before closing, and
                // the list is not refreshed here.
                if (customDialog != null && customDialog.isShowing()) {
                    relativeLayout.setBackgroundResource(R.drawable.bt_textview_radius_style);
                    customDialog.dismiss();
                }
            }
        });
        // Centres the dialog and sizes it to its content; the same attributes object is written
        // back after gravity and layout are set.
        WindowManager.LayoutParams params = customDialog.getWindow().getAttributes();
        customDialog.getWindow().setGravity(Gravity.CENTER);
        customDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        customDialog.getWindow().setAttributes(params);
        customDialog.show();
    }


    /**
     * Callback the owning screen implements to reload its data after a read or delete changes the
     * store.
     */
    public interface Interface {
        void onDoneonClick();
    }
}
