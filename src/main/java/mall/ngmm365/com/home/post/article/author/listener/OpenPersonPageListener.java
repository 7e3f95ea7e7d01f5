/*
 * Single callback the author card fires to open the author's profile page.
 */
package mall.ngmm365.com.home.post.article.author.listener;

public interface OpenPersonPageListener {
    void openPersonPage();

}
