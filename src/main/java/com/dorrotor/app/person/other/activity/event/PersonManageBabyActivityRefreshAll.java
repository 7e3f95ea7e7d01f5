/*
 * Marker event with no fields; receivers can only distinguish it by its type.
 */
package com.dorrotor.app.person.other.activity.event;

//通知刷新宝宝管理页面
public class PersonManageBabyActivityRefreshAll {

    public PersonManageBabyActivityRefreshAll() {
    }
}
