/*
 * Defines an event type with no fields, so only its class identifies it.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase;

public class ViewMoreClickEvent {
}
