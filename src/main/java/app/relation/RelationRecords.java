/*
 * Keeps play records in KnowledgePlayRecordManager, keyed by the id passed to findByGoodsId. Each
 * of the three save methods finds or creates a RecordBean and saves it back, and isRecordMatch
 * then checks whether the stored row names a given goods id. A row's status is set only when the
 * row is created (2 for column goods, 1 for knowledge), so later updates never change it.
 */
package app.relation;

import android.annotation.SuppressLint;

import app.bean.RecordBean;
import app.cache.KnowledgePlayRecordManager;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;

public class RelationRecords {

    /**
     * Returns true only when a row exists for columnId, its status is 2 and its timestamp field
     * equals columnGoodsId. For example, after saveGoodsRecord(5, 9, t) creates a new row,
     * isRecordMatch(5, 9) is true and isRecordMatch(5, 8) is false.
     */
    public static boolean isRecordMatch(long columnId, long columnGoodsId){
        RecordBean record = KnowledgePlayRecordManager.getInstance().findByGoodsId(columnId);
        return (record != null) && (record.getStatus() == 2) && (record.getTimestamp() == columnGoodsId);
    }

    @SuppressLint("WrongConstant")
    public static void saveColumnGoods(long cloumnId, ColumnGoodsRelationBean columnGoodsInfo){
        int type = columnGoodsInfo.getType();
        // Only types 2 and 3 are recorded; any other type returns without touching storage.
        if((type == 2) || (type == 3)) {
            RecordBean record = KnowledgePlayRecordManager.getInstance().findByGoodsId(cloumnId);
            if (record == null) {
                record = new RecordBean();
                record.setParentId(cloumnId);
                record.setStatus(2);
                record.setTimestamp(columnGoodsInfo.getId());
                record.setContent(columnGoodsInfo.getName());
                record.setLevel(columnGoodsInfo.getType());
                KnowledgePlayRecordManager.getInstance().save(record);
            } else {
                // An existing row keeps its status; only the goods id, name and level are
                // replaced.
                record.setTimestamp(columnGoodsInfo.getId());
                record.setContent(columnGoodsInfo.getName());
                record.setLevel(columnGoodsInfo.getType());
                KnowledgePlayRecordManager.getInstance().save(record);
            }
        }
    }

    public static void saveGoodsRecord(long cloumnId, long columnGoodsId, String title){
        RecordBean record = KnowledgePlayRecordManager.getInstance().findByGoodsId(cloumnId);
        if(record == null){
            record = new RecordBean();
            record.setParentId(cloumnId);
            record.setStatus(2);
            record.setTimestamp(columnGoodsId);
            record.setContent(title);
            // The level is fixed at 2 here, unlike saveColumnGoods, which stores the bean's type.
            record.setLevel(2);
            KnowledgePlayRecordManager.getInstance().save(record);
        }else {
            record.setTimestamp(columnGoodsId);
            record.setContent(title);
            record.setLevel(2);
            KnowledgePlayRecordManager.getInstance().save(record);
        }
    }

    @SuppressLint("WrongConstant")
    public static void saveKnowledgeRecord(long goodsId, KnowledgeBean goodsInfo) {
        int type = goodsInfo.getType();
        // Only type 1 beans with source type 2 or 3 are recorded, and the row gets status 1 and a
        // title rather than a goods id.
        if (type == 1) {
            int sourceType = goodsInfo.getSourceType();
            if((sourceType == 2)||(sourceType == 3)){
                RecordBean row = KnowledgePlayRecordManager.getInstance().findByGoodsId(goodsId);
                if(row == null){
                    row = new RecordBean();
                    row.setParentId(goodsId);
                    row.setStatus(1);
                    row.setTitle(goodsInfo.getName());
                    KnowledgePlayRecordManager.getInstance().save(row);
                }else {
                    row.setTitle(goodsInfo.getName());
                    KnowledgePlayRecordManager.getInstance().save(row);
                }
            }
        }
    }


}
