/*
 * Declares the Room database at schema version 1 with one entity table, plus an abstract accessor
 * that Room implements to hand out the history DAO.
 */
package com.dorrotor.base_lib.resource.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.dorrotor.base_lib.resource.entity.ResourceShowHistoryEntity;
import com.dorrotor.base_lib.resource.dao.ResourceShowHistoryDao;

@Database(entities = {ResourceShowHistoryEntity.class},  version = 1)
public abstract class ResourceDatabase extends RoomDatabase {

	public abstract ResourceShowHistoryDao getResourceShowHistoryDao();
}
