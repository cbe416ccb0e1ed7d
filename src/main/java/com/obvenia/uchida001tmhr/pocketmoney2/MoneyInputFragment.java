/*
 * Runs the money entry screen: onCreate opens the database and may send the user to
 * AuthenticationActivity, and onCreateView builds the form from preferences, shows a date and its
 * balance, and wires the buttons. The form takes currency labels, up to fourteen categories and
 * shared autocomplete suggestions. The inflated view is handed to DataCenter through
 * setMoneyInputView. Every listener later reads it back with getMoneyInputView and reads the
 * working date with getCalendarNow, so onCreateView must run before any click. Date buttons and
 * the date picker move that date, rewrite the fields, then call displayBalance; registration
 * validates date, amount and kind before calling insertDatabase and clearing the form.
 * calculateDebitDate is a standalone static helper that turns a charge day and a card's closing,
 * remittance and pay days into a payment date.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MoneyInputFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class MoneyInputFragment extends Fragment {
    /**
     * Set to true only while displayYearMonthDate is writing the date fields, and reset to false
     * once it finishes.
     */
    private boolean displayCalendar = false;

    /**
     * Host activity captured in onAttach and cleared in onDetach, so it is null whenever the
     * fragment is detached.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay public and take no arguments.
     */
    public MoneyInputFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the window gets focus, so the form opens without the
        // keyboard over it.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //****DB****
        DatabaseManager dbManager = new DatabaseManager();
        // Opened here in onCreate, before the listeners make their DatabaseManager calls for
        // cut-off checks and inserts.
        dbManager.openDatabase_All(getActivity());
        //****DB****
        //****mail****
        SharedPreferences pref = requireActivity().getSharedPreferences("Startup",
                Context.MODE_PRIVATE);
        // Defaults to on_hold when the Startup preference has never been written.
        String key_authenticate = pref.getString("Authenticate", "on_hold");
        SharedPreferences pref_ms3 = requireActivity().getSharedPreferences("setting3",
                Context.MODE_PRIVATE);
        String key_mailaddressfrom = pref_ms3.getString("MailAddressFrom", null);
        // Authentication opens only when the Startup flag is neither of the two settled values and
        // a non-empty sender address is saved; for example the default on_hold with an address
        // stored launches it, while a missing or empty address skips it whatever the flag.
        if (!key_authenticate.equals("authenticate_001") &&
                !key_authenticate.equals("not_authenticate") &&
                !((key_mailaddressfrom == null ||
                        key_mailaddressfrom.equals(""))
                )) {
            Intent intent = new Intent(getActivity(), AuthenticationActivity.class);
            // The activity is started on top while this fragment goes on creating itself; nothing
            // here waits for a result from it.
            startActivity(intent);
        }
        //****mail****
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        requireActivity().setTitle(R.string.title_money_input);

        // Inflate the layout for this fragment
        View moneyInputView = inflater.inflate(R.layout.fragment_money_input, container, false);

        // The view is stored before any listener is attached because each listener fetches it
        // again from a new DataCenter instead of capturing this local.
        DataCenter dataCenter = new DataCenter();
        dataCenter.setMoneyInputView(moneyInputView);

        //カテゴリをスピナーに設定。スピナーは下向き矢印のドロップボタン。
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(
                        getActivity(),
                        android.R.layout.simple_spinner_item);

        // The collapsed spinner uses simple_spinner_item and the opened list uses the dropdown
        // layout.
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //****spinner****
        SharedPreferences pref = requireActivity().getSharedPreferences(
                "setting",
                Context.MODE_PRIVATE
        );
        Resources res = Objects.requireNonNull(getActivity()).getResources();

        //****通貨設定****
        String defaultValue_currency = res.getString(R.string.currency_default);
        // The same currency string labels both the balance field and the amount field.
        String keyValue_currency = pref.getString(
                "Currency",
                defaultValue_currency
        );
        /* 残高表示欄と、金額表示欄の「通貨単位」用のTextViewに通貨単位設定をセット(BEGIN)*/
        TextView currencyTextView1 = moneyInputView.findViewById(R.id.textViewCurrencyBalance);
        currencyTextView1.setText(keyValue_currency);
        TextView currencyTextView2 = moneyInputView.findViewById(R.id.textViewCurrencyMoney);
        currencyTextView2.setText(keyValue_currency);
        //****end****
        /* 残高表示欄と、金額表示欄の「通貨単位」用のTextViewに通貨単位設定をセット(END)*/

        //****カテゴリ設定****
        String defaultValue_category1 = res.getString(R.string.category_default_1);
        // Each of the fourteen slots reads its own key and falls back to its own resource default
        // when the key was never saved.
        String keyValue_category1 = pref.getString("Category_1", defaultValue_category1);
        String defaultValue_category2 = res.getString(R.string.category_default_2);
        String keyValue_category2 = pref.getString("Category_2", defaultValue_category2);
        String defaultValue_category3 = res.getString(R.string.category_default_3);
        String keyValue_category3 = pref.getString("Category_3", defaultValue_category3);
        String defaultValue_category4 = res.getString(R.string.category_default_4);
        String keyValue_category4 = pref.getString("Category_4", defaultValue_category4);
        String defaultValue_category5 = res.getString(R.string.category_default_5);
        String keyValue_category5 = pref.getString("Category_5", defaultValue_category5);
        String defaultValue_category6 = res.getString(R.string.category_default_6);
        String keyValue_category6 = pref.getString("Category_6", defaultValue_category6);
        String defaultValue_category7 = res.getString(R.string.category_default_7);
        String keyValue_category7 = pref.getString("Category_7", defaultValue_category7);
        String defaultValue_category8 = res.getString(R.string.category_default_8);
        String keyValue_category8 = pref.getString("Category_8", defaultValue_category8);
        String defaultValue_category9 = res.getString(R.string.category_default_9);
        String keyValue_category9 = pref.getString("Category_9", defaultValue_category9);
        String defaultValue_category10 = res.getString(R.string.category_default_10);
        String keyValue_category10 = pref.getString("Category_10", defaultValue_category10);
        String defaultValue_category11 = res.getString(R.string.category_default_11);
        String keyValue_category11 = pref.getString("Category_11", defaultValue_category11);
        String defaultValue_category12 = res.getString(R.string.category_default_12);
        String keyValue_category12 = pref.getString("Category_12", defaultValue_category12);
        String defaultValue_category13 = res.getString(R.string.category_default_13);
        String keyValue_category13 = pref.getString("Category_13", defaultValue_category13);
        String defaultValue_category14 = res.getString(R.string.category_default_14);
        String keyValue_category14 = pref.getString("Category_14", defaultValue_category14);
        // Slots saved as an empty string are left out, so the spinner keeps slot order without
        // gaps; if Category_3 is blank, the third spinner entry is Category_4's text.
        if (!keyValue_category1.equals("")) {
            arrayAdapter.add(keyValue_category1);
        }
        if (!keyValue_category2.equals("")) {
            arrayAdapter.add(keyValue_category2);
        }
        if (!keyValue_category3.equals("")) {
            arrayAdapter.add(keyValue_category3);
        }
        if (!keyValue_category4.equals("")) {
            arrayAdapter.add(keyValue_category4);
        }
        if (!keyValue_category5.equals("")) {
            arrayAdapter.add(keyValue_category5);
        }
        if (!keyValue_category6.equals("")) {
            arrayAdapter.add(keyValue_category6);
        }
        if (!keyValue_category7.equals("")) {
            arrayAdapter.add(keyValue_category7);
        }
        if (!keyValue_category8.equals("")) {
            arrayAdapter.add(keyValue_category8);
        }
        if (!keyValue_category9.equals("")) {
            arrayAdapter.add(keyValue_category9);
        }
        if (!keyValue_category10.equals("")) {
            arrayAdapter.add(keyValue_category10);
        }
        if (!keyValue_category11.equals("")) {
            arrayAdapter.add(keyValue_category11);
        }
        if (!keyValue_category12.equals("")) {
            arrayAdapter.add(keyValue_category12);
        }
        if (!keyValue_category13.equals("")) {
            arrayAdapter.add(keyValue_category13);
        }
        if (!keyValue_category14.equals("")) {
            arrayAdapter.add(keyValue_category14);
        }
        //****end****
        //****spinnerにセット(BEGIN)****
        Spinner spinner = moneyInputView.findViewById(R.id.spinnerCategory);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Spinner spinner = (Spinner) parent;
                        String item = (String) spinner.getSelectedItem();
                        // The chosen text, not its position, is kept in DataCenter and is read
                        // back as the category when registering.
                        dataCenter.setCurrentCategory(item);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        //じぶんでなにかセットするならここ、なにもしないなら空
                    }
                }
        );
        //****end****
        //****spinnerにセット(END)****
        //****spinner****
        //画面上のカレンダーに現在日付をセットする
        dataCenter.setMoneyInputView(moneyInputView);
        // The starting date for the form comes from DataCenter's newCalendarNow, the same source
        // the Today button uses.
        Calendar calendar = dataCenter.newCalendarNow();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 when it is shown below.
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        TextView current_Year = moneyInputView.findViewById(R.id.textViewYear);
        TextView currentStrYear = moneyInputView.findViewById(R.id.textViewStrYear);
        TextView current_Month = moneyInputView.findViewById(R.id.textViewMonth);
        TextView currentStrMonth = moneyInputView.findViewById(R.id.textViewStrMonth);
        TextView current_Date = moneyInputView.findViewById(R.id.textViewDate);
        //TextViewに文字を設定
        current_Year.setText(String.valueOf(year));
        current_Month.setText(String.valueOf(month + 1));
        current_Date.setText(String.valueOf(date));
        //TextViewをタップしたときの処理をするリスナーをセット
        current_Year.setOnClickListener(new dateOnClickListener());
        currentStrYear.setOnClickListener(new dateOnClickListener());
        current_Month.setOnClickListener(new dateOnClickListener());
        currentStrMonth.setOnClickListener(new dateOnClickListener());
        current_Date.setOnClickListener(new dateOnClickListener());
        //****end****
        //****オートコンプリート****
        //SharedPrefarenceから、入力リストを取得（項目欄、メモ欄同じリストを使う）
        String defaultValue_KeyAutoCompleteList = "";
        SharedPreferences pref2 = getActivity().getSharedPreferences("setting2",
                Context.MODE_PRIVATE);
        // Suggestions are stored as one comma-separated string; split turns each entry into one
        // suggestion.
        String keyAutoCompleteList = pref2.getString("AutoCompleteList",
                defaultValue_KeyAutoCompleteList);
        String[] array = keyAutoCompleteList.split(",");
        // Item and memo get separate adapters over the same array, so filtering in one field does
        // not change the other field's list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1,
                array);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1,
                array);
        //****end****
        //****項目欄にセット(BEGIN)****
        AutoCompleteTextView autoCompleteTextView_Item =
                (AutoCompleteTextView) moneyInputView.findViewById(R.id.autoCompleteTextViewItem);
        autoCompleteTextView_Item.setAdapter(adapter);
        // A threshold of 1 shows matches after the first typed character instead of the default
        // two.
        autoCompleteTextView_Item.setThreshold(1);
        //****end****
        //****項目欄にセット(END)****
        //****メモ欄にセット(BEGIN)****
        AutoCompleteTextView autoCompleteTextView_Memo =
                (AutoCompleteTextView) moneyInputView.findViewById(R.id.autoCompleteTextViewMemo);
        autoCompleteTextView_Memo.setAdapter(adapter2);
        autoCompleteTextView_Memo.setThreshold(1);
        //****end****
        //****メモ欄にセット(END)****
        //****オートコンプリート****
        //****Buttonのクリックイベント****
        //****「▲▲▲▲▲▲」ボタン****
        ((Button) moneyInputView.findViewById(R.id.buttonMoneyInputPrevious)).setOnClickListener
                (new previousOnClickListener());
        //****end****
        //****「今日」ボタン****
        ((Button) moneyInputView.findViewById(R.id.buttonMoneyInputToday)).setOnClickListener(
                new todayOnClickListener());
        //****end****
        //****「▼▼▼▼▼▼」ボタン****
        ((Button) moneyInputView.findViewById(R.id.buttonMoneyInputNext)).setOnClickListener(new nextOnClickListener());
        //****end****
        //****「登録」ボタン****
        ((Button) moneyInputView.findViewById(R.id.buttonMoneyInputRegister)).setOnClickListener(new registerOnClickListener());
        //****end****
        //****Buttonのクリックイベント****
        //画面下部の残高表示
        displayBalance(moneyInputView);

        return moneyInputView;
    }

    /**
     * Writes year, month+1 and day from the given calendar into the stored view's fields; it does
     * not touch the balance, so every caller follows it with displayBalance.
     */
    private void displayYearMonthDate(Calendar calendar) {
        displayCalendar = true;
        DataCenter dataCenter = new DataCenter();
        View moneyInputView = dataCenter.getMoneyInputView();
        //画面上のカレンダーを表示
        int year = calendar.get(Calendar.YEAR);
        TextView current_Year = moneyInputView.findViewById(R.id.textViewYear);
        current_Year.setText(String.valueOf(year));
        int month = calendar.get(Calendar.MONTH);
        TextView current_Month = moneyInputView.findViewById(R.id.textViewMonth);
        current_Month.setText(String.valueOf(month + 1));
        int date = calendar.get(Calendar.DATE);
        TextView current_Date = moneyInputView.findViewById(R.id.textViewDate);
        current_Date.setText(String.valueOf(date));
        displayCalendar = false;
    }

    /**
     * Empties amount, kind, item and memo but leaves the date and the category, so the next entry
     * starts on the same day and category; it works only through the view passed in.
     */
    public static void clearData(View fragmentMoneyInputView) {
        //入力欄を空文字列にする
        EditText editTextMoney = (EditText) (fragmentMoneyInputView.findViewById(R.id
                .editTextMoney));
        editTextMoney.setText("");
        //収入～の部分をクリア
        RadioGroup radioGroup = (RadioGroup) (fragmentMoneyInputView.findViewById(R.id
                .RadioGroupKind));
        radioGroup.clearCheck();
        //項目の部分を空文字列にする
        AutoCompleteTextView autoCompleteTextView1 = (AutoCompleteTextView) (fragmentMoneyInputView
                .findViewById(R.id.autoCompleteTextViewItem));
        autoCompleteTextView1.setText("");
        //メモの部分を空文字列にする
        AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) (fragmentMoneyInputView
                .findViewById(R.id.autoCompleteTextViewMemo));
        autoCompleteTextView2.setText("");
    }

    //残高を計算して表示させるメソッド
    public void displayBalance(final View fragmentMoneyInputView) {
        // Reads the date back from the text fields rather than from a Calendar, so it uses
        // whatever date is on screen; any empty field returns early and leaves the previous
        // balance text unchanged.
        TextView tv_current_year = fragmentMoneyInputView.findViewById(R.id.textViewYear);
        if (tv_current_year.getText().toString().equals("")) {
            return;
        }
        int current_year = Integer.parseInt(tv_current_year.getText().toString());
        TextView tv_current_month = fragmentMoneyInputView.findViewById(R.id.textViewMonth);
        if (tv_current_month.getText().toString().equals("")) {
            return;
        }
        int current_month = Integer.parseInt(tv_current_month.getText().toString());
        TextView tv_current_date = fragmentMoneyInputView.findViewById(R.id.textViewDate);
        if (tv_current_date.getText().toString().equals("")) {
            return;
        }
        int current_date = Integer.parseInt(tv_current_date.getText().toString());
        // Numbers are joined without zero padding, e.g. month 3 and day 5 end in /3/5, the same
        // yyyy/M/d form that registration inserts.
        String current_day = current_year + "/" + current_month + "/" + current_date;
        DataCenter data_center = new DataCenter();
        // DataCenter.calculateBalance turns that day into the balance, which is then formatted
        // with the pattern from DataCenter.currencyFormat under Japanese locale rules.
        float balance = data_center.calculateBalance(current_day);
        TextView tv_balance = fragmentMoneyInputView.findViewById(R.id.textViewBalance);
        tv_balance.setText(String.format(Locale.JAPAN, DataCenter.currencyFormat(requireActivity
                ()), balance));
        // Negative balances turn red and others are reset to black, which matters because the same
        // TextView is reused after each date change.
        if (balance < 0) {
            tv_balance.setTextColor(Color.RED);
        } else {
            tv_balance.setTextColor(Color.BLACK);
        }
    }

    //対象日からみた、引き落とし日の指定が閉め日含む前か、後かを含むかの判断If
    public static Calendar calculateDebitDate(String this_day, long closing_date, long remittance,
                                              long pay_day) {
        // Returns the payment date for a charge made on this_day. It finds the closing (cut-off)
        // day that covers the charge, puts pay_day in that cut-off's month, pushes it a month if
        // it falls before the cut-off, then applies the remittance code. Strict parsing of
        // yyyy/M/d means an impossible date such as month 2 day 30 returns null instead of rolling
        // over.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
        Date now;
        try {
            sdf.setLenient(false);
            now = sdf.parse(this_day);
        } catch (ParseException pe) {
            return null;
        }
        // addFlag becomes 1 once the result has already moved into a later month, so the
        // remittance codes below do not count that shift twice.
        int addFlag = 0;
        Calendar target_date = Calendar.getInstance();
        target_date.setTime(Objects.requireNonNull(now));
        Calendar cutoff_date = Calendar.getInstance();
        // The default cut-off is closing_date in the charge's own month at midnight, the same time
        // of day as the parsed charge date, so the comparisons are by day.
        cutoff_date.set(target_date.get(Calendar.YEAR),
                        target_date.get(Calendar.MONTH),
                        (int) closing_date,
                        0,
                        0,
                        0
        );
        cutoff_date.set(Calendar.MILLISECOND, 0);
        //99は月末締め
        if (closing_date == DatabaseManager.END_OF_MONTH) {
            cutoff_date.set(target_date.get(Calendar.YEAR),
                            target_date.get(Calendar.MONTH),
                            target_date.get(Calendar.DATE),
                            0,
                            0,
                            0
            );
            cutoff_date.set(Calendar.MILLISECOND, 0);
            //対象日の「翌月」の1日前
            cutoff_date.add(Calendar.MONTH, 1);
            cutoff_date.set(Calendar.DATE, 1);
            cutoff_date.add(Calendar.DATE, -1);
            // A month-end cut-off counts as already moved, so code 2 adds no extra month and code
            // 3 adds one.
            addFlag = 1;
        } else if (cutoff_date.compareTo(target_date) >= 0) {
            cutoff_date.set(target_date.get(Calendar.YEAR),
                            target_date.get(Calendar.MONTH),
                            (int) closing_date,
                            0,
                            0,
                            0
            );
            cutoff_date.set(Calendar.MILLISECOND, 0);
        } else {
            cutoff_date.set(target_date.get(Calendar.YEAR),
                            target_date.get(Calendar.MONTH),
                            (int) closing_date,
                            0,
                            0,
                            0
            );
            cutoff_date.set(Calendar.MILLISECOND, 0);
            //締め日を過ぎているので翌月の締め日にする
            cutoff_date.add(Calendar.MONTH, 1);
            // A charge after the closing day belongs to next month's cut-off; e.g. closing on the
            // 15th and a charge on the 20th give a cut-off on the 15th of the following month.
            addFlag = 1;
        }
        Calendar remittance_date = Calendar.getInstance();
        // The payment day is first placed in the cut-off's month.
        remittance_date.set(cutoff_date.get(Calendar.YEAR),
                            cutoff_date.get(Calendar.MONTH),
                            (int) pay_day,
                            0,
                            0,
                            0
        );
        remittance_date.set(Calendar.MILLISECOND, 0);
        // A payment day earlier than the cut-off day moves one month on; with closing 15 and pay
        // day 10, the payment lands on the 10th of the month after the cut-off.
        if (remittance_date.compareTo(cutoff_date) < 0) {
            //引き落とし日が閉め日より前の場合、繰り上げをする
            //翌月繰り上げのために、1加算
            remittance_date.add(Calendar.MONTH, 1);
            addFlag = 1;
        }
        // Code 1 leaves the date as is. Code 2 adds one month and code 3 adds two when nothing has
        // moved the date yet; after an earlier move, 2 adds nothing and 3 adds one, and any other
        // code leaves the date as is. Example: a charge on the 20th with closing 15, pay 10 and
        // code 2 moves the cut-off a month, then the payment a month, and code 2 adds nothing.
        // Example: a charge on the 10th with closing 15, pay 27 and code 2 has no earlier move, so
        // the 27th goes to the next month.
        switch ((int) remittance) {
            case 1://同一月払い
                break;
            case 2://翌月払い
                //まだ繰り上げていない場合、翌月に繰り上げ
                if (addFlag <= 0) {
                    remittance_date.add(Calendar.MONTH, 1);
                }
                break;
            case 3://翌々月払い
                if (addFlag == 0) {
                    remittance_date.add(Calendar.MONTH, 2);
                } else if (addFlag == 1) {
                    remittance_date.add(Calendar.MONTH, 1);
                }
                break;
            default:
                break;
        }
        return remittance_date;
    }

    /**
     * Forwards the URI to the host activity only while attached; before onAttach or after onDetach
     * the call is dropped.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail at once with a
        // RuntimeException.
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
        // Dropping the reference keeps the fragment from holding on to an activity it is no longer
        // part of.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The Next button moves the working date one day forward with Calendar.add, which carries over
     * month and year ends, so the last day of a month becomes the 1st of the next.
     */
    private class nextOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DataCenter dataCenter = new DataCenter();
            Calendar calendar = dataCenter.getCalendarNow();
            calendar.add(Calendar.DATE, 1);
            displayYearMonthDate(calendar);
            View moneyInputView = dataCenter.getMoneyInputView();
            displayBalance(moneyInputView);
        }
    }

    /**
     * The Today button replaces the working date with a fresh one from newCalendarNow instead of
     * stepping the current one.
     */
    private class todayOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DataCenter dataCenter = new DataCenter();
            Calendar calendar = dataCenter.newCalendarNow();
            displayYearMonthDate(calendar);
            View moneyInputView = dataCenter.getMoneyInputView();
            displayBalance(moneyInputView);
        }
    }

    /**
     * Stepping back is blocked when isBeforeCutDate is true for the date currently shown, not for
     * the day it would move to.
     */
    private class previousOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DataCenter dataCenter = new DataCenter();
            Calendar calendar = dataCenter.getCalendarNow();
            //締め済みのものは表示しない
            DatabaseManager dbManager = new DatabaseManager();
            // Built in the same unpadded year/month/day form as the stored dates, with
            // Calendar.MONTH shifted to 1-based.
            String strDate = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH)
                    + 1) + "/" + calendar.get(Calendar.DATE);
            if (dbManager.isBeforeCutDate(strDate)) {
                return;
            }
            calendar.add(Calendar.DATE, -1);
            //画面上のカレンダーを減算させる
            displayYearMonthDate(calendar);
            View moneyInputView = dataCenter.getMoneyInputView();
            displayBalance(moneyInputView);
        }
    }

    /**
     * Mutable holder for the three date fields as typed; YearMonthDateCheck rewrites them in
     * place.
     */
    public static class StrYearMonthDate {
        String strYear;
        String strMonth;
        String strDate;
    }

    public static class YearMonthDateCheck {
        /**
         * Validates by strict parsing of the joined y/M/d string, so a day outside the month, such
         * as 31 for month 4, returns false. On success each part is rewritten through
         * Integer.parseInt, dropping leading zeros so "03" becomes "3" and the parts match the
         * unpadded stored form.
         */
        public boolean check(StrYearMonthDate strYearMonthDate) {
            String YearMonthDateStr = strYearMonthDate.strYear + "/" + strYearMonthDate.strMonth +
                    "/" + strYearMonthDate.strDate;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            try {
                simpleDateFormat.setLenient(false);
                simpleDateFormat.parse(YearMonthDateStr);
            } catch (ParseException e) {
                return false;
            }
            strYearMonthDate.strYear = String.valueOf(Integer.parseInt(strYearMonthDate.strYear));
            strYearMonthDate.strMonth = String.valueOf(Integer.parseInt(strYearMonthDate.strMonth));
            strYearMonthDate.strDate = String.valueOf(Integer.parseInt(strYearMonthDate.strDate));
            return true;
        }
    }

    /**
     * The Register button checks date, amount and kind in that order and stops with a toast at the
     * first failure, before anything is written; only after all three pass does it insert, clear
     * the form and refresh the balance.
     */
    private class registerOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            DataCenter dataCenter = new DataCenter();
            View moneyInputView = dataCenter.getMoneyInputView();
            //****カレンダー部分****
            //●画面上のカレンダーの項目を取得する
            TextView textView_strYear = (TextView) moneyInputView.findViewById(R.id.textViewYear);
            TextView textView_strMonth = (TextView) moneyInputView.findViewById(R.id.textViewMonth);
            TextView textView_strDate = (TextView) moneyInputView.findViewById(R.id.textViewDate);
            StrYearMonthDate strYearMonthDate = new StrYearMonthDate();
            strYearMonthDate.strYear = textView_strYear.getText().toString();
            strYearMonthDate.strMonth = textView_strMonth.getText().toString();
            strYearMonthDate.strDate = textView_strDate.getText().toString();
            //●年、月、日のフォーマットチェック
            YearMonthDateCheck yearMonthDateCheck = new YearMonthDateCheck();
            if (!yearMonthDateCheck.check(strYearMonthDate)) {
                Resources res = Objects.requireNonNull(getActivity()).getResources();
                String date_error = res.getString(R.string.please_input_correct_date);
                Toast.makeText(getActivity(), date_error, Toast.LENGTH_SHORT).show();
                return;
            }
            //●カレンダーに日付をセット
            String StrDay = strYearMonthDate.strYear + "/" + strYearMonthDate.strMonth + "/" +
                    strYearMonthDate.strDate;
            // The working calendar is moved to the entered day with the month turned back to
            // 0-based; set(year, month, day) leaves its time of day as it was.
            Calendar calendar = dataCenter.getCalendarNow();
            calendar.set(Integer.parseInt(strYearMonthDate.strYear),
                    Integer.parseInt(strYearMonthDate.strMonth) - 1,
                    Integer.parseInt(strYearMonthDate.strDate)
            );
            //****カレンダー部分****
            //****金額欄****
            EditText editText_money = (EditText) (moneyInputView.findViewById(R.id
                    .editTextMoney));
            String moneyStr = editText_money.getText().toString();
            float money;
            // An empty amount gets its own message, separate from a malformed number.
            if (moneyStr.equals("")) {
                Resources res = Objects.requireNonNull(getActivity()).getResources();
                String money_error = res.getString(R.string.please_input_money);
                Toast.makeText(getActivity(), money_error, Toast.LENGTH_SHORT).show();
                return;
            } else {
                try {
                    // Float.parseFloat rejects grouping commas and other non-numeric text, so
                    // 1,000 goes to the catch, while a minus sign or decimals are accepted.
                    money = Float.parseFloat(moneyStr);
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), R.string.error_invalid_number_format, Toast
                            .LENGTH_SHORT).show();
                    return;
                }
            }
            //****金額欄****
            //****収入～****
            RadioGroup radioGroup = (RadioGroup) requireActivity().findViewById(R.id
                    .RadioGroupKind);
            // getCheckedRadioButtonId returns -1 when no kind is chosen, which falls to the
            // default branch and stops registration; the group is looked up through the activity
            // rather than through the stored view.
            int kind = radioGroup.getCheckedRadioButtonId();
            int kindCode = 0;
            DatabaseManager dbManager = new DatabaseManager();
            switch (kind) {
                case R.id.radioButtonIncome:
                    //収入
                    kindCode = dbManager.DB_KIND_INCOME;
                    break;
                case R.id.radioButtonSpending:
                    //支出
                    kindCode = dbManager.DB_KIND_SPENDING;
                    break;
                default:
                    Resources res = Objects.requireNonNull(getActivity()).getResources();
                    String spend_or_gain_error = res.getString(R.string
                            .please_select_spending_income);
                    Toast.makeText(getActivity(), spend_or_gain_error, Toast.LENGTH_SHORT).show();
                    return;
            }

            //****項目の部分****
            AutoCompleteTextView autoCompleteTextView1 = (AutoCompleteTextView) (moneyInputView
                    .findViewById(R.id.autoCompleteTextViewItem));
            // Item and memo may be empty; they are stored as typed.
            String item = autoCompleteTextView1.getText().toString();
            //****メモの部分****
            AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) (moneyInputView
                    .findViewById(R.id.autoCompleteTextViewMemo));
            String memo = autoCompleteTextView2.getText().toString();
            //****DB登録****
            String category = dataCenter.getCurrentCategory();
            // StrDay is the normalized unpadded date from YearMonthDateCheck, and kindCode is one
            // of the two DB kind constants.
            dbManager.insertDatabase(StrDay, kindCode, money, category, item, memo);
            //入力欄にブランクをセットする
            clearData(moneyInputView);
            //残高を表示する
            displayBalance(moneyInputView);
        }
    }

    /**
     * Tapping any date field opens a picker preset to the shown date; a confirmed pick updates the
     * working calendar, the fields and the balance.
     */
    private class dateOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            DatePickerDialog.OnDateSetListener datePickerListener;
            // Runs only when the user confirms a date, so cancelling the dialog leaves everything
            // unchanged.
            datePickerListener = (view, year, month, dayOfMonth) -> {
                DataCenter dataCenter1 = new DataCenter();
                Calendar calendar = dataCenter1.getCalendarNow();
                // The picker's month is already 0-based, so it goes into Calendar.MONTH unchanged.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DATE, dayOfMonth);
                //画面上のカレンダーを表示
                displayYearMonthDate(calendar);
                displayBalance(dataCenter1.getMoneyInputView());
            };
            DataCenter dataCenter = new DataCenter();
            View moneyInputView = dataCenter.getMoneyInputView();
            TextView textView_Year = (TextView) moneyInputView.findViewById(R.id.textViewYear);
            TextView textView_Month = (TextView) moneyInputView.findViewById(R.id.textViewMonth);
            TextView textView_Date = (TextView) moneyInputView.findViewById(R.id.textViewDate);
            int year = Integer.parseInt(textView_Year.getText().toString());
            // The displayed month is 1-based, and the dialog expects 0-based.
            int month = Integer.parseInt(textView_Month.getText().toString()) - 1;
            int date = Integer.parseInt(textView_Date.getText().toString());
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    getActivity(),
                    datePickerListener,
                    year,
                    month,
                    date
            );
            //2016/1/1より前は選択できないようにする
            GregorianCalendar calendar = new GregorianCalendar();
            // The lower limit keeps the current time of day, because set(year, month, day) changes
            // only the date fields.
            calendar.set(2016, Calendar.JANUARY, 1);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            datePickerDialog.show();
        }
    }
}
