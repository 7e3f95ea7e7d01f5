/*
 * Generic model contract that supplies the initial data of type T for an article section.
 */
package mall.ngmm365.com.home.post.article.base;

public interface BaseArticleModel<T> {
    T getInitData();
}
