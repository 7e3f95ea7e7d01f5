/*
 * Callback with one argumentless goAuthorMirror action for author clicks.
 */
package com.dorrotor.app.person.other.Interface;

public interface PersonAuthorClickListener {
    void goAuthorMirror();

}
