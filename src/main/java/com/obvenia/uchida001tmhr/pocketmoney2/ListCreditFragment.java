/*
 * Shows the credit-card entries of a one-month period as a list, lets the user move that period by
 * month or by date picker, and edits or deletes an entry through a popup or a confirmation dialog.
 * onCreateView picks the period start, displayYearMonthDate writes the start and end labels, and
 * displayList queries each day of the period into the static list and adapter. DataCenter carries
 * the root view, the period calendar, the long-pressed position, the edited row id and the spinner
 * picks between these steps. The edit and delete paths find their row by position, in the same
 * day-by-day order that displayList builds.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ListCreditFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ListCreditFragment extends Fragment {
    // the fragment initialization parameters, dateFlag, yearOfPointed, monthOfPointed, dateOfPointed
    private static final String ARG_PARAM1 = "dateFlag";
    private static final String ARG_PARAM2 = "yearOfPointed";
    private static final String ARG_PARAM3 = "monthOfPointed";
    private static final String ARG_PARAM4 = "dateOfPointed";
    /**
     * Tells onCreate whether the three pointed values come from the arguments; when false they are
     * set to 0, and onCreateView starts the period from
     * AutomaticReportWrite.calculateLastReportWriteDate instead.
     */
    private boolean dateFlag;              //boolean type
    /**
     * The month is zero-based like Calendar.MONTH; displayList adds 1 before comparing the pointed
     * date with a row's date text.
     */
    private int yearOfPointed;              //int type
    private int monthOfPointed;              //int type
    private int dateOfPointed;              //int type

    /**
     * Recreated on each listViewEdit call; the register and cancel handlers dismiss it only while
     * it is showing.
     */
    private PopupWindow mPopupWindow;
    /**
     * Set back to false when an edit popup opens and set to true only by that popup's date picker;
     * the register handler uses it to choose between a full list rebuild and an in-place refresh.
     */
    private boolean isDateChanged = false;
    /**
     * Static, so the static nested DeleteConfirmationFragment can reach it; it wraps the same list
     * object as list, so removing through the adapter also shrinks list.
     */
    static ListAdapter adapter;

    /**
     * Replaced on every displayList call by the list view found in the root view passed to it.
     */
    static ListView listView;
    /**
     * Positions in this list follow day order first, then the cursor order within each day; the
     * edit, move and delete paths rely on that same order.
     */
    static List<ItemBean> list ;

    /**
     * Set in onAttach from the host context and cleared in onDetach, so onButtonPressed forwards
     * only while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    public ListCreditFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param dateFlag Parameter 1.
     * @param yearOfPointed Parameter 2.
     * @param monthOfPointed Parameter 3.
     * @param dateOfPointed Parameter 4.
     * @return A new instance of fragment ListCreditFragment.
     */
    public static ListCreditFragment newInstance(boolean dateFlag, int yearOfPointed, int monthOfPointed, int dateOfPointed) {
        // The values travel through the arguments Bundle so onCreate can read them back; the
        // pointed values are stored even when dateFlag is false, but onCreate then replaces them
        // with 0.
        ListCreditFragment fragment = new ListCreditFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, dateFlag);
        args.putInt(ARG_PARAM2, yearOfPointed);
        args.putInt(ARG_PARAM3, monthOfPointed);
        args.putInt(ARG_PARAM4, dateOfPointed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four fields keep their Java defaults, false and 0, which is the
        // same state as dateFlag being false.
        if (getArguments() != null) {
            dateFlag = getArguments().getBoolean(ARG_PARAM1);
            if(dateFlag) {
                yearOfPointed = getArguments().getInt(ARG_PARAM2);
                monthOfPointed = getArguments().getInt(ARG_PARAM3);
                dateOfPointed = getArguments().getInt(ARG_PARAM4);
            }else{
                yearOfPointed = 0;
                monthOfPointed = 0;
                dateOfPointed = 0;
            }
        }


        //Call SQLite Database to open a database
        DatabaseManager databaseManager = new DatabaseManager();
        // This runs in onCreate, so the database is opened before the first displayList call in
        // onCreateView.
        databaseManager.openDatabase_All(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        requireActivity().setTitle(R.string.title_list_credit);
        View rootView = inflater.inflate(R.layout.fragment_list_credit, container, false);
        DataCenter dataCenter = new DataCenter();
        // The root view is stored before displayYearMonthDate runs, because that method and every
        // click handler fetch the view back through a new DataCenter instead of receiving it as a
        // parameter.
        dataCenter.setListCreditView(rootView);

/**
 * |Date|Pay|Item|
 */
        Calendar calendar;
        if(dateFlag){
            calendar = Calendar.getInstance();
            // The month argument is zero-based like Calendar.MONTH; the time fields and the
            // milliseconds are zeroed so the start lies at midnight.
            calendar.set(yearOfPointed,monthOfPointed,dateOfPointed,0,0,0);
            calendar.set(Calendar.MILLISECOND,0);
        }else {
            // Without a pointed date, the period starts at the calendar
            // AutomaticReportWrite.calculateLastReportWriteDate returns; the This Month button
            // uses the same source.
            calendar = AutomaticReportWrite.calculateLastReportWriteDate(requireActivity());
        }
        // Replaced by the clone that displayYearMonthDate returns after writing the labels, so
        // later changes to it leave the earlier calendar untouched.
        calendar = displayYearMonthDate(calendar);
        //Calendar for date scroll |Date|Pay|Item|
        Calendar calendarCopy = dataCenter.newCalendarList();
        // The calendar from newCalendarList is set to the period start at midnight; the date
        // picker, next, previous, edit and delete code read this start back through
        // getCalendarList.
        calendarCopy.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        calendarCopy.set(Calendar.MILLISECOND, 0);

        /////Layout_2 START/////
        /**
         * Year textView
         */
        TextView textViewYear =  rootView.findViewById(R.id.textViewYear);
        TextView textViewStrYear =  rootView.findViewById(R.id.textViewStrYear);

        /**
         * Month textView
         */
        TextView textViewMonth =  rootView.findViewById(R.id.textViewMonth);
        TextView textViewStrMonth =  rootView.findViewById(R.id.textViewStrMonth);

        /**
         * Date textView
         */
        TextView textViewDate =  rootView.findViewById(R.id.textViewDate);

        /**
         * set on click listener
         */
        textViewYear.setOnClickListener(new dateOnClickListener());
        // Each of the five labels gets its own listener instance, and every one of them opens the
        // same date picker.
        textViewStrYear.setOnClickListener(new dateOnClickListener());
        textViewMonth.setOnClickListener(new dateOnClickListener());
        textViewStrMonth.setOnClickListener(new dateOnClickListener());
        textViewDate.setOnClickListener(new dateOnClickListener());
        /**
         * Next Button
         */
        Button buttonNext = rootView.findViewById(R.id.buttonListNext);
        buttonNext.setOnClickListener(new nextOnClickListener());

        /**
         * Previous Button
         */
        Button buttonPrevious = rootView.findViewById(R.id.buttonListPrevious);
        buttonPrevious.setOnClickListener(new previousOnClickListener());

        /**
         * This Month Button
         */
        Button buttonThisMonth = rootView.findViewById(R.id.buttonListThisMonth);
        buttonThisMonth.setOnClickListener(new thisMonthOnClickListener());
        /////Layout_2 END/////

        //Display a list of data
        String strFormatDate = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);
        // The date text is built without zero padding: year Y, MONTH 2 and DATE 5 give Y/3/5,
        // which the yyyy/M/d pattern in displayList accepts.
        displayList(rootView, strFormatDate);
        return rootView;
    }

