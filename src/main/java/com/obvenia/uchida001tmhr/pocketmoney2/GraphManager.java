/*
 * Draws MPAndroidChart charts into the view given to the constructor, finding the chart by the
 * chartArea id and reading strings from the given context. displayXYChart builds side-by-side
 * expense and income bar groups per date through createBarChartData. displayPieChart builds one
 * slice per category through createPieChartData, with a color cycle whose direction depends on
 * type. Each display method configures the chart, sets its data and invalidates it so that it
 * redraws.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * グラフ関係のデータを取り扱う
 */
public class GraphManager {

    // グラフを含むView
    private final View chartView;

    // Context
    private final Context context;

    // コンストラクタ
    public GraphManager(View view, Context context) {
        // The view must hold a chartArea of the chart type that the called display method expects,
        // because the findViewById result is used as a BarChart or a PieChart.
        this.chartView = view;
        this.context = context;
    }

    /**
     * XYグラフを表示する
     *
     * @param barNum       バーの本数
     * @param xDateValue   X軸データの配列
     * @param yExpenseValue 支出Y軸データの配列
     * @param yIncomeValue 収入Y軸データの配列
     */
    public void displayXYChart(int barNum, Date[] xDateValue, float[] yExpenseValue, float[] yIncomeValue) {
        // チャートビューを取得
        final BarChart chart = chartView.findViewById(R.id.chartArea);

        // チャートデータ
        BarData data = createBarChartData(chart, barNum, xDateValue, yExpenseValue, yIncomeValue);

        // グラフにデータをセット
        chart.setData(data);

        //　各バーを設定
        float fromX = -0.1f;
        // groupBars must follow setData because it repositions the data already set. With two sets
        // of bar width 0.385, each group spans (0.385 + 0) * 2 + 0.23 = 1.0 x units, so barNum
        // groups fill the axis maximum of barNum.
        float groupSpace = 0.23f;
        float barSpace = 0.0f;

        // 各グループをグループ分けバーにするメソッド
        chart.groupBars(fromX, groupSpace, barSpace); // perform the "explicit" grouping

        chart.invalidate();
    }

    /**
     * BarChart用のデータを作成する
     *
     * @param chart        BarChartオブジェクト
     * @param barNum       バーの本数
     * @param xDateValue   X軸データ
     * @param yExpenseValue Y軸データ
     * @param yIncomeValue Y軸データ
     * @return BarData
     */
    private BarData createBarChartData(BarChart chart, int barNum,
                                       Date[] xDateValue, float[] yExpenseValue, float[] yIncomeValue) {

        // X軸を設定
        XAxis xAxis = chart.getXAxis();

        // 表示位置をセット
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // X軸の最小側の余白を0にする
        xAxis.setSpaceMin(0);

        // X軸で表示される数
        xAxis.setAxisMaximum(barNum);

        // X軸のラベル
        xAxis.setValueFormatter(new ValueFormatter() {
            // Truncates the axis value to an index into xDateValue, e.g. 2.7 shows the date at
            // index 2 as MM/dd; a null slot or an index past the end gives an empty label.
            @Override
            public String getFormattedValue(float value) {
                // 最後まで来て値がなくなった時にArrayIndexOutOfBoundsExceptionが生じるので、それに対処
                SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.JAPAN);
                try{
                    if (xDateValue[(int) value] != null) {
                        // floatからDateに変換
                        Date date = xDateValue[(int) value];
                        // Dateをformatを通して変換
                        return format.format(date);
                    }else {
                        return "";
                    }
                }catch (ArrayIndexOutOfBoundsException e){
                    return "";
                }
            }
        });

        YAxis yAxis = chart.getAxisLeft();
        // 軸の一番下の値を0にする
        yAxis.setSpaceBottom(0);

        chart.setDescription(null);

        // ピンチズームをさせない
        chart.setTouchEnabled(false);

        // 右軸を非表示
        chart.getAxisRight().setEnabled(false);

        // 左軸を表示
        chart.getAxisLeft().setEnabled(true);

        // データの配列をセット
        ArrayList<BarEntry> entriesExpense = new ArrayList<>();
        ArrayList<BarEntry> entriesIncome = new ArrayList<>();
        // Bar i uses index i of both y arrays, so each array must hold at least barNum values.
        for (int i = 0; i < barNum; i++) {
            entriesExpense.add(new BarEntry(i, yExpenseValue[i]));
            entriesIncome.add(new BarEntry(i, yIncomeValue[i]));
        }

