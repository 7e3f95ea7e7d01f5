/*
 * Holds a long total and an int count as public fields, also reachable through plain getters and
 * setters.
 */
package app.stats;

public class Counter {
    public long total;
    public int count;

    public long getTotal() {
        return total;
    }

    public int getCount() {
        return count;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
