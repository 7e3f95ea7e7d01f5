// Stand-in for the Aliyun player SDK (com.aliyun.player, not served; the player is native): a plain stand-in
// (one track of the media, e.g. a definition).
package com.aliyun.player.nativeclass;

public class TrackInfo {
    private int index;
    private String vodDefinition;

    public int getIndex() {
        return index;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }
}
