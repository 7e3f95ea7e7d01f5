// Stand-in for the Aliyun player SDK (com.aliyun.player, not served; the player is native): a plain stand-in
// (a video id with its play auth).
package com.aliyun.player.source;

public class VidAuth {
    private String vid;
    private String playAuth;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
}
