/*
 * Exports the app's settings and database records to one Shift_JIS comma-separated text file and
 * hands it to a mail app, and restores settings and records from such a file. Both buttons first
 * read the purchase table and go on only when its first row is marked purchased. Export then shows
 * a confirmation dialog, first asking for the storage permission on releases below Android 13.
 * Confirming runs AsyncExportProgress: a snackbar holding a progress bar is shown on the main
 * thread, FileIO.exportFile runs on a one-thread executor, and the returned code becomes a message
 * posted back to the main looper as a toast. The import side follows the same steps through
 * AsyncImportProgress and FileIO.importFile, which picks a reader from the file's title line and a
 * layout from its version code, while context, view and URI pass between these pieces through
 * DataCenter getters and setters rather than parameters.
 */
package com.obvenia.uchida001tmhr.pocketmoney2

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.obvenia.uchida001tmhr.databasequeuemanager.DatabaseQueueManager

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Screen with one export button and one import button. The host activity must implement
 * OnFragmentInteractionListener, or onAttach throws. The nested FileIO, progress and dialog
 * classes hold no reference to the fragment instance; they get their context, view and URI from
 * DataCenter, so the values set in onCreate and onCreateView must be in place before a button can
 * start any work.
 */
class ExportImportFragment : Fragment() {

    /**
     * Host activity cast to the listener in onAttach and set back to null in onDetach, so it is
     * null whenever the fragment is detached; onButtonPressed checks for that before calling it.
     */
    private var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // AsyncExportProgress later calls getExportContext on new DataCenter instances for its
        // progress bar, string resources, toast and share intent, so the export context is stored
        // here, before any button exists.
        DataCenter().setExportContext(activity)

        // The click listeners and FileIO build their own DatabaseManager instances and query them
        // without opening anything themselves, so they depend on this call having run first.
        DatabaseManager().openDatabase_All(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        requireActivity().setTitle(R.string.title_export_import)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it a second time.
        val view = inflater.inflate(R.layout.fragment_export_import, container, false)

        val exportButton: Button = view.findViewById(R.id.buttonExport)
        // A new listener object per inflated view; both listeners are inner classes so they can
        // reach the fragment's activity, resources and requestPermission.
        exportButton.setOnClickListener(exportOnClickListener())
        val importButton: Button = view.findViewById(R.id.buttonImport)
        importButton.setOnClickListener(importOnClickListener())
        // Stores the inflated root as the anchor that AsyncExportProgress.onPreExecute passes to
        // Snackbar.make; it is set before the view is returned, so it refers to the same view
        // whose buttons the user presses.
        DataCenter().setExportView(view)
        return view
    }

