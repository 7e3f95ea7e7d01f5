package app.levels;

import serieslevel.SeriesLevel2View;

public interface LevelView extends SeriesLevel2View {

    /**
     * Reloads the level list.
     */
    void refreshLevels();
}
