/*
 * Read-only holder of a category's type, id, name and two icon strings, clickIcon and noClickIcon;
 * no code here assigns the fields.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class CollegeCategoryListRes {
    private int type;
    private String clickIcon;
    private String noClickIcon;
    private long id;
    private String name;

    public int getType() {
        return type;
    }

    public String getClickIcon() {
        return clickIcon;
    }

    public String getNoClickIcon() {
        return noClickIcon;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
