/*
 * Declares an empty singleton object with no members or state.
 */
package app.quantum.supdate.analytics

object AnalyticsConstant