/**
 * private
 */
    private Calendar displayYearMonthDate(Calendar calendar){
        // Reads the root view that onCreateView stored through DataCenter, so this must not run
        // before setListCreditView.
        View rootView = new DataCenter().getListCreditView();
        // Works on a clone, so the month arithmetic below never moves the caller's calendar; the
        // clone is returned unchanged.
        Calendar calendarReturn = (Calendar)calendar.clone();

        /////Layout_2 START/////
        //yearMonthDate
        int year = calendarReturn.get(Calendar.YEAR);
        int month = calendarReturn.get(Calendar.MONTH);
        int date  = calendarReturn.get(Calendar.DATE);
        TextView textViewYear =  rootView.findViewById(R.id.textViewYear);
        TextView textViewMonth =  rootView.findViewById(R.id.textViewMonth);
        TextView textViewDate =  rootView.findViewById(R.id.textViewDate);
        textViewYear.setText(String.valueOf(year));
        // The month labels show MONTH + 1, so MONTH 0 shows as 1; dateOnClickListener subtracts 1
        // again when it reads the label back.
        textViewMonth.setText(String.valueOf(month + 1));
        textViewDate.setText(String.valueOf(date));

        //End of date
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(calendarReturn.get(Calendar.YEAR),calendarReturn.get(Calendar.MONTH),calendarReturn.get(Calendar.DATE),0,0,0);
        endCalendar.set(Calendar.MILLISECOND,0);
        // The shown end is one month after the start minus one day, so a start on day 15 ends on
        // day 14 of the next month. When the next month is shorter, adding the month clamps first:
        // a start on day 31 before a 30-day month lands on day 30 and then ends on day 29.
        endCalendar.add(Calendar.MONTH,1);
        endCalendar.add(Calendar.DATE,-1);
        int yearEnd = endCalendar.get(Calendar.YEAR);
        int monthEnd = endCalendar.get(Calendar.MONTH);
        int dateEnd  = endCalendar.get(Calendar.DATE);
        TextView textViewYearEnd =  rootView.findViewById(R.id.textViewYearEnd);
        TextView textViewMonthEnd =  rootView.findViewById(R.id.textViewMonthEnd);
        TextView textViewDateEnd =  rootView.findViewById(R.id.textViewDateEnd);
        textViewYearEnd.setText(String.valueOf(yearEnd));
        textViewMonthEnd.setText(String.valueOf(monthEnd + 1));
        textViewDateEnd.setText(String.valueOf(dateEnd));
        /////Layout_2 END/////

        return calendarReturn;
    }
    /**
     * |Date|Pay|Item|
     */
    public void displayList(View rootView, String strDateOrigin) {
        //Declare Date format
        DateFormat formatDate  = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
        Date date;
        try{
            //Check for the existence of dates
            formatDate.setLenient(false);
            // With leniency off, texts such as month 13 or day 32 fail to parse, and displayList
            // then returns without changing the list or the adapter.
            date = formatDate.parse(strDateOrigin);
        }catch (ParseException exception) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // A parsed date carries a zero time, so this day counter starts at midnight and can later
        // compare equal to endCalendar, whose time and milliseconds are zeroed too.
        calendar.setTime(Objects.requireNonNull(date));

        //End of date
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE),0,0,0);
        endCalendar.set(Calendar.MILLISECOND,0);
        // Unlike the shown end in displayYearMonthDate, this bound is exclusive: the loop stops
        // when the counter reaches the same day one month later, so a start on day 15 covers day
        // 15 through day 14 of the next month.
        endCalendar.add(Calendar.MONTH,1);
        //The date before the start
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTime(date);
        // One day before the start: a start on day 1 gives the last day of the previous month, and
        // that date text goes to calculateBalance.
        beforeCalendar.add(Calendar.DATE, -1);
        String strBeforeDate = beforeCalendar.get(Calendar.YEAR) + "/" + (beforeCalendar.get(Calendar.MONTH) + 1) + "/" + beforeCalendar.get(Calendar.DATE);

        DataCenter dataCenter = new DataCenter();
        //Calculate the balance up to the date before the start
        dataCenter.calculateBalance(strBeforeDate);

/**create monthly list in listView*/
        //Instantiate
        list = new ArrayList<>();
        DatabaseManager databaseManager;
        // list is a fresh ArrayList on every call. count_id counts every row across all days, so
        // at each row it equals that row's index in list.
        int count_id = 0;
        boolean getDatePointed = false;
        // Stays -1 when no row carries the pointed date.
        int itemPositionPointed = -1;

/**
 * loop start
 * create monthly list
 */
