/*
 * Holds one monthAge value as a String. The class is final, so it cannot be subclassed.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

@Keep
public final class SmallestAgeBean {

    private String monthAge;

    public final String getMonthAge() {
        return this.monthAge;
    }

    public final void setMonthAge(String monthAge) {
        this.monthAge = monthAge;
    }
}
