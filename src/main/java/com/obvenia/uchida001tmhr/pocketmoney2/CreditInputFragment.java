/*
 * Records one credit card purchase (date, amount, category, item and card) and stores it through
 * DatabaseManager.insertDatabaseCredit. onCreate opens the database, and onCreateView then fills
 * the currency label and category list from the "setting" preferences, the item suggestions from
 * "setting2" and the card list from a database query. onCreateView also hands the root view to
 * DataCenter, and the button, spinner and date listeners read that view, the selected category and
 * card, and the working calendar back through new DataCenter instances. The date shown in the
 * three text views is what registration validates and saves.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

public class CreditInputFragment extends Fragment {
    
    /**
     * Host activity callback, set in onAttach and cleared in onDetach, so it is non-null only
     * while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    
    public CreditInputFragment() {
        // Required empty public constructor
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The database is opened here, before onCreateView runs queryDatabaseCard to fill the card
        // spinner.
        super.onCreate(savedInstanceState);
        
        // ソフトキーボードを非表示にする
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // データベースを開く
        new DatabaseManager().openDatabase_All(getActivity());
    }
    
    /**
     * Builds the whole input form; the root view must be passed to DataCenter before any listener
     * below runs, because every listener and displayYearMonthDate look the view up through
     * getCreditInputView rather than holding a reference.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_credit_input, container, false);
        requireActivity().setTitle(R.string.title_credit_input);
        DataCenter d = new DataCenter();
        d.setCreditInputView(view);
        
        // カテゴリリストの作成
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getActivity(),
            android.R.layout.simple_spinner_item);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // preferenceファイルからカテゴリデータを取得
        SharedPreferences sp = requireActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        Context context = Objects.requireNonNull(getActivity());
        Resources res = context.getResources();
        // Each preference lookup falls back to a string resource, so a fresh install with no saved
        // settings still shows a currency and fourteen categories.
        String currency = sp.getString("Currency", res.getString(R.string.currency_default));
        TextView currencyText = view.findViewById(R.id.textViewCurrencyMoney);
        currencyText.setText(currency);
        String category1 = sp.getString("Category_1", res.getString(R.string.category_default_1));
        String category2 = sp.getString("Category_2", res.getString(R.string.category_default_2));
        String category3 = sp.getString("Category_3", res.getString(R.string.category_default_3));
        String category4 = sp.getString("Category_4", res.getString(R.string.category_default_4));
        String category5 = sp.getString("Category_5", res.getString(R.string.category_default_5));
        String category6 = sp.getString("Category_6", res.getString(R.string.category_default_6));
        String category7 = sp.getString("Category_7", res.getString(R.string.category_default_7));
        String category8 = sp.getString("Category_8", res.getString(R.string.category_default_8));
        String category9 = sp.getString("Category_9", res.getString(R.string.category_default_9));
        String category10 = sp.getString("Category_10", res.getString(R.string.category_default_10));
        String category11 = sp.getString("Category_11", res.getString(R.string.category_default_11));
        String category12 = sp.getString("Category_12", res.getString(R.string.category_default_12));
        String category13 = sp.getString("Category_13", res.getString(R.string.category_default_13));
        String category14 = sp.getString("Category_14", res.getString(R.string.category_default_14));
        // 空でない時のみアダプターに要素を追加する
        if (!category1.equals("")) {
            // Only non-empty names are added, in key order, so a category cleared to "" in the
            // settings drops out of the spinner; if slots 2 and 5 are blank, the spinner shows
            // twelve entries.
            categoryAdapter.add(category1);
        }
        if (!category2.equals("")) {
            categoryAdapter.add(category2);
        }
        if (!category3.equals("")) {
            categoryAdapter.add(category3);
        }
        if (!category4.equals("")) {
            categoryAdapter.add(category4);
        }
        if (!category5.equals("")) {
            categoryAdapter.add(category5);
        }
        if (!category6.equals("")) {
            categoryAdapter.add(category6);
        }
        if (!category7.equals("")) {
            categoryAdapter.add(category7);
        }
        if (!category8.equals("")) {
            categoryAdapter.add(category8);
        }
        if (!category9.equals("")) {
            categoryAdapter.add(category9);
        }
        if (!category10.equals("")) {
            categoryAdapter.add(category10);
        }
        if (!category11.equals("")) {
            categoryAdapter.add(category11);
        }
        if (!category12.equals("")) {
            categoryAdapter.add(category12);
        }
        if (!category13.equals("")) {
            categoryAdapter.add(category13);
        }
        if (!category14.equals("")) {
            categoryAdapter.add(category14);
        }
        // カテゴリスピナーに上記で作成したアダプターを適用
        Spinner categorySpinner = view.findViewById(R.id.spinnerCategory);
        categorySpinner.setAdapter(categoryAdapter);
        // When the adapter holds at least one entry, the spinner reports its initial selection, so
        // the first category reaches DataCenter before the user touches it; registration reads the
        // category from DataCenter, not from the spinner.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner)parent;
                String item = (String)spinner.getSelectedItem();
                // 選択したカテゴリを保存する
                DataCenter d = new DataCenter();
                d.setCurrentCategory(item);
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });  // category spinner
        // 日付を登録する
        Calendar c = d.newCalendarNow();  // 現在日時を取得して更新
        // Calendar.MONTH is zero-based, so 1 is added before display; a stored value of 11 is
        // shown as "12".
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH); // January = 0, December = 11
        int date = c.get(Calendar.DATE);
        TextView textView;
        textView = view.findViewById(R.id.textViewYear);
        TextView textViewStrYear = view.findViewById(R.id.textViewStrYear);
        TextView textViewMonth = view.findViewById(R.id.textViewMonth);
        TextView textViewStrMonth = view.findViewById(R.id.textViewStrMonth);
        TextView textViewDate = view.findViewById(R.id.textViewDate);
        textView.setText(String.valueOf(year));
        textViewMonth.setText(String.valueOf(month + 1));
        textViewDate.setText(String.valueOf(date));
        // Tapping the year, the month, the day or their unit labels opens the same date picker
        // dialog.
        textView.setOnClickListener(new dateOnClickListener());
        textViewStrYear.setOnClickListener(new dateOnClickListener());
        textViewMonth.setOnClickListener(new dateOnClickListener());
        textViewStrMonth.setOnClickListener(new dateOnClickListener());
        textViewDate.setOnClickListener(new dateOnClickListener());
        // item auto complete
        // preference内のカンマ区切りのデータを配列に代入
        SharedPreferences pf2 = getActivity().getSharedPreferences("setting2",
            Context.MODE_PRIVATE);
        // The comma-separated list is split as stored; an empty preference yields one empty
        // suggestion, and "a,,b" yields "a", "" and "b".
        String list = pf2.getString("AutoCompleteList", "");
        String[] autoCompleteItems = list.split(",");
        ArrayAdapter<String> itemAdapter = new ArrayAdapter<>(getActivity(),
            android.R.layout.simple_list_item_1, autoCompleteItems);
        AutoCompleteTextView autoCompleteTextView = view.findViewById(
            R.id.autoCompleteTextViewItem);
        autoCompleteTextView.setAdapter(itemAdapter);
        // With a threshold of 1, suggestions appear after the first typed character.
        autoCompleteTextView.setThreshold(1);
        // card spinner
        // クレジットカードを選択する
        ArrayAdapter<String> cardAdapter = new ArrayAdapter<>(getActivity(),
            android.R.layout.simple_spinner_item);
        cardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Each row's credit_card column becomes one spinner entry in query order; the cursor is
        // closed once the names are copied into the adapter.
        Cursor cursor = new DatabaseManager().queryDatabaseCard();
        if (cursor.moveToFirst()) {  // 先頭のレコードへ移動する
            do {
                String shop = cursor.getString(cursor.getColumnIndexOrThrow("credit_card"));
                cardAdapter.add(shop);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Spinner cardSpinner = view.findViewById(R.id.spinnerCardSelection);
        cardSpinner.setAdapter(cardAdapter);
        // Same pattern as the category spinner: the chosen card is kept in DataCenter, and
        // register rejects an empty card name. With no cards, this listener never fires, so
        // registration relies on whatever card DataCenter already holds.
        cardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = (Spinner)parent;
                String item = (String)spinner.getSelectedItem();
                DataCenter d = new DataCenter();
                d.setCurrentCard(item);
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });  // card spinner
        
        // ボタンの設定を行う
        Button button = view.findViewById(R.id.buttonMoneyInputNext);
        // The next, previous and today buttons move the working calendar and redraw the date; only
        // the register button writes to the database.
        button.setOnClickListener(new nextOnClickListener());
        button = view.findViewById(R.id.buttonMoneyInputPrevious);
        button.setOnClickListener(new previousOnClickListener());
        button = view.findViewById(R.id.buttonMoneyInputToday);
        button.setOnClickListener(new todayOnClickListener());
        button = view.findViewById(R.id.buttonMoneyInputRegister);
        button.setOnClickListener(new registerOnClickListener());
        return view;       // return default finish.
    }
    
    /**
     * set view calendar value.
     */
    private void displayYearMonthDate(Calendar c) {
        // Writes the year, the month plus one and the day of the given calendar into the three
        // text views of the stored root view; registration later reads the date back from these
        // views.
        DataCenter d = new DataCenter();
        View view = d.getCreditInputView();
        TextView textView;
        int year = c.get(Calendar.YEAR);
        textView = view.findViewById(R.id.textViewYear);
        textView.setText(String.valueOf(year));
        int month = c.get(Calendar.MONTH);
        textView = view.findViewById(R.id.textViewMonth);
        textView.setText(String.valueOf(month + 1));
        int date = c.get(Calendar.DATE);
        textView = view.findViewById(R.id.textViewDate);
        textView.setText(String.valueOf(date));
    }
    
    /**
     * 入力された内容を消し取る.
     */
    public static void clearData(View view) {
        // Clears only the amount and item fields, leaving date, category and card selected so
        // further purchases can be entered in a row.
        EditText editText = view.findViewById(R.id.editTextMoney);
        editText.setText("");
        AutoCompleteTextView autoCompleteTextView = view.findViewById(R.id.autoCompleteTextViewItem);
        autoCompleteTextView.setText("");
    }
    
    public static class YearMonthDateCheck {
        public YearMonthDateCheck() {
            
        }
        
        /**
         * 日付のバリデーター.
         */
        public boolean check(StrYearMonthDate date) {
            // Joins the fields as year/month/day and parses them with a non-lenient y/M/d format,
            // so an impossible day such as 30 in month 2 throws ParseException and returns false
            // without changing the fields.
            String strDate;
            strDate = date.strYear + "/" + date.strMonth + "/" + date.strDate;
            DateFormat formatter = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            try {
                // Without non-lenient mode, an overflowing day would roll into the next month
                // instead of failing.
                formatter.setLenient(false);
                formatter.parse(strDate);
            } catch (ParseException e) {
                return false;
            }
            // 01月のように頭に0が入っている場合に正規化する
            date.strYear = String.valueOf(Integer.parseInt(date.strYear));
            date.strMonth = String.valueOf(Integer.parseInt(date.strMonth));
            date.strDate = String.valueOf(Integer.parseInt(date.strDate));
            // By here each field has been rewritten by Integer.parseInt and String.valueOf, so a
            // month typed as "01" is stored as "1"; callers read the normalized strings back from
            // the passed object.
            return true;    // パースできたらtrueを返す
        }
    }
    
    /**
     * Mutable holder that check both reads and rewrites, letting it return a boolean and
     * normalized fields at once.
     */
    public static class StrYearMonthDate {
        String strYear;
        String strMonth;
        String strDate;
    }
    
    /**
     * Forwards the URI to the host only while attached; before onAttach or after onDetach it does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the callback interface fails immediately
        // with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener)context;
        } else {
            throw new RuntimeException(context.toString() +
                " must implement OnFragmentInteractionListener");
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference on detach keeps onButtonPressed from calling into a detached
        // activity.
        mListener = null;
    }
    
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    
    private class nextOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            DataCenter d = new DataCenter();
            // Moves the working calendar from DataCenter one day forward with no upper limit, then
            // redraws the date.
            Calendar c = d.getCalendarNow();
            c.add(Calendar.DATE, +1);
            displayYearMonthDate(c);
        }
    }
    
    private class previousOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // 直前の日付が開始日よりも古かったらそのまま
            DataCenter d = new DataCenter();
            Calendar c = d.getCalendarNow();
            String strDate;
            // The date is formatted as year/month/day with the month shifted to one-based and no
            // zero padding; when DatabaseManager reports it as before the cut date, the button
            // leaves the date unchanged.
            strDate = c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DATE);
            if (new DatabaseManager().isBeforeCutDate(strDate)) {
                return;
            } else {
                c.add(Calendar.DATE, -1);
                displayYearMonthDate(c);
            }
        }
    }
    
    private class todayOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            DataCenter d = new DataCenter();
            // newCalendarNow resets the working calendar to the current time, which discards any
            // earlier next, previous or picker moves.
            Calendar c = d.newCalendarNow();  // 現在日時を取得して更新
            displayYearMonthDate(c);
        }
    }
    
    private class registerOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // viewを取得する
            DataCenter d = new DataCenter();
            // Validation runs in order (date, amount, card) and the first failure shows a toast
            // and returns, so nothing is inserted until all three pass.
            View view = d.getCreditInputView();
            TextView textView;
            // 分かりやすいように直接変数に代入
            int year, month, date;
            textView = view.findViewById(R.id.textViewYear);
            String strYear = textView.getText().toString();
            textView = view.findViewById(R.id.textViewMonth);
            String strMonth = textView.getText().toString();
            textView = view.findViewById(R.id.textViewDate);
            String strDate = textView.getText().toString();
            StrYearMonthDate strYearMonthDate = new StrYearMonthDate();
            strYearMonthDate.strYear = strYear;
            strYearMonthDate.strMonth = strMonth;
            strYearMonthDate.strDate = strDate;
            YearMonthDateCheck ymdc = new YearMonthDateCheck();
            // A failed check leaves the strings as typed; a passed check copies back the
            // normalized forms, so the saved date never carries leading zeros.
            if (ymdc.check(strYearMonthDate)) {
                strYear = strYearMonthDate.strYear;
                strMonth = strYearMonthDate.strMonth;
                strDate = strYearMonthDate.strDate;
            } else {
                Context context = Objects.requireNonNull(getActivity());
                Resources res = context.getResources();
                String message = res.getString(R.string.please_input_correct_date);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                return;
            }
            // These parses cannot fail here because the non-lenient format check has already
            // accepted the same strings.
            year = Integer.parseInt(strYear);
            month = Integer.parseInt(strMonth);
            date = Integer.parseInt(strDate);
            String strFullDate;
            strFullDate = strYear + "/" + strMonth + "/" + strDate;
            Calendar c = d.getCalendarNow();
            // The working calendar is set to the entered date with the month shifted to
            // zero-based, so month 3 becomes index 2.
            c.set(year, (month - 1), date);
            // 入力された値をcalendarに設定しておく
            // MONTHは0から始まることに注意
            // 変数の宣言
            String strMoney, strCategory, strItem, strCard;
            // viewの取得
            EditText editText = view.findViewById(R.id.editTextMoney);
            strMoney = editText.getText().toString();
            // An empty amount is caught before parsing so it gets its own message rather than the
            // number format error.
            if (strMoney.equals("")) {
                Context context = Objects.requireNonNull(getActivity());
                Resources res = context.getResources();
                String message = res.getString(R.string.please_input_money);
                Toast.makeText(getActivity(), message,
                    Toast.LENGTH_SHORT).show();
                return;
            }
            float money;
            try {
                // Float.parseFloat accepts forms such as "12.5"; text it rejects ends registration
                // with the invalid number toast.
                money = Float.parseFloat(strMoney);
            } catch (NumberFormatException e) {
                Toast.makeText(getActivity(), R.string.error_invalid_number_format,
                    Toast.LENGTH_SHORT).show();
                return;
            }
            // The item text is taken as typed and may be empty; only the amount and the card are
            // required.
            strCategory = d.getCurrentCategory();
            AutoCompleteTextView autoCompleteTextView = view.findViewById(
                R.id.autoCompleteTextViewItem);
            strItem = autoCompleteTextView.getText().toString();
            strCard = d.getCurrentCard();
            // strCard comes from DataCenter, filled by the card spinner listener.
            if (strCard.equals("")) {
                Toast.makeText(getActivity(), R.string.error_no_card_selection,
                    Toast.LENGTH_SHORT).show();
                return;
            }
            // 実際の登録処理
            DatabaseManager databaseManager = new DatabaseManager();
            // The date is stored as the normalized year/month/day string built above.
            databaseManager.insertDatabaseCredit(strFullDate, money,
                strCategory, strItem, strCard, 0);
            // clear value.
            clearData(view);
            // toast登録完了
            Toast.makeText(getActivity(), R.string.credit_registered,
                Toast.LENGTH_SHORT).show();
        }  // onClick
    }
    
    private class dateOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // DatePickerDialog passes a zero-based month, which goes straight into Calendar.MONTH;
            // displayYearMonthDate adds one when showing it.
            DatePickerDialog.OnDateSetListener listener =
                (view, year, month, dayOfMonth) -> {
                    DataCenter d = new DataCenter();
                    Calendar c = d.getCalendarNow();
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, month);
                    c.set(Calendar.DATE, dayOfMonth);
                    displayYearMonthDate(c);
                };
            DataCenter d = new DataCenter();
            View view = d.getCreditInputView();
            TextView textView = view.findViewById(R.id.textViewYear);
            // The dialog starts on the date currently shown, so the year, month and day text must
            // hold plain integers for these parses to succeed.
            int year = Integer.parseInt(textView.getText().toString());
            textView = view.findViewById(R.id.textViewMonth);
            // DatePickerDialog expects a zero-based month, so a displayed "3" opens the picker on
            // index 2.
            int month = Integer.parseInt(textView.getText().toString()) - 1;
            // Monthに関しては減らした値を設定しないといけない
            textView = view.findViewById(R.id.textViewDate);
            int day = Integer.parseInt(textView.getText().toString());
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), listener,
                year, month, day);
            // The earliest selectable day is built from a calendar created now, so it keeps the
            // current time of day while its year, month and day are overwritten below.
            Calendar calendar = new GregorianCalendar();
            // 最小日時を設定する
            calendar.set(Calendar.YEAR, 2016);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            DatePicker picker = dialog.getDatePicker();
            // setMinDate takes epoch milliseconds, so the calendar is converted with
            // getTimeInMillis; the picker then blocks days before this minimum.
            picker.setMinDate(calendar.getTimeInMillis());  // Calendarをlong値に
            dialog.show();
        }
    }
}
