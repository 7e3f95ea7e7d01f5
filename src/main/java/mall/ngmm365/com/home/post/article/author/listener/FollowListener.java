/*
 * Single callback the author card fires when its follow button is tapped.
 */
package mall.ngmm365.com.home.post.article.author.listener;

public interface FollowListener {
    void followAuthor();
}
