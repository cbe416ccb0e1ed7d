/*
 * Shows a pie chart of income per category over a week, a month or six months, with the start and
 * end dates shown in text views. The user changes the range with a date picker, the next, previous
 * and this-month buttons, or the period radio group. Each handler moves or resets the calendar it
 * gets from DataCenter, passes it to displayYearMonthDate to write the start and inclusive end
 * dates, then formats the start as an unpadded y/M/d string for MakeAndDisplayGraph.
 * MakeAndDisplayGraph queries the database one day at a time, sums income by category, sorts the
 * totals largest first and hands them to GraphManager. The period field holds the checked radio
 * button id and is read by the handlers, displayYearMonthDate and MakeAndDisplayGraph, so it must
 * be updated before they run. onCreateView must store the root view in DataCenter first, because
 * every helper fetches its views from there.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 期間単位の収入円グラフを表すフラグメント
 */
public class GraphIncomeFragment extends Fragment {

    /**
     * Host callback, set in onAttach and cleared in onDetach, so onButtonPressed forwards only
     * while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    // 表示期間（1週間・1か月・6か月）切り替えラジオグループのID
    private int period = R.id.radioButtonMonth;

    /**
     * Calls DatabaseManager.openDatabase_All with the host activity before onCreateView runs,
     * because the first chart draw in onCreateView queries the database.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DatabaseManager databaseManager = new DatabaseManager();
        databaseManager.openDatabase_All(getActivity());
    }

    /**
     * Inflates the layout, stores it in DataCenter, sets the first range so it ends on the
     * calendar from newCalendarGraphIncome, wires all listeners and draws the first chart.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_graph_income,
                container, false);

        // グラフビューをDataCenterにセット
        DataCenter dataCenter = new DataCenter();
        // This must come before displayYearMonthDate and MakeAndDisplayGraph, both of which fetch
        // the root view back from DataCenter instead of taking it as a parameter.
        dataCenter.setGraphIncomeView(v);

        // ヘッダーをセット
        TextView textViewTitleStrip = v.findViewById(R.id.textViewTitleStrip);
        textViewTitleStrip.setText(R.string.pager_title_circle_graph_income);

        // Calendarオブジェクトを取得
        Calendar calendar = dataCenter.newCalendarGraphIncome();

        // Moves the calendar back so that one period ends on its original date; for a week, -6
        // days gives seven days counting both ends, e.g. 3/7 becomes 3/1.
        switch (period) {
            // 1週間の場合
            case R.id.radioButtonWeek:
                calendar.add(Calendar.DATE,-6);
                break;

            // 1か月の場合
            case R.id.radioButtonMonth:
                // Subtracting the month before adding the day makes the period end on this
                // calendar's date. Example: 3/30 becomes 2/28 and then 3/1, giving 3/1 to 3/30.
                calendar.add(Calendar.MONTH,-1);
                calendar.add(Calendar.DATE,+1);
                break;

            // 6か月の場合
            case R.id.radioButton6Month:
                // Same pattern over six months: 7/15 becomes 1/15 and then 1/16, and
                // displayYearMonthDate then shows 1/16 to 7/15.
                calendar.add(Calendar.MONTH,-6);
                calendar.add(Calendar.DATE,+1);
                break;
        }

        // The returned calendar is ignored here; the start date is read back from the text views
        // further down.
        displayYearMonthDate(calendar);

        TextView textViewYear = v.findViewById(R.id.textViewYear);
        TextView textViewStrYear = v.findViewById(R.id.textViewStrYear);
        TextView textViewMonth = v.findViewById(R.id.textViewMonth);
        TextView textViewStrMonth = v.findViewById(R.id.textViewStrMonth);
        TextView textViewDate = v.findViewById(R.id.textViewDate);

        // Each date number and the year and month labels beside them open the same date picker.
        textViewYear.setOnClickListener(new dateOnClickListener());
        textViewStrYear.setOnClickListener(new dateOnClickListener());
        textViewMonth.setOnClickListener(new dateOnClickListener());
        textViewStrMonth.setOnClickListener(new dateOnClickListener());
        textViewDate.setOnClickListener(new dateOnClickListener());

        // 1か月ラジオボタンをチェック
        RadioGroup radioGroupSelectPeriod = v.findViewById(R.id.radioGroupSelectPeriod);

        // ラジオグループのリスナーオブジェクト
        selectPeriodOnCheckedChangeListener periodOnCheckedChangeListener =
                new selectPeriodOnCheckedChangeListener();

        radioGroupSelectPeriod.setOnCheckedChangeListener(periodOnCheckedChangeListener);
        // The listener is attached before this call, so if check changes the current selection,
        // onCheckedChanged also runs and redraws the chart.
        radioGroupSelectPeriod.check(R.id.radioButtonMonth);

        // 次のグラフ表示ボタン、前のグラフ表示ボタン、今月のグラフ表示ボタンのリスナー
        Button buttonNext = v.findViewById(R.id.buttonGraphNext);
        buttonNext.setOnClickListener(new nextOnClickListener());

        Button buttonPrevious = v.findViewById(R.id.buttonGraphPrevious);
        buttonPrevious.setOnClickListener(new previousOnClickListener());

        Button buttonThisMonth = v.findViewById(R.id.buttonGraphThisMonth);
        buttonThisMonth.setOnClickListener(new thisMonthOnClickListener());

        // The start date is rebuilt from the text that displayYearMonthDate just wrote, as an
        // unpadded string such as Y/3/1, which is the form MakeAndDisplayGraph parses.
        TextView textViewYearStart = v.findViewById(R.id.textViewYear);
        TextView textViewMonthStart = v.findViewById(R.id.textViewMonth);
        TextView textViewDateStart = v.findViewById(R.id.textViewDate);

        // 開始日付
        int numYearStart = Integer.parseInt(textViewYearStart.getText().toString());
        int numMonthStart = Integer.parseInt(textViewMonthStart.getText().toString());
        int numDateStart = Integer.parseInt(textViewDateStart.getText().toString());
        String strDateStart = numYearStart + "/" + numMonthStart + "/" + numDateStart;

        // 画面起動時にグラフを表示
        MakeAndDisplayGraph makeAndDisplayGraph = new MakeAndDisplayGraph();
        // The first chart covers the same start date that is shown on screen.
        makeAndDisplayGraph.makeAndDisplayGraph(strDateStart);

        return v;
    }

    /**
     * 渡されたCalendarオブジェクトの日付と
     * 期間の終了日付を日付TextViewに表示させる
     * @param cal Calendar オブジェクト
     * @return Calendar オブジェクト
     */
    private Calendar displayYearMonthDate(Calendar cal) {

        // メインのDataCenterから資源を取得
        DataCenter dataCenter = new DataCenter();
        // The text views are looked up in the root view that onCreateView stored.
        View v = dataCenter.getGraphIncomeView();

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int date = cal.get(Calendar.DATE);

        TextView textViewStartYear = v.findViewById(R.id.textViewYear);
        TextView textViewStartMonth = v.findViewById(R.id.textViewMonth);
        TextView textViewStartDate = v.findViewById(R.id.textViewDate);

        // Calendarから取得し1を足した月をTextViewにセット
        textViewStartYear.setText(String.valueOf(year));
        textViewStartMonth.setText(String.valueOf(month + 1));
        textViewStartDate.setText(String.valueOf(date));

        // 終了日付セットのためのカレンダー
        Calendar cal2 = Calendar.getInstance();
        // The end date is computed on a separate calendar set to the start at midnight, so the
        // calendar passed in stays unchanged and can be returned to the caller.
        cal2.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        // 期間ラジオグループの表示期間を読み込み
        switch (period) {
            // 1週間の場合
            case R.id.radioButtonWeek:
                // For a week the end is the start plus six days, giving seven days inclusive, e.g.
                // 3/1 to 3/7.
                cal2.add(Calendar.DATE, +6);
                break;

            // 1か月の場合
            case R.id.radioButtonMonth:
                // The end date is the start date plus one period minus one day. Example: a start
                // of 2/16 becomes 3/16 and then 3/15.
                cal2.add(Calendar.MONTH, +1);
                cal2.add(Calendar.DATE, -1);
                break;

            // 6か月の場合
            case R.id.radioButton6Month:
                // For six months a start of 1/16 gives 7/16 and then 7/15.
                cal2.add(Calendar.MONTH, +6);
                cal2.add(Calendar.DATE, -1);
                break;
        }

        int year2 = cal2.get(Calendar.YEAR);
        int month2 = cal2.get(Calendar.MONTH);
        int date2 = cal2.get(Calendar.DATE);

        TextView textViewYearEnd = v.findViewById(R.id.textViewYearEnd);
        TextView textViewMonthEnd = v.findViewById(R.id.textViewMonthEnd);
        TextView textViewDateEnd = v.findViewById(R.id.textViewDateEnd);

        // Calendarから取得し1を足した月をTextViewにセット
        textViewYearEnd.setText(String.valueOf(year2));
        textViewMonthEnd.setText(String.valueOf(month2 + 1));
        textViewDateEnd.setText(String.valueOf(date2));
        // Callers format this same object as the start of the graph range.
        return cal;
    }

