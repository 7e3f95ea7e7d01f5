/*
 * Describes what the player should play and how to load it. Each subclass turns its own fields
 * into an Aliyun data source, hands it to the player and calls prepare, which
 * AliPlayerWrapper.setMediaSource triggers. VidAuthSource plays a video id with a play auth, and
 * UrlMediaSource plays a plain address. getUrl gives each source a key prefixed with "Ali_" rather
 * than an address to load.
 */
package video.playback;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.dorrotor.base_lib.utils.UserPrefs;

import engine.VideoToken;
import util.TextFormatter;

public abstract class MediaSource implements VideoToken, app.player8.MediaSource {

    /**
     * 设置数据源并准备播放
     */
    public abstract void prepare(AliPlayer player);

    /**
     * 视频源
     */
    public static class VidAuthSource extends MediaSource {
        /**
         * 播放凭证
         */
        public String playAuth;

        public String vid;

        /**
         * Stored but not passed to the player by prepare.
         */
        public String region;

        /**
         * Returned by AliPlayerWrapper.getUrl while this source is current.
         */
        public String format;

        /**
         * Thumbnail sprite of the video (the play-auth answer's videoSnapshot), for seek previews.
         */
        public String snapshotUrl;

        public VidAuthSource(String playAuth, String vid) {
            this.playAuth = playAuth;
            this.vid = vid;
        }


        public VidAuthSource(String playAuth, String vid, String region) {
            this.playAuth = playAuth;
            this.vid = vid;
            this.region = region;
        }

        public VidAuthSource(String playAuth, String vid, String region, String format) {
            this.playAuth = playAuth;
            this.vid = vid;
            this.region = region;
            this.format = format;
        }

        @Override
        public void prepare(AliPlayer player) {
            // Only vid and playAuth go into the VidAuth.
            VidAuth vidAuth = new VidAuth();
            vidAuth.setVid(getVid());
            vidAuth.setPlayAuth(getPlayAuth());
            player.setDataSource(vidAuth);
            player.prepare();
        }

        public String getVid() {
            return vid;
        }

        public String getPlayAuth() {
            return playAuth;
        }

        public String getFormat() {
            return format;
        }

        @Override
        public String getUrl() {
            // The key combines the vid with the current user id: vid abc and user 42 give
            // Ali_abc_42, so the same video gets a different key for each user.
            return "Ali_" + vid + "_" + UserPrefs.getUserId();
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hash use only playAuth and vid, ignoring region, format and
            // snapshotUrl, so a new playAuth for the same vid makes a different source.
            if (this == o) return true;
            if (!(o instanceof VidAuthSource)) return false;

            VidAuthSource that = (VidAuthSource) o;

            if (playAuth != null ? !playAuth.equals(that.playAuth) : that.playAuth != null)
                return false;
            return vid != null ? vid.equals(that.vid) : that.vid == null;
        }

        @Override
        public int hashCode() {
            int result = playAuth != null ? playAuth.hashCode() : 0;
            result = 31 * result + (vid != null ? vid.hashCode() : 0);
            return result;
        }
    }


    public static class UrlMediaSource extends MediaSource {
        public String url;

        public UrlMediaSource(String url) {
            this.url = url;
        }

        @Override
        public String getUrl() {
            // The key is the raw address prefixed with Ali_; getUrl2 returns the address without
            // the prefix.
            return "Ali_" + url;
        }

        public String getUrl2() {
            return url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UrlMediaSource)) return false;

            UrlMediaSource that = (UrlMediaSource) o;

            return url != null ? url.equals(that.url) : that.url == null;
        }

        @Override
        public int hashCode() {
            return url != null ? url.hashCode() : 0;
        }

        @Override
        public void prepare(AliPlayer player) {
            UrlSource urlSource = new UrlSource();
            // The raw address passes through TextFormatter.formatUrl before it is loaded.
            urlSource.setUri(TextFormatter.formatUrl(getUrl2()));
            player.setDataSource(urlSource);
            player.prepare();
        }
    }

}
