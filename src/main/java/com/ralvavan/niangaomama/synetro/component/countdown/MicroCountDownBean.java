/*
 * Data for the countdown block: a background colour string, the end time the adapter counts down
 * to, and a current-time string. It also lets callers set the inherited component data id.
 */
package com.ralvavan.niangaomama.synetro.component.countdown;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

@Keep
public class MicroCountDownBean extends BaseMicroComponentBean {

    /**
     * Passed to Color.parseColor on bind; failures are caught there.
     */
    private String countDownBg;
    private String countDownTime;
    private String currentTime;

    public String getCountDownBg() {
        return countDownBg;
    }

    public String getCountDownTime() {
        return countDownTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCountDownBg(String countDownBg) {
        this.countDownBg = countDownBg;
    }

    public void setCountDownTime(String countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Writes the syneTroDataId field inherited from BaseMicroComponentBean.
     */
    public void setSyneTroDataId(int id) {
        this.syneTroDataId = id;
    }
}
