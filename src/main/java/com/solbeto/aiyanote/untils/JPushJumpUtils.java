/*
 * Opens the editor screen for a note, or for a note item, named by a push message. Each method
 * first looks the target up in the local database and returns without doing anything if it is
 * missing. It then calls removeOtherActivity and starts the editor activity for that note kind,
 * passing the extras that editor reads.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.content.Intent;

import com.solbeto.aiyanote.activity.ChangeOrdinaryActivity;
import com.solbeto.aiyanote.activity.ChangeStandByActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeRemindActivity;
import com.solbeto.aiyanote.activity.note.update.ChangeTimeLineActivity;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;

/**
 * 极光推送跳转到对应笔签
 */
public class JPushJumpUtils {


    /**
     * Only the note id is needed; the editor gets the note's theme as background, its note_id, and
     * type "change".
     */
    public static void GoCommNote(String noteId, Activity activity){
        OrdinaryBean ordinaryBean = OrdinaryUntils.getInstance().selectNoteId(noteId);
        if(ordinaryBean==null){
            return;
        }
        Intent go=new Intent();
        go.setClass(activity, ChangeOrdinaryActivity.class);
        go.putExtra("background", ordinaryBean.getTheme());
        go.putExtra("note_id", ordinaryBean.getNote_id());
        go.putExtra("type", "change");
        // In every method the activity stack is trimmed just before the new editor starts.
        ActivityManagerUtil.getInstance().removeOtherActivity();
        activity.startActivity(go);
    }


    /**
     * 跳转到待办便签
     * @param noteId
     * @param itemId
     * @param activity
     */
    public static void GoToDoNote(String noteId,String itemId,Activity activity){
        // The item is looked up by chunk id, and its parent note is found through the item's own
        // note_id and team_id.
        StandBysChildBean standByChildBean = StandByChildUntils.getInstance().selectChunkId(itemId);
        if(standByChildBean==null){
            return;
        }
        StandBysBean standByBean = StandByUntils.getInstance().selectNoteId(standByChildBean.getNote_id(), standByChildBean.getTeam_id());
        if(standByBean==null){
            return;
        }
        ActivityManagerUtil.getInstance().removeOtherActivity();
        // The theme comes from ThemeUntil for the parent note, and the chunk id and the constant 3
        // are passed on to gotoActivity.
        ChangeStandByActivity.gotoActivity(activity, ThemeUntil.getTheme(activity,standByBean),standByChildBean.getChunk_id(),3);
    }

    /**
     * 跳转到清单便签
     * @param noteId
     * @param itemId
     * @param activity
     */
    public static void GoRemindNote(String noteId,String itemId,Activity activity){
        // The item must exist locally, looked up by chunk id, and so must the note, looked up by
        // noteId; if either is missing the jump ends.
        RemindChildBean remindChildBean = RemindChildUntils.getInstance().selectChunkId(itemId);
        RemindBean remindBean = RemindUntils.getInstance().selectNoteId(noteId);
        if(remindChildBean==null||remindBean==null){
            return;
        }
        Intent revise = new Intent();
        revise.setClass(activity, ChangeRemindActivity.class);
        // The remind editor reads the chunk id under "id" with type 2, while the timeline editor
        // below uses the key "chunk_id".
        revise.putExtra("id",remindChildBean.getChunk_id());
        revise.putExtra("type",2);
        ActivityManagerUtil.getInstance().removeOtherActivity();
        activity.startActivity(revise);
    }


    /**
     * 跳转到时间轴便签
     * @param noteId
     * @param itemId
     * @param activity
     */
    public static void GoTimeLineNote(String noteId,String itemId,Activity activity){
        // Same checks as the remind jump, against the timeline tables.
        TimeLineModeBean timeLineModeBean = TimeLineChildUntils.getInstance().selectChunkId(itemId);
        TimeLineBean timeLineBean = TimeLineUntils.getInstance().selectNoteId(noteId);
        if(timeLineModeBean==null||timeLineBean==null){
            return;
        }
        Intent revise = new Intent();
        revise.setClass(activity, ChangeTimeLineActivity.class);
        revise.putExtra("chunk_id",timeLineModeBean.getChunk_id());
        revise.putExtra("type",2);
        ActivityManagerUtil.getInstance().removeOtherActivity();
        activity.startActivity(revise);
    }
}
