/*
 * Reads a long from each of seven database tables through selectNew() and stores it with
 * SPUtil.putLong under a matching KeyUtil key. One method does all seven tables in a single call,
 * and each of the other methods does one table. Every method is static and keeps no state of its
 * own. A stored key changes only when its own method, or the all-tables method, is called again.
 */
package com.solbeto.aiyanote.untils;

import com.solbeto.aiyanote.database.OrdinaryUntils;
import com.solbeto.aiyanote.database.RemindChildUntils;
import com.solbeto.aiyanote.database.RemindUntils;
import com.solbeto.aiyanote.database.StandByChildUntils;
import com.solbeto.aiyanote.database.StandByUntils;
import com.solbeto.aiyanote.database.TimeLineChildUntils;
import com.solbeto.aiyanote.database.TimeLineUntils;
import com.solbeto.aiyanote.key.KeyUtil;

public class DataOperateUtil {
    public static void  SaveAllUpdate_At(){
        //本地保存各表最新更新时间
        final long OrdinaryUpdate = OrdinaryUntils.getInstance().selectNew();
        final long StandByUpdate = StandByUntils.getInstance().selectNew();
        final long StandByChildUpdate = StandByChildUntils.getInstance().selectNew();
        final long RemindUpdate = RemindUntils.getInstance().selectNew();
        final long RemindChildUpdate = RemindChildUntils.getInstance().selectNew();
        final long TimeLineUpdate = TimeLineUntils.getInstance().selectNew();
        final long TimeLineChildUpdate = TimeLineChildUntils.getInstance().selectNew();

        SPUtil.putLong(KeyUtil.Comm_Update_at, OrdinaryUpdate);
        SPUtil.putLong(KeyUtil.ToDo_Update_at, StandByUpdate);
        SPUtil.putLong(KeyUtil.ToDo_Chunk_Update_at, StandByChildUpdate);
        SPUtil.putLong(KeyUtil.Remind_Update_at, RemindUpdate);
        SPUtil.putLong(KeyUtil.Remind_Chunk_Update_at, RemindChildUpdate);
        SPUtil.putLong(KeyUtil.TimeLine_Update_at, TimeLineUpdate);
        SPUtil.putLong(KeyUtil.TimeLine_Chunk_Update_at, TimeLineChildUpdate);
    }

    /**
     * Single-table version for Ordinary. It writes the same Comm_Update_at key that
     * SaveAllUpdate_At writes, so whichever runs later decides the stored value.
     */
    public static void SaveCommUpdate_At() {
        final long OrdinaryUpdate = OrdinaryUntils.getInstance().selectNew();
        SPUtil.putLong(KeyUtil.Comm_Update_at, OrdinaryUpdate);
    }

    public static void SaveToDoUpdate_At() {
        final long StandByUpdate = StandByUntils.getInstance().selectNew();
        SPUtil.putLong(KeyUtil.ToDo_Update_at, StandByUpdate);
    }

    public static void SaveToDoChunkUpdate_At() {
        final long StandByChildUpdate = StandByChildUntils.getInstance().selectNew();
        SPUtil.putLong(KeyUtil.ToDo_Chunk_Update_at, StandByChildUpdate);
    }

    public static void SaveRemindUpdate_At() {
        final long RemindUpdate = RemindUntils.getInstance().selectNew();
        SPUtil.putLong(KeyUtil.Remind_Update_at, RemindUpdate);
    }

    public static void SaveRemindChunkUpdate_At() {
        final long RemindChildUpdate = RemindChildUntils.getInstance().selectNew();
        SPUtil.putLong(KeyUtil.Remind_Chunk_Update_at, RemindChildUpdate);
    }

    public static void SaveTimeLineUpdate_At() {
        final long TimeLineUpdate = TimeLineUntils.getInstance().selectNew();
        SPUtil.putLong(KeyUtil.TimeLine_Update_at, TimeLineUpdate);
    }

    public static void SaveTimeLineChunkUpdate_At() {
        final long TimeLineChildUpdate = TimeLineChildUntils.getInstance().selectNew();
        SPUtil.putLong(KeyUtil.TimeLine_Chunk_Update_at, TimeLineChildUpdate);
    }
}
