/*
 * A side-sliding dialog that shows an account header and a tree of the signed-in user's folders
 * and each team's folders. Once the base class hands over the content view, initView sets up the
 * adapter and pull-to-refresh, and getHttpData asks the sync layer for teams and then folders.
 * Whatever the network outcome, ReadDataBaseData rebuilds mData from the local database and tells
 * the adapter to redraw. mData is passed to the adapter's constructor and is only cleared and
 * refilled, never reassigned. The dialog registers with EventBus when constructed and unregisters
 * in onDestroy, and folder or team events in between trigger the same local rebuild.
 */
package com.solbeto.aiyanote.view;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennolia.xdialog.anim.XSideAnimator;
import com.solbeto.aiyanote.R;
import com.solbeto.aiyanote.adapter.FolderTypeBean;
import com.solbeto.aiyanote.adapter.NoteFolderAdapter;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.MenuItemBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.databinding.DialogNoteXsideLayoutBinding;
import com.solbeto.aiyanote.databinding.ImageViewAdapter;
import com.solbeto.aiyanote.helper.ModelHelper;
import com.solbeto.aiyanote.helper.UserMessageHelper;
import com.solbeto.aiyanote.key.EventKeyUtils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.sync.ContactManagementSyncUtil;
import com.solbeto.aiyanote.untils.DialogUtil;
import com.solbeto.aiyanote.untils.FolderOperationUtil;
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

public class NoteSidebarDialog extends XSideDialog  {
    private Activity mContext;
    private DialogNoteXsideLayoutBinding binding;
    private NoteFolderAdapter adapter;
    /**
     * Outer keys are owners in display order: the UserMessageBean first, then one
     * ContactManagementBean per team. Each inner map is keyed by top-level folder entries and maps
     * to that entry's child folders, or to null for fixed entries that have none.
     */
    private LinkedHashMap<Object, LinkedHashMap<Object, List<FolderBean>>> mData = new LinkedHashMap<>();



    public NoteSidebarDialog(Activity activity, XSideAnimator.Orientation orientation) {
        super(activity, orientation);
        this.mContext = activity;
        // Registration happens here, so events arrive from construction until onDestroy, not just
        // while the content view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Must run only after binding is set, because every step below dereferences it;
     * initDialogContent guarantees that order.
     */
    private void initView() {
        FolderModel folderModel=ModelHelper.getInstance().getNoteModel();

        adapter = new NoteFolderAdapter(mContext,mData,folderModel);
        binding.rvFolder.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvFolder.setAdapter(adapter);
        adapter.setOnItemClickListener(new NoteFolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // The list is redrawn before the event is posted. The "note_sidebar" action marks
                // the event as this dialog's own, so onMessageEvent returns early instead of
                // rebuilding from the database.
                adapter.notifyData();
                Event event = new Event();
                event.setWhat("select_note_team_change");
                event.setAction("note_sidebar");
                EventBus.getDefault().post(event);
            }

            @Override
            public void onRefreshData() {

            }

            @Override
            public void onItemMenu(Object folderTypeBean) {
                showGroupMenu(folderTypeBean);
            }

            @Override
            public void onParentItemClick(Object parent, Object folderTypeBean) {
                showParentMenu(parent,folderTypeBean);
            }

            @Override
            public void onChildItemMenu(Object folderTypeBean, Object parent, FolderBean groupBean) {
                showChildMenu(folderTypeBean,parent,groupBean);
            }
        });

