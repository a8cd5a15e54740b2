/*
 * Opens the app's greenDAO databases and publishes their sessions through BaseApplication: an
 * account database whose name is kept in SPUtil under "current_database_name", and a shared
 * "public_database.db". initDao copies four shared tables into the public database once. Then, for
 * a non-anonymous user still on the default "aiyanoteText" database, it reads fifteen tables
 * through the database helper singletons, switches to a "<userId>_database" file, writes the rows
 * there and saves the new name. updateDao switches to a named database without copying rows. Both
 * methods end by copying the current database file into a timestamped backup through export.
 */
package com.solbeto.aiyanote.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solbeto.aiyanote.BaseApplication;
import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.NoteUpdateModel;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.OperatingRecordBean;
import com.solbeto.aiyanote.bean.OrdinaryBean;
import com.solbeto.aiyanote.bean.RecycleNoteBean;
import com.solbeto.aiyanote.bean.RemindBean;
import com.solbeto.aiyanote.bean.RemindChildBean;
import com.solbeto.aiyanote.bean.StandBysBean;
import com.solbeto.aiyanote.bean.StandBysChildBean;
import com.solbeto.aiyanote.bean.TimeLineBean;
import com.solbeto.aiyanote.bean.TimeLineModeBean;
import com.solbeto.aiyanote.bean.UserBean;
import com.solbeto.aiyanote.bean.UserDataBean;
import com.solbeto.aiyanote.bean.UserMessageBean;
import com.solbeto.aiyanote.database.ContactManagementUtils;
import com.solbeto.aiyanote.database.CrewUtils;
import com.solbeto.aiyanote.database.DraftNoteUtils;
import com.solbeto.aiyanote.database.FolderBeanUntils;
import com.solbeto.aiyanote.database.NoteUpdateModelUtils;
import com.solbeto.aiyanote.database.NoteWithinFolderBeanUntils;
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
import com.solbeto.aiyanote.untils.RoleCheckUtil;
import com.solbeto.aiyanote.untils.SPUtil;
import com.solbeto.aiyanote.untils.Util;

import java.io.File;
import java.util.List;

public class GreenDaoHelper {
    /**
     * Created lazily by getInstance; it holds no other state, because the sessions are stored in
     * BaseApplication.
     */
    private static GreenDaoHelper instance;

    /** 获取单例对象 */
    public static GreenDaoHelper getInstance() {
        if (instance == null) {
            instance = new GreenDaoHelper();
        }
        return instance;
    }