        // リソース情報を取得
        Resources res = context.getResources();

        // 最初の支出グラフ用データセットを作成
        BarDataSet setExpense = new BarDataSet(entriesExpense, res.getString(R.string.graph_string_spending));
        // The expense and income sets take different fixed colors from the library palette and
        // draw no value labels.
        setExpense.setColor(ColorTemplate.COLORFUL_COLORS[0]);
        setExpense.setDrawValues(false);

        // 収入グラフ用データセット
        BarDataSet setIncome = new BarDataSet(entriesIncome, res.getString(R.string.graph_string_income));
        setIncome.setColor(ColorTemplate.COLORFUL_COLORS[3]);
        setIncome.setDrawValues(false);

        // グラフデータ作成
        BarData data = new BarData(setExpense, setIncome);

        // バーの幅
        data.setBarWidth(0.385f);

        return data;
    }

    /**
     * 月収支円グラフを表示する
     *
     */
    public void displayPieChart(int graphNum, String[] strCategory, float[] numMoney, int type) {
        // チャートビューを取得
        final PieChart chart = chartView.findViewById(R.id.chartArea);

        // チャートデータ
        PieData data = createPieChartData(chart, graphNum, strCategory, numMoney, type);

        // グラフにデータをセット
        chart.setData(data);

        chart.invalidate();

    }

    /**
     * PieChart用のデータを作成する
     *
     * @param chart PieChartオブジェクト
     * @param graphNum       項目数
     * @param strCategory カテゴリーデータ
     * @param numMoney 金額データ
     * @param type 1は支出、2は収入
     * @return PieData
     */
    private PieData createPieChartData(PieChart chart, int graphNum,
                                       String[] strCategory, float[] numMoney, int type) {

        // 名称を非表示
        chart.setDescription(null);

        // ピンチズームをさせない
        chart.setTouchEnabled(false);

        // グラフの重なりかたの終端が右下だったのを
        //  始点が上になるようにして時計回りに回転
        chart.setRotationAngle(270);

        // 回転を無効にする
        chart.setRotationEnabled(false);

        // 凡例を削除
        chart.getLegend().setEnabled(false);

        // エントリーと色のリスト
        List<PieEntry> entries = new ArrayList<>();
        // colors[i] pairs with entries[i], because PieDataSet applies the colors in order.
        List<Integer> colors = new ArrayList<>();

        String[] strColors = {
                "#F44336",
                "#E91E63",
                "#9C27B0",
                "#673AB7",
                "#3F51B5",
                "#2196F3",
                "#03A9F4",
                "#00BCD4",
                "#009688",
                "#4CAF50",
                "#AED581",
                "#CDDC39",
                "#FFEB3B",
                "#FFC107",
                "#FF9800",
                "#FF5722",
        };

        // 支出の場合は順方向、収入の場合は逆方向
        if (type == 1) {
            // Slice i takes palette color i mod 16, so colors repeat after 16 slices.
            for (int i = 0; i < graphNum; i++) {
                entries.add(new PieEntry(numMoney[i], strCategory[i]));

                colors.add(Color.parseColor(strColors[i % 16]));
            }
        }else if (type == 2) {
            for (int i = 0; i < graphNum; i++) {
                entries.add(new PieEntry(numMoney[i], strCategory[i]));

                // Walks the palette backwards: i = 0 gives (16 - 1) % 16 = 15, i = 14 gives 1, i =
                // 15 gives (16 - 0) % 16 = 0, and i = 16 starts again at 15.
                colors.add(Color.parseColor(strColors[(16 - (i + 1) % 16) % 16]));
            }
        }
        // リストからパイチャート用DataSetへ
        PieDataSet set = new PieDataSet(entries, null);
        set.setColors(colors);

        // DataSetからパイチャートデータを作成
        PieData data = new PieData(set);
        // Values inside the slices and the entry labels both use text size 12.
        data.setValueTextSize(12f);

        // パイグラフ内のテキストのサイズ
        chart.setEntryLabelTextSize(12f);

        int color = Color.parseColor("#000000");
        chart.setEntryLabelColor(color);

        return data;
    }
}
