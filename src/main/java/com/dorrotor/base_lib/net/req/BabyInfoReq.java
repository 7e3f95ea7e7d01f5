/*
 * Builds a baby-info query whose onlyNormalBaby field is either null or the string form of
 * FILTER_BORN_BABY. The choice depends on a flag, which the no-argument factory reads from
 * AppUtils for the running application.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.AppUtils;

@Keep
public class BabyInfoReq {
    /**
     * Used both for the string written into requests and by isFilterMode, so the two stay in step.
     */
    public final static int FILTER_BORN_BABY = 1;

    private String onlyNormalBaby;

    public static BabyInfoReq generateFilterBornBabyReq() {
        boolean isFilterBornBaby = AppUtils.isFilterBornBabyApp(BaseApplication.getInstance().getApplicationContext());
        return generateFilterBornBabyReq(isFilterBornBaby);
    }

    /**
     * True only when the type equals FILTER_BORN_BABY, that is 1; any other int, including 0, is
     * not filter mode.
     */
    public static boolean isFilterMode(int type) {
        return type == FILTER_BORN_BABY;
    }

    public static BabyInfoReq generateFilterBornBabyReq(boolean isFilterBornBaby) {
        BabyInfoReq req = new BabyInfoReq();
        // When the flag is false, onlyNormalBaby stays null; when it is true, the field becomes
        // "1".
        if (isFilterBornBaby) {
            req.onlyNormalBaby = String.valueOf(FILTER_BORN_BABY);
        }
        return req;
    }
}
