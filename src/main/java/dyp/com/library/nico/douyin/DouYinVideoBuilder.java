/*
 * Adds a cover image string to the video builder, set through a setter that returns the same
 * builder for chaining.
 */
package dyp.com.library.nico.douyin;

import dyp.com.library.view.builder.VideoBuilder;

public class DouYinVideoBuilder extends VideoBuilder {

    public String videoCover;

    public DouYinVideoBuilder videoCover(String cover) {
        this.videoCover = cover;
        return this;
    }
}
