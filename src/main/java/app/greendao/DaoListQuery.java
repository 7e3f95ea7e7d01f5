/*
 * Runs a list or single-entity SQL query on its owning thread and turns cursor rows into entities
 * through greenDAO's query helper. Creation mirrors DaoCountQuery: values become strings, and a
 * new builder hands out a per-thread instance, passing offset and limit down to PagedDaoQuery.
 */
package app.greendao;

import android.database.Cursor;

import java.util.List;

public class DaoListQuery<T> extends PagedDaoQuery<T> {

    public static <T2> DaoListQuery<T2> createList(org.greenrobot.greendao.AbstractDao<T2, ?> dao, String sql, Object[] initialValues, int offset, int limit) {
        DaoListQueryBuilder<T2> builder = new DaoListQueryBuilder<T2>(dao, sql, toStringArray(initialValues), offset, limit);
        return builder.forCurrentThread();
    }

    public final DaoListQueryBuilder<T> builder;

    public DaoListQuery(DaoListQueryBuilder<T> daoListQueryBuilder, org.greenrobot.greendao.AbstractDao<T, ?> dao, String sql, String[] initialValues, int offset, int limit) {
        super(dao, sql, initialValues, offset, limit);
        this.builder = daoListQueryBuilder;
    }

    /**
     * The SQL runs as given; offset and limit are stored but are not added to the statement by
     * this method.
     */
    public List<T> list() {
        assertOwnerThread();

        Cursor cursor = dao.getDatabase().rawQuery(sql, parameters);
        return statementHelper.loadAllAndCloseCursor(cursor);
    }

    /**
     * Loads at most one entity: greenDAO's helper returns null when there are no rows and throws a
     * DaoException when there is more than one.
     */
    public T unique() {
        assertOwnerThread();

        Cursor cursor = dao.getDatabase().rawQuery(sql, parameters);
        return statementHelper.loadUniqueAndCloseCursor(cursor);
    }

    public static final class DaoListQueryBuilder<T2> extends AbstractQueryCache<T2, DaoListQuery<T2>> {

        public final int offset;
        public final int limit;

        public DaoListQueryBuilder(org.greenrobot.greendao.AbstractDao<T2, ?> dao, String sql, String[] initialValues, int offset, int limit) {
            super(dao, sql, initialValues);
            this.offset = offset;
            this.limit = limit;
        }

        @Override
        public DaoListQuery<T2> createQuery() {
            return new DaoListQuery<T2>(this, dao, sql, parameters.clone(), offset, limit);
        }

    }

}
