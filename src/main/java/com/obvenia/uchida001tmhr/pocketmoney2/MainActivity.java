/*
 * Hosts the app's navigation drawer and swaps screens into the content_main container, and on each
 * start it either imports a file passed in a VIEW intent or runs startup upkeep. onCreate opens
 * the databases, makes sure the purchase table has a row, and hands this activity's context and
 * content view to DataCenter. AsyncProgress later reads that context and view back from
 * DataCenter, so onCreate must store them before execute runs. The upkeep first writes missing
 * monthly reports, then deletes expired credit rows, on a worker thread while a spinner Snackbar
 * is shown. Menu and drawer handlers then open links, activities or fragments.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        MoneyInputFragment.OnFragmentInteractionListener,CreditInputFragment.OnFragmentInteractionListener,
        CalendarFragment.OnFragmentInteractionListener,ListFragment.OnFragmentInteractionListener,
        ListCreditFragment.OnFragmentInteractionListener,GraphBaseFragment.OnFragmentInteractionListener,
        GraphFragment.OnFragmentInteractionListener,GraphSpendingFragment.OnFragmentInteractionListener,
        GraphIncomeFragment.OnFragmentInteractionListener,ReportFragment.OnFragmentInteractionListener,
        SettingFragment.OnFragmentInteractionListener,Setting2Fragment.OnFragmentInteractionListener,
        Setting3Fragment.OnFragmentInteractionListener,Setting4Fragment.OnFragmentInteractionListener,
        ExportImportFragment.OnFragmentInteractionListener{
    /**
     * Static so other classes can ask whether this screen is in the foreground: true from onResume
     * until the next onPause or onStop.
     */
    static boolean isThisActivityActive = false;
    /**
     * Static handle to the drawer layout, set in onCreate and replaced each time the activity is
     * created again.
     */
    static View thisView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MainActivity.thisView = findViewById(R.id.drawer_layout);

        // If the purchase table has no row yet, it is seeded with one so that the import branch
        // below always finds a first row to read "purchased" from.
        DatabaseManager dm = new DatabaseManager();
        dm.openDatabase_All(this);
        Cursor cursorPurchase = dm.queryDatabase_PurchaseDatabase();
        if(!cursorPurchase.moveToNext()){
            dm.insertDatabase_PurchaseDatabase(
                    0L,
                    -1L
            );
        }
        cursorPurchase.close();

        // The same content view is registered as both the import view and the main view, so import
        // progress and startup progress both attach their Snackbars to the screen's content area.
        DataCenter dc = new DataCenter();
        dc.setImportContext(this);
        dc.setMainContext(this);
        dc.setImportView(findViewById(R.id.content_main));
        dc.setMainView(findViewById(R.id.content_main));

        String action = getIntent().getAction();
        // Opening the app on a file (ACTION_VIEW) runs an import instead of the startup upkeep, so
        // reports and credit cleanup are skipped on that launch.
        if(Intent.ACTION_VIEW.equals(action)) {
            Cursor cursor = dm.queryDatabase_PurchaseDatabase();
            if(cursor.moveToFirst()) {
                long purchased = cursor.getInt(
                        cursor.getColumnIndexOrThrow("purchased"));
                // Only a "purchased" value of 1 allows the import; any other value, including the
                // seeded 0, shows a toast instead.
                if (purchased == 1L) {
                    // A null bundle means a fresh launch rather than a recreation such as
                    // rotation, which keeps the same intent from being imported twice.
                    if(savedInstanceState == null) {
                        Intent intent = getIntent();
                        Uri uri = intent.getData();
                        dc.setImportUri(uri);
                        new ExportImportFragment.AsyncImportProgress().execute();
                    }
                }else{
                    String message = getResources().getString(R.string.purchase_recommendation_message_import);
                    Toast.makeText(this,message,Toast.LENGTH_LONG).show();
                }
            }
            cursor.close();
        }else{
            AsyncProgress aInfo = new AsyncProgress();
            aInfo.execute();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is open or closed.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // On recreation the FragmentManager restores the previous fragment itself, so the first
        // screen is only added on a fresh launch to avoid stacking a second copy.
        if(savedInstanceState == null) {
            //動的トランザクション開始(はじめに)
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.content_main, new MoneyInputFragment());
            ft.commit();
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        isThisActivityActive = true;
    }

    @Override
    public void onPause(){
        super.onPause();
        isThisActivityActive = false;
    }

    @Override
    public void onStop(){
        super.onStop();
        isThisActivityActive = false;
    }

    /**
     * Keeps the AsyncTask-style order by hand. onPreExecute runs on the caller's (main) thread,
     * the work runs on a one-thread executor, and onPostExecute is posted back to the main looper.
     * The fields are set in onPreExecute and read later, so execute is the only valid entry point.
     */
    private static class AsyncProgress {
        Snackbar snackBar;
        ProgressBar progressBar;
        Context context;

        void onPreExecute() {
            //バックグラウンド処理が実行される前の進行中バー表示
            DataCenter dc = new DataCenter();
            // The context comes from DataCenter, not from an outer instance, because this nested
            // class is static and holds no reference to the activity.
            context = dc.getMainContext();

            snackBar = Snackbar.make(dc.getMainView(), "", Snackbar.LENGTH_INDEFINITE);
            // A ProgressBar is added into the Snackbar's own layout, and the text is empty, so the
            // bar shows only a spinner. LENGTH_INDEFINITE keeps it on screen until onPostExecute
            // dismisses it.
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackBar.getView();
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            layout.addView(progressBar);
            snackBar.show();

        }

        void execute() {
            // onPreExecute must run first and synchronously, so snackBar is set before the worker
            // can post onPostExecute.
            onPreExecute();
            ExecutorService service =  Executors.newSingleThreadExecutor();
            Runnable asyncExecute = new AsyncProgress.AsyncRunnable();
            service.submit(asyncExecute);
            // shutdown still lets the task already submitted run to the end. It only makes the
            // pool refuse new tasks and lets its thread end afterward.
            service.shutdown();
        }

        private class AsyncRunnable implements Runnable{
            Handler handler = new Handler(Looper.getMainLooper());
            @Override
            public void run() {
                // Reports are written before expired credit rows are deleted, so the reports still
                // see those rows.
                writeReport(context);
                deleteCredit(context);
                // Posting to the main looper moves the Snackbar dismissal back onto the UI thread.
                handler.post(AsyncProgress.this::onPostExecute);
            }
        }

        void onPostExecute() {
            snackBar.dismiss();
        }
    }

    /**
     * Runs on the worker thread. On the first run it writes six months of back reports, then one
     * report whenever isStraddlingStartDate says a start date was crossed. Every run ends by
     * saving today's date under "LastStartUpDate".
     */
    private static void writeReport(Context context){
        SharedPreferences preferences = context.getSharedPreferences("Startup",Context.MODE_PRIVATE);
        String startUpDate = "";
        // The "Write6Reports" flag is set only after the loop finishes, so the six-month backfill
        // runs on the first startup and then not again.
        if(!preferences.getBoolean("Write6Reports",false)){
            Calendar lastReportWriteDate = AutomaticReportWrite.calculateLastReportWriteDate(context);

            // Each pass moves the date back one month before writing. If the last report date
            // falls in month M, reports are written for M-1 through M-6, so month M itself is not
            // among them.
            for(int i = 0; i < 6; i++){
                lastReportWriteDate.add(Calendar.MONTH,-1);
                ReportFragment objReportFragment = new ReportFragment();
                objReportFragment.writeReport(
                        context,
                        lastReportWriteDate.get(Calendar.YEAR),
                        lastReportWriteDate.get(Calendar.MONTH),
                        lastReportWriteDate.get(Calendar.DATE)
                );
            }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("Write6Reports",true);
            editor.apply();
        }

        if(AutomaticReportWrite.isStraddlingStartDate(context)){
            // The date is recalculated rather than reused from the loop above, because the loop
            // has already moved its copy back six months.
            Calendar lastReportWriteDate = AutomaticReportWrite.calculateLastReportWriteDate(context);
            lastReportWriteDate.add(Calendar.MONTH,-1);
            ReportFragment objReportFragment = new ReportFragment();
            objReportFragment.writeReport(
                    context,
                    lastReportWriteDate.get(Calendar.YEAR),
                    lastReportWriteDate.get(Calendar.MONTH),
                    lastReportWriteDate.get(Calendar.DATE)
            );
        }

        Calendar calendar = Calendar.getInstance();
        // One is added to the zero-based month for this stored text. For example, March (index 2)
        // is written as "/3/", with no zero padding on month or day.
        startUpDate = calendar.get(Calendar.YEAR) + "/"
                + (calendar.get(Calendar.MONTH) + 1) + "/"
                + calendar.get(Calendar.DATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("LastStartUpDate", startUpDate);
        editor.apply();
    }

    /**
     * Runs on the worker thread. It deletes each credit row whose debit date, plus the user's
     * "auto_delete_month" setting, is already past.
     */
    private static void deleteCredit(Context context){
        SharedPreferences autoDelete = context.getSharedPreferences("setting4",Context.MODE_PRIVATE);
        // If the setting has never been saved, rows are kept for 1 month after their debit date.
        int deleteMonth = autoDelete.getInt("auto_delete_month",1);

        Calendar currentDate = Calendar.getInstance();
        DatabaseManager dm = new DatabaseManager();
        Cursor documentOfCredit = dm.queryDatabaseCredit();
        if(documentOfCredit.moveToFirst()){
            do{
                long id = documentOfCredit.getLong(
                    documentOfCredit.getColumnIndexOrThrow("_id"));
                String purchaseDateString = documentOfCredit.getString(
                    documentOfCredit.getColumnIndexOrThrow("date"));
                // The row's "credit_card" value selects the card, whose closing date, pay month
                // and pay date turn the purchase date into a debit date.
                Cursor documentOfCard = dm.queryDatabaseCard(documentOfCredit.getString(
                        documentOfCredit.getColumnIndexOrThrow("credit_card")));
                // If no card matches, the inner loop is skipped and the credit row is kept.
                if(documentOfCard.moveToFirst()) {
                    do{
                        Calendar debitDate = MoneyInputFragment.calculateDebitDate(
                                purchaseDateString,
                                documentOfCard.getLong(
                                documentOfCard.getColumnIndexOrThrow("closing_date")
                        ),
                                documentOfCard.getLong(
                                documentOfCard.getColumnIndexOrThrow("pay_month")
                        ),
                                documentOfCard.getLong(
                                documentOfCard.getColumnIndexOrThrow("pay_date")
                        ));

                        // This throws NullPointerException instead of going on with a null date.
                        // The retention period is added to the debit date.
                        Objects.requireNonNull(debitDate).add(Calendar.MONTH,deleteMonth);

                        // Worked case: a debit on the 10th with deleteMonth 1 gives the 10th of
                        // the next month. The row is deleted once the current time is past that
                        // point.
                        if(debitDate.compareTo(currentDate) < 0) {
                            dm.deleteDatabaseCredit(id);
                        }
                    }while(documentOfCard.moveToNext());
                }
                documentOfCard.close();
            }while(documentOfCredit.moveToNext());
        }
        documentOfCredit.close();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. Only when the drawer is already closed does it fall
        // through to normal back handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Each handled item returns true after starting an external activity or the Version screen.
     * Any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Resources resources = getResources();

        switch(id){
            case R.id.action_privacy_policy:
                Uri uriPrivacyPolicy = Uri.parse(resources.getString(R.string.privacy_policy_url));
                Intent intentPrivacyPolicy = new Intent(Intent.ACTION_VIEW, uriPrivacyPolicy);
                startActivity(intentPrivacyPolicy);

                return true;
            case R.id.action_opinion:
                Uri uriOpinion = Uri.parse("mailto:"+resources.getString(R.string.my_address));
                Intent intentOpinion = new Intent(Intent.ACTION_SENDTO, uriOpinion);
                intentOpinion.putExtra(Intent.EXTRA_SUBJECT,resources.getString(R.string.opinion_subject));
                startActivity(intentOpinion);

                return true;
            case R.id.action_evaluation:
                // Builds a market: URI from this app's package name to open its store listing.
                Uri uriEvaluation = Uri.parse("market://details?id=" + getPackageName());
                Intent intentEvaluation = new Intent(Intent.ACTION_VIEW, uriEvaluation);
                startActivity(intentEvaluation);
                return true;
            case R.id.action_manual:
                Uri uriManual = Uri.parse(resources.getString(R.string.manual_url));
                Intent intentManual = new Intent(Intent.ACTION_VIEW, uriManual);
                startActivity(intentManual);
                return true;
            case R.id.action_version:
                Intent intentVersion = new Intent(this, Version.class );
                startActivity(intentVersion);

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // NavigationView の項目が選択された際に呼び出されるメソッド
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        DataCenter dc = new DataCenter();

        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();

        // Popping everything back to the first entry, inclusive, clears the back stack before each
        // new screen. This keeps settings screens from piling up across drawer selections.
        if(fManager.getBackStackEntryCount() > 0){
            fManager.popBackStack(fManager.getBackStackEntryAt(0).getId(),FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        if (id == R.id.nav_money_input) {
            fTransaction.replace(R.id.content_main, new MoneyInputFragment());
            fTransaction.commit();
        } else if (id == R.id.nav_credit_input) {
            fTransaction.replace(R.id.content_main, new CreditInputFragment());
            fTransaction.commit();
        } else if (id == R.id.nav_calendar) {
            fTransaction.replace(R.id.content_main, new CalendarFragment());
            fTransaction.commit();
        } else if (id == R.id.nav_list) {
            // Both list screens get "dateFlag" false when opened from the drawer.
            Fragment listFragment = new ListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("dateFlag",false);
            listFragment.setArguments(bundle);
            fTransaction.replace(R.id.content_main, listFragment);
            fTransaction.commit();
        } else if (id == R.id.nav_list_credit) {
            Fragment listFragment = new ListCreditFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("dateFlag",false);
            listFragment.setArguments(bundle);
            fTransaction.replace(R.id.content_main, listFragment);
            fTransaction.commit();
        } else if (id == R.id.nav_graph) {
            fTransaction.replace(R.id.content_main, new GraphBaseFragment());
            fTransaction.commit();
        } else if(id == R.id.nav_report){
            fTransaction.replace(R.id.content_main, new ReportFragment(),dc.getFragmentTagOfReport());
            fTransaction.commit();
        } else if (id == R.id.nav_setting_1) {
            fTransaction.replace(R.id.content_main, new SettingFragment(),dc.getFragmentTagOfSetting());
            // Only the four settings screens are put on the back stack, so Back from one of them
            // returns to the screen shown before it.
            fTransaction.addToBackStack(null);
            fTransaction.commit();
        } else if (id == R.id.nav_setting_2) {
            fTransaction.replace(R.id.content_main, new Setting2Fragment(),dc.getFragmentTagOfSetting2());
            fTransaction.addToBackStack(null);
            fTransaction.commit();
        } else if (id == R.id.nav_setting_3) {
            fTransaction.replace(R.id.content_main, new Setting3Fragment(),dc.getFragmentTagOfSetting2());
            fTransaction.addToBackStack(null);
            fTransaction.commit();
        } else if(id == R.id.nav_setting_4){
            fTransaction.replace(R.id.content_main, new Setting4Fragment(),dc.getFragmentTagOfSetting2());
            fTransaction.addToBackStack(null);
            fTransaction.commit();
        } else if(id == R.id.nav_export_import){
            fTransaction.replace(R.id.content_main, new ExportImportFragment(),dc.getFragmentTagOfExportImport());
            fTransaction.commit();
        } else if(id == R.id.nav_purchase){
            // The purchase item starts BillingActivity. No fragment is replaced and the
            // transaction begun above is not committed.
            startActivity(new Intent(this, BillingActivity.class));
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer closes after every selection, and returning true marks the item as the
        // selected one.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
