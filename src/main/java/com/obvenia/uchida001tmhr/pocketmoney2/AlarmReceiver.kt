/*
 * Forwards an alarm broadcast to background work. It copies the Year, Month and Date int extras
 * into WorkManager input data and enqueues one AutomaticReportSendingWorker run.
 */
package com.obvenia.uchida001tmhr.pocketmoney2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, receivedIntent: Intent) {
        val dataBuilder: Data.Builder = Data.Builder()
        // A missing extra becomes 0, and the worker reads these same keys with 0 as its default
        // too.
        dataBuilder.putInt("Year", receivedIntent.getIntExtra("Year", 0))
        dataBuilder.putInt("Month", receivedIntent.getIntExtra("Month", 0))
        dataBuilder.putInt("Date", receivedIntent.getIntExtra("Date", 0))
        val inputData = dataBuilder.build()
        val builder = OneTimeWorkRequest.Builder(AutomaticReportSendingWorker::class.java)
        builder.setInputData(inputData)
        // enqueue returns at once, so onReceive ends quickly while the report work runs later.
        WorkManager.getInstance(context).enqueue(builder.build())
    }
}
