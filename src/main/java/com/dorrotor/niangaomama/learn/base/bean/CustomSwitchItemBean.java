package com.dorrotor.niangaomama.learn.base.bean;

/**
 * One of the user's custom switches: its name (e.g. earlyIndexBeforeBuy) and value (1 on).
 */
public class CustomSwitchItemBean {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
