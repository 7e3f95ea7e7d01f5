/*
 * Declares the Room operations on ResourceShowHistoryEntity rows: insert, delete, list all, and
 * find the newest display of one item by throw-in id, material id and terminal. Ties on show time
 * go to the higher uid, so the most recently inserted row wins.
 */
package app.showhistory;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.dorrotor.base_lib.resource.entity.ResourceShowHistoryEntity;

import java.util.List;

@Dao
public interface ResourceShowHistoryDao {

    /**
     * 获取某个条目的最新一次的展示记录
     * 完全一致的表示展示相同的内容
     *
     * @return ResourceShowHistoryEntity
     */
    @Query("SELECT * from ResourceShowHistoryEntity " +
            " WHERE throw_in_id = :showThrowInId AND material_id = :showMaterialId AND terminal = :terminal" +
            " ORDER BY show_time DESC , uid DESC LIMIT 1 ")
     ResourceShowHistoryEntity findLatestShow(long showThrowInId, long showMaterialId, String terminal);

    /**
     * Takes several entities at once, and the implementation writes them all in one transaction.
     */
    @Insert
    void insert(ResourceShowHistoryEntity... material);

    @Delete
    void delete(ResourceShowHistoryEntity material);

    /**
     * Returns every row with no ordering applied.
     */
    @Query("SELECT * from resourceshowhistoryentity")
    List<ResourceShowHistoryEntity> getAll();

}
