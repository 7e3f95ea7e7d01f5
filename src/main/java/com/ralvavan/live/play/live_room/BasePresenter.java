/*
 * Empty base type that LivePlayPresenter extends, declaring no members.
 */
package com.ralvavan.live.play.live_room;

public abstract class BasePresenter {
}
