/*
 * Runs a count SQL statement on the thread that created it and returns its single value. create
 * converts the values to strings and builds a new builder, so each call gets its own per-thread
 * cache. The builder creates queries that hold their own copies of the parameters.
 */
package app.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.DaoException;

public class DaoCountQuery<T> extends AbstractDaoQuery<T> {

    public static <T2> DaoCountQuery<T2> create(org.greenrobot.greendao.AbstractDao<T2, ?> dao, String sql, Object[] initialValues) {
        DaoCountQueryBuilder<T2> builder = new DaoCountQueryBuilder<T2>(dao, sql, toStringArray(initialValues));
        return builder.forCurrentThread();
    }

    public final DaoCountQueryBuilder<T> builder;

    public DaoCountQuery(DaoCountQueryBuilder<T> daoListQueryBuilder, org.greenrobot.greendao.AbstractDao<T, ?> dao, String sql, String[] initialValues) {
        super(dao, sql, initialValues);
        this.builder = daoListQueryBuilder;
    }

    /**
     * Requires exactly one row with one column. Zero rows, more than one row or any column count
     * other than one each throw a DaoException, and the cursor is closed in every case.
     */
    public long count() {
        assertOwnerThread();

        Cursor cursor = dao.getDatabase().rawQuery(sql, parameters);
        try {
            if (cursor.moveToNext()) {
                if (!cursor.isLast()) {
                    throw new DaoException("Unexpected row count: " + cursor.getCount());
                }
                if (cursor.getColumnCount() != 1) {
                    throw new DaoException("Unexpected column count: " + cursor.getColumnCount());
                }
                return cursor.getLong(0);
            } else {
                throw new DaoException("No result for count");
            }
        } finally {
            cursor.close();
        }
    }

    public static final class DaoCountQueryBuilder<T2> extends AbstractQueryCache<T2, DaoCountQuery<T2>> {

        public DaoCountQueryBuilder(org.greenrobot.greendao.AbstractDao<T2, ?> dao, String sql, String[] initialValues) {
            super(dao, sql, initialValues);
        }

        @Override
        public DaoCountQuery<T2> createQuery() {
            // The clone keeps parameter changes on one thread's query out of the builder's stored
            // values.
            return new DaoCountQuery<T2>(this, dao, sql, parameters.clone());
        }

    }

}
