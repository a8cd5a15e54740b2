/*
 * Derives membership and identity state from values in SPUtil and counts notes and content blocks
 * through the database helpers. isFree and isVip check the same conditions in the same order with
 * opposite results, so for any stored state exactly one of them is true. The identity getters fall
 * back to an empty string, or "0000" for getUserId, whenever isAnonymity holds or the stored value
 * passes Util.isLocal.
 */
package com.solbeto.aiyanote.untils;

import android.text.Editable;
import android.text.style.ImageSpan;

import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.key.KeyUtil;

public class RoleCheckUtil {

    /**
     * 普通账户会员状态是否为\登出\匿名\0000\免费\{vip+过期}: （Freedom）
     * 未登录 || 本地账户 || logout || anonymity || 0000 || free || (vip&is_expired=on)
     */
    public static boolean isFree(){
        // The checks run in order and the first match decides the result; the login flag is
        // checked before any role value is read.
        if (!SPUtil.getBoolean(KeyUtil.isLogin)){
            return true;
        }

        if (Util.isLocal(SPUtil.getString(KeyUtil.role))){
            return true;
        }

        if (SPUtil.getString(KeyUtil.role).equals("logout")){
            return true;
        }

        if (SPUtil.getString(KeyUtil.role).equals("anonymity")){
            return true;
        }

        if (SPUtil.getString(KeyUtil.role).equals("0000")){
            return true;
        }

        if (SPUtil.getString(KeyUtil.role).equals("free")){
            return true;
        }

        // A vip counts as free only when is_expired is present and equals "on"; any other
        // is_expired value leaves the vip as non-free.
        if (SPUtil.getString(KeyUtil.role).equals("vip")){
            if (!Util.isLocal(SPUtil.getString(KeyUtil.is_expired))){
                if (SPUtil.getString(KeyUtil.is_expired).equals("on")){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 普通账户会员状态是否为vip并未过期: （Freedom）
     * 已登录且角色不是 logout/anonymity/0000/free，并且不是 is_expired=on 的 vip
     * @return
     */
    public static boolean isVip(){
        // Mirror of isFree: each condition that makes isFree return true returns false here, and
        // the fall-through result is true.
        if (!SPUtil.getBoolean(KeyUtil.isLogin)){
            return false;
        }

        if (Util.isLocal(SPUtil.getString(KeyUtil.role))){
            return false;
        }

        if (SPUtil.getString(KeyUtil.role).equals("logout")){
            return false;
        }

        if (SPUtil.getString(KeyUtil.role).equals("anonymity")){
            return false;
        }

        if (SPUtil.getString(KeyUtil.role).equals("0000")){
            return false;
        }

        if (SPUtil.getString(KeyUtil.role).equals("free")){
            return false;
        }
        if (SPUtil.getString(KeyUtil.role).equals("vip")){
            if (!Util.isLocal(SPUtil.getString(KeyUtil.is_expired))){
                if (SPUtil.getString(KeyUtil.is_expired).equals("on")){
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isLogin(){
        if (SPUtil.getBoolean(KeyUtil.isLogin)){
            return true;
        }
        return false;
    }


    /**
     * Does not check the login flag. It is true for a role that passes Util.isLocal or equals
     * logout, anonymity or 0000, and also when user_id equals "0000" whatever the role.
     */
    public static boolean isAnonymity(){
        if (Util.isLocal(SPUtil.getString(KeyUtil.role))){
            return true;
        }

        if (SPUtil.getString(KeyUtil.role).equals("logout")){
            return true;
        }
        if (SPUtil.getString(KeyUtil.role).equals("anonymity")){
            return true;
        }
        if (SPUtil.getString(KeyUtil.role).equals("0000")){
            return true;
        }

        if (SPUtil.getString(KeyUtil.user_id).equals("0000")){
            return true;
        }
        return false;
    }

    /**
     * 获取用户所有便签数量
     * @return
     */
    public static long getNoteSize(){
        // Summed as long across the four note tables: ordinary, standby, remind and timeline.
        long noteSize = 0;
        noteSize += OrdinaryUntils.getInstance().selectNoteCount();
        noteSize += StandByUntils.getInstance().selectNoteCount();
        noteSize += RemindUntils.getInstance().selectNoteCount();
        noteSize += TimeLineUntils.getInstance().selectNoteCount();
        return noteSize;
    }

    /**
     * 获取待办文本块总数
     * @return
     */
    public static int getToDoChunkSize(){
        int standBysChildSize = 0;
        // Counts only undone standby blocks across all notes.
        standBysChildSize += StandByChildUntils.getInstance().selectAllUnDoneChunks().size();
        return standBysChildSize;
    }

    /**
     * 获取待办文本块总数-unDone
     * @return
     */
    public static int getToDoChunkForNoteSize(String note_id){
        // Delegates with an empty team_id.
        return getToDoChunkForNoteSize(note_id, "");
    }

    public static int getToDoChunkForNoteSize(String note_id,String team_id){
        int standBysChildSize = 0;
        standBysChildSize += StandByChildUntils.getInstance().selectUnDoneChunksForNote_id(note_id,team_id).size();
        return standBysChildSize;
    }

    /**
     * 获取提醒文本块总数
     * @return
     */
    public static int getRemindChunkSize(){
        int remindChunkSize = 0;
        // Counts every remind block, with no done filter.
        remindChunkSize += RemindChildUntils.getInstance().selectAllChunks().size();
        return remindChunkSize;
    }

    /**
     * 获取提醒文本块总数--For note_id
     * @return
     */
    public static int getRemindForNoteChunkSize(String note_id){
        int remindChunkSize = 0;
        remindChunkSize += RemindChildUntils.getInstance().selectChunksForNote(note_id).size();
        return remindChunkSize;
    }

    /**
     * 获取时间轴文本块总数
     * @return
     */
    public static int getTimelineChunkSize(){
        int timelineChunkSize = 0;
        timelineChunkSize += TimeLineChildUntils.getInstance().selectAllChunks().size();
        return timelineChunkSize;
    }

    /**
     * 获取时间轴文本块总数-For note_id
     * @return
     */
    public static int getTimelineForNoteChunkSize(String note_id){
        int timelineChunkSize = 0;
        timelineChunkSize += TimeLineChildUntils.getInstance().selectChunksForNote(note_id).size();
        return timelineChunkSize;
    }


    /**
     * 获取富文本里面的Span标志数量，可来获取图像或者录音的数量
     * @param editable
     * @return
     */
    public static int getImageSpanSize(Editable editable){
        if (editable== null)return 0;
        // Counts ImageSpan objects over the whole text; a null editable gives 0 and an empty one
        // gives 0.
        ImageSpan[] spans = editable.getSpans(0, editable.length(), ImageSpan.class);
        return spans.length;
    }

    public static String getUserNickname(){
        // The anonymity check comes first, so even a stored nickname is hidden for anonymous
        // states.
        if (isAnonymity()){
            return "";
        }
        if (Util.isLocal(SPUtil.getString(KeyUtil.nickname))){
            return "";
        }else {
            return SPUtil.getString(KeyUtil.nickname);
        }
    }

    public static String getUserDoer_id(){
        // Returns the stored user_id like getUserId, but with an empty-string fallback instead of
        // "0000".
        if (isAnonymity()){
            return "";
        }
        if (Util.isLocal(SPUtil.getString(KeyUtil.user_id))){
            return "";
        }else {
            return SPUtil.getString(KeyUtil.user_id);
        }
    }

    public static String getUserName(){
        if (isAnonymity()){
            return "";
        }
        if (Util.isLocal(SPUtil.getString(KeyUtil.username))){
            return "";
        }else {
            return SPUtil.getString(KeyUtil.username);
        }
    }

    public static String getUserId(){
        // For anonymous or missing ids this returns "0000", the same value that isAnonymity treats
        // as anonymous.
        if (isAnonymity()){
            return "0000";
        }
        if (Util.isLocal(SPUtil.getString(KeyUtil.user_id))){
            return "0000";
        }else {
            return SPUtil.getString(KeyUtil.user_id);
        }
    }



}
