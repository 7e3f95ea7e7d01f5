package mallcategory;

/**
 * Told the sort type chosen in the goods filter row.
 */
public interface FilterListener {
    void onFilterChanged(int sortType);
}
