/*
 * Fetches course pages and the banner for one category fragment and pushes the results to a
 * CollegeCategoryView. loadCategory resets state and fetches page 1 of a single category.
 * loadMoreCategory fetches the next page using the shared pageIndex, which advances only when a
 * page returns courses. loadRecommendCategories sends one request per id and name pair.
 * addCourseResult counts the answers and, once all have arrived, sortAndDeliver orders the results
 * by ascending id. lastestPage records whether the latest response reached the total page count,
 * and the fragment reads it through getLastPage to choose its load-more behaviour.
 */
package mall.dorrotor.com.category.fragment;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.knowledge.banner.KnowledgeBannerManager;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import api.CollegeRepository;

import java.util.ArrayList;

public class CollegeCategoryFragmentPresenter {

    public final int pageSize = 20;
    /**
     * 1-based number of the next page to fetch. Both load entry points reset it to 1, and it is
     * incremented after each non-empty page.
     */
    public int pageIndex;
    public int requestCount; //总请求的个数
    /**
     * Accumulates every non-empty page or category list fetched since the last reset. realList is
     * rebuilt as a copy of it before being handed to the view.
     */
    public final ArrayList<ArrayList<CollegeCategoryCourseListRes>> tempList;
    public final ArrayList<ArrayList<CollegeCategoryCourseListRes>> realList;
    public final CollegeCategoryView view;

    public final Context context;
    /**
     * Becomes true once the first non-empty recommended result has been stored.
     */
    public boolean hasList;
    /**
     * True once the latest successful response reports that its current page has reached the total
     * page count.
     */
    public boolean lastestPage;
    public String categoryNameStr;

    public CollegeCategoryFragmentPresenter(CollegeCategoryView view) {
        this.view = view;

        this.tempList = new ArrayList<>();
        this.realList = new ArrayList<>();

        // Taken once from the view. The fragment creates the presenter in onActivityCreated, when
        // getContext is available.
        this.context = view.getContext2();
    }

    public void loadCategory(long multiCategoryId, String multiCategoryName) {
        this.pageIndex = 1;
        this.tempList.clear();
        this.realList.clear();
        this.categoryNameStr = multiCategoryName;
        loadPageCourses(multiCategoryId, false);
    }

    public void loadRecommendCategories(ArrayList<Long> multiCategoryIds, ArrayList<String> categoryNames) {
        this.pageIndex = 1;
        this.requestCount = 0;
        this.tempList.clear();
        this.realList.clear();

        // These lists grow in order of arrival, and only for categories that returned courses.
        // That keeps them index-aligned with realList until sortAndDeliver reorders all three
        // together.
        final ArrayList<String> finalNames = new ArrayList<>();
        final ArrayList<Long> finalIds = new ArrayList<>();
        // The loop stops at the shorter of the two lists, pairing the id and name at the same
        // index.
        for (int i = 0; i < CollectionUtils.sizeOf(multiCategoryIds) && i < CollectionUtils.sizeOf(categoryNames); i++) {
            long multiCategoryId = multiCategoryIds.get(i);
            String categoryName = categoryNames.get(i);
            CollegeRepository.getInstance().getCollegeCategoryCourses(pageIndex, pageSize, multiCategoryId)
                    .subscribe(new HttpRxObserver<BaseListResponse<CollegeCategoryCourseListRes>>(context, this + "getCollegeCategoryCourseList") {
                        @Override
                        public void onValue(BaseListResponse<CollegeCategoryCourseListRes> res) {
                            // Every answer reaches addCourseResult with the id count as the
                            // expected total, so delivery waits for that many answers.
                            addCourseResult(res.getData(), finalNames, categoryName, finalIds, multiCategoryIds.size(), multiCategoryId);
                        }

                        @Override
                        public void onFail(Throwable t) {
                            // A failure counts as an answer with no data, so one failed category
                            // does not hold back the others.
                            addCourseResult(null, finalNames, categoryName, finalIds, multiCategoryIds.size(), multiCategoryId);
                        }
                    });
        }

    }

    public void loadMoreCategory(long multiCategoryId) {
        loadPageCourses(multiCategoryId, true);
    }

