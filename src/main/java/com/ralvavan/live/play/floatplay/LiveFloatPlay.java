/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.ralvavan.live.play.floatplay;

public class LiveFloatPlay {
}
