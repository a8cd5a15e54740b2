/*
 * Builds the notification list from the local database into groups, which the adapter holds by
 * reference. refresh rebuilds it and is the one place the screen redraws. It runs on opening,
 * after a successful server sync, when the adapter calls back, and after markRead. readAll picks
 * either the server or the local path, and every successful path ends in markRead, which saves the
 * notifications and refreshes. The sync callbacks only call refresh or show a toast, so they rely
 * on the activity still being shown.
 */
package com.solbeto.aiyanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.NotificationAdapter;
import com.solbeto.aiyanote.bean.NotificationBean;
import com.solbeto.aiyanote.bean.NotificationGroupBean;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.http.ConversionBean;
import com.solbeto.aiyanote.http.HttpRequest;
import com.solbeto.aiyanote.http.ResponseResult;
import com.solbeto.aiyanote.http.commom.CommonApi;
import com.solbeto.aiyanote.untils.NetUtil;
import com.solbeto.aiyanote.untils.NotificationSyncUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification centre: unread notifications first, then the read ones under their own
 * header, newest first in each. A logged-in user's list is synced with the server on opening.
 * "全部已读" marks every unread one read, on the server when it can be reached and otherwise
 * locally, to be uploaded by the next sync.
 */
public class NotificationCenterActivity extends BaseActivity {
    /**
     * This list is shared with the adapter, so refresh clears and refills it in place instead of
     * replacing it.
     */
    private final List<NotificationGroupBean> groups = new ArrayList<>();
    private NotificationAdapter adapter;
    private TextView tvEmpty;

    public static void gotoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NotificationCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_center);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvReadAll).setOnClickListener(v -> readAll());
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this, groups);
        // Handing refresh to the adapter lets it ask for the groups to be rebuilt from the
        // database.
        adapter.Interface(this::refresh);
        recyclerview.setAdapter(adapter);
        // Local data is shown at once; the sync runs only for a logged-in user and refreshes again
        // when it succeeds.
        refresh();
        if (Util.isLogin()) {
            NotificationSyncUtil.getInstance().SyncNotificationRequest(this, new NotificationSyncUtil.CallBack() {
                @Override
                public void onSuccess() {
                    refresh();
                }

                @Override
                public void onFailed(String msg) {
                    ToastUtil.show(msg);
                }
            });
        }
    }

    private void refresh() {
        groups.clear();
        ArrayList<NotificationBean> unread = NotificationUntils.getInstance().selectUnRead();
        ArrayList<NotificationBean> read = NotificationUntils.getInstance().selectRead();
        // The unread group (type 0) is always added, even when empty, while the read group (type
        // 1) appears only when it has items.
        NotificationGroupBean unreadGroup = new NotificationGroupBean(0, unread);
        unreadGroup.setIscheck(true);
        groups.add(unreadGroup);
        if (!read.isEmpty()) {
            NotificationGroupBean readGroup = new NotificationGroupBean(1, read);
            readGroup.setIscheck(true);
            groups.add(readGroup);
        }
        // The empty view shows only when both lists are empty.
        tvEmpty.setVisibility(unread.isEmpty() && read.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataChanged();
    }

    private void readAll() {
        // The unread list is read once and the same objects reach markRead in every branch.
        ArrayList<NotificationBean> unread = NotificationUntils.getInstance().selectUnRead();
        if (unread.isEmpty()) {
            return;
        }
        // The server call is made only when logged in and connected; otherwise the notifications
        // are marked locally and flagged for upload.
        if (Util.isLogin() && NetUtil.isNetConnected(activity)) {
            HttpRequest.getSingleton().post(CommonApi.getSingleton().post_NotificationsReadAll(), new HttpRequest.ModelCallBack() {
                @Override
                public void onSuccess(ResponseResult data) {
                    // When the server answers but refuses, nothing is marked and only its message
                    // is shown. A failure or network error falls back to local marking with
                    // upload.
                    if (data.isOperationSuccess()) {
                        markRead(unread, false);
                    } else {
                        ToastUtil.show(data.getMsg());
                    }
                }

                @Override
                public void onFailed(String msg) {
                    markRead(unread, true);
                }

                @Override
                public void onNetError(String message) {
                    markRead(unread, true);
                }
            });
        } else {
            markRead(unread, true);
        }
    }

    private void markRead(List<NotificationBean> list, boolean uploadLater) {
        for (NotificationBean bean : list) {
            bean.setRead("on");
            // The upload record through ConversionBean.setLocalUpdataData is skipped for server
            // ids that Util.isLocal accepts.
            if (uploadLater && !Util.isLocal(bean.getServer_id())) {
                ConversionBean.setLocalUpdataData(bean, "update");
            }
        }
        // updateInTx saves the whole list in one call; refresh then re-reads it, so the items move
        // to the read group.
        NotificationUntils.getInstance().updateInTx(list);
        refresh();
    }
}
