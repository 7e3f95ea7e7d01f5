/*
 * Mutable id, key and value holder with plain getters and setters; every field starts null and
 * nothing is checked, so any of them may be null when read.
 */
package app.bean;

public class KeyValueBean {
    public Long id;
    public String key;
    public String value;

    public KeyValueBean() {
    }

    public KeyValueBean(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
