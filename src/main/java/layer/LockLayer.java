package layer;

import app.view.ViewComponent;

import control.PlayerEventListener;

/**
 * The screen-lock button over the video.
 */
public interface LockLayer extends ViewComponent {

    void setLocked(boolean locked);

    void showLockButton();

    void setEventListener(PlayerEventListener listener);
}
