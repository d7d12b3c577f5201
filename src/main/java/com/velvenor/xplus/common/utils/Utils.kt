package com.velvenor.xplus.common.utils

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Timestamps are in milliseconds (EPG times are stored as seconds * 1000).

fun getCurrentDate(): Date = Date()

fun getCurrentTimeStamp(): Long = System.currentTimeMillis()

/** Seven dates, from three days before [timestamp] to three days after; index 3 is that day. */
fun getOneWeekDatesFromDate(timestamp: Long): List<Date> = (-3..3).map { offset ->
    Calendar.getInstance().apply {
        timeInMillis = timestamp
        add(Calendar.DAY_OF_MONTH, offset)
    }.time
}

/** Time of day, e.g. "21:30". */
fun convertTimestampToDateTime(timestamp: Long): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))

/** Full day name, e.g. "Monday". */
fun getDayFromDate(date: Date): String = SimpleDateFormat("EEEE", Locale.getDefault()).format(date)

/** Day and month, e.g. "16/12". */
fun Date.getDayOfMonthAndMonth(): String = SimpleDateFormat("dd/MM", Locale.getDefault()).format(this)

fun getDayOfMonthFromTimestamp(timestamp: Long): Int =
    Calendar.getInstance().apply { timeInMillis = timestamp }.get(Calendar.DAY_OF_MONTH)

@JvmName("dayOfMonthOf")
fun Long.getDayOfMonthFromTimestamp(): Int = getDayOfMonthFromTimestamp(this)

fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER ?: ""
    val model = Build.MODEL ?: ""
    return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
}
