/*
 * Holds a paged list response together with a numeric search version, and turns that version into
 * a platform label for callers.
 */
package com.dorrotor.base_lib.net.base;

import androidx.annotation.Keep;

@Keep
public class BaseSearchListResponse<T> extends BaseListResponse<T> {

    /**
     * 搜索版本
     */
    private int searchVersion;

    /**
     * Maps searchVersion with a switch: 1 gives "opensearch" and 2 gives "nico_search". Any other
     * value, including 0 when the field was never set, gives an empty string, so the result is
     * never null.
     */
    public String getSearchPlatform() {
        switch (searchVersion) {
            default:
                return "";
            case 1:
                return "opensearch";
            case 2:
                return "nico_search";
        }
    }

    public int getSearchVersion() {
        return searchVersion;
    }

    public void setSearchVersion(int searchVersion) {
        this.searchVersion = searchVersion;
    }
}
