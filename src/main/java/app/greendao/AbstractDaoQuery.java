/*
 * Base for queries bound to the thread that built them. It holds the DAO, a greenDAO helper over
 * it, the SQL text and its string parameters, and it records the constructing thread. Subclasses
 * call assertOwnerThread before running SQL.
 */
package app.greendao;

import org.greenrobot.greendao.DaoException;

public abstract class AbstractDaoQuery<T> {
    public final org.greenrobot.greendao.AbstractDao<T, ?> dao;
    public final org.greenrobot.greendao.InternalQueryDaoAccess<T> statementHelper;
    public final String sql;
    public final String[] parameters;
    public final Thread ownerThread;

    public AbstractDaoQuery(org.greenrobot.greendao.AbstractDao<T, ?> dao, String sql, String[] initialValues) {
        this.dao = dao;
        statementHelper = new org.greenrobot.greendao.InternalQueryDaoAccess<T>(dao);
        this.sql = sql;
        parameters = initialValues;
        ownerThread = Thread.currentThread();
    }

    public void assertOwnerThread() {
        if (Thread.currentThread() != ownerThread) {
            throw new DaoException(
                "Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
    }

    /**
     * Converts each value with toString and keeps null entries as null, so [5, null, "a"] becomes
     * ["5", null, "a"]; a null array throws.
     */
    public static String[] toStringArray(Object[] values) {
        int length = values.length;
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
            Object object = values[i];
            if (object != null) {
                strings[i] = object.toString();
            } else {
                strings[i] = null;
            }
        }
        return strings;
    }

}
