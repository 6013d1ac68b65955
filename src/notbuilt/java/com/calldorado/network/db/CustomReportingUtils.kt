package com.calldorado.network.db

import android.content.Context

import com.calldorado.CalldoradoApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.CustomReporting
import unnamed.DebugLog
import unnamed.ReportingStatus

/**
 * Each call starts its own IO coroutine and returns at once. Callers get the outcome only through
 * the listener.
 */
object CustomReportingUtils {

    val TAG: String = CustomReportingUtils::class.java.simpleName

    val tag: String
        get() = TAG

    /**
     * Saves a single @link CustomReporting into db
     * @param context = Context
     * @param customReporting = @link CustomReporting to save
     * @param onFinishedListener = lambda which gets notified on the main thread when the task is complete
     */
    fun saveCustomReporting(
        context: Context?,
        customReporting: CustomReporting?,
        onFinishedListener: (Unit) -> Unit
    ) {
        // Database work runs on the IO dispatcher, and only the listener call is switched to Main.
        CoroutineScope(Dispatchers.IO).launch {
            CalldoradoApplication.J(context).h().a().b(customReporting)
            withContext(Dispatchers.Main) {
                onFinishedListener(Unit)
            }
        }
    }

    /**
     * Creates a CustomReportingList from all entries in the db with status "AVAILABLE"
     * @param context = Context
     * @param onFinishedListener = lambda which gets notified when the task is complete
     * and gets passed the CustomReportingList
     */
    fun getReportingsForDispatch(
        context: Context?,
        onFinishedListener: (CustomReportingList) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Only entries whose status string equals ReportingStatus.AVAILABLE are collected.
            val customAdReportings = CustomReportingList(
                CalldoradoApplication.J(context).h().a()
                    .c(ReportingStatus.AVAILABLE.toString())
            )
            DebugLog.log(tag, "getAllCustomReportItemsForDispatch: ids of dispatched = " + customAdReportings.iDsOfDispatched)

            // The list reaches the listener on the main thread, even if it is empty.
            withContext(Dispatchers.Main) {
                onFinishedListener(customAdReportings)
            }
        }
    }

    /**
     * Deletes the entries of the given list from the db, if the list allows it
     * @param context = Context
     * @param customAdReportings = CustomReportingList of the entries to delete
     * @param onFinishedListener = lambda which gets notified on the main thread after deleting
     */
    fun deleteDispatchedReportings(
        context: Context?,
        customAdReportings: CustomReportingList,
        onFinishedListener: (Unit) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // When g() is false, nothing is deleted and the listener is never called. A caller
            // waiting on it gets no callback in that case.
            if (customAdReportings.g()) {
                CalldoradoApplication.J(context).h().a()
                    .a(customAdReportings)

                withContext(Dispatchers.Main) {
                    onFinishedListener(Unit)
                }
            } else {
                DebugLog.log(
                    tag, "deleteCustomAdReportingsAfterDispatch: not deleting events")
            }
        }
    }

    /**
     * Marks the entries of the given list in the db as dispatched
     * @param context = Context
     * @param customAdReportings = CustomReportingList that is being dispatched
     * @param onFinishedListener = lambda which gets notified on the main thread when the task is complete
     */
    fun markCustomReportingsDispatched(
        context: Context?,
        customAdReportings: CustomReportingList?,
        onFinishedListener: (Unit) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The list is passed on as given, including null.
            CalldoradoApplication.J(context).h().a()
                .d(customAdReportings)

            withContext(Dispatchers.Main) {
                onFinishedListener(Unit)
            }
        }
    }

    interface FinishedListener<T>
}
