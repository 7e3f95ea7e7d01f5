// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (map helpers).
package com.qiyukf.android.extension.utils;

import java.util.Map;

public class MapUtils {
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
