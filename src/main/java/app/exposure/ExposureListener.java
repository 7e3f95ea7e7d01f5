/*
 * Listener that counts, adds and removes CommentFloor exposures and receives exposure durations.
 */
package app.exposure;

import app.comment3.CommentFloor;

public interface ExposureListener {
    int getExposureCount();

    void addExposure(CommentFloor bean);

    void removeExposure(CommentFloor bean);

    void onExposureTime(long aDuration);
}
