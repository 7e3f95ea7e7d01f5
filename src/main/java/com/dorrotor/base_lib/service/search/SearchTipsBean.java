/*
 * Holds the search box prompt texts for several app sections, one String field each with a plain
 * getter and setter. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.dorrotor.base_lib.service.search;

import androidx.annotation.Keep;

@Keep
public class SearchTipsBean {

    /**
     * Every field starts with the same default prompt, so a section whose value is never set still
     * shows a prompt. A setter called with null stores null, because the setters do no check.
     */
    private String encyclopedia = "搜你想搜的一切";
    private String assistedFood = "搜你想搜的一切";
    /**
     * 首页搜索框提示语
     */
    private String home = "搜你想搜的一切";
    /**
     * 学院模块搜索框提示语
     */
    private String college = "搜你想搜的一切";

    /**
     * 商城搜索框提示语
     */
    private String store = "搜你想搜的一切";

    /**
     * 社区搜索框提示语
     */
    private String community = "搜你想搜的一切";


    public String getAssistedFood() {
        return assistedFood;
    }

    public String getCollege() {
        return college;
    }

    public String getCommunity() {
        return community;
    }

    public String getEncyclopedia() {
        return encyclopedia;
    }

    public String getHome() {
        return home;
    }

    public String getStore() {
        return store;
    }

    public void setAssistedFood(String assistedFood) {
        this.assistedFood = assistedFood;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setEncyclopedia(String encyclopedia) {
        this.encyclopedia = encyclopedia;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setStore(String store) {
        this.store = store;
    }
}
