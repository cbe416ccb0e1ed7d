/*
 * Shows a pie chart of spending per category over a chosen period of one week, one month or six
 * months, and displays the period's start and end dates as year, month and day text. The screen
 * view and the start calendar are held through DataCenter. The picker callback and the button and
 * radio handlers each read them back through a new DataCenter and shift, reset or keep the
 * calendar in place. Each then calls displayYearMonthDate to write both dates and passes the
 * start, as a yyyy/M/d string, to MakeAndDisplayGraph. That class queries the database one day at
 * a time, sums spending rows per category, sorts the totals by amount and hands the arrays to
 * GraphManager, with the period field deciding every offset.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class GraphSpendingFragment extends Fragment {

    /**
     * Host activity, set in onAttach and cleared in onDetach; onButtonPressed does nothing while
     * it is null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Id of the checked radio button, which every period switch compares against the week, month
     * and six month ids; it starts at month until the radio group reports a change.
     */
    private int period = R.id.radioButtonMonth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, whose first graph build makes its queries through
        // DatabaseManager.
        DatabaseManager db = new DatabaseManager();
        db.openDatabase_All(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View viewGraphSpending = inflater.inflate(R.layout.fragment_graph_spending, container, false);

        // フィールドに画面情報を格納
        DataCenter data = new DataCenter();
        // The other methods and the inner handlers read this view back through new DataCenter
        // objects, so it must be stored before displayYearMonthDate or any graph build runs.
        data.setGraphSpendingView(viewGraphSpending);

        // タイトルをセット
        TextView textViewTitleStrip = viewGraphSpending.findViewById(R.id.textViewTitleStrip);
        textViewTitleStrip.setText(R.string.pager_title_circle_graph_spending);

        // 期間：月、日付：今月を設定
        Calendar calNow = data.newCalendarGraphSpending();
        // Picks the start so that the period ends on the date of the new calendar. For 2024/5/14 a
        // week starts 5/8. A month goes back a month (4/14) before adding one day, giving 4/15. Six
        // months gives 2023/11/15.
        switch (period) {
            case R.id.radioButtonWeek:
                calNow.add(Calendar.DATE, -6);
                break;

            case R.id.radioButtonMonth:
                calNow.add(Calendar.MONTH, -1);
                calNow.add(Calendar.DATE, +1);
                break;

            case R.id.radioButton6Month:
                calNow.add(Calendar.MONTH, -6);
                calNow.add(Calendar.DATE, +1);
                break;
        }
        // Writes the start date and the derived end date into the text views; the start calendar
        // itself is not changed.
        displayYearMonthDate(calNow);

        // 期間選択用の各View(共通)の準備
        TextView viewYear = viewGraphSpending.findViewById(R.id.textViewYear);
        TextView viewStrYear = viewGraphSpending.findViewById(R.id.textViewStrYear);
        TextView viewMonth = viewGraphSpending.findViewById(R.id.textViewMonth);
        TextView viewStrMonth = viewGraphSpending.findViewById(R.id.textViewStrMonth);
        TextView viewDate = viewGraphSpending.findViewById(R.id.textViewDate);

        // 年, 月, 日, テキストの文字列等をクリックすると、DatePickerが表示される
        // 年テキスト
        viewYear.setOnClickListener(new dateOnClickListener());
        // 年文字列
        viewStrYear.setOnClickListener(new dateOnClickListener());
        // 月テキスト
        viewMonth.setOnClickListener(new dateOnClickListener());
        // 月文字列
        viewStrMonth.setOnClickListener(new dateOnClickListener());
        // 日テキスト
        viewDate.setOnClickListener(new dateOnClickListener());

        // ラジオグループで期間を選択、期間を選択するとグラフを表示する
        RadioGroup radioPeriod = viewGraphSpending.findViewById(R.id.radioGroupSelectPeriod);
        // The listener is set before check() below, so if check() changes the checked button, the
        // period is stored and a graph is built right there.
        radioPeriod.setOnCheckedChangeListener(new selectPeriodOnCheckedChangeListener());
        // 最初は期間：月が選択されるようにしている
        radioPeriod.check(R.id.radioButtonMonth);

        // ネクストボタン
        Button buttonNext = viewGraphSpending.findViewById(R.id.buttonGraphNext);
        buttonNext.setOnClickListener(new nextOnClickListener());

        // プレヴィアスボタン
        Button buttonPrevious = viewGraphSpending.findViewById(R.id.buttonGraphPrevious);
        buttonPrevious.setOnClickListener(new previousOnClickListener());

        // 今月ボタン
        Button buttonThisMonth = viewGraphSpending.findViewById(R.id.buttonGraphThisMonth);
        buttonThisMonth.setOnClickListener(new thisMonthOnClickListener());

        String nowDate;
        // Rebuilds the start date from the text just written by displayYearMonthDate, giving the
        // unpadded form that makeAndDisplayGraph parses, e.g. 2024/4/15.
        nowDate = "" + Integer.parseInt(viewYear.getText().toString())
                + "/" + Integer.parseInt(viewMonth.getText().toString())
                + "/" + Integer.parseInt(viewDate.getText().toString());


        // グラフを作成し、画面に表示する
        MakeAndDisplayGraph mk = new MakeAndDisplayGraph();
        // Draws the chart for the first period; this may follow a build already made by the radio
        // listener during check().
        mk.makeAndDisplayGraph(nowDate);

        return viewGraphSpending;
    }

    // 開始日と期間の終了日を画面に表示する
    private Calendar displayYearMonthDate(Calendar cal) {

        // Uses the view stored in onCreateView, so this works only after that call.
        DataCenter data = new DataCenter();
        View viewGraphSpending = data.getGraphSpendingView();

        int year = cal.get(Calendar.YEAR);
        // Calendar months are 0-based, so the month views get month + 1, e.g. 3 is shown as 4 for
        // April.
        int month = cal.get(Calendar.MONTH);
        int date = cal.get(Calendar.DATE);

        // 年月日各TextViewに取り出した値をセット
        TextView viewYear = viewGraphSpending.findViewById(R.id.textViewYear);
        TextView viewMonth = viewGraphSpending.findViewById(R.id.textViewMonth);
        TextView viewDate = viewGraphSpending.findViewById(R.id.textViewDate);

        viewYear.setText(String.valueOf(year));
        viewMonth.setText(String.valueOf(month + 1));
        viewDate.setText(String.valueOf(date));

        // 期間の終了日を取得(グラフの右側に表示するため)、期間＋始まりの日付-1
        Calendar toDate = Calendar.getInstance(); // 日付比較用
        // A separate calendar set to midnight, so adding the period here leaves the caller's start
        // calendar untouched.
        toDate.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        toDate.set(Calendar.MILLISECOND, 0);

        // The end date is start plus the period minus one day. For a month, 2024/4/15 becomes 5/15
        // and then 5/14. The month is added before the day is subtracted, so the month step starts
        // from the start day itself.
        switch (period) {
            case R.id.radioButtonWeek:
                // 期間が週の場合、開始日の+6日分の日付が終了日になる
                toDate.add(Calendar.DATE, 6);
                break;

            case R.id.radioButtonMonth:
                // 期間が月の場合、開始日の1カ月後の-1日分の日付が終了日になる
                toDate.add(Calendar.MONTH, 1);
                // Calendar.add clamps the day to the month's length: a start of 2024/1/31 plus one
                // month is 2/29, and minus one day gives 2/28 as the end.
                toDate.add(Calendar.DATE, -1);
                break;

            case R.id.radioButton6Month:
                // 期間が6か月の場合、開始日の6カ月後の-1日分の日付が終了日になる
                toDate.add(Calendar.MONTH, 6);
                toDate.add(Calendar.DATE, -1);
                break;
        }
        year = toDate.get(Calendar.YEAR); // 期間の終了年
        month = toDate.get(Calendar.MONTH); // 期間の終了月
        date = toDate.get(Calendar.DATE); // 期間の終了日

        // 年月日各TextViewに取り出した値をセット
        TextView viewToYear = viewGraphSpending.findViewById(R.id.textViewYearEnd);
        TextView viewToMonth = viewGraphSpending.findViewById(R.id.textViewMonthEnd);
        TextView viewToDate = viewGraphSpending.findViewById(R.id.textViewDateEnd);

        viewToYear.setText(String.valueOf(year));
        viewToMonth.setText(String.valueOf(month + 1));
        viewToDate.setText(String.valueOf(date));

        // Returns the same object it was given, so the callers' reassignment keeps the shared
        // start calendar.
        return cal;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Forwards the URI to the host only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails with a RuntimeException
        // naming the host.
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
        // Drops the host reference so onButtonPressed stops forwarding after detach.
        mListener = null;
    }

    /*
     *****************************************************************************************
     * 以下、内部クラス
     *****************************************************************************************
     */

    // 日付を押したときの処理
    private class dateOnClickListener implements View.OnClickListener {

        /**
         * Picker callback: the picked day becomes the new start date and is copied into the shared
         * calendar at midnight, then the end date and the chart are derived from the current
         * period.
         */
        DatePickerDialog.OnDateSetListener mDateSetListener = (view, year, month, day) -> {

            Calendar calDate = Calendar.getInstance();
            // 時分秒はリセット
            calDate.set(year, month, day, 0, 0, 0);
            calDate.set(Calendar.MILLISECOND, 0);

            DataCenter data = new DataCenter();
            Calendar calNow = data.getCalendarGraphSpending();

            // 時分秒はリセット
            calNow.set(calDate.get(Calendar.YEAR), calDate.get(Calendar.MONTH),
                    calDate.get(Calendar.DATE), 0, 0, 0);
            // Clearing milliseconds keeps the stored start at exact midnight, like the other
            // calendars built in this class.
            calNow.set(Calendar.MILLISECOND, 0);


            // 選択した日付をセットして期間の終了日までの日付を取得
            calNow = displayYearMonthDate(calNow);

            // 更新した年/月/日でグラフを作り直す
            SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            Date d = calNow.getTime();
            // The unpadded yyyy/M/d form is the one makeAndDisplayGraph parses strictly.
            String fd = format.format(d);
            MakeAndDisplayGraph mk = new MakeAndDisplayGraph();

            mk.makeAndDisplayGraph(fd);
        };

        @Override
        public void onClick(View v) {
            int selectYear;
            int selectMonth;
            int selectDate;
            View viewGraphSpending;

            DataCenter data = new DataCenter();
            viewGraphSpending = data.getGraphSpendingView();

            // 画面の表示データを取得
            TextView textViewYear;
            TextView textViewMonth;
            TextView textViewDate;
            textViewYear = viewGraphSpending.findViewById(R.id.textViewYear);
            textViewMonth = viewGraphSpending.findViewById(R.id.textViewMonth);
            textViewDate = viewGraphSpending.findViewById(R.id.textViewDate);

            // The picker opens on the start date currently shown, read back from the text views.
            selectYear = Integer.parseInt(textViewYear.getText().toString());
            // カレンダーの月は０オリジン(0:1月、1:2月･･･)のため、表示中の月から１を引く
            selectMonth = Integer.parseInt(textViewMonth.getText().toString()) - 1;
            selectDate = Integer.parseInt(textViewDate.getText().toString());

            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    getActivity(),
                    mDateSetListener,
                    selectYear, selectMonth, selectDate
            );

            // 選択できる最小の日付を設定、月は0オリジン(０：１月)のため、ひとつ少ない値を設定
            GregorianCalendar g = new GregorianCalendar();
            // Only year, month and day are set, so the minimum keeps the current time of day.
            g.set(2016, 0, 1);    //2016/1/1
            datePickerDialog.getDatePicker().setMinDate(g.getTimeInMillis());
            datePickerDialog.show();
        }
    }

    // ネクストボタンを押したときの処理
    private class nextOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


            DataCenter data = new DataCenter();
            // The calendar is shifted in place and not stored back, so the move lasts across
            // presses only through the object that getCalendarGraphSpending returns.
            Calendar calNow = data.getCalendarGraphSpending();

            // Steps a whole period forward and leaves the end date to displayYearMonthDate: a
            // month start of 2024/4/15 moves to 5/15 and shows 6/14 as the end, while a start of
            // 1/31 moves to 2/29 and then to 3/29, because add clamps the day.
            switch (period) {
                case R.id.radioButtonWeek:
                    calNow.add(Calendar.DATE, 7);
                    break;

                case R.id.radioButtonMonth:
                    calNow.add(Calendar.MONTH, 1);
                    break;

                case R.id.radioButton6Month:
                    calNow.add(Calendar.MONTH, 6);
                    break;
            }

            calNow = displayYearMonthDate(calNow);

            // 更新した年/月/日でグラフを作り直す
            SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            Date d = calNow.getTime();
            String fd = format.format(d);
            MakeAndDisplayGraph mk = new MakeAndDisplayGraph();

            mk.makeAndDisplayGraph(fd);
        }
    }

    // プレヴィアスボタンを押したときの処理
    private class previousOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


            DataCenter data = new DataCenter();
            Calendar calNow = data.getCalendarGraphSpending();

            // 表示中の開始日が締め日より前の場合、処理しない
            String strDate = calNow.get(Calendar.YEAR)
                    + "/" + (calNow.get(Calendar.MONTH) + 1)
                    + "/" + calNow.get(Calendar.DATE);
            DatabaseManager db = new DatabaseManager();
            // The check uses the start date before the shift, so a press is refused only when the
            // start already shown is reported as before the cut date, and nothing is redrawn then.
            boolean isBeforeCutDate = db.isBeforeCutDate(strDate);
            if (isBeforeCutDate) {
                return;
            }

            // Mirrors the next button with negative steps, e.g. a week start of 2024/5/8 moves to
            // 5/1.
            switch (period) {
                case R.id.radioButtonWeek:
                    calNow.add(Calendar.DATE, -7);
                    break;

                case R.id.radioButtonMonth:
                    calNow.add(Calendar.MONTH, -1);
                    break;

                case R.id.radioButton6Month:
                    calNow.add(Calendar.MONTH, -6);
                    break;
            }

            calNow = displayYearMonthDate(calNow);

            // 更新した年/月/日でグラフを作り直す
            SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            Date d = calNow.getTime();
            String fd = format.format(d);
            MakeAndDisplayGraph mk = new MakeAndDisplayGraph();

            mk.makeAndDisplayGraph(fd);
        }
    }

    // 今月ボタンを押したときの処理
    private class thisMonthOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            DataCenter data = new DataCenter();
            // Starts from a new calendar and applies the same offsets as onCreateView, so for a
            // week the result is the seven days ending on that calendar's date, not a month.
            Calendar calNow = data.newCalendarGraphSpending();

            switch (period) {
                case R.id.radioButtonWeek:
                    calNow.add(Calendar.DATE, -6);
                    break;

                case R.id.radioButtonMonth:
                    calNow.add(Calendar.MONTH, -1);
                    calNow.add(Calendar.DATE, +1);
                    break;

                case R.id.radioButton6Month:
                    calNow.add(Calendar.MONTH, -6);
                    calNow.add(Calendar.DATE, +1);
                    break;
            }

            calNow = displayYearMonthDate(calNow);

            // 更新した年/月/日でグラフを作り直す
            SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            Date d = calNow.getTime();
            String fd = format.format(d);
            MakeAndDisplayGraph mk = new MakeAndDisplayGraph();

            mk.makeAndDisplayGraph(fd);
        }
    }


    /*
     *********************************************************************************
     * 期間(週/月/6か月)を変更したときの処理
     * 選択された期間で日付表示を更新し、グラフを作り直す
     *********************************************************************************
     */
    private class selectPeriodOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // 選択した期間を保存する
            period = checkedId;
            DataCenter data = new DataCenter();
            Calendar cal = data.getCalendarGraphSpending();

            // 表示用の日付データを更新
            cal = displayYearMonthDate(cal);

            // 更新した年/月/日でグラフを作り直す
            SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            Date d = cal.getTime();
            String fd = format.format(d);
            MakeAndDisplayGraph mk = new MakeAndDisplayGraph();

            mk.makeAndDisplayGraph(fd);
        }
    }

    /**
     * 項目ごとの支出金額を保持する
     */
    private static class ItemBean {

        /**
         * One category's total; money accumulates every spending row of that category within the
         * period.
         */
        String category;
        float money;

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
     * 項目ごとの支出金額が大きい順に並び替える際に使用
     */
    private static class ItemBeanComparator implements Comparator<ItemBean> {
        @Override
        public int compare(ItemBean item1, ItemBean item2) {
            // Sorts by money in descending order: for 500 and 300, item2 minus item1 is -200, so
            // -1 puts the 500 item first; equal amounts give 0 and keep their list order, because
            // List.sort is stable.
            if (item2.getMoney() - item1.getMoney() > 0) {
                return 1;
            } else if (item2.getMoney() - item1.getMoney() < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }


    /*
     * 日付文字列を開始日としてデータベースを検索し、期間内の支出を項目ごとに集計して円グラフを表示
     */
    private class MakeAndDisplayGraph {

        /**
         * Created fresh for each graph build, so totals never carry over from an earlier period.
         */
        private final List<ItemBean> list;

        public MakeAndDisplayGraph() {
            list = new ArrayList<>();
        }

        public void makeAndDisplayGraph(String selectDate) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d", Locale.JAPAN);
            Date dt;
            try {
                // Strict parsing rejects dates such as 2024/2/30, and on any parse failure the
                // method returns without redrawing the chart.
                format.setLenient(false);
                dt = format.parse(selectDate);
            } catch (ParseException e) {
                return;
            }

            // 開始日付
            Calendar calStart = Calendar.getInstance();
            calStart.setTime(Objects.requireNonNull(dt));

            // 期間の終了日付(ひと月後/一週間後/半年後)
            Calendar calTo = Calendar.getInstance(); // 日付比較用
            // calTo is an exclusive bound one full period after the start, one day past the end
            // date that displayYearMonthDate shows.
            calTo.set(calStart.get(Calendar.YEAR), calStart.get(Calendar.MONTH), calStart.get(Calendar.DATE), 0, 0, 0);
            calTo.set(Calendar.MILLISECOND, 0);

            switch (period) {
                case R.id.radioButtonWeek:
                    calTo.add(Calendar.DATE, 7);
                    break;

                case R.id.radioButtonMonth:
                    calTo.add(Calendar.MONTH, 1);
                    break;

                case R.id.radioButton6Month:
                    calTo.add(Calendar.MONTH, 6);
                    break;
            }
            DatabaseManager db = new DatabaseManager();

            Cursor cs;
            // One query per day: for a month start of 2024/4/15 the loop covers 4/15 through 5/14
            // and stops once the start reaches 5/15, and a week runs seven times. equals needs
            // both calendars at the same midnight instant, which the parsed date and the zeroed
            // time of calTo provide.
            do {

                String strCalStart = calStart.get(Calendar.YEAR)
                        + "/" + (calStart.get(Calendar.MONTH) + 1)
                        + "/" + calStart.get(Calendar.DATE);

                // Each day is looked up by its unpadded yyyy/M/d string, and the cursor is closed
                // after that day's rows are read.
                cs = db.queryDatabaseDate(strCalStart);
                if (cs.moveToFirst()) {
                    do {
                        int kind = cs.getInt(cs.getColumnIndexOrThrow("kind"));
                        // Only spending rows are counted. In this do-while, continue jumps
                        // to the moveToNext() condition, so the cursor still advances.
                        if (kind != db.DB_KIND_SPENDING) {
                            continue;
                        }
                        String category = cs.getString(cs.getColumnIndexOrThrow("category"));
                        float money = cs.getFloat(cs.getColumnIndexOrThrow("money"));

                        // Linear search by category: a match adds the amount, otherwise a new
                        // entry is appended, so each category appears once in the list.
                        boolean bFound = false;
                        Iterator<ItemBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            ItemBean item = iterator.next();
                            if (item.getCategory().equals(category)) {
                                item.setMoney(item.getMoney() + money);
                                bFound = true;
                            }
                        }

                        if (!bFound) {
                            ItemBean item = new ItemBean();
                            item.setCategory(category);
                            item.setMoney(money);
                            list.add(item);
                        }
                    } while (cs.moveToNext());
                }
                cs.close();
                // 次の日の日付
                calStart.add(Calendar.DATE, 1);
            } while (!(calStart.equals(calTo)));

            // 選択期間の支出金額大きい順にソート
            list.sort(new ItemBeanComparator());

            // 一覧の項目数分、配列を項目数の大きさで作成
            int size = list.size();
            // The arrays keep the sorted order, so index i of category and money describes the
            // same slice; with no spending rows both are empty and size is 0.
            String[] category = new String[size];
            float[] money = new float[size];
            int index = 0;
            for (ItemBean item : list) {
                category[index] = item.getCategory();
                money[index] = item.getMoney();
                index++;
            }
            DataCenter data = new DataCenter();
            View viewGraphSpending = data.getGraphSpendingView();
            GraphManager gh = new GraphManager(viewGraphSpending, getActivity());
            // Passes the count, the two parallel arrays and the spending chart constant to
            // GraphManager, which draws into the stored view.
            gh.displayPieChart(size, category, money, DataCenter.PI_CHART_SPENDING);
        }
    }
}
