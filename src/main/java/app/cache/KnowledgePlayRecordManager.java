/*
 * Keeps play records in the same database file through greenDAO, behind a single instance that is
 * created on the first getInstance call. save inserts or replaces a record and delete removes one,
 * and both then post a PlayRecordChangedEvent so subscribers can reload. findByGoodsId returns a
 * record whose goods id matches, or null when there is none.
 */
package app.cache;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.greendao.KnowledgePlayRecordDao;

import app.bean.RecordBean;
import app.db.DaoMaster;
import app.db.DaoSession;
import app.db.DevOpenHelper;
import app.eventbus.EventBusHelper;
import stats.PlayRecordChangedEvent;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class KnowledgePlayRecordManager {

    private final KnowledgePlayRecordDao playRecordDao;

    public static KnowledgePlayRecordManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void save(RecordBean playRecord) {
        // The event is posted after the write, so listeners that query the table see the new row.
        playRecordDao.insertOrReplace(playRecord);
        EventBusHelper.post(new PlayRecordChangedEvent());
    }

    public RecordBean findByGoodsId(long id) {
        List<RecordBean> contentBeans = playRecordDao.queryBuilder()
                .where(KnowledgePlayRecordDao.Properties.GoodsId.eq(id))
                .list();
        if (contentBeans == null || contentBeans.size() < 1) {
            return null;
        }

        // When several records share a goods id, only the first one in the query result is
        // returned.
        return contentBeans.get(0);
    }

    public void delete(RecordBean bean) {
        playRecordDao.delete(bean);
        EventBusHelper.post(new PlayRecordChangedEvent());
    }

    private KnowledgePlayRecordManager() {
        DevOpenHelper helper = new DevOpenHelper(BaseApplication.getInstance().getApplicationContext(),
                "ngmm.db", null);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        playRecordDao = daoSession.getKnowledgePlayRecordDao();
    }

    private static final class SingletonHolder {
        private static final KnowledgePlayRecordManager INSTANCE = new KnowledgePlayRecordManager();
    }
}
