/*
 * Request parameters where courseSymbol defaults to "music_venue" and onTrail has no default, so
 * every caller must pass it.
 */
package com.dorrotor.base_lib.net.res.learn

import androidx.annotation.Keep

@Keep
data class MusicVenueIndexReq(
        var courseSymbol: String = "music_venue",
        var onTrail: Int
) {}
