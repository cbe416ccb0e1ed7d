/*
 * Drives a settings screen whose values all live in the private SharedPreferences file "setting2":
 * a free-text auto-complete list, a monthly or weekly payday mode, and the sets of chosen paydays.
 * onResume reads the stored values into the views and renders the two payday summaries. Tapping a
 * summary opens a popup checklist whose adapter writes every checkbox change straight to the
 * preferences. The popup's OK button re-renders the summary from those preferences. Monthly keys
 * are "PaydayMonthlyDayDesignation" plus 1–28 for a date, 101–128 for a weekday within weeks one
 * to four, and 201 for the last day; weekly keys use 1–7, Sunday first.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Screen fragment for the second settings page; its host activity must implement
 * OnFragmentInteractionListener, or onAttach throws.
 */
public class Setting2Fragment extends Fragment {

    /**
     * Highest calendar date offered as a monthly payday; dates 29–31 are only reachable through
     * the last-day option.
     */
    public final int MAX_PAYDAY_MONTHLY = 28;
    /**
     * Key offset for "Nth weekday" options: week w and weekday d (1 = Sunday) map to key 100 +
     * (w-1)*7 + d, so 101–128.
     */
    public final int PAYDAY_MONTHLY_WEEK_DESIGNATION = 100;
    /**
     * Key base for the last-day option; the code only ever uses base + 1, that is key 201.
     */
    public final int PAYDAY_MONTHLY_LAST_DAY = 200;
    /**
     * Number of weekday keys for the weekly mode, 1 = Sunday through 7 = Saturday.
     */
    public final int MAX_PAYDAY_WEEKLY = 7;
    /**
     * Codes written under "PaydaySelection" by the radio group listener; onResume maps them back
     * to radio buttons.
     */
    public final int PAYDAY_SELECTION_MONTHLY = 1;
    public final int PAYDAY_SELECTION_WEEKLY = 2;
    /**
     * Static, so shared by every instance of the fragment; each popup open replaces the matching
     * adapter, list and list view.
     */
    static ListAdapterMonth adapterMonth;
    static ListAdapterWeek adapterWeek;
    static List<ItemBean> listMonth;
    static List<ItemBean> listWeek;
    static ListView listViewMonth;
    static ListView listViewWeek;

    /**
     * Host callback captured in onAttach and cleared in onDetach, so it is non-null only while
     * attached.
     */
    private OnFragmentInteractionListener mListener;

    public Setting2Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opens the databases through DatabaseManager with the host activity before any view is
        // created.
        super.onCreate(savedInstanceState);
        DatabaseManager dbManager = new DatabaseManager();
        dbManager.openDatabase_All(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting2, container, false);

        // Hands the freshly inflated view to DataCenter so other code can reach this screen's
        // widgets.
        DataCenter dataCenter = new DataCenter();
        dataCenter.setSetting2View(view);

        // The activity title is replaced whenever this fragment builds its view.
        requireActivity().setTitle(R.string.title_setting_2);

        ((Button) view.findViewById(R.id.button_setting_register)).setOnClickListener(new onClickSettingRegister());
        ((Button) view.findViewById(R.id.button_setting_cancel)).setOnClickListener(new onClickSettingCancel());

