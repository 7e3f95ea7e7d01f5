/*
 * Describes the source of an Aliyun video in two forms: a plain URL, or a video id with a play
 * auth. Each token hands its source to an AliPlayer and calls prepare. Tokens are tagged, compared
 * and hashed by their key alone, the URL or the video id, so two tokens with the same key count as
 * the same video.
 */
package com.dorrotor.lib.video.ali;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import dyp.com.library.player.IVideoToken;

/**
 * 阿里播放器的播放令牌：把自己的数据源交给阿里播放器并异步准备
 */
public abstract class AliVideoToken implements IVideoToken {

    /**
     * 设置数据源并准备播放
     */
    public abstract void prepareAsync(AliPlayer aliPlayer);

    /**
     * 地址播放
     */
    public static class UrlToken extends AliVideoToken {
        private final String url;

        public UrlToken(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public void prepareAsync(AliPlayer aliPlayer) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            aliPlayer.setDataSource(urlSource);
            // prepare must come after setDataSource, since it readies the source set just before.
            aliPlayer.prepare();
        }

        @Override
        public String getUniqueTag() {
            return url;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UrlToken)) return false;
            // Two null URLs count as equal, so UrlToken(null) equals another UrlToken(null).
            return url != null ? url.equals(((UrlToken) o).url) : ((UrlToken) o).url == null;
        }

        @Override
        public int hashCode() {
            return url != null ? url.hashCode() : 0;
        }
    }

    /**
     * vid + 播放凭证 播放
     */
    public static class VidAuthenticationToken extends AliVideoToken {
        private final String playAuth;
        private final String contentId;
        /**
         * The snapshot is the only mutable field and takes no part in the tag, equality or hash.
         */
        private String videoSnapshot;

        public VidAuthenticationToken(String playAuth, String contentId) {
            this.playAuth = playAuth;
            this.contentId = contentId;
        }

        public String getPlayAuth() {
            return playAuth;
        }

        public String getContentId() {
            return contentId;
        }

        public String getVideoSnapshot() {
            return videoSnapshot;
        }

        public void setVideoSnapshot(String videoSnapshot) {
            this.videoSnapshot = videoSnapshot;
        }

        @Override
        public void prepareAsync(AliPlayer aliPlayer) {
            VidAuth vidAuth = new VidAuth();
            vidAuth.setVid(contentId);
            vidAuth.setPlayAuth(playAuth);
            aliPlayer.setDataSource(vidAuth);
            aliPlayer.prepare();
        }

        @Override
        public String getUniqueTag() {
            return contentId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof VidAuthenticationToken)) return false;
            // Only the video id is compared, so two tokens with the same id and different play
            // auths are equal.
            return contentId != null ? contentId.equals(((VidAuthenticationToken) o).contentId)
                    : ((VidAuthenticationToken) o).contentId == null;
        }

        @Override
        public int hashCode() {
            // Kept in step with equals: a null id hashes to 0, as a null URL does in UrlToken.
            return contentId != null ? contentId.hashCode() : 0;
        }
    }
}
