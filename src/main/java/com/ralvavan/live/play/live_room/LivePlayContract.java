/*
 * Pairs an abstract presenter, started with a live id, with a view that shows the loaded play
 * data.
 */
package com.ralvavan.live.play.live_room;

import com.dorrotor.base_lib.net.live.LivePlayBean;

public interface LivePlayContract {

    abstract class Presenter {

        public abstract void init(long liveId);
    }

    interface View {
        void showPlayData (LivePlayBean livePlayBean);
    }
}
