/*
 * A mutable record of one knowledge play position, filled either field by field through the
 * no-argument constructor and setters, or all at once by the ten-argument constructor in
 * declaration order. Every field is a wrapper type, so each reads as null until set, and callers
 * that unbox type, sourceType or any id must handle that null. There is no logic beyond plain
 * getters and setters.
 */
package com.dorrotor.base_lib.greendao.bean;

/**
 * Last played item of a knowledge course (one row per goodsId): type 1 course, 2 column.
 */
public class KnowledgePlayRecord {

    /**
     * A Long rather than a long, so the identifier can be null, unlike a primitive.
     */
    private Long id;
    private Long goodsId;
    /**
     * Per the class comment, 1 marks a course and 2 a column, but nothing here checks the value,
     * so any Integer, including null, is accepted.
     */
    private Integer type;
    private String courseTitle;
    private String courseSubtitle;
    /**
     * columnId goes with columnTitle, and relationId with relationTitle, yet the setters keep no
     * link between an id and its title, so changing one leaves the other as it was.
     */
    private Long columnId;
    private String columnTitle;
    private Long relationId;
    private String relationTitle;
    private Integer sourceType;

    public KnowledgePlayRecord() {
    }

    /**
     * Arguments follow field order exactly; swapping two of the Long ids (goodsId, columnId,
     * relationId) or the two Integer codes still compiles, so call sites must match positions with
     * care.
     */
    public KnowledgePlayRecord(Long id, Long goodsId, Integer type, String courseTitle, String courseSubtitle,
                               Long columnId, String columnTitle, Long relationId, String relationTitle,
                               Integer sourceType) {
        this.id = id;
        this.goodsId = goodsId;
        this.type = type;
        this.courseTitle = courseTitle;
        this.courseSubtitle = courseSubtitle;
        this.columnId = columnId;
        this.columnTitle = columnTitle;
        this.relationId = relationId;
        this.relationTitle = relationTitle;
        this.sourceType = sourceType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseSubtitle() {
        return courseSubtitle;
    }

    public void setCourseSubtitle(String courseSubtitle) {
        this.courseSubtitle = courseSubtitle;
    }

    public Long getColumnId() {
        return columnId;
    }

    public void setColumnId(Long columnId) {
        this.columnId = columnId;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public String getRelationTitle() {
        return relationTitle;
    }

    public void setRelationTitle(String relationTitle) {
        this.relationTitle = relationTitle;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }
}
