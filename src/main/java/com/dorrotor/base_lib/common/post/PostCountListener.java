/*
 * Callback to the host that receives published and essence post totals.
 */
package com.dorrotor.base_lib.common.post;

public interface PostCountListener {
    void onPublishCountChanged(long count);

    void onEssenceCountChanged(long count);
}