do {
    // Uses the same unpadded date form as the pointed-date comparison and as the lookups in
    // listViewEdit and the delete dialog. Adding one day rolls over into the next month and year,
    // and the loop ends when the counter equals endCalendar, so a 31-day period makes 31 queries.
    String strFormatDate = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);

    //Instantiate
    databaseManager = new DatabaseManager();

    //Query Date data
    Cursor cursor = databaseManager.queryDatabaseCredit_Date(strFormatDate);

    //Casting data from DB to List
    if (cursor.moveToFirst()) {

        do {
            String dateList = cursor.getString(cursor.getColumnIndexOrThrow("date"));
            float moneyList = cursor.getFloat(cursor.getColumnIndexOrThrow("money"));
            String categoryList = cursor.getString(cursor.getColumnIndexOrThrow("category"));
            String itemList = cursor.getString(cursor.getColumnIndexOrThrow("item"));
            String credit_cardList = cursor.getString(cursor.getColumnIndexOrThrow("credit_card"));
            //Currency
            SharedPreferences preference = requireActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
            // The currency text comes from the setting preferences, not from the row, so every row
            // built in one call carries the same currency text.
            String currencyList = preference.getString("Currency", Objects.requireNonNull(getActivity()).getResources().getString(R.string.currency_default));
            //insert a new list
            ItemBean itemBean = new ItemBean();
            itemBean.setDate(dateList);
            itemBean.setMoney(moneyList);
            itemBean.setCategory(categoryList);
            itemBean.setItem(itemList);
            itemBean.setCurrency(currencyList);
            itemBean.setCreditCard(credit_cardList);
            list.add(itemBean);

            //Show the date selected
            String strFormatDatePointed = yearOfPointed + "/" + (monthOfPointed + 1) + "/" + dateOfPointed;
            // The pointed date is rebuilt as year/(month+1)/day to match the unpadded date column.
            // Only the first matching row is kept, so with several entries on the pointed day the
            // list moves to the earliest of them.
            if (strFormatDatePointed.equals(dateList)) {
                if (!getDatePointed) {
                    itemPositionPointed = count_id;
                    getDatePointed = true;

                }
            }

            count_id++;
        } while (cursor.moveToNext());
    }
    // Each day's cursor is closed before the counter advances, so only one query cursor stays open
    // at a time.
    cursor.close();

    //Increment date by one day
    calendar.add(Calendar.DAY_OF_MONTH, 1);

    //Finish monthly data creation
} while (!calendar.equals(endCalendar));
/**
 * loop end
 */
        //Assign listView
        adapter = new ListAdapter(getActivity(), list);
        listView = rootView.findViewById(R.id.list);
        // listView is looked up again on each call, so the context menu is registered again below
        // for the current view; a long-press then reaches onCreateContextMenu.
        listView.setAdapter(adapter);

        //Pointed at the date
        if (dateFlag) {
            // Applied only when the fragment was opened with a pointed date; otherwise the new
            // list shows from its first row.
            listView.setSelection(itemPositionPointed);
        }

