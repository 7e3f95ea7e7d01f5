// Stand-in for the Aliyun player SDK (com.aliyun.player, not served; the player is native): a plain stand-in
// (the media's tracks).
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final List<TrackInfo> trackInfos = new ArrayList<>();

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
