/*
 * One goods property: its name, the names of its options, and an int optionSize that is sent
 * separately from that list.
 */
package com.dorrotor.base_lib.net.goods;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GoodsPropVosBean {
    private List<String> optionNames;
    private int optionSize;
    private String propName;

    public List<String> getOptionNames() {
        return optionNames;
    }

    public int getOptionSize() {
        return optionSize;
    }

    public String getPropName() {
        return propName;
    }
}
