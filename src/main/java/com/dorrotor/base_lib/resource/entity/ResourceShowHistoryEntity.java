/*
 * Room entity that records one showing of a resource-location item, keyed by a generated id, with
 * its placement and material ids, show time, terminal and expiry time.
 */
package com.dorrotor.base_lib.resource.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 资源位（广告投放）的一次展示记录。
 */
@Entity
public class ResourceShowHistoryEntity {

    /**
     * With autoGenerate, Room treats a uid of 0 as unset on insert and assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public long uid;

    /** 投放 id */
    @ColumnInfo(name = "throw_in_id")
    public long throwInId;

    /** 素材 id */
    @ColumnInfo(name = "material_id")
    public long materialId;

    @ColumnInfo(name = "show_time")
    public long showTime;

    /** 展示端 */
    @ColumnInfo(name = "terminal")
    public String terminal;

    /** 过期时间 */
    public long dueTime;
}
