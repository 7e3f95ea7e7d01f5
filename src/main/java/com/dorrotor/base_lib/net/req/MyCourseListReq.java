/*
 * Holds a user id and an int flag for including math games. The three constructors set neither
 * value, both values, or only the user id.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class MyCourseListReq {

    private Long userId;//用户Id

    private int includeMathGame; //是否包含数学游戏

    public MyCourseListReq() {
    }

    public MyCourseListReq(Long userId, int includeMathGame) {
        this.userId = userId;
        this.includeMathGame = includeMathGame;
    }

    /**
     * includeMathGame keeps its default of 0 here, and userId may be null because it is boxed.
     */
    public MyCourseListReq(Long userId) {
        this.userId = userId;
    }

    public int getIncludeMathGame() {
        return includeMathGame;
    }

    public Long getUserId() {
        return userId;
    }

    public void setIncludeMathGame(int includeMathGame) {
        this.includeMathGame = includeMathGame;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
