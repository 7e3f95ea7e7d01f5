/*
 * A no-op ISignCardListener, so callers override only the callbacks they need, as
 * MySignCardPopWindow does with onUseClick.
 */
package com.dorrotor.niangaomama.learn.sign.v2.common.signcard;

public class SimpleSignCardListener implements ISignCardListener {
    @Override
    public void onUseClick() {

    }
}
