/*
 * Plain record of an id, title, URL and JSON string, all set through the constructor; the fields
 * are public and mutable, and only URL and title have getters.
 */
package model;

public class MediaInfo2 {

    public String id;
    public String title;
    public String url;
    public String json;

    public MediaInfo2(String id, String title, String url, String json) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.json = json;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
