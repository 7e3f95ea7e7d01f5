package level2;

import series.level2.util.SeriesLevel2View;

/**
 * The stage page's listener for its related-course list: loading state, clicks and loaded
 * courses.
 */
public interface SeriesLevel2CourseListener extends SeriesLevel2View {
}
