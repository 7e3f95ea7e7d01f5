/*
 * Loads the courses shown by MicroCourseStudyAdapter: recently studied courses first, with latest
 * purchases as the fallback when that list is empty. Each request's errors are turned into an
 * empty list, so the chain emits a list even when both calls fail. The result is cut to five items
 * and copied into the adapter, which is then fully refreshed.
 */
package com.ralvavan.niangaomama.synetro.component.coursestudy;

import android.annotation.SuppressLint;

import executor.BaseMicroExecutor;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.purchased.ICourseItemBean;
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import app.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MicroCourseStudyExecutor extends BaseMicroExecutor<MicroCourseStudyAdapter> {

    public MicroCourseStudyExecutor(MicroCourseStudyAdapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {
        if (null == adapter) {
            return;
        }

        Observable<List<ICourseItemBean>> recentSrc;
        // Errors from the request or its result handling become an empty list, which makes
        // selectSource fall back to purchases.
        recentSrc = ServiceManager.getInstance().getThemeService().getStudyRecently(new VoidReq())
                .compose(RxHelper.handleResult())
                .map(MicroCourseStudyExecutor::recentCourseList)
                .onErrorReturnItem(Collections.emptyList());

        Observable<List<ICourseItemBean>> purchaseSrc;
        // Subscribed only when the recent list is empty. Its errors also become an empty list,
        // which leaves the component hidden.
        purchaseSrc = ServiceManager.getInstance().getThemeService().getLatestPurchase(new VoidReq())
                .compose(RxHelper.handleResult())
                .map(MicroCourseStudyExecutor::copyCourseList)
                .onErrorReturnItem(Collections.emptyList());

        // flatMap hands the recent list to selectSource, which either re-emits it or switches to
        // purchaseSrc.
        recentSrc.flatMap((Function<List<ICourseItemBean>, ObservableSource<List<ICourseItemBean>>>)list
                -> MicroCourseStudyExecutor.selectSource(purchaseSrc, list))
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<List<ICourseItemBean>>(adapter.getContext(), this + "exec") {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onValue(List<ICourseItemBean> value) {
                        if (adapterForCheck(MicroCourseStudyExecutor.this) != null) {
                            // show at most five courses
                            List<ICourseItemBean> list = new ArrayList<>();
                            // Truncates to five: 8 courses keep items 0 to 4, 3 keep all 3, and 0
                            // leaves an empty list, which the adapter hides.
                            int size = CollectionUtils.sizeOf(value);
                            if (size > 0) {
                                // subList is a view backed by value; the copy made when storing it
                                // gives the adapter a list of its own.
                                list = value.subList(0, Math.min(5, size));
                            }
                            ((MicroCourseStudyAdapter) adapterForData(MicroCourseStudyExecutor.this)).setCourseList(new ArrayList<>(list));
                            // A full refresh rebinds the single row, which builds a new item
                            // adapter over the new list.
                            adapterForRefresh(MicroCourseStudyExecutor.this).notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (null != e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public static List<ICourseItemBean> recentCourseList(StudyRecentlyRes input) throws Exception {
        // Copies the response list, or returns the shared immutable empty list when
        // CollectionUtils reports it empty.
        return CollectionUtils.isCollectionEmpty(input.getList()) ? Collections.emptyList() : new ArrayList<>(input.getList());
    }

    public static List<ICourseItemBean> copyCourseList(List<ICourseItemBean> input) throws Exception {
        return CollectionUtils.isCollectionEmpty(input) ? Collections.emptyList() : new ArrayList<>(input);
    }

    // Falls back to the purchased courses when there are no recently studied ones.
    public static ObservableSource<List<ICourseItemBean>> selectSource(Observable<List<ICourseItemBean>> alter, List<ICourseItemBean> input) throws Exception {
        // When input is empty, the result of alter replaces it; otherwise input is re-emitted
        // unchanged.
        return CollectionUtils.isCollectionEmpty(input) ? alter : Observable.just(input);
    }

    /**
     * adapterForCheck, adapterForData and adapterForRefresh all return the same adapter field.
     */
    public static BaseMicroAdapter adapterForCheck(MicroCourseStudyExecutor executor) {
        return executor.adapter;
    }

    public static BaseMicroAdapter adapterForData(MicroCourseStudyExecutor executor) {
        return executor.adapter;
    }

    public static BaseMicroAdapter adapterForRefresh(MicroCourseStudyExecutor executor) {
        return executor.adapter;
    }

    public boolean isCacheable() {
        return false;
    }
}
