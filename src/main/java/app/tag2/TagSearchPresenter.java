/*
 * Runs tag search for a SearchView. A keyword search loads page 1 of non-hot tags, ten per page,
 * from ContentApi, and the load-more call appends the next page. The inherited method names carry
 * other roles here: deleteHistory starts a new search, release loads more results, and
 * onHistoryChanged rebuilds the lists. With an empty keyword the history adapter shows history
 * cards; otherwise each tag in tagList becomes a TagItemViewModel in the result adapter. Choosing
 * a tag records its name in history under getHistoryKey and shows it, and a UserInfoEvent rebuilds
 * the lists.
 */
package app.tag2;

import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.dorrotor.base_lib.net.req.ContentTagListParams;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import adapter.RecyclerItem;
import org.greenrobot.eventbus.Subscribe;
import app.content.ContentApi;
import timeline.UserInfoEvent;
import app.eventbus.EventBusHelper;
import app.search.AbstractSearchPresenter;
import app.search.ResultCallback;
import app.search.SearchView;
import tagitem.TagItemViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 标签搜索
 *
 */
public class TagSearchPresenter extends AbstractSearchPresenter implements ResultCallback<AddTagInfoBean> {
    /**
     * Replaced by each new search and appended to by release (the load-more call).
     */
    public List<AddTagInfoBean> tagList = new ArrayList<>();

    @Override
    public Context getContext2() {
        return context;
    }

    public TagSearchPresenter(SearchView searchView) {
        super(searchView);
        this.clearFlag = true;
        // Registers on construction so refreshUserInfo receives UserInfoEvent on the main thread.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onResult(AddTagInfoBean tagInfoBean) {
        // The chosen tag's name becomes a history entry before the view shows the tag.
        addHistory(tagInfoBean.getTagName());
        this.view.showResult(tagInfoBean);
    }

