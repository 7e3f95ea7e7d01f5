/*
 * Read-only picture-book entry: a link URL, a list of picture URLs, title, sales count, two prices
 * and an int status.
 */
package com.dorrotor.base_lib.net.res.parentchild.picturebook;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PictureBookBean {
    private String url;
    private List<String> pictures;
    private String title;
    private int sales;
    /**
     * price and originPrice are ints with no unit fixed here; an absent value reads as zero, which
     * looks the same as a real zero price.
     */
    private int price;
    private int originPrice;
    /**
     * An int code to which this class gives no meaning.
     */
    private int status;

    public String getUrl() {
        return url;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getTitle() {
        return title;
    }

    public int getSales() {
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
