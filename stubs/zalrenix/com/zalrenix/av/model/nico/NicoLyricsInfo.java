// Stand-in for the com.zalrenix.av lyrics library (not served): a small working replacement
// (the lyrics JSON the app reads: its lines and the system/user colours), beside the tree's NicoLyricsLineInfo.
package com.zalrenix.av.model.nico;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class NicoLyricsInfo {
    private List<NicoLyricsLineInfo> lrc;
    private String systemColor;
    private String userColor;

    public List<NicoLyricsLineInfo> getLrc() {
        return lrc;
    }

    public void setLrc(List<NicoLyricsLineInfo> lrc) {
        this.lrc = lrc;
    }

    public String getSystemColor() {
        return systemColor;
    }

    public void setSystemColor(String systemColor) {
        this.systemColor = systemColor;
    }

    public String getUserColor() {
        return userColor;
    }

    public void setUserColor(String userColor) {
        this.userColor = userColor;
    }
}
