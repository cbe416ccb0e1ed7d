// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no package registry
// reachable from this build serves. It holds only the members this project calls (GraphManager.java
// and the graph binding classes) and draws the data it is given plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/**
 * Draws its data as grouped bars: group i holds entry i of every data set, side by side in the data
 * sets' colours, laid out as groupBars set it. Under each group the x-axis formatter's label for i,
 * value labels on the enabled y axes, and the data sets' labels as a legend at the bottom.
 */
public class BarChart extends View {

    // Space above the highest value, in percent of the value range
    private static final float SPACE_TOP_PERCENT = 10f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private Description description;
    private boolean touchEnabled = true;
    private BarData data;

    // Grouping set by groupBars, in x-axis units
    private float fromX = 0f;
    private float groupSpace = 0f;
    private float barSpace = 0f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDescription(Description desc) {
        description = desc;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        this.fromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(10f * density);
        float textHeight = textPaint.getFontSpacing();
        Paint linePaint = new Paint();
        linePaint.setColor(Color.LTGRAY);
        DecimalFormat valueFormat = new DecimalFormat("#,##0.##");

        // Value range, always holding 0 so that bars grow from the zero line
        int groupCount = 0;
        float yMin = 0f;
        float yMax = 0f;
        for (BarDataSet set : data.getDataSets()) {
            groupCount = Math.max(groupCount, set.getValues().size());
            for (BarEntry entry : set.getValues()) {
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        float yRange = yMax - yMin;
        yMin -= yRange * axisLeft.getSpaceBottom() / 100f;
        yMax += yRange * SPACE_TOP_PERCENT / 100f;

        // Value labels on a rounded step
        double rawStep = (yMax - yMin) / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rawStep)));
        double step = Math.ceil(rawStep / magnitude) * magnitude;
        // (adding 0.0 turns a first label of -0.0 into 0.0)
        double firstLabel = Math.ceil(yMin / step) * step + 0.0;
        float yLabelWidth = 0f;
        for (double v = firstLabel; v <= yMax; v += step) {
            yLabelWidth = Math.max(yLabelWidth, textPaint.measureText(valueFormat.format(v)));
        }

        // Plot area: y labels at the sides, x labels and the legend below
        float gap = 4f * density;
        float left = getPaddingLeft() + gap + (axisLeft.isEnabled() ? yLabelWidth + gap : 0f);
        float right = getWidth() - getPaddingRight() - gap - (axisRight.isEnabled() ? yLabelWidth + gap : 0f);
        float top = getPaddingTop() + textHeight / 2f;
        float legendTop = getHeight() - getPaddingBottom() - textHeight - gap;
        float bottom = legendTop - textHeight - gap;
        if (right <= left || bottom <= top) {
            return;
        }

        int setCount = data.getDataSets().size();
        float barWidth = data.getBarWidth();
        float groupWidth = (barWidth + barSpace) * setCount + groupSpace;
        float xMin = fromX - xAxis.getSpaceMin();
        float xMax = Float.isNaN(xAxis.getAxisMaximum()) ? fromX + groupWidth * groupCount : xAxis.getAxisMaximum();
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        float xScale = (right - left) / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        // Grid lines and value labels
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (double v = firstLabel; v <= yMax; v += step) {
            float y = bottom - (float) (v - yMin) * yScale;
            canvas.drawLine(left, y, right, y, linePaint);
            String label = valueFormat.format(v);
            if (axisLeft.isEnabled()) {
                canvas.drawText(label, left - gap, y + textHeight / 3f, textPaint);
            }
            if (axisRight.isEnabled()) {
                canvas.drawText(label, right + gap + yLabelWidth, y + textHeight / 3f, textPaint);
            }
        }

        // Bars
        float zeroY = bottom - (0f - yMin) * yScale;
        Paint barPaint = new Paint();
        for (int j = 0; j < setCount; j++) {
            BarDataSet set = data.getDataSets().get(j);
            barPaint.setColor(set.getColor());
            for (int i = 0; i < set.getValues().size(); i++) {
                float barLeft = fromX + i * groupWidth + groupSpace / 2f + j * (barWidth + barSpace) + barSpace / 2f;
                float valueY = bottom - (set.getValues().get(i).getY() - yMin) * yScale;
                canvas.drawRect(left + (barLeft - xMin) * xScale, Math.min(valueY, zeroY),
                        left + (barLeft + barWidth - xMin) * xScale, Math.max(valueY, zeroY), barPaint);
            }
        }
        canvas.drawLine(left, zeroY, right, zeroY, textPaint);

        // Group labels from the x-axis formatter, every n-th one so that they do not overlap
        textPaint.setTextAlign(Paint.Align.CENTER);
        String[] xLabels = new String[groupCount];
        float xLabelWidth = 0f;
        for (int i = 0; i < groupCount; i++) {
            xLabels[i] = xAxis.getValueFormatter().getFormattedValue(i);
            xLabelWidth = Math.max(xLabelWidth, textPaint.measureText(xLabels[i]));
        }
        int labelStep = Math.max(1, (int) Math.ceil((xLabelWidth + gap) / (groupWidth * xScale)));
        for (int i = 0; i < groupCount; i += labelStep) {
            float x = left + (fromX + (i + 0.5f) * groupWidth - xMin) * xScale;
            canvas.drawText(xLabels[i], x, bottom + gap + textHeight * 0.8f, textPaint);
        }

        // Legend: each data set's colour and label
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = left;
        for (BarDataSet set : data.getDataSets()) {
            barPaint.setColor(set.getColor());
            canvas.drawRect(x, legendTop + textHeight * 0.2f, x + textHeight * 0.6f, legendTop + textHeight * 0.8f, barPaint);
            x += textHeight * 0.6f + gap;
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, legendTop + textHeight * 0.8f, textPaint);
            x += textPaint.measureText(label) + gap * 3f;
        }
    }
}
