/*
 * Suffix that, appended to a date string, forms an ISO 8601 timestamp at midnight UTC.
 */
package co.rallaro.common.core

const val ISO8601_DATE_STR_APPEND = "T00:00:00.000Z"
