/*
 * Holds a course symbol together with a server id and a server type for a share request.
 */
package com.dorrotor.base_lib.net.req.free_course;

import androidx.annotation.Keep;

@Keep
public class ShareReq {

    private String courseSymbol;

    /**
     * serverId and serverType are primitives and read as 0 until set; courseSymbol stays null
     * until set.
     */
    private long serverId;
    private int serverType;

    public String getCourseSymbol() {
        return courseSymbol;
    }

    public long getServerId() {
        return serverId;
    }

    public int getServerType() {
        return serverType;
    }

    public void setCourseSymbol(String courseSymbol) {
        this.courseSymbol = courseSymbol;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }
}