    /**
     * Each instance draws one chart: the list starts empty and only makeAndDisplayGraph fills it.
     * Every caller creates a new instance, so totals from an earlier range never carry over.
     */
    private class MakeAndDisplayGraph {

        // グラフ用リスト
        private final List<ItemBean> list;

        public MakeAndDisplayGraph() {

            list = new ArrayList<>();
        }

        /**
         * Sums income by category for each day from the given start up to, but not including, the
         * start plus one period, then draws the pie chart. A start string that cannot be parsed
         * returns before anything is drawn.
         */
        public void makeAndDisplayGraph(String strDateStart) {

            //　初期化
            int position = 0;
            String category;
            float money;

            Date date;

            DateFormat formatter = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);

            try {
                // Strict parsing rejects impossible dates such as 2/30 instead of rolling them
                // into the next month.
                formatter.setLenient(false);
                date = formatter.parse(strDateStart);
            }
            catch (ParseException e) {

                return;
            }

            // スタート用カレンダー
            Calendar calStart = Calendar.getInstance();
            // The parsed date is at local midnight, the same time calEnd is set to below, so the
            // equality test that ends the day loop can be met.
            calStart.setTime(Objects.requireNonNull(date));

            // エンド用カレンダー
            Calendar calEnd = Calendar.getInstance();
            // The end is exclusive: a week adds 7 days, and a month or six months add whole
            // months. For example, a start of 2/16 with a month period gives an end of 3/16, so
            // days 2/16 to 3/15 are summed.
            calEnd.set(calStart.get(Calendar.YEAR), calStart.get(Calendar.MONTH),
                    calStart.get(Calendar.DATE), 0, 0, 0);
            calEnd.set(Calendar.MILLISECOND, 0);

