/*
 * Builds and holds one greenDAO DAO for each of the 21 entity classes imported above, all working
 * against one shared Database. The constructor takes a map of template configs keyed by DAO class
 * and clones each one so this session owns its own copy. It gives that copy an identity scope of
 * the requested type, builds the DAO from it with this session as owner, and registers the DAO
 * under its entity class. The order matters: each config must be cloned and scoped before its DAO
 * is built from it, while clear() later empties every scope at once and the getters hand out the
 * same DAO instances for the session's whole life.
 */
package com.solbeto.aiyanote.greendao;

import com.solbeto.aiyanote.bean.AliOssImageModel;
import com.solbeto.aiyanote.bean.ContactManagementBean;
import com.solbeto.aiyanote.bean.CrewBean;
import com.solbeto.aiyanote.bean.DateBean;
import com.solbeto.aiyanote.bean.DraftNoteModel;
import com.solbeto.aiyanote.bean.FolderBean;
import com.solbeto.aiyanote.bean.NoteUpdateModel;
import com.solbeto.aiyanote.bean.NoteWithinFolderBean;
import com.solbeto.aiyanote.bean.NotificationBean;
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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the template configs, one per DAO; each holds the table mapping plus
     * the identity scope that clear() empties, and each is a clone rather than the map's own
     * instance.
     */
    private final DaoConfig aliOssImageModelDaoConfig;
    private final DaoConfig contactManagementBeanDaoConfig;
    private final DaoConfig crewBeanDaoConfig;
    private final DaoConfig dateBeanDaoConfig;
    private final DaoConfig draftNoteModelDaoConfig;
    private final DaoConfig folderBeanDaoConfig;
    private final DaoConfig noteUpdateModelDaoConfig;
    private final DaoConfig noteWithinFolderBeanDaoConfig;
    private final DaoConfig notificationBeanDaoConfig;
    private final DaoConfig operatingRecordBeanDaoConfig;
    private final DaoConfig ordinaryBeanDaoConfig;
    private final DaoConfig recycleNoteBeanDaoConfig;
    private final DaoConfig remindBeanDaoConfig;
    private final DaoConfig remindChildBeanDaoConfig;
    private final DaoConfig standBysBeanDaoConfig;
    private final DaoConfig standBysChildBeanDaoConfig;
    private final DaoConfig timeLineBeanDaoConfig;
    private final DaoConfig timeLineModeBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;
    private final DaoConfig userDataBeanDaoConfig;
    private final DaoConfig userMessageBeanDaoConfig;

    /**
     * One DAO per entity, each built from the matching config above and bound to this session; the
     * fields are final, so a session keeps the same DAO objects for as long as it exists.
     */
    private final AliOssImageModelDao aliOssImageModelDao;
    private final ContactManagementBeanDao contactManagementBeanDao;
    private final CrewBeanDao crewBeanDao;
    private final DateBeanDao dateBeanDao;
    private final DraftNoteModelDao draftNoteModelDao;
    private final FolderBeanDao folderBeanDao;
    private final NoteUpdateModelDao noteUpdateModelDao;
    private final NoteWithinFolderBeanDao noteWithinFolderBeanDao;
    private final NotificationBeanDao notificationBeanDao;
    private final OperatingRecordBeanDao operatingRecordBeanDao;
    private final OrdinaryBeanDao ordinaryBeanDao;
    private final RecycleNoteBeanDao recycleNoteBeanDao;
    private final RemindBeanDao remindBeanDao;
    private final RemindChildBeanDao remindChildBeanDao;
    private final StandBysBeanDao standBysBeanDao;
    private final StandBysChildBeanDao standBysChildBeanDao;
    private final TimeLineBeanDao timeLineBeanDao;
    private final TimeLineModeBeanDao timeLineModeBeanDao;
    private final UserBeanDao userBeanDao;
    private final UserDataBeanDao userDataBeanDao;
    private final UserMessageBeanDao userMessageBeanDao;

    /**
     * The map must hold an entry for every DAO class read below, or get() returns null and the
     * clone() call throws NullPointerException, leaving no session. The type sets caching for all
     * 21 DAOs alike: with IdentityScopeType.Session, loading the same FolderBean row twice through
     * this session yields one shared object until clear(), while IdentityScopeType.None creates no
     * cache at all.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps this Database, and every DAO created below runs its statements
        // against it.
        super(db);

        // Cloning first means initIdentityScope acts on this session's copy, so the template left
        // in the map is not altered and can seed further sessions that each get their own,
        // separate cache.
        aliOssImageModelDaoConfig = daoConfigMap.get(AliOssImageModelDao.class).clone();
        // Must run before the DAO below is constructed, because the DAO reads the identity scope
        // from this config when it is built and would otherwise miss it.
        aliOssImageModelDaoConfig.initIdentityScope(type);

        contactManagementBeanDaoConfig = daoConfigMap.get(ContactManagementBeanDao.class).clone();
        contactManagementBeanDaoConfig.initIdentityScope(type);

        crewBeanDaoConfig = daoConfigMap.get(CrewBeanDao.class).clone();
        crewBeanDaoConfig.initIdentityScope(type);

        dateBeanDaoConfig = daoConfigMap.get(DateBeanDao.class).clone();
        dateBeanDaoConfig.initIdentityScope(type);

        draftNoteModelDaoConfig = daoConfigMap.get(DraftNoteModelDao.class).clone();
        draftNoteModelDaoConfig.initIdentityScope(type);

        folderBeanDaoConfig = daoConfigMap.get(FolderBeanDao.class).clone();
        folderBeanDaoConfig.initIdentityScope(type);

        noteUpdateModelDaoConfig = daoConfigMap.get(NoteUpdateModelDao.class).clone();
        noteUpdateModelDaoConfig.initIdentityScope(type);

        noteWithinFolderBeanDaoConfig = daoConfigMap.get(NoteWithinFolderBeanDao.class).clone();
        noteWithinFolderBeanDaoConfig.initIdentityScope(type);

        notificationBeanDaoConfig = daoConfigMap.get(NotificationBeanDao.class).clone();
        notificationBeanDaoConfig.initIdentityScope(type);

        operatingRecordBeanDaoConfig = daoConfigMap.get(OperatingRecordBeanDao.class).clone();
        operatingRecordBeanDaoConfig.initIdentityScope(type);

        ordinaryBeanDaoConfig = daoConfigMap.get(OrdinaryBeanDao.class).clone();
        ordinaryBeanDaoConfig.initIdentityScope(type);

        recycleNoteBeanDaoConfig = daoConfigMap.get(RecycleNoteBeanDao.class).clone();
        recycleNoteBeanDaoConfig.initIdentityScope(type);

        remindBeanDaoConfig = daoConfigMap.get(RemindBeanDao.class).clone();
        remindBeanDaoConfig.initIdentityScope(type);

        remindChildBeanDaoConfig = daoConfigMap.get(RemindChildBeanDao.class).clone();
        remindChildBeanDaoConfig.initIdentityScope(type);

        standBysBeanDaoConfig = daoConfigMap.get(StandBysBeanDao.class).clone();
        standBysBeanDaoConfig.initIdentityScope(type);

        standBysChildBeanDaoConfig = daoConfigMap.get(StandBysChildBeanDao.class).clone();
        standBysChildBeanDaoConfig.initIdentityScope(type);

        timeLineBeanDaoConfig = daoConfigMap.get(TimeLineBeanDao.class).clone();
        timeLineBeanDaoConfig.initIdentityScope(type);

        timeLineModeBeanDaoConfig = daoConfigMap.get(TimeLineModeBeanDao.class).clone();
        timeLineModeBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        userDataBeanDaoConfig = daoConfigMap.get(UserDataBeanDao.class).clone();
        userDataBeanDaoConfig.initIdentityScope(type);

        userMessageBeanDaoConfig = daoConfigMap.get(UserMessageBeanDao.class).clone();
        userMessageBeanDaoConfig.initIdentityScope(type);

        // Construction comes only after all configs are scoped; each DAO receives its own config
        // and this session as owner, which lets it reach back to the session and, through the
        // getters, to the other DAOs.
        aliOssImageModelDao = new AliOssImageModelDao(aliOssImageModelDaoConfig, this);
        contactManagementBeanDao = new ContactManagementBeanDao(contactManagementBeanDaoConfig, this);
        crewBeanDao = new CrewBeanDao(crewBeanDaoConfig, this);
        dateBeanDao = new DateBeanDao(dateBeanDaoConfig, this);
        draftNoteModelDao = new DraftNoteModelDao(draftNoteModelDaoConfig, this);
        folderBeanDao = new FolderBeanDao(folderBeanDaoConfig, this);
        noteUpdateModelDao = new NoteUpdateModelDao(noteUpdateModelDaoConfig, this);
        noteWithinFolderBeanDao = new NoteWithinFolderBeanDao(noteWithinFolderBeanDaoConfig, this);
        notificationBeanDao = new NotificationBeanDao(notificationBeanDaoConfig, this);
        operatingRecordBeanDao = new OperatingRecordBeanDao(operatingRecordBeanDaoConfig, this);
        ordinaryBeanDao = new OrdinaryBeanDao(ordinaryBeanDaoConfig, this);
        recycleNoteBeanDao = new RecycleNoteBeanDao(recycleNoteBeanDaoConfig, this);
        remindBeanDao = new RemindBeanDao(remindBeanDaoConfig, this);
        remindChildBeanDao = new RemindChildBeanDao(remindChildBeanDaoConfig, this);
        standBysBeanDao = new StandBysBeanDao(standBysBeanDaoConfig, this);
        standBysChildBeanDao = new StandBysChildBeanDao(standBysChildBeanDaoConfig, this);
        timeLineBeanDao = new TimeLineBeanDao(timeLineBeanDaoConfig, this);
        timeLineModeBeanDao = new TimeLineModeBeanDao(timeLineModeBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        userDataBeanDao = new UserDataBeanDao(userDataBeanDaoConfig, this);
        userMessageBeanDao = new UserMessageBeanDao(userMessageBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so the base class's generic methods,
        // such as insert(entity) or load(Class, key), can find the right DAO from an entity's
        // class; an entity class left unregistered has no DAO for those methods to route to.
        registerDao(AliOssImageModel.class, aliOssImageModelDao);
        registerDao(ContactManagementBean.class, contactManagementBeanDao);
        registerDao(CrewBean.class, crewBeanDao);
        registerDao(DateBean.class, dateBeanDao);
        registerDao(DraftNoteModel.class, draftNoteModelDao);
        registerDao(FolderBean.class, folderBeanDao);
        registerDao(NoteUpdateModel.class, noteUpdateModelDao);
        registerDao(NoteWithinFolderBean.class, noteWithinFolderBeanDao);
        registerDao(NotificationBean.class, notificationBeanDao);
        registerDao(OperatingRecordBean.class, operatingRecordBeanDao);
        registerDao(OrdinaryBean.class, ordinaryBeanDao);
        registerDao(RecycleNoteBean.class, recycleNoteBeanDao);
        registerDao(RemindBean.class, remindBeanDao);
        registerDao(RemindChildBean.class, remindChildBeanDao);
        registerDao(StandBysBean.class, standBysBeanDao);
        registerDao(StandBysChildBean.class, standBysChildBeanDao);
        registerDao(TimeLineBean.class, timeLineBeanDao);
        registerDao(TimeLineModeBean.class, timeLineModeBeanDao);
        registerDao(UserBean.class, userBeanDao);
        registerDao(UserDataBean.class, userDataBeanDao);
        registerDao(UserMessageBean.class, userMessageBeanDao);
    }
    
    /**
     * Empties the identity scope of every config, so later loads build fresh objects from the
     * database instead of returning cached instances; objects callers already hold keep their
     * current state, and no rows in the database are changed.
     */
    public void clear() {
        aliOssImageModelDaoConfig.clearIdentityScope();
        contactManagementBeanDaoConfig.clearIdentityScope();
        crewBeanDaoConfig.clearIdentityScope();
        dateBeanDaoConfig.clearIdentityScope();
        draftNoteModelDaoConfig.clearIdentityScope();
        folderBeanDaoConfig.clearIdentityScope();
        noteUpdateModelDaoConfig.clearIdentityScope();
        noteWithinFolderBeanDaoConfig.clearIdentityScope();
        notificationBeanDaoConfig.clearIdentityScope();
        operatingRecordBeanDaoConfig.clearIdentityScope();
        ordinaryBeanDaoConfig.clearIdentityScope();
        recycleNoteBeanDaoConfig.clearIdentityScope();
        remindBeanDaoConfig.clearIdentityScope();
        remindChildBeanDaoConfig.clearIdentityScope();
        standBysBeanDaoConfig.clearIdentityScope();
        standBysChildBeanDaoConfig.clearIdentityScope();
        timeLineBeanDaoConfig.clearIdentityScope();
        timeLineModeBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
        userDataBeanDaoConfig.clearIdentityScope();
        // The list covers all 21 configs; a config left out here would keep serving cached objects
        // across clear().
        userMessageBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO created in the constructor, so repeated calls give the same
     * instance together with its identity cache.
     */
    public AliOssImageModelDao getAliOssImageModelDao() {
        return aliOssImageModelDao;
    }

    public ContactManagementBeanDao getContactManagementBeanDao() {
        return contactManagementBeanDao;
    }

    public CrewBeanDao getCrewBeanDao() {
        return crewBeanDao;
    }

    public DateBeanDao getDateBeanDao() {
        return dateBeanDao;
    }

    public DraftNoteModelDao getDraftNoteModelDao() {
        return draftNoteModelDao;
    }

    public FolderBeanDao getFolderBeanDao() {
        return folderBeanDao;
    }

    public NoteUpdateModelDao getNoteUpdateModelDao() {
        return noteUpdateModelDao;
    }

    public NoteWithinFolderBeanDao getNoteWithinFolderBeanDao() {
        return noteWithinFolderBeanDao;
    }

    public NotificationBeanDao getNotificationBeanDao() {
        return notificationBeanDao;
    }

    public OperatingRecordBeanDao getOperatingRecordBeanDao() {
        return operatingRecordBeanDao;
    }

    public OrdinaryBeanDao getOrdinaryBeanDao() {
        return ordinaryBeanDao;
    }

    public RecycleNoteBeanDao getRecycleNoteBeanDao() {
        return recycleNoteBeanDao;
    }

    public RemindBeanDao getRemindBeanDao() {
        return remindBeanDao;
    }

    public RemindChildBeanDao getRemindChildBeanDao() {
        return remindChildBeanDao;
    }

    public StandBysBeanDao getStandBysBeanDao() {
        return standBysBeanDao;
    }

    public StandBysChildBeanDao getStandBysChildBeanDao() {
        return standBysChildBeanDao;
    }

    public TimeLineBeanDao getTimeLineBeanDao() {
        return timeLineBeanDao;
    }

    public TimeLineModeBeanDao getTimeLineModeBeanDao() {
        return timeLineModeBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public UserDataBeanDao getUserDataBeanDao() {
        return userDataBeanDao;
    }

    /**
     * Adding a new entity means adding its config field, DAO field, clone-and-scope step,
     * construction, registration, clear() call and a getter like this one, all keyed to the same
     * DAO class and present in the map passed to the constructor.
     */
    public UserMessageBeanDao getUserMessageBeanDao() {
        return userMessageBeanDao;
    }

}
