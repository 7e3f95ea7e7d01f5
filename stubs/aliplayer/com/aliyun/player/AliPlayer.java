// Stand-in for the Aliyun player SDK (com.aliyun.player, not served; the player is native): a plain stand-in
// (a player fed a URL or a vid + play auth).
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);

    void setDataSource(VidAuth source);
}