/**
 * register for context menu
 */
        registerForContextMenu(listView);

    }
    /**
     * registerForContextMenu_Start
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.listview_context_title);
        // The header title is set for any view, but the menu items are added only when the
        // long-pressed view is the list.
        if(v.getId() == R.id.list) {
            MenuInflater inflater = requireActivity().getMenuInflater();
            AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
            //DataCenter set conntent and position
            DataCenter dataCenter = new DataCenter();
            // The position is stored before the menu shows, because onContextItemSelected, the
            // edit popup and the delete dialog read it back from DataCenter rather than from the
            // MenuItem.
            dataCenter.setSelectedPositionCreditList(adapterContextMenuInfo.position);

            //@menu/listview_context_credit inflate()
            inflater.inflate(R.menu.listview_context_credit, menu);

        }
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {

        // Edit opens the popup for the stored position; delete only shows a dialog, and the
        // deletion happens in its positive button. Any other item is also reported as handled by
        // returning true.
        switch (item.getItemId()) {

            case R.id.listview_edit:{
                DataCenter dataCenter = new DataCenter();
                //Edit view
                listViewEdit(dataCenter.getSelectedPositionCreditList());
                return true;
            }
            case R.id.listview_delete:{
                //Delete view
                DialogFragment dialogFragment = new DeleteConfirmationFragment();
                // The dialog gets an empty tag; it reads the position and the period start from
                // DataCenter only when its delete button is pressed.
                dialogFragment.show(requireActivity().getSupportFragmentManager(), "");

                return true;
            }

            default:
                return true;
        }
    }
    /**
     * registerForContextMenuEnd
     */

    // The public method that get the drawable resource of the specified ID.
    public Drawable getDrawableResource(int id) {
        // Passing null as the theme resolves the drawable without theme attributes.
        return ResourcesCompat.getDrawable(getResources(), id, null);
    }

    /**
     * Opens a popup filled from the row at positionList and saves the edits back. It finds the row
     * by walking the days of the period from getCalendarList and counting rows in the order
     * displayList uses, so a count maps to a list position only while the database holds the same
     * rows. When no row reaches positionList, the popup still opens, with empty fields and no date
     * listener.
     */
    public void listViewEdit(int positionList){
        //Instantiate
        mPopupWindow = new PopupWindow(getActivity());
        /**
         * when open popUp, date don't change
         */
        isDateChanged = false;


        //Instantiate
        View dateMoneyListEdit = requireActivity().getLayoutInflater().inflate(R.layout.listview_credit_edit,null);

        DataCenter dataCenter = new DataCenter();
        //Calendar for date scroll |Date|Pay|Item|
        Calendar calendar;
        // The period start is copied into a new calendar, so stepping through the days below
        // leaves the shared calendar unchanged.
        Calendar tempCalendar = dataCenter.getCalendarList();
        calendar = Calendar.getInstance();
        calendar.set(
                tempCalendar.get(Calendar.YEAR),
                tempCalendar.get(Calendar.MONTH),
                tempCalendar.get(Calendar.DATE),0,0,0);
        calendar.set(Calendar.MILLISECOND,0);

        //End of date
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE),0,0,0);
        endCalendar.set(Calendar.MILLISECOND,0);
        endCalendar.add(Calendar.MONTH,1);

        // Counts rows across days like count_id in displayList. The popup is filled only at the
        // row whose count equals positionList, and that row's _id is stored through
        // setSelectedIdCreditList, so the register handler can replace exactly this row whatever
        // date the user picks.
        int itemPos = 0;
        do {
            String strFormatDate = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);

            DatabaseManager databaseManager = new DatabaseManager();
            //Query Date data
            Cursor cursor = databaseManager.queryDatabaseCredit_Date(strFormatDate);
            if(cursor.moveToFirst()){
                do {
                    //Select the editing item
                    if(itemPos == positionList) {
                        //Get to selected item's id
                        dataCenter.setSelectedIdCreditList(cursor.getLong
                                (cursor.getColumnIndexOrThrow("_id")));

                        //Date
                        String strInputDate = cursor.getString
                                (cursor.getColumnIndexOrThrow("date"));
                        //Money
                        float moneyList = cursor.getFloat
                                (cursor.getColumnIndexOrThrow("money"));
                        //Category
                        String categoryList = cursor.getString
                                (cursor.getColumnIndexOrThrow("category"));
                        //Item
                        String itemList = cursor.getString
                                (cursor.getColumnIndexOrThrow("item"));
                        //credit_card
                        String credit_card = cursor.getString
                                (cursor.getColumnIndexOrThrow("credit_card"));
                        //auto_move
                        int auto_move = cursor.getInt
                                (cursor.getColumnIndexOrThrow("auto_move"));

                        /**
                         * DATE
                         */
                        //By tapping on the date of the textView display DatePickerDialog
                        final TextView dateTextView = dateMoneyListEdit.findViewById(R.id.textViewMoneyListDate);
                        // The label starts with the stored date text; the picker listener
                        // overwrites it with an unpadded year/month/day string.
                        dateTextView.setText(strInputDate);
                        //Display "YYYY/M/DD" fragment by tap
                        dateTextView.setOnClickListener(view -> {
                            Resources resource = requireActivity().getResources();

                            //Initialize the DatePickerDialog.OnDateSetListener
                            DatePickerDialog.OnDateSetListener dateSetListener = (view1, year, month, dayOfMonth) -> {
                                // Runs only when the user confirms a date; besides the label, it
                                // sets isDateChanged, which makes the register handler rebuild the
                                // whole list.
                                String setText = year + "/" + (month + 1) + "/" + dayOfMonth;
                                    dateTextView.setText(setText);
                                    isDateChanged = true;

                            };

                            //Initialize the DatePickerDialog
                            //Declare Date format
                            DateFormat formatDate  = new SimpleDateFormat("yyyy/M/dd", Locale.JAPAN);
                            // The picker always opens at the row's stored date, strInputDate, even
                            // after another date was picked in this popup; a stored date that
                            // fails to parse makes the tap do nothing.
                            Date date;
                            try{
                                //Check for the existence of dates
                                formatDate.setLenient(false);
                                date = formatDate.parse(strInputDate);
                            }catch (ParseException exception) { return; }

                            Calendar calendar1 = Calendar.getInstance();
                            calendar1.setTime(Objects.requireNonNull(date));

                            int year = calendar1.get(Calendar.YEAR);
                            int month = calendar1.get(Calendar.MONTH);
                            int dayOfMonth = calendar1.get(Calendar.DATE);

                            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),dateSetListener,year,month,dayOfMonth);
                            GregorianCalendar calendarMin = new GregorianCalendar();
                            calendarMin.set(2016,Calendar.JANUARY,1);
                            // Sets a fixed lower bound on selectable dates; dateOnClickListener
                            // applies the same bound.
                            datePickerDialog.getDatePicker().setMinDate(calendarMin.getTimeInMillis());

                            //Display fragment
                            datePickerDialog.show();
                        });

                        /**
                         * DATE
                         */



                        /**
                         * CURRENCY, MONEY
                         */
                        //Display money
                        EditText editText = dateMoneyListEdit.findViewById(R.id.editTextMoneyInListView);
                        // The format comes from DataCenter.currencyFormatWithoutComma. The
                        // register handler parses this field with Float.parseFloat and shows an
                        // error toast instead of saving when the text is rejected.
                        editText.setText(String.format(Locale.JAPAN,DataCenter.currencyFormatWithoutComma(requireActivity()), moneyList));

                        /**
                         * CATEGORY
                         */
                        //Display category list
                        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
                        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        //Currency
                        SharedPreferences preference = requireActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
                        Resources resource = Objects.requireNonNull(getActivity()).getResources();
                        String strCurrency = preference.getString("Currency", resource.getString(R.string.currency_default));
                        TextView currencyTextView = dateMoneyListEdit.findViewById(R.id.textViewListEditCurrency);
                        currencyTextView.setText(strCurrency);
                        //Get category from SharedPreference
                        String strCategory1 = preference.getString("Category_1", resource.getString(R.string.category_default_1));
                        // Each of the fourteen category slots falls back to its own default string
                        // resource when its key is absent from the preferences.
                        String strCategory2 = preference.getString("Category_2", resource.getString(R.string.category_default_2));
                        String strCategory3 = preference.getString("Category_3", resource.getString(R.string.category_default_3));
                        String strCategory4 = preference.getString("Category_4", resource.getString(R.string.category_default_4));
                        String strCategory5 = preference.getString("Category_5", resource.getString(R.string.category_default_5));
                        String strCategory6 = preference.getString("Category_6", resource.getString(R.string.category_default_6));
                        String strCategory7 = preference.getString("Category_7", resource.getString(R.string.category_default_7));
                        String strCategory8 = preference.getString("Category_8", resource.getString(R.string.category_default_8));
                        String strCategory9 = preference.getString("Category_9", resource.getString(R.string.category_default_9));
                        String strCategory10 = preference.getString("Category_10", resource.getString(R.string.category_default_10));
                        String strCategory11 = preference.getString("Category_11", resource.getString(R.string.category_default_11));
                        String strCategory12 = preference.getString("Category_12", resource.getString(R.string.category_default_12));
                        String strCategory13 = preference.getString("Category_13", resource.getString(R.string.category_default_13));
                        String strCategory14 = preference.getString("Category_14", resource.getString(R.string.category_default_14));

                        //categoryFix
                        if(!strCategory1.equals("")) categoryAdapter.add(strCategory1);
                        // Empty names are skipped, so adapter indices need not match slot numbers:
                        // with slot 2 empty, slot 3 sits at index 1.
                        if(!strCategory2.equals("")) categoryAdapter.add(strCategory2);
                        if(!strCategory3.equals("")) categoryAdapter.add(strCategory3);
                        if(!strCategory4.equals("")) categoryAdapter.add(strCategory4);
                        if(!strCategory5.equals("")) categoryAdapter.add(strCategory5);
                        if(!strCategory6.equals("")) categoryAdapter.add(strCategory6);
                        if(!strCategory7.equals("")) categoryAdapter.add(strCategory7);
                        if(!strCategory8.equals("")) categoryAdapter.add(strCategory8);
                        if(!strCategory9.equals("")) categoryAdapter.add(strCategory9);
                        if(!strCategory10.equals("")) categoryAdapter.add(strCategory10);
                        if(!strCategory11.equals("")) categoryAdapter.add(strCategory11);
                        if(!strCategory12.equals("")) categoryAdapter.add(strCategory12);
                        if(!strCategory13.equals("")) categoryAdapter.add(strCategory13);
                        if(!strCategory14.equals("")) categoryAdapter.add(strCategory14);
                        //Assign Category to categorySpinner
                        Spinner categorySpinner = dateMoneyListEdit.findViewById(R.id.spinnerCategoryInListView);
                        // The spinner lists only the names from the settings, so a stored category
                        // that is no longer among them cannot be shown as selected.
                        categorySpinner.setAdapter(categoryAdapter);

                        // The chosen name is stored in DataCenter, where the register handler
                        // reads it back; the popup keeps no other copy of it.
                        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Spinner spinner = (Spinner) parent;
                                String item = (String) spinner.getSelectedItem();

                                new DataCenter().setCurrentCategoryInListView(item);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //Casting data from DB to initial set
                        for(int c = 0; c < categoryAdapter.getCount(); c++){
                            // The loop does not stop at a match, so with duplicate names the last
                            // one is selected; with no match, the spinner keeps its first entry.
                            if(categoryList.equals(categoryAdapter.getItem(c))){
                                categorySpinner.setSelection(c);
                            }
                        }

                        /**
                         *ITEM
                         */
                        //Display item
                        EditText editTextItem = dateMoneyListEdit.findViewById(R.id.editTextItemInListView);
                        editTextItem.setText(itemList);

                        /**
                         * CARD
                         */

                        //Display Card list
                        ArrayAdapter<String> cardAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
                        cardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        //get Card list from DB
                        Cursor cursorCard = databaseManager.queryDatabaseCard();
                        // The card names come from a separate card query, not from the credit
                        // rows; when the row's card is not among them, the spinner keeps its first
                        // entry.
                        if(cursorCard.moveToFirst()){
                            do {
                                cardAdapter.add(cursorCard.getString
                                        (cursorCard.getColumnIndexOrThrow("credit_card")));
                            }while (cursorCard.moveToNext());
                        }
                        cursorCard.close();

                        //Assign card to cardSpinner
                        Spinner cardSpinner = dateMoneyListEdit.findViewById(R.id.spinnerCardNameInListView);
                        cardSpinner.setAdapter(cardAdapter);

                        // As with the category spinner, the pick goes to DataCenter and the
                        // register handler reads it from there.
                        cardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Spinner spinner = (Spinner) parent;
                                String item = (String) spinner.getSelectedItem();

                                new DataCenter().setCurrentCardInListView(item);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //Casting data from DB to initial set
                        for(int c = 0; c < cardAdapter.getCount(); c++){
                            // As with categories, the last matching card name wins.
                            if(credit_card.equals(cardAdapter.getItem(c))){
                                cardSpinner.setSelection(c);
                            }
                        }

                        /**
                         * CARD
                         */




                    }
                    // Counts every row of every day, including rows before and after the edited
                    // one, so the numbering stays aligned with list positions.
                    itemPos++;
                }while (cursor.moveToNext());

            }

            cursor.close();


            //Increment date by one day
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        }while (!calendar.equals(endCalendar));

        //finalDateMoneyListEdit
        final View finalDateMoneyListEdit = dateMoneyListEdit;
        // These final copies let the register lambda below capture the popup view and the
        // DataCenter.
        final DataCenter finalDataCenter = dataCenter;
        Button registerButton = dateMoneyListEdit.findViewById(R.id.buttonMoneyInputRegisterInListView);
        registerButton.setOnClickListener(view -> {
            String strFormatDateForList;
            // Nothing is saved once the popup has been dismissed.
            if(mPopupWindow.isShowing()) {

                /**
                 * Date
                 */
                TextView dateTextView = finalDateMoneyListEdit.findViewById(R.id.textViewMoneyListDate);
                String strDate = dateTextView.getText().toString();

                /**
                 * Money
                 */
                float moneyList;
                try {
                    EditText editTextMoney = finalDateMoneyListEdit.findViewById(R.id.editTextMoneyInListView);
                    // Float.parseFloat trims surrounding spaces and accepts forms such as 12.5 or
                    // 1e3; any text it rejects shows the error toast and leaves the popup open
                    // without saving.
                    moneyList = Float.parseFloat(editTextMoney.getText().toString());

                }catch(NumberFormatException e){
                    Toast.makeText(getActivity(),R.string.error_invalid_number_format, Toast.LENGTH_SHORT).show();
                    return;
                }

                /**
                 * Category
                 */
                String categoryList = finalDataCenter.getCurrentCategoryInListView();

                /**
                 * Item
                 */
                EditText editTextItem = finalDateMoneyListEdit.findViewById(R.id.editTextItemInListView);
                String itemList = editTextItem.getText().toString();

                /**
                 * Credit Card
                 */
                String credit_Card = finalDataCenter.getCurrentCardInListView();


                /**
                 * UPDATE to DB
                 */
                //Instantiate databaseManager
                DatabaseManager databaseManager = new DatabaseManager();
                // The category and card passed below are the spinner picks stored in DataCenter,
                // not values read from the spinners here. The row is replaced by the stored id,
                // with autoMove set to 0.
                int autoMove = 0;
                long selectedIdList = finalDataCenter.getSelectedIdCreditList();
                databaseManager.replaceDatabaseCredit(selectedIdList, strDate,moneyList,categoryList, itemList, credit_Card,autoMove);

                /**
                 * UPDATE to LIST
                 */
                int positionListView = finalDataCenter.getSelectedPositionCreditList();

                // adapter.getItem returns the bean held in list, so setting its fields changes
                // what getView shows on the next refresh; the bean's currency is left as it was.
                ItemBean replaceListItem = adapter.getItem(positionListView);
                replaceListItem.setDate(strDate);
                replaceListItem.setMoney(moneyList);
                replaceListItem.setCategory(categoryList);
                replaceListItem.setItem(itemList);
                replaceListItem.setCreditCard(credit_Card);

                /** Time when changed report write date by changing date
                 *  date without correct report write date
                 */
                Date d;
                //Declare Date format
                DateFormat formatDate  = new SimpleDateFormat("yyyy/M/dd", Locale.JAPAN);
                try{
                    //Check for the existence of dates
                    formatDate.setLenient(false);
                    d = formatDate.parse(strDate);

                }catch (ParseException exception) { return; }


                Calendar reportWriteCalendar = Calendar.getInstance();
                reportWriteCalendar.setTime(Objects.requireNonNull(d));

                //Calculate the actual date report write
                Date dateData = AutomaticReportWrite.calculateReportWriteDate(requireActivity(),reportWriteCalendar).getTime();
                // The edited date goes through AutomaticReportWrite.calculateReportWriteDate, and
                // the result, formatted unpadded as yyyy/M/d, becomes the new period start when
                // the date was changed.
                strFormatDateForList = new SimpleDateFormat("yyyy/M/d",Locale.JAPAN).format(dateData);

                // A changed date can move the row into another period, so the shared calendar is
                // moved to the computed start and the labels and the list are rebuilt; otherwise
                // only the edited bean changed, and a refresh is enough.
                if(isDateChanged){
                    finalDataCenter.getCalendarList().setTime(dateData);
                    displayYearMonthDate(finalDataCenter.getCalendarList());
                    displayList(finalDataCenter.getListCreditView(),strFormatDateForList);
                }else {
                    adapter.notifyDataSetChanged();
                }

                if(mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }

            }
        });

        Button cancelButton = dateMoneyListEdit.findViewById(R.id.buttonMoneyInputCancelInListView);
        cancelButton.setOnClickListener(view -> {
            //Close popupWindow
            if(mPopupWindow.isShowing()){
                mPopupWindow.dismiss();
            }
        });

        //Set Content View
        mPopupWindow.setContentView(dateMoneyListEdit);

        //Set background drawable
        mPopupWindow.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background));

        //Set touch modal  type view
        mPopupWindow.setOutsideTouchable(true);
        // Focusable lets the EditTexts receive typing. With outside touch enabled and a background
        // set, a tap outside the popup closes it without saving.
        mPopupWindow.setFocusable(true);

        //Popup size (dp > pixel)
        float width = 350;
        // 350 dp is scaled by the screen density, so at density 2.0 the popup becomes 700 px wide.
        width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        mPopupWindow.setWidth((int) width);

        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //Show popup window
        mPopupWindow.showAtLocation(dateMoneyListEdit.<View>findViewById(R.id.buttonMoneyInputRegisterInListView),
                Gravity.CENTER, 0, 0);

    }
    /**
     * private
     */
    private void moveToSpendingIncomeList(int positionList){
        // Moves the credit row at positionList into a spending entry dated today. It finds the row
        // by walking the period's days like listViewEdit, inserts the spending entry, deletes the
        // credit row by its _id and removes the bean from list.
        DataCenter dataCenter = new DataCenter();

        //Calendar for date scroll |Date|Pay|Item|
        Calendar calendar;
        Calendar tempCalendar = dataCenter.getCalendarList();
        calendar = Calendar.getInstance();
        calendar.set(
                tempCalendar.get(Calendar.YEAR),
                tempCalendar.get(Calendar.MONTH),
                tempCalendar.get(Calendar.DATE),0,0,0);
        calendar.set(Calendar.MILLISECOND,0);

        //End of date
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE),0,0,0);
        endCalendar.set(Calendar.MILLISECOND,0);
        endCalendar.add(Calendar.MONTH,1);

        //Instantiate
        DatabaseManager databaseManager;

        // Counts rows across days in the same order as displayList, so the count matches list
        // positions.
        int itemPos = 0;
        do {
            String strFormatDate = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);

            //Instantiate
            databaseManager = new DatabaseManager();

            //Query Date data
            Cursor cursor = databaseManager.queryDatabaseCredit_Date(strFormatDate);

            if(cursor.moveToFirst()){
                do {

                    //Select the editing item
                    if(itemPos == positionList) {
                        //insertDatabase
                        long idDB = cursor.getLong (cursor.getColumnIndexOrThrow("_id"));
                        String strInputDate = cursor.getString (cursor.getColumnIndexOrThrow("date"));
                        float moneyList = cursor.getFloat (cursor.getColumnIndexOrThrow("money"));
                        String categoryList = cursor.getString (cursor.getColumnIndexOrThrow("category"));
                        String itemList = cursor.getString (cursor.getColumnIndexOrThrow("item"));
                        String credit_card = cursor.getString (cursor.getColumnIndexOrThrow("credit_card"));

                        /**
                         * insertDatabase()
                         */
                        String strPaymentDate = strInputDate;
                        Calendar dateToday = Calendar.getInstance();
                        // Today's date, in the same unpadded year/month/day form, is the date
                        // given to the spending entry; the payment date goes into the note text
                        // instead.
                        String strDate = dateToday.get(Calendar.YEAR) + "/" + (dateToday.get(Calendar.MONTH) + 1) + "/" + dateToday.get(Calendar.DATE);
                        //Spending and Income data in item_name
                        Resources resources = requireActivity().getResources();
                        // The note joins the payment resource string, the row's date, a space, the
                        // card resource string and the card name.
                        String strItem = resources.getString(R.string.payment) + strPaymentDate +" " + resources.getString(R.string.card) + credit_card;
                        //update AllMoney
                        databaseManager.insertDatabase(strDate, databaseManager.DB_KIND_SPENDING, moneyList, categoryList, itemList, strItem);

                        //deleteDB
                        databaseManager.deleteDatabaseCredit(idDB);

                        //delete it listFromList
                        list.remove(positionList);
                        // Removing from list shifts every later position down by one; the adapter
                        // then redraws from the shorter list.
                        adapter.notifyDataSetChanged();

                    }
                    itemPos++;
                }while (cursor.moveToNext());
            }
            cursor.close();


            //Increment date by one day
            calendar.add(Calendar.DAY_OF_MONTH, 1);

        }while (!calendar.equals(endCalendar));

    }



    /**
     * Forwards uri to the host only while mListener is set, which is between onAttach and
     * onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnFragmentInteractionListener; any other context makes
        // attachment fail with a RuntimeException.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Confirmation dialog for the long-pressed row. Cancel does nothing; delete reads the period
     * start and the stored position from DataCenter, passes them to
     * deleteDatabaseCredit_OneOfMonth, and removes the bean at that position from the static
     * adapter.
     */
    public static class DeleteConfirmationFragment extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstance) {
            AlertDialog.Builder listViewBuilder = new AlertDialog.Builder(getActivity());
            //Get a resource
            Resources resources = Objects.requireNonNull(getActivity()).getResources();

            /**
             * Setting each button
             */
            listViewBuilder.setMessage(resources.getString(R.string.list_message_delete))
                    .setPositiveButton(resources.getString(R.string.delete), (dialog, id) -> {
                        //get current instance;
                        DataCenter dataCenterDelete = new DataCenter();

                        int positionList = dataCenterDelete.getSelectedPositionCreditList();
                        Calendar calendarList = dataCenterDelete.getCalendarList();
                        // The period start is formatted in the same unpadded form that displayList
                        // uses for its queries.
                        String strFormatDate = calendarList.get(Calendar.YEAR) + "/" + (calendarList.get(Calendar.MONTH) + 1) + "/" + calendarList.get(Calendar.DATE);
                        //Instantiate databaseManager
                        DatabaseManager databaseManager = new DatabaseManager();
                        // The database call gets the period start and the list position. The
                        // adapter.remove call below drops that same bean object from list, so
                        // later positions move up by one.
                        databaseManager.deleteDatabaseCredit_OneOfMonth(strFormatDate, positionList);
                        //delete listFromList
                        adapter.remove(adapter.getItem(positionList));
                        adapter.notifyDataSetChanged();

                    })
                    .setNegativeButton(resources.getString(R.string.cancel), (dialog, id) -> {
                        // User cancelled the dialog

                    });
            // Create the AlertDialog object and return it
            return listViewBuilder.create();
        }
    }