    /**
     * Gate for export. It reads the purchase table and only the first row counts: an empty table
     * and a row whose flag is not DB_PURCHASED_YES both give the same purchase recommendation
     * toast. When purchased, control goes on to the confirmation dialog, either directly or
     * through the permission request. The cursor is closed after whichever branch ran.
     */
    private inner class exportOnClickListener : View.OnClickListener {

        override fun onClick(view: View) {

            val databaseManager = DatabaseManager()
            val cursor = databaseManager.queryDatabase_PurchaseDatabase()
            // moveToFirst returns false for an empty result, which sends control to the outer else
            // and its toast.
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the query has no
                // purchased column, and nothing in this listener catches it.
                if (cursor.getLong(cursor.getColumnIndexOrThrow("purchased")) == databaseManager.DB_PURCHASED_YES) {
                    // From Android 13 the storage permission is never granted, and the export goes
                    // to the app's own folder, which needs none. Below that, when the permission is
                    // missing, showing the dialog is left to the requestPermission callback.
                    val checkPermission = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || checkPermission == PackageManager.PERMISSION_GRANTED) {
                        ExportDialogFragment().show(activity!!.supportFragmentManager, "")
                    }
                    else {
                        // The answer arrives in the requestPermission callback declared at the end
                        // of the class; on a denial that callback shows neither the dialog nor any
                        // message.
                        requestPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                } else {
                    val resources = getResources()
                    Toast.makeText(activity,
                            resources.getString(R.string.purchase_recommendation_message_export),
                            Toast.LENGTH_LONG)
                            .show()
                }
            } else {
                val resources = getResources()
                Toast.makeText(activity,
                        resources.getString(R.string.purchase_recommendation_message_export),
                        Toast.LENGTH_LONG)
                        .show()
            }

            // Closed only after the branch is chosen, because the purchased flag is read from the
            // cursor's current row.
            cursor.close()
        }
    }

    /**
     * Gate for import, with the same first-row purchase check and the same toast pattern as export
     * but the import message. No storage permission is requested on this path; when purchased it
     * goes straight to ImportDialogFragment.
     */
    private inner class importOnClickListener : View.OnClickListener {

        override fun onClick(view: View) {

            val databaseManager = DatabaseManager()
            val cursor = databaseManager.queryDatabase_PurchaseDatabase()
            if (cursor.moveToFirst()) {
                if (cursor.getLong(cursor.getColumnIndexOrThrow("purchased")) == databaseManager.DB_PURCHASED_YES) {
                    ImportDialogFragment().show(activity!!.supportFragmentManager, "")
                } else {
                    val resources = getResources()
                    Toast.makeText(activity,
                            resources.getString(R.string.purchase_recommendation_message_import),
                            Toast.LENGTH_LONG)
                            .show()
                }
            } else {
                val resources = getResources()
                Toast.makeText(activity,
                        resources.getString(R.string.purchase_recommendation_message_import),
                        Toast.LENGTH_LONG)
                        .show()
            }

            cursor.close()
        }
    }

    /**
     * Confirmation dialog for export. It is a nested, not inner, class, so it holds no reference
     * to the fragment and the fragment manager can rebuild it through its no-argument constructor
     * after a configuration change.
     */
    class ExportDialogFragment : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

            val builder = AlertDialog.Builder(activity)
            val resources = activity!!.resources

            // The positive button starts the export from inside the click callback, on the main
            // thread, which AsyncExportProgress needs because onPreExecute builds and shows the
            // snackbar synchronously there. The negative button's empty lambda leaves only the
            // dialog's own dismissal.
            builder.setMessage(resources.getString(R.string.export_dialog))
                    .setPositiveButton(resources.getString(R.string.output)
                    ) { dialog, which -> AsyncExportProgress().execute() }
                    .setNegativeButton(resources.getString(R.string.cancel)
                    ) { dialog, which -> }

            return builder.create()
        }
    }

    /**
     * Import notice with a single positive button whose lambda is empty; tapping it only dismisses
     * the dialog, and nothing in this dialog starts AsyncImportProgress.
     */
    class ImportDialogFragment : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

            val builder = AlertDialog.Builder(activity)
            val resources = activity!!.resources

            builder.setMessage(resources.getString(R.string.import_dialog))
                    .setPositiveButton(resources.getString(R.string.yes)
                    ) { dialog, which -> }

            return builder.create()
        }
    }

    /**
     * Runs the export in the shape of the older AsyncTask steps: onPreExecute on the calling
     * thread, the file work on a worker thread, onPostExecute back on the main looper. execute
     * must be called from the main thread, since onPreExecute creates views. The progress bar
     * created in onPreExecute is handed to exportFile, which sets its max and progress from the
     * worker thread.
     */
    private class AsyncExportProgress {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the main thread; the !!
         * in onPostExecute relies on execute having called onPreExecute first.
         */
        var snackBar: Snackbar? = null

        /**
         * Read by AsyncRunnable on the worker thread. It is assigned before the task is submitted,
         * and actions before ExecutorService.submit happen-before the task runs, so the worker
         * sees the bar and not null.
         */
        var progressBar: ProgressBar? = null

        /**
         * Builds an indefinite snackbar with empty text, anchored on the stored export view, and
         * adds a horizontal ProgressBar to its layout so the bar takes the place of a message. The
         * snackbar stays on screen until onPostExecute dismisses it.
         */
        fun onPreExecute() {

            val dataCenter: DataCenter = DataCenter()
            val applicationContext = dataCenter.getExportContext()
            snackBar = Snackbar.make(dataCenter.getExportView(), "", Snackbar.LENGTH_INDEFINITE)

            // The cast assumes the Material snackbar's root view is a SnackbarLayout; any other
            // root type would throw ClassCastException here on the main thread.
            val vg = snackBar!!.view as Snackbar.SnackbarLayout
            progressBar = ProgressBar(applicationContext, null, android.R.attr.progressBarStyleHorizontal)
            vg.addView(progressBar)

            snackBar!!.show()
        }

        /**
         * Order matters: onPreExecute must finish before submit so that progressBar is already set
         * when the worker starts. Each call makes its own executor.
         */
        fun execute() {

            onPreExecute()

            val executor = Executors.newSingleThreadExecutor()
            executor.submit(AsyncRunnable())
            // shutdown lets the already submitted task run to completion and then ends the single
            // thread, so each export uses a fresh thread that does not linger afterwards.
            executor.shutdown()
        }

        /**
         * Inner, so it reads the outer progressBar and calls the outer onPostExecute. It gets a
         * result code, turns it into a message on the worker thread and posts that message to the
         * main thread.
         */
        private inner class AsyncRunnable() : Runnable {

            /**
             * Bound to the main looper explicitly, so a post from the worker runs the lambda on
             * the UI thread whichever thread constructed this runnable.
             */
            var handler = Handler(Looper.getMainLooper())

            /**
             * Carries the message from run to the posted lambda; the lambda reads it after run has
             * assigned it, because the post is made after the assignment.
             */
            private var strResult: String? = null

            override fun run() {

                val fileIO = FileIO()
                val dataCenter: DataCenter = DataCenter()
                val applicationContext = dataCenter.getExportContext()
                val resources = applicationContext.resources

                /* --- バックグラウンド処理 ---*/

                val result = try {
                    // exportFile handles its own file exceptions. Any RuntimeException it lets
                    // through, for example from a missing column, a null progress bar, a bad
                    // FileProvider authority or no app for the share intent, is reported as a
                    // write failure.
                    fileIO.exportFile(applicationContext, progressBar)
                } catch (e: RuntimeException) {
                    FAIL_IN_FILE_WRITE
                }

                // Maps result codes to messages. Both make-directory codes share one message.
                // SUCCESS and any code not listed fall to the success string, so a new failure
                // code added to exportFile also needs a branch here. For example a result of -3
                // shows error_file_open.
                strResult = when (result) {

                    FAIL_IN_MAKE_DIRECTORY_1 -> resources.getString(R.string.error_make_folder)

                    FAIL_IN_MAKE_DIRECTORY_2 -> resources.getString(R.string.error_make_folder)

                    FAIL_IN_FILE_OPEN -> resources.getString(R.string.error_file_open)

                    FAIL_IN_FILE_WRITE -> resources.getString(R.string.error_file_write)

                    else -> resources.getString(R.string.success)
                }

                /* --- ここまで ---*/

                handler.post(Runnable {

                    onPostExecute(strResult)
                })
            }
        }

        /**
         * Runs on the main thread through the handler: removes the progress snackbar and shows the
         * message as a short toast using the stored export context.
         */
        fun onPostExecute(result: String?) {

            snackBar!!.dismiss()

            Toast.makeText(DataCenter().getExportContext(), result,
                    Toast.LENGTH_SHORT)
                    .show()
        }
    }

    /**
     * Import counterpart of AsyncExportProgress with the same thread steps. Its context, snackbar
     * anchor and source URI come from DataCenter's import getters, which must hold values before
     * execute is called. Unlike the export class it is not private.
     */
    class AsyncImportProgress {

        private var snackBar: Snackbar? = null

        var progressBar: ProgressBar? = null

        fun onPreExecute() {

            val dataCenter: DataCenter = DataCenter()
            val applicationContext = dataCenter.getImportContext()
            snackBar = Snackbar.make(dataCenter.getImportView(), "", Snackbar.LENGTH_INDEFINITE)

            val vg = snackBar!!.view as Snackbar.SnackbarLayout
            progressBar = ProgressBar(applicationContext, null, android.R.attr.progressBarStyleHorizontal)
            vg.addView(progressBar)

            snackBar!!.show()
        }

        /**
         * Same ordering rule as on the export side: the progress bar exists before the worker that
         * reads it is submitted, and shutdown lets that one task finish.
         */
        fun execute() {

            onPreExecute()

            val executor = Executors.newSingleThreadExecutor()
            executor.submit(AsyncRunnable())
            executor.shutdown()
        }

        private inner class AsyncRunnable() : Runnable {

            var handler = Handler(Looper.getMainLooper())

            private var strResult: String? = null

            override fun run() {

                val fileIO = FileIO()
                val dataCenter: DataCenter = DataCenter()
                val applicationContext = dataCenter.getImportContext()
                val resources = applicationContext.resources

                /* --- バックグラウンド処理 ---*/

                val result = try {
                    // A null import URI fails at the !! inside importFile and is caught there as a
                    // NullPointerException, giving FAIL_IN_FILE_READ instead of an exception here.
                    fileIO.importFile(applicationContext, dataCenter.getImportUri(), progressBar)
                } catch (e: RuntimeException) {
                    // RuntimeExceptions that importFile does not catch itself, such as an
                    // IllegalArgumentException from getColumnIndexOrThrow in the card section, are
                    // reported as read failures.
                    FAIL_IN_FILE_READ
                }

                // Import codes map one to one to messages, with SUCCESS and anything unlisted
                // showing the success string. The import path returns none of the make-directory
                // or write codes, so they have no branch here.
                strResult = when (result) {

                    FAIL_IN_FILE_OPEN -> resources.getString(R.string.error_file_open)

                    FAIL_IN_FILE_READ -> resources.getString(R.string.error_file_read)

                    NOT_POCKET_MONEY_FILE -> resources.getString(R.string.error_not_pocket_money_data)

                    INVALID_PREFERENCE_DATA_COUNT -> resources.getString(R.string.error_preference_data_count)

                    INVALID_DB_DATA_COUNT -> resources.getString(R.string.error_database_data_count)

                    else -> resources.getString(R.string.success)
                }

                /* --- ここまで ---*/

                handler.post(Runnable {

                    onPostExecute(strResult)
                })
            }
        }

        /**
         * Mirror of the export version: dismisses the snackbar on the main thread and toasts the
         * message with the import context.
         */
        fun onPostExecute(result: String?) {

            snackBar!!.dismiss()

            Toast.makeText(DataCenter().getImportContext(), result,
                    Toast.LENGTH_SHORT)
                    .show()
        }
    }

    /**
     * Holds no state beyond the export file name; every method takes its context and progress bar
     * as arguments and reports the outcome as one of the companion codes. Failures it expects
     * become codes, and other runtime errors are left for the AsyncRunnable callers to map.
     */
    class FileIO () {

        /**
         * Writes the whole export in a fixed section order that the version 5 branch of
         * importFileOfPocketMoney2 reads back line by line: title, version, settings header and
         * values, auto-complete count and entries, setting3 header and values, the tagged message,
         * record count, header and rows, card title, count and rows, credit title, count and rows,
         * a blank line, and the auto-delete month. The share intent starts only after the file
         * closed without error. progressBar must not be null.
         */
        fun exportFile(context: Context, progressBar: ProgressBar?) : Int {

            val dataCenter = DataCenter()

            // The export always goes to the same name in the app's external files directory;
            // FileOutputStream opens it without append, so each export replaces the previous file.
            val exportFile = File(context.getExternalFilesDir(null), EXPORT_FILE)
            try {

                val outputStream: OutputStream = FileOutputStream(exportFile)
                // Shift_JIS must stay in step with the charset importFile reads with. Characters
                // this charset cannot encode are replaced by the writer, so they do not come back
                // on import.
                val printWriter = PrintWriter(OutputStreamWriter(outputStream, "Shift_JIS"))
                val resources = context.resources

                // Each raw-string block becomes exactly one line: trimIndent drops the blank first
                // and last lines and the common indent, leaving the value and one newline. For a
                // title T the text written is T followed by a line break.
                printWriter.append("""
                    ${resources.getString(R.string.pocket_money_2_all_data)}
                    
                    """.trimIndent())

                // Version 5 is the layout this method writes. The importer reads field 1 of this
                // line and picks its branch from it, so a change to the layout below needs a new
                // number here and a matching branch on import.
                printWriter.append("""
                    ${resources.getString(R.string.data_file_version_code)},5
                    
                    """.trimIndent())

                // Header row with 18 labels: two mail addresses, currency, scale and 14
                // categories. The importer reads this line and discards it.
                printWriter.append("""
                    ${resources.getString(R.string.mail_address_for_report)},${resources.getString(R.string.mail_address_for_export)},${resources.getString(R.string.export_import_currency)},${resources.getString(R.string.export_import_scale)},${resources.getString(R.string.category_1)},${resources.getString(R.string.category_2)},${resources.getString(R.string.category_3)},${resources.getString(R.string.category_4)},${resources.getString(R.string.category_5)},${resources.getString(R.string.category_6)},${resources.getString(R.string.category_7)},${resources.getString(R.string.category_8)},${resources.getString(R.string.category_9)},${resources.getString(R.string.category_10)},${resources.getString(R.string.category_11)},${resources.getString(R.string.category_12)},${resources.getString(R.string.category_13)},${resources.getString(R.string.category_14)}
                    
                    """.trimIndent())

                val sharedPreferences_Setting = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                // Commas and double quotes are replaced with [comma] and [quote] so each value
                // stays one field when the line is split on commas; for example a,b is written as
                // a[comma]b, and the version 5 import turns it back. The currency on the next line
                // is written as stored.
                val MailAddressReport: String? = sharedPreferences_Setting.getString("MailAddressReport", resources.getString(R.string.mail_address_default_report))?.replace(",", "[comma]")?.replace("\"", "[quote]")
                val MailAddressExport: String? = sharedPreferences_Setting.getString("MailAddressExport", resources.getString(R.string.mail_address_default_export))?.replace(",", "[comma]")?.replace("\"", "[quote]")
                val Currency: String? = sharedPreferences_Setting.getString("Currency", resources.getString(R.string.currency_default))
                val strScale: String = resources.getString(R.string.scale_default)
                // The default scale comes from a string resource, so a value that is not an
                // integer throws NumberFormatException here; that is not an IOException, so it
                // leaves this method and the export is reported as a write failure.
                val defaultScale: Int = strScale.toInt()
                val Scale: Int = sharedPreferences_Setting.getInt("Scale", defaultScale)
                // Category_1 to Category_14 are each read with a resource default and escaped the
                // same way as the mail addresses; the order of the two replacements does not
                // matter, since neither replacement text contains a comma or a quote.
                val category1: String = sharedPreferences_Setting.getString("Category_1", resources.getString(R.string.category_default_1))!!
                val category1Replaced = category1.replace(",", "[comma]").replace("\"", "[quote]")
                val category2: String = sharedPreferences_Setting.getString("Category_2", resources.getString(R.string.category_default_2))!!
                val category2Replaced = category2.replace(",", "[comma]").replace("\"", "[quote]")
                val category3: String = sharedPreferences_Setting.getString("Category_3", resources.getString(R.string.category_default_3))!!
                val category3Replaced = category3.replace(",", "[comma]").replace("\"", "[quote]")
                val category4: String = sharedPreferences_Setting.getString("Category_4", resources.getString(R.string.category_default_4))!!
                val category4Replaced = category4.replace(",", "[comma]").replace("\"", "[quote]")
                val category5: String = sharedPreferences_Setting.getString("Category_5", resources.getString(R.string.category_default_5))!!
                val category5Replaced = category5.replace(",", "[comma]").replace("\"", "[quote]")
                val category6: String = sharedPreferences_Setting.getString("Category_6", resources.getString(R.string.category_default_6))!!
                val category6Replaced = category6.replace(",", "[comma]").replace("\"", "[quote]")
                val category7: String = sharedPreferences_Setting.getString("Category_7", resources.getString(R.string.category_default_7))!!
                val category7Replaced = category7.replace(",", "[comma]").replace("\"", "[quote]")
                val category8: String = sharedPreferences_Setting.getString("Category_8", resources.getString(R.string.category_default_8))!!
                val category8Replaced = category8.replace(",", "[comma]").replace("\"", "[quote]")
                val category9: String = sharedPreferences_Setting.getString("Category_9", resources.getString(R.string.category_default_9))!!
                val category9Replaced = category9.replace(",", "[comma]").replace("\"", "[quote]")
                val category10: String = sharedPreferences_Setting.getString("Category_10", resources.getString(R.string.category_default_10))!!
                val category10Replaced = category10.replace(",", "[comma]").replace("\"", "[quote]")
                val category11: String = sharedPreferences_Setting.getString("Category_11", resources.getString(R.string.category_default_11))!!
                val category11Replaced = category11.replace(",", "[comma]").replace("\"", "[quote]")
                val category12: String = sharedPreferences_Setting.getString("Category_12", resources.getString(R.string.category_default_12))!!
                val category12Replaced = category12.replace(",", "[comma]").replace("\"", "[quote]")
                val category13: String = sharedPreferences_Setting.getString("Category_13", resources.getString(R.string.category_default_13))!!
                val category13Replaced = category13.replace(",", "[comma]").replace("\"", "[quote]")
                val category14: String = sharedPreferences_Setting.getString("Category_14", resources.getString(R.string.category_default_14))!!
                val category14Replaced = category14.replace(",", "[comma]").replace("\"", "[quote]")
                // The values row follows the header's order, giving 18 fields. On import, field i
                // from 4 to 17 is stored as Category_(i - 3), so the category order here decides
                // which category each value restores to.
                printWriter.append("""
                    ${MailAddressReport},${MailAddressExport},${Currency},${Scale},${category1Replaced},${category2Replaced},${category3Replaced},${category4Replaced},${category5Replaced},${category6Replaced},${category7Replaced},${category8Replaced},${category9Replaced},${category10Replaced},${category11Replaced},${category12Replaced},${category13Replaced},${category14Replaced}
                    
                    """.trimIndent())

                val sharedPreferences_Setting_2 = context.getSharedPreferences("setting2", Context.MODE_PRIVATE)
                // The auto-complete list is stored as one comma-joined string. Splitting an empty
                // string gives one empty element, so an empty list is written as a count of 1 and
                // one blank line, which import joins back to an empty string. A stored value of
                // a,b gives a count of 2 and the lines a and b.
                val autoCompleteList: String = sharedPreferences_Setting_2.getString("AutoCompleteList", "")!!
                val autoCompleteEntries: List<String> = autoCompleteList.split(",")

                printWriter.append("""
                    ${resources.getString(R.string.data_count)},${autoCompleteEntries.size}
                    
                    """.trimIndent())

                // Entries need no escaping, because splitting on commas has already removed every
                // comma from them.
                for (i in autoCompleteEntries.indices) {
                    printWriter.append(autoCompleteEntries[i] + "\n")
                }

                val sharedPreferences_Setting_3 = context.getSharedPreferences("setting3", Context.MODE_PRIVATE)
                // 1 is the default for both the statistic start date and the automatic sending
                // date when setting3 has no value.
                val defaultDate: Int = 1
                val statisticStartDate: Int = sharedPreferences_Setting_3.getInt("StatisticStartDate", defaultDate)
                val switchAutomaticSendReport: Boolean = sharedPreferences_Setting_3.getBoolean("SwitchAutomaticSendReport", false)
                val automaticSendingDate: Int = sharedPreferences_Setting_3.getInt("AutomaticSendingDate", defaultDate)
                val automaticSendingTime: String? = sharedPreferences_Setting_3.getString("AutomaticSendingTime", "00:00")

                printWriter.append("""
                    ${resources.getString(R.string.text_view_statistic_start_date_label_1)},${resources.getString(R.string.text_view_automatic_send_report)},${resources.getString(R.string.setting3_automatic_sending_report_date)},${resources.getString(R.string.setting3_automatic_sending_report_time)}
                    
                    """.trimIndent())

                // Four fields: start date, the switch as 1 or 0, sending date and sending time.
                // Import stores the switch only when the field is exactly 0 or 1.
                printWriter.append(statisticStartDate.toString() + ",")
                printWriter.append(if (switchAutomaticSendReport) "1,"  else "0,")
                printWriter.append(automaticSendingDate.toString() + ",")
                printWriter.append(automaticSendingTime + "\n")

                // The auto-sending message may span several lines, so it sits between start and
                // end tag lines instead of in a field; import collects every line up to the end
                // tag and joins them with newlines.
                printWriter.append(resources.getString(R.string.tag_auto_sending_message_start) + "\n")
                printWriter.append(sharedPreferences_Setting_3.getString("AutoSendingMessage", "") + "\n")
                printWriter.append(resources.getString(R.string.tag_auto_sending_message_end) + "\n")

                val databaseManager: DatabaseManager = DatabaseManager()
                // This variable is reused later for the credit query, so the cursor is closed
                // before being reassigned.
                var cursor = databaseManager.queryDatabaseAll()
                val count: Int = cursor.count


                // The count line comes before the header line here, and every importer reads the
                // count first and then discards one line, so these two must stay in this order.
                printWriter.append("""
                    ${resources.getString(R.string.data_count)},${count}
                    
                    """.trimIndent())

                printWriter.append("""
                    ${resources.getString(R.string.date)},${resources.getString(R.string.kind)},${resources.getString(R.string.money)},${resources.getString(R.string.category)},${resources.getString(R.string.item)},${resources.getString(R.string.memo)}
                    
                    """.trimIndent())

                // A null progress bar throws here, after the earlier sections are already written,
                // and the caller reports it as a write failure.
                progressBar!!.max = count
                var element: String = ""
                var i: Int = 1
                if (cursor.moveToFirst()) {
                    do {
                        val date = cursor.getString(cursor.getColumnIndexOrThrow("date"))
                        val kind = cursor.getInt(cursor.getColumnIndexOrThrow("kind"))
                        // Each stored kind is written as its localized label. An unknown kind
                        // becomes an empty field, which import cannot match and stores as kind 0.
                        element = when (kind) {
                            databaseManager.DB_KIND_SPENDING -> resources.getString(R.string.db_string_spending)
                            databaseManager.DB_KIND_INCOME -> resources.getString(R.string.db_string_income)
                            databaseManager.DB_KIND_CATEGORY_SPENDING_TOTAL -> resources.getString(R.string.db_string_category_spending_total)
                            databaseManager.DB_KIND_CATEGORY_INCOME_TOTAL -> resources.getString(R.string.db_string_category_income_total)
                            databaseManager.DB_KIND_SPENDING_TOTAL -> resources.getString(R.string.db_string_spending_total)
                            databaseManager.DB_KIND_INCOME_TOTAL -> resources.getString(R.string.db_string_income_total)
                            databaseManager.DB_KIND_BALANCE_TOTAL -> resources.getString(R.string.db_string_balance_total)
                            databaseManager.DB_KIND_BROUGHT_FORWARD -> resources.getString(R.string.db_string_brought_forward)
                            else -> ""
                        }
                        val money = cursor.getFloat(cursor.getColumnIndexOrThrow("money"))
                        // Locale.JAPAN fixes the number symbols, so a device locale with a comma
                        // decimal separator cannot put a comma into the amount and shift the later
                        // fields; import parses this field with toFloat, which expects a dot.
                        val moneyf = String.format(Locale.JAPAN, DataCenter.currencyFormatWithoutComma(dataCenter.getExportContext()), money)
                        val category = cursor.getString(cursor.getColumnIndexOrThrow("category")).replace(",", "[comma]").replace("\"", "[quote]")
                        val item = cursor.getString(cursor.getColumnIndexOrThrow("item"))
                        val memo = cursor.getString(cursor.getColumnIndexOrThrow("memo"))
                        // Category, item and memo are escaped. The date goes out unchanged.
                        val itemReplaced = item.replace(",", "[comma]").replace("\"", "[quote]")
                        val memoReplaced = memo.replace(",", "[comma]").replace("\"", "[quote]")
                        printWriter.append("""
                            ${date},${element},${moneyf},${category},${itemReplaced},${memoReplaced}
                            
                            """.trimIndent())

                        i++
                        progressBar.progress = i
                    } while (cursor.moveToNext())
                }

                // Card section: title line, count line, then one line per card with no header row;
                // the version 4 and 5 importers skip the title and read the count before the rows.
                printWriter.append("""
                    ${resources.getString(R.string.export_card)}
                    
                    """.trimIndent())
                val cursor_card = databaseManager.queryDatabaseCard()
                printWriter.append("""
                    ${resources.getString(R.string.data_count)},${cursor_card.count}
                    
                    """.trimIndent())
                i = 0
                if (cursor_card.moveToFirst()) {
                    do {
                        // Card fields: the escaped name, then closing date, pay month and pay date
                        // written as plain integers.
                        val card_name = cursor_card.getString(cursor_card.getColumnIndexOrThrow("credit_card")).replace(",", "[comma]").replace("\"", "[quote]")
                        val closing_date = cursor_card.getLong(cursor_card.getColumnIndexOrThrow("closing_date")).toString()
                        val pay_month = cursor_card.getLong(cursor_card.getColumnIndexOrThrow("pay_month")).toString()
                        val pay_date = cursor_card.getLong(cursor_card.getColumnIndexOrThrow("pay_date")).toString()
                        printWriter.append("""
                            ${card_name},${closing_date},${pay_month},${pay_date}
                            
                            """.trimIndent())

                        i++
                        progressBar.progress = i
                    } while (cursor_card.moveToNext())
                }
                cursor_card.close()
                printWriter.append("""
                    ${resources.getString(R.string.export_credit)}
                    
                    """.trimIndent())
                // The main record cursor is closed here, before the variable is pointed at the
                // credit query.
                cursor.close()
                cursor = databaseManager.queryDatabaseCredit()
                printWriter.append("""
                    ${resources.getString(R.string.data_count)},${cursor.count}
                    
                    """.trimIndent())
                i = 0
                if (cursor.moveToFirst()) {
                    do {
                        val date_credit = cursor.getString(cursor.getColumnIndexOrThrow("date"))
                        // The credit amount uses Float.toString rather than the currency format,
                        // so 1500 is written as 1500.0 and amounts from ten million up appear as
                        // 1.0E7; toFloat on import accepts both forms.
                        val money_credit = cursor.getFloat(cursor.getColumnIndexOrThrow("money")).toString()
                        val category_credit = cursor.getString(cursor.getColumnIndexOrThrow("category")).replace(",", "[comma]").replace("\"", "[quote]")
                        val item_credit = cursor.getString(cursor.getColumnIndexOrThrow("item")).replace(",", "[comma]").replace("\"", "[quote]")
                        val card_name = cursor.getString(cursor.getColumnIndexOrThrow("credit_card")).replace(",", "[comma]").replace("\"", "[quote]")
                        // Credit row fields in the order the importer indexes them: date, amount,
                        // escaped category, item and card name, then the auto_move integer.
                        val auto_move = cursor.getInt(cursor.getColumnIndexOrThrow("auto_move")).toString()
                        printWriter.append("""
                            ${date_credit},${money_credit},${category_credit},${item_credit},${card_name},${auto_move}
                            
                            """.trimIndent())

                        i++
                        progressBar.progress = i
                    } while (cursor.moveToNext())
                }
                cursor.close()

                // An empty line separates the credit rows from the auto-delete line; the version 5
                // import reads and discards one line at this point.
                printWriter.append("\n")
                val sharedPreferences_Setting_4 = context.getSharedPreferences("setting4", Context.MODE_PRIVATE)
                // 1 is written when setting4 has no value.
                val auto_delete_month = sharedPreferences_Setting_4.getInt("auto_delete_month", 1)
                printWriter.append("""
                    ${resources.getString(R.string.export_auto_delete_month)},${auto_delete_month}
                    
                    """.trimIndent())

                // PrintWriter does not throw on write errors but records them, and close flushes
                // the buffered text first, so checkError after close reports a failure from any
                // earlier write or from the flush.
                printWriter.close()
                cursor.close()
                if (printWriter.checkError()) {
                    return FAIL_IN_FILE_WRITE
                }

            } catch (e: FileNotFoundException) {

                // FileNotFoundException is a subclass of IOException, so it must be caught first
                // to give the open code. An unsupported charset name is also an IOException and
                // reports a write failure.
                return FAIL_IN_FILE_OPEN

            } catch (e: IOException) {

                return FAIL_IN_FILE_WRITE
            }

            val sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
            val resources = context.resources
            // The recipient is read back from settings in its unescaped form; only the file holds
            // the escaped one.
            val toAddress = sharedPreferences.getString("MailAddressExport", resources.getString(R.string.mail_address_default_export))

            val emailIntent = Intent()

            // ACTION_SEND is started directly, without a chooser; if no app handles it,
            // startActivity throws ActivityNotFoundException, which the caller reports as a write
            // failure even though the file was written.
            emailIntent.action = Intent.ACTION_SEND

            // PutExtra no.1: 宛先
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toAddress))

            // PutExtra no.2: 件名
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,  resources.getString(R.string.pocket_money_2_all_data))

            // PutExtra no.3: 本文
            emailIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.pocket_money_2_all_data))

            // PutExtra no.4: 添付ファイル
            emailIntent.type = "text/plain"
            // The authority is the package name plus .provider, which must match a FileProvider
            // declared in the manifest whose paths include the external files directory; otherwise
            // getUriForFile throws IllegalArgumentException and the export is reported as a write
            // failure.
            emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", exportFile))
            context.startActivity(emailIntent)

            return SUCCESS
        }

        /**
         * Opens the chosen document through the ContentResolver in Shift_JIS and lets the first
         * line pick the reader: the title of the other format goes to importFileOfPocketMoney1,
         * the title this app exports goes to importFileOfPocketMoney2, and anything else is
         * rejected. Parse errors from either reader end in the catches here and return
         * FAIL_IN_FILE_READ.
         */
        fun importFile(context: Context, importUri: Uri?, progressBar: ProgressBar?) : Int {

            val resources = context.resources

            try {

                val contentResolver: ContentResolver = context.contentResolver
                // openInputStream throws FileNotFoundException when the URI cannot be opened,
                // giving FAIL_IN_FILE_OPEN; if it returns null, the InputStreamReader constructor
                // throws NullPointerException, giving FAIL_IN_FILE_READ.
                val inputStream: InputStream? = contentResolver.openInputStream(importUri!!)
                val inputStreamReader: InputStreamReader = InputStreamReader(inputStream, "Shift_JIS")
                val bufferedReader: BufferedReader = BufferedReader(inputStreamReader)
                // use closes the reader, and the stream under it, on every exit: the return from
                // inside the block and any exception alike.
                bufferedReader.use {

                    // readLine returns null for an empty file; null matches neither title, so an
                    // empty file gives NOT_POCKET_MONEY_FILE.
                    val title = bufferedReader.readLine()

                    val pocketMoneyStringDB = resources.getString(R.string.pocket_money_all_data)
                    val pocketMoneyStringPD = resources.getString(R.string.pocket_money_2_all_data)

                    return when (title) {

                        pocketMoneyStringDB -> importFileOfPocketMoney1(context, bufferedReader, progressBar)

                        pocketMoneyStringPD -> importFileOfPocketMoney2(context, bufferedReader, progressBar)

                        else -> NOT_POCKET_MONEY_FILE
                    }
                }

            } catch (e: FileNotFoundException) {

                return FAIL_IN_FILE_OPEN

            } catch (e: IOException) {

                return FAIL_IN_FILE_READ

            } catch (e: NumberFormatException) {

                // From toInt, toLong or toFloat on a malformed version, count, scale or amount.
                return FAIL_IN_FILE_READ

            } catch (e: IndexOutOfBoundsException) {

                // From a line with fewer fields than the index read, for example a version line
                // with no comma.
                return FAIL_IN_FILE_READ

            } catch (e: NullPointerException) {

                // A file that ends early makes readLine return null, and using that value as a
                // non-null String throws NullPointerException.
                return FAIL_IN_FILE_READ
            }
        }

        /**
         * Reads the other app's export. Only version 1 is understood; for any other version code
         * it reads nothing more and returns SUCCESS with nothing changed. Settings are written
         * before the record count is read, and old records are deleted before the first row is
         * parsed, so a failure partway leaves the earlier changes in place.
         */
        private fun importFileOfPocketMoney1(context: Context, bufferedReader: BufferedReader, progressBar: ProgressBar?) : Int {

            val resources = context.resources

            try {

                val versionLine: String = bufferedReader.readLine()
                val versionFields: List<String> = versionLine.split(",")
                // The version is field 1 of the second line, so a line X,1 gives 1.
                val dataFileVersionCode: Int = versionFields[1].toInt()

                if (dataFileVersionCode == 1) {

                    // Skips the settings header row.
                    bufferedReader.readLine()

                    val settingsLine = bufferedReader.readLine()
                    val settingsFields: List<String> = settingsLine.split(",")

                    val mailAddressReport :String
                    val mailAddressExport :String
                    val category_1 :String
                    val category_2 :String
                    val category_3 :String
                    val category_4 :String
                    val category_5 :String
                    val category_6 :String
                    val category_7 :String
                    val category_8 :String
                    val category_9 :String

                    // The settings row has 10 or 11 fields: two mail addresses, then eight or nine
                    // categories. With 10 fields Category_9 is stored as empty; any other count
                    // returns before any setting is written.
                    when (settingsFields.size){

                        10 -> {
                            mailAddressReport = settingsFields[0]
                            mailAddressExport = settingsFields[1]
                            category_1 = settingsFields[2]
                            category_2 = settingsFields[3]
                            category_3 = settingsFields[4]
                            category_4 = settingsFields[5]
                            category_5 = settingsFields[6]
                            category_6 = settingsFields[7]
                            category_7 = settingsFields[8]
                            category_8 = settingsFields[9]
                            category_9 = ""
                        }

                        11 -> {
                            mailAddressReport = settingsFields[0]
                            mailAddressExport = settingsFields[1]
                            category_1 = settingsFields[2]
                            category_2 = settingsFields[3]
                            category_3 = settingsFields[4]
                            category_4 = settingsFields[5]
                            category_5 = settingsFields[6]
                            category_6 = settingsFields[7]
                            category_7 = settingsFields[8]
                            category_8 = settingsFields[9]
                            category_9 = settingsFields[10]
                        }

                        else -> return INVALID_PREFERENCE_DATA_COUNT
                    }

                    val sharedPreferences_Setting = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                    val editor1 = sharedPreferences_Setting.edit()

                    editor1.putString("MailAddressReport", mailAddressReport)
                    editor1.putString("MailAddressExport", mailAddressExport)
                    editor1.putString("Category_1", category_1)
                    editor1.putString("Category_2", category_2)
                    editor1.putString("Category_3", category_3)
                    editor1.putString("Category_4", category_4)
                    editor1.putString("Category_5", category_5)
                    editor1.putString("Category_6", category_6)
                    editor1.putString("Category_7", category_7)
                    editor1.putString("Category_8", category_8)
                    editor1.putString("Category_9", category_9)

                    // apply updates the in-memory settings at once and writes them to disk later,
                    // so these settings stay changed even if the import fails further on.
                    editor1.apply()

                    val dataCountLine = bufferedReader.readLine()
                    val dataCountFields: List<String> = dataCountLine.split(",")
                    // Field 1 of this count line says how many record lines follow the next header
                    // line.
                    val dataCount: Long = dataCountFields[1].toLong()

                    bufferedReader.readLine()

                    val databaseManager = DatabaseManager()
                    // Existing records are removed before the first row is read, so a row rejected
                    // below leaves only the rows inserted before it.
                    databaseManager.deleteDatabaseAll(progressBar)

                    // dataCount is narrowed to Int for the bar's maximum; progress is set to the
                    // zero-based row index after each insert.
                    progressBar!!.max = dataCount.toInt()

                    for (i in 0 until dataCount) {
                        val recordLine = bufferedReader.readLine()
                        val recordFields: List<String> = recordLine.split(",")

                        val kind: Int
                        // Kind is matched by localized label. This format knows five kinds; any
                        // other label, including an empty one, becomes 0.
                        if (recordFields[1] == resources.getString(R.string.db_string_spending)) {
                            kind = databaseManager.DB_KIND_SPENDING
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income)) {
                            kind = databaseManager.DB_KIND_INCOME
                        } else if (recordFields[1] == resources.getString(R.string.db_string_spending_total)) {
                            kind = databaseManager.DB_KIND_SPENDING_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income_total)) {
                            kind = databaseManager.DB_KIND_INCOME_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_brought_forward)) {
                            kind = databaseManager.DB_KIND_BROUGHT_FORWARD
                        } else {
                            kind = 0
                        }

                        val date: String
                        val money: Float
                        val category: String
                        val item: String
                        val memo: String

                        // Rows have 4 to 6 fields: date, kind label, amount, category, then an
                        // optional item and memo, which default to empty. For example d,L,100,C is
                        // stored with an empty item and memo. Fields are stored without unescaping
                        // in this format.
                        when (recordFields.size){

                            4 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = ""
                                memo = ""
                            }

                            5 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = recordFields[4]
                                memo = ""
                            }

                            6 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = recordFields[4]
                                memo = recordFields[5]
                            }

                            else -> return INVALID_DB_DATA_COUNT
                        }

                        databaseManager.insertDatabase(date, kind, money, category, item, memo)

                        progressBar.progress = i.toInt()
                    }
                }

            } catch (e: FileNotFoundException) {

                return FAIL_IN_FILE_OPEN

            } catch (e: IOException) {

                return FAIL_IN_FILE_READ
            }

            return SUCCESS
        }

        /**
         * Reads this app's own export for version codes 1 to 5, each later version reading the
         * earlier sections plus more: version 3 adds the setting3 row and auto-sending message,
         * version 4 adds cards and credits, version 5 adds escaping and the auto-delete month. A
         * version code outside 1 to 5 returns SUCCESS with nothing changed.
         */
        private fun importFileOfPocketMoney2(context: Context, bufferedReader: BufferedReader, progressBar: ProgressBar?) : Int {

            val resources = context.resources

            try {

                val versionLine = bufferedReader.readLine()
                val versionFields: List<String> = versionLine.split(",")
                val dataFileVersionCode: Int = versionFields[1].toInt()

                if (dataFileVersionCode == 1) {

                    bufferedReader.readLine()

                    val settingsLine = bufferedReader.readLine()
                    val settingsFields: List<String> = settingsLine.split(",")

                    val mailAddressReport :String
                    val mailAddressExport :String
                    val currency :String
                    val scale :Int
                    val category_1 :String
                    val category_2 :String
                    val category_3 :String
                    val category_4 :String
                    val category_5 :String
                    val category_6 :String
                    val category_7 :String
                    val category_8 :String
                    val category_9 :String
                    val category_10 :String

                    when (settingsFields.size){

                        // Version 1 settings rows have 13 or 14 fields: two mail addresses,
                        // currency, an integer scale, then nine or ten categories; with 13 fields
                        // Category_10 is stored as empty.
                        13 -> {
                            mailAddressReport = settingsFields[0]
                            mailAddressExport = settingsFields[1]
                            currency = settingsFields[2]
                            scale = settingsFields[3].toInt()
                            category_1 = settingsFields[4]
                            category_2 = settingsFields[5]
                            category_3 = settingsFields[6]
                            category_4 = settingsFields[7]
                            category_5 = settingsFields[8]
                            category_6 = settingsFields[9]
                            category_7 = settingsFields[10]
                            category_8 = settingsFields[11]
                            category_9 = settingsFields[12]
                            category_10 = ""
                        }

                        14 -> {
                            mailAddressReport = settingsFields[0]
                            mailAddressExport = settingsFields[1]
                            currency = settingsFields[2]
                            scale = settingsFields[3].toInt()
                            category_1 = settingsFields[4]
                            category_2 = settingsFields[5]
                            category_3 = settingsFields[6]
                            category_4 = settingsFields[7]
                            category_5 = settingsFields[8]
                            category_6 = settingsFields[9]
                            category_7 = settingsFields[10]
                            category_8 = settingsFields[11]
                            category_9 = settingsFields[12]
                            category_10 = settingsFields[13]
                        }

                        else -> return INVALID_PREFERENCE_DATA_COUNT
                    }

                    val sharedPreferences_Setting = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                    val editor1 = sharedPreferences_Setting.edit()

                    editor1.putString("MailAddressReport", mailAddressReport)
                    editor1.putString("MailAddressExport", mailAddressExport)
                    editor1.putString("Currency", currency)
                    editor1.putInt("Scale", scale)
                    editor1.putString("Category_1", category_1)
                    editor1.putString("Category_2", category_2)
                    editor1.putString("Category_3", category_3)
                    editor1.putString("Category_4", category_4)
                    editor1.putString("Category_5", category_5)
                    editor1.putString("Category_6", category_6)
                    editor1.putString("Category_7", category_7)
                    editor1.putString("Category_8", category_8)
                    editor1.putString("Category_9", category_9)
                    editor1.putString("Category_10", category_10)

                    editor1.apply()

                    // Auto-complete section: field 1 of the count line, then that many lines
                    // joined back with commas. Three lines a, b and c give a,b,c, and a count of 0
                    // stores an empty string. A missing line inside the loop returns
                    // FAIL_IN_FILE_READ.
                    val listCountLine = bufferedReader.readLine()
                    val listCountFields: List<String> = listCountLine.split(",")
                    val listCount: Long = listCountFields[1].toLong()

                    var listString :String = ""

                    if (listCount > 0) {

                        listString = bufferedReader.readLine()

                        for (i in 1 until listCount) {

                            val line = bufferedReader.readLine() ?: return FAIL_IN_FILE_READ
                            listString = listString + "," + line
                        }
                    }

                    val sharedPreferences_Setting_2 = context.getSharedPreferences("setting2", Context.MODE_PRIVATE)
                    val editor2 = sharedPreferences_Setting_2.edit()

                    editor2.putString("AutoCompleteList", listString)

                    editor2.apply()

                    val dataCountLine = bufferedReader.readLine()
                    val dataCountFields: List<String> = dataCountLine.split(",")
                    val dataCount: Long = dataCountFields[1].toLong()

                    // In this format the record count line comes before the header, and the header
                    // is skipped only after the old records have been deleted.
                    val databaseManager = DatabaseManager()
                    databaseManager.deleteDatabaseAll(progressBar)

                    progressBar!!.max = dataCount.toInt()

                    bufferedReader.readLine()

                    for (i in 0 until dataCount) {

                        val recordLine = bufferedReader.readLine()
                        val recordFields: List<String> = recordLine.split(",")

                        // Version 1 of this format has the same five kind labels as the other
                        // reader; unknown labels become 0.
                        val kind = if (recordFields[1] == resources.getString(R.string.db_string_spending)) {
                            databaseManager.DB_KIND_SPENDING
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income)) {
                            databaseManager.DB_KIND_INCOME
                        } else if (recordFields[1] == resources.getString(R.string.db_string_spending_total)) {
                            databaseManager.DB_KIND_SPENDING_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income_total)) {
                            databaseManager.DB_KIND_INCOME_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_brought_forward)) {
                            databaseManager.DB_KIND_BROUGHT_FORWARD
                        } else {
                            0
                        }

                        val date: String
                        val money: Float
                        val category: String
                        val item: String
                        val memo: String

                        when (recordFields.size){

                            4 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = ""
                                memo = ""
                            }

                            5 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = recordFields[4]
                                memo = ""
                            }

                            6 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = recordFields[4]
                                memo = recordFields[5]
                            }

                            else -> return INVALID_DB_DATA_COUNT
                        }

                        databaseManager.insertDatabase(date, kind, money, category, item, memo)

                        progressBar.progress = i.toInt()
                    }
                }

                else if (dataFileVersionCode == 2) {

                    // From version 2 the settings row may hold any number of categories after its
                    // first four fields.
                    bufferedReader.readLine()

                    val settingsLine = bufferedReader.readLine()
                    val settingsFields: List<String> = settingsLine.split(",")

                    val mailAddressReport = settingsFields[0]
                    val mailAddressExport = settingsFields[1]
                    val currency = settingsFields[2]
                    val scale = settingsFields[3].toInt()

                    val sharedPreferences_Setting = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                    val editor1 = sharedPreferences_Setting.edit()

                    editor1.putString("MailAddressReport", mailAddressReport)
                    editor1.putString("MailAddressExport", mailAddressExport)
                    editor1.putString("Currency", currency)
                    editor1.putInt("Scale", scale)
                    // Field i from 4 upward is stored as Category_(i - 3), and the next loop
                    // empties the rest up to Category_14. With 10 fields, Category_1 to Category_6
                    // come from the file and Category_7 to Category_14 are set empty; with 18
                    // fields none are emptied.
                    for (i in 4 until settingsFields.size) {
                        editor1.putString("Category_" + (i - 3), settingsFields[i])
                    }
                    // Categories missing from the file are cleared
                    for (i in settingsFields.size until 18) {
                        editor1.putString("Category_" + (i - 3), "")
                    }

                    editor1.apply()

                    val listCountLine = bufferedReader.readLine()
                    val listCountFields: List<String> = listCountLine.split(",")
                    val listCount: Long = listCountFields[1].toLong()

                    var listString :String = ""

                    if (listCount > 0) {

                        listString = bufferedReader.readLine()

                        for (i in 1 until listCount) {

                            val line = bufferedReader.readLine() ?: return FAIL_IN_FILE_READ
                            listString = listString + "," + line
                        }
                    }

                    val sharedPreferences_Setting_2 = context.getSharedPreferences("setting2", Context.MODE_PRIVATE)
                    val editor2 = sharedPreferences_Setting_2.edit()

                    editor2.putString("AutoCompleteList", listString)

                    editor2.apply()

                    val dataCountLine = bufferedReader.readLine()
                    val dataCountFields: List<String> = dataCountLine.split(",")
                    val dataCount: Long = dataCountFields[1].toLong()

                    val databaseManager = DatabaseManager()
                    databaseManager.deleteDatabaseAll(progressBar)

                    progressBar!!.max = dataCount.toInt()

                    bufferedReader.readLine()

                    for (i in 0 until dataCount) {

                        val recordLine = bufferedReader.readLine()
                        val recordFields: List<String> = recordLine.split(",")

                        // Version 2 adds the two category total kinds, for seven labels in all.
                        val kind = if (recordFields[1] == resources.getString(R.string.db_string_spending)) {
                            databaseManager.DB_KIND_SPENDING
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income)) {
                            databaseManager.DB_KIND_INCOME
                        } else if (recordFields[1] == resources.getString(R.string.db_string_category_spending_total)) {
                            databaseManager.DB_KIND_CATEGORY_SPENDING_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_category_income_total)) {
                            databaseManager.DB_KIND_CATEGORY_INCOME_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_spending_total)) {
                            databaseManager.DB_KIND_SPENDING_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income_total)) {
                            databaseManager.DB_KIND_INCOME_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_brought_forward)) {
                            databaseManager.DB_KIND_BROUGHT_FORWARD
                        } else {
                            0
                        }

                        val date: String
                        val money: Float
                        val category: String
                        val item: String
                        val memo: String

                        when (recordFields.size){

                            4 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = ""
                                memo = ""
                            }

                            5 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = recordFields[4]
                                memo = ""
                            }

                            6 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = recordFields[4]
                                memo = recordFields[5]
                            }

                            else -> return INVALID_DB_DATA_COUNT
                        }

                        databaseManager.insertDatabase(date, kind, money, category, item, memo)

                        progressBar.progress = i.toInt()
                    }
                }

                else if (dataFileVersionCode == 3) {

                    // Version 3 is version 2 plus the balance total kind and the setting3 row and
                    // auto-sending message block, which sit between the auto-complete list and the
                    // record count.
                    bufferedReader.readLine()

                    val settingsLine = bufferedReader.readLine()
                    val settingsFields: List<String> = settingsLine.split(",")

                    val mailAddressReport = settingsFields[0]
                    val mailAddressExport = settingsFields[1]
                    val currency = settingsFields[2]
                    val scale = settingsFields[3].toInt()

                    val sharedPreferences_Setting = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                    val editor1 = sharedPreferences_Setting.edit()

                    editor1.putString("MailAddressReport", mailAddressReport)
                    editor1.putString("MailAddressExport", mailAddressExport)
                    editor1.putString("Currency", currency)
                    editor1.putInt("Scale", scale)
                    for (i in 4 until settingsFields.size) {
                        editor1.putString("Category_" + (i - 3), settingsFields[i])
                    }
                    // Categories missing from the file are cleared
                    for (i in settingsFields.size until 18) {
                        editor1.putString("Category_" + (i - 3), "")
                    }

                    editor1.apply()

                    val listCountLine = bufferedReader.readLine()
                    val listCountFields: List<String> = listCountLine.split(",")
                    val listCount: Long = listCountFields[1].toLong()

                    var listString :String = ""

                    if (listCount > 0) {

                        listString = bufferedReader.readLine()

                        for (i in 1 until listCount) {

                            val line = bufferedReader.readLine() ?: return FAIL_IN_FILE_READ
                            listString = listString + "," + line
                        }
                    }

                    val sharedPreferences_Setting_2 = context.getSharedPreferences("setting2", Context.MODE_PRIVATE)
                    val editor2 = sharedPreferences_Setting_2.edit()

                    editor2.putString("AutoCompleteList", listString)

                    editor2.apply()

                    val sharedPreferences_Setting_3 = context.getSharedPreferences("setting3", Context.MODE_PRIVATE)
                    val editor3 = sharedPreferences_Setting_3.edit()

                    // Skips the setting3 header written by exportFile.
                    bufferedReader.readLine()
                    val setting3Line = bufferedReader.readLine()
                    val setting3Fields: List<String> = setting3Line.split(",")

                    editor3.putInt("StatisticStartDate", setting3Fields[0].toInt())

                    // Only the exact text 0 or 1 sets the switch; any other value leaves the
                    // stored setting as it was.
                    if (setting3Fields[1] == "0") {
                        editor3.putBoolean("SwitchAutomaticSendReport", false)
                    } else if (setting3Fields[1] == "1") {
                        editor3.putBoolean("SwitchAutomaticSendReport", true)
                    }

                    editor3.putInt("AutomaticSendingDate", setting3Fields[2].toInt())
                    editor3.putString("AutomaticSendingTime", setting3Fields[3])

                    // The sender address and password are read from the current settings, not from
                    // the file; if either is empty the switch is turned off. That later putBoolean
                    // in the same editor overrides the value taken from the file.
                    val fromAddress = sharedPreferences_Setting_3.getString("MailAddressFrom", "")
                    val password = sharedPreferences_Setting_3.getString("Password", "")

                    if (fromAddress == "" || password == "") {
                        editor3.putBoolean("SwitchAutomaticSendReport", false)
                    }

                    // A missing start tag returns NOT_POCKET_MONEY_FILE, but the settings and
                    // auto-complete list applied above stay changed.
                    val messageStartLine = bufferedReader.readLine()
                    if (messageStartLine != resources.getString(R.string.tag_auto_sending_message_start)) {
                        return NOT_POCKET_MONEY_FILE
                    }

                    var addString :String = ""

                    // Collects every line up to the end tag, each followed by a newline. If the
                    // file ends first, readLine's null fails the non-null String declaration and
                    // the import reports a read failure.
                    while (true) {

                        val messageLine: String = bufferedReader.readLine()
                        if (messageLine != resources.getString(R.string.tag_auto_sending_message_end)) {
                            addString = addString + messageLine + "\n"
                        }
                        else {
                            break
                        }
                    }

                    // Drops the final newline so the stored message has no trailing line break:
                    // lines a and b give a\nb, and an empty block gives an empty string.
                    val addList = addString.removeSuffix("\n").split("\n")
                    var resultString = ""
                    for (i in addList.indices) {
                        var addElement = addList[i]

                        resultString = if (i == addList.size - 1) {
                            resultString + addElement
                        }
                        else {
                            resultString + addElement + "\n"
                        }
                    }
                    editor3.putString("AutoSendingMessage", resultString)

                    editor3.apply()

                    val dataCountLine = bufferedReader.readLine()
                    val dataCountFields: List<String> = dataCountLine.split(",")
                    val dataCount: Long = dataCountFields[1].toLong()

                    val databaseManager = DatabaseManager()
                    databaseManager.deleteDatabaseAll(progressBar)

                    progressBar!!.max = dataCount.toInt()

                    // Skips the record header that follows the count line.
                    bufferedReader.readLine()

                    for (i in 0 until dataCount) {

                        val recordLine = bufferedReader.readLine()
                        val recordFields: List<String> = recordLine.split(",")

                        // Version 3 adds the balance total label, so every one of the eight kind
                        // labels exportFile writes is matched here.
                        val kind = if (recordFields[1] == resources.getString(R.string.db_string_spending)) {
                            databaseManager.DB_KIND_SPENDING
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income)) {
                            databaseManager.DB_KIND_INCOME
                        } else if (recordFields[1] == resources.getString(R.string.db_string_category_spending_total)) {
                            databaseManager.DB_KIND_CATEGORY_SPENDING_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_category_income_total)) {
                            databaseManager.DB_KIND_CATEGORY_INCOME_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_spending_total)) {
                            databaseManager.DB_KIND_SPENDING_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income_total)) {
                            databaseManager.DB_KIND_INCOME_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_balance_total)) {
                            databaseManager.DB_KIND_BALANCE_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_brought_forward)) {
                            databaseManager.DB_KIND_BROUGHT_FORWARD
                        } else {
                            0
                        }

                        val date: String
                        val money: Float
                        val category: String
                        val item: String
                        val memo: String

                        when (recordFields.size){

                            4 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = ""
                                memo = ""
                            }

                            5 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = recordFields[4]
                                memo = ""
                            }

                            6 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = recordFields[4]
                                memo = recordFields[5]
                            }

                            else -> return INVALID_DB_DATA_COUNT
                        }

                        databaseManager.insertDatabase(date, kind, money, category, item, memo)

                        progressBar.progress = i.toInt()
                    }
                }

                else if (dataFileVersionCode == 4) {

                    // Version 4 is version 3 plus the card and credit sections after the records.
                    bufferedReader.readLine()

                    val settingsLine = bufferedReader.readLine()
                    val settingsFields: List<String> = settingsLine.split(",")

                    val mailAddressReport = settingsFields[0]
                    val mailAddressExport = settingsFields[1]
                    val currency = settingsFields[2]
                    val scale = settingsFields[3].toInt()

                    val sharedPreferences_Setting = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                    val editor1 = sharedPreferences_Setting.edit()

                    editor1.putString("MailAddressReport", mailAddressReport)
                    editor1.putString("MailAddressExport", mailAddressExport)
                    editor1.putString("Currency", currency)
                    editor1.putInt("Scale", scale)
                    for (i in 4 until settingsFields.size) {
                        editor1.putString("Category_" + (i - 3), settingsFields[i])
                    }
                    // Categories missing from the file are cleared
                    for (i in settingsFields.size until 18) {
                        editor1.putString("Category_" + (i - 3), "")
                    }

                    editor1.apply()

                    val listCountLine = bufferedReader.readLine()
                    val listCountFields: List<String> = listCountLine.split(",")
                    val listCount: Long = listCountFields[1].toLong()

                    var listString :String = ""

                    if (listCount > 0) {

                        listString = bufferedReader.readLine()

                        for (i in 1 until listCount) {

                            val line = bufferedReader.readLine() ?: return FAIL_IN_FILE_READ
                            listString = listString + "," + line
                        }
                    }

                    val sharedPreferences_Setting_2 = context.getSharedPreferences("setting2", Context.MODE_PRIVATE)
                    val editor2 = sharedPreferences_Setting_2.edit()

                    editor2.putString("AutoCompleteList", listString)

                    editor2.apply()

                    val sharedPreferences_Setting_3 = context.getSharedPreferences("setting3", Context.MODE_PRIVATE)
                    val editor3 = sharedPreferences_Setting_3.edit()

                    bufferedReader.readLine()
                    val setting3Line = bufferedReader.readLine()
                    val setting3Fields: List<String> = setting3Line.split(",")

                    editor3.putInt("StatisticStartDate", setting3Fields[0].toInt())

                    if (setting3Fields[1] == "0") {
                        editor3.putBoolean("SwitchAutomaticSendReport", false)
                    } else if (setting3Fields[1] == "1") {
                        editor3.putBoolean("SwitchAutomaticSendReport", true)
                    }

                    editor3.putInt("AutomaticSendingDate", setting3Fields[2].toInt())
                    editor3.putString("AutomaticSendingTime", setting3Fields[3])

                    val fromAddress = sharedPreferences_Setting_3.getString("MailAddressFrom", "")
                    val password = sharedPreferences_Setting_3.getString("Password", "")

                    if (fromAddress == "" || password == "") {
                        editor3.putBoolean("SwitchAutomaticSendReport", false)
                    }

                    val messageStartLine = bufferedReader.readLine()
                    if (messageStartLine != resources.getString(R.string.tag_auto_sending_message_start)) {
                        return NOT_POCKET_MONEY_FILE
                    }

                    var addString :String = ""

                    while (true) {

                        val messageLine: String = bufferedReader.readLine()
                        if (messageLine != resources.getString(R.string.tag_auto_sending_message_end)) {
                            addString = addString + messageLine + "\n"
                        }
                        else {
                            break
                        }
                    }

                    val addList = addString.removeSuffix("\n").split("\n")
                    var resultString = ""
                    for (i in addList.indices) {
                        var addElement = addList[i]

                        resultString = if (i == addList.size - 1) {
                            resultString + addElement
                        }
                        else {
                            resultString + addElement + "\n"
                        }
                    }
                    editor3.putString("AutoSendingMessage", resultString)

                    editor3.apply()

                    val dataCountLine = bufferedReader.readLine()
                    val dataCountFields: List<String> = dataCountLine.split(",")
                    val dataCount: Long = dataCountFields[1].toLong()

                    val databaseManager = DatabaseManager()
                    databaseManager.deleteDatabaseAll(progressBar)

                    progressBar!!.max = dataCount.toInt()

                    bufferedReader.readLine()

                    for (i in 0 until dataCount) {

                        val recordLine = bufferedReader.readLine()
                        val recordFields: List<String> = recordLine.split(",")

                        val kind = if (recordFields[1] == resources.getString(R.string.db_string_spending)) {
                            databaseManager.DB_KIND_SPENDING
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income)) {
                            databaseManager.DB_KIND_INCOME
                        } else if (recordFields[1] == resources.getString(R.string.db_string_category_spending_total)) {
                            databaseManager.DB_KIND_CATEGORY_SPENDING_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_category_income_total)) {
                            databaseManager.DB_KIND_CATEGORY_INCOME_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_spending_total)) {
                            databaseManager.DB_KIND_SPENDING_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income_total)) {
                            databaseManager.DB_KIND_INCOME_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_balance_total)) {
                            databaseManager.DB_KIND_BALANCE_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_brought_forward)) {
                            databaseManager.DB_KIND_BROUGHT_FORWARD
                        } else {
                            0
                        }

                        val date: String
                        val money: Float
                        val category: String
                        val item: String
                        val memo: String

                        when (recordFields.size){

                            4 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = ""
                                memo = ""
                            }

                            5 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = recordFields[4]
                                memo = ""
                            }

                            6 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3]
                                item = recordFields[4]
                                memo = recordFields[5]
                            }

                            else -> return INVALID_DB_DATA_COUNT
                        }

                        databaseManager.insertDatabase(date, kind, money, category, item, memo)

                        progressBar.progress = i.toInt()
                    }

                    // The card root table is emptied and given one row of zeros before any card is
                    // read, so the cards below are linked starting from a fresh root.
                    databaseManager.deleteDatabaseCardRoot()

                    databaseManager.insertDatabaseCardRoot(0, 0, 0)

                    // Built on the card root table and card table with their _id, prev_id and
                    // next_id column names; each imported card is passed to its queueInit and
                    // insert.
                    val listManager_root = DatabaseQueueManager(databaseManager.getSQLiteDatabaseCardRoot(), "card_root_table",  "_id",  "prev_id",  "next_id", null, 0.toLong(),
                            databaseManager.getSQLiteDatabaseCard(), "card_table",  "_id", "prev_id",  "next_id")

                    // Skips the card section title line.
                    bufferedReader.readLine()

                    val cardCountLine = bufferedReader.readLine()
                    val cardCountFields: List<String> = cardCountLine.split(",")
                    // The count goes through toInt, so it must fit an Int.
                    val cardCount: Long = cardCountFields[1].toInt().toLong()

                    progressBar.max = cardCount.toInt()

                    for (i in 0 until cardCount) {

                        val cardLine = bufferedReader.readLine()
                        val cardFields: List<String> = cardLine.split(",")

                        val closingDate = cardFields[1].toLong()
                        val payMonth = cardFields[2].toLong()
                        val payDate = cardFields[3].toLong()

                        // The returned id is the one linked into the card order below.
                        val card_auto_id = databaseManager.insertDatabaseCard(cardFields[0], closingDate, payMonth, payDate, 0, 0, 0)

                        // The root's prev_id is queried again for every card instead of once, so
                        // each card gets the value as it stands after the previous card's insert;
                        // 0 is used when the root table has no row.
                        val cursor_root = databaseManager.queryDatabaseCardRoot()

                        val prev_id_root : Long

                        if (cursor_root.moveToFirst()){
                            prev_id_root = cursor_root.getLong(cursor_root.getColumnIndexOrThrow("prev_id"))
                        }
                        else {
                            prev_id_root = 0
                        }
                        cursor_root.close()

                        listManager_root.queueInit(card_auto_id)
                        listManager_root.insert(card_auto_id, prev_id_root)

                        // scan_CardOrder runs once per card, after that card is linked.
                        databaseManager.scan_CardOrder()

                        progressBar.progress = i.toInt()
                    }

                    // Skips the credit section title line.
                    bufferedReader.readLine()
                    val creditCountLine = bufferedReader.readLine()
                    val creditCountFields: List<String> = creditCountLine.split(",")
                    val creditCount: Long = creditCountFields[1].toInt().toLong()

                    progressBar.max = creditCount.toInt()

                    // Credit rows are read by index in the export's order: date, amount, category,
                    // item, card name, auto_move. A row with fewer than six fields throws
                    // IndexOutOfBoundsException and ends as a read failure. Version 4 stores the
                    // text fields as written.
                    for (i in 0 until creditCount) {

                        val creditLine = bufferedReader.readLine()
                        val creditFields: List<String> = creditLine.split(",")

                        val money = creditFields[1].toFloat()
                        val autoMove = creditFields[5].toInt()
                        val date = creditFields[0]
                        val category = creditFields[2]
                        val item = creditFields[3]
                        val cardName = creditFields[4]
                        databaseManager.insertDatabaseCredit(date, money, category, item, cardName, autoMove)

                        progressBar.progress = i.toInt()
                    }
                }

                else if (dataFileVersionCode == 5) {

                    // Version 5 is what exportFile writes now: version 4 plus unescaping of
                    // [comma] and [quote] and the auto-delete month at the end.
                    bufferedReader.readLine()

                    val settingsLine = bufferedReader.readLine()
                    val settingsFields: List<String> = settingsLine.split(",")

                    // Undoes the export's escaping: a[comma]b becomes a,b and [quote] becomes a
                    // double quote. Currency is not escaped on export and is taken as it stands.
                    val mailAddressReport = settingsFields[0].replace("[comma]", ",").replace("[quote]", "\"")
                    val mailAddressExport = settingsFields[1].replace("[comma]", ",").replace("[quote]", "\"")
                    val currency = settingsFields[2]
                    val scale = settingsFields[3].toInt()

                    val sharedPreferences_Setting = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                    val editor1 = sharedPreferences_Setting.edit()

                    editor1.putString("MailAddressReport", mailAddressReport)
                    editor1.putString("MailAddressExport", mailAddressExport)
                    editor1.putString("Currency", currency)
                    editor1.putInt("Scale", scale)
                    for (i in 4 until settingsFields.size) {
                        // Categories are unescaped before storing, with the same index rule as the
                        // earlier versions.
                        val category = settingsFields[i].replace("[comma]", ",").replace("[quote]", "\"")
                        editor1.putString("Category_" + (i - 3), category)
                    }
                    // Categories missing from the file are cleared
                    for (i in settingsFields.size until 18) {
                        editor1.putString("Category_" + (i - 3), "")
                    }

                    editor1.apply()

                    val listCountLine = bufferedReader.readLine()
                    val listCountFields: List<String> = listCountLine.split(",")
                    val listCount: Long = listCountFields[1].toLong()

                    var listString :String = ""

                    if (listCount > 0) {

                        listString = bufferedReader.readLine()

                        for (i in 1 until listCount) {

                            val line = bufferedReader.readLine() ?: return FAIL_IN_FILE_READ
                            listString = listString + "," + line
                        }
                    }

                    val sharedPreferences_Setting_2 = context.getSharedPreferences("setting2", Context.MODE_PRIVATE)
                    val editor2 = sharedPreferences_Setting_2.edit()

                    editor2.putString("AutoCompleteList", listString)

                    editor2.apply()

                    val sharedPreferences_Setting_3 = context.getSharedPreferences("setting3", Context.MODE_PRIVATE)
                    val editor3 = sharedPreferences_Setting_3.edit()

                    bufferedReader.readLine()
                    val setting3Line = bufferedReader.readLine()
                    val setting3Fields: List<String> = setting3Line.split(",")

                    editor3.putInt("StatisticStartDate", setting3Fields[0].toInt())

                    if (setting3Fields[1] == "0") {
                        editor3.putBoolean("SwitchAutomaticSendReport", false)
                    } else if (setting3Fields[1] == "1") {
                        editor3.putBoolean("SwitchAutomaticSendReport", true)
                    }

                    editor3.putInt("AutomaticSendingDate", setting3Fields[2].toInt())
                    editor3.putString("AutomaticSendingTime", setting3Fields[3])

                    val fromAddress = sharedPreferences_Setting_3.getString("MailAddressFrom", "")
                    val password = sharedPreferences_Setting_3.getString("Password", "")

                    if (fromAddress == "" || password == "") {
                        editor3.putBoolean("SwitchAutomaticSendReport", false)
                    }

                    val messageStartLine = bufferedReader.readLine()
                    if (messageStartLine != resources.getString(R.string.tag_auto_sending_message_start)) {
                        return NOT_POCKET_MONEY_FILE
                    }

                    var addString :String = ""

                    while (true) {

                        val messageLine: String = bufferedReader.readLine()
                        if (messageLine != resources.getString(R.string.tag_auto_sending_message_end)) {
                            addString = addString + messageLine + "\n"
                        }
                        else {
                            break
                        }
                    }

                    val addList = addString.removeSuffix("\n").split("\n")
                    var resultString = ""
                    for (i in addList.indices) {
                        var addElement = addList[i]

                        resultString = if (i == addList.size - 1) {
                            resultString + addElement
                        }
                        else {
                            resultString + addElement + "\n"
                        }
                    }
                    editor3.putString("AutoSendingMessage", resultString)

                    editor3.apply()

                    val dataCountLine = bufferedReader.readLine()
                    val dataCountFields: List<String> = dataCountLine.split(",")
                    val dataCount: Long = dataCountFields[1].toLong()

                    val databaseManager = DatabaseManager()
                    databaseManager.deleteDatabaseAll(progressBar)

                    progressBar!!.max = dataCount.toInt()

                    bufferedReader.readLine()

                    for (i in 0 until dataCount) {

                        val recordLine = bufferedReader.readLine()
                        val recordFields: List<String> = recordLine.split(",")

                        val kind = if (recordFields[1] == resources.getString(R.string.db_string_spending)) {
                            databaseManager.DB_KIND_SPENDING
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income)) {
                            databaseManager.DB_KIND_INCOME
                        } else if (recordFields[1] == resources.getString(R.string.db_string_category_spending_total)) {
                            databaseManager.DB_KIND_CATEGORY_SPENDING_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_category_income_total)) {
                            databaseManager.DB_KIND_CATEGORY_INCOME_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_spending_total)) {
                            databaseManager.DB_KIND_SPENDING_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_income_total)) {
                            databaseManager.DB_KIND_INCOME_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_balance_total)) {
                            databaseManager.DB_KIND_BALANCE_TOTAL
                        } else if (recordFields[1] == resources.getString(R.string.db_string_brought_forward)) {
                            databaseManager.DB_KIND_BROUGHT_FORWARD
                        } else {
                            0
                        }

                        val date: String
                        val money: Float
                        val category: String
                        val item: String
                        val memo: String

                        when (recordFields.size){

                            4 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                // With four fields only the category needs unescaping; item and
                                // memo default to empty.
                                category = recordFields[3].replace("[comma]", ",").replace("[quote]", "\"")
                                item = ""
                                memo = ""
                            }

                            5 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3].replace("[comma]", ",").replace("[quote]", "\"")
                                // Category and item are unescaped, matching exportFile.
                                item = recordFields[4].replace("[comma]", ",").replace("[quote]", "\"")
                                memo = ""
                            }

                            6 -> {
                                date = recordFields[0]
                                money = recordFields[2].toFloat()
                                category = recordFields[3].replace("[comma]", ",").replace("[quote]", "\"")
                                item = recordFields[4].replace("[comma]", ",").replace("[quote]", "\"")
                                memo = recordFields[5].replace("[comma]", ",").replace("[quote]", "\"")
                            }

                            else -> return INVALID_DB_DATA_COUNT
                        }

                        databaseManager.insertDatabase(date, kind, money, category, item, memo)

                        progressBar.progress = i.toInt()
                    }

                    databaseManager.deleteDatabaseCardRoot()

                    databaseManager.insertDatabaseCardRoot(0, 0, 0)

                    val listManager_root = DatabaseQueueManager(databaseManager.getSQLiteDatabaseCardRoot(), "card_root_table",  "_id",  "prev_id",  "next_id", null, 0.toLong(),
                            databaseManager.getSQLiteDatabaseCard(), "card_table",  "_id", "prev_id",  "next_id")

                    bufferedReader.readLine()

                    val cardCountLine = bufferedReader.readLine()
                    val cardCountFields: List<String> = cardCountLine.split(",")
                    val cardCount: Long = cardCountFields[1].toInt().toLong()

                    progressBar.max = cardCount.toInt()

                    for (i in 0 until cardCount) {

                        val cardLine = bufferedReader.readLine()
                        val cardFields: List<String> = cardLine.split(",")

                        val closingDate = cardFields[1].toLong()
                        val payMonth = cardFields[2].toLong()
                        val payDate = cardFields[3].toLong()

                        // Card names are unescaped; the three date fields are plain integers.
                        val card_auto_id = databaseManager.insertDatabaseCard(cardFields[0].replace("[comma]", ",").replace("[quote]", "\""), closingDate, payMonth, payDate, 0, 0, 0)

                        val cursor_root = databaseManager.queryDatabaseCardRoot()

                        val prev_id_root : Long

                        if (cursor_root.moveToFirst()){
                            prev_id_root = cursor_root.getLong(cursor_root.getColumnIndexOrThrow("prev_id"))
                        }
                        else {
                            prev_id_root = 0
                        }
                        cursor_root.close()

                        listManager_root.queueInit(card_auto_id)
                        listManager_root.insert(card_auto_id, prev_id_root)

                        databaseManager.scan_CardOrder()

                        progressBar.progress = i.toInt()
                    }

                    bufferedReader.readLine()
                    val creditCountLine = bufferedReader.readLine()
                    val creditCountFields: List<String> = creditCountLine.split(",")
                    val creditCount: Long = creditCountFields[1].toInt().toLong()

                    progressBar.max = creditCount.toInt()

                    for (i in 0 until creditCount) {

                        val creditLine = bufferedReader.readLine()
                        val creditFields: List<String> = creditLine.split(",")

                        // The amount is parsed with toFloat, which accepts the Float.toString form
                        // exportFile writes, and auto_move with toInt.
                        val money = creditFields[1].toFloat()
                        val autoMove = creditFields[5].toInt()
                        val date = creditFields[0]
                        val category = creditFields[2].replace("[comma]", ",").replace("[quote]", "\"")
                        // In credit rows the category, item and card name are escaped by exportFile.
                        val item = creditFields[3].replace("[comma]", ",").replace("[quote]", "\"")
                        val cardName = creditFields[4].replace("[comma]", ",").replace("[quote]", "\"")
                        databaseManager.insertDatabaseCredit(date, money, category, item, cardName, autoMove)

                        progressBar.progress = i.toInt()
                    }

                    // Skips the blank line exportFile writes before the auto-delete line.
                    bufferedReader.readLine()
                    val autoDeleteLine = bufferedReader.readLine()
                    val autoDeleteFields: List<String> = autoDeleteLine.split(",")
                    // The month is field 1; a file that ends before this line fails as a read
                    // failure after the records, cards and credits are already imported.
                    val auto_delete_month = autoDeleteFields[1].toInt()

                    val sharedPreferences_Setting_4 = context.getSharedPreferences("setting4", Context.MODE_PRIVATE)
                    val editor4 = sharedPreferences_Setting_4.edit()
                    editor4.putInt("auto_delete_month", auto_delete_month)

                    editor4.apply()
                }

            } catch (e: FileNotFoundException) {

                return FAIL_IN_FILE_OPEN

            } catch (e: IOException) {

                return FAIL_IN_FILE_READ
            }

            // Reached after any version branch finishes, and also when the version code matched
            // none of them.
            return SUCCESS
        }

        /**
         * File name inside the app's external files directory; the FileProvider URI in exportFile
         * is built from the same path.
         */
        private val EXPORT_FILE = "PocketMoney2AllData.csv"
    }

    /**
     * Forwards a URI to the host activity; while the fragment is detached mListener is null and
     * the call does nothing.
     */
    fun onButtonPressed(uri: Uri?) {

        if (mListener != null) {

            mListener!!.onFragmentInteraction(uri)
        }
    }

    /**
     * Throws for any host that is not an OnFragmentInteractionListener, so a fragment attached to
     * a wrong activity fails at attach time instead of at the first callback.
     */
    override fun onAttach(context: Context) {

        super.onAttach(context)

        if (context is OnFragmentInteractionListener) {

            mListener = context
        }
        else {

            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Drops the activity reference so the fragment does not keep a detached activity alive.
     */
    override fun onDetach() {

        super.onDetach()

        mListener = null
    }

    /**
     * Implemented by the host activity to receive the URI passed to onButtonPressed.
     */
    interface OnFragmentInteractionListener {

        fun onFragmentInteraction(uri: Uri?)
    }

    /**
     * Result codes shared by FileIO and both AsyncRunnable classes: 0 is success and every failure
     * is negative. The runnables turn each code into a string, and a code they do not list is
     * shown as success.
     */
    companion object {

        const val SUCCESS = 0
        const val FAIL_IN_MAKE_DIRECTORY_1 = -1
        const val FAIL_IN_MAKE_DIRECTORY_2 = -2
        const val FAIL_IN_FILE_OPEN = -3
        const val FAIL_IN_FILE_WRITE = -4
        const val FAIL_IN_FILE_READ = -5
        const val NOT_POCKET_MONEY_FILE = -6
        const val INVALID_PREFERENCE_DATA_COUNT = -7
        const val INVALID_DB_DATA_COUNT = -8
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, which the Activity Result API requires to be before the fragment is created.
     * The callback shows the export dialog only when the permission was granted.
     */
    private val requestPermission =
            registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
            ) { isGranted : Boolean ->
                if (isGranted) {
                    ExportDialogFragment().show(requireActivity().supportFragmentManager, "")
                }
            }
}
