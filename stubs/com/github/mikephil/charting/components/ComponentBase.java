// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no package registry
// reachable from this build serves. It holds only the members this project calls (GraphManager.java
// and the graph binding classes) and draws the data it is given plainly.
package com.github.mikephil.charting.components;

/**
 * What YAxis and Legend share: whether the chart draws them.
 */
public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
