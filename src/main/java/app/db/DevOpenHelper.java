/*
 * Concrete open helper for the schema. A new database gets its tables from DaoMaster.OpenHelper.
 * When the stored version is older, onUpgrade passes the database to MigrationHelper with
 * callbacks that create or drop tables through DaoMaster.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorrotor.base_lib.greendao.KnowledgePlayRecordDao;
import com.dorrotor.base_lib.greendao.TableModelDao;

import org.greenrobot.greendao.database.Database;

public class DevOpenHelper extends DaoMaster.OpenHelper{

    public DevOpenHelper(Context context, String name) {
        // A null factory means the default cursor factory is used.
        this(context, name, null);
    }

    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Only KnowledgePlayRecordDao and TableModelDao are handed to MigrationHelper.migrate. DeviceInfoBeanDao is
        // left out of that call. Both callbacks forward their flag unchanged.
        super.onUpgrade(db, oldVersion, newVersion);
        // Although only two DAO classes are listed, the callbacks go through DaoMaster, so they
        // create or drop all three tables, DeviceInfoBean's included.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                },
                KnowledgePlayRecordDao.class,TableModelDao.class);
    }

}
