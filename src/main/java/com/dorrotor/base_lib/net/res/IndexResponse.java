/*
 * Wraps a single list of BabyRearItem; the getter returns the field itself, which stays null if
 * never set.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.bean.BabyRearItem;
import java.util.List;

@Keep
public class IndexResponse {
    private List<BabyRearItem> babyRearList;

    public List<BabyRearItem> getBabyRearList() {
        return babyRearList;
    }
}
