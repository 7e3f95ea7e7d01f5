/*
 * Holds only an int id, read through getId.
 */
package com.dorrotor.base_lib.net.goods;

import androidx.annotation.Keep;

@Keep
public class GoodsMallVoBean {
    private int id;


    public int getId() {
        return id;
    }
}
