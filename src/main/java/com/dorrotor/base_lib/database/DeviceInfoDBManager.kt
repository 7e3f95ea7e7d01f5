/*
 * Records device values per user and per day in an in-memory map and saves it to a greenDAO table
 * on a background executor. Callers read values through getOrReadValue, which calls recordValue.
 * Until reloadCache has loaded the table into dbCache, recordValue hands each record to the
 * executor; after that it updates dbCache directly through saveRecord. The caches and the
 * initialized flag live in the companion, so all instances share them. uploadPastRecords collects
 * the current user's rows from earlier days and passes them to a callback.
 */
package com.dorrotor.base_lib.database

import app.bean.DeviceInfoBean
import org.greenrobot.eventbus.Subscribe
import app.db.DaoMaster
import app.db.DevOpenHelper
import app.eventbus.EventBusHelper
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.greendao.DeviceInfoBeanDao
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.TimeUtils
import com.dorrotor.base_lib.utils.UserPrefs
import executor.ExecutorFactory
import model.FlagHolder
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

class DeviceInfoDBManager {
    private val deviceInfoBeanDao: DeviceInfoBeanDao
    private val executor: ExecutorService

    init {
        val devOpenHelper = DevOpenHelper(BaseApplication.getInstance().applicationContext, "ngmm.db")
        val sqLiteDatabase = devOpenHelper.writableDb
        val daoMaster = DaoMaster(sqLiteDatabase)
        val daoSession = daoMaster.newSession()
        deviceInfoBeanDao = daoSession.deviceInfoBeanDao

        // All database reads and writes below, except the synchronous saveRecord path, are
        // submitted to this executor.
        executor = ExecutorFactory.newExecutor("\u200bcom.dorrotor.base_lib.database.DeviceInfoDBManager")
    }

    /**
     * Runs on the main thread; a null holder is ignored, and a disabled flag does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appStatusChanged(flagHolder: FlagHolder?) {
        if (flagHolder == null) {
            return
        }

        if (flagHolder.isEnabled) {
            //内存缓存全部写入数据库
            flushCacheAsync()
        }
    }

    /**
     * Values marked realValue, such as NetworkType, call the callback on every read. Any other
     * name, including one missing from deviceInfoMap, calls it only once and then serves the
     * stored string. A null result becomes "0". Each read is still passed to recordValue.
     */
    fun getOrReadValue(methodFullName: String, reflectCallback: () -> Any?): String {
        var value: String

        val deviceInfo = deviceInfoMap[methodFullName]
        if (deviceInfo?.realValue == true) {
            value = (reflectCallback() ?: "0").toString()
            recordValue(methodFullName, value)
            return value
        }

        //DeviceInfo领域对象取出来的是静态变量，缓存在内存中，不存数据库；所以只需要反射一次，此后取内存结果
        value = reflectValueCache[methodFullName] ?: (reflectCallback() ?: "0").toString()
        reflectValueCache[methodFullName] = value
        recordValue(methodFullName, value)
        return value
    }

    /**
     * Replaces dbCache with every row of the table, keyed by its record key, and only then sets
     * initialized.
     */
    fun reloadCache() {
        synchronized(dbCache) {
            dbCache.clear()
            val list = deviceInfoBeanDao.queryBuilder().list()
            if (!list.isEmpty()) {
                for (deviceInfoBean in list) {
                    dbCache[deviceInfoBean.key] = deviceInfoBean
                }
            }
        }
        initialized = true
    }

    fun flushCacheAsync() {
        executor.submit { flushCacheToDb(this) }
    }

