/*
 * Holds one key, its value string and a nullable Long id, set through the three-argument
 * constructor or the setters; the value is stored as given, with no parsing and no check on the
 * key.
 */
package com.dorrotor.base_lib.greendao.bean;

/**
 * Key-value row of the TABLE_MODEL table (value holds JSON).
 */
public class TableModel {

    private Long id;
    private String key;
    private String value;

    public TableModel() {
    }

    public TableModel(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
