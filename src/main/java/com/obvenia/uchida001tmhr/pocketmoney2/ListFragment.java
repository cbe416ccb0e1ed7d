/*
 * Shows the money records of a window that starts on DataCenter's list calendar and ends one month
 * later, with a balance carried row by row. onCreate reads the optional pointed date and opens the
 * database; onCreateView hands its root view to DataCenter, sets the window start, wires the
 * header and the month buttons, then draws. displayList reads the root view and the calendar back
 * through DataCenter, queries each day in turn and fills a ListAdapter of ItemBeans. A long press
 * stores the row position in DataCenter, which edit and delete read later; both write to the
 * database and then call displayList again.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.obvenia.uchida001tmhr.pocketmoney2.databinding.ListviewEditBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * The list of the money records (pocket_money_table) of a one-month window, with the running
 * balance. Every row of every day is listed in the order of DatabaseManager.queryDatabaseDate,
 * because deleteDatabaseOneOfMonth finds the row to delete by its position counted in that order.
 */
public class ListFragment extends Fragment {
    // the fragment initialization parameters, dateFlag, yearOfPointed, monthOfPointed, dateOfPointed
    private static final String ARG_PARAM1 = "dateFlag";
    private static final String ARG_PARAM2 = "yearOfPointed";
    private static final String ARG_PARAM3 = "monthOfPointed";
    private static final String ARG_PARAM4 = "dateOfPointed";
    /**
     * True only when the arguments carry a pointed date; the three fields below are read only then
     * and otherwise stay 0.
     */
    private boolean dateFlag;
    private int yearOfPointed;
    private int monthOfPointed;              //zero-based, like Calendar.MONTH
    private int dateOfPointed;

    /**
     * A new popup is built for each edit; the field lets the Register and Cancel handlers dismiss
     * the one currently shown.
     */
    private PopupWindow mPopupWindow;

    public ListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments dateFlag stays false, so the window starts on the statistics period
        // start and no row is selected.
        if (getArguments() != null) {
            dateFlag = getArguments().getBoolean(ARG_PARAM1);
            if (dateFlag) {
                yearOfPointed = getArguments().getInt(ARG_PARAM2);
                monthOfPointed = getArguments().getInt(ARG_PARAM3);
                dateOfPointed = getArguments().getInt(ARG_PARAM4);
            }
        }

