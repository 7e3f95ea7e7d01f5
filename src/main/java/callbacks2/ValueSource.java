/*
 * Declares access to a single value or an array of values, plus a nested interface that
 * re-declares toString.
 */
package callbacks2;

public interface ValueSource {

    Object getValue();

    Object[] getValues();

    public interface Describable {
        @Override
        public String toString();
    }
}