            switch (period) {
                // 1週間の場合
                case R.id.radioButtonWeek:
                    calEnd.add(Calendar.DATE, +7);
                    break;

                // 1か月の場合
                case R.id.radioButtonMonth:
                    calEnd.add(Calendar.MONTH, +1);
                    break;

                // 6か月の場合
                case R.id.radioButton6Month:
                    calEnd.add(Calendar.MONTH, +6);
                    break;
            }

            // DatabaseManagerクラス
            DatabaseManager databaseManager = new DatabaseManager();

            String checkDate;
            int year;
            int month;
            int date2;

            Cursor cursor;

            boolean hasSameCategory;

            // Runs at least once; after each day calStart advances one day, and the loop stops
            // when it equals calEnd.
            do {
                // 処理用日付
                year = calStart.get(Calendar.YEAR);
                month = calStart.get(Calendar.MONTH) + 1;
                date2 = calStart.get(Calendar.DATE);

                // 処理用日付をセット
                checkDate = year + "/" + month + "/" + date2;

                // DB上から該当する日付のカーソルを取得
                cursor = databaseManager.queryDatabaseDate(checkDate);

                // Each day is queried with the same unpadded y/M/d string, using the zero-based
                // Calendar month plus one; rows whose kind is not DB_KIND_INCOME are skipped.
                if (cursor.moveToFirst()) {

                    do {
                        // 取得したカーソルの収支種類を確認
                        int kindPosition = cursor.getColumnIndexOrThrow("kind");
                        int kind = cursor.getInt(kindPosition);

                        if (kind == databaseManager.DB_KIND_INCOME) {
                            // カーソルからカテゴリーと数値を取得
                            int categoryPosition = cursor.getColumnIndexOrThrow("category");
                            category = cursor.getString(categoryPosition);

                            int moneyPosition = cursor.getColumnIndexOrThrow("money");
                            money = cursor.getFloat(moneyPosition);

                            // A linear search keeps one ItemBean per category string, and a new
                            // bean is added only when none matches. Each category therefore
                            // appears once, and repeated rows add to its total, e.g. 1000 then 500
                            // gives 1500.
                            hasSameCategory = false;
                            //Listの中に同じカテゴリ文字列があるか確認
                            for (ItemBean ib : list){
                                if (ib.getCategory().equals(category)){
                                    //カテゴリがあった場合は合計数値に追加する
                                    ib.setMoney(ib.getMoney() + money);
                                    hasSameCategory = true;
                                }
                            }
                            if (!hasSameCategory){
                                //カテゴリがない場合は作成の上挿入
                                ItemBean itemBean = new ItemBean();
                                itemBean.setCategory(category);
                                itemBean.setMoney(money);

                                list.add(itemBean);
                            }
                        }

                        // カーソルを次のデータに移す
                    }while (cursor.moveToNext());
                }

                // カーソルを閉じる
                cursor.close();

                // 開始日付用カレンダーを1日進める
                calStart.add(Calendar.DATE, 1);

                // 開始日付用カレンダーと終了日付用カレンダーが同じになるまで繰り返す
            } while (!calStart.equals(calEnd));

