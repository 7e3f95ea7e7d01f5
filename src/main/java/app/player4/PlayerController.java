/*
 * Contract for driving a player: commands that change or end playback, paired getters and setters
 * for the media URL and its related details, and a file-path resolver that needs a Context.
 */
package app.player4;

import android.content.Context;

import feedback.FeedbackPresenter;

public interface PlayerController {
  void stopPlayback();

  void resumePlayback();

  void releasePlayer();

  void seekToStart();

  void pausePlayback();

  String getPlayUrl();

  String getCoverUrl();

  String getSubtitle();

  String getReferer();

  String getQuality();

  int getPosition();

  String resolveFilePath(Context context, String str);

  void setCoverUrl(String str);

  void setPlayInfo(FeedbackPresenter feedbackPresenter);

  void setPlayUrl(String str);

  void setQuality(String str);

  void setReferer(String str);

  void setSubtitle(String str);

  FeedbackPresenter getPlayInfo();
}
