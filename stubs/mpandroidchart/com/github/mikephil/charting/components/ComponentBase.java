/*
 * Stand-in for MPAndroidChart, which no registry here serves: only what
 * OperationalAnalysisInfoActivity calls, drawn plainly.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
