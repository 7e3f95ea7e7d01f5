/*
 * Marker event with no fields; receivers can only distinguish it by its type.
 */
package com.dorrotor.app.person.other.activity.event;

//通知MainHomeActivity更改BottomCheck为首页
public class MainHomeActivitySetHomeChecked {

    public MainHomeActivitySetHomeChecked() {
    }
}