        return view;
    }

    /**
     * Forwards the URI to the host only while attached; after onDetach the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Enforces the host contract at attach time so later callbacks never need a type check.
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
        // Dropping the reference keeps a detached fragment from calling into a destroyed activity.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getActivity();
        View view = getView();

        // Every read and write in this file targets this same preferences file, so the popups, the
        // radio group and the register button all see one shared state.
        SharedPreferences sharedPreferences = Objects.requireNonNull(context).getSharedPreferences("setting2", Context.MODE_PRIVATE);

        // Empty when nothing was registered yet, leaving the text box blank.
        String autoCompleteList = sharedPreferences.getString("AutoCompleteList", "");
        ((EditText) Objects.requireNonNull(view).findViewById(R.id.editTextAutoCompleteList)).setText(autoCompleteList);

        // Stored values are the selection codes 1 or 2; the default, used only when nothing was
        // stored, is the monthly radio button's resource id, which the nested switch in the
        // default branch handles.
        int paydaySelection = sharedPreferences.getInt("PaydaySelection", R.id.radioButtonPaydayMonthly);
        RadioGroup radioGroupPayday = (RadioGroup) view.findViewById(R.id.radioGroupPayday);
        // Codes 1 and 2 select their buttons directly; any other value is compared with the two
        // radio button ids, and a value matching neither leaves the group unchanged.
        switch (paydaySelection) {
            case PAYDAY_SELECTION_MONTHLY:
                radioGroupPayday.check(R.id.radioButtonPaydayMonthly);
                break;
            case PAYDAY_SELECTION_WEEKLY:
                radioGroupPayday.check(R.id.radioButtonPaydayWeekly);
                break;
            default:
                switch (paydaySelection) {
                    case R.id.radioButtonPaydayMonthly:
                        radioGroupPayday.check(R.id.radioButtonPaydayMonthly);
                        break;
                    case R.id.radioButtonPaydayWeekly:
                        radioGroupPayday.check(R.id.radioButtonPaydayWeekly);
                        break;
                }
        }
        // Attached after the initial check, so on the first resume restoring the saved choice does
        // not trigger a write back to preferences.
        radioGroupPayday.setOnCheckedChangeListener(new onPaydayCheckedChanged());

        // Both summaries are rebuilt on every resume, so changes made in a popup closed without OK
        // still show up here next time.
        displayMonthlyTextView();
        displayWeeklyTextView();
    }

    /**
     * Builds the comma-separated monthly summary from preferences in a fixed order: dates 1–28,
     * then weekday options, then last day. Example: keys 5, 110 and 201 set gives "5, " + 2nd
     * Tuesday text + ", " + last-day text.
     */
    private void displayMonthlyTextView() {
        Context context = getActivity();
        View view = getView();
        Resources resources = getResources();

        SharedPreferences sharedPreferences = Objects.requireNonNull(context).getSharedPreferences("setting2", Context.MODE_PRIVATE);

        StringBuilder strPayday = new StringBuilder();
        // Dates are appended as plain numbers, so their text is not localised like the other
        // options.
        for (int i = 1; i <= MAX_PAYDAY_MONTHLY; i++) {
            if (sharedPreferences.getBoolean("PaydayMonthlyDayDesignation" + i, false)) {
                // A separator is added only once something has been written, so the result never
                // starts with ", " and is empty when no key is set.
                if (!strPayday.toString().equals("")) {
                    strPayday.append(", ");
                }
                strPayday.append(i);
            }
        }

        // Scans keys 101–128, the 28 "Nth weekday" options of weeks one to four.
        for (int i = (PAYDAY_MONTHLY_WEEK_DESIGNATION + 1); i <= (PAYDAY_MONTHLY_WEEK_DESIGNATION + 28); i++) {
            if (sharedPreferences.getBoolean("PaydayMonthlyDayDesignation" + i, false)) {
                if (!strPayday.toString().equals("")) {
                    strPayday.append(", ");
                }

                // Decodes the key into week and weekday from a zero-based offset. Example: i = 110
                // gives offset 9, week 9/7+1 = 2 and weekday 9%7+1 = 3, the 2nd Tuesday; i = 128
                // gives offset 27, week 4 and weekday 7, the 4th Saturday.
                int week = ((i - (PAYDAY_MONTHLY_WEEK_DESIGNATION + 1)) / 7) + 1;
                int dayOfWeek = ((i - (PAYDAY_MONTHLY_WEEK_DESIGNATION + 1)) % 7) + 1;
                // The loop bounds keep week within 1–4 and weekday within 1–7, so every key meets
                // exactly one case.
                switch (week) {
                    case 1:
                        switch (dayOfWeek) {
                            case 1:
                                strPayday.append(resources.getString(R.string.Payday_1st_Sunday));
                                break;
                            case 2:
                                strPayday.append(resources.getString(R.string.Payday_1st_Monday));
                                break;
                            case 3:
                                strPayday.append(resources.getString(R.string.Payday_1st_Tuesday));
                                break;
                            case 4:
                                strPayday.append(resources.getString(R.string.Payday_1st_Wednesday));
                                break;
                            case 5:
                                strPayday.append(resources.getString(R.string.Payday_1st_Thursday));
                                break;
                            case 6:
                                strPayday.append(resources.getString(R.string.Payday_1st_Friday));
                                break;
                            case 7:
                                strPayday.append(resources.getString(R.string.Payday_1st_Saturday));
                                break;
                        }
                        break;
                    case 2:
                        switch (dayOfWeek) {
                            case 1:
                                strPayday.append(resources.getString(R.string.Payday_2nd_Sunday));
                                break;
                            case 2:
                                strPayday.append(resources.getString(R.string.Payday_2nd_Monday));
                                break;
                            case 3:
                                strPayday.append(resources.getString(R.string.Payday_2nd_Tuesday));
                                break;
                            case 4:
                                strPayday.append(resources.getString(R.string.Payday_2nd_Wednesday));
                                break;
                            case 5:
                                strPayday.append(resources.getString(R.string.Payday_2nd_Thursday));
                                break;
                            case 6:
                                strPayday.append(resources.getString(R.string.Payday_2nd_Friday));
                                break;
                            case 7:
                                strPayday.append(resources.getString(R.string.Payday_2nd_Saturday));
                                break;
                        }
                        break;
                    case 3:
                        switch (dayOfWeek) {
                            case 1:
                                strPayday.append(resources.getString(R.string.Payday_3rd_Sunday));
                                break;
                            case 2:
                                strPayday.append(resources.getString(R.string.Payday_3rd_Monday));
                                break;
                            case 3:
                                strPayday.append(resources.getString(R.string.Payday_3rd_Tuesday));
                                break;
                            case 4:
                                strPayday.append(resources.getString(R.string.Payday_3rd_Wednesday));
                                break;
                            case 5:
                                strPayday.append(resources.getString(R.string.Payday_3rd_Thursday));
                                break;
                            case 6:
                                strPayday.append(resources.getString(R.string.Payday_3rd_Friday));
                                break;
                            case 7:
                                strPayday.append(resources.getString(R.string.Payday_3rd_Saturday));
                                break;
                        }
                        break;
                    case 4:
                        switch (dayOfWeek) {
                            case 1:
                                strPayday.append(resources.getString(R.string.Payday_4th_Sunday));
                                break;
                            case 2:
                                strPayday.append(resources.getString(R.string.Payday_4th_Monday));
                                break;
                            case 3:
                                strPayday.append(resources.getString(R.string.Payday_4th_Tuesday));
                                break;
                            case 4:
                                strPayday.append(resources.getString(R.string.Payday_4th_Wednesday));
                                break;
                            case 5:
                                strPayday.append(resources.getString(R.string.Payday_4th_Thursday));
                                break;
                            case 6:
                                strPayday.append(resources.getString(R.string.Payday_4th_Friday));
                                break;
                            case 7:
                                strPayday.append(resources.getString(R.string.Payday_4th_Saturday));
                                break;
                        }
                        break;
                }
            }
        }

        // Key 201 marks the last day of the month and is always appended last.
        if (sharedPreferences.getBoolean("PaydayMonthlyDayDesignation" + (PAYDAY_MONTHLY_LAST_DAY + 1), false)) {
            if (!strPayday.toString().equals("")) {
                strPayday.append(", ");
            }
            strPayday.append(resources.getString(R.string.Payday_Last_Day));
        }

        TextView textView = (TextView) Objects.requireNonNull(view).findViewById(R.id.textViewPaydayMonthly);
        textView.setText(strPayday.toString());
        // The click handler is attached again on each render, replacing the previous one.
        textView.setOnClickListener(new onClickMonthlyTextView());
    }

    /**
     * Builds the weekly summary from keys 1–7 in Sunday-to-Saturday order, joined with ", "; it is
     * empty when no weekday is set.
     */
    private void displayWeeklyTextView() {
        Context context = getActivity();
        View view = getView();
        Resources resources = getResources();

        SharedPreferences sharedPreferences = Objects.requireNonNull(context).getSharedPreferences("setting2", Context.MODE_PRIVATE);

        StringBuilder strPayday = new StringBuilder();
        for (int i = 1; i <= MAX_PAYDAY_WEEKLY; i++) {
            if (sharedPreferences.getBoolean("PaydayWeeklyDayDesignation" + i, false)) {
                if (!strPayday.toString().equals("")) {
                    strPayday.append(", ");
                }
                // Key number i maps to a weekday with 1 = Sunday, the same numbering the weekly
                // adapter writes with position + 1.
                switch (i) {
                    case 1:
                        strPayday.append(resources.getString(R.string.Payday_Sunday));
                        break;
                    case 2:
                        strPayday.append(resources.getString(R.string.Payday_Monday));
                        break;
                    case 3:
                        strPayday.append(resources.getString(R.string.Payday_Tuesday));
                        break;
                    case 4:
                        strPayday.append(resources.getString(R.string.Payday_Wednesday));
                        break;
                    case 5:
                        strPayday.append(resources.getString(R.string.Payday_Thursday));
                        break;
                    case 6:
                        strPayday.append(resources.getString(R.string.Payday_Friday));
                        break;
                    case 7:
                        strPayday.append(resources.getString(R.string.Payday_Saturday));
                        break;
                }
            }
        }

        TextView textView = (TextView) Objects.requireNonNull(view).findViewById(R.id.textViewPaydayWeekly);
        textView.setText(strPayday.toString());
        textView.setOnClickListener(new onClickWeeklyTextView());
    }

    /**
     * Loads a drawable with no theme applied; used for the popup backgrounds.
     */
    public Drawable getDrawableResource(int resId) {
        return ResourcesCompat.getDrawable(getResources(), resId, null);
    }

    /**
     * Contract the host activity must implement; only onButtonPressed calls it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Saves the payday mode as soon as the radio selection changes, independent of the register
     * button.
     */
    private class onPaydayCheckedChanged implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Context context = getActivity();
            SharedPreferences sharedPreferences = context.getSharedPreferences("setting2", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Stores the code, not the button id; any other id writes nothing, and apply then
            // commits an empty edit.
            switch (checkedId) {
                case R.id.radioButtonPaydayMonthly:
                    editor.putInt("PaydaySelection", PAYDAY_SELECTION_MONTHLY);
                    break;
                case R.id.radioButtonPaydayWeekly:
                    editor.putInt("PaydaySelection", PAYDAY_SELECTION_WEEKLY);
                    break;
            }
            // apply writes asynchronously, but later reads of the same preferences object see the
            // new value at once.
            editor.apply();
        }
    }

    private class onClickMonthlyTextView implements View.OnClickListener {
        /**
         * Kept in a field so the OK lambda can dismiss the window opened by the latest click.
         */
        private PopupWindow mPopupWindow;

        @Override
        public void onClick(View v) {
            Context context = getActivity();
            Resources resources = getResources();

            // A new popup and a new list are built on every tap, so the checklist always reflects
            // the current preferences.
            mPopupWindow = new PopupWindow(context);

            View view = getActivity().getLayoutInflater().inflate(R.layout.payday_listview, null);

            SharedPreferences sharedPreferences = context.getSharedPreferences("setting2", Context.MODE_PRIVATE);

            // The 57 rows are added in the order the adapter expects: positions 0–27 dates, 28–55
            // weekday options, 56 last day.
            listMonth = new ArrayList<>();

            // 1日 ～ 28日
            for (int i = 1; i <= MAX_PAYDAY_MONTHLY; i++) {
                // Date keys 1–28 become rows labelled with the number itself.
                boolean isPayday = sharedPreferences.getBoolean("PaydayMonthlyDayDesignation" + i, false);

                ItemBean item = new ItemBean();
                item.setStrPayday(String.valueOf(i));
                item.setPayday(isPayday);

                listMonth.add(item);
            }

            // 第1～第4週の曜日指定
            for (int i = (PAYDAY_MONTHLY_WEEK_DESIGNATION + 1); i <= (PAYDAY_MONTHLY_WEEK_DESIGNATION + 28); i++) {
                // Weekday keys 101–128 use the same decoding as the summary, so row labels match
                // summary text exactly.
                boolean isPayday = sharedPreferences.getBoolean("PaydayMonthlyDayDesignation" + i, false);

                ItemBean item = new ItemBean();

                // Example: i = 101 gives offset 0, week 1, weekday 1, the 1st Sunday row at list
                // position 28.
                int week = ((i - (PAYDAY_MONTHLY_WEEK_DESIGNATION + 1)) / 7) + 1;
                int dayOfWeek = ((i - (PAYDAY_MONTHLY_WEEK_DESIGNATION + 1)) % 7) + 1;
                switch (week) {
                    case 1:
                        switch (dayOfWeek) {
                            case 1:
                                item.setStrPayday(resources.getString(R.string.Payday_1st_Sunday));
                                break;
                            case 2:
                                item.setStrPayday(resources.getString(R.string.Payday_1st_Monday));
                                break;
                            case 3:
                                item.setStrPayday(resources.getString(R.string.Payday_1st_Tuesday));
                                break;
                            case 4:
                                item.setStrPayday(resources.getString(R.string.Payday_1st_Wednesday));
                                break;
                            case 5:
                                item.setStrPayday(resources.getString(R.string.Payday_1st_Thursday));
                                break;
                            case 6:
                                item.setStrPayday(resources.getString(R.string.Payday_1st_Friday));
                                break;
                            case 7:
                                item.setStrPayday(resources.getString(R.string.Payday_1st_Saturday));
                                break;
                        }
                        break;
                    case 2:
                        switch (dayOfWeek) {
                            case 1:
                                item.setStrPayday(resources.getString(R.string.Payday_2nd_Sunday));
                                break;
                            case 2:
                                item.setStrPayday(resources.getString(R.string.Payday_2nd_Monday));
                                break;
                            case 3:
                                item.setStrPayday(resources.getString(R.string.Payday_2nd_Tuesday));
                                break;
                            case 4:
                                item.setStrPayday(resources.getString(R.string.Payday_2nd_Wednesday));
                                break;
                            case 5:
                                item.setStrPayday(resources.getString(R.string.Payday_2nd_Thursday));
                                break;
                            case 6:
                                item.setStrPayday(resources.getString(R.string.Payday_2nd_Friday));
                                break;
                            case 7:
                                item.setStrPayday(resources.getString(R.string.Payday_2nd_Saturday));
                                break;
                        }
                        break;
                    case 3:
                        switch (dayOfWeek) {
                            case 1:
                                item.setStrPayday(resources.getString(R.string.Payday_3rd_Sunday));
                                break;
                            case 2:
                                item.setStrPayday(resources.getString(R.string.Payday_3rd_Monday));
                                break;
                            case 3:
                                item.setStrPayday(resources.getString(R.string.Payday_3rd_Tuesday));
                                break;
                            case 4:
                                item.setStrPayday(resources.getString(R.string.Payday_3rd_Wednesday));
                                break;
                            case 5:
                                item.setStrPayday(resources.getString(R.string.Payday_3rd_Thursday));
                                break;
                            case 6:
                                item.setStrPayday(resources.getString(R.string.Payday_3rd_Friday));
                                break;
                            case 7:
                                item.setStrPayday(resources.getString(R.string.Payday_3rd_Saturday));
                                break;
                        }
                        break;
                    case 4:
                        switch (dayOfWeek) {
                            case 1:
                                item.setStrPayday(resources.getString(R.string.Payday_4th_Sunday));
                                break;
                            case 2:
                                item.setStrPayday(resources.getString(R.string.Payday_4th_Monday));
                                break;
                            case 3:
                                item.setStrPayday(resources.getString(R.string.Payday_4th_Tuesday));
                                break;
                            case 4:
                                item.setStrPayday(resources.getString(R.string.Payday_4th_Wednesday));
                                break;
                            case 5:
                                item.setStrPayday(resources.getString(R.string.Payday_4th_Thursday));
                                break;
                            case 6:
                                item.setStrPayday(resources.getString(R.string.Payday_4th_Friday));
                                break;
                            case 7:
                                item.setStrPayday(resources.getString(R.string.Payday_4th_Saturday));
                                break;
                        }
                        break;
                }

                // The checked state comes from preferences, defaulting to unchecked when the key
                // is missing.
                item.setPayday(isPayday);

                listMonth.add(item);
            }

            // 月末
            boolean isEndOfMonth = sharedPreferences.getBoolean("PaydayMonthlyDayDesignation" + (PAYDAY_MONTHLY_LAST_DAY + 1), false);
            // The last-day row is always the final, 57th entry, which the adapter maps to key 201.
            ItemBean itemEndOfMonth = new ItemBean();
            itemEndOfMonth.setStrPayday(resources.getString(R.string.Payday_Last_Day));
            itemEndOfMonth.setPayday(isEndOfMonth);
            listMonth.add(itemEndOfMonth);

            // The adapter writes to preferences directly on every toggle, so nothing has to be
            // collected when the popup closes.
            adapterMonth = new ListAdapterMonth(context, listMonth);

            // The list view lives inside the popup layout, not in the fragment's own view.
            listViewMonth = view.findViewById(R.id.listViewPayday);
            listViewMonth.setAdapter(adapterMonth);

            // OK only re-renders the summary and closes the popup; the choices were already saved
            // by the checkboxes.
            view.findViewById(R.id.buttonPaydayOk).setOnClickListener(view1 -> {
                displayMonthlyTextView();
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            });

            mPopupWindow.setContentView(view);
            // A background drawable is set so the outside-touch dismissal configured next takes
            // effect.
            mPopupWindow.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background));
            mPopupWindow.setOutsideTouchable(true);
            // Focusable so the popup takes touch and key input while it is shown.
            mPopupWindow.setFocusable(true);
            float width = 200;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Converts 200 dp to pixels with the screen density, so a density of 2.0 gives 400
            // pixels.
            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, metrics);
            mPopupWindow.setWidth((int) width);
            // Height follows the content, while the width stays fixed.
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centres the popup in the window; the x and y offsets are zero.
            mPopupWindow.showAtLocation(view.<View>findViewById(R.id.buttonPaydayOk), Gravity.CENTER, 0, 0);
        }
    }

    private class onClickWeeklyTextView implements View.OnClickListener {
        private PopupWindow mPopupWindow;

        @Override
        public void onClick(View v) {
            Context context = getActivity();
            Resources resources = getResources();

            mPopupWindow = new PopupWindow(context);

            // The weekly popup reuses the monthly popup's layout with seven rows instead of 57.
            View view = getActivity().getLayoutInflater().inflate(R.layout.payday_listview, null);

            SharedPreferences sharedPreferences = context.getSharedPreferences("setting2", Context.MODE_PRIVATE);

            // Row position p corresponds to weekly key p + 1, matching what ListAdapterWeek
            // writes.
            listWeek = new ArrayList<>();

            for (int i = 1; i <= MAX_PAYDAY_WEEKLY; i++) {
                boolean isPayday = sharedPreferences.getBoolean("PaydayWeeklyDayDesignation" + i, false);

                ItemBean item = new ItemBean();
                // Labels follow 1 = Sunday through 7 = Saturday, the same mapping as the weekly
                // summary.
                switch (i) {
                    case 1:
                        item.setStrPayday(resources.getString(R.string.Payday_Sunday));
                        break;
                    case 2:
                        item.setStrPayday(resources.getString(R.string.Payday_Monday));
                        break;
                    case 3:
                        item.setStrPayday(resources.getString(R.string.Payday_Tuesday));
                        break;
                    case 4:
                        item.setStrPayday(resources.getString(R.string.Payday_Wednesday));
                        break;
                    case 5:
                        item.setStrPayday(resources.getString(R.string.Payday_Thursday));
                        break;
                    case 6:
                        item.setStrPayday(resources.getString(R.string.Payday_Friday));
                        break;
                    case 7:
                        item.setStrPayday(resources.getString(R.string.Payday_Saturday));
                        break;
                }
                item.setPayday(isPayday);

                listWeek.add(item);
            }

            // As with the monthly list, every toggle is persisted by the adapter at once.
            adapterWeek = new ListAdapterWeek(context, listWeek);

            listViewWeek = view.findViewById(R.id.listViewPayday);
            listViewWeek.setAdapter(adapterWeek);

            // Refreshes the weekly summary from preferences and closes the popup if it is still
            // showing.
            view.findViewById(R.id.buttonPaydayOk).setOnClickListener(view1 -> {
                displayWeeklyTextView();
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            });

            mPopupWindow.setContentView(view);
            mPopupWindow.setBackgroundDrawable(getDrawableResource(R.drawable.popup_background));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            // Same fixed 200 dp width and centred placement as the monthly popup.
            float width = 200;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, metrics);
            mPopupWindow.setWidth((int) width);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.showAtLocation(view.<View>findViewById(R.id.buttonPaydayOk), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * One checklist row: its display label and its current checked state. The adapters update the
     * state on each toggle, so a recycled row shows the latest value.
     */
    private static class ItemBean {
        private String strPayday;
        private boolean isPayday;

        public ItemBean() {

        }

        public String getStrPayday() {
            return strPayday;
        }

        public void setStrPayday(String strPayday) {
            this.strPayday = strPayday;
        }

        public boolean isPayday() {
            return isPayday;
        }

        public void setPayday(boolean payday) {
            isPayday = payday;
        }
    }

    // ListViewの各要素を表示するアダプタ
    @SuppressLint("ViewHolder")
    class ListAdapterMonth extends ArrayAdapter<ItemBean> {

        /**
         * Fetched once from the context given to the constructor and reused for every row.
         */
        private final LayoutInflater mInflater;

        /**
         * Resource id 0 is passed because getView inflates its own row layout instead of relying
         * on ArrayAdapter's default.
         */
        public ListAdapterMonth(Context context, List<ItemBean> items) {
            super(context, 0, items);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @SuppressLint("CommitPrefEdits")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is offered and inflates a new one otherwise, so the
            // listener and checked state must be reset below for each position.
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.payday_listview_item, null);

            // The item at this position from the list passed to the constructor.
            final ItemBean item = getItem(position);

            TextView textViewPayday = convertView.findViewById(R.id.textViewPaydayListViewItem);
            textViewPayday.setText(item.getStrPayday());

            CheckBox checkBoxPayday = convertView.findViewById(R.id.checkBoxPaydayListViewItem);
            // The listener is attached before setChecked, so a recycled row's old listener cannot
            // write the new row's state under the old position's key; the setChecked call below
            // then fires this listener and rewrites the value already stored.
            checkBoxPayday.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Context context = getActivity();
                SharedPreferences sharedPreferences = Objects.requireNonNull(context).getSharedPreferences("setting2", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // 位置 1～28: 日付, 29～56: 週と曜日, それ以降: 月末
                String paydaySettingName;
                // Converts the zero-based row to a key. Example: position 37 gives 38, which lies
                // in 29–56, so the key is (38-28)+100 = 110, the 2nd Tuesday, matching the row
                // built for i = 110.
                int paydayMonthly = position + 1;
                if (paydayMonthly <= 28) {
                    paydaySettingName = "PaydayMonthlyDayDesignation" + paydayMonthly;
                } else if (paydayMonthly <= 56) {
                    paydaySettingName = "PaydayMonthlyDayDesignation" + ((paydayMonthly - 28) + PAYDAY_MONTHLY_WEEK_DESIGNATION);
                } else {
                    // Any position past 55 goes to the last-day key 201; the list has exactly one
                    // such row.
                    paydaySettingName = "PaydayMonthlyDayDesignation" + (PAYDAY_MONTHLY_LAST_DAY + 1);
                }

                // Updating the item keeps its state when the row scrolls off screen and is
                // rebuilt.
                item.setPayday(isChecked);

                // Each toggle is saved at once, so the register and cancel buttons do not affect
                // payday choices.
                editor.putBoolean(paydaySettingName, isChecked);
                editor.apply();
            });
            // Shows the stored state; because the listener is already attached, this also writes
            // that same state back.
            checkBoxPayday.setChecked(item.isPayday());

            return convertView;
        }
    }

    @SuppressLint("ViewHolder")
    class ListAdapterWeek extends ArrayAdapter<ItemBean> {

        private final LayoutInflater mInflater;

        /**
         * Same construction as the monthly adapter, with no default row layout.
         */
        public ListAdapterWeek(Context context, List<ItemBean> items) {
            super(context, 0, items);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @SuppressLint("CommitPrefEdits")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound below exactly as in the monthly adapter.
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.payday_listview_item, null);
            final ItemBean item = getItem(position);

            TextView textViewPayday = convertView.findViewById(R.id.textViewPaydayListViewItem);
            textViewPayday.setText(item.getStrPayday());

            CheckBox checkBoxPayday = convertView.findViewById(R.id.checkBoxPaydayListViewItem);
            checkBoxPayday.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Context context = getActivity();
                SharedPreferences sharedPreferences = Objects.requireNonNull(context).getSharedPreferences("setting2", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                // Row p stores under weekly key p + 1, so Sunday at position 0 uses key 1.
                String paydaySettingName = "PaydayWeeklyDayDesignation" + (position + 1);

                // Keeps the in-memory row in step with the preference written next.
                item.setPayday(isChecked);

                editor.putBoolean(paydaySettingName, isChecked);
                editor.apply();
            });
            // Fires the listener just set, writing the stored value back unchanged.
            checkBoxPayday.setChecked(item.isPayday());

            return convertView;
        }
    }

    /**
     * Saves only the auto-complete text, then leaves the screen; the payday mode and days were
     * already saved when they changed.
     */
    private class onClickSettingRegister implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            View view = getView();

            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("setting2", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // The text is saved exactly as typed, including an empty string, which replaces any
            // earlier list.
            String autoCompleteList = ((EditText) view.findViewById(R.id.editTextAutoCompleteList)).getText().toString();
            editor.putString("AutoCompleteList", autoCompleteList);

            editor.apply();

            // Returns to the previous screen once the edit has been applied.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Leaves without saving the auto-complete text; payday changes made on this screen stay saved
     * because they were written as they happened.
     */
    private class onClickSettingCancel implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
