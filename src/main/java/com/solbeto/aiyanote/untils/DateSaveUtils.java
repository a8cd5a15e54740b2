/*
 * Two routines for anonymous use: one wipes local tables and login state, the other exports tables
 * to a JSON text file. clearLocalDate empties nine tables, writes an empty user data file when it
 * can, resets the login keys and clears LoadNoteShowUtil. saveData serializes eleven tables, calls
 * ReCancelRemind, and writes one JSON object with a named array per table into a new file under
 * KeyUtil.DateFile.
 */
package com.solbeto.aiyanote.untils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbeto.aiyanote.alarmtime.ReSetAlarmTimeUntils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
import com.solbeto.aiyanote.database.NotificationUntils;
import com.solbeto.aiyanote.database.OperatingRecordUntils;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RecycleNoteUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.key.KeyUtil;

import java.io.File;

public class DateSaveUtils {

    /**
     * 匿名退出，数据清理
     */
    public static void clearLocalDate() {
        // The operating-record, folder and note-in-folder tables are not emptied here, although
        // saveData exports them.
        OrdinaryUntils.getInstance().deleteAll();//普通数据
        StandByUntils.getInstance().deleteAll();//一个待办表
        StandByChildUntils.getInstance().deleteAll();//一个待办小节表
        RemindUntils.getInstance().deleteAll();//一个提醒表
        RemindChildUntils.getInstance().deleteAll();//一个提醒小节表
        TimeLineUntils.getInstance().deleteAll();//一个时间轴表
        TimeLineChildUntils.getInstance().deleteAll();//一个时间轴小节表
        NotificationUntils.getInstance().deleteAll();//一个通知列表
        RecycleNoteUntils.getInstance().deleteAll();//一个回收站表

        // The file name is built from the current user_id, so this block must run before user_id
        // is overwritten below. With no last activity or no storage permission, the file is not
        // touched.
        if (ActivityManagerUtil.getInstance().getLastActivity() != null) {
            if (SystemUtil.getStoragePermission(ActivityManagerUtil.getInstance().getLastActivity())) {
                // Passes an empty string as the content of that user's data file.
                FileUtils.saveAsFileWriter(
                        new File(KeyUtil.DateFile,//创建文件
                                SPUtil.getString(KeyUtil.user_id) + ".txt"//文件的名称,最好唯一
                        ).getPath(), "");//获取文件路径
            }
        }
        //清理SP
        SPUtil.putString(KeyUtil.user_id, "0000");
        // Together with the user_id reset above, these values mark the app as logged out in the
        // anonymous role.
        SPUtil.putString(KeyUtil.role, "anonymity");
        SPUtil.putBoolean(KeyUtil.isLogin, false);

        LoadNoteShowUtil.removeAllData();
    }

    /**
     * 保存本地数据
     */
    public static void saveData(){
        //本地保存数据
        final String OrdinaryUntils = JSON.toJSONString(com.solbeto.aiyanote.database.OrdinaryUntils.getInstance().selectAll());
        // These locals reuse the table class names, so each class must be fully qualified on these
        // lines. A bare name would refer to the String local instead of the class.
        final String StandByUntils = JSON.toJSONString(com.solbeto.aiyanote.database.StandByUntils.getInstance().selectAll());
        final String StandByChildUntils = JSON.toJSONString(com.solbeto.aiyanote.database.StandByChildUntils.getInstance().selectAll());
        final String RemindUntils = JSON.toJSONString(com.solbeto.aiyanote.database.RemindUntils.getInstance().selectAll());
        final String RemindChildUntils = JSON.toJSONString(com.solbeto.aiyanote.database.RemindChildUntils.getInstance().selectAll());
        final String TimeLineUntils = JSON.toJSONString(com.solbeto.aiyanote.database.TimeLineUntils.getInstance().selectAll());
        final String TimeLineChildUntils = JSON.toJSONString(com.solbeto.aiyanote.database.TimeLineChildUntils.getInstance().selectAll());
        //取消提醒
        ReSetAlarmTimeUntils.getInstance().ReCancelRemind();

        // ReCancelRemind runs after the seven note tables are read and before the recycle, record
        // and folder tables are read.
        final String RecycleNoteUntils = JSON.toJSONString(com.solbeto.aiyanote.database.RecycleNoteUntils.getInstance().selectAll());
        final String OperatingRecordUntils = JSON.toJSONString(com.solbeto.aiyanote.database.OperatingRecordUntils.getInstance().selectAll());

        final String FolderBeanUntils = JSON.toJSONString(com.solbeto.aiyanote.database.FolderBeanUntils.getInstance().selectAll());
        final String NoteWithinFolderBeanUntils = JSON.toJSONString(com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils.getInstance().selectAll());

        // Each serialized string is parsed back into a JSONArray, so the output holds nested
        // arrays rather than quoted strings. A table is left out entirely when Util.isLocal
        // returns true for its string. Key names are fixed and do not follow the table names, e.g.
        // StandBy is stored as "standy" and operating records as "operatingRecordBeansjson".
        JSONObject jsonObject = new JSONObject();
        if (!Util.isLocal(OrdinaryUntils)){
            jsonObject.put("ordinary",JSONArray.parseArray(OrdinaryUntils));
        }
        if (!Util.isLocal(StandByUntils)){
            jsonObject.put("standy",JSONArray.parseArray(StandByUntils));
        }
        if (!Util.isLocal(StandByChildUntils)){
            jsonObject.put("standychild",JSONArray.parseArray(StandByChildUntils));
        }
        if (!Util.isLocal(RemindUntils)){
            jsonObject.put("remind",JSONArray.parseArray(RemindUntils));
        }
        if (!Util.isLocal(RemindChildUntils)){
            jsonObject.put("remindchild",JSONArray.parseArray(RemindChildUntils));
        }
        if (!Util.isLocal(TimeLineUntils)){
            jsonObject.put("timeline",JSONArray.parseArray(TimeLineUntils));
        }
        if (!Util.isLocal(TimeLineChildUntils)){
            jsonObject.put("timelinechild",JSONArray.parseArray(TimeLineChildUntils));
        }
        if (!Util.isLocal(RecycleNoteUntils)){
            jsonObject.put("recycleNote",JSONArray.parseArray(RecycleNoteUntils));
        }
        if (!Util.isLocal(OperatingRecordUntils)){
            jsonObject.put("operatingRecordBeansjson",JSONArray.parseArray(OperatingRecordUntils));
        }
        if (!Util.isLocal(FolderBeanUntils)){
            jsonObject.put("folder",JSONArray.parseArray(FolderBeanUntils));
        }
        if (!Util.isLocal(NoteWithinFolderBeanUntils)){
            jsonObject.put("noteWithinFolder",JSONArray.parseArray(NoteWithinFolderBeanUntils));
        }

        // The name ends in System.currentTimeMillis(), so calls made in different milliseconds
        // write separate files instead of replacing an earlier export.
        FileUtils.saveAsFileWriter(
                new File(KeyUtil.DateFile,//创建文件
                        "匿名数据"+System.currentTimeMillis()+".txt"//文件的名称,最好唯一
                ).getPath(), jsonObject.toJSONString());//获取文件路径

    }
}
