/*
 * Stand-in for MPAndroidChart, which no registry here serves: only what
 * OperationalAnalysisInfoActivity calls, drawn plainly.
 */
package com.github.mikephil.charting.components;

/**
 * Never drawn here, unlike MPAndroidChart's.
 */
public class Legend extends ComponentBase {
}
