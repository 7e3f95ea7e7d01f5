/*
 * Declares an enum with one constant, TEN_MILL_SEC, and an empty constructor.
 */
package mall.dorrotor.com.content.detail.group.strangergroup.util;

public enum TimeUpdateUnit {
    TEN_MILL_SEC;

    TimeUpdateUnit() {
    }
}
