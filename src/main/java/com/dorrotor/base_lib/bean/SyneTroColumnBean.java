/*
 * Column component bean holding a module list, colours, an untyped list and a show type that three
 * style checks compare with the STYLE_TYPE constants. It implements UrlProvider, but its
 * buildUrl() returns null.
 */
package com.dorrotor.base_lib.bean;

import app.url.UrlProvider;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

import java.util.ArrayList;
import java.util.List;

public class SyneTroColumnBean extends BaseMicroComponentBean implements UrlProvider {
    /**
     * Style codes for isImageStyle(), isTextStyle() and isTextStyleMallNormal(); a showType
     * outside 1 to 3, including the default 0, matches none.
     */
    public static final int STYLE_TYPE_TEXT = 2;
    public static final int STYLE_TYPE_IMAGE = 1;
    public static final int STYLE_TYPE_TEXT_MALL = 3;

    private ArrayList<PageColumnFloorBean> moduleList;
    private String fontColor;

    private int showType;

    private String moduleColour;
    /**
     * Element type is left open, so readers of getList() must cast each element themselves.
     */
    private List<?> list;

    public String getFontColor() {
        return fontColor;
    }

    public List<?> getList() {
        return list;
    }

    public String getModuleColour() {
        return moduleColour;
    }

    public ArrayList<PageColumnFloorBean> getModuleList() {
        return moduleList;
    }


    public int getShowType() {
        return showType;
    }

    public boolean isImageStyle() {
        return showType == STYLE_TYPE_IMAGE;
    }
    public boolean isTextStyle() {
        return showType == STYLE_TYPE_TEXT;
    }

    public boolean isTextStyleMallNormal(){
        return showType == STYLE_TYPE_TEXT_MALL;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setModuleColour(String moduleColour) {
        this.moduleColour = moduleColour;
    }

    public void setModuleList(ArrayList<PageColumnFloorBean> moduleList) {
        this.moduleList = moduleList;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public String buildUrl() {
        // No address is built here, so callers of buildUrl() get null from this provider.
        return null;
    }
}
