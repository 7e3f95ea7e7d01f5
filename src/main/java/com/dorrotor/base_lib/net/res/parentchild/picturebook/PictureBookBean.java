package com.dorrotor.base_lib.net.res.parentchild.picturebook;

import androidx.annotation.Keep;

@Keep
public class PictureBookBean {
    private String url;
    private String pictures;
    private String title;
    private String sales;
    private int price;
    private int originPrice;
    private int status;

    public String getUrl() {
        return url;
    }

    public String getPictures() {
        return pictures;
    }

    public String getTitle() {
        return title;
    }

    public String getSales() {
        return sales;
    }

    public int getPrice() {
        return price;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public int getStatus() {
        return status;
    }
}