    @Override
    public void release() {
        // With no keyword there is nothing to page through, so the load-more indicator is stopped
        // at once.
        if (TextUtils.isEmpty(this.keyword)) {
            this.view.finishLoadMore();
            return;
        }
        // Incremented before the request. On success the server's current page replaces it. On
        // error the increment is undone.
        this.pageNumber++;

        ContentTagListParams params = new ContentTagListParams();
        // The keyword is non-empty after the check above, so the tag name is always the keyword.
        params.setTagName(TextUtils.isEmpty(keyword) ? null : keyword);
        params.setHotTag(false);
        params.setPageNumber(this.pageNumber);
        params.setPageSize(10);

        ContentApi.queryContentTags(params).subscribe(new Observer<BaseListResponse<AddTagInfoBean>>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(BaseListResponse<AddTagInfoBean> listResponse) {
                TagSearchPresenter.this.view.finishLoadMore();
                // A null response or an empty page stops loading with a no-more-data message and
                // leaves tagList unchanged.
                if (listResponse == null || CollectionUtils.isCollectionEmpty(listResponse.getData())) {
                    TagSearchPresenter.this.view.showError("没有更多数据了");
                    return;
                }
                // The server's page replaces the local counter. For example, the counter goes from
                // 2 to 3 for the request, and a reply with currentPage 3 keeps it at 3.
                TagSearchPresenter.this.pageNumber = listResponse.getCurrentPage();
                if (listResponse.getData() != null) {
                    if (TagSearchPresenter.this.tagList == null) {
                        TagSearchPresenter.this.tagList = new ArrayList();
                    }
                    // Appended rather than replaced, so earlier pages stay in the list.
                    TagSearchPresenter.this.tagList.addAll(listResponse.getData());
                    TagSearchPresenter.this.onHistoryChanged();
                }
            }

            public void onError(Throwable e) {
                // Undoes the increment made before the request, so a retry asks for the same page.
                TagSearchPresenter.this.pageNumber--;
                TagSearchPresenter.this.view.finishLoadMore();
                if (e instanceof ServerException) {
                    TagSearchPresenter.this.view.showError(e.getMessage());
                } else {
                    TagSearchPresenter.this.view.showError("网络开小差,请稍后重试");
                }
            }

            public void onComplete() {
            }
        });
    }

    @Override
    public void init(String str) {
        // An empty argument shows the history list; any other text starts a fresh search.
        if (TextUtils.isEmpty(str)) {
            onHistoryChanged();
        } else {
            deleteHistory(str);
        }
    }

    @Override
    public void deleteHistory(String str) {

        // The keyword is stored before the empty check, so onHistoryChanged sees an empty keyword
        // and shows history.
        this.keyword = str;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("search key:").append(str);
        if (TextUtils.isEmpty(str)) {
            this.tagList = new ArrayList();
            onHistoryChanged();
            return;
        }
        // Every new search restarts paging at page 1, and later load-more calls continue from
        // here.
        this.pageNumber = 1;


        ContentTagListParams params = new ContentTagListParams();
        params.setTagName(keyword);
        params.setHotTag(false);
        params.setPageNumber(this.pageNumber);
        params.setPageSize(10);
        ContentApi.queryContentTags(params).subscribe(new Observer<BaseListResponse<AddTagInfoBean>>() {
            public void onSubscribe(Disposable d) {
            }

            public void onError(Throwable e) {
                if (e instanceof ServerException) {
                    TagSearchPresenter.this.view.showError(e.getMessage());
                } else {
                    TagSearchPresenter.this.view.showError("网络开小差,请稍后重试");
                }
                NLog.e(e);
            }

            public void onComplete() {
            }

            public void onNext(BaseListResponse<AddTagInfoBean> listResponse) {
                TagSearchPresenter.this.view.hideLoading();
                // A null response and an empty result both clear the old results, rebuild the
                // lists and show the network error view.
                if (listResponse == null) {
                    TagSearchPresenter.this.tagList = new ArrayList();
                    TagSearchPresenter.this.onHistoryChanged();
                    TagSearchPresenter.this.view.showNetError();
                    return;
                }
                TagSearchPresenter.this.pageNumber = listResponse.getCurrentPage();
                if (CollectionUtils.isCollectionEmpty(listResponse.getData())) {
                    TagSearchPresenter.this.tagList = new ArrayList();
                    TagSearchPresenter.this.onHistoryChanged();
                    TagSearchPresenter.this.view.showNetError();
                    return;
                }
                TagSearchPresenter.this.view.showContent();
                // Copied into a new list, replacing the results of any earlier search.
                TagSearchPresenter.this.tagList = new ArrayList(listResponse.getData());
                TagSearchPresenter.this.onHistoryChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(UserInfoEvent userInfoEvent) {
        onHistoryChanged();
    }

    @Override
    public void onHistoryChanged() {
        List<RecyclerItem> arrayList;
        // isEmpty and hasKeyword are opposites, so exactly one adapter is rebuilt per call, and
        // refreshAdapters receives both flags.
        boolean isEmpty = TextUtils.isEmpty(this.keyword);
        boolean hasKeyword = !isEmpty;
        if (isEmpty) {
            arrayList = new ArrayList();
            arrayList.addAll(getHistoryCards());
            this.historyAdapter.setItems(arrayList);
        }
        if (hasKeyword) {
            arrayList = new ArrayList();
            if (!CollectionUtils.isCollectionEmpty(this.tagList)) {
                for (AddTagInfoBean tagInfoBean : this.tagList) {
                    arrayList.add(new TagItemViewModel(this.context, tagInfoBean, this));
                }
            }
            this.resultAdapter.setItems(arrayList);
        }
        refreshAdapters(isEmpty, hasKeyword);
    }

    @Override
    public String getHistoryKey() {
        // Names the storage slot for this search's history, separate from other search presenters.
        return "KEY_picktag_search_history_custom_tag";
    }
}
