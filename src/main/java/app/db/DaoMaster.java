/*
 * Ties three DAO classes to one schema at version 2. The static helpers create or drop all three
 * tables, and OpenHelper builds them on a new database. The constructor registers the DAO classes,
 * and newSession hands their configs to each DaoSession.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorrotor.base_lib.greendao.DeviceInfoBeanDao;
import com.dorrotor.base_lib.greendao.KnowledgePlayRecordDao;
import com.dorrotor.base_lib.greendao.TableModelDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * With ifNotExists true, a table that already exists is skipped. A new table must be added
     * here, in dropAllTables and in the constructor's registrations.
     */
    public static void createAllTables(Database database, boolean ifNotExists) {
        DeviceInfoBeanDao.createTable(database, ifNotExists);
        KnowledgePlayRecordDao.createTable(database, ifNotExists);
        TableModelDao.createTable(database, ifNotExists);
    }

    public static void dropAllTables(Database database, boolean ifExists) {
        DeviceInfoBeanDao.dropTable(database, ifExists);
        KnowledgePlayRecordDao.dropTable(database, ifExists);
        TableModelDao.dropTable(database, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The schema version 2 must match the value in the DaoMaster constructor. Raising it
            // is what makes the helper run onUpgrade on older databases.
            super(context, name, factory, 2);
        }

        @Override
        public void onCreate(Database database) {
            Log.i("greenDAO", "Creating tables for schema version 2");
            // False is passed because onCreate runs only on a new, empty database, so none of the
            // tables can exist yet.
            createAllTables(database, false);
        }
    }

    public DaoMaster(Database database) {
        super(database, 2);
        // A DAO class left unregistered has no entry in daoConfigMap, so the DaoSession
        // constructor fails when it looks that class up.
        registerDaoClass(DeviceInfoBeanDao.class);
        registerDaoClass(KnowledgePlayRecordDao.class);
        registerDaoClass(TableModelDao.class);
    }

    public DaoSession newSession() {
        // With session scope, the same row loaded twice in one session gives back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
