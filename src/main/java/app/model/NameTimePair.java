/*
 * Mutable pair of a name and a long timestamp, both set together in the constructor.
 */
package app.model;

/**
 * 名称-时间 键值对
 */
public class NameTimePair {
    public String name;
    public long timestamp;

    public NameTimePair(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
}
