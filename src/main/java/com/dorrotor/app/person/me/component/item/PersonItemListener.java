/*
 * Sends both the item-click and the bind-click callbacks to the one clickItem method.
 */
package com.dorrotor.app.person.me.component.item;

public interface PersonItemListener extends callback.ItemCallback, bind.BindCallback {
    void clickItem();

    @Override
    default void onItemClick() {
        clickItem();
    }

    @Override
    default void onBindClick() {
        clickItem();
    }
}
