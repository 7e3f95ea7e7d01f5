/*
 * greenDAO session that creates one DAO for each of three entities from a shared config map and
 * registers each DAO under its entity class. The base session's generic operations look up the
 * right DAO through that registration. Each config is cloned, so the identity scope (the cache of
 * loaded entities) belongs to this session alone. clear empties those caches without touching the
 * database.
 */
package com.dorrotor.base_lib.greendao;

import app.bean.DeviceInfoBean;
import com.dorrotor.base_lib.greendao.bean.KnowledgePlayRecord;
import com.dorrotor.base_lib.greendao.bean.TableModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: Knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies. They hold the identity scopes that clear resets.
     */
    private final DaoConfig deviceInfoBeanDaoConfig;
    private final DaoConfig knowledgePlayRecordDaoConfig;
    private final DaoConfig tableModelDaoConfig;

    private final DeviceInfoBeanDao deviceInfoBeanDao;
    private final KnowledgePlayRecordDao knowledgePlayRecordDao;
    private final TableModelDao tableModelDao;

    /**
     * The map must contain entries for all three DAO classes. A missing entry makes get return
     * null, and the clone call then throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from installing a scope on the shared config that other
        // sessions built from the same map also use.
        deviceInfoBeanDaoConfig = daoConfigMap.get(DeviceInfoBeanDao.class).clone();
        deviceInfoBeanDaoConfig.initIdentityScope(type);

        knowledgePlayRecordDaoConfig = daoConfigMap.get(KnowledgePlayRecordDao.class).clone();
        knowledgePlayRecordDaoConfig.initIdentityScope(type);

        tableModelDaoConfig = daoConfigMap.get(TableModelDao.class).clone();
        tableModelDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs have identity scopes, because each DAO takes its
        // config at construction.
        deviceInfoBeanDao = new DeviceInfoBeanDao(deviceInfoBeanDaoConfig, this);
        knowledgePlayRecordDao = new KnowledgePlayRecordDao(knowledgePlayRecordDaoConfig, this);
        tableModelDao = new TableModelDao(tableModelDaoConfig, this);

        // registerDao maps an entity class to its DAO. A generic call such as insert(entity) then
        // finds the DAO through the entity's class.
        registerDao(DeviceInfoBean.class, deviceInfoBeanDao);
        registerDao(KnowledgePlayRecord.class, knowledgePlayRecordDao);
        registerDao(TableModel.class, tableModelDao);
    }
    
    /**
     * Drops cached entity instances from all three scopes, so later loads read fresh rows from the
     * database instead of returning previously loaded objects.
     */
    public void clear() {
        deviceInfoBeanDaoConfig.clearIdentityScope();
        knowledgePlayRecordDaoConfig.clearIdentityScope();
        tableModelDaoConfig.clearIdentityScope();
    }

    public DeviceInfoBeanDao getDeviceInfoBeanDao() {
        return deviceInfoBeanDao;
    }

    public KnowledgePlayRecordDao getKnowledgePlayRecordDao() {
        return knowledgePlayRecordDao;
    }

    public TableModelDao getTableModelDao() {
        return tableModelDao;
    }

}
