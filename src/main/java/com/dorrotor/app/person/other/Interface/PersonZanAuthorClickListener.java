/*
 * Callback given the numeric id of the clicked author.
 */
package com.dorrotor.app.person.other.Interface;

//跳转到作者个人主页
public interface PersonZanAuthorClickListener {
    void goAuthorMirror(long authorId);

}
