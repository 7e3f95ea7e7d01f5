/*
 * Mutable record with an optional id, a key, a time string, a count, a type and a value. Plain
 * getters and setters expose each field, and getValue substitutes a default when the value is
 * blank.
 */
package app.bean;

import androidx.annotation.NonNull;

public class DeviceInfoBean {

    public Long id;
    /**
     * The String fields start as empty strings, so a bean made with the no-argument constructor
     * holds no null text until a setter or the full constructor passes one; only id starts null.
     */
    public String key = "";

    public String time = "";

    public int count = 0;

    public String type = "";
    public String value = "";

    public DeviceInfoBean() {

    }

    public DeviceInfoBean(Long id, String key, String time, int count, String type, String value) {
        this.id = id;
        this.key = key;
        this.time = time;
        this.count = count;
        this.type = type;
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * Both null and empty map to "0", so a fresh bean returns "0" while "12" comes back unchanged.
     * A string of spaces is not empty and is returned as it is.
     */
    public String getValue() {
        if (value == null) {
            return "0";
        }
        if (value.isEmpty()) {
            return "0";
        }
        return value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw value field rather than getValue, so a null value shows as null, not 0.
        return "DeviceInfoBean{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", time='" + time + '\'' +
                ", count=" + count +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
