/*
 * Adds a getter for the RecyclerView adapter that article presenters supply.
 */
package mall.dorrotor.com.home.post.article.base;

import androidx.recyclerview.widget.RecyclerView;

import mall.dorrotor.com.home.base.BasePresenter;

public interface BaseArticlePresenter extends BasePresenter {
    RecyclerView.Adapter getAdapter();
}
