// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no package registry
// reachable from this build serves. It holds only the members this project calls (GraphManager.java
// and the graph binding classes) and draws the data it is given plainly.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    // Space below the lowest value, in percent of the value range
    private float spaceBottom = 10f;

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }
}
