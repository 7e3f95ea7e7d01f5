package app.greendao;

/**
 * Adds offset and limit, fixed at construction, to the base query.
 */
public abstract class PagedDaoQuery<T> extends AbstractDaoQuery<T>{

    public final int offset;
    public final int limit;

    public PagedDaoQuery(ot.a<T, ?> dao, String sql, String[] initialValues, int offset, int limit) {
        super(dao, sql, initialValues);
        this.offset = offset;
        this.limit = limit;
    }


}
