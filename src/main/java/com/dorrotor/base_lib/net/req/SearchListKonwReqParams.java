/*
 * Carries paging, a keyword and an optional nullable order type for a search-list request.
 */
package com.dorrotor.base_lib.net.req;

public class SearchListKonwReqParams {
    public int pageNumber;
    public int pageSize;
    public String keyWord;
    public Integer orderType;
}
