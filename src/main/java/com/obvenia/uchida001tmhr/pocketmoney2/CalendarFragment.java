/*
 * Shows a 42-day calendar frame for one month and fills each day with card debits, spending,
 * income, balance and payday marks. onCreateView builds a UCalendarView, registers its callbacks
 * and starts a load for the current month, and every month change starts another load. Each load
 * shows an indefinite snackbar with a small spinner on the calling thread, runs setContentData on
 * one shared background thread, then posts back to the main looper to dismiss the snackbar and
 * redraw. setContentData totals each day's database rows, adds card debits worked out by
 * setDebitData, and checks payday settings stored in the "setting2" preferences. Tapping a day's
 * row, other than the card-payment row, replaces the main content with a ListFragment for that
 * date.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CalendarFragment extends Fragment {

    /**
     * Host activity, set in onAttach and set back to null in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Inputs for one background load: the view to fill, the frame's year and month (0-based month,
     * as Calendar.MONTH gives), and resources for strings.
     */
    static class Params {
        UCalendarView uCalendarView;
        int yearOfFrame;
        int monthOfFrame;
        Resources resources;
    }

    /**
     * Runs one calendar load in three steps: onPreExecute on the calling thread, setContentData on
     * the shared executor, then onPostExecute on the main looper. The fields below carry values
     * between those steps.
     */
    private static class AsyncProgress {
        private static final ExecutorService executor = Executors.newSingleThreadExecutor();
        /**
         * Only the first element is read, in AsyncRunnable.run.
         */
        private final Params[] params;
        /**
         * Copied from params on the executor thread and read by onPostExecute once the posted
         * callback runs.
         */
        UCalendarView uCalendarView;
        int yearOfFrame;
        int monthOfFrame;
        Resources resources;
        ProgressBar progressBar;
        Snackbar snackbar;
        Context context;

        private AsyncProgress(Params... params) {
            this.params = params;
        }

        /**
         * Builds and shows views, so it must run on the main thread. It reads the context and root
         * view that onCreateView stored through DataCenter, so those must be set before the first
         * load. The context kept here is the one setContentData later uses to format amounts.
         */
        void onPreExecute() {
            DataCenter dataCenter = new DataCenter();
            context = dataCenter.getCalendarContext();
            snackbar = Snackbar.make(
                    dataCenter.getCalendarView(),
                    "",
                    Snackbar.LENGTH_INDEFINITE);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            progressBar = new ProgressBar(
                    context, null,
                    android.R.attr.progressBarStyleSmall);
            snackbarLayout.addView(progressBar);
            snackbar.show();
        }

        void execute() {
            // The snackbar is shown before the work is submitted, so it is on screen before the
            // background step can finish and dismiss it.
            this.onPreExecute();
            // Every load goes to the one shared single-thread executor, so loads from successive
            // month changes run one after another, in the order asked, on the same thread.
            executor.submit(new AsyncRunnable());
        }

        private class AsyncRunnable implements Runnable {
            /**
             * Bound to the main looper when the runnable is built, so the posted onPostExecute
             * runs on the UI thread even though run executes on the executor thread.
             */
            Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void run() {
                Params param = params[0];
                uCalendarView = param.uCalendarView;
                yearOfFrame = param.yearOfFrame;
                monthOfFrame = param.monthOfFrame;
                resources = param.resources;
                // All database reads for the 42 days happen here, off the main thread.
                setContentData(context, param.uCalendarView, resources, param.yearOfFrame, param.monthOfFrame);
                // Posting only after setContentData returns means the redraw sees every day's data
                // at once.
                handler.post(AsyncProgress.this::onPostExecute);
            }
        }

        /**
         * Dismisses the progress snackbar and redraws the frame for the year and month that were
         * loaded.
         */
        void onPostExecute() {
            this.snackbar.dismiss();
            uCalendarView.displayCalendarView(yearOfFrame, monthOfFrame);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the databases before onCreateView starts any load that queries them.
        DatabaseManager databaseManager = new DatabaseManager();
        databaseManager.openDatabase_All(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_calendar, container, false);
        requireActivity().setTitle(R.string.title_calendar);

        DataCenter dataCenter = new DataCenter();

        // Stored so AsyncProgress and setContentData, which hold no fragment reference, can reach
        // the context and the root view.
        dataCenter.setCalendarContext(getActivity());
        dataCenter.setCalendarView(view);

        UCalendarView uCalendarView = new UCalendarView(getActivity(), view);
        uCalendarView.setCallBack(new UCalendarView.UCalendarViewCallBack() {
            @Override
            public void listViewOnClick(int year, int month, int index, int yearOfPointed, int monthOfPointed, int dateOfPointed, long list_id, String content) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("dateFlag", true);
                bundle.putInt("yearOfPointed", yearOfPointed);
                bundle.putInt("monthOfPointed", monthOfPointed);
                bundle.putInt("dateOfPointed", dateOfPointed);
                // The card-payment row opens nothing; any other row opens ListFragment with
                // dateFlag true and the tapped date as arguments.
                if (list_id != DataCenter.getCalendarListCardPayment()) {
                    FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
                    Fragment fragment = new ListFragment();
                    fragment.setArguments(bundle);
                    ft.replace(R.id.content_main, fragment);
                    ft.commit();
                }
            }

            // This screen ignores event taps, add requests and check changes.
            @Override
            public void listViewEventOnClick(int year, int month, int yearOfPointed, int monthOfPointed, int dateOfPointed, int index, long list_id, String contentOfList) {

            }

            @Override
            public void listViewAddItemOrEvent(int year, int month, int yearOfPointed, int monthOfPointed, int dateOfPointed) {

            }

            @Override
            public void listViewCheckedChange(int year, int month, int yearOfPointed, int monthOfPointed, int dateOfPointed, int index, long list_id, boolean isChecked) {

            }

            @Override
            public void listViewEventCheckedChange(int year, int month, int yearOfPointed, int monthOfPointed, int dateOfPointed, int index, long list_id, boolean isChecked) {

            }

            @Override
            public void monthChangedCallBack(int year, int month, int yearOfFrame, int monthOfFrame) {
                // Each month change queues a new load; the shared executor runs them one at a time
                // in order.
                Params param = new Params();
                param.uCalendarView = uCalendarView;
                param.yearOfFrame = yearOfFrame;
                param.monthOfFrame = monthOfFrame;
                param.resources = getResources();
                new AsyncProgress(param).execute();
            }
        });

        // The first load shows today's year and month.
        Calendar calendar = Calendar.getInstance();
        Params param = new Params();
        param.uCalendarView = uCalendarView;
        param.yearOfFrame = calendar.get(Calendar.YEAR);
        param.monthOfFrame = calendar.get(Calendar.MONTH);
        param.resources = getResources();
        new AsyncProgress(param).execute();

        return view;
    }

    @SuppressWarnings("deprecation")
    protected static float[] setDebitData(UCalendarView view, int year, int month) {
        float[] debit = new float[42];
        int column_index;
        int date_gap;
        float money;
        long closingDay;
        long payMonth;
        long payDay;

        Calendar startDate = view.getStartDateOfFrame(year, month);
        Calendar endDate = view.getStartDateOfFrame(year, month);
        // The frame holds 42 days, so its last day is the start plus 41; both ends count as inside
        // in the check below.
        endDate.add(Calendar.DAY_OF_MONTH, 41);

        DatabaseManager databaseManager = new DatabaseManager();
        Cursor cursorCredit = databaseManager.queryDatabaseCredit();
        cursorCredit.moveToFirst();
        while (!cursorCredit.isAfterLast()) {
            column_index = cursorCredit.getColumnIndexOrThrow("date");
            String purchaseDate = cursorCredit.getString(column_index);
            column_index = cursorCredit.getColumnIndexOrThrow("credit_card");
            String creditCard = cursorCredit.getString(column_index);
            column_index = cursorCredit.getColumnIndexOrThrow("money");
            money = cursorCredit.getFloat(column_index);
            // A purchase whose card name matches no card row adds nothing; if several card rows
            // match, the amount is added once per matching row.
            Cursor cursorCard = databaseManager.queryDatabaseCard(creditCard);
            cursorCard.moveToFirst();
            while (!cursorCard.isAfterLast()) {
                column_index = cursorCard.getColumnIndexOrThrow("closing_date");
                closingDay = cursorCard.getLong(column_index);
                column_index = cursorCard.getColumnIndexOrThrow("pay_month");
                payMonth = cursorCard.getLong(column_index);
                column_index = cursorCard.getColumnIndexOrThrow("pay_date");
                payDay = cursorCard.getLong(column_index);
                Calendar debitDate = MoneyInputFragment.calculateDebitDate(purchaseDate, closingDay, payMonth, payDay);
                //noinspection ConstantConditions
                if ((startDate.compareTo(debitDate) <= 0) && (debitDate.compareTo(endDate) <= 0)) {
                    // Whole days between the frame start and the debit date. For example, a debit
                    // 3 days after the start gives 259,200,000 ms / 1000 / 3600 / 24 = 3. Rounding
                    // keeps a 23- or 25-hour day at a daylight-saving change one day. The range
                    // check above keeps the index within 0..41.
                    date_gap = (int) Math.round((debitDate.getTimeInMillis() - startDate.getTimeInMillis()) / 1000d / 3600 / 24);
                    debit[date_gap] += money;
                }
                cursorCard.moveToNext();
            }
            cursorCard.close();
            cursorCredit.moveToNext();
        }
        cursorCredit.close();

        return debit;
    }

    /**
     * Monthly payday by day of the month: date 25 reads key PaydayMonthlyDayDesignation25. An
     * unset key reads as false.
     */
    private static boolean isPaydayMonthly_Date(Context context, int date) {
        final String PREFERENCE = "setting2";
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        String key = "PaydayMonthlyDayDesignation" + date;
        return preferences.getBoolean(key, false);
    }

    @SuppressWarnings("deprecation")
    private static int adjustWeek(int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, date, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(1);

        // WEEK_OF_MONTH counts calendar weeks, not occurrences of a weekday. Stepping back (week -
        // 1) weeks and landing in the previous month means this weekday has occurred one fewer
        // time. Weeks start on Sunday and week 1 holds the 1st, whatever the locale. For example,
        // in a month that starts on a Saturday, Monday the 3rd has WEEK_OF_MONTH 2. Going back 7
        // days leaves the month, so it is counted as the 1st Monday.
        int week = calendar.get(Calendar.WEEK_OF_MONTH);

        calendar = Calendar.getInstance();
        calendar.set(year, month, date, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Steps back whole weeks from the date to test whether the first counted week really holds
        // this weekday.
        calendar.add(Calendar.DAY_OF_MONTH, -7 * (week - 1));

        if (calendar.get(Calendar.MONTH) != month) {
            week--;
        }

        return week;
    }

    /**
     * Checks a monthly payday given as the nth weekday of the month. For example, the 2nd Tuesday
     * gives (2 - 1) * 7 + 100 + 3 = 110, so the key is PaydayMonthlyDayDesignation110.
     */
    private static boolean isPaydayMonthly_WeekDay(Context context, int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, date, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        int week = adjustWeek(year, month, date);

        final String PREFERENCE = "setting2";
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        String key;

        // key number: 100 + day of week (Sunday = 1) + 7 * (week of month - 1)
        switch (weekDay) {
            case Calendar.SUNDAY:
                key = "PaydayMonthlyDayDesignation" + ((week - 1) * 7 + 100 + 1);
                break;
            case Calendar.MONDAY:
                key = "PaydayMonthlyDayDesignation" + ((week - 1) * 7 + 100 + 2);
                break;
            case Calendar.TUESDAY:
                key = "PaydayMonthlyDayDesignation" + ((week - 1) * 7 + 100 + 3);
                break;
            case Calendar.WEDNESDAY:
                key = "PaydayMonthlyDayDesignation" + ((week - 1) * 7 + 100 + 4);
                break;
            case Calendar.THURSDAY:
                key = "PaydayMonthlyDayDesignation" + ((week - 1) * 7 + 100 + 5);
                break;
            case Calendar.FRIDAY:
                key = "PaydayMonthlyDayDesignation" + ((week - 1) * 7 + 100 + 6);
                break;
            case Calendar.SATURDAY:
                key = "PaydayMonthlyDayDesignation" + ((week - 1) * 7 + 100 + 7);
                break;
            default:
                key = "";
                break;
        }

        return preferences.getBoolean(key, false);
    }

    /**
     * True only when the date is the month's last day and key 201 is set.
     */
    private static boolean isPaydayMonthly_LastDay(Context context, int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, date, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar lastDate = Calendar.getInstance();
        // Day 1 of the next month minus one day gives the last day. Calendar is lenient by
        // default, so month + 1 for December rolls into January of the next year; for February in
        // a leap year, March 1 minus one day is the 29th.
        lastDate.set(year, month + 1, 1, 0, 0, 0);
        lastDate.set(Calendar.MILLISECOND, 0);
        lastDate.add(Calendar.DATE, -1);

        // Both calendars have their time fields and milliseconds zeroed, so this compares the
        // dates.
        boolean bLastDate = lastDate.equals(calendar);

        final String PREFERENCE = "setting2";
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        // 201 designates the last day of the month
        String key = "PaydayMonthlyDayDesignation" + 201;

        return bLastDate && preferences.getBoolean(key, false);
    }

    /**
     * Weekly payday: the key suffix is the Calendar weekday number, 1 for Sunday to 7 for
     * Saturday.
     */
    private static boolean isPaydayWeekly_WeekDay(Context context, int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, date, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

        final String PREFERENCE = "setting2";
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        String key;

        switch (weekDay) {
            case Calendar.SUNDAY:
                key = "PaydayWeeklyDayDesignation" + 1;
                break;
            case Calendar.MONDAY:
                key = "PaydayWeeklyDayDesignation" + 2;
                break;
            case Calendar.TUESDAY:
                key = "PaydayWeeklyDayDesignation" + 3;
                break;
            case Calendar.WEDNESDAY:
                key = "PaydayWeeklyDayDesignation" + 4;
                break;
            case Calendar.THURSDAY:
                key = "PaydayWeeklyDayDesignation" + 5;
                break;
            case Calendar.FRIDAY:
                key = "PaydayWeeklyDayDesignation" + 6;
                break;
            case Calendar.SATURDAY:
                key = "PaydayWeeklyDayDesignation" + 7;
                break;
            default:
                key = "";
                break;
        }

        return preferences.getBoolean(key, false);
    }

    /**
     * Chooses monthly or weekly rules from PaydaySelection. In monthly mode a day matches when any
     * of the day-of-month, nth-weekday or last-day settings holds.
     */
    private static boolean isPayday(Context context, int year, int month, int date) {
        boolean bDesignation = false;

        final String PREFERENCE = "setting2";
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        // Setting2Fragment stores its PAYDAY_SELECTION_MONTHLY (1) or PAYDAY_SELECTION_WEEKLY (2).
        // When nothing is stored, monthly mode is used.
        switch (preferences.getInt("PaydaySelection", R.id.radioButtonPaydayMonthly)) {
            case 1:
            case R.id.radioButtonPaydayMonthly:
                bDesignation = (isPaydayMonthly_Date(context, date) || isPaydayMonthly_WeekDay(context, year, month, date)) || isPaydayMonthly_LastDay(context, year, month, date);
                break;
            case 2:
            case R.id.radioButtonPaydayWeekly:
                bDesignation = isPaydayWeekly_WeekDay(context, year, month, date);
                break;
            // Any other stored selection marks no day as payday.
            default:
                break;
        }

        return bDesignation;
    }

    /**
     * First clears the view's data and computes the frame's debits. Then, for each of the 42 days
     * from the frame start, it queries that day's records, sums spending and income, adds a payday
     * event when isPayday matches, and adds four items in order: card payment, spending, income
     * and balance. An item's text is empty when its amount is zero.
     */
    private static void setContentData(Context context, UCalendarView view, Resources resources, int year, int month) {
        view.initCalendarViewData();

        float[] debit = setDebitData(view, year, month);
        int year_tmp,month_tmp,date_tmp;


        DatabaseManager databaseManager = new DatabaseManager();
        Calendar calendar = view.getStartDateOfFrame(year, month);
        Cursor cursorDate;
        float income,spending;
        int column_index;
        int kind;
        float money;
        for (int posc = 0; posc < 42; posc++) {
            year_tmp = calendar.get(Calendar.YEAR);
            month_tmp = calendar.get(Calendar.MONTH);
            date_tmp = calendar.get(Calendar.DAY_OF_MONTH);
            // Dates are stored with a 1-based month and no zero padding: Calendar month 0, day 5
            // gives "<year>/1/5".
            String takenDate = year_tmp + "/" + (month_tmp + 1) + "/" + date_tmp;

            cursorDate = databaseManager.queryDatabaseDate(takenDate);
            income = spending = 0;
            if (cursorDate.moveToFirst()) {
                while (!cursorDate.isAfterLast()) {
                    column_index = cursorDate.getColumnIndexOrThrow("kind");
                    kind = cursorDate.getInt(column_index);
                    column_index = cursorDate.getColumnIndexOrThrow("money");
                    money = cursorDate.getFloat(column_index);
                    // kind 1 is spending, kind 2 is income
                    if (kind == databaseManager.DB_KIND_SPENDING) {
                        spending += money;
                    } else if (kind == databaseManager.DB_KIND_INCOME) {
                        income += money;
                    }
                    cursorDate.moveToNext();
                }
            }
            cursorDate.close();

            DataCenter dataCenter = new DataCenter();
            // The payday check reads preferences through the context stored in DataCenter, not
            // through the context parameter.
            if (isPayday(dataCenter.getCalendarContext(), year_tmp, month_tmp, date_tmp)) {
                view.addEventToCalendarView(
                        year_tmp,
                        month_tmp,
                        date_tmp,
                        DataCenter.getCalendarListPayday(),
                        resources.getString(R.string.PaydayListContent),
                        false);
            }

            // Every day gets all four rows, with empty text for zero amounts, so each day's list
            // always has the same rows in the same order.
            if (debit[posc] == 0) {
                view.addItemToCalendarView(year_tmp, month_tmp, date_tmp,
                        DataCenter.getCalendarListCardPayment(),
                        "", false);
            } else {
                // Uses the pattern from DataCenter.currencyFormat under Locale.JAPAN, so the
                // number formatting does not change with the device locale.
                String content = String.format(Locale.JAPAN,
                        DataCenter.currencyFormat(context),
                        debit[posc]);
                view.addItemToCalendarView(year_tmp, month_tmp, date_tmp,
                        DataCenter.getCalendarListCardPayment(),
                        content, false);
            }
            if (spending == 0) {
                view.addItemToCalendarView(year_tmp, month_tmp, date_tmp,
                        DataCenter.getCalendarListSpending(),
                        "", false);
            } else {
                String content = String.format(Locale.JAPAN,
                        DataCenter.currencyFormat(context),
                        spending);
                view.addItemToCalendarView(year_tmp, month_tmp, date_tmp,
                        DataCenter.getCalendarListSpending(),
                        content, false);
            }
            if (income == 0) {
                view.addItemToCalendarView(year_tmp, month_tmp, date_tmp,
                        DataCenter.getCalendarListIncome(),
                        "", false);
            } else {
                String content = String.format(Locale.JAPAN,
                        DataCenter.currencyFormat(context),
                        income);
                view.addItemToCalendarView(year_tmp, month_tmp, date_tmp,
                        DataCenter.getCalendarListIncome(),
                        content, false);
            }
            // The balance is left blank only when the day has no debit, no spending and no income;
            // otherwise DataCenter.calculateBalance gives the value for that date.
            if (spending == 0 && income == 0 && debit[posc] == 0) {
                view.addItemToCalendarView(year_tmp, month_tmp, date_tmp,
                        DataCenter.getCalendarListBalance(),
                        "", false);
            } else {
                float balance = dataCenter.calculateBalance(takenDate);
                String content = String.format(Locale.JAPAN, DataCenter.currencyFormat(context), balance);
                view.addItemToCalendarView(year_tmp, month_tmp, date_tmp,
                        DataCenter.getCalendarListBalance(),
                        content, false);
            }

            // Moves to the next day; after 42 rounds the whole frame is filled.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Passes the URI to the host listener and does nothing while detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other host makes
        // attaching fail with RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
