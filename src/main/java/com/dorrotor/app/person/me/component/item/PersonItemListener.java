package com.dorrotor.app.person.me.component.item;

/**
 * Single callback fired when a personal-page item is tapped.
 */
public interface PersonItemListener {
    void clickItem();
}