    /**
     * The account session is stored in BaseApplication before the public database and migration
     * steps, and it is replaced later only when the default database is migrated.
     */
    public void initDao(Context context) {
        // Until a migration or updateDao saves a name, this yields "aiyanoteText", so the file
        // opened is "aiyanoteText.db".
        String currentName = SPUtil.getString("current_database_name", "aiyanoteText");
        SQLiteDatabase db = new GreenDaoUpgradeHelper(context, currentName + ".db", null).getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        BaseApplication.getInstance().setDaoSession(mDaoSession);
        // 创建公共数据库，存放一些公共表数据
        SQLiteDatabase db2 = new GreenDaoUpgradeHelper(context, "public_database.db", null).getWritableDatabase();
        DaoMaster public_daoMaster = new DaoMaster(db2);
        DaoSession public_daoSession = public_daoMaster.newSession();

        // The flag is set once the copy has run, so the copy runs only once. insertOrReplaceInTx
        // overwrites rows with the same key instead of adding duplicates.
        if (!SPUtil.getBoolean("migrate_public_data_to_new", false)) {
            // 将之前的一些公共表数据转移到公共库中
            List<AliOssImageModel> aliOssImageModels = mDaoSession.getAliOssImageModelDao().loadAll();
            List<UserBean> userBeans = mDaoSession.getUserBeanDao().loadAll();
            List<UserDataBean> userDataBeans = mDaoSession.getUserDataBeanDao().loadAll();
            List<UserMessageBean> userMessageBeans = mDaoSession.getUserMessageBeanDao().loadAll();
            // 插入数据（覆盖旧数据）
            public_daoSession.getAliOssImageModelDao().insertOrReplaceInTx(aliOssImageModels);
            public_daoSession.getUserBeanDao().insertOrReplaceInTx(userBeans);
            public_daoSession.getUserDataBeanDao().insertOrReplaceInTx(userDataBeans);
            public_daoSession.getUserMessageBeanDao().insertOrReplaceInTx(userMessageBeans);
            SPUtil.putBoolean("migrate_public_data_to_new", true);
        }

        // The public session is published only after the one-time copy above, and the migration
        // branch below never replaces it.
        BaseApplication.getInstance().setPublicDaoSession(public_daoSession);

        // Example: user id 42 gives "42_database", which is opened as "42_database.db". The
        // default database file is left in place. After a full pass the saved name no longer
        // equals "aiyanoteText", so this branch is skipped on later calls.
        if (currentName.equals("aiyanoteText") && !RoleCheckUtil.isAnonymity()) {
            // 当前为默认数据库且非匿名用户时，将数据迁移到当前用户名下的数据库，同时修改数据库名进行保存
            currentName = RoleCheckUtil.getUserId() + "_database";
            // 将数据从默认数据库迁移到指定数据库
            // 查询默认数据库中的所有数据
            List<ContactManagementBean> contactManagementBeans = ContactManagementUtils.getInstance().selectAll();
            List<CrewBean> crewBeans = CrewUtils.getInstance().selectAll();
            List<DraftNoteModel> draftNoteModels = DraftNoteUtils.getInstance().selectAll();
            List<FolderBean> folderBeans = FolderBeanUntils.getInstance().selectAll();
            List<NoteUpdateModel> noteUpdateModels = NoteUpdateModelUtils.getInstance().selectAll();
            List<NoteWithinFolderBean> noteWithinFolderBeans = NoteWithinFolderBeanUntils.getInstance().selectAll();
            List<OperatingRecordBean> operatingRecordBeans = OperatingRecordUntils.getInstance().selectAll();
            List<OrdinaryBean> ordinaryBeans = OrdinaryUntils.getInstance().selectAll();
            List<StandBysBean> standBysBeans = StandByUntils.getInstance().selectAll();
            List<StandBysChildBean> standBysChildBeans = StandByChildUntils.getInstance().selectAll();
            List<RemindBean> remindBeans = RemindUntils.getInstance().selectAll();
            List<RemindChildBean> remindChildBeans = RemindChildUntils.getInstance().selectAll();
            List<TimeLineBean> timeLineBeans = TimeLineUntils.getInstance().selectAll();
            List<TimeLineModeBean> timeLineModeBeans = TimeLineChildUntils.getInstance().selectAll();
            List<RecycleNoteBean> recycleNoteBeans = RecycleNoteUntils.getInstance().selectAll();


            if (mDaoSession != null) {
                // 清除旧会话的缓存
                mDaoSession.clear();
            }

            // This repeats the open sequence from the start of the method, now on the per-user
            // file name.
            db = new GreenDaoUpgradeHelper(context, currentName + ".db", null).getWritableDatabase();
            mDaoMaster = new DaoMaster(db);
            mDaoSession = mDaoMaster.newSession();
            BaseApplication.getInstance().setDaoSession(mDaoSession);

            // Each helper's initDao is called after the new session is stored and before that
            // helper's insert.
            ContactManagementUtils.initDao();
            ContactManagementUtils.getInstance().insInsertInTx(contactManagementBeans);
            CrewUtils.initDao();
            CrewUtils.getInstance().insInsertInTx(crewBeans);
            DraftNoteUtils.initDao();
            DraftNoteUtils.getInstance().insertInTx(draftNoteModels);
            FolderBeanUntils.initDao();
            FolderBeanUntils.getInstance().insertInTx(folderBeans);
            NoteUpdateModelUtils.initDao();
            NoteUpdateModelUtils.getInstance().insertInTx(noteUpdateModels);
            NoteWithinFolderBeanUntils.initDao();
            NoteWithinFolderBeanUntils.getInstance().insertInTx(noteWithinFolderBeans);
            OperatingRecordUntils.initDao();
            OperatingRecordUntils.getInstance().insertInTx(operatingRecordBeans);
            OrdinaryUntils.initDao();
            OrdinaryUntils.getInstance().insertInTx(ordinaryBeans);
            StandByUntils.initDao();
            StandByUntils.getInstance().insertInTx(standBysBeans);
            StandByChildUntils.initDao();
            StandByChildUntils.getInstance().insertInTx(standBysChildBeans);
            RemindUntils.initDao();
            RemindUntils.getInstance().insertInTx(remindBeans);
            RemindChildUntils.initDao();
            RemindChildUntils.getInstance().insertList(remindChildBeans);
            TimeLineUntils.initDao();
            TimeLineUntils.getInstance().insertInTx(timeLineBeans);
            TimeLineChildUntils.initDao();
            TimeLineChildUntils.getInstance().insertList(timeLineModeBeans);
            RecycleNoteUntils.initDao();
            RecycleNoteUntils.getInstance().insertInTx(recycleNoteBeans);

            // The name is saved only after every insert. If the process stops earlier, the next
            // launch still reads "aiyanoteText" and enters the migration branch again.
            SPUtil.putString("current_database_name", currentName);
        }
        // This runs on every initDao call, with either the migrated name or the stored one.
        export(currentName);
    }

