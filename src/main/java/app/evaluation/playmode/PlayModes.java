/*
 * Holds one fixed, shared list of three play-mode items, each pairing a numeric mode id with an
 * icon drawable, and hands that list out through a getter.
 */
package app.evaluation.playmode;

import com.dorrotor.evaluation.v2.learn.view.video.PlayModeItem;
import com.ralvavan.niangaomama.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlayModes {

    // play mode ids paired with their icons
    public static final List<PlayModeItem> modes = CollectionsKt.listOf(
            new PlayModeItem(
                    105,
                    R.drawable.nico_loop
            ),
            new PlayModeItem(
                    106,
                    R.drawable.nico_loop_single
            ),
            new PlayModeItem(
                    107,
                    R.drawable.nico_audio_playser_repeat_enable
            )
            );

    /**
     * Returns the static list itself, so every caller gets the same instance.
     */
    public static List<PlayModeItem> getModes() {
        return modes;
    }

}