    /**
     * When filterReload is true this is a load-more: courses are appended directly, and an empty
     * page or a failure shows nothing. When it is false this is a first load: an empty page shows
     * the empty panel and a failure shows the error panel.
     */
    public final void loadPageCourses(long multiCategoryId, boolean filterReload) {
        CollegeRepository.getInstance().getCollegeCategoryCourses(pageIndex, pageSize, multiCategoryId)
                .subscribe(new HttpRxObserver<BaseListResponse<CollegeCategoryCourseListRes>>(context, this + "getCollegeCategoryCourseList") {
                    @Override
                    public void onValue(BaseListResponse<CollegeCategoryCourseListRes> collegeCategoryCourseRes) {


                        if (!CollectionUtils.isCollectionEmpty(collegeCategoryCourseRes.getData())) {
                            pageIndex++;
                            if (filterReload) {
                                view.hideStatusViews();
                                view.appendCourses(collegeCategoryCourseRes.getData());
                            } else {
                                ArrayList<String> namesList = new ArrayList<>();
                                // A single-category load passes a one-element name list matching
                                // its single growing group of pages.
                                namesList.add(categoryNameStr);
                                appendPageResult(collegeCategoryCourseRes.getData(), namesList);
                            }
                        } else {
                            if (!filterReload) {
                                view.showEmpty();
                            }

                        }

                        // Set after every successful response, empty or not. For example,
                        // totalPage 3 with currentPage 3 gives true, and a response reporting 0
                        // total pages on page 1 also gives true.
                        lastestPage = collegeCategoryCourseRes.getTotalPage() <= collegeCategoryCourseRes.getCurrentPage();

                    }

                    @Override
                    public void onFail(Throwable t) {
                        // A failure leaves pageIndex and lastestPage unchanged, so the next
                        // load-more asks for the same page again.
                        if (!filterReload) {
                            view.showError();
                        }
                    }
                });
    }

    public boolean getLastPage(){
        return lastestPage;
    }

    public void loadBanner() {
        // The banner goes to the view independently of the course requests. The fragment ignores
        // it while its adapter is null.
        KnowledgeBannerManager.getInstance().getKnowledgeCategoryBanner().subscribe(new HttpRxObserver<BannerBean>(context, this + "getCategoryBannerRes") {
            @Override
            public void onValue(BannerBean des) {
                view.showBanner(des);
            }
        });
    }

    /**
     * 加载页码数据
     */
    public final void appendPageResult(ArrayList<CollegeCategoryCourseListRes> res, ArrayList<String> courseNames) {
        if (tempList != null) {
            // Each new page is added to tempList and realList is rebuilt from it, so the view
            // always receives every page so far. After pages 1 and 2 it gets two inner lists.
            tempList.add(res);

            realList.clear();
            realList.addAll(tempList);

            view.hideStatusViews();
            view.showCourseList(realList, courseNames, false);
        }
    }

    /**
     * 被动加载多个分类数据
     */
    public final void addCourseResult(ArrayList<CollegeCategoryCourseListRes> res,
                                 ArrayList<String> courseNames,
                                 String multiCategoryNameStr,
                                 ArrayList<Long> categoryIds,
                                 int size,
                                 long multiCategoryId) {
        // Counted before the empty check, so empty and failed answers also move toward the
        // expected total.
        requestCount++;
        if (tempList != null && !CollectionUtils.isCollectionEmpty(res)) {
            tempList.add(res);

            if (hasList && tempList.size() == realList.size()) {
                return;
            }
            hasList = true;
            //内容
            realList.clear();
            realList.addAll(tempList);

            //分类名称
            courseNames.add(multiCategoryNameStr);

            //分类ID
            categoryIds.add(multiCategoryId);
        }
        // Delivery happens when the answer count equals the expected total. If every category came
        // back empty, the empty panel is shown instead.
        if (requestCount == size) {
            if (CollectionUtils.isCollectionEmpty(realList)) {
                view.showEmpty();
            } else {
                view.hideStatusViews();
                sortAndDeliver(categoryIds, courseNames, realList);
            }
        }
    }

    /**
     * 当拉取数据完成后，根据分类的升序显示
     *
     * @param categoryIds 分类ID
     * @param categoryNames 分类名称
     * @param courseList 分类课程部分，即列表数据
     */
    public void sortAndDeliver(ArrayList<Long> categoryIds,
                                ArrayList<String> categoryNames,
                                ArrayList<ArrayList<CollegeCategoryCourseListRes>> courseList) {
        // Bubble sort by ascending id, moving names and course lists in step with the ids. For
        // example, ids [30, 10, 20] become [10, 20, 30], with each category's name and courses
        // following its id.
        for (int i = 0; i < categoryIds.size() - 1; i++) {
            for (int j = 0; j < categoryIds.size() - 1 - i; j++) {
                long categoryId = categoryIds.get(j);
                long nextCategory = categoryIds.get(j + 1);
                if (categoryId > nextCategory) {
                    Long tmpId = categoryIds.get(j);
                    String tmpName = categoryNames.get(j);
                    ArrayList<CollegeCategoryCourseListRes> courseResList = courseList.get(j);

                    categoryIds.set(j, categoryIds.get(j + 1));
                    categoryNames.set(j, categoryNames.get(j + 1));
                    courseList.set(j, courseList.get(j + 1));

                    categoryIds.set(j + 1, tmpId);
                    categoryNames.set(j + 1, tmpName);
                    courseList.set(j + 1, courseResList);
                }
            }
        }
        // Passes true for recommendMode, unlike the single-category path in appendPageResult,
        // which passes false.
        view.showCourseList(courseList, categoryNames, true);
    }


}
