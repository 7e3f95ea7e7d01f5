/*
 * Describes one report against a piece of content: the item's id and type, its owner's id and the
 * chosen report type. All four are primitives filled by a single constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class PostReportReq {
    private long itemId;
    private int itemType; //被举报内容类型
    private long itemUserId;
    private long reportTypeId;

    /**
     * Three of the four arguments are long, so itemId, itemUserId and reportTypeId can be swapped
     * without a compile error. The order is item id, item type, item owner, report type.
     */
    public PostReportReq(long itemId, int itemType, long itemUserId, long reportTypeId) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.itemUserId = itemUserId;
        this.reportTypeId = reportTypeId;
    }

    public long getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public long getItemUserId() {
        return itemUserId;
    }

    public long getReportTypeId() {
        return reportTypeId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItemUserId(long itemUserId) {
        this.itemUserId = itemUserId;
    }

    public void setReportTypeId(long reportTypeId) {
        this.reportTypeId = reportTypeId;
    }
}
