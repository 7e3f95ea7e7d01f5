package app.artbox;

import app.series.ui.AlneFenView;

/**
 * Adds no methods, so Artbox screens are driven through AlneFenView alone.
 */
public interface ArtboxView extends AlneFenView {
}
