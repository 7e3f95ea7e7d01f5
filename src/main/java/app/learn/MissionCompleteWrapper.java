/*
 * Holds one MissionCompleteInfoBean set at construction; the public field and getInfo expose the
 * same reference.
 */
package app.learn;

import com.dorrotor.base_lib.net.res.learn.MissionCompleteInfoBean;

public class MissionCompleteWrapper {
    public MissionCompleteInfoBean info;

    public MissionCompleteWrapper(MissionCompleteInfoBean info) {
        this.info = info;
    }

    public MissionCompleteInfoBean getInfo() {
        return info;
    }
}
