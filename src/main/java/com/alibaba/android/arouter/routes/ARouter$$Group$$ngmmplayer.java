/*
 * Fills the "ngmmplayer" group of the route table with five activity routes and two provider
 * routes. A provider route resolves to an object rather than a screen. Each put pairs a path with
 * its destination class, the lower-cased path, the group name, optional parameter type codes,
 * priority -1 and Integer.MIN_VALUE as the extra int.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.lib.audioplayer.arouter.NgmmPlayerServiceImpl;
import com.dorrotor.lib.audioplayer.widget.comment.AudioCourseCommentActivity;
import com.dorrotor.lib.audioplayer.widget.expand.AudioListExpandActivity;
import com.dorrotor.lib.audioplayer.widget.playing.AudioPlayingActivity;
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.AudioPlayingActivity2;
import com.dorrotor.lib.dist.OneStepVideoPlayActivity;
import com.dorrotor.lib.lore.NicoLoreLauncher;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$ngmmplayer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These keys keep the class-name capitals, as in "/ngmmplayer/AudioPlayingActivity", while the
    // stored path is all lower case. This key and the next differ only by the trailing "2".
    atlas.put("/ngmmplayer/AudioPlayingActivity", RouteMeta.build(RouteType.ACTIVITY, AudioPlayingActivity.class, "/ngmmplayer/audioplayingactivity", "ngmmplayer", null, -1, -2147483648));
    atlas.put("/ngmmplayer/AudioPlayingActivity2", RouteMeta.build(RouteType.ACTIVITY, AudioPlayingActivity2.class, "/ngmmplayer/audioplayingactivity2", "ngmmplayer", null, -1, -2147483648));
    atlas.put("/ngmmplayer/audioListExpand", RouteMeta.build(RouteType.ACTIVITY, AudioListExpandActivity.class, "/ngmmplayer/audiolistexpand", "ngmmplayer", null, -1, -2147483648));
    // "courseDetailBean" is typed with code 9. "videoUrl" below uses 8, the same code "url"
    // carries in the math and person groups.
    atlas.put("/ngmmplayer/comment", RouteMeta.build(RouteType.ACTIVITY, AudioCourseCommentActivity.class, "/ngmmplayer/comment", "ngmmplayer", new HashMap<String, Integer>() {{put("courseDetailBean", 9); }}, -1, -2147483648));
    // Provider routes here take null parameter types. The launcher sits under the nested path
    // "/ngmmplayer/lore/launcher" but still belongs to group "ngmmplayer", the first path segment.
    atlas.put("/ngmmplayer/lore/launcher", RouteMeta.build(RouteType.PROVIDER, NicoLoreLauncher.class, "/ngmmplayer/lore/launcher", "ngmmplayer", null, -1, -2147483648));
    atlas.put("/ngmmplayer/onestep/play", RouteMeta.build(RouteType.ACTIVITY, OneStepVideoPlayActivity.class, "/ngmmplayer/onestep/play", "ngmmplayer", new HashMap<String, Integer>() {{put("videoUrl", 8); }}, -1, -2147483648));
    atlas.put("/ngmmplayer/service", RouteMeta.build(RouteType.PROVIDER, NgmmPlayerServiceImpl.class, "/ngmmplayer/service", "ngmmplayer", null, -1, -2147483648));
  }
}
