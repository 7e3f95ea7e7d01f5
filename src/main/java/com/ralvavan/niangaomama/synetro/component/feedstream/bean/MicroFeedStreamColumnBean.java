package com.ralvavan.niangaomama.synetro.component.feedstream.bean;

import androidx.annotation.Keep;

/**
 * One feed column of the feed-stream component: the column requested and the name of the user
 * group it is shown to.
 */
@Keep
public class MicroFeedStreamColumnBean {

    private long columnId;
    private String groupIndexName;

    public long getColumnId() {
        return columnId;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public String getGroupIndexName() {
        return groupIndexName;
    }

    public void setGroupIndexName(String groupIndexName) {
        this.groupIndexName = groupIndexName;
    }
}
