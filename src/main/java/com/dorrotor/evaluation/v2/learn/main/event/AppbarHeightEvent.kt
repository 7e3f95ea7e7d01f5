/*
 * Event object that carries an app bar height as a mutable integer.
 */
package com.dorrotor.evaluation.v2.learn.main.event

class AppbarHeightEvent(var height: Int)
