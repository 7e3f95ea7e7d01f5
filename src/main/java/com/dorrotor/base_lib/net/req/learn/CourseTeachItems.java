/*
 * Holds two lists of teaching items, box items and self items, where each element is a
 * TeachItemBean describing one attachment with its name, type, month position, cover image and box
 * type. Both lists are null until their setters run, and the getters hand back the stored list
 * itself, so edits made through a returned list change this object.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class CourseTeachItems {


    private List<TeachItemBean> boxTeachItemList;

    private List<TeachItemBean> selfTeachItemList;

    public final List<TeachItemBean> getBoxTeachItemList() {
        return this.boxTeachItemList;
    }

    public final List<TeachItemBean> getSelfTeachItemList() {
        return this.selfTeachItemList;
    }

    /**
     * Stores the caller's list by reference, not a copy.
     */
    public final void setBoxTeachItemList(List<TeachItemBean> boxTeachItemList) {
        this.boxTeachItemList = boxTeachItemList;
    }

    public final void setSelfTeachItemList(List<TeachItemBean> selfTeachItemList) {
        this.selfTeachItemList = selfTeachItemList;
    }

    /**
     * Nested so it can be referenced as CourseTeachItems.TeachItemBean; because it is static, an
     * instance needs no enclosing CourseTeachItems.
     */
    @Keep
    public static final class TeachItemBean {
        //附件ID
        private int itemId;

        //附件名称
        private String itemName;

        //附件类型
        private int itemType;

        //月龄位置
        private int monthPhase;

        //封面图
        private String frontCover;

        //盒子类型
        private int boxType;

        public final int getBoxType() {
            return this.boxType;
        }

        public final String getFrontCover() {
            return this.frontCover;
        }

        public final int getItemId() {
            return this.itemId;
        }

        public final String getItemName() {
            return this.itemName;
        }

        public final int getItemType() {
            return this.itemType;
        }

        public final int getMonthPhase() {
            return this.monthPhase;
        }

        public final void setBoxType(int boxType) {
            this.boxType = boxType;
        }

        public final void setFrontCover(String frontCover) {
            this.frontCover = frontCover;
        }

        public final void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public final void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public final void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public final void setMonthPhase(int monthPhase) {
            this.monthPhase = monthPhase;
        }


        /**
         * Sets only the name, month position and cover; itemId, itemType and boxType stay 0 until
         * their setters run, so new TeachItemBean("a", 3, cover) reports getItemId() == 0.
         */
        public TeachItemBean(String itemName, int monthPhase, String frontCover) {
            this.itemName = itemName;
            this.monthPhase = monthPhase;
            this.frontCover = frontCover;
        }
    }
}
