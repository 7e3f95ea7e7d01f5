package seriesview;

/**
 * The series level-2 page as the stage switcher sees it: it is handed on to each stage fragment as
 * its listener.
 */
public interface SeriesLevel2View extends stageview.SeriesLevel2View {
}
