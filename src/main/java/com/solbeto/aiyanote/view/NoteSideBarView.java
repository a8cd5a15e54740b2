/*
 * Shows a navigation side panel with the signed-in user's header and a two-level folder tree,
 * grouped under the personal account and then under each team. The tree is rebuilt from the local
 * database into a nested map that the folder adapter displays. Pull-to-refresh either rereads the
 * database or, for non-free roles, syncs from the server first. EventBus messages trigger reloads
 * or header updates. The panel posts events of its own when the selected folder changes or when
 * the panel should close. Registration with EventBus happens at construction and is undone when
 * the view detaches.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.activity.AccountActivity;
import com.solbeto.aiyanote.activity.LoginActivity;
import com.solbeto.aiyanote.activity.StorageBoxActivity;
import com.solbeto.aiyanote.activity.recycle.RecycleBinActivity;
import com.solbeto.aiyanote.adapter.NoteFolderAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.databinding.DialogNoteXsideLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.DataSyncUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.FolderViewOperationUtil;
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.ToastUtil;
import com.solbeto.aiyanote.untils.Util;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteSideBarView extends ConstraintLayout {

    /**
     * Set to null on detach, so the sync callbacks check it before touching the refresh layout.
     */
    private DialogNoteXsideLayoutBinding binding;
    /**
     * Outer key is the user bean or a team contact bean; inner key is a folder header or root
     * folder, mapped to its child folders, or to null for entries without children. Insertion
     * order is kept.
     */
    private LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> mData = new LinkedHashMap<>();
    private FolderModel model;
    private Activity mContext;
    private NoteFolderAdapter adapter;
    /**
     * Cached height of the recycle-bin container; 0 means it has not been measured yet.
     */
    private int cl_recycle_height = 0;

    public NoteSideBarView(@NonNull Context context) {
        super(context);
        // Each constructor casts the context, so the view must be inflated with an Activity or the
        // cast throws ClassCastException.
        mContext = ((Activity) context);
        initView(context);

    }

    public NoteSideBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = ((Activity) context);
        initView(context);
    }

    public NoteSideBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = ((Activity) context);
        initView(context);
    }

    public NoteSideBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = ((Activity) context);
        initView(context);
    }

    private void initView(Context context) {
        EventBus.getDefault().register(this);
        // Attaches the inflated layout to this view; setSideBar lets the layout route its clicks
        // to onClick.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_note_xside_layout, this, true);
        binding.setSideBar(this);
        model = ModelHelper.getInstance().getNoteModel();
        // The adapter gets this exact map instance, which is why ReadDataBaseData clears and
        // refills mData rather than assigning a new map.
        adapter = new NoteFolderAdapter(mContext, mData, model);
        binding.rvFolder.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvFolder.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoteFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // Re-fetches the note model after a folder is picked so the adapter highlights the
                // new selection.
                model = ModelHelper.getInstance().getNoteModel();
                adapter.setModel(model);
                //数据变化更新UI
                adapter.notifyData();
                Event event = new Event();
                // The action tag lets onMessageEvent recognise this event as its own and skip a
                // second reload.
                event.setWhat("select_note_team_change");
                event.setAction("note_sidebar");
                EventBus.getDefault().post(event);
                //关闭侧边栏
                EventBus.getDefault().post(new Event(EventKeyUtils.close_navigation_view));
            }

            @Override
            public void onItemMenu(Object o) {
                showGroupMenu(o);
            }

            @Override
            public void onParentItemClick(Object o, Object child) {
                showParentMenu(o, child);
            }

            @Override
            public void onChildItemMenu(Object group, Object child, FolderBean folderBean) {
                showChildMenu(group, child, folderBean);
            }

            @Override
            public void onRefreshData() {
                updateRecycleBinViews();
            }
        });
        updateRecycleBinViews();
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Free roles only reread local data and end the refresh at once; other roles wait
                // for the network sync callbacks to end it.
                if (RoleCheckUtil.isFree()) {
                    ReadDataBaseData();
                    if (binding.refreshLayout.isRefreshing())
                        binding.refreshLayout.finishRefresh(true);
                } else {
                    getHttpData();
                }
            }
        });
        updateViewStatus();
        ReadDataBaseData();
    }

    private void updateRecycleBinViews() {
        // Posted so the container and list have been laid out and their sizes are real.
        binding.clRecycle.post(new Runnable() {
            @Override
            public void run() {
                int computeVerticalScrollRange = binding.rvFolder.computeVerticalScrollRange();
                if (cl_recycle_height == 0) {
                    // Measured only once, while the cached value is still 0, so later list growth
                    // does not shrink the reference height.
                    cl_recycle_height = binding.clRecycle.getMeasuredHeight();
                }
                // Caps the list when less than 100dp would be left below it. For example, with a
                // 1000px container, 300px for 100dp and 800px of content, 1000-800=200 ≤ 300, so
                // the list is fixed at 700px. With 500px of content the gap is 500, so the list
                // wraps its content.
                boolean b = cl_recycle_height - computeVerticalScrollRange <= Util.dp2px(100);
                if (b) {
                    binding.rvFolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cl_recycle_height - Util.dp2px(100)));
                } else {
                    binding.rvFolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        });
    }

    private void getHttpData() {
        DataSyncUtil.getInstance().loadData(new DataSyncUtil.CallBack() {
            @Override
            public void onSuccess() {
                // The database is reread whether the sync succeeds or fails, so the tree always
                // reflects local data; only the refresh result flag differs.
                ReadDataBaseData();
                if (binding != null && binding.refreshLayout.isRefreshing())
                    binding.refreshLayout.finishRefresh(true);
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
                ReadDataBaseData();
                if (binding != null && binding.refreshLayout.isRefreshing())
                    binding.refreshLayout.finishRefresh(false);
            }

            @Override
            public void onProgress(float progress, String message) {

            }
        });
    }

    public void ReadDataBaseData() {
        // Empties the shared map in place before rebuilding it.
        if (!mData.isEmpty()) mData.clear();
        model = ModelHelper.getInstance().getNoteModel();
        UserMessageBean userMessageBean = UserMessageHelper.getInstance().getUserMessageBean();
        LinkedHashMap<Object, List<FolderBean>> shildLinkedHashMap = new LinkedHashMap<>();
        FolderListBean folderListBean = new FolderListBean();
        // A synthetic privacy entry always comes first under the user and has no child list.
        folderListBean.setFolder_id(FolderKeyUtils.privacy);
        folderListBean.setFolder_name("私密");
        shildLinkedHashMap.put(folderListBean, null);
        List<FolderBean> folderBeanList = FolderBeanUntils.getInstance().getUserNoParentFolderBeans(userMessageBean.getUser_id());
        // The default-folder settings entry is added only when the user has at least one root
        // folder, placed after the privacy entry and before the folders.
        if (!folderBeanList.isEmpty()) {
            FolderSettingBean folderListBean1 = userMessageBean.getDefault_folder_setting_bean();
            shildLinkedHashMap.put(folderListBean1, null);
        }
        for (int i = 0; i < folderBeanList.size(); i++) {
            FolderBean folderBean = folderBeanList.get(i);
            List<FolderBean> userFolderBeans = FolderBeanUntils.getInstance().getUserFolderBeans(folderBean.getUser_id(), folderBean.getFolder_id());
            // Copies the child list, so the map holds its own list for each root folder.
            List<FolderBean> folderBeans = new ArrayList<>(userFolderBeans);
            shildLinkedHashMap.put(folderBean, folderBeans);
        }
        // The user's group is inserted before any team, so it stays first in iteration order.
        mData.put(userMessageBean, shildLinkedHashMap);

        List<ContactManagementBean> contactManagementBeans = ContactManagementUtils.getInstance().selectAll();
        for (int i = 0; i < contactManagementBeans.size(); i++) {
            ContactManagementBean contactManagementBean = contactManagementBeans.get(i);
            LinkedHashMap<Object, List<FolderBean>> teamFolderMap = new LinkedHashMap<>();
            List<FolderBean> teamNoParentFolderBeans = FolderBeanUntils.getInstance().getTeamNoParentFolderBeans(contactManagementBean.getTeam_id());
            // Same rule as for the user: a team's default-folder entry is shown only if that team
            // has root folders.
            if(!teamNoParentFolderBeans.isEmpty()){
                FolderSettingBean folderListBean1 = contactManagementBean.getDefault_folder_setting_bean();
                teamFolderMap.put(folderListBean1, null);
            }
            for (int y = 0; y < teamNoParentFolderBeans.size(); y++) {
                FolderBean teamFolderBean = teamNoParentFolderBeans.get(y);
                List<FolderBean> shildList =  FolderBeanUntils.getInstance().getTeamChildFolderBeans(contactManagementBean.getTeam_id(), teamFolderBean.getFolder_id());
                List<FolderBean> teamShildList = new ArrayList<>(shildList);
                teamFolderMap.put(teamFolderBean, teamShildList);
            }
            mData.put(contactManagementBean, teamFolderMap);
        }
        // Passes the freshly read model, so the selection and the tree are updated together.
        adapter.setModel(model);
        adapter.notifyData();
    }

    private void updateViewStatus() {
        // The login flag picks which of the two view groups is shown; the other is hidden.
        if (SPUtil.getBoolean(KeyUtil.isLogin)) {
            binding.UnLoginGroup.setVisibility(GONE);
            binding.LoginGroup.setVisibility(VISIBLE);
            // 解析名字/////
            String userName = SPUtil.getString(Util.isLocal(SPUtil.getString(KeyUtil.nickname)) ? KeyUtil.username : KeyUtil.nickname);
            binding.tvUserName.setText(userName);
            // 解析手机号/////
            String namePhone = SPUtil.getString(KeyUtil.username);
            binding.tvPhone.setText(namePhone);
            // 解析等级
            String role = SPUtil.getString(KeyUtil.role, "free");
            if (role.equals("free")) {
                binding.ivUserStatus.setImageResource(R.mipmap.main_mf);
            } else {
                String is_expired = SPUtil.getString(KeyUtil.is_expired, "off");
                if (is_expired.equals("off")) {
                    binding.ivUserStatus.setImageResource(R.mipmap.main_vip);
                } else {
                    binding.ivUserStatus.setImageResource(R.mipmap.main_mf);
                }
            }
            // 解析头像
            ImageViewAdapter.setHeadSrc(binding.ivAvatar, SPUtil.getString(KeyUtil.avatar));
            int dp2px = Util.dp2px(160);
            binding.tvUserName.setMaxWidth(dp2px);
        } else {
            binding.UnLoginGroup.setVisibility(VISIBLE);
            binding.LoginGroup.setVisibility(GONE);
        }
    }

    /**
     * Receives clicks from the bound layout views and branches on their id. Ids not listed are
     * ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clTopLayout:
                // Sends signed-out users to login and signed-in users to their account page; the
                // panel closes in both cases.
                if (!RoleCheckUtil.isLogin()) {
                    LoginActivity.gotoActivity(mContext);
                } else {
                    AccountActivity.gotoActivity(mContext);
                }
                //关闭侧边栏
                EventBus.getDefault().post(new Event(EventKeyUtils.close_navigation_view));
                break;
            case R.id.llCreateTeam:
                // Creating or joining a team is refused for free roles with a VIP prompt instead
                // of the dialog.
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                } else {
                    CreateTeamDialog createTeamDialog = new CreateTeamDialog(mContext);
                    createTeamDialog.show();
                }
                break;
            case R.id.llJoinTeam:
                if (RoleCheckUtil.isFree()) {
                    DialogUtil.showVipProblemDialog(mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
                } else {
                    JoinTeamDialog joinTeamDialog = new JoinTeamDialog(mContext);
                    joinTeamDialog.show();
                }
                break;
            case R.id.tvRecycleBin:
                RecycleBinActivity.gotoActivity(mContext);
                //关闭侧边栏
                EventBus.getDefault().post(new Event(EventKeyUtils.close_navigation_view));
                break;
            case R.id.tvStorageBox:
                StorageBoxActivity.gotoActivity(mContext);
                //关闭侧边栏
                EventBus.getDefault().post(new Event(EventKeyUtils.close_navigation_view));
                break;

        }
    }

    private void showChildMenu(Object o, Object child, FolderBean folderBean) {
        // The three menu helpers pass the adapter's group, parent and child objects straight to
        // FolderViewOperationUtil with the hosting activity.
        FolderViewOperationUtil.getInstance().showChildFolderMenu(mContext, o, child, folderBean);
    }

    private void showParentMenu(Object o, Object o2) {
        FolderViewOperationUtil.getInstance().showParentFolderMenu(mContext, o, o2);
    }

    private void showGroupMenu(Object o) {
        FolderViewOperationUtil.getInstance().showFolderModelMenu(mContext, o);
    }

    /**
     * Runs on the main thread, so every reload and view update here happens on the UI thread. Each
     * check is independent, so an event can match more than one branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event == null) {
            return;
        }
        String what = event.getWhat();
        if ("create_folder".equals(what)) {
            ReadDataBaseData();
        }
        if ("team_date_change".equals(what)) {
            ReadDataBaseData();
        }
        if ("select_note_team_change".equals(what)) {
            //切换文件夹，本侧边栏自己发出的事件不再处理
            if ("note_sidebar".equals(event.getAction())) {
                return;
            }
            ReadDataBaseData();
        }

        if (EventKeyUtils.rename_folder.equals(what) || EventKeyUtils.delete_folder.equals(what) || EventKeyUtils.disband_folder.equals(what)) {
            ReadDataBaseData();
        }
        if ("team_date_change".equals(what)) {
            ReadDataBaseData();
        }
        if (EventKeyUtils.synchronization_is_completed.equals(what)) {
            ReadDataBaseData();
        }
        //登出
        if ("LoginOut".equals(what)) {
            // Logout refreshes the header first, then rebuilds the tree for the signed-out state.
            updateViewStatus();
            ReadDataBaseData();
        }
        //头像更改
        if (EventKeyUtils.avatar_change.equals(what)) {
            // An avatar change only needs the header redrawn, not a database reload.
            updateViewStatus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing binding first makes the sync callbacks skip their refresh-layout calls after
        // the view is gone; unregistering pairs with the registration in initView.
        binding = null;
        EventBus.getDefault().unregister(this);
    }
}
