/*
 * Search presenter for topics that queries topics by keyword in pages of 20 and turns the results
 * into list rows. deleteHistory, also reached through init, resets to page 1 and replaces
 * topicList, while release appends the next page. Both end in onHistoryChanged, which rebuilds the
 * result adapter from topicList. The inherited keyword and pageSize fields are shared by the two
 * requests, so release continues from the page and keyword left by the last deleteHistory call.
 * API errors show the server's message for a ServerException and a generic network text otherwise.
 */
package topic2;

import android.content.Context;
import android.text.TextUtils;

import adapter.RecyclerItem;

import app.content.ContentApi;
import app.search.AbstractSearchPresenter;
import app.search.ResultCallback;
import app.search.SearchView;
import app.search.adapter.SearchResultHeadAdapter;

import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;
import com.dorrotor.base_lib.utils.ListUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import ui.topic.TopicAddItem;

public class TopicSearchPresenter extends AbstractSearchPresenter implements ResultCallback<TopicBean> {
  /**
   * Holds every topic loaded for the current keyword. A new search replaces it, and each further
   * page appends to it.
   */
  public List<TopicBean> topicList = new ArrayList<>();

  /**
   * 构造器
   */
  @Override
  public Context getContext2() {
    return context;
  }

  public TopicSearchPresenter(SearchView searchView1) {
    super(searchView1);
  }

  @Override
  public void onResult(TopicBean data) {
    view.showResult(data);
  }

  @Override
  public String getHistoryKey() {
    // Fixed key that identifies this presenter's search history.
    return "KEY_picktag_search_history_topic";
  }

  /**
   * Loads the next page. pageSize is used as the page number: it is increased before the request
   * and then replaced by the server's current page, or taken back on an error. Order type 1 is
   * used, as for the first page.
   */
  @Override
  public void release() {
    // Example: after page 1 this requests page 2; a success stores the server's current page, and
    // a failure goes back to 1.
    pageSize++;
    QueryTopicListReq req = new QueryTopicListReq();
    req.setOrderType(1);
    req.setPageNumber(pageSize);
    req.setTopicName(TextUtils.isEmpty(keyword) ? null : keyword);
    req.setPageSize(20);
    ContentApi.queryTopics(req)
            .subscribe(new Observer<BaseListResponse<TopicBean>>() {
              @Override
              public void onSubscribe(@NonNull Disposable d) {
              }

              @Override
              public void onNext(@NonNull BaseListResponse<TopicBean> topicBean) {
                view.finishLoadMore();
                // A null or empty page shows a no-more-data message and leaves topicList as it
                // was.
                if (topicBean == null || ListUtils.isCollectionEmpty(topicBean.getData())){
                  view.showError("没有更多数据了");
                  return;
                }
                pageSize = topicBean.getCurrentPage();
                if (topicBean.getData() != null){
                  if (topicList == null){
                    topicList = new ArrayList<>();
                  }
                  topicList.addAll(topicBean.getData());
                  onHistoryChanged();
                }

              }

              @Override
              public void onError(@NonNull Throwable e) {
                view.finishLoadMore();
                pageSize--;
                if (e instanceof ServerException){
                  view.showError(e.getMessage());
                }else{
                  view.showError("网络开小差,请稍后重试");
                }
              }

              @Override
              public void onComplete() {
              }
            });
  }

  @Override
  public void init(String keyword) {
    // Starting a search runs the same first-page load as deleteHistory, using the given keyword.
    deleteHistory(keyword);
  }

  @Override
  public void deleteHistory(String keyword) {
    // The keyword is stored before the request so that release and onHistoryChanged use it, and an
    // empty keyword sends no topic name.
    this.keyword = keyword;
    pageSize = 1;
    QueryTopicListReq req = new QueryTopicListReq();
    req.setOrderType(1);
    req.setPageNumber(pageSize);
    req.setTopicName(TextUtils.isEmpty(keyword) ? null : keyword);
    req.setPageSize(20);
    ContentApi.queryTopics(req)
            .subscribe(new Observer<BaseListResponse<TopicBean>>() {
              @Override
              public void onSubscribe(@NonNull Disposable d) {
              }

              @Override
              public void onNext(@NonNull BaseListResponse<TopicBean> topicBean) {
                view.hideLoading3();
                // A null response or an empty first page both show the empty layout. topicList
                // is cleared in both cases.
                if (topicBean == null){
                  topicList = new ArrayList<>();
                  onHistoryChanged();
                  view.showNetError();
                  return;
                }
                // The server's current page replaces the local one, so the next release asks for
                // the page after it.
                pageSize = topicBean.getCurrentPage();
                if (ListUtils.isCollectionEmpty(topicBean.getData())){
                  topicList = new ArrayList<>();
                  onHistoryChanged();
                  view.showNetError();
                }else{
                  view.showContent();
                  // A copy of the page data becomes the new list, dropping anything from an
                  // earlier search.
                  topicList = new ArrayList<>(topicBean.getData());
                  onHistoryChanged();
                }
              }

              @Override
              public void onError(@NonNull Throwable e) {
                // On failure topicList keeps the previous results, while pageSize stays at 1.
                view.hideLoading3();
                if (e instanceof ServerException){
                  view.showError(e.getMessage());
                }else{
                  view.showError("网络开小差,请稍后重试");
                }
                e.printStackTrace();
              }

              @Override
              public void onComplete() {
              }
            });
  }

  @Override
  public void onHistoryChanged() {
    // With no keyword the header reads 为你精选 (picked for you); otherwise it reads 相关话题 (related
    // topics).
    boolean isEmpty = TextUtils.isEmpty(keyword);

    List<RecyclerItem> list = new ArrayList<>();
    // No topics means an empty item list with no header row.
    if (!ListUtils.isCollectionEmpty(topicList)){
      list.add(new SearchResultHeadAdapter(context, isEmpty ? "为你精选" : "相关话题", null));
      for (TopicBean bean : topicList){
        // Each row receives this presenter as its listener.
        TopicAddItem item = new TopicAddItem(context, bean, TopicSearchPresenter.this);
        list.add(item);
      }
    }
    resultAdapter.setItems(list);
    refreshAdapters(false, true);
  }
}
