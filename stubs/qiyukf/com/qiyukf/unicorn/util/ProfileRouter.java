// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (dp to px with the system density).
package com.qiyukf.unicorn.util;

import android.content.res.Resources;

public class ProfileRouter {
    public static int dipToPx(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
