package serieslevel;

import app.levels.ArtBoxLevel2HostView;

/**
 * The art box level-2 page as its stage switcher sees it: it becomes each stage fragment's host
 * view.
 */
public interface SeriesLevel2View extends ArtBoxLevel2HostView {
}
