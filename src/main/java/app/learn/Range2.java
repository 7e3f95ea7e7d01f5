/*
 * Holds a value with its bounds, passed as min, value, max; nothing checks that value lies between
 * them.
 */
package app.learn;

public class Range2 {
    public int maxValue;
    public int minValue;
    public int value;

    public Range2(int minValue, int value, int maxValue) {
        this.minValue = minValue;
        this.value = value;
        this.maxValue = maxValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }
}
