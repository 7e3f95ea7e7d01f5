/*
 * View component contract for player controls: a switchable checked state plus mute, favorite and
 * selection flags.
 */
package app.player5;

import app.view.ViewComponent;

public interface PlayerControls extends ViewComponent {
    void setSwitchEnabled(boolean enabled);

    boolean isChecked();

    void setMuted(boolean muted);

    void setFavorite(boolean favorite);

    void setSelectedState(boolean enabled);

    void setStates(boolean favorite, boolean selected);
}
