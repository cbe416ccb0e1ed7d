// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no package registry
// reachable from this build serves. It holds only the members this project calls (GraphManager.java
// and the graph binding classes) and draws the data it is given plainly.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> values;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.values = yVals;
        this.label = label;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
