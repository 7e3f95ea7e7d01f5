/*
 * Wraps the greenDAO DAO for knowledge play records; it opens ngmm.db through its own helper and
 * keeps only the DAO from the session. Each insert or update posts a KnowledgeStudyEvent after the
 * write so subscribers can reload. rawQuery looks a record up by goods id. The instance is created
 * once, on the first getInstance call.
 */
package com.dorrotor.base_lib.database;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.knowledge.KnowledgeStudyEvent;
import app.bean.RecordBean;
import app.db.DaoMaster;
import app.db.DaoSession;
import app.db.DevOpenHelper;
import com.dorrotor.base_lib.greendao.KnowledgePlayRecordDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class NgmmDatabaseManager {

    private final KnowledgePlayRecordDao mKnowledgeColumnPlayRecordDao;

    private static final class NgmmDatabaseManagerHolder {
        static final NgmmDatabaseManager sInstance = new NgmmDatabaseManager();
    }

    public static NgmmDatabaseManager getInstance() {
        return NgmmDatabaseManagerHolder.sInstance;
    }

    private NgmmDatabaseManager() {
        DevOpenHelper helper = new DevOpenHelper(BaseApplication.get().getApplicationContext(), "ngmm.db", null);
        Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession  daoSession = daoMaster.newSession();

        mKnowledgeColumnPlayRecordDao = daoSession.getKnowledgePlayRecordDao();
    }

    public void insertKnowledgeColumnRecord(RecordBean record) {
        mKnowledgeColumnPlayRecordDao.insert(record);
        EventBusX.post(new KnowledgeStudyEvent());
    }

    public void updateKnowledgeColumnRecord(RecordBean record) {
        mKnowledgeColumnPlayRecordDao.update(record);
        EventBusX.post(new KnowledgeStudyEvent());
    }

    public RecordBean rawQuery(long goodsId) {
        List<RecordBean> mKnowledgeColumnRecords = mKnowledgeColumnPlayRecordDao.queryBuilder()
                .where(KnowledgePlayRecordDao.Properties.GoodsId.eq(goodsId))
                .list();
        // Several rows may share a goods id; with no ordering, the first row the query returns is
        // used, and no rows gives null.
        if(mKnowledgeColumnRecords != null && mKnowledgeColumnRecords.size() >= 1) {
            return mKnowledgeColumnRecords.get(0);
        }

        return null;
    }
}
