/*
 * Data holder with an id and a label, reached only through its getters and setters.
 */
package com.dorrotor.base_lib.widget.report;

/**
 * 举报原因（id 与显示文案）。
 */
public class ReportType {

    private long id;
    private String label;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
