/*
 * Inserting a reminder writes an event into the first calendar the provider returns, then adds a
 * reminder row that points at that event. Each public function catches and logs its own
 * exceptions, and the last three functions are aliases with the same behaviour.
 */
@file:JvmName("CalendarReminderUtilsKt")

package com.dorrotor.base_lib.utils

import android.content.ContentValues
import android.provider.CalendarContract
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.utils.nlog.NLog
import java.util.TimeZone

/**
 * 系统日历提醒：以业务 id（写在事件的 UID_2445 列）增删查提醒事件。没有日历权限时操作不生效，查询得到空列表。
 */
private const val UID_PREFIX = "ngmm-reminder-"

/**
 * Takes the _ID of the first row in the provider's default order; a null or empty cursor gives
 * null.
 */
private fun firstCalendarId(): Long? {
    val resolver = BaseApplication.getInstance().contentResolver
    resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
        ?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getLong(0)
            }
        }
    return null
}

/** 查询已设置提醒的业务 id */
fun queryCalendarEventIds(callback: (List<Long>) -> Unit) {
    // Created before the try, so a failure partway through still reports the ids read so far.
    val ids = ArrayList<Long>()
    try {
        val resolver = BaseApplication.getInstance().contentResolver
        resolver.query(
            CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events.UID_2445),
            "${CalendarContract.Events.UID_2445} LIKE ?", arrayOf("$UID_PREFIX%"), null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Strips the prefix and keeps only UIDs whose remainder parses as a long:
                // ngmm-reminder-42 gives 42, while a null or non-numeric UID is skipped.
                cursor.getString(0)?.removePrefix(UID_PREFIX)?.toLongOrNull()?.let { ids.add(it) }
            }
        }
    } catch (e: Exception) {
        NLog.e(e)
    }
    // The callback runs once, on the calling thread, even after an error.
    callback(ids)
}

/**
 * 添加提醒：事件时间 [startTime, endTime]，提前 offsetMin 分钟提醒；成功后回调 onSuccess。
 */
fun insertCalendarEvent(
    id: Long, title: String?, description: String?, offsetMin: Long,
    startTime: Long, endTime: Long, onSuccess: () -> Unit
) {
    try {
        // With no calendar there is no event, and onSuccess is not called.
        val calendarId = firstCalendarId() ?: return
        val resolver = BaseApplication.getInstance().contentResolver
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, startTime)
            put(CalendarContract.Events.DTEND, endTime)
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // Query and delete match against this UID; for id 42 it is ngmm-reminder-42.
            put(CalendarContract.Events.UID_2445, "$UID_PREFIX$id")
        }
        // A null uri from the insert stops here, with no reminder and no onSuccess.
        val uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return
        val reminder = ContentValues().apply {
            // The event id is the last path segment of the returned uri; a non-numeric segment
            // throws, is caught below, and skips onSuccess.
            put(CalendarContract.Reminders.EVENT_ID, uri.lastPathSegment?.toLong())
            put(CalendarContract.Reminders.MINUTES, offsetMin)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        // Runs after the reminder insert returns, whatever that insert returned.
        onSuccess()
    } catch (e: Exception) {
        NLog.e(e)
    }
}

/** 删除该业务 id 的提醒 */
fun deleteCalendarEvent(id: Long) {
    try {
        // Removes every event whose UID equals the prefixed id, so all duplicates for one id go;
        // no match deletes nothing.
        BaseApplication.getInstance().contentResolver.delete(
            CalendarContract.Events.CONTENT_URI,
            "${CalendarContract.Events.UID_2445} = ?", arrayOf("$UID_PREFIX$id")
        )
    } catch (e: Exception) {
        NLog.e(e)
    }
}

fun queryCalendarReminderIds(callback: (List<Long>) -> Unit) = queryCalendarEventIds(callback)

fun addCalendarReminder(
    id: Long, title: String?, description: String?, offsetMin: Long,
    startTime: Long, endTime: Long, onSuccess: () -> Unit
) = insertCalendarEvent(id, title, description, offsetMin, startTime, endTime, onSuccess)

fun deleteCalendarReminder(id: Long) = deleteCalendarEvent(id)