/**
 * class ListAdapter
 */
class ListAdapter extends ArrayAdapter<ItemBean>{

        /**
         * ListAdapter is an inner class of the fragment, so getView can call requireActivity for
         * the currency format.
         */
        private final LayoutInflater mInflater;
        /**
         * Resource id 0 is passed because getView inflates its own row layouts and never asks
         * ArrayAdapter for one.
         */
        public ListAdapter(Context context, List<ItemBean> listMoneyData){
            super(context, 0, listMoneyData);
            mInflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
@NonNull
@Override
public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemBean item = getItem(position);
        View view;
        // A null bean gets the plain row layout with no fields filled. A bean with an empty item
        // name gets the layout without an item label; both layouts then receive the number, date,
        // money, category, currency and card, plus the spending background.
        if(item == null){
            view = mInflater.inflate(R.layout.list_item_credit_payment, null);
        }else {
            //If item name is an empty string ".equals("")" (true:2, false:1)
            int booleanInteger = item.getItem().equals("") ? 2 : 1;
            /**
             * list_item_credit_paymant_no_item
             * ItemName is empty
             */
            if(booleanInteger == 2) {
                view = mInflater.inflate(R.layout.list_item_credit_paymant_no_item, null);

            }else {
                /**
                 * list_item_credit_payment
                 * ItemName exists
                 */
                view = mInflater.inflate(R.layout.list_item_credit_payment, null);

                /**
                 * List_Item_Name
                 */
                TextView textViewItem = view.findViewById(R.id.textViewListItem);
                textViewItem.setText(item.getItem());
            }
            /**
             * List_Number
             */
            TextView textViewNo = view.findViewById(R.id.textViewListNumber);
            // Numbers are 1-based and zero-padded to three digits: position 0 shows 001 and
            // position 41 shows 042, while a thousandth row shows 1000, because %03d only pads and
            // never cuts.
            textViewNo.setText(String.format(Locale.JAPAN, "%03d", position + 1));
            /**
             * List_Date
             */
            TextView textViewDate = view.findViewById(R.id.textViewListDate);
            textViewDate.setText(item.getDate());
            /**
             * List_money
             */
            TextView textViewMoney = view.findViewById(R.id.textViewListMoney);
            // The format string comes from DataCenter.currencyFormat for the fragment's activity
            // and is applied to the float amount.
            textViewMoney.setText(String.format(Locale.JAPAN, DataCenter.currencyFormat(requireActivity()), item.getMoney()));
            /**
             * List_Category
             */
            TextView textViewCategory = view.findViewById(R.id.textViewListCategory);
            textViewCategory.setText(item.getCategory());
            /**
             * List_currency
             */
            TextView textViewCurrencyMoney = view.findViewById(R.id.textViewListCurrencyMoney);
            textViewCurrencyMoney.setText(item.getCurrency());
            /**
             * List_card
             */
            TextView textViewCardName = view.findViewById(R.id.textViewListCard);
            textViewCardName.setText(item.getCreditCard());
            //Background
            view.setBackgroundResource(R.drawable.list_item_color_spending);
        }
        // A fresh view is returned on every call, so no text from an earlier row is carried over.
        return view;
    }
    }

