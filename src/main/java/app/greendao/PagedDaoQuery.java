/*
 * Adds fixed offset and limit values to a thread-bound query; nothing in this class applies them
 * to the SQL.
 */
package app.greendao;

public abstract class PagedDaoQuery<T> extends AbstractDaoQuery<T>{

    public final int offset;
    public final int limit;

    public PagedDaoQuery(org.greenrobot.greendao.AbstractDao<T, ?> dao, String sql, String[] initialValues, int offset, int limit) {
        super(dao, sql, initialValues);
        this.offset = offset;
        this.limit = limit;
    }


}
