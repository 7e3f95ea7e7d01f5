package share;

import app.config.ApiUrls;

/**
 * Links shared from course pages.
 */
public final class ShareLinks {

    /**
     * The free-listen share page of an early-education course subject, carrying the sharer's id.
     */
    public static String buildFreeShareLink(Object shareUserId, Object courseId, Object subjectId) {
        return ApiUrls.educationShareIndexUrl(shareUserId, courseId, subjectId);
    }
}
