package app.knowledge.util;

/**
 * 知识点页面标题工具类
 * 提供不同页面类型的标题映射功能
 */
public class KnowledgePageTitles {

    /**
     * 获取页面标题
     * @param pageType 页面类型
     * @return 对应的页面标题
     */
    public static String getPageTitle(int pageType) {
        // Types 3 and any unknown value fall back to the knowledge detail title.
        if (pageType == 1
            || pageType == 2) {
            return "课程详情页";
        } else if (pageType == 4) {
            return "组合课详情页";
        } else if (pageType == 5) {
            return "古诗跟读专辑一级列表页";
        } else if (pageType == 6) {
            return "古诗跟读专辑二级列表页";
        } else {
            return "知识点详情页";
        }
    }

    /**
     * 判断是否是专辑列表页（一级或二级）
     * @param pageType 页面类型
     * @return true 表示是专辑列表页
     */
    public static boolean isAnthologyListPage(int pageType) {
        // 5 and 6 are the types the follow-read converters assign.
        return pageType == 5
            || pageType == 6;
    }
}
