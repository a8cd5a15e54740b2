/*
 * Pushes local notification changes to the server and then pulls the latest notifications into the
 * local database, reporting the outcome through one CallBack. The chain runs in a fixed order:
 * read ids are posted first, then deletions, then recent notifications are fetched, and each step
 * starts only from the previous step's success handler. A step that is not needed is skipped, so
 * the chain can start at any of the three. Any failure, network error or unsuccessful response
 * ends the chain with callBack.onFailed, and later steps do not run.
 */
package com.solbeto.aiyanote.untils;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.NotificationBean;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;

import java.util.ArrayList;
import java.util.List;

public class NotificationSyncUtil {
    private Context context;
    private CallBack callBack;
    /**
     * Lazily created shared instance; getInstance builds it around BaseApplication.getInstance()
     * rather than a caller's context.
     */
    private static NotificationSyncUtil instance;
    public NotificationSyncUtil(Context context){
        this.context = context;
    }
    /**
     * Not synchronized, so two threads calling this for the first time at once could each create
     * an instance.
     */
    public static NotificationSyncUtil getInstance(){
        if (instance == null){
            instance = new NotificationSyncUtil(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Entry point for the whole push-then-pull chain; it hands only the callback on to
     * SyncNotification.
     */
    public void SyncNotificationRequest(Context context, CallBack callBack){
        SyncNotification(callBack);
    }

    /**
     * 同步消息到服务器-已读和删除
     * @param callBack
     */
    private void SyncNotification(CallBack callBack) {
        // Notifications returned by selectLocalUpdate are collected as read ids for the read
        // request below.
        final ArrayList<NotificationBean> list = NotificationUntils.getInstance().selectLocalUpdate();
        final List<String> read_id = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            read_id.add(list.get(i).getNotification_id());
        }

        // Notifications with a delete mark; the full list decides whether the delete step runs,
        // while builder1 holds only the ids that are sent.
        final ArrayList<NotificationBean> Deletes = NotificationUntils.getInstance().selectDeleteAt();
        final List<String> builder1 = new ArrayList<>();
        for (int i = 0; i < Deletes.size(); i++) {
            // Entries whose server_id passes Util.isLocal are not added to the delete request;
            // they still count toward Deletes.isEmpty().
            if (Util.isLocal(Deletes.get(i).getServer_id())){
            }else {
                builder1.add(Deletes.get(i).getNotification_id());
            }
        }

        // Picks the entry step: with no read changes the read request is skipped, and with no
        // deletions as well the chain goes straight to fetching. For example, 0 read and 2 deleted
        // items start at SyncDeleteNotification.
        if (list.isEmpty()) {
            if (Deletes.isEmpty()) {
                getNewNotification(callBack);
            }else {
                SyncDeleteNotification(builder1, callBack);
            }
        } else {
            // Deletes and builder1 are final locals, so the anonymous callback can use them after
            // the request returns.
            HttpRequest.getSingleton().post(CommonApi.getSingleton().post_NotificationsRead(read_id), new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult back) {
                    // The delete-or-fetch choice is made again here, so deletions are still synced
                    // after a successful read update.
                    if (back.isOperationSuccess()){
                        if (Deletes.isEmpty()){
                            getNewNotification(callBack);
                        }else {
                            SyncDeleteNotification(builder1, callBack);
                        }
                    }else {
                        callBack.onFailed(back.getMsg());
                    }
                }

                @Override
                public void onFailed(String msg) {
                    callBack.onFailed(msg);
                }

                @Override
                public void onNetError(String msg) {
                    callBack.onFailed(msg);
                }
            });
        }
    }

    /**
     * 同步消息到服务器-删除
     * @param list
     * @param callBack
     */
    private void SyncDeleteNotification(List<String> list, CallBack callBack) {
        HttpRequest.getSingleton().post(CommonApi.getSingleton().post_NotificationsDelete(list), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult back) {
                if (back.isOperationSuccess()){
                    // Deletion is confirmed, so the locally marked rows are removed in one
                    // transaction; they are queried again here rather than reusing the list from
                    // before the request.
                    NotificationUntils.getInstance().deleteInTx(NotificationUntils.getInstance().selectDeleteAt());
                    getNewNotification(callBack);
                }else {
                    callBack.onFailed(back.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFailed(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    /**
     * 获取服务器最新消息
     * @param callBack
     */
    private void getNewNotification(CallBack callBack) {
        HttpRequest.getSingleton().get(CommonApi.getSingleton().get_RecentNotifications(), new HttpRequest.ModelCallBack() {
            @Override
            public void onSuccess(ResponseResult back) {
                if (back.isOperationSuccess()){
                    // A missing or empty "notifications" array is treated as success with nothing
                    // to store.
                    JSONArray notificationsArr  = back.getData().getJSONArray("notifications");
                    if (notificationsArr == null){
                        callBack.onSuccess();
                    }else {
                        if (notificationsArr.isEmpty()) {
                            callBack.onSuccess();
                        } else {
                            // Each element is parsed and inserted one by one; elements that
                            // JsonUtil.getBean turns into null are skipped.
                            for (int i = 0; i < notificationsArr.size(); i++) {
                                NotificationBean bean = JsonUtil.getBean(notificationsArr.getString(i), NotificationBean.class);
                                if (bean != null) {
                                    // Stored records take the notification id as their server_id
                                    // and have delete_at reset to 0 before insertion.
                                    bean.setServer_id(bean.getNotification_id());
                                    bean.setDelete_at(0L);
                                    bean.setStandbyString2("");
                                    NotificationUntils.getInstance().insert(bean);

                                    // Success is reported from inside the loop, once the element
                                    // at the final index has been inserted. For 3 elements it
                                    // fires at i == 2.
                                    if (i == notificationsArr.size() - 1) {
                                        callBack.onSuccess();
                                    }
                                }
                            }
                        }
                     }
                }else {
                    callBack.onFailed(back.getMsg());
                }
            }

            @Override
            public void onFailed(String msg) {
                callBack.onFailed(msg);
            }

            @Override
            public void onNetError(String msg) {
                callBack.onFailed(msg);
            }
        });
    }

    /**
     * Completion callback for the whole chain; at most one of the two methods is called for each
     * sync run.
     */
    public interface CallBack{
        void onSuccess();
        void onFailed(String msg);
    }
}
