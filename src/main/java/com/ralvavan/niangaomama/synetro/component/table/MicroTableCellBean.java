/*
 * One table cell as deserialized from JSON, holding its span sizes, isNull flag, images and root
 * coordinates. The span getters turn a zero or negative span into 1 and store it.
 */
package com.ralvavan.niangaomama.synetro.component.table;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.MicroImageBean;

import java.util.List;

@Keep
public class MicroTableCellBean {
    /**
     * Cells with this flag set are left out of MicroTableBean's visible cell list.
     */
    private boolean isNull;
    private int rooti;
    private int rootj;
    private int colspan;
    private int rowspan;
    private List<MicroImageBean> data;

    public int getColspan() {
        // A colspan absent from the JSON deserializes as 0 and becomes 1 here, and the adapter
        // relies on a positive value for both span size and width.
        if (colspan <= 0) {
            colspan = 1;
        }
        return colspan;
    }

    public List<MicroImageBean> getData() {
        return data;
    }

    public int getRooti() {
        return rooti;
    }

    public int getRootj() {
        return rootj;
    }

    public int getRowspan() {
        if (rowspan <= 0) {
            rowspan = 1;
        }
        return rowspan;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setColspan(int colspan) {
        this.colspan = colspan;
    }

    public void setData(List<MicroImageBean> data) {
        this.data = data;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public void setRooti(int rooti) {
        this.rooti = rooti;
    }

    public void setRootj(int rootj) {
        this.rootj = rootj;
    }

    public void setRowspan(int rowspan) {
        this.rowspan = rowspan;
    }
}
