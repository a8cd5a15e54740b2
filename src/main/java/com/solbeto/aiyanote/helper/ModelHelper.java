/*
 * Holds two current selections as FolderModel objects: noteModel (team and folder for notes) and
 * sxxModel (team and crew user, stored under the sxx_calendar keys). Each is built lazily from ids
 * saved in SPUtil and checked against ContactManagementUtils, FolderBeanUtils and CrewUtils. A
 * saved team or folder that no longer exists falls back to the personal team or to "all", with an
 * empty folder or crew. The setters save ids back to SPUtil and keep the two models in step:
 * choosing a note team resets sxxModel to that team, and choosing an sxx team other than "all"
 * resets noteModel. When a cached model is found stale and reset, a "select_note_team_change"
 * EventBus event is posted after a short delay.
 */
package com.solbeto.aiyanote.helper;

import android.content.Context;
import android.os.Handler;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.Event;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.FolderListBean;
import com.solbeto.aiyanote.bean.FolderModel;
import com.solbeto.aiyanote.bean.FolderSettingBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.key.KeyUtil;
import com.solbeto.aiyanote.untils.LogUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.StringUtils;
import com.solbeto.aiyanote.view.FolderKeyUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModelHelper {

    /**
     * Lazily created by getInstance with the application context; creation is not synchronized.
     */
    private static  ModelHelper instance;
    private Context context;
    /**
     * Null until getNoteModel or a setter builds it; it then stays cached, and later getNoteModel
     * calls only re-check its team.
     */
    private FolderModel noteModel;
    /**
     * Same lifecycle as noteModel, but it holds a crew user id instead of a folder, and its folder
     * fields are always empty.
     */
    private FolderModel sxxModel;

    public ModelHelper(Context context) {
        this.context = context;
    }

    /**
     * Writes a log line on every call, not only when the instance is first created.
     */
    public static ModelHelper getInstance() {
        LogUtil.i("-----------自身信息获取-----------");
        if (instance == null) {
            instance = new ModelHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * On the first call the selection is rebuilt from the saved team and folder ids. If the team
     * is the personal one, the folder can resolve to the default-folder-setting entry, the private
     * folder, a folder found in the database, or empty. For another team, the team must still
     * exist in ContactManagementUtils; otherwise the model falls back to personal with no folder.
     */
    public FolderModel getNoteModel(){
        if(noteModel == null){
           noteModel = new FolderModel();
           // When no team has been saved, the personal team is used.
           String team_id = SPUtil.getString(KeyUtil.select_team_id, FolderKeyUtils.user);
           if(team_id.equals(FolderKeyUtils.user)){
               noteModel.setTeam_id(FolderKeyUtils.user);
               noteModel.setTeam_name(FolderKeyUtils.user_param);
               UserMessageBean userBean = UserMessageHelper.getInstance().getUserMessageBean();
               //笔记付文件id
               String folder_id = SPUtil.getString(KeyUtil.select_folder_id, "");
               noteModel.setFolder_id(folder_id);
               // Matched with contains rather than equals, so any saved id that includes the
               // default-folder-setting marker is normalised to the personal form, user + "_" +
               // default_folder_setting.
               if(folder_id.contains(FolderKeyUtils.default_folder_setting)){
                   noteModel.setFolder_id(FolderKeyUtils.user+"_"+FolderKeyUtils.default_folder_setting);
                   noteModel.setFolder_name(userBean.getDefault_folder_setting_bean().getFolder_name());
               }else if(FolderKeyUtils.privacy.equals(folder_id)){
                   noteModel.setFolder_id(FolderKeyUtils.privacy);
                   noteModel.setFolder_name("私密");
               }else {
                   // If the saved folder id is not found in the database, including the empty
                   // default, the folder id and name are set to empty strings.
                   FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
                   if(folderBean == null){
                       noteModel.setFolder_id("");
                       noteModel.setFolder_name("");
                   }else {
                       noteModel.setFolder_id(folderBean.getFolder_id());
                       noteModel.setFolder_name(folderBean.getFolder_name());
                   }
               }
            }else {
               ContactManagementBean managementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
               if(managementBean  == null){
                   noteModel.setTeam_id(FolderKeyUtils.user);
                   noteModel.setTeam_name(FolderKeyUtils.user_param);
                   noteModel.setFolder_id("");
                   noteModel.setFolder_name("");
               }else {
                   noteModel.setTeam_id(team_id);
                   noteModel.setTeam_name(managementBean.getTeam_name());
                   //笔记付文件id
                   String folder_id = SPUtil.getString(KeyUtil.select_folder_id, "");
                   // The team branch has no private-folder case, so a saved private id falls
                   // through to the database lookup; the default-folder-setting id is rebuilt with
                   // this team's id as prefix.
                   if(folder_id.contains(FolderKeyUtils.default_folder_setting)){
                       noteModel.setFolder_id(managementBean.getTeam_id()+"_"+FolderKeyUtils.default_folder_setting);
                       noteModel.setFolder_name(managementBean.getDefault_folder_setting_bean().getFolder_name());
                   }else {
                       FolderBean folderBean = FolderBeanUntils.getInstance().selectByFolder_id(folder_id);
                       if(folderBean == null){
                           noteModel.setFolder_id("");
                           noteModel.setFolder_name("");
                       }else {
                           noteModel.setFolder_id(folderBean.getFolder_id());
                           noteModel.setFolder_name(folderBean.getFolder_name());
                       }

                   }
               }
           }

        }else if(!StringUtils.isNull(noteModel.getTeam_id())){
            if(!noteModel.getTeam_id().equals(FolderKeyUtils.user)){
                ContactManagementBean managementBean = ContactManagementUtils.getInstance().selectTeamId(noteModel.getTeam_id());
                if(managementBean  == null){
                    noteModel.setTeam_id(FolderKeyUtils.user);
                    noteModel.setTeam_name(FolderKeyUtils.user_param);
                    noteModel.setFolder_id("");
                    noteModel.setFolder_name("");
                    // new Handler() binds to the calling thread's Looper, so this path must run on
                    // a thread that has one. The event is delivered 200 ms later, after the reset
                    // model has already been returned to the caller.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Event event = new Event();
                            event.setWhat("select_note_team_change");
                            event.setAction("");
                            EventBus.getDefault().post(event);
                        }
                    },200);
                }
            }
       }
        return noteModel;
    }

    /**
     * Saves the team and folder ids under the keys that getNoteModel reads when it rebuilds the
     * model, then replaces the cached model.
     */
    public void setNoteModel(FolderModel noteModel) {
        SPUtil.putString(KeyUtil.select_team_id,noteModel.getTeam_id());
        SPUtil.putString(KeyUtil.select_folder_id,noteModel.getFolder_id());
        this.noteModel = noteModel;
    }

    /**
     * Selecting a team node clears the folder. A UserMessageBean means the personal team; a
     * ContactManagementBean means that team. Any other type leaves noteModel as it is, but it is
     * still saved and copied to sxxModel.
     */
    public void setNodeSelect(Object objectBase) {
        if(objectBase instanceof UserMessageBean){
            noteModel = new FolderModel();
            noteModel.setTeam_id(FolderKeyUtils.user);
            noteModel.setTeam_name(FolderKeyUtils.user_param);
            noteModel.setFolder_id("");
            noteModel.setFolder_name("");
        }else if(objectBase instanceof ContactManagementBean){
            ContactManagementBean team = (ContactManagementBean) objectBase;
            noteModel = new FolderModel();
            noteModel.setTeam_id(team.getTeam_id());
            noteModel.setTeam_name(team.getTeam_name());
            noteModel.setFolder_id("");
            noteModel.setFolder_name("");
        }
        // setSxxNodeSelect does not call back into the note side, so there is no loop between the
        // two models.
        setNoteModel(noteModel);
        setSxxNodeSelect(noteModel);
    }

    /**
     * Changes only the in-memory model and saves nothing; callers that need the change to outlive
     * a restart must call setNoteModel afterwards.
     */
    public void deleteModel(Object objectBase) {
        if(noteModel == null){
            noteModel = getNoteModel();
        }
        if(objectBase instanceof ContactManagementBean){
            ContactManagementBean team = (ContactManagementBean) objectBase;
           // Only deleting the team that is currently selected matters; it resets the model to
           // personal with no folder.
           if(noteModel.getTeam_id().equals(team.getTeam_id())){
               noteModel = new FolderModel();
               noteModel.setTeam_id(FolderKeyUtils.user);
               noteModel.setTeam_name(FolderKeyUtils.user_param);
               noteModel.setFolder_id("");
               noteModel.setFolder_name("");
           }
        }else if(objectBase instanceof FolderBean){
            FolderBean folder = (FolderBean) objectBase;
            // Deleting the selected folder clears only its id; the folder name and the team are
            // kept.
            if(noteModel.getFolder_id().equals(folder.getFolder_id())){
                noteModel.setFolder_id("");
            }
        }
    }

    /**
     * objectBaseTeam decides the team and objectBase decides the folder. A FolderBean selects that
     * folder, and a FolderSettingBean selects the default-folder-setting entry. A FolderListBean
     * selects the private folder, but only for the personal team; any other folder type clears the
     * folder.
     */
    public void setNodeFolderSelect(Object objectBase, Object objectBaseTeam) {
        if(objectBaseTeam instanceof UserMessageBean){
            noteModel = new FolderModel();
            noteModel.setTeam_id(FolderKeyUtils.user);
            noteModel.setTeam_name(FolderKeyUtils.user_param);
            if(objectBase instanceof FolderBean){
               FolderBean  selectedFolder = (FolderBean) objectBase;
                noteModel.setFolder_id(selectedFolder.getFolder_id());
                noteModel.setFolder_name(selectedFolder.getFolder_name());
            }else if(objectBase instanceof FolderListBean){
                noteModel.setFolder_id(FolderKeyUtils.privacy);
                noteModel.setFolder_name("私密");
            }else if(objectBase instanceof FolderSettingBean){
                // The default-folder-setting entry is selected only when the user-id lookup
                // returns at least one folder. With an empty or null list the selection falls back
                // to no folder.
                List<FolderBean> folderBeans = FolderBeanUntils.getInstance().getUserNoParentFolderBeans(((UserMessageBean) objectBaseTeam).getUser_id());
                if(folderBeans == null || folderBeans.isEmpty()){
                    noteModel.setFolder_id("");
                    noteModel.setFolder_name("");
                }else {
                    FolderSettingBean selectedFolderSetting = (FolderSettingBean) objectBase;
                    // This id is a fixed literal here, while getNoteModel builds its id from
                    // FolderKeyUtils constants; the "contains" check there is what matches them on
                    // reload.
                    noteModel.setFolder_id("user_default_folder_setting");
                    noteModel.setFolder_name(selectedFolderSetting.getFolder_name());
                }
            }else {
                noteModel.setFolder_id("");
                noteModel.setFolder_name("");
            }
        }else if(objectBaseTeam instanceof ContactManagementBean){
            ContactManagementBean selectedTeam = (ContactManagementBean) objectBaseTeam;
            noteModel = new FolderModel();
            noteModel.setTeam_id(selectedTeam.getTeam_id());
            noteModel.setTeam_name(selectedTeam.getTeam_name());
            if(objectBase instanceof FolderBean){
                FolderBean  selectedFolder = (FolderBean) objectBase;
                noteModel.setFolder_id(selectedFolder.getFolder_id());
                noteModel.setFolder_name(selectedFolder.getFolder_name());
            }else if(objectBase instanceof FolderSettingBean){
                List<FolderBean> folderBeans = FolderBeanUntils.getInstance().getTeamNoParentFolderBeans(selectedTeam.getTeam_id());
                if(folderBeans == null || folderBeans.isEmpty()){
                    noteModel.setFolder_id("");
                    noteModel.setFolder_name("");
                }else {
                    FolderSettingBean selectedFolderSetting = (FolderSettingBean) objectBase;
                    // The id has the form teamId + "_default_folder_setting". For example, team
                    // "t42" gives "t42_default_folder_setting".
                    noteModel.setFolder_id(selectedTeam.getTeam_id()+"_default_folder_setting");
                    noteModel.setFolder_name(selectedFolderSetting.getFolder_name());
                }
            }else {
                noteModel.setFolder_id("");
                noteModel.setFolder_name("");
            }
        }
        // If objectBaseTeam is neither type, the existing noteModel is saved again unchanged and
        // copied to sxxModel.
        setNoteModel(noteModel);
        setSxxNodeSelect(noteModel);
    }

    /**
     * On the first call the selection is rebuilt from the saved sxx team and crew ids. "all" and
     * the personal team keep no crew user. Any other team must still exist; otherwise the model
     * falls back to "all". A saved crew id is kept only if CrewUtils finds that user in that team.
     */
    public FolderModel getSxxModel(){
        if(sxxModel == null){
            sxxModel = new FolderModel();
            // When no sxx team has been saved, "all" is used.
            String team_id = SPUtil.getString(KeyUtil.sxx_calendar_select_team_id, FolderKeyUtils.all);
            if(team_id.equals(FolderKeyUtils.all)){
                sxxModel.setTeam_id(FolderKeyUtils.all);
                sxxModel.setTeam_name(FolderKeyUtils.all_param);
                sxxModel.setUser_id("");
            }else if(team_id.equals(FolderKeyUtils.user)){
                sxxModel.setTeam_id(FolderKeyUtils.user);
                sxxModel.setTeam_name(FolderKeyUtils.user_param);
                sxxModel.setUser_id("");
            }else {
                ContactManagementBean managementBean = ContactManagementUtils.getInstance().selectTeamId(team_id);
                if(managementBean  == null){
                    sxxModel.setTeam_id(FolderKeyUtils.all);
                    sxxModel.setTeam_name(FolderKeyUtils.all_param);
                    sxxModel.setUser_id("");
                }else {
                    //时刻表成员id
                    String user_id = SPUtil.getString(KeyUtil.sxx_calendar_select_crew_id, "");
                    sxxModel.setTeam_id(team_id);
                    sxxModel.setTeam_name(managementBean.getTeam_name());
                    if(CrewUtils.getInstance().selectUserId(user_id,team_id) == null){
                        sxxModel.setUser_id("");
                    }else {
                        sxxModel.setUser_id(user_id);
                    }
                }
            }
            // The folder fields are always empty in this model, whatever branch was taken.
            sxxModel.setFolder_id("");
            sxxModel.setFolder_name("");
        }else if(!StringUtils.isNull(sxxModel.getTeam_id())){
            if(sxxModel.getTeam_id().equals(FolderKeyUtils.user)){
                return sxxModel;
            }else if(sxxModel.getTeam_id().equals(FolderKeyUtils.all)){
                return sxxModel;
            }else {
                ContactManagementBean managementBean = ContactManagementUtils.getInstance().selectTeamId(sxxModel.getTeam_id());
                if(managementBean  == null){
                    sxxModel.setTeam_id(FolderKeyUtils.all);
                    sxxModel.setTeam_name(FolderKeyUtils.all_param);
                    sxxModel.setUser_id("");
                    sxxModel.setFolder_id("");
                    sxxModel.setFolder_name("");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Event event = new Event();
                            event.setWhat("select_note_team_change");
                            event.setAction("");
                            EventBus.getDefault().post(event);
                        }
                    },200);
                }else if(!StringUtils.isNull(sxxModel.getUser_id())){
                    CrewBean crewBean = CrewUtils.getInstance().selectUserId(sxxModel.getUser_id(), sxxModel.getTeam_id());
                    if(crewBean  == null){
                        sxxModel.setUser_id("");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Event event = new Event();
                                event.setWhat("select_note_team_change");
                                event.setAction("");
                                EventBus.getDefault().post(event);
                            }
                        },200);
                    }
                }
           }
        }
        return sxxModel;
    }

    /**
     * Switching the sxx team clears the crew user and folder, saves the result, and then copies
     * the team to the note side.
     */
    public void setSxxModel(ContactManagementBean team) {
        if(sxxModel == null){
            sxxModel = getSxxModel();
        }
        sxxModel.setTeam_id(team.getTeam_id());
        sxxModel.setTeam_name(team.getTeam_name());
        sxxModel.setFolder_id("");
        sxxModel.setFolder_name("");
        sxxModel.setUser_id("");
        setSxxNoteModel(sxxModel);
        setToNodeFolderSelect(sxxModel);
    }

    /**
     * "all" has no matching note-side team, so choosing it leaves noteModel unchanged.
     */
    private void setToNodeFolderSelect(FolderModel sxxModel) {
        if(FolderKeyUtils.all.equals(sxxModel.getTeam_id())){
            return;
        }
        if(noteModel == null){
            noteModel = getNoteModel();
        }
        noteModel.setTeam_id(sxxModel.getTeam_id());
        noteModel.setTeam_name(sxxModel.getTeam_name());
        noteModel.setFolder_id("");
        noteModel.setFolder_name("");
        // This saves only the note keys and does not touch sxxModel, so there is no loop back into
        // setSxxModel.
        setNoteModel(noteModel);
    }

    /**
     * Changes only the crew user and saves only the crew key; the saved team id stays as it was.
     */
    public void setSxxModel(CrewBean crew) {
        if(sxxModel == null){
            sxxModel = getSxxModel();
        }
        sxxModel.setUser_id(crew.getUser_id());
        SPUtil.putString(KeyUtil.sxx_calendar_select_crew_id,sxxModel.getUser_id());
    }

    /**
     * Copies the note team into sxxModel and clears the crew user, because a crew user from the
     * old team would not belong to the new one.
     */
    public void setSxxNodeSelect(FolderModel noteModel) {
        if(sxxModel == null){
            sxxModel = getSxxModel();
        }
        sxxModel.setUser_id("");
        sxxModel.setTeam_id(noteModel.getTeam_id());
        sxxModel.setTeam_name(noteModel.getTeam_name());
        sxxModel.setFolder_id("");
        sxxModel.setFolder_name("");
        setSxxNoteModel(sxxModel);
    }

    /**
     * Saves the team id and crew id under the keys that getSxxModel reads when it rebuilds the
     * model, then replaces the cached model.
     */
    public void setSxxNoteModel(FolderModel sxxModel) {
        SPUtil.putString(KeyUtil.sxx_calendar_select_team_id,sxxModel.getTeam_id());
        SPUtil.putString(KeyUtil.sxx_calendar_select_crew_id,sxxModel.getUser_id());
        this.sxxModel = sxxModel;
    }

    /**
     * Builds a temporary team bean for the personal team. Passing it to setSxxModel switches both
     * sxxModel and noteModel to personal, with no crew user and no folder.
     */
    public void setUserModel(boolean isTimeType) {
        ContactManagementBean team = new ContactManagementBean();
        team.setTeam_id(FolderKeyUtils.user);
        team.setTeam_name("个人");
        ModelHelper.getInstance().setSxxModel(team);

        // 延迟150毫秒发送团队切换事件
        Handler handler = new Handler();
        // The event carries the personal team id as its data. Its action is set to "sxx_calendar"
        // only when isTimeType is true; otherwise no action is set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Event event = new Event();
                event.setWhat("select_note_team_change");
                event.setData(team.getTeam_id());
                if(isTimeType){
                    event.setAction("sxx_calendar");
                }
                EventBus.getDefault().post(event);
            }
        },150);
    }
}