    /**
     * 导出 顺便做个备份
     */
    private void export(String currentName) {
        // Example: for "42_database", backups go under KeyUtil.appFile + "/database/42_database/".
        // Each call adds one file named by the current millisecond count, so earlier backups stay.
        String path = KeyUtil.appFile + "/database/" + currentName;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".db");
        // 源文件
        File sourceFile2 = new File("/data/data/com.solbeto.aiyanote/databases/" + currentName + ".db");
        Util.copyFiles(sourceFile2, file);
    }

    /**
     * 更换数据库
     */
    public void updateDao(Context context, DaoSession mDaoSession, String currentName) {
        if (mDaoSession != null) {
            // 清除旧会话的缓存
            mDaoSession.clear();
        }

        SQLiteDatabase db = new GreenDaoUpgradeHelper(context, currentName + ".db", null).getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession daoSession = mDaoMaster.newSession();
        BaseApplication.getInstance().setDaoSession(daoSession);

        // These are the same fifteen helpers the migration branch initialises, each called after
        // the new session is stored.
        ContactManagementUtils.initDao();
        CrewUtils.initDao();
        DraftNoteUtils.initDao();
        FolderBeanUntils.initDao();
        NoteUpdateModelUtils.initDao();
        NoteWithinFolderBeanUntils.initDao();
        OperatingRecordUntils.initDao();
        OrdinaryUntils.initDao();
        StandByUntils.initDao();
        StandByChildUntils.initDao();
        RemindUntils.initDao();
        RemindChildUntils.initDao();
        TimeLineUntils.initDao();
        TimeLineChildUntils.initDao();
        RecycleNoteUntils.initDao();

        // Saving the name makes the next initDao open this database. Unless the name is
        // "aiyanoteText", that call also skips the migration branch.
        SPUtil.putString("current_database_name", currentName);

        export(currentName);
    }

    /**
     * Opens the same "public_database.db" as initDao and returns a fresh session. It neither
     * stores that session in BaseApplication nor runs the one-time copy.
     */
    public DaoSession initPublicDao(Context context) {
        SQLiteDatabase db3 = new GreenDaoUpgradeHelper(context, "public_database.db", null).getWritableDatabase();
        DaoMaster public_daoMaster = new DaoMaster(db3);
        return public_daoMaster.newSession();
    }
}
