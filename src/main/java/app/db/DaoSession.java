/*
 * Builds one unit of work over the database. For each of the three DAOs it clones the shared
 * config from DaoMaster, gives the clone its own identity scope, creates the DAO on it, and
 * registers the DAO under its entity class so generic session calls can find it.
 */
package app.db;

import app.bean.DeviceInfoBean;
import app.bean.KeyValueBean;
import app.bean.RecordBean;

import com.dorrotor.base_lib.greendao.DeviceInfoBeanDao;
import com.dorrotor.base_lib.greendao.KnowledgePlayRecordDao;
import com.dorrotor.base_lib.greendao.TableModelDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig deviceInfoBeanDaoConfig;
    public final DaoConfig knowledgePlayRecordDaoConfig;
    public final DaoConfig tableModelDaoConfig;
    public final DeviceInfoBeanDao deviceInfoBeanDao;
    public final KnowledgePlayRecordDao knowledgePlayRecordDao;
    public final TableModelDao tableModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same map. A missing key makes clone throw a NullPointerException.
        deviceInfoBeanDaoConfig = daoConfigMap.get(DeviceInfoBeanDao.class).clone();
        deviceInfoBeanDaoConfig.initIdentityScope(type);
        knowledgePlayRecordDaoConfig = daoConfigMap.get(KnowledgePlayRecordDao.class).clone();
        knowledgePlayRecordDaoConfig.initIdentityScope(type);
        tableModelDaoConfig = daoConfigMap.get(TableModelDao.class).clone();
        tableModelDaoConfig.initIdentityScope(type);
        // Each DAO takes its config's identity scope when it is constructed, so initIdentityScope
        // must run before the DAO is created.
        deviceInfoBeanDao = new DeviceInfoBeanDao(deviceInfoBeanDaoConfig, this);
        knowledgePlayRecordDao = new KnowledgePlayRecordDao(knowledgePlayRecordDaoConfig, this);
        tableModelDao = new TableModelDao(tableModelDaoConfig, this);
        // RecordBean maps to KnowledgePlayRecordDao and KeyValueBean maps to TableModelDao, so
        // session-level operations on those beans go to these DAOs.
        registerDao(DeviceInfoBean.class, deviceInfoBeanDao);
        registerDao(RecordBean.class, knowledgePlayRecordDao);
        registerDao(KeyValueBean.class, tableModelDao);
    }

    public DeviceInfoBeanDao getDeviceInfoBeanDao() {
        return deviceInfoBeanDao;
    }

    public KnowledgePlayRecordDao getKnowledgePlayRecordDao() {
        return knowledgePlayRecordDao;
    }

}
