package com.ralvavan.niangaomama.synetro.component.storeyfloor;

import androidx.annotation.Keep;

/**
 * One floor (storey) of a micro page: its name in the floor bar and the floor index its
 * components carry.
 */
@Keep
public class MicroStoreyBean {

    private int floor;
    private String name;

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
