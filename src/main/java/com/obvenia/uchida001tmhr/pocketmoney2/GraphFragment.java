/*
 * Shows a chart of daily spending and income over a week, one month or six months, with start and
 * end date labels, navigation buttons, a date picker and two radio groups to change the window.
 * Each handler works out a start calendar and passes it to displayYearMonthDate, which writes the
 * start and end labels. It then formats the start as "yyyy/M/d" and hands it, with the graph
 * choice, to a fresh MakeAndDisplayGraph. That class walks each day of the window, queries
 * DatabaseManager by the day's key, sums money by kind into per-day arrays and passes them to
 * GraphManager. The fields period and graphSelection hold checked radio button ids and steer both
 * the end labels and the query span; the inflated view is stored through DataCenter.setGraphView
 * so handlers can reach it later.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DateFormat;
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
 * {@link GraphFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class GraphFragment extends Fragment {

    /**
     * Host activity, cast in onAttach and cleared in onDetach; null while detached, which
     * onButtonPressed checks for.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * True only while displayYearMonthDate is writing the date labels, false otherwise.
     */
    private boolean displayCalendar = false;
    /**
     * Resource id of the checked period radio button; the switches on it handle the week, month
     * and six-month ids. Starts as the month id to match the initial check in onCreateView.
     */
    private int period = R.id.radioButtonMonth;
    /**
     * Resource id of the checked graph-content radio button, passed to MakeAndDisplayGraph to
     * choose which kinds are summed; updated by selectGraphOnCheckedChangeListener.
     */
    private int graphSelection = R.id.radioButtonSpendingIncomeBoth;

    public GraphFragment() {
        // Required empty public constructor
    }

    /**
     * Opens the database here, before onCreateView, because drawing the first graph there queries
     * it once per day.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //データベースを開く
        new DatabaseManager().openDatabase_All(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_graph, container, false);
        // This DataCenter only stores the inflated view; later handlers read it back with
        // getGraphView on new DataCenter instances rather than keeping a field.
        DataCenter dataCenter = new DataCenter();
        dataCenter.setGraphView(view);

        //タイトルバーの文字を設定
        TextView textViewTitleStrip = (TextView) view.findViewById(R.id.textViewTitleStrip);
        textViewTitleStrip.setText(R.string.pager_title_bar_graph);

        //日付を用意
        Calendar calendar = dataCenter.newCalendarGraph();
        //初期期間を1ヶ月に設定
        switch (period) {
            // A week window starts six days back so that its seven days end on the calendar's own
            // day.
            case R.id.radioButtonWeek:
                calendar.add(Calendar.DATE, -6);
                break;
            case R.id.radioButtonMonth:
                // The month is subtracted before one day is added, so the month window ends on the
                // starting calendar's day. Starting on the 10th gives a start on the 11th of the
                // previous month.
                calendar.add(Calendar.MONTH, -1);
                calendar.add(Calendar.DATE, 1);
                break;
        }

        //ボタン設定
        TextView year_tv = (TextView) view.findViewById(R.id.textViewYear);
        TextView yearstr_tv = (TextView) view.findViewById(R.id.textViewStrYear);
        TextView month_tv = (TextView) view.findViewById(R.id.textViewMonth);
        TextView monthstr_tv = (TextView) view.findViewById(R.id.textViewStrMonth);
        TextView date_tv = (TextView) view.findViewById(R.id.textViewDate);
        // One listener serves the start year, month and day labels, so tapping any of them opens
        // the same date picker.
        dateOnClickListener dOCL = new dateOnClickListener();
        year_tv.setOnClickListener(dOCL);
        yearstr_tv.setOnClickListener(dOCL);
        month_tv.setOnClickListener(dOCL);
        monthstr_tv.setOnClickListener(dOCL);
        date_tv.setOnClickListener(dOCL);
        //表示期間ラジオグループ設定
        RadioGroup rg = (RadioGroup) view.findViewById(R.id.radioGroupSelectPeriod);
        // The listener is attached before check so that, if check changes the selection, the
        // period listener runs, fills the date labels and draws the graph; RadioGroup.check does
        // not call the listener when the id is already checked.
        rg.setOnCheckedChangeListener(new selectPeriodOnCheckedChangeListener());
        rg.check(R.id.radioButtonMonth);

        //前・次・今月ボタン設定
        Button nextButton = (Button) view.findViewById(R.id.buttonGraphNext);
        Button previousButton = (Button) view.findViewById(R.id.buttonGraphPrevious);
        Button thisMonthButton = (Button) view.findViewById(R.id.buttonGraphThisMonth);
        nextButton.setOnClickListener(new nextOnClickListener());
        previousButton.setOnClickListener(new previousOnClickListener());
        thisMonthButton.setOnClickListener(new thisMonthOnClickListener());

        //グラフ表示内容ラジオグループ設定
        RadioGroup rg2 = (RadioGroup) view.findViewById(R.id.radioGroupSelectGraph);
        rg2.setOnCheckedChangeListener(new selectGraphOnCheckedChangeListener());
        // As with the period group, checking the both-kinds button here may fire
        // selectGraphOnCheckedChangeListener, which sets graphSelection and redraws.
        rg2.check(R.id.radioButtonSpendingIncomeBoth);

        // Rebuilds the start date from the labels; Integer.parseInt throws NumberFormatException
        // if they are not numeric, and drops leading zeros, so "03" becomes 3, which fits the
        // "yyyy/M/d" pattern.
        String date = Integer.parseInt(year_tv.getText().toString())
                + "/" + Integer.parseInt(month_tv.getText().toString())
                + "/" + Integer.parseInt(date_tv.getText().toString());
        MakeAndDisplayGraph makeAndDisplayGraph = new MakeAndDisplayGraph();
        // Draws both spending and income here, whatever graphSelection holds.
        makeAndDisplayGraph.makeAndDisplayGraph(date, R.id.radioButtonSpendingIncomeBoth);

        return view;
    }

    /**
     * Writes the start labels from the given calendar and the end labels for the current period,
     * then returns the same calendar unchanged so callers can chain getTime. Calendar months are
     * zero-based, hence the plus one when shown.
     */
    private Calendar displayYearMonthDate(Calendar calendar) {
        displayCalendar = true;

        //日付を表示するViewを取得
        DataCenter dataCenter = new DataCenter();
        View refView = dataCenter.getGraphView();

        //表示する日付を用意(初日)
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);

        //初日を表示
        TextView year_tv = (TextView) refView.findViewById(R.id.textViewYear);
        TextView month_tv = (TextView) refView.findViewById(R.id.textViewMonth);
        TextView date_tv = (TextView) refView.findViewById(R.id.textViewDate);
        year_tv.setText(String.valueOf(year));
        month_tv.setText(String.valueOf(month + 1));
        date_tv.setText(String.valueOf(date));

        //表示する日付を用意(最終日)
        Calendar calendar1 = Calendar.getInstance();
        // Copies only the date into a separate calendar at midnight, so the end-date arithmetic
        // does not move the caller's calendar.
        calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        // The end is the last included day: week adds six days, month and six-month add months
        // then step back a day. Starting on 31 January in a non-leap year, adding a month clamps
        // to 28 February, and stepping back gives 27 February.
        switch (period) {
            case R.id.radioButtonWeek:
                calendar1.add(Calendar.DATE, 6);
                break;
            case R.id.radioButtonMonth:
                // The month is added before the day is removed, and the result is shown as the
                // last day of the period.
                calendar1.add(Calendar.MONTH, 1);
                calendar1.add(Calendar.DATE, -1);
                break;
            case R.id.radioButton6Month:
                calendar1.add(Calendar.MONTH, 6);
                calendar1.add(Calendar.DATE, -1);
                break;
        }
        int year1 = calendar1.get(Calendar.YEAR);
        int month1 = calendar1.get(Calendar.MONTH);
        int date1 = calendar1.get(Calendar.DATE);

        TextView year_tv1 = (TextView) refView.findViewById(R.id.textViewYearEnd);
        TextView month_tv1 = (TextView) refView.findViewById(R.id.textViewMonthEnd);
        TextView date_tv1 = (TextView) refView.findViewById(R.id.textViewDateEnd);
        year_tv1.setText(String.valueOf(year1));
        month_tv1.setText(String.valueOf(month1 + 1));
        date_tv1.setText(String.valueOf(date1));

        displayCalendar = false;
        return calendar;
    }


    /**
     * Holds the per-day arrays for one draw; handlers create a new instance per draw so the +=
     * sums start from zero. The 184 slots fit the longest run of six months, July to December,
     * 31+31+30+31+30+31 days.
     */
    private class MakeAndDisplayGraph {
        /**
         * Number of days filled so far; after the loop it is the day count passed to the chart.
         */
        int dateCount = 0;
        Date[] xDateValue = new Date[184];
        float[] ySpendingValue = new float[184];
        float[] yIncomeValue = new float[184];

        public MakeAndDisplayGraph() {
        }

        /**
         * Parses dateDate as the window's first day, sums each day's records up to one period
         * later, then shows the chart. The graphSelection parameter shadows the outer field.
         */
        public void makeAndDisplayGraph(String dateDate, int graphSelection) {

            //表示期間の各日についてDBから{年/月/日}のキーでデータを取り出し、
            //支出・収入ごとに日別に合計して{xDate},{ySpending},{yIncome}でグラフ作成

            //表示する日付を日付型に変換
            Date date = null;
            // Strict parsing makes impossible dates such as 2/30 fail, and a failed parse returns
            // without drawing anything.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            try {
                dateFormat.setLenient(false);
                date = dateFormat.parse(dateDate);
            } catch (ParseException e) {
                return;
            }

            Calendar calendarI = Calendar.getInstance();
            calendarI.setTime(Objects.requireNonNull(date));
            int year = calendarI.get(Calendar.YEAR);
            int month = calendarI.get(Calendar.MONTH);
            int day = calendarI.get(Calendar.DATE);
            Calendar calendarF = Calendar.getInstance();
            // calendarF is the exclusive end, built at midnight with milliseconds cleared so it
            // can equal calendarI, which comes from a parsed date and is also at midnight.
            calendarF.set(year, month, day, 0, 0, 0);
            calendarF.set(Calendar.MILLISECOND, 0);
            // No day is subtracted here: a month window starting on the 11th stops before the 11th
            // of the next month, so if the first month has 30 days, 30 days are summed, the 11th
            // through the 10th.
            switch (period) {
                case R.id.radioButtonWeek:
                    calendarF.add(Calendar.DATE, 7);
                    break;
                case R.id.radioButtonMonth:
                    calendarF.add(Calendar.MONTH, 1);
                    break;
                case R.id.radioButton6Month:
                    calendarF.add(Calendar.MONTH, 6);
                    break;
            }

            dateCount = 0;

            // The body runs at least once, then repeats until calendarI reaches calendarF.
            while (true) {//表示期間分Loop、終了条件は(c==f)
                // Builds the lookup key without zero padding, the same "yyyy/M/d" form the
                // handlers pass in.
                String date1 = calendarI.get(Calendar.YEAR) + "/" + (calendarI.get(Calendar.MONTH) + 1) + "/" + calendarI.get(Calendar.DATE);

                DatabaseManager databaseManager = new DatabaseManager();
                Cursor cursor = databaseManager.queryDatabaseDate(date1);

                // Each day gets an x entry even with no records, so empty days plot as zero.
                xDateValue[dateCount] = calendarI.getTime();
                if (cursor.moveToFirst()){
                    do {
                        //kind 1:支出 2:収入
                        int kind = cursor.getInt(cursor.getColumnIndexOrThrow("kind"));
                        // A record's money is added only when the graph choice includes its kind;
                        // with spending only, income stays zero for every day.
                        if (kind == databaseManager.DB_KIND_SPENDING &&
                                (graphSelection == R.id.radioButtonSpending || graphSelection == R.id.radioButtonSpendingIncomeBoth)) {
                            ySpendingValue[dateCount] += cursor.getFloat(cursor.getColumnIndexOrThrow("money"));
                        } else if (kind == databaseManager.DB_KIND_INCOME &&
                                (graphSelection == R.id.radioButtonIncome || graphSelection == R.id.radioButtonSpendingIncomeBoth)) {
                            yIncomeValue[dateCount] += cursor.getFloat(cursor.getColumnIndexOrThrow("money"));
                        }
                    } while (cursor.moveToNext());
                }


                cursor.close();//カーソルを閉じる

                calendarI.add(Calendar.DATE, 1);//初日を1日後へ
                dateCount++;


                // Calendar.equals compares the time and the calendar settings; both calendars come
                // from Calendar.getInstance, so equality holds once calendarI reaches calendarF's
                // midnight. The chart is drawn once, after the last day is summed.
                if (calendarI.equals(calendarF)) {//初日と最終日が等しい場合
                    View view = new DataCenter().getGraphView();
                    GraphManager graphManager = new GraphManager(view, getActivity());
                    graphManager.displayXYChart(dateCount, xDateValue, ySpendingValue, yIncomeValue);
                    break;
                }

            }
        }
    }

    /**
     * Moves the window forward one period by changing the calendar from getCalendarGraph in place,
     * then redraws with the graph group's checked id.
     */
    private class nextOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //表示する日付を用意
            DataCenter dataCenter = new DataCenter();
            Calendar calendar = dataCenter.getCalendarGraph();
            switch (period) {
                case R.id.radioButtonWeek:
                    calendar.add(Calendar.DATE, 7);
                    break;
                case R.id.radioButtonMonth:
                    calendar.add(Calendar.MONTH, 1);
                    break;
                case R.id.radioButton6Month:
                    calendar.add(Calendar.MONTH, 6);
                    break;
            }
            Date date = displayYearMonthDate(calendar).getTime();
            DateFormat dateFormat = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            String date_for_Graph = dateFormat.format(date);

            // Reads the graph choice from the radio group through the activity rather than from
            // graphSelection.
            RadioGroup rg2 = (RadioGroup) getActivity().findViewById(R.id.radioGroupSelectGraph);
            int id = rg2.getCheckedRadioButtonId();

            new MakeAndDisplayGraph().makeAndDisplayGraph(date_for_Graph, id);
        }


    }

    /**
     * Resets to a window ending on the day from newCalendarGraph: step back one period and, for
     * month and six-month, forward one day. Six months from the 20th of August gives the 21st of
     * February, and the end label then reads the 20th of August.
     */
    private class thisMonthOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //表示する日付を用意
            DataCenter dataCenter = new DataCenter();
            Calendar calendar = dataCenter.newCalendarGraph();
            switch (period) {
                case R.id.radioButtonWeek:
                    calendar.add(Calendar.DATE, -6);
                    break;
                case R.id.radioButtonMonth:
                    calendar.add(Calendar.MONTH, -1);
                    calendar.add(Calendar.DATE, 1);
                    break;
                case R.id.radioButton6Month:
                    calendar.add(Calendar.MONTH, -6);
                    calendar.add(Calendar.DATE, 1);
                    break;
            }
            Date date = displayYearMonthDate(calendar).getTime();
            DateFormat dateFormat = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            String dateForGraph = dateFormat.format(date);

            RadioGroup radioGroup = requireActivity().findViewById(R.id.radioGroupSelectGraph);
            int id = radioGroup.getCheckedRadioButtonId();

            new MakeAndDisplayGraph().makeAndDisplayGraph(dateForGraph, id);
        }
    }

    /**
     * Moves back one period, but first checks the 1st of the start month with isBeforeCutDate and
     * does nothing when it returns true. A window starting on the 15th checks the 1st of that same
     * month.
     */
    private class previousOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //戻る動作
            DataCenter dataCenter = new DataCenter();
            Calendar calendar = dataCenter.getCalendarGraph();

            //表示中の月の初日がカット日より前なら戻らない
            String dateDate = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + "1";
            boolean isBeforeCutDate = new DatabaseManager().isBeforeCutDate(dateDate);
            if (!isBeforeCutDate) {
                //表示する日付を用意
                switch (period) {
                    case R.id.radioButtonWeek:
                        calendar.add(Calendar.DATE, -7);
                        break;
                    case R.id.radioButtonMonth:
                        calendar.add(Calendar.MONTH, -1);
                        break;
                    case R.id.radioButton6Month:
                        calendar.add(Calendar.MONTH, -6);
                        break;
                }
                Date date = displayYearMonthDate(calendar).getTime();
                DateFormat dateFormat = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
                String date_for_Graph = dateFormat.format(date);

                RadioGroup rg2 = (RadioGroup) getActivity().findViewById(R.id.radioGroupSelectGraph);
                int id = rg2.getCheckedRadioButtonId();

                new MakeAndDisplayGraph().makeAndDisplayGraph(date_for_Graph, id);
            }
        }
    }

    /**
     * Stores the new period, then rewrites both labels and redraws from the current calendar
     * without moving its start; only the end date changes.
     */
    private class selectPeriodOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int i) {
            //ラジオボタンを切り替えたときにグラフも描画しなおす
            period = i;
            DataCenter dataCenter = new DataCenter();
            Calendar calendar = dataCenter.getCalendarGraph();
            Date date = displayYearMonthDate(calendar).getTime();
            DateFormat dateFormat = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            String date_for_Graph = dateFormat.format(date);

            new MakeAndDisplayGraph().makeAndDisplayGraph(date_for_Graph, graphSelection);
        }
    }

    private class selectGraphOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Stores the choice and redraws the same window, reading the start date straight from the
         * labels as text, which displayYearMonthDate writes without leading zeros.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            graphSelection = checkedId;
            String dateDate = "";
            DataCenter dataCenter = new DataCenter();
            TextView year_tv = (TextView) dataCenter.getGraphView().findViewById(R.id.textViewYear);
            dateDate += year_tv.getText().toString();
            dateDate += "/";
            TextView month_tv = (TextView) dataCenter.getGraphView().findViewById(R.id.textViewMonth);
            dateDate += month_tv.getText().toString();
            dateDate += "/";
            TextView date_tv = (TextView) dataCenter.getGraphView().findViewById(R.id.textViewDate);
            dateDate += date_tv.getText().toString();

            new MakeAndDisplayGraph().makeAndDisplayGraph(dateDate, checkedId);
        }
    }

    private class dateOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Runs when the user confirms: sets the calendar from getCalendarGraph to the chosen
            // day at midnight, updates the labels and redraws. DatePicker months are zero-based,
            // so one is added for the string.
            DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener(){
                public void onDateSet(DatePicker view, int year, int month, int day_of_month) {
                    DataCenter dataCenter = new DataCenter();
                    Calendar calendar = dataCenter.getCalendarGraph();
                    calendar.set(year, month, day_of_month, 0, 0, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    displayYearMonthDate(calendar);

                    String date_for_Graph = year + "/" + (month + 1) + "/" + day_of_month;

                    new MakeAndDisplayGraph().makeAndDisplayGraph(date_for_Graph, graphSelection);

                }
            };

            //現在選択されている日付
            View refView = new DataCenter().getGraphView();
            TextView year_tv = refView.findViewById(R.id.textViewYear);
            TextView month_tv = refView.findViewById(R.id.textViewMonth);
            TextView date_tv = refView.findViewById(R.id.textViewDate);

            // Opens the picker on the shown start date; the label month is one-based, so one is
            // subtracted for the dialog.
            int initial_year = Integer.parseInt(year_tv.getText().toString());
            int initial_month = Integer.parseInt(month_tv.getText().toString()) - 1;
            int initial_day = Integer.parseInt(date_tv.getText().toString());


            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, initial_year, initial_month, initial_day);
            // Limits how far back the picker can go; only year, month and day are set, so this
            // GregorianCalendar keeps the current time of day.
            GregorianCalendar gregorianCalendar_min = new GregorianCalendar();
            gregorianCalendar_min.set(2016, 0, 1);
            datePickerDialog.getDatePicker().setMinDate(gregorianCalendar_min.getTimeInMillis());
            datePickerDialog.show();

        }
    }


    /**
     * Forwards uri to the host activity; does nothing while detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement the listener, so mListener is set
        // only to a host that does.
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
        // Drops the activity reference so it is not held after detach.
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
}
