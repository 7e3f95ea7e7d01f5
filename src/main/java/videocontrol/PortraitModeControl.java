/*
 * Portrait options that add a lock-mode flag and a mode change listener on top of the library's
 * PortraitOptions. withLockMode and withModeChangeListener store the values and return this
 * instance, so calls can be chained. This class only stores the values and returns them through
 * the getters.
 */
package videocontrol;

import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView;

public final class PortraitModeControl extends NicoVideoPortraitControlView.PortraitOptions {
    public ModeChangeListener modeChangeListener;
    public boolean lockMode;

    public final ModeChangeListener getModeChangeListener() {
        return modeChangeListener;
    }

    public final PortraitModeControl withModeChangeListener(ModeChangeListener listener) {
        setModeChangeListener(listener);
        return this;
    }

    public final boolean isLockMode() {
        return lockMode;
    }

    public final PortraitModeControl withLockMode(boolean locked) {
        lockMode = locked;
        return this;
    }

    public final void setModeChangeListener(ModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }
}
