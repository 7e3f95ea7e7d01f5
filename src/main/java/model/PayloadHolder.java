/*
 * Mutable record of id, title, URL and raw JSON filled through setters, with parseJson turning the
 * stored JSON into a typed object.
 */
package model;

import com.dorrotor.base_lib.utils.JsonUtils;

public class PayloadHolder {

    public String id;
    public String title;
    public String url;
    public String json;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Deserializes whatever json currently holds via JsonUtils.fromJson2; json stays null until
     * setJson runs.
     */
    public <T> T parseJson(Class<T> clazz) {
        return JsonUtils.fromJson2(json, clazz);
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
