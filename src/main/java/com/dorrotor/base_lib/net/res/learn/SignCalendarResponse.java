/*
 * The outer class declares no fields or methods of its own and only encloses SignDayBean, which
 * stores one day's entry as four ints through plain getters and setters.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class SignCalendarResponse {
    @Keep
    public static class SignDayBean {
        private int day;
        /**
         * These three flags are plain ints with no range check, and one never set reads 0.
         */
        private int isComplete;
        private int isShare;
        private int isSign;

        public int getDay() {
            return day;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public int getIsShare() {
            return isShare;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }
    }
}
