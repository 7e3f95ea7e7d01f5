package app.config;

/**
 * Share links of the read-after (follow reading) results. The members live on Companion and are
 * static, so callers may reach them through a Companion expression.
 */
public class KnowledgeFollowUrls {

    public static final class Companion {

        public static String knowledgeFollowShareLinkUrl(long knowledgeId) {
            return ApiUrls.baseUrl() + "knowledge/follow/share/" + knowledgeId;
        }
    }
}
