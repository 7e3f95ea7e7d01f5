/*
 * Landscape control builder that adds a lock-mode flag and a mode change listener on top of the
 * library's ControlBuilder. withLockMode and withModeChangeListener store the values and return
 * this instance, so calls can be chained. This class only stores the values and returns them
 * through the getters.
 */
package videocontrol;

import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;

public final class LandscapeModeControl extends NicoVideoLandscapeControlView.ControlBuilder {
    public ModeChangeListener modeChangeListener;
    public boolean lockMode;

    public final ModeChangeListener getModeChangeListener() {
        return modeChangeListener;
    }

    public final LandscapeModeControl withLockMode(boolean flag) {
        lockMode = flag;
        return this;
    }

    public final LandscapeModeControl withModeChangeListener(ModeChangeListener listener) {
        setModeChangeListener(listener);
        return this;
    }

    public final void setModeChangeListener(ModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }

    public final boolean isLockMode() {
        return lockMode;
    }
}
