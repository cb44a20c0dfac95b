/*
 * Formats, compares, shifts and parses dates with SimpleDateFormat and Calendar in the default
 * locale and time zone, creating a new formatter or calendar on every call.
 */
package com.jalvotro.mtwa.commons.times

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

/**
 * The extension compiles to the same static signature as format(Date, String), so it needs another
 * JVM name.
 */
@JvmName("formatDate")
fun Date.format(pattern: String): String = format(this, pattern)

/**
 * The receiver is epoch milliseconds.
 */
fun Long.format(pattern: String): String = format(Date(this), pattern)

/**
 * Compares yyyyMMdd strings, so two times an hour apart across midnight count as different days.
 */
fun isSameDay(date1: Date, date2: Date): Boolean = format(date1, "yyyyMMdd") == format(date2, "yyyyMMdd")

fun minusDays(date: Date, days: Int): Date = Calendar.getInstance().run {
    time = date
    add(Calendar.DAY_OF_MONTH, -days)
    time
}

fun Date.minusYears(years: Int): Date = Calendar.getInstance().run {
    time = this@minusYears
    add(Calendar.YEAR, -years)
    time
}

/**
 * Text that does not match the pattern gives the default date.
 */
fun String.toDate(pattern: String, default: Date): Date = try {
    SimpleDateFormat(pattern, Locale.getDefault()).parse(this) ?: default
} catch (e: ParseException) {
    default
}
