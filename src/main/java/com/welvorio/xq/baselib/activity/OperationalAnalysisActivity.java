/*
 * Names three intent extras: an int type, a name shown as the ring's label, and a float result.
 */
package com.welvorio.xq.baselib.activity;

/**
 * The keys of the intent extras that open OperationalAnalysisInfoActivity.
 */
public class OperationalAnalysisActivity {
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String RESULT = "result";
}