        // A pull gesture reruns the same two-step fetch; the callbacks below end the refresh
        // animation.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHttpData();
            }
        });
        // The header is filled before the first fetch. On this initial call the layout is not
        // refreshing, so the callbacks skip finishRefresh.
        updateViewStatus();
        getHttpData();
    }

    /**
     * Folders are requested only after teams succeed; a team failure skips the folder request.
     * Every callback still ends in ReadDataBaseData, so the tree falls back to whatever the
     * database already holds.
     */
    private void getHttpData() {
        ContactManagementSyncUtil.getInstance().getAllTeams(new ContactManagementSyncUtil.AllTeamCallBack() {
            @Override
            public void onSuccess(List<ContactManagementBean> list) {
                FolderOperationUtil.getInstance().getAllFolders(new FolderOperationUtil.FolderCallBack() {
                    @Override
                    public void onSuccess(List<FolderBean> list) {
                        ReadDataBaseData();
                        // binding is null once onDestroy has run, so a late reply skips the
                        // refresh layout. true or false tells the layout whether the refresh
                        // succeeded.
                        if (binding != null && binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh(true);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        ToastUtil.show(message);
                        ReadDataBaseData();
                        if (binding != null && binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh(false);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String message) {
                ToastUtil.show(message);
                ReadDataBaseData();
                if (binding != null && binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh(false);
                }
            }
        });
    }
    /**
     * Rebuilds the whole tree from the database on every call. Example: a user with folders A
     * (children A1, A2) and B, plus one team T with folder C, gives {user: {privacy: null,
     * userDefault: null, A: [A1, A2], B: copy of B's children}, T: {teamDefault: null, C: copy of
     * C's children}}.
     */
    private void ReadDataBaseData() {
        if(!mData.isEmpty()){
            mData.clear();
        }
        UserMessageBean userMessageBean= UserMessageHelper.getInstance().getUserMessageBean();
        //            先加入个人，然后再加入团队
        LinkedHashMap<Object, List<FolderBean>> userMap = new LinkedHashMap<>();
//        加入两个固定分组，私密和未分类，是用户团队特有的分组
        FolderListBean privacyFolderList=new FolderListBean();
        // The privacy entry is built here rather than read from the database, and it is the user's
        // first key; teams never get one.
        privacyFolderList.setFolder_id(FolderKeyUtils.privacy);
        privacyFolderList.setFolder_name("私密");
        userMap.put(privacyFolderList, null);
        // The user's default folder entry follows privacy with null children. Together they are
        // the two fixed entries that come before real folders.
        userMap.put(userMessageBean.getDefault_folder_setting_bean(), null);
//        将个人分组的东西加入进去
        List<FolderBean> teamFolders = FolderBeanUntils.getInstance().getUserNoParentFolderBeans(userMessageBean.getUser_id());
        for (int k = 0; k < teamFolders.size(); k++) {
            FolderBean folder = teamFolders.get(k);
            // Children are looked up by the folder's own user id and folder id. Each result is
            // copied into a new list, so the map does not hold the list the utility returned.
            List<FolderBean> sonFoldersList = FolderBeanUntils.getInstance().getUserFolderBeans(folder.getUser_id(), folder.getFolder_id());
            userMap.put(folder, new ArrayList<>(sonFoldersList));
        }
        // Inserting the user before any team keeps the personal section at the top, because
        // LinkedHashMap iterates in insertion order.
        mData.put(userMessageBean, userMap);

        List<ContactManagementBean> teamBeans = ContactManagementUtils.getInstance().selectAll();
        for (int i = 0; i < teamBeans.size(); i++) {
            ContactManagementBean teamBean = teamBeans.get(i);
            LinkedHashMap<Object, List<FolderBean>> map = new LinkedHashMap<>();
            // Each team map starts with only its default folder entry, with null children, and
            // then lists that team's top-level folders.
            map.put(teamBean.getDefault_folder_setting_bean(), null);

            List<FolderBean> teamFolderBeans = FolderBeanUntils.getInstance().getTeamNoParentFolderBeans(teamBean.getTeam_id());
            for (int k = 0; k < teamFolderBeans.size(); k++) {
                FolderBean groupBean = teamFolderBeans.get(k);
                List<FolderBean> groupBeans = FolderBeanUntils.getInstance().getTeamChildFolderBeans(teamBean.getTeam_id(), groupBean.getFolder_id());
                map.put(groupBean, new ArrayList<>(groupBeans));
            }
            mData.put(teamBean, map);
        }
        // The adapter is told to redraw only after the whole map has been refilled, so it never
        // redraws a half-built tree.
        adapter.notifyData();
    }




    /**
     * Display name: when Util.isLocal accepts the stored nickname, the username is shown instead.
     * Badge: a missing role counts as "free" and gets main_mf. Any other role gets main_vip only
     * while is_expired is "off", which is also its default. For example, role "vip" with
     * is_expired "on" shows main_mf.
     */
    private void updateViewStatus() {
        if (SPUtil.getBoolean(KeyUtil.isLogin)) {
            binding.UnLoginGroup.setVisibility(View.GONE);
            binding.LoginGroup.setVisibility(View.VISIBLE);
            boolean isLocal = Util.isLocal(SPUtil.getString(KeyUtil.nickname));
            String nickname = SPUtil.getString(isLocal ? KeyUtil.username : KeyUtil.nickname);
            binding.tvUserName.setText(nickname);
            String username = SPUtil.getString(KeyUtil.username);
            binding.tvPhone.setText(username);
            if (SPUtil.getString(KeyUtil.role, "free").equals("free")) {
                binding.ivUserStatus.setImageResource(R.mipmap.main_mf);
            } else {
                if (SPUtil.getString(KeyUtil.is_expired, "off").equals("off")) {
                    binding.ivUserStatus.setImageResource(R.mipmap.main_vip);
                } else {
                    binding.ivUserStatus.setImageResource(R.mipmap.main_mf);
                }
            }
            ImageViewAdapter.setHeadSrc(binding.ivAvatar, SPUtil.getString(KeyUtil.avatar));
        } else {
            binding.UnLoginGroup.setVisibility(View.VISIBLE);
            binding.LoginGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDialogContent(View view) {
        // If the view is null or cannot be bound, initView is skipped, so the adapter, listeners
        // and first fetch are never set up.
        if (view == null) return;
        // 使用DataBinding绑定视图xml到 binding
        binding = DataBindingUtil.bind(view);
        if (binding == null) return;

        initView();
    }

    /**
     * Builds the menu by tree level: previousObject null is the section header, FolderListBean a
     * fixed or top-level entry, FolderBean a child folder. The uncategorized entry offers only
     * rename, and only child folders offer move.
     */
    private void showMenu(FolderTypeBean teamBean,Object previousObject) {
        List<MenuItemBean> bottomMenuList = new ArrayList<>();
        // teamFlag is true only for the creator and manager roles. The last MenuItemBean argument
        // below is !(user section || teamFlag). In the user section it is always false. For a team
        // member on a team folder it is true for every item.
        boolean teamFlag = ("team_creater".equals(teamBean.getMy_team_role()) || "team_manager".equals(teamBean.getMy_team_role()));
        if (previousObject==null) {
//            用户分组

            if (teamBean.getTeam_id().equals(FolderKeyUtils.user)) {

                bottomMenuList.add(new MenuItemBean("添加文件夹", R.mipmap.folder_tjwjj_1, 19));
            }
            else{
                bottomMenuList.add(new MenuItemBean("添加文件夹", R.mipmap.folder_tjwjj_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
            }
        }
        else if(previousObject instanceof FolderListBean){
//            二级以下的分组
            if (teamBean.getTeam_id().equals(FolderKeyUtils.user)) {
                if(FolderKeyUtils.uncategorized.equals(((FolderListBean)previousObject).getFolder_id())){
//                    未分类分组
                    bottomMenuList.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                }
                else {
                    bottomMenuList.add(new MenuItemBean("删除文件夹", R.mipmap.folder_scwjj_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                    bottomMenuList.add(new MenuItemBean("解散文件夹", R.mipmap.folder_jswjj_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                    bottomMenuList.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                    bottomMenuList.add(new MenuItemBean("添加子文件夹", R.mipmap.folder_tjzwjj_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                }
            }
            else{
                if(FolderKeyUtils.uncategorized.equals(((FolderListBean)previousObject).getFolder_id())){
//                    未分类分组
                    bottomMenuList.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                }
                else {
                    bottomMenuList.add(new MenuItemBean("删除文件夹", R.mipmap.folder_scwjj_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                    bottomMenuList.add(new MenuItemBean("解散文件夹", R.mipmap.folder_jswjj_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                    bottomMenuList.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                    bottomMenuList.add(new MenuItemBean("添加子文件夹", R.mipmap.folder_tjzwjj_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                }
            }





        }
        else if(previousObject instanceof FolderBean){
//            最低级的组，能选择移动
            if (teamBean.getTeam_id().equals(FolderKeyUtils.user)) {
                bottomMenuList.add(new MenuItemBean("删除文件夹", R.mipmap.folder_scwjj_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                bottomMenuList.add(new MenuItemBean("解散文件夹", R.mipmap.folder_jswjj_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                bottomMenuList.add(new MenuItemBean("移动", R.mipmap.folder_yd_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                bottomMenuList.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
            }
            else{
                bottomMenuList.add(new MenuItemBean("删除文件夹", R.mipmap.folder_scwjj_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                bottomMenuList.add(new MenuItemBean("解散文件夹", R.mipmap.folder_jswjj_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                bottomMenuList.add(new MenuItemBean("移动", R.mipmap.folder_yd_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
                bottomMenuList.add(new MenuItemBean("重命名", R.mipmap.folder_cmm_1, 19, !(teamBean.getTeam_id().equals(FolderKeyUtils.user) || teamFlag)));
            }
        }


        // Both callbacks are empty, so picking an item here starts no folder operation.
        DialogUtil.ShowTeamMenuBottomDialog(mContext, bottomMenuList, new DialogUtil.MenuCallBack() {
            @Override
            public void onSelectData(MenuItemBean menuItemBean) {
            }

            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * All three menu helpers forward their arguments unchanged to FolderViewOperationUtil,
     * together with the hosting activity.
     */
    private void showChildMenu(Object folderTypeBean, Object parent, FolderBean groupBean) {
        FolderViewOperationUtil.getInstance().showChildFolderMenu(mContext,folderTypeBean,parent,groupBean);
    }

    /**
     * Arguments are forwarded in the order received. The adapter passes its parent object first,
     * which arrives here as folderTypeBean.
     */
    private void showParentMenu(Object folderTypeBean, Object parent) {
        FolderViewOperationUtil.getInstance().showParentFolderMenu(mContext,folderTypeBean,parent);
    }

    private void showGroupMenu(Object previousObject) {
        FolderViewOperationUtil.getInstance().showFolderModelMenu(mContext,previousObject);
    }




    /**
     * Creating and joining a team are both gated on RoleCheckUtil.isFree. Free users get the same
     * VIP dialog text for either button, and other users get the matching team dialog.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llCreateTeam) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
            } else {
//                点击后，弹出底部的弹窗

                new CreateTeamDialog(NoteSidebarDialog.this, mContext).show();
            }
        } else if (id == R.id.llJoinTeam) {
            if (RoleCheckUtil.isFree()) {
                DialogUtil.showVipProblemDialog(mContext, mContext.getResources().getString(R.string.vip_expire_join_team_title_string));
            } else {
//                点击后，弹出底部的弹窗
                new JoinTeamDialog(mContext).show();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing binding makes pending network callbacks skip the refresh layout. Unregistering
        // stops further events from reaching this dialog.
        binding = null;
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread, so the database rebuild and adapter refresh happen there. A null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
//        创建文件夹-删除-更新
        if (event == null) {
            return;
        }
        String eventWhat = event.getWhat();
        if ("create_folder".equals(eventWhat)) {
            ReadDataBaseData();
        }
//        团队分组删除，更新
        if ("team_date_change".equals(eventWhat)) {
            ReadDataBaseData();
        }
//        选择的哪个团队修改
        if ("select_note_team_change".equals(eventWhat)) {
            // This is the event posted by this dialog's own item click. The adapter already redrew
            // then, so no rebuild is needed.
            if("note_sidebar".equals(event.getAction())){
                return;
            }
//            item点击后了，不用更新
            ReadDataBaseData();
        }

        // Rename, delete and disband all rebuild the tree from the database, because any of them
        // can change folder names or nesting.
        if(EventKeyUtils.rename_folder.equals(eventWhat)||EventKeyUtils.delete_folder.equals(eventWhat)||EventKeyUtils.disband_folder.equals(eventWhat)){
            ReadDataBaseData();
        }
        if ("team_date_change".equals(eventWhat)) {
            ReadDataBaseData();
        }
    }


    @Override
    protected int getImplLayoutResId() {
        // Supplies the layout resource for the XSideDialog base class; initDialogContent receives
        // the resulting view.
        return R.layout.dialog_note_xside_layout;
    }
}
