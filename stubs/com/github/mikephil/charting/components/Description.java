// Stand-in for MPAndroidChart v3 (com.github.PhilJay:MPAndroidChart), which no package registry
// reachable from this build serves. It holds only the members this project calls (GraphManager.java
// and the graph binding classes) and draws the data it is given plainly.
package com.github.mikephil.charting.components;

/**
 * Only used as the type of setDescription's argument, which the code always passes as null.
 */
public class Description {
}