        //Call SQLite Database to open a database
        new DatabaseManager().openDatabase_All(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        requireActivity().setTitle(R.string.title_list);
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        // displayList reads the root view back through DataCenter.
        new DataCenter().setListView(rootView);

        //The window starts on the pointed date, or else on the start of the statistics period
        if (dateFlag) {
            Calendar calendar = Calendar.getInstance();
            // set keeps the current time of day; setWindowStart drops it. For example, year 2021,
            // month 2 and date 15 start the window on 2021/3/15 at midnight.
            calendar.set(yearOfPointed, monthOfPointed, dateOfPointed);
            setWindowStart(calendar);
        } else {
            setWindowStart(AutomaticReportWrite.calculateLastReportWriteDate(requireActivity()));
        }

        //Date picker on year, month and date
        View.OnClickListener dateOnClickListener = v -> {
            // The picked date is written, at 00:00:00, into the calendar getCalendarList returns,
            // and displayList then redraws the window from DataCenter's calendar.
            Calendar calendarList = new DataCenter().getCalendarList();
            DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), (view, year, monthOfYear, dayOfMonth) -> {
                calendarList.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                displayList();
            }, calendarList.get(Calendar.YEAR), calendarList.get(Calendar.MONTH), calendarList.get(Calendar.DATE));
            GregorianCalendar calendarMin = new GregorianCalendar();
            // The picker refuses dates before 1 January 2016.
            calendarMin.set(2016, Calendar.JANUARY, 1);
            datePickerDialog.getDatePicker().setMinDate(calendarMin.getTimeInMillis());
            datePickerDialog.show();
        };
        rootView.findViewById(R.id.textViewYear).setOnClickListener(dateOnClickListener);
        rootView.findViewById(R.id.textViewStrYear).setOnClickListener(dateOnClickListener);
        rootView.findViewById(R.id.textViewMonth).setOnClickListener(dateOnClickListener);
        rootView.findViewById(R.id.textViewStrMonth).setOnClickListener(dateOnClickListener);
        rootView.findViewById(R.id.textViewDate).setOnClickListener(dateOnClickListener);

        //Next Button
        rootView.findViewById(R.id.buttonListNext).setOnClickListener(v -> {
            // Calendar clamps the day when the next month is shorter: a start of 2021/1/31 becomes
            // 2021/2/28.
            new DataCenter().getCalendarList().add(Calendar.MONTH, 1);
            displayList();
        });

        //Previous Button (not before the cut date)
        rootView.findViewById(R.id.buttonListPrevious).setOnClickListener(v -> {
            Calendar calendarList = new DataCenter().getCalendarList();
            // The check is made on the current start, before it moves; a start that is already
            // before the cut date ignores the tap.
            if (new DatabaseManager().isBeforeCutDate(toDateString(calendarList))) return;
            calendarList.add(Calendar.MONTH, -1);
            displayList();
        });

        //This Month Button
        rootView.findViewById(R.id.buttonListThisMonth).setOnClickListener(v -> {
            // Goes back to the start of the statistics period, whatever window was being shown.
            setWindowStart(AutomaticReportWrite.calculateLastReportWriteDate(requireActivity()));
            displayList();
        });

        displayList();
        return rootView;
    }

    /**
     * Stores the window start, at midnight, as DataCenter's list calendar, which the header, the
     * list and the delete read.
     */
    private static void setWindowStart(Calendar start) {
        // newCalendarList gives the calendar that the header, the day loop and the delete read
        // back afterwards.
        Calendar calendarList = new DataCenter().newCalendarList();
        calendarList.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DATE), 0, 0, 0);
        // Clearing the milliseconds as well puts every window start at exactly midnight.
        calendarList.set(Calendar.MILLISECOND, 0);
    }

    // "yyyy/M/d", the form the dates are stored in
    private static String toDateString(Calendar calendar) {
        // No zero padding and a one-based month: 5 March 2021 gives "2021/3/5". Queries,
        // isBeforeCutDate and the pointed-date match all compare against this exact form.
        return calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);
    }

    /**
     * Shows the window that starts on DataCenter's list calendar: the header, and every row from
     * the start up to one month later in day order, with the running balance that starts from the
     * balance of the day before.
     */
    void displayList() {
        View rootView = new DataCenter().getListView();
        // A clone, so stepping through the days does not move DataCenter's calendar.
        Calendar calendar = (Calendar) new DataCenter().getCalendarList().clone();
        Calendar endCalendar = (Calendar) calendar.clone();
        // The window is the start up to, but not including, endCalendar: a start of 2021/1/15 ends
        // before 2021/2/15.
        endCalendar.add(Calendar.MONTH, 1);

        //Header: start and end (the day before endCalendar)
        Calendar lastCalendar = (Calendar) endCalendar.clone();
        // The header shows the last day inside the window, 2021/2/14 in the example above.
        lastCalendar.add(Calendar.DATE, -1);
        ((TextView) rootView.findViewById(R.id.textViewYear)).setText(String.valueOf(calendar.get(Calendar.YEAR)));
        ((TextView) rootView.findViewById(R.id.textViewMonth)).setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        ((TextView) rootView.findViewById(R.id.textViewDate)).setText(String.valueOf(calendar.get(Calendar.DATE)));
        ((TextView) rootView.findViewById(R.id.textViewYearEnd)).setText(String.valueOf(lastCalendar.get(Calendar.YEAR)));
        ((TextView) rootView.findViewById(R.id.textViewMonthEnd)).setText(String.valueOf(lastCalendar.get(Calendar.MONTH) + 1));
        ((TextView) rootView.findViewById(R.id.textViewDateEnd)).setText(String.valueOf(lastCalendar.get(Calendar.DATE)));

        //Balance up to the day before the start
        Calendar beforeCalendar = (Calendar) calendar.clone();
        beforeCalendar.add(Calendar.DATE, -1);
        // For a start of 2021/3/1 the balance is taken up to "2021/2/28", so the first row adds to
        // the balance before the window.
        float balance = new DataCenter().calculateBalance(toDateString(beforeCalendar));

        List<ItemBean> list = new ArrayList<>();
        DatabaseManager databaseManager = new DatabaseManager();
        // Built in the same form as toDateString, so it equals ItemBean.date for rows of the
        // pointed day; it is used only when dateFlag is true.
        String strDatePointed = yearOfPointed + "/" + (monthOfPointed + 1) + "/" + dateOfPointed;
        int itemPositionPointed = -1;
        // One query per day, in day order; within a day the rows keep queryDatabaseDate's order,
        // which is the order deleteDatabaseOneOfMonth counts positions in.
        while (calendar.before(endCalendar)) {
            Cursor cursor = databaseManager.queryDatabaseDate(toDateString(calendar));
            if (cursor.moveToFirst()) {
                do {
                    int kind = cursor.getInt(cursor.getColumnIndexOrThrow("kind"));
                    float money = cursor.getFloat(cursor.getColumnIndexOrThrow("money"));
                    // Only spending and income move the balance; the report rows (94-99) don't.
                    if (kind == databaseManager.DB_KIND_SPENDING) balance -= money;
                    // Each ItemBean gets the balance after its own row: 1000 before a spending of
                    // 300 shows 700.
                    if (kind == databaseManager.DB_KIND_INCOME) balance += money;
                    ItemBean itemBean = new ItemBean(cursor, balance);
                    // Only the first row of the pointed day is remembered; a pointed day with no
                    // rows leaves the list at its top.
                    if (dateFlag && itemPositionPointed < 0 && strDatePointed.equals(itemBean.date)) {
                        // list.size() before the add is the index this row will have in the
                        // adapter.
                        itemPositionPointed = list.size();
                    }
                    list.add(itemBean);
                } while (cursor.moveToNext());
            }
            cursor.close();
            calendar.add(Calendar.DATE, 1);
        }

        ListView listView = rootView.findViewById(R.id.list);
        // A new adapter on each redraw, so the positions always match the list just built.
        listView.setAdapter(new ListAdapter(requireActivity(), list));
        //Pointed at the date
        if (itemPositionPointed >= 0) {
            // Scrolls so that the first row of the pointed day is at the top.
            listView.setSelection(itemPositionPointed);
        }
        // Gives the list its long-press menu, handled by onCreateContextMenu.
        registerForContextMenu(listView);
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.listview_context_title);
        // Only the money list gets the edit and delete menu.
        if (v.getId() == R.id.list) {
            // The long-pressed row's position, read back by edit and delete.
            new DataCenter().setSelectedPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
            requireActivity().getMenuInflater().inflate(R.menu.listview_context_credit, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.listview_edit:
                // The position stored when the menu was opened.
                listViewEdit(new DataCenter().getSelectedPosition());
                return true;
            case R.id.listview_delete:
                // Shown in the child fragment manager, so the dialog's requireParentFragment is
                // this fragment.
                new DeleteConfirmationFragment().show(getChildFragmentManager(), "");
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Opens the popup to edit the row at positionList. Register saves it by its _id and redraws
     * the window, as a change of date, kind or money moves the rows and the balances.
     */
    private void listViewEdit(int positionList) {
        // The list has no header rows, so the menu position is the adapter index.
        ListView listView = new DataCenter().getListView().findViewById(R.id.list);
        ItemBean itemBean = (ItemBean) listView.getItemAtPosition(positionList);
        // Register saves by this _id, read back from DataCenter.
        new DataCenter().setSelectedId(itemBean.id);

        mPopupWindow = new PopupWindow(getActivity());
        ListviewEditBinding binding = ListviewEditBinding.inflate(requireActivity().getLayoutInflater());

        //Date
        binding.textViewMoneyListDate.setText(itemBean.date);
        binding.textViewMoneyListDate.setOnClickListener(view -> {
            // Reads the shown "yyyy/M/d" text back into the picker, turning the month zero-based;
            // the picked date is written back in the same form.
            String[] strDate = binding.textViewMoneyListDate.getText().toString().split("/");
            DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), (view1, year, month, dayOfMonth) ->
                    binding.textViewMoneyListDate.setText(year + "/" + (month + 1) + "/" + dayOfMonth),
                    Integer.parseInt(strDate[0]), Integer.parseInt(strDate[1]) - 1, Integer.parseInt(strDate[2]));
            GregorianCalendar calendarMin = new GregorianCalendar();
            calendarMin.set(2016, Calendar.JANUARY, 1);
            datePickerDialog.getDatePicker().setMinDate(calendarMin.getTimeInMillis());
            datePickerDialog.show();
        });

        //Money and currency
        binding.editTextMoneyInListView.setText(String.format(Locale.JAPAN, DataCenter.currencyFormatWithoutComma(requireActivity()), itemBean.money));
        SharedPreferences preference = requireActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The same "setting" preferences give the currency label and the categories below.
        binding.textViewListEditCurrency.setText(preference.getString("Currency", getString(R.string.currency_default)));

        //Category: the non-empty ones of settings
        int[] categoryDefaults = {R.string.category_default_1, R.string.category_default_2, R.string.category_default_3,
                R.string.category_default_4, R.string.category_default_5, R.string.category_default_6,
                R.string.category_default_7, R.string.category_default_8, R.string.category_default_9,
                R.string.category_default_10, R.string.category_default_11, R.string.category_default_12,
                R.string.category_default_13, R.string.category_default_14};
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_item);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Categories are stored as Category_1 to Category_14; empty ones are skipped, so a spinner
        // index need not equal its slot number.
        for (int c = 0; c < categoryDefaults.length; c++) {
            String strCategory = preference.getString("Category_" + (c + 1), getString(categoryDefaults[c]));
            if (!strCategory.equals("")) categoryAdapter.add(strCategory);
        }
        binding.spinnerCategoryInListView.setAdapter(categoryAdapter);
        // getPosition gives -1 when the row's category is no longer among the settings, and the
        // spinner then shows the first one.
        binding.spinnerCategoryInListView.setSelection(Math.max(0, categoryAdapter.getPosition(itemBean.category)));

        //Kind, item and memo
        DatabaseManager databaseManager = new DatabaseManager();
        // A report row checks neither button.
        binding.radioButtonSpendingInListView.setChecked(itemBean.kind == databaseManager.DB_KIND_SPENDING);
        binding.radioButtonIncomeInListView.setChecked(itemBean.kind == databaseManager.DB_KIND_INCOME);
        binding.editTextItemInListView.setText(itemBean.item);
        binding.editTextMemoInListView.setText(itemBean.memo);

        binding.buttonMoneyInputRegisterInListView.setOnClickListener(view -> {
            float money;
            try {
                // On a bad number a toast is shown and the popup stays open for correction.
                money = Float.parseFloat(binding.editTextMoneyInListView.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(getActivity(), R.string.error_invalid_number_format, Toast.LENGTH_SHORT).show();
                return;
            }
            // A report row (neither radio button checked) keeps its kind.
            int kind = itemBean.kind;
            if (binding.radioButtonSpendingInListView.isChecked()) kind = databaseManager.DB_KIND_SPENDING;
            if (binding.radioButtonIncomeInListView.isChecked()) kind = databaseManager.DB_KIND_INCOME;
            // Null when every category is empty, and the row keeps its old category.
            Object category = binding.spinnerCategoryInListView.getSelectedItem();
            // The row is saved first and then the window is redrawn, so the moved row and all
            // balances after it show the new values.
            databaseManager.replaceDatabaseOneOfMonth(new DataCenter().getSelectedId(),
                    binding.textViewMoneyListDate.getText().toString(), kind, money,
                    category == null ? itemBean.category : category.toString(),
                    binding.editTextItemInListView.getText().toString(),
                    binding.editTextMemoInListView.getText().toString());
            displayList();
            mPopupWindow.dismiss();
        });
        binding.buttonMoneyInputCancelInListView.setOnClickListener(view -> mPopupWindow.dismiss());

        mPopupWindow.setContentView(binding.getRoot());
        mPopupWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.popup_background, null));
        // Outside touches close the popup, and focus lets its text fields take typing.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        //Popup size (dp > pixel)
        mPopupWindow.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, getResources().getDisplayMetrics()));
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred on the window of the list's root view.
        mPopupWindow.showAtLocation(new DataCenter().getListView(), Gravity.CENTER, 0, 0);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Asks before deleting the long-pressed row. It is shown in the list's child fragment manager,
     * so it redraws its parent list after the delete.
     */
    public static class DeleteConfirmationFragment extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstance) {
            // Cancel closes the dialog and changes nothing.
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.list_message_delete)
                    .setPositiveButton(R.string.delete, (dialog, id) -> {
                        // Deletes by window start and row position, counted as displayList lists
                        // the rows.
                        DataCenter dataCenter = new DataCenter();
                        // The window start in "yyyy/M/d" and the row position are passed, and the
                        // row is found by counting in displayList's order; the parent is then
                        // redrawn.
                        new DatabaseManager().deleteDatabaseOneOfMonth(toDateString(dataCenter.getCalendarList()), dataCenter.getSelectedPosition());
                        ((ListFragment) requireParentFragment()).displayList();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    /**
     * One row: item and memo decide which of the four row layouts it takes.
     */
    class ListAdapter extends ArrayAdapter<ItemBean> {
        /**
         * Rows are inflated from one of four layouts chosen per row.
         */
        private final LayoutInflater mInflater;
        private final String currency;

        ListAdapter(Context context, List<ItemBean> listMoneyData) {
            super(context, 0, listMoneyData);
            mInflater = LayoutInflater.from(context);
            // Read once for the adapter, so a currency change shows on the next redraw.
            currency = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
                    .getString("Currency", context.getString(R.string.currency_default));
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // requireNonNull fails loudly if the adapter holds no item at this position.
            ItemBean item = Objects.requireNonNull(getItem(position));
            int layout;
            // Empty item and memo gives no_item_and_memo; memo only gives only_memo; item only
            // gives only_item; both give list_item.
            if (item.item.equals("")) {
                layout = item.memo.equals("") ? R.layout.list_item_no_item_and_memo : R.layout.list_item_only_memo;
            } else {
                layout = item.memo.equals("") ? R.layout.list_item_only_item : R.layout.list_item;
            }
            View view = mInflater.inflate(layout, parent, false);
            TextView textViewItem = view.findViewById(R.id.textViewListItem);
            // Layouts without an item or memo field return null here, and those texts are skipped.
            if (textViewItem != null) textViewItem.setText(item.item);
            TextView textViewMemo = view.findViewById(R.id.textViewListMemo);
            if (textViewMemo != null) textViewMemo.setText(item.memo);

            DatabaseManager databaseManager = new DatabaseManager();
            // Only spending and income rows carry a balance; report rows show a dash and no
            // currency.
            boolean balanceRow = item.kind == databaseManager.DB_KIND_SPENDING || item.kind == databaseManager.DB_KIND_INCOME;
            // The row number is the position plus one, padded to three digits: position 4 shows
            // "005".
            String format = DataCenter.currencyFormat(getContext());
            ((TextView) view.findViewById(R.id.textViewListNumber)).setText(String.format(Locale.JAPAN, "%03d", position + 1));
            ((TextView) view.findViewById(R.id.textViewListDate)).setText(item.date);
            ((TextView) view.findViewById(R.id.textViewListKind)).setText(kindString(item.kind));
            ((TextView) view.findViewById(R.id.textViewListMoney)).setText(String.format(Locale.JAPAN, format, item.money));
            ((TextView) view.findViewById(R.id.textViewListCurrencyMoney)).setText(currency);
            ((TextView) view.findViewById(R.id.textViewListCategory)).setText(item.category);
            ((TextView) view.findViewById(R.id.textViewListBalance)).setText(balanceRow
                    ? String.format(Locale.JAPAN, format, item.balance) : getString(R.string.db_string_dash));
            ((TextView) view.findViewById(R.id.textViewListCurrencyBalance)).setText(balanceRow ? currency : "");
            // Only spending rows change background; other kinds keep the layout's own.
            if (item.kind == databaseManager.DB_KIND_SPENDING) {
                view.setBackgroundResource(R.drawable.list_item_color_spending);
            }
            return view;
        }

        // The kind's name, as the report writes it
        private String kindString(int kind) {
            // Maps each known kind to its display string and any other kind to an empty string.
            DatabaseManager databaseManager = new DatabaseManager();
            int id;
            if (kind == databaseManager.DB_KIND_SPENDING) id = R.string.db_string_spending;
            else if (kind == databaseManager.DB_KIND_INCOME) id = R.string.db_string_income;
            else if (kind == databaseManager.DB_KIND_BALANCE_TOTAL) id = R.string.db_string_balance_total;
            else if (kind == databaseManager.DB_KIND_CATEGORY_SPENDING_TOTAL) id = R.string.db_string_category_spending_total;
            else if (kind == databaseManager.DB_KIND_CATEGORY_INCOME_TOTAL) id = R.string.db_string_category_income_total;
            else if (kind == databaseManager.DB_KIND_SPENDING_TOTAL) id = R.string.db_string_spending_total;
            else if (kind == databaseManager.DB_KIND_INCOME_TOTAL) id = R.string.db_string_income_total;
            else if (kind == databaseManager.DB_KIND_BROUGHT_FORWARD) id = R.string.db_string_brought_forward;
            else return "";
            return getString(id);
        }
    }

    /**
     * One row of pocket_money_table and the balance after it.
     */
    static class ItemBean {
        /**
         * Every field is read once from the cursor row, so the bean holds its values after the
         * cursor is closed.
         */
        final long id;
        final String date;
        final int kind;
        final float money;
        final String category;
        final String item;
        final String memo;
        final float balance;

        ItemBean(Cursor cursor, float balance) {
            // Columns are found by name; getColumnIndexOrThrow throws if the query did not select
            // one of them.
            id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
            kind = cursor.getInt(cursor.getColumnIndexOrThrow("kind"));
            money = cursor.getFloat(cursor.getColumnIndexOrThrow("money"));
            category = cursor.getString(cursor.getColumnIndexOrThrow("category"));
            item = cursor.getString(cursor.getColumnIndexOrThrow("item"));
            // memo may be null in the table
            memo = Objects.toString(cursor.getString(cursor.getColumnIndexOrThrow("memo")), "");
            // The running balance after this row, as computed in displayList.
            this.balance = balance;
        }
    }
}