/**
 * class ItemBean
 */
public static class ItemBean{
    /**
     * Holds one displayed row. displayList fills it from the cursor and the settings, and the
     * register handler in listViewEdit rewrites it in place.
     */
    private String date;
    private float money;
    private String category;
    private String item;
    private String credit_card;
    private String currency;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getCreditCard() {
        return credit_card;
    }

    public void setCreditCard(String credit_card) {
        this.credit_card = credit_card;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}

/**
 * Holds a year, a month and a date as three package-private strings, with no logic of its own.
 */
public static class StrYearMonthDate{
    String strYear;
    String strMonth;
    String strDate;
}


/**
 * onClick
 */
        /**
         * When touched textViewYear, textViewStrYear,
         * textViewMonth, textViewStrMonth,
         * textViewDate
         */

private class dateOnClickListener implements View.OnClickListener{
        /**
         * Opens a date picker that starts at the date shown in the start labels; a confirmed date
         * becomes the new period start, and the labels and the list are rebuilt from it.
         */
        @Override
        public void onClick(View v) {
        /**
         * When DatePickerDialog is closed
         */
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        Calendar calendarGet = Calendar.getInstance();
        // The picked day becomes midnight with zero milliseconds; the month is zero-based, as the
        // picker reports it.
        calendarGet.set(year,monthOfYear,dayOfMonth,0,0,0);
        calendarGet.set(Calendar.MILLISECOND,0);

        //Position
        DataCenter dataCenter = new DataCenter();
        // The shared period calendar is changed in place, so next, previous, edit and delete all
        // see the picked start afterwards.
        Calendar calendar = dataCenter.getCalendarList();
        calendar.set(calendarGet.get(Calendar.YEAR),calendarGet.get(Calendar.MONTH),calendarGet.get(Calendar.DATE),0,0,0);
        calendar.set(Calendar.MILLISECOND,0);

        //Display year, month and date
        calendar = displayYearMonthDate(calendar);

        //Calendar for date scroll |Date|Pay|Item|
        String strFormatDate = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);
        displayList(dataCenter.getListCreditView(),strFormatDate);
        };

