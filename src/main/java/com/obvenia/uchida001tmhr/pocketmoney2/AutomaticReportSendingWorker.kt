/*
 * Runs one report mailing for each alarm. doWork opens the database and rearms the next alarm when
 * automatic sending is on. It then builds and exports the report for the month before the given
 * date and turns the "setting" recipient list into InternetAddress objects. Next it fetches a
 * Gmail send token, blocking until it arrives. The fields carry the recipients, sender, export
 * result and token bundle into AsyncSendEmail, which sends the exported file on its own executor
 * thread and sets sent. doWork waits for that thread and reports success only when sent is true.
 */
package com.obvenia.uchida001tmhr.pocketmoney2

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.HttpTransport
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.gmail.Gmail
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.mail.MessagingException
import javax.mail.internet.InternetAddress

/**
 * Started from AlarmReceiver. It schedules the next alarm, then exports the previous month's
 * report and mails it through the Gmail API to the "setting" addresses.
 */
class AutomaticReportSendingWorker(private val appContext: Context, private val workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    /**
     * Set at the start of doWork from the app name string. The Gmail client reads it, so it must
     * be set before AsyncSendEmail runs.
     */
    private lateinit var APPLICATION_NAME: String
    private val JSON_FACTORY: JsonFactory = JacksonFactory.getDefaultInstance()

    /**
     * Filled by doWork with one entry per non-empty recipient, in list order, and read on the send
     * thread.
     */
    lateinit var internetAddressesTo: Array<InternetAddress>
    private var mailAddressFrom: String? = null
    /**
     * Export result holding the subject, body and attachment path; doWork stops before sending
     * when its returnCode is not SUCCESS.
     */
    private var resultOfExport: ReportFragment.ReportMessageAndFile? = null
    /**
     * Replaced by the getAuthToken result; the send runnable reads the token from it.
     */
    private var bundle: Bundle = Bundle()
    /**
     * Set only after sendMessage returns. doWork reads it after future.get, which orders the write
     * on the send thread before this read.
     */
    private var sent = false

    /**
     * Runs on a WorkManager background thread, so the blocking waits below are allowed. It returns
     * only success or failure, never retry, so a failed run is not repeated.
     */
    override fun doWork(): Result {
        APPLICATION_NAME = appContext.resources.getString(R.string.app_name)

        // Each value is 0 when the extra was missing. Month is 0-based because it comes from
        // Calendar.MONTH.
        val reportYear = inputData.getInt("Year", 0)
        val reportMonth = inputData.getInt("Month", 0)
        val reportDate = inputData.getInt("Date", 0)

        // データベースを開く
        val context: Context = getApplicationContext()
        val databaseManager = DatabaseManager()
        // The database must be open before writeReport reads from it.
        databaseManager.openDatabase_All(context)

        // 次回の予約をする
        // This comes first, so a failure below does not stop the monthly sending.
        val sharedPref3use: SharedPreferences = appContext.getSharedPreferences("setting3", Context.MODE_PRIVATE)
        // Off by default; without this switch no further alarm is set, so this run is the last.
        val alarmon: Boolean = sharedPref3use.getBoolean("SwitchAutomaticSendReport", false)
        if (alarmon) {
            // A new fragment instance is used only for its alarm-time calculation; its result is
            // asserted non-null.
            val reservationCalendar: Calendar = Setting3Fragment().calculateAlarmTime(context)!!
            val intent: Intent = Intent(context, AlarmReceiver::class.java)
            // データ送信
            intent.putExtra("Year", reservationCalendar.get(Calendar.YEAR))
            // The Month value is 0-based from Calendar, matching how c.set below reads it on
            // the next run.
            intent.putExtra("Month", reservationCalendar.get(Calendar.MONTH))
            intent.putExtra("Date", reservationCalendar.get(Calendar.DAY_OF_MONTH))
            // Request code 1 with FLAG_UPDATE_CURRENT replaces the extras of a matching
            // PendingIntent, and setting an alarm with an equal PendingIntent replaces the earlier
            // alarm rather than adding one.
            val pending: PendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

            // 発動させたい時刻に発動させる
            // または，一時停止時に復帰させる（Doze, App Standby）
            val alarmManager: AlarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12, exact alarms depend on this permission check; without it the
                // inexact allow-while-idle alarm may fire later than the set time.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reservationCalendar.timeInMillis, pending)
                } else {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reservationCalendar.timeInMillis, pending)
                }
            } else {
                // Before Android 12, exact alarms need no such check.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reservationCalendar.timeInMillis, pending)
            }
        }

        // 先月のレポートを作る
        val c: Calendar = Calendar.getInstance()
        // Example: Month 0 and Date 1 become Month 11 of the year before. Month 2 and Date 31
        // become Month 1, with the day reduced to that month's last day.
        c.set(reportYear, reportMonth, reportDate, 0, 0, 0)
        c.set(Calendar.MILLISECOND, 0)
        c.add(Calendar.MONTH, -1)
        val reportFragment = ReportFragment()
        // The same year, month and date go to writeReport and to exportFile, so the file exported
        // is the report just written.
        reportFragment.writeReport(context, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))

        // レポートをエクスポートする
        resultOfExport = ReportFragment.FileIO.exportFile(context, null, false, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))
        // A nonzero returnCode means the export failed. Returning here sends nothing.
        if (resultOfExport!!.returnCode != ReportFragment.SUCCESS) {
            // エラー処理
            return Result.failure()
        }

        // MessagingException from strict address parsing and NullPointerException from the
        // non-null assertions below are caught here. Either way sent stays false, so the run
        // returns failure.
        try {
            val sharedPref: SharedPreferences = appContext.getSharedPreferences("setting", Context.MODE_PRIVATE)
            // 宛先のメールアドレスを取得する
            val mailAddress: String? = sharedPref.getString("MailAddressReport", "")
            // 入力が無ければ何もしない
            if (mailAddress == "") {
                return Result.failure()
            }

            // 宛先アドレスが複数の場合，それぞれ分離して処理する
            val mailAddresses: List<String?> = mailAddress?.split("[, ]".toRegex())?.toTypedArray()!!.toList()
            // String型の配列をInternetAddress型に変換
            var count = 0
            // A first pass counts the non-empty entries so the array can be sized exactly.
            for (i in mailAddresses.indices) {
                if (mailAddresses[i] != "" && mailAddresses[i] != null) count++
            }
            if (count <= 0) {
                return Result.failure()
            }

            // Placeholder addresses are overwritten by the second loop, which uses the same
            // filter, so every slot gets filled.
            internetAddressesTo = Array(count) { InternetAddress() }
            count = 0
            for (mailAddressToEach in mailAddresses) {
                if (mailAddressToEach != "" && mailAddressToEach != null) {
                    // Strict parsing throws AddressException, a MessagingException, on bad syntax.
                    // The catch below then skips sending and returns failure.
                    internetAddressesTo[count] = InternetAddress(mailAddressToEach, true)
                    count++
                }
            }

            // Fromアドレス
            val sharedPref3: SharedPreferences = appContext.getSharedPreferences("setting3", Context.MODE_PRIVATE)
            // The "" default makes a missing key behave like an empty entry.
            mailAddressFrom = sharedPref3.getString("MailAddressFrom", "")
            if (mailAddressFrom == "") {
                return Result.failure()
            }

            // トークンを取得してからメールを送信する
            val accountManager: AccountManager = AccountManager.get(appContext)
            // doWork runs on a background thread, so it waits here for the token and then for
            // the mail to be sent.
            accountManager.getAuthToken(Account(mailAddressFrom, "com.google"),
                    "oauth2:https://www.googleapis.com/auth/gmail.send",
                    null,
                    false,
                    null, null).let { future: AccountManagerFuture<Bundle> ->
                        try {
                            // With no callback, result blocks this thread until the account
                            // manager answers. While consent is still needed the bundle holds an
                            // intent rather than a token; AuthenticationActivity is where that
                            // consent is obtained.
                            bundle = future.result!!
                            // The Gmail network calls run on a separate executor thread.
                            AsyncSendEmail().execute()
                        } catch (e: OperationCanceledException) {
                            // Each of these three exceptions is only logged; sent stays false, so
                            // doWork returns failure.
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } catch (e: AuthenticatorException) {
                            e.printStackTrace()
                        }
                    }
        } catch (e: MessagingException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        // Reached after the send thread has finished, so sent holds its final value.
        return if (sent) Result.success() else Result.failure()
    }

    /**
     * Keeps the shape of a pre-execute, background and post-execute sequence. execute runs
     * AsyncRunnable on a new single-thread executor and waits for it, and the runnable posts
     * onPostExecute to the main thread. Both hooks are empty.
     */
    private inner class AsyncSendEmail {
        fun execute() {
            onPreExecute()
            val executorService: ExecutorService = Executors.newSingleThreadExecutor()
            val future = executorService.submit(AsyncRunnable())
            // shutdown still lets the task already submitted run, and lets the thread end once it
            // finishes.
            executorService.shutdown()
            // Waits for the mail; an exception thrown in the task comes out of get().
            future.get()
        }

        fun onPreExecute() {
        }

        private inner class AsyncRunnable : Runnable {
            var handler: Handler

            init {
                // Bound to the main looper when the runnable is constructed, so onPostExecute runs
                // on the main thread.
                handler = Handler(Looper.getMainLooper())
            }

            override fun run() {
                try {
                    // The access token from the getAuthToken bundle that doWork stored before
                    // starting this runnable.
                    val accountToken: String = bundle.getString(AccountManager.KEY_AUTHTOKEN)!!
                    // 認証済みのGoogleアカウントの情報（Credential）取得
                    val credential: HttpRequestInitializer = getCredentials(accountToken)
                    // Gmail サービスオブジェクトを構成する．
                    val httpTransport: HttpTransport = NetHttpTransport()
                    // The client uses the worker's JSON factory and app name, and it authorizes
                    // each request with the token credential.
                    val service: Gmail = Gmail.Builder(httpTransport, JSON_FACTORY, credential)
                            .setApplicationName(APPLICATION_NAME)
                            // The system property "gmail.rootUrl" points the client at another server.
                            .setRootUrl(System.getProperty("gmail.rootUrl", Gmail.DEFAULT_ROOT_URL))
                            .build()

                    // Builds the message from the recipient array, the sender and the export's
                    // subject, text and file path.
                    val email = GmailSendHelper.createEmailWithAttachment(
                            internetAddressesTo,
                            mailAddressFrom,
                            resultOfExport!!.mailSubject,
                            resultOfExport!!.mailText,
                            File(resultOfExport!!.filePath!!))
                    // Sends as mailAddressFrom; sent is set only if this call returns without an
                    // exception.
                    GmailSendHelper.sendMessage(service, mailAddressFrom, email)
                    sent = true
                } catch (e: MessagingException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Posted whether or not the send succeeded.
                handler.post { onPostExecute() }
            }
        }

        fun onPostExecute() {}
    }

    /**
     * Wraps the raw access token alone; no refresh token is set, so the credential is good only
     * while that token stays valid.
     */
    @Throws(IOException::class)
    private fun getCredentials(authToken: String): GoogleCredential {
        return GoogleCredential().setAccessToken(authToken)
    }
}
