/*
 * Reads stored device-info records, merges them into per-value counts and posts them with the
 * earliest record timestamp as the report date. Records arrive through a callback from the
 * database manager. Blank records are dropped, and system-version and operator-code values are
 * rewritten before grouping. A successful response stores the upload time and passes the records
 * back to the database manager, and trimming runs after both success and failure.
 */
package com.dorrotor.privacychecker.devicecache

import android.annotation.SuppressLint
import app.ServiceManager
import com.dorrotor.base_lib.database.DeviceInfoDBManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.DeviceInfo
import com.dorrotor.base_lib.net.req.DeviceInfoReqParams
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.DateTimeUtils

/**
 * 本地记录的 key 格式为 "type+value+timestamp"。
 * 上传前过滤掉 type 或 value 为空的记录，按 value 聚合计数，
 * 并取最早的时间戳作为上报日期。
 *
 * sim_operator 需要转换成运营商名字，通过标识码查询手机运营商：
 *  移动：46000、46002、46004、46007
 *  联通：46001、46006、46009
 *  电信：46003、46005、46011
 */
object DeviceInfoUpload {
    @SuppressLint("CheckResult")
    fun uploadLocalDeviceInfo() {
        DeviceInfoDBManager.instance.uploadPastRecords { records ->
            val oldRecords = records ?: return@uploadPastRecords
            // This stays Long.MAX_VALUE only when every record is skipped, and then the empty-map
            // check below returns before it is formatted.
            var minTime = Long.MAX_VALUE
            val listMapGroupByPrice: MutableMap<String?, DeviceInfo?> = LinkedHashMap<String?, DeviceInfo?>()
            oldRecords.forEach {
                if (it.type.isBlank() || it.value.isBlank()) {
                    return@forEach
                }

                val key = it.key.split("+")
                // The timestamp is the last "+" segment of the key, and a non-numeric segment
                // throws NumberFormatException.
                val createTime = key[key.size - 1].toLong()
                if (createTime < minTime) {
                    minTime = createTime
                }
                // type "3" 为系统版本，type "4" 为运营商标识码
                val value = when (it.type) {
                    "3" -> "Android" + it.value
                    "4" -> getSimOperator(it.value)
                    else -> it.value
                }

                // Grouping is by converted value alone, so operator codes "46000" and "46002" both
                // become 中国移动 and their counts add into the first entry's typeValueCount.
                if (listMapGroupByPrice.containsKey(value)) {
                    val deviceInfo = listMapGroupByPrice[value]?: DeviceInfo(it.type, value, it.count)
                    deviceInfo.typeValueCount += it.count
                    return@forEach
                }
                listMapGroupByPrice[value] = DeviceInfo(it.type, value, it.count)
            }
            if (listMapGroupByPrice.isEmpty()) return@uploadPastRecords
            // LinkedHashMap keeps the uploaded array in first-seen order.
            DeviceInfoReqParams(listMapGroupByPrice.values.filterNotNull().toTypedArray(), DateTimeUtils.formatToYYMMDD(minTime)).also {
                ServiceManager.getInstance().planService
                        .uploadDeviceInfo(it)
                        .compose(RxHelper.applyIoToMainSchedulers())
                        .subscribe ({ response ->
                            if (response.code == 10000) {
                                // Only response code 10000 takes this path, and other codes leave
                                // storage untouched.
                                AppPreferences.setDeviceInfoUploadTime(System.currentTimeMillis())
                                DeviceInfoDBManager.instance.saveRecords(oldRecords)
                                DeviceInfoDBManager.instance.trimRecords()
                            }
                        },{ error ->
                            DeviceInfoDBManager.instance.trimRecords()
                            error.printStackTrace()
                        })
            }

        }
    }

    /**
     * Any code outside the three lists maps to "unknown", so all such records merge into one
     * entry.
     */
    private fun getSimOperator(simOperator: String): String {
        return when (simOperator) {
            "46000", "46002", "46004", "46007" -> "中国移动"
            "46001", "46006", "46009" -> "中国联通"
            "46003", "46005", "46011" -> "中国电信"
            else -> "unknown"
        }
    }
}
