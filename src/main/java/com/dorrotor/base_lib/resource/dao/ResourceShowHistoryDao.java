/*
 * Room DAO for display-history rows. Rows are inserted in batches and deleted by their primary key
 * uid, and reads return either the single latest match or the whole table.
 */
package com.dorrotor.base_lib.resource.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.dorrotor.base_lib.resource.entity.ResourceShowHistoryEntity;

import java.util.List;

/**
 * 资源位展示记录的读写。
 */
@Dao
public interface ResourceShowHistoryDao {

    /**
     * Picks the newest row by show_time and breaks ties with the higher uid; Room returns null
     * when no row matches.
     */
    @Query("SELECT * from ResourceShowHistoryEntity "
            + " WHERE throw_in_id = :showThrowInId AND material_id = :showMaterialId AND terminal = :terminal"
            + " ORDER BY show_time DESC , uid DESC LIMIT 1 ")
    ResourceShowHistoryEntity getRecentResourceHistory(long showThrowInId, long showMaterialId, String terminal);

    @Insert
    void insertAll(ResourceShowHistoryEntity... resourceShowHistoryEntities);

    @Delete
    void delete(ResourceShowHistoryEntity resourceShowHistoryEntity);

    @Query("SELECT * from resourceshowhistoryentity")
    List<ResourceShowHistoryEntity> getAll();
}