            // Listを降順にソートする
            list.sort(new ItemBeanComparator());

            // After sorting, the largest total is first; the two arrays keep that order, so index
            // i of each refers to the same category.
            int size = list.size();
            String[] strCategory = new String[size];
            float[] numMoney = new float[size];

            for (ItemBean ib : list) {
                strCategory[position] = ib.getCategory();
                numMoney[position] = ib.getMoney();
                ++position;
            }

            // The chart is drawn into the root view stored by onCreateView, with the host activity
            // as the context for resources.
            DataCenter dataCenter = new DataCenter();
            final View v = dataCenter.getGraphIncomeView();

            // GraphManagerクラスのインスタンス生成
            //   ここで画面遷移時点のViewとActivityをセットしておく
            GraphManager graphManager = new GraphManager(v, getActivity());

            // size is zero when the range has no income rows; the type constant selects the color
            // order used in GraphManager.
            graphManager.displayPieChart(size, strCategory, numMoney, DataCenter.PI_CHART_INCOME);
        }
    }

    /**
     * ItemBeanComparatorクラス
     * ソート用にComparatorを実装したクラス
     */
    private static class ItemBeanComparator implements Comparator<ItemBean>{@Override
    public int compare(ItemBean i1, ItemBean i2) {
        // Sorts by money in descending order: it returns 1 when i2 is larger, so i1 sorts after
        // it. For example, compare(300, 500) gives 1 and 500 comes first; equal amounts give 0.
        if (i2.getMoney() - i1.getMoney() > 0) {
            return 1;
        } else {
            return (i2.getMoney() - i1.getMoney() < 0) ? -1 : 0;
        }
    }
    }

    /**
     * リストアイテムクラス
     */
    private static class ItemBean {

        /**
         * Category text from the database row, compared with equals when rows are merged.
         */
        String category;

        /**
         * Running total of income for this category over the range.
         */
        float money;

        public ItemBean() {
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }
    }

    /**
     * 日付クリックリスナー
     */
    private class dateOnClickListener implements View.OnClickListener {
        /**
         * Opens a date picker preset to the shown start date. The picked day becomes the new start
         * of the period, unlike onCreateView and the this-month button, where the calendar date is
         * the end.
         */
        @Override
        public void onClick(View view) {

            // DatePickerDialog選択時の動作を決定
            DatePickerDialog.OnDateSetListener listener = (view1, year, monthOfYear, dayOfMonth) -> {
                // The picked date is set at midnight; DatePicker months are zero-based like
                // Calendar months, so they pass straight through.
                Calendar cal = Calendar.getInstance();
                cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                cal.set(Calendar.MILLISECOND, 0);

                // メインのDataCenterから資源を取得
                DataCenter dataCenter = new DataCenter();
                // The DataCenter calendar is changed in place rather than replaced, then used for
                // both the display and the graph.
                Calendar cal2 = dataCenter.getCalendarGraphIncome();

                cal2.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DATE), 0, 0, 0);
                cal2.set(Calendar.MILLISECOND, 0);

                // 日付表示の変更
                cal = displayYearMonthDate(cal2);

                final SimpleDateFormat fm = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
                final Date date = cal.getTime();
                String strDate = fm.format(date);

                //変換した文字列からグラフを作成して表示する
                MakeAndDisplayGraph makeAndDisplayGraph = new MakeAndDisplayGraph();
                makeAndDisplayGraph.makeAndDisplayGraph(strDate);
            };

            // メインのDataCenterから資源を取得
            DataCenter dataCenter = new DataCenter();
            View v = dataCenter.getGraphIncomeView();

            // 表示中の年月日を取得
            TextView textViewYear = v.findViewById(R.id.textViewYear);
            TextView textViewMonth = v.findViewById(R.id.textViewMonth);
            TextView textViewDate = v.findViewById(R.id.textViewDate);

            int numYear = Integer.parseInt(textViewYear.getText().toString());
            // The shown month is one-based and the picker wants zero-based, e.g. text 3 becomes 2.
            int numMonth = Integer.parseInt(textViewMonth.getText().toString()) - 1;
            int numDate = Integer.parseInt(textViewDate.getText().toString());

            // カレンダーによるピッカーの生成
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                    listener, numYear, numMonth, numDate);

            // 最小を2016年1月1日にセット
            GregorianCalendar minCal = new GregorianCalendar();
            // minCal starts at the current time, so only the year, month and day are replaced and
            // the minimum keeps the current time of day.
            minCal.set(2016, 0, 1);
            datePickerDialog.getDatePicker().setMinDate(minCal.getTimeInMillis());

            //ピッカーを表示
            datePickerDialog.show();
        }
    }

    /**
     * 期間ラジオグループ切り替えリスナー
     */
    private class selectPeriodOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * The new period is stored first because displayYearMonthDate and makeAndDisplayGraph read
         * it. The start date stays and only the end and the chart change, e.g. a start of 3/1
         * switched to week shows 3/1 to 3/7.
         */
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {

            period = i;

            // メインのDataCenterから資源を取得
            DataCenter dataCenter = new DataCenter();
            Calendar cal = dataCenter.getCalendarGraphIncome();

            // Calendar型の日付戻り値を受け取る
            cal = displayYearMonthDate(cal);

            final SimpleDateFormat fm = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            final Date date = cal.getTime();
            String strDate = fm.format(date);

            //変換した文字列をフラグメント上のグラフにセットする
            MakeAndDisplayGraph makeAndDisplayGraph = new MakeAndDisplayGraph();
            makeAndDisplayGraph.makeAndDisplayGraph(strDate);
        }
    }

    /**
     * 次へリスナー
     */
    private class nextOnClickListener implements View.OnClickListener{

        /**
         * Moves the DataCenter calendar forward by one full period in place, so the new start is
         * the day after the old end, e.g. a week of 3/1 to 3/7 becomes 3/8 to 3/14.
         */
        @Override
        public void onClick(View view) {

            // メインのDataCenterから資源を取得
            DataCenter dataCenter = new DataCenter();
            Calendar cal = dataCenter.getCalendarGraphIncome();

            switch (period) {
                // 1週間の場合
                case R.id.radioButtonWeek:
                    cal.add(Calendar.DATE,+7);
                    break;

                //　1か月の場合
                case R.id.radioButtonMonth:
                    cal.add(Calendar.MONTH,+1);
                    break;

                // 6か月の場合
                case R.id.radioButton6Month:
                    cal.add(Calendar.MONTH,+6);
                    break;
            }

            // Calendar型の日付戻り値を受け取る
            cal = displayYearMonthDate(cal);

            final SimpleDateFormat fm = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            final Date date = cal.getTime();
            String strDate = fm.format(date);

            //変換した文字列からグラフを作成して表示する
            MakeAndDisplayGraph makeAndDisplayGraph = new MakeAndDisplayGraph();
            makeAndDisplayGraph.makeAndDisplayGraph(strDate);
        }
    }

    /**
     * 今月リスナー
     */
    private class thisMonthOnClickListener implements View.OnClickListener {

        /**
         * Starts again from a new calendar from newCalendarGraphIncome and applies the same
         * back-shift as onCreateView, so the range ends on that calendar's date.
         */
        @Override
        public void onClick(View view) {

            DataCenter dataCenter = new DataCenter();

            Calendar cal = dataCenter.newCalendarGraphIncome();

            switch (period) {
                // 1週間の場合
                case R.id.radioButtonWeek:
                    cal.add(Calendar.DATE,-6);
                    break;

                //　1か月の場合
                case R.id.radioButtonMonth:
                    cal.add(Calendar.MONTH,-1);
                    cal.add(Calendar.DATE, +1);
                    break;

                // 6か月の場合
                case R.id.radioButton6Month:
                    cal.add(Calendar.MONTH,-6);
                    cal.add(Calendar.DATE, +1);
                    break;
            }

            cal = displayYearMonthDate(cal);

            final SimpleDateFormat fm = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            final Date date = cal.getTime();
            String strDate = fm.format(date);

            MakeAndDisplayGraph makeAndDisplayGraph = new MakeAndDisplayGraph();
            makeAndDisplayGraph.makeAndDisplayGraph(strDate);
        }
    }

    /**
     * 前へボタンリスナー
     */
    private class previousOnClickListener implements View.OnClickListener {

        /**
         * Builds the current start as a string and returns without moving when isBeforeCutDate is
         * true; otherwise it moves the start back one period in place. The parentheses around the
         * month and day sums keep them numeric: without them, concatenation would append the
         * digits, so March's zero-based 2 plus 1 would become 21.
         */
        @Override
        public void onClick(View view) {

            // メインのDataCenterから資源を取得
            DataCenter dataCenter = new DataCenter();
            Calendar cal = dataCenter.getCalendarGraphIncome();

            // 選択されている日付を取得
            String strDate = cal.get(Calendar.YEAR) + "/" +
                    (cal.get(Calendar.MONTH) +1) + "/" +
                    (cal.get(Calendar.DATE) + 0);

            // DatabaseManagerクラスのインスタンス生成
            DatabaseManager databaseManager = new DatabaseManager();

            // データベースの最小日付以前であれば「前へ」は無視される
            if (databaseManager.isBeforeCutDate(strDate))return;

            switch (period) {
                // 1週間の場合
                case R.id.radioButtonWeek:
                    cal.add(Calendar.DATE,-7);
                    break;

                // 1か月の場合
                case R.id.radioButtonMonth:
                    // Moves back one month, e.g. a start of 3/16 becomes 2/16.
                    cal.add(Calendar.MONTH,-1);
                    break;

                // 6か月の場合
                case R.id.radioButton6Month:
                    cal.add(Calendar.MONTH,-6);
                    break;
            }

            cal = displayYearMonthDate(cal);

            final SimpleDateFormat fm = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            final Date date = cal.getTime();
            strDate = fm.format(date);

            MakeAndDisplayGraph makeAndDisplayGraph = new MakeAndDisplayGraph();
            makeAndDisplayGraph.makeAndDisplayGraph(strDate);
        }
    }

    /**
     * Empty constructor, which the fragment framework uses when it recreates the fragment.
     */
    public GraphIncomeFragment() {
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other context throws
        // when the fragment attaches.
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
}
