/*
 * Marker event with no fields; receivers can only distinguish it by its type.
 */
package com.dorrotor.app.person.other.activity.event;

//通知刷新我的宝宝页
public class PersonMyBabyActivityRefreshAll {

    public PersonMyBabyActivityRefreshAll() {
    }
}