    /**
     * Before the first load this must go through the executor, because reloadCache clears dbCache
     * and would drop a record saved earlier. Records are skipped when no user is logged in, and
     * exceptions are printed and swallowed.
     */
    fun recordValue(methodFullName: String, nowValue: String) {
        try {
            if (!UserPrefs.isLogin()) {
                return
            }

            if (!initialized) {
                executor.submit { recordValueAsync(this, methodFullName, nowValue) }
            } else {
                saveRecord(methodFullName, nowValue)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setNetworkType(networkType: String) {
        recordValue("NetworkType", networkType)
    }

    /**
     * insertRecords flushes the cache first, because its later reloadCache clears dbCache and
     * would otherwise lose counts that were not yet written.
     */
    fun saveRecords(list: List<DeviceInfoBean>) {
        executor.submit { insertRecords(this, list) }
    }

    /**
     * Deletes every row once the table holds more than 1000; dbCache is not cleared, so the next
     * flush writes the cached records back.
     */
    fun trimRecords() {
        executor.submit { trimDatabase(this) }
    }

    fun uploadPastRecords(callback: (List<DeviceInfoBean>?) -> Unit) {
        if (!UserPrefs.isLogin()) {
            return
        }

        // Uploads only with privacy consent, and at most once per calendar day according to the stored
        // upload time.
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            return
        }

        val lastUploadTime = Date(AppPreferences.getDeviceInfoUploadTime())
        val nowTime = Date(System.currentTimeMillis())
        val isToday = TimeUtils.isSameDayDate(lastUploadTime, nowTime)
        if (isToday) {
            return
        }

        // The start of today in milliseconds, as a string, taken on the calling thread and used to
        // exclude today's records.
        val todayTime = currentTimeStamp()
        executor.submit { collectPastRecords(this, callback, todayTime) }
    }

    fun registerEventBus() {
        EventBusHelper.registerIfAbsent(this)
    }

    fun unregisterEventBus() {
        EventBusHelper.unregisterIfPresent(this)
    }


    /**
     * The key contains the value and the day, so each distinct value gets its own record per day.
     * A new record starts at count 1. An existing one is counted again only after more than
     * countTimeInterval has passed since its stored time. Example: NetworkType "WIFI" at 09:00,
     * then 14:00 (5 h < 6 h) is ignored, then 16:00 (7 h) gives count 2 and a new time. Names not
     * in deviceInfoMap use Long.MAX_VALUE, so they are never counted again. Changes reach the
     * table only on a flush.
     */
    fun saveRecord(methodFullName: String, nowValue: String) {
        val key = buildRecordKey(methodFullName, nowValue)
        val nowTime = System.currentTimeMillis()
        val deviceInfo = deviceInfoMap[methodFullName]

        synchronized(dbCache) {
            var deviceInfoBean = dbCache[key]
            if (deviceInfoBean == null) {
                deviceInfoBean = DeviceInfoBean()
                deviceInfoBean.key = key
                deviceInfoBean.time = nowTime.toString()
                deviceInfoBean.count = 1
                deviceInfoBean.type = deviceInfo?.type ?: ""
                deviceInfoBean.setValue(nowValue)
            } else {
                val recordTime = deviceInfoBean.time.toLong()
                val isExireRecord = nowTime - recordTime > (deviceInfo?.countTimeInterval ?: Long.MAX_VALUE)
                if (!isExireRecord) {
                    return
                }
                deviceInfoBean.count = deviceInfoBean.count + 1
                deviceInfoBean.time = nowTime.toString()
            }

            dbCache[key] = deviceInfoBean
        }
    }

    /**
     * The format is method+userId+value+dayStart, so collectPastRecords finds the user id as the
     * text between the first and second "+".
     */
    fun buildRecordKey(methodFullName: String, value: String): String {
        return methodFullName + "+" + UserPrefs.getUserId() + "+" + value + "+" + currentTimeStamp()
    }

    fun currentTimeStamp(): String {
        return TimeUtils.startOfDay(System.currentTimeMillis()).toString()
    }

    companion object {
        /**
         * Built lazily on first access; the constructor opens the database.
         */
        val instance by lazy {
            DeviceInfoDBManager()
        }

        /**
         * Read on caller threads by recordValue and written by reloadCache on the executor, so it
         * is volatile.
         */
        @Volatile
        private var initialized = false
        /**
         * Every access shown locks on this map itself.
         */
        private val dbCache = HashMap<String, DeviceInfoBean>()
        private val reflectValueCache = HashMap<String, String>()

        /**
         * The keys are the method names given to getOrReadValue; each type code is stored on the
         * records for that name.
         */
        private val deviceInfoMap = mapOf(
            "android.os.Build.BRAND" to DeviceInfo("1"),
            "android.os.Build.MODEL" to DeviceInfo("2"),
            "android.os.Build\$VERSION.RELEASE" to DeviceInfo("3"),
            "android.telephony.TelephonyManager.getSimOperator" to DeviceInfo("4"),
            "NetworkType" to DeviceInfo("5", TimeUnit.HOURS.toMillis(6), true),
        )

        private fun insertRecords(
            deviceInfoDBManager: DeviceInfoDBManager,
            list: List<DeviceInfoBean>
        ) {
            //插入之前刷下内存
            flushCacheToDb(deviceInfoDBManager)

            list.forEach {
                deviceInfoDBManager.deviceInfoBeanDao.insert(it)
            }

            deviceInfoDBManager.reloadCache()
        }

        private fun trimDatabase(deviceInfoDBManager: DeviceInfoDBManager) {
            val size = deviceInfoDBManager.deviceInfoBeanDao.queryBuilder().list().size;
            if (size > 1000) {
                deviceInfoDBManager.deviceInfoBeanDao.deleteAll()
            }
        }

        /**
         * insertOrReplace writes over any row with the same key, so flushing the same cache twice
         * does not add duplicate rows.
         */
        private fun flushCacheToDb(deviceInfoDBManager: DeviceInfoDBManager) {
            synchronized(dbCache) {
                for (deviceInfoBean in dbCache.values) {
                    deviceInfoDBManager.deviceInfoBeanDao.insertOrReplace(deviceInfoBean)
                }
            }
        }

        private fun recordValueAsync(deviceInfoDBManager: DeviceInfoDBManager, methodFullName: String, nowValue: String) {
            // Checked again because several records can be queued before the first load; only the
            // first queued record reloads the table.
            if (!initialized) {
                deviceInfoDBManager.reloadCache()
            }
            deviceInfoDBManager.saveRecord(methodFullName, nowValue)
        }

        private fun collectPastRecords(
            deviceInfoDBManager: DeviceInfoDBManager,
            callback: (List<DeviceInfoBean>?) -> Unit,
            todayTime: String
        ) {
            val uid = UserPrefs.getUserId().toString()
            val list =  deviceInfoDBManager.deviceInfoBeanDao.queryBuilder().list()

            //过滤出跟当前登陆用户有关的、日期比今天早的，作为今天之前用户产生的记录
            val pastRecords = mutableListOf<DeviceInfoBean>()
            list.forEach {
                val key = it.key
                // The key's second field is the user id. The callback runs on the executor
                // thread and is skipped when nothing matches.
                if (key.substringAfter("+").substringBefore("+") == uid && !key.contains(todayTime)) {
                    pastRecords.add(it)
                }
            }

            if (pastRecords.isNotEmpty()) {
                callback.invoke(pastRecords)
            }
        }
    }
}
