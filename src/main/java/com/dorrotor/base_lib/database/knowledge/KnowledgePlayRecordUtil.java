/*
 * Keeps one local play record per goods id on top of NgmmDatabaseManager. Each update method looks
 * the record up with rawQuery, inserts a new one if none exists and otherwise updates it, and
 * every write posts a study event. Status 2 records hold a column: its id in the timestamp field,
 * its name in content and its type in level. Status 1 records, created from a course, hold only a
 * title. isRecentPlay reads the column fields back.
 */
package com.dorrotor.base_lib.database.knowledge;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.database.NgmmDatabaseManager;
import app.bean.RecordBean;

public class KnowledgePlayRecordUtil {

    /**
     * Only column types 2 and 3 are recorded; any other type returns without touching the
     * database.
     */
    public static void updateCollumRecord(long goodsId, ColumnGoodsRelationBean columnBean) {
        //专栏
        if (columnBean.getType() == 2 || columnBean.getType() == 3) {
            //先查询数据库
            RecordBean record = NgmmDatabaseManager.getInstance().rawQuery(goodsId);
            if (null == record) {
                //重新创建本地数据库记录
                RecordBean knowledgePlayRecord = new RecordBean();
                knowledgePlayRecord.setParentId(goodsId);
                knowledgePlayRecord.setStatus(2);
                knowledgePlayRecord.setTimestamp(columnBean.getId());
                knowledgePlayRecord.setContent(columnBean.getName());
                knowledgePlayRecord.setLevel(columnBean.getType());
                //插入新纪录
                NgmmDatabaseManager.getInstance().insertKnowledgeColumnRecord(knowledgePlayRecord);
            } else {
                //更新已有纪录
                record.setTimestamp(columnBean.getId());
                // An existing record keeps its status, so one first created with status 1 by the
                // course method stays at status 1, and isRecentPlay still returns false for it.
                record.setContent(columnBean.getName());
                record.setLevel(columnBean.getType());
                NgmmDatabaseManager.getInstance().updateKnowledgeColumnRecord(record);
            }
        }
    }

    public static void updateSimpleRecord(long goodsId, KnowledgeBean knowledgeBean) {
        //课程
        if (knowledgeBean.getType() == 1) {
            // Only type 1 items with source type 2 or 3 are recorded; an update changes the title
            // alone and leaves any column fields in place.
            if (knowledgeBean.getSourceType() == 2 || knowledgeBean.getSourceType() == 3) {
                RecordBean record = NgmmDatabaseManager.getInstance().rawQuery(goodsId);
                if (null == record) {
                    RecordBean knowledgePlayRecord = new RecordBean();
                    knowledgePlayRecord.setParentId(goodsId);
                    knowledgePlayRecord.setStatus(1);
                    knowledgePlayRecord.setTitle(knowledgeBean.getName());
                    NgmmDatabaseManager.getInstance().insertKnowledgeColumnRecord(knowledgePlayRecord);
                } else {
                    record.setTitle(knowledgeBean.getName());
                    NgmmDatabaseManager.getInstance().updateKnowledgeColumnRecord(record);
                }
            }
        }
    }

    public static void updateSimpleRecord(long goodsId, long columId, String columName) {
        RecordBean record = NgmmDatabaseManager.getInstance().rawQuery(goodsId);
        if (null == record) {
            RecordBean knowledgePlayRecord = new RecordBean();
            knowledgePlayRecord.setParentId(goodsId);
            knowledgePlayRecord.setStatus(2);
            knowledgePlayRecord.setTimestamp(columId);
            knowledgePlayRecord.setContent(columName);
            // Level is fixed at 2 here, whereas updateCollumRecord copies the column's type.
            knowledgePlayRecord.setLevel(2);
            NgmmDatabaseManager.getInstance().insertKnowledgeColumnRecord(knowledgePlayRecord);
        } else {
            record.setTimestamp(columId);
            record.setContent(columName);
            record.setLevel(2);
            NgmmDatabaseManager.getInstance().updateKnowledgeColumnRecord(record);
        }
    }

    public static boolean isRecentPlay(long goodsId, long columId){
        // For a status 2 record whose timestamp is 15, isRecentPlay(goodsId, 15) is true and
        // isRecentPlay(goodsId, 16) is false; a status 1 or missing record gives false.
        RecordBean record = NgmmDatabaseManager.getInstance().rawQuery(goodsId);
        if (null != record && record.getStatus() == 2 && record.getTimestamp() == columId){
            return true;
        }
        return false;
    }
}