        View rootView = new DataCenter().getListCreditView();

        TextView textViewYearDate =  rootView.findViewById(R.id.textViewYear);
        TextView textViewMonthDate =  rootView.findViewById(R.id.textViewMonth);
        TextView textViewDateDate =  rootView.findViewById(R.id.textViewDate);

        //Initialize the DatePickerDialog
        int year = Integer.parseInt(textViewYearDate.getText().toString());
        // The month label is 1-based, so 1 is subtracted to get the zero-based month the picker
        // expects.
        int month = Integer.parseInt(textViewMonthDate.getText().toString()) - 1;
        int dayOfMonth = Integer.parseInt(textViewDateDate.getText().toString());

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),dateSetListener,year,month,dayOfMonth);
        GregorianCalendar calendarMin = new GregorianCalendar();
        calendarMin.set(2016,Calendar.JANUARY,1);
        datePickerDialog.getDatePicker().setMinDate(calendarMin.getTimeInMillis());

        //Display fragment
        datePickerDialog.show();

        }
        }

/**
 * Next Button
 */
private class nextOnClickListener implements View.OnClickListener{

        /**
         * Adds one month to the shared period start in place and rebuilds the list. A start on day
         * 31 becomes the last day of a shorter month, and later steps start from that clamped day.
         */
        @Override
        public void onClick(View v) {
        DataCenter dataCenter = new DataCenter();
        //Set calendar view to date + 1 month
        Calendar calendar = dataCenter.getCalendarList();
        calendar.add(Calendar.MONTH,1);

        // displayYearMonthDate returns a clone, so formatting it leaves the shared calendar as it
        // was moved above.
        Calendar calendarGet = displayYearMonthDate(calendar);
        //Calendar for date scroll |Date|Pay|Item|
        Date date = calendarGet.getTime();
        // yyyy/M/d gives the same unpadded text that displayList parses.
        String strFormatDate = new SimpleDateFormat("yyyy/M/d",Locale.JAPAN).format(date);
        displayList(dataCenter.getListCreditView(),strFormatDate);
        }
        }

