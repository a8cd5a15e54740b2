/*
 * Keeps a process-wide list of note ids that have been cleared for display, with the special entry
 * "all" standing for every note. addShowNote accepts any of the supported note or child-block
 * beans, resolves it to its parent note and appends that note's id. It records the id only if the
 * note's privacy value is neither Util.isLocal nor "off" and the id is not already covered.
 * removeKey and removeAllData take entries out of the same list.
 */
package com.solbeto.aiyanote.untils;

import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;

import java.util.ArrayList;
import java.util.List;

public class PrivacyShowUtil {
    /**
     * Created on first access through getInstance and shared by every static method; it is not
     * synchronized.
     */
    private static List<String> list;
    public static List<String> getInstance() {
        if (list==null){
            list = new ArrayList<>();
        }
        return list;
    }
    public static void removeKey(String key){
        getInstance().remove(key);
    }
    public static void removeAllData(){
        getInstance().clear();
    }
    /**
     * An instance method, unlike the other mutators, and it adds the key even when it is already
     * present.
     */
    public void AddString(String key){
        getInstance().add(key);
    }

    /**
     * The parent beans are checked directly. Child beans (StandBysChildBean, RemindChildBean,
     * TimeLineModeBean) first load their parent note, and the method returns if none is found.
     */
    public static void addShowNote(Object object){
        String note_id = "";
        if (object instanceof OrdinaryBean){
            OrdinaryBean bean = (OrdinaryBean) object;
            if (Util.isLocal(bean.getPrivacy()) || "off".equals(bean.getPrivacy())){
                return;
            }
            if (isUnLockExist(bean.getNote_id())){
                return;
            }
            note_id = bean.getNote_id();
        }else if (object instanceof StandBysBean){
            StandBysBean bean = (StandBysBean) object;
            if (Util.isLocal(bean.getPrivacy()) || "off".equals(bean.getPrivacy())){
                return;
            }
            if (isUnLockExist(bean.getNote_id())){
                return;
            }
            note_id = bean.getNote_id();
        }else if (object instanceof RemindBean){
            RemindBean bean = (RemindBean) object;
            if (Util.isLocal(bean.getPrivacy()) || "off".equals(bean.getPrivacy())){
                return;
            }
            if (isUnLockExist(bean.getNote_id())){
                return;
            }
            note_id = bean.getNote_id();
        }else if (object instanceof TimeLineBean){
            TimeLineBean bean = (TimeLineBean) object;
            if (Util.isLocal(bean.getPrivacy()) || "off".equals(bean.getPrivacy())){
                return;
            }
            if (isUnLockExist(bean.getNote_id())){
                return;
            }
            note_id = bean.getNote_id();
        }else if (object instanceof StandBysChildBean){
            StandBysChildBean bean = (StandBysChildBean) object;
            // Standby child blocks are matched by both note_id and team_id; the remind and
            // timeline lookups use note_id only.
            StandBysBean note = StandByUntils.getInstance().selectNoteId(bean.getNote_id(),bean.getTeam_id());
            if (note == null){
                return;
            }
            if (Util.isLocal(note.getPrivacy()) || "off".equals(note.getPrivacy())){
                return;
            }
            if (isUnLockExist(note.getNote_id())){
                return;
            }
            note_id = note.getNote_id();
        }else if (object instanceof RemindChildBean){
            RemindChildBean bean = (RemindChildBean) object;
            RemindBean note = RemindUntils.getInstance().selectNoteId(bean.getNote_id());
            if (note == null){
                return;
            }
            if (Util.isLocal(note.getPrivacy()) || "off".equals(note.getPrivacy())){
                return;
            }
            if (isUnLockExist(note.getNote_id())){
                return;
            }
            note_id = note.getNote_id();
        }else if (object instanceof TimeLineModeBean){
            TimeLineModeBean bean = (TimeLineModeBean) object;
            TimeLineBean note = TimeLineUntils.getInstance().selectNoteId(bean.getNote_id());
            if (note == null){
                return;
            }
            if (Util.isLocal(note.getPrivacy()) || "off".equals(note.getPrivacy())){
                return;
            }
            if (isUnLockExist(note.getNote_id())){
                return;
            }
            note_id = note.getNote_id();
        }

        // Avoids duplicate ids, so one removeKey call is enough to drop a note. An object that
        // matches no branch leaves note_id at its initial value.
        if (getInstance().contains(note_id)) {
            return;
        }else {getInstance().add(note_id);}
    }

    /**
     * Returns true when note_id is already covered. It returns false at once for ids that pass
     * Util.isLocal, otherwise true if the list holds "all" or the id itself. For example, with
     * list ["all"] any non-local id returns true.
     */
    private static boolean isUnLockExist(String note_id){
        if (Util.isLocal(note_id)){
            return false;
        }
        for (String s : getInstance()) {
            if (s.equals("all")){
                return true;
            }

            if (note_id.equals(s)){
                return true;
            }
        }
        return false;
    }
}
