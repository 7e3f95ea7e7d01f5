/*
 * Read-only description of one launchable entry: label and subtitle, media, priority, timestamp,
 * visibility and enabled flags, and the Intent or URL to open.
 */
package activity;

import android.content.Intent;

import app.cfdata.CfToClientData;

public interface ActivityLaunchInfo {

    String getLabel();

    CfToClientData getMedia();
    boolean isPlayable();

    int getPriority();

    long getTimestamp();
    boolean isVisible();
    boolean isEnabled();

    Intent getLaunchIntent();
    String getTargetUrl();

    boolean isExpanded();
    int getCount();

    String getSubtitle();
}
