/*
 * Holds the operation data for the home page. The presenter fills only the placeholder response;
 * the promotion response has no setter and stays null unless its public field is assigned.
 */
package com.dorrotor.niangaomama.learn.index;

import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.learn.CurrentPromotionResponse;

public class HomeOperationData {

    public GetPlaceHolderRes placeHolderResponse;

    public CurrentPromotionResponse promotionResponse;

    public void setPlaceHolderResponse(GetPlaceHolderRes placeHolderResponse) {
        this.placeHolderResponse = placeHolderResponse;
    }

    public GetPlaceHolderRes getPlaceHolderResponse() {
        return placeHolderResponse;
    }

    public CurrentPromotionResponse getPromotionResponse() {
        return promotionResponse;
    }
}