/**
 * Previous Button
 */
private class previousOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
        // Mirrors the next button, but checks the current start first and subtracts a month in
        // place.
        DataCenter dataCenter = new DataCenter();
        //Set Calendar to one month before the view
        Calendar calendar = dataCenter.getCalendarList();
        //Cut off date
        String strCutDate = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);
        // When isBeforeCutDate returns true for the current start, the click does nothing and the
        // period stays where it is.
        if (new DatabaseManager().isBeforeCutDate(strCutDate)) return;

        // Month clamping works as in the next button: going back from day 31 to a 30-day month
        // lands on day 30.
        calendar.add(Calendar.MONTH,-1);

        Calendar calendarGet = displayYearMonthDate(calendar);
        //Calendar for date scroll |Date|Pay|Item|
        Date date = calendarGet.getTime();
        String strFormatDate = new SimpleDateFormat("yyyy/M/d",Locale.JAPAN).format(date);
        displayList(dataCenter.getListCreditView(),strFormatDate);
        }
        }

/**
 * This Month Button
 */
private class thisMonthOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {

        // The reset start goes through a calendar from newCalendarList, which the later edit,
        // delete and button code read back through getCalendarList, then the labels and the list
        // are redrawn as in the other buttons.
        DataCenter dataCenter = new DataCenter();

        //Calendar for date scroll |Date|Pay|Item|
        Calendar calendar = dataCenter.newCalendarList();
        // The current statistics period, as the list opens with.
        calendar.setTime(AutomaticReportWrite.calculateLastReportWriteDate(requireActivity()).getTime());

        // The returned clone is formatted, so the list starts exactly at the reset date.
        Calendar calendarGet = displayYearMonthDate(calendar);
        //Calendar for date scroll |Date|Pay|Item|
        Date date = calendarGet.getTime();
        String strFormatDate = new SimpleDateFormat("yyyy/M/d",Locale.JAPAN).format(date);
        displayList(dataCenter.getListCreditView(),strFormatDate);
        }
        }

}
