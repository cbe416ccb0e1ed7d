/*
 * The tests run the automatic report path and check its mail, report file and next alarm. Each
 * alarm test hands an intent to AlarmReceiver and waits for the work tagged with
 * AutomaticReportSendingWorker's name to finish. It then reads what a local Python Gmail server
 * wrote to a temporary folder, the CSV left in external files, and the next alarm. Settings go
 * straight into the "setting" and "setting3" preferences. The sender's token is placed in
 * AccountManager through Robolectric's shadow. Other tests send ACTION_BOOT_COMPLETED and press
 * AuthenticationActivity's buttons, checking the "Authenticate" answer kept in the "Startup"
 * preferences.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

// The monthly report mail (alarm, worker, Gmail stand-in), the boot receiver and the account authorisation.
@RunWith(RobolectricTestRunner.class)
public class ReportMailTest {
    /**
     * This is the token type under which the sender's token is stored with setAuthToken. The
     * authentication tests expect the token found under it to be copied into setting3's AuthToken.
     */
    private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/gmail.send";
    /**
     * The two addresses are joined by a comma, and the first test expects them as two TO
     * recipients. The same addresses joined by a semicolon make the work fail.
     */
    private static final String REPORT = "a@example.com,b@example.com";
    private static final String SENDER = "sender@gmail.com";
    private static final Account ACCOUNT = new Account(SENDER, "com.google");

    private final Context app = RuntimeEnvironment.getApplication();
    private Process server;
    private File mailFolder;

    @Before
    public void startWorkManager() {
        AppTestSupport.createManifestProviders();
    }

    @After
    public void stopGmailServer() {
        // The property holds a port of a process that is about to be destroyed, so it is cleared
        // before the next test.
        System.clearProperty("gmail.rootUrl");
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    public void alarmWorkMailsLastMonthsReportAndSetsNextMonthsAlarm() throws Exception {
        startGmailServer();
        storeSettings(REPORT, SENDER, true);
        shadowOf(AccountManager.get(app)).addAccount(ACCOUNT);
        // The token is cached for ACCOUNT and SCOPE, so a token request for that pair can be
        // answered without the authenticator.
        AccountManager.get(app).setAuthToken(ACCOUNT, SCOPE, "token-1");

        assertEquals(WorkInfo.State.SUCCEEDED, receiveAlarm());
        // The mail reaches the folder through a separate server process, so the test polls until
        // exactly one file is there.
        AppTestSupport.waitUntil(() -> mailFolder.list().length == 1);

        // The saved file is parsed as a MIME message; a default session with empty properties is
        // enough for parsing.
        MimeMessage mail = new MimeMessage(Session.getDefaultInstance(new Properties()),
                new FileInputStream(mailFolder.listFiles()[0]));
        assertEquals("[a@example.com, b@example.com]", Arrays.toString(mail.getRecipients(Message.RecipientType.TO)));
        assertEquals(SENDER, mail.getFrom()[0].toString());
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // This builds the year and 1-based, unpadded month of last month with a trailing slash.
        // For a non-leap February of year Y, the subject must contain "(Y/2/1-Y/2/28)", since
        // getActualMaximum gives that month's day count.
        String month = lastMonth.get(Calendar.YEAR) + "/" + (lastMonth.get(Calendar.MONTH) + 1) + "/";
        assertTrue(mail.getSubject().contains("(" + month + "1-" + month + lastMonth.getActualMaximum(Calendar.DATE) + ")"));
        // The attachment is expected as the second body part, at index 1, of the multipart
        // content.
        BodyPart csv = ((MimeMultipart) mail.getContent()).getBodyPart(1);
        assertEquals("PocketMoney2Report.csv", csv.getFileName());
        File report = new File(app.getExternalFilesDir(null), "PocketMoney2Report.csv");
        // The attachment must be byte for byte the report file that the worker wrote to the app's
        // external files folder.
        assertArrayEquals(Files.readAllBytes(report.toPath()), csv.getInputStream().readAllBytes());
        assertAlarmOnFirstOfNextMonth();
    }

    @Test
    public void workWithoutAddressesOrAccountSendsNoMail() throws Exception {
        startGmailServer();
        storeSettings("", SENDER, true);
        // An empty report address ends the work as FAILED.
        assertEquals(WorkInfo.State.FAILED, receiveAlarm());
        storeSettings(REPORT, "", true);
        // An empty sender ends it as FAILED too.
        assertEquals(WorkInfo.State.FAILED, receiveAlarm());
        // The helper asserts exactly one scheduled alarm, so the runs must replace the alarm
        // rather than add another.
        assertAlarmOnFirstOfNextMonth();

        // The sender is set but AccountManager has no such account: the token request fails.
        storeSettings(REPORT, SENDER, true);
        assertEquals(WorkInfo.State.FAILED, receiveAlarm());
        // The main looper is idled before the alarm is checked, so anything the failed token
        // request posted there has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertAlarmOnFirstOfNextMonth();
        // None of the three failing runs may have left a mail in the server's folder.
        assertEquals(0, mailFolder.list().length);
    }

    @Test
    public void failedExportAddressOrSendingEndsAsFailureAndStillSetsNextMonthsAlarm() throws Exception {
        startGmailServer();
        storeSettings(REPORT, SENDER, true);
        shadowOf(AccountManager.get(app)).addAccount(ACCOUNT);
        AccountManager.get(app).setAuthToken(ACCOUNT, SCOPE, "token-1");
        // A folder stands where the report file goes, so the export fails.
        File report = new File(app.getExternalFilesDir(null), "PocketMoney2Report.csv");
        // mkdir succeeds only if nothing is at that path yet, so the assertion also shows no
        // report file is left from setup.
        assertTrue(report.mkdir());
        assertEquals(WorkInfo.State.FAILED, receiveAlarm());
        assertAlarmOnFirstOfNextMonth();

        assertTrue(report.delete());
        // The same two addresses, separated by a semicolon instead of a comma, must also make the
        // work fail.
        storeSettings("a@example.com;b@example.com", SENDER, true);
        assertEquals(WorkInfo.State.FAILED, receiveAlarm());
        // The Gmail server is down.
        storeSettings(REPORT, SENDER, true);
        server.destroy();
        // waitFor blocks until the process has exited, so nothing listens on the port when the
        // work tries to send.
        server.waitFor();
        assertEquals(WorkInfo.State.FAILED, receiveAlarm());
        assertAlarmOnFirstOfNextMonth();
        assertEquals(0, mailFolder.list().length);
    }

    @Test
    public void bootCompletedSetsTheAlarmOnlyWhenAutomaticSendingIsOn() {
        storeSettings(REPORT, SENDER, false);
        // Robolectric delivers the broadcast to the manifest's receivers through the main looper,
        // hence the idle before alarms are read.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // With automatic sending off, booting schedules no alarm at all.
        assertTrue(alarms().isEmpty());

        storeSettings(REPORT, SENDER, true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertAlarmOnFirstOfNextMonth();
    }

    @Test
    public void startupAuthenticationStoresTheAccountsToken() {
        storeSettings(REPORT, SENDER, true);
        // An "Authenticate" answer of "on_hold" makes the app start AuthenticationActivity at
        // launch, which the next lines assert.
        app.getSharedPreferences("Startup", Context.MODE_PRIVATE).edit().putString("Authenticate", "on_hold").commit();
        shadowOf(AccountManager.get(app)).addAccount(ACCOUNT);
        AccountManager.get(app).setAuthToken(ACCOUNT, SCOPE, "token-1");

        MainActivity main = AppTestSupport.startApp();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), started.getComponent().getClassName());
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, started).setup().get();
        // The screen shows the sender stored by storeSettings in setting3's MailAddressFrom.
        assertEquals(SENDER, ((TextView) activity.findViewById(R.id.textViewAccount)).getText().toString());
        activity.findViewById(R.id.button_authenticate).performClick();
        // The token is fetched through AccountManager callbacks, so the test polls until the
        // activity finishes.
        AppTestSupport.waitUntil(activity::isFinishing);

        assertEquals("token-1", app.getSharedPreferences("setting3", Context.MODE_PRIVATE).getString("AuthToken", null));
        // A successful authorisation records the answer "authenticate_001".
        assertEquals("authenticate_001", authenticate());
    }

    @Test
    public void authenticationWaitsForConsentAndRecordsTheOtherAnswers() {
        storeSettings(REPORT, SENDER, true);
        ShadowAccountManager accounts = shadowOf(AccountManager.get(app));
        accounts.addAccount(ACCOUNT);
        // No token yet: Google's authenticator answers with its consent screen.
        accounts.addAuthenticator("com.google");
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        activity.findViewById(R.id.button_authenticate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity stays open while the consent activity it started for a result is pending.
        assertFalse(activity.isFinishing());
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;

        // The token is stored before the result is returned, so the request made after consent
        // finds "token-2".
        AccountManager.get(app).setAuthToken(ACCOUNT, SCOPE, "token-2");
        // receiveResult delivers RESULT_OK to the activity's onActivityResult for the consent
        // intent.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("token-2", app.getSharedPreferences("setting3", Context.MODE_PRIVATE).getString("AuthToken", null));
        assertEquals("authenticate_001", authenticate());

        activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        activity.findViewById(R.id.button_on_hold).performClick();
        // The on-hold and not-authenticate buttons finish the activity at once and record their
        // own answers.
        assertTrue(activity.isFinishing());
        assertEquals("on_hold", authenticate());
        activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        activity.findViewById(R.id.button_not_authenticate).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("not_authenticate", authenticate());
        // storeSettings wrote SENDER into MailAddressFrom, so after the not-authenticate answer
        // the test expects that value to be gone.
        assertNull(app.getSharedPreferences("setting3", Context.MODE_PRIVATE).getString("MailAddressFrom", null));
    }

    /** Settings as settings 3 stores them: sending on the 1st at 00:00. */
    private void storeSettings(String reportAddresses, String sender, boolean automatic) {
        // The report addresses go to "setting" and everything else to "setting3". commit() writes
        // synchronously, so the values are visible as soon as this returns.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("MailAddressReport", reportAddresses).commit();
        // Start date 1, sending date 1 and "00:00" give the alarm that
        // assertAlarmOnFirstOfNextMonth expects.
        app.getSharedPreferences("setting3", Context.MODE_PRIVATE).edit()
                .putInt("StatisticStartDate", 1)
                .putBoolean("SwitchAutomaticSendReport", automatic)
                .putInt("AutomaticSendingDate", 1)
                .putString("AutomaticSendingTime", "00:00")
                .putString("MailAddressFrom", sender)
                .putString("AutoSendingMessage", "Monthly report")
                .commit();
    }

    private void startGmailServer() throws Exception {
        mailFolder = Files.createTempDirectory("mail").toFile();
        // Port 0 lets the operating system pick a free port, and stderr is discarded so an unread
        // pipe cannot fill.
        server = new ProcessBuilder("python3", "stubs/gmail-server/gmail_server.py", mailFolder.getPath(), "0")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // readLine blocks until the script prints its first line, "listening on " followed by the
        // port, so the URL is set only once the server reports it is listening.
        String listening = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("gmail.rootUrl", "http://127.0.0.1:" + listening.replace("listening on ", "") + "/");
    }

    /** This month's alarm, on the 1st, reaches AlarmReceiver; returns how the work it enqueued ended. */
    private WorkInfo.State receiveAlarm() throws Exception {
        WorkManager workManager = WorkManager.getInstance(app);
        // pruneWork removes finished work from earlier runs, so the tag lookup sees only this
        // run's single work item.
        workManager.pruneWork().getResult().get();
        Calendar now = Calendar.getInstance();
        // Month is Calendar's 0-based month of now, and Date 1 names the 1st, which matches the
        // extras of a scheduled alarm.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class)
                .putExtra("Year", now.get(Calendar.YEAR)).putExtra("Month", now.get(Calendar.MONTH)).putExtra("Date", 1));
        AppTestSupport.waitUntil(() -> {
            List<WorkInfo> work = reportWork(workManager);
            // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so the poll also ends on
            // failure.
            return work.size() == 1 && work.get(0).getState().isFinished();
        });
        return reportWork(workManager).get(0).getState();
    }

    private static List<WorkInfo> reportWork(WorkManager workManager) {
        try {
            // get() blocks on the future; checked exceptions are rethrown as AssertionError so
            // this can be called inside the waitUntil lambda.
            return workManager.getWorkInfosByTag(AutomaticReportSendingWorker.class.getName()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** One alarm, for AlarmReceiver, on the 1st of next month at 00:00, with that date in its extras. */
    private void assertAlarmOnFirstOfNextMonth() {
        Calendar next = Calendar.getInstance();
        // Moving to the 1st at midnight before adding a month means the result is always the 1st
        // of next month. In December the year rolls over, so any December day of Y gives the first
        // of January of Y+1.
        next.set(next.get(Calendar.YEAR), next.get(Calendar.MONTH), 1, 0, 0, 0);
        next.set(Calendar.MILLISECOND, 0);
        next.add(Calendar.MONTH, 1);
        List<ScheduledAlarm> alarms = alarms();
        assertEquals(1, alarms.size());
        // The alarm must be set for that exact millisecond, so the milliseconds were cleared too.
        assertEquals(next.getTimeInMillis(), alarms.get(0).triggerAtTime);
        Intent intent = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals(next.get(Calendar.YEAR), intent.getIntExtra("Year", -1));
        // The Month extra uses Calendar's 0-based month, as receiveAlarm does when it sends one.
        assertEquals(next.get(Calendar.MONTH), intent.getIntExtra("Month", -1));
        assertEquals(1, intent.getIntExtra("Date", -1));
    }

    private String authenticate() {
        return app.getSharedPreferences("Startup", Context.MODE_PRIVATE).getString("Authenticate", null);
    }
}
