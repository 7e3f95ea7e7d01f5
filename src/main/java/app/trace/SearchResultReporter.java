/*
 * Records nodes for search results. Each public report method creates a YieldNodeBean and passes
 * it with the result item to a matching fill method. The fill method sets the search page type, an
 * empty refer type, the item's id and title as goods id and name, and the current time. The report
 * method then adds a one-based position, page and node names, sets cleaner to true and calls
 * record(). The all-tab and per-tab methods differ mainly in their page and node names; only the
 * course and mall methods also set a CType label.
 */
package app.trace;

import com.dorrotor.base_lib.bean.CourseItemBean;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO;
import com.dorrotor.base_lib.common.staggered.post.MultiStaggerPostBean;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;
import com.dorrotor.base_lib.lansanor.YieldNodeBean;

public final class SearchResultReporter {
    public static final SearchResultReporter INSTANCE = new SearchResultReporter();

    public final void reportSearchCourseAll(int idx, CourseItemBean course) {
        YieldNodeBean bean = new YieldNodeBean();
        fillCourseFields(bean, course);
        // The position is one-based: the first result, idx 0, is recorded as 1.
        bean.setCIndex(Integer.valueOf(idx + 1));
        bean.setCType("搜索结果页_全部");
        bean.setPageName("搜索结果页_全部");
        bean.setNodeName("课程列表");
        bean.setCleaner(true);
        bean.record();
    }

    public final void reportSearchDalveRixAll(int idx, DalveRixSearchBean searchBean) {
        YieldNodeBean bean = new YieldNodeBean();
        // This all-tab method reports the search bean's own id and title, while the recipe tab
        // uses fillDalveRixRecipeFields on a different item type.
        fillDalveRixSearchFields(bean, searchBean);
        bean.setCIndex(Integer.valueOf(idx + 1));
        bean.setPageName("搜索结果页_全部");
        bean.setNodeName("搜索结果页_全部_辅食栏目");
        bean.setCleaner(true);
        bean.record();
    }

    public final void reportSearchMallAll(int idx, MallItemBean mall) {
        YieldNodeBean bean = new YieldNodeBean();
        fillMallFields(bean, mall);
        bean.setCIndex(Integer.valueOf(idx + 1));
        bean.setCType("搜索结果页_全部");
        bean.setPageName("搜索结果页_全部");
        bean.setNodeName("商品列表");
        bean.setCleaner(true);
        bean.record();
    }

    public final void reportSearchPostAll(int idx, PostItemBean post) {
        YieldNodeBean bean = new YieldNodeBean();
        // Posts on the all tab arrive as PostItemBean and on the post tab as MultiStaggerPostBean,
        // so each has its own fill method; both put the post id into the goods id field.
        fillPostFields(bean, post);
        bean.setCIndex(Integer.valueOf(idx + 1));
        bean.setPageName("搜索结果页_全部");
        bean.setNodeName("搜索结果页_全部_帖子栏目");
        bean.setCleaner(true);
        bean.record();
    }

    public final void reportSearchCourse(int idx, CourseItemBean course) {
        YieldNodeBean bean = new YieldNodeBean();
        fillCourseFields(bean, course);
        bean.setCIndex(Integer.valueOf(idx + 1));
        bean.setCType("搜索结果页_课程");
        bean.setPageName("搜索结果页_课程");
        bean.setNodeName("课程列表");
        bean.setCleaner(true);
        bean.record();
    }

    public final void reportSearchDalveRix(int idx, DalveRixRecipeItemVO recipe) {
        YieldNodeBean bean = new YieldNodeBean();
        fillDalveRixRecipeFields(bean, recipe);
        bean.setCIndex(Integer.valueOf(idx + 1));
        bean.setPageName("搜索结果页_辅食");
        bean.setNodeName("搜索结果页_辅食");
        bean.setCleaner(true);
        bean.record();
    }

    public final void reportSearchMall(int idx, MallItemBean mall) {
        YieldNodeBean bean = new YieldNodeBean();
        fillMallFields(bean, mall);
        bean.setCIndex(Integer.valueOf(idx + 1));
        bean.setCType("搜索结果页_商品");
        bean.setPageName("搜索结果页_商品");
        bean.setNodeName("商品列表");
        bean.setCleaner(true);
        bean.record();
    }

    public final void reportSearchPost(int idx, MultiStaggerPostBean post) {
        YieldNodeBean bean = new YieldNodeBean();
        fillMultiStaggerPost(bean, post);
        bean.setCIndex(Integer.valueOf(idx + 1));
        bean.setPageName("搜索结果页_帖子");
        bean.setNodeName("搜索结果页_帖子");
        bean.setCleaner(true);
        bean.record();
    }

    /**
     * The fill methods set only fields that the report methods never touch, so the order of the
     * fill call and the later setters does not change the result. A null item leaves the goods id
     * and name null but still sets the type and time.
     */
    public final void fillCourseFields(YieldNodeBean bean, CourseItemBean course) {
        bean.setPageType("搜索结果页");
        bean.setPageReferType("");
        // Long.valueOf runs only for a non-null course, so the id getter is never called on null.
        bean.setGoodsId(course == null ? null : Long.valueOf(course.getId()));
        bean.setGoodsName(course == null ? null : course.getName());
        bean.setT(Long.valueOf(System.currentTimeMillis()));
    }

    public final void fillDalveRixSearchFields(YieldNodeBean bean, DalveRixSearchBean searchBean) {
        bean.setPageType("搜索结果页");
        bean.setPageReferType("");
        bean.setGoodsId(searchBean == null ? null : Long.valueOf(searchBean.getId()));
        bean.setGoodsName(searchBean == null ? null : searchBean.getTitle());
        bean.setT(Long.valueOf(System.currentTimeMillis()));
    }

    public final void fillDalveRixRecipeFields(YieldNodeBean bean, DalveRixRecipeItemVO recipe) {
        bean.setPageType("搜索结果页");
        bean.setPageReferType("");
        // The recipe id is passed through as returned, without the Long.valueOf used for course,
        // mall and search-bean ids.
        bean.setGoodsId(recipe == null ? null : recipe.getId());
        bean.setGoodsName(recipe == null ? null : recipe.getTitle());
        bean.setT(Long.valueOf(System.currentTimeMillis()));
    }

    public final void fillMallFields(YieldNodeBean bean, MallItemBean mall) {
        bean.setPageType("搜索结果页");
        bean.setPageReferType("");
        bean.setGoodsId(mall == null ? null : Long.valueOf(mall.getId()));
        bean.setGoodsName(mall == null ? null : mall.getName());
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        // Only mall items carry a test id and status; String.valueOf turns a null item or value
        // into the text "null" rather than a null field.
        bean.setTestId(String.valueOf(mall == null ? null : mall.getTestId()));
        bean.setTestStatus(String.valueOf(mall == null ? null : mall.getTestStatus()));
    }

    public final void fillPostFields(YieldNodeBean bean, PostItemBean post) {
        bean.setPageType("搜索结果页");
        bean.setPageReferType("");
        bean.setGoodsId(post == null ? null : post.getPostId());
        bean.setGoodsName(post == null ? null : post.getTitle());
        bean.setT(Long.valueOf(System.currentTimeMillis()));
    }

    public final void fillMultiStaggerPost(YieldNodeBean bean, MultiStaggerPostBean post) {
        bean.setPageType("搜索结果页");
        bean.setPageReferType("");
        bean.setGoodsId(post == null ? null : post.getPostId());
        bean.setGoodsName(post == null ? null : post.getPostTitle());
        bean.setT(Long.valueOf(System.currentTimeMillis()));
    }
}
