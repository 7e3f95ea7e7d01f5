/*
 * A baby's display data for an evaluation: babyDp, a name, an age description as text and an int
 * id, all read through getters only.
 */
package com.dorrotor.base_lib.net.evaluation;

import androidx.annotation.Keep;

@Keep
public class EvaBabyInfo {
    private String babyDp;
    private String babyName;
    private String ageDesc;
    private int babyId;

    public String getBabyDp() {
        return babyDp;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getAgeDesc() {
        return ageDesc;
    }

    public int getBabyId() {
        return babyId;
    }
}
