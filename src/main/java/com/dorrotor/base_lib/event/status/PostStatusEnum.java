/*
 * Post status codes 1 to 3 for delete, update and uncollect events.
 */
package com.dorrotor.base_lib.event.status;

public enum PostStatusEnum {

    /**
     * 删除
     */
    DELETE(1),

    /**
     * 更新
     */
    UPDATE(2),

    /**
     * 取消收藏
     */
    UNCOLLECT(3);

    public int value;

    PostStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Prints the numeric code, so a string join gives 1 rather than DELETE.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
