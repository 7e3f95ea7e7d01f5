/*
 * Marker event with no fields; receivers can only distinguish it by its type.
 */
package com.dorrotor.app.person.other.activity.event;

//刷新PersonMirrorActivity头部的event
public class PersonMirrorActivityRefreshHead {
    public PersonMirrorActivityRefreshHead() { }
}
