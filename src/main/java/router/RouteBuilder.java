package router;

import app.config.ApiUrls;

/**
 * Links of the membership pages.
 */
public final class RouteBuilder {

    /**
     * The membership renewal page, opened from the renew banners.
     */
    public static String getAdLink() {
        return ApiUrls.memberRenewUrl();
    }

    /**
     * The rights detail page for a card type (1 black card, 3 dual card) and rights type.
     */
    public static String rightsPageUrl(Object value, Object cardType, Object rightsType) {
        return ApiUrls.vipRightsDetailUrl(value, cardType, rightsType);
    }
}
