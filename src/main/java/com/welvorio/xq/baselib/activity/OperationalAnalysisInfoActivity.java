/*
 * Builds an analysis screen with a circular progress ring, a trend line chart and two ranked bar
 * charts, all filled from one network request. initData reads the type, name, ring value, token
 * and sid from the launching Intent. doAnything works out a seven-month date range, sets the ring
 * and sends the request. On success the response lists are sorted where needed and copied into the
 * name lists, then turned into chart entries whose x value is the list index; after that the
 * charts are configured and bound, in that order. The axis label formatters read the same name
 * lists by index, so each entry list must keep the same length and order as its name list.
 */
package com.welvorio.xq.baselib.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.welvorio.xq.baselib.R;
import com.welvorio.xq.baselib.activity.model.OperationalAnalysisInfoModel;
import com.welvorio.xq.baselib.base.BaseActivity;
import com.welvorio.xq.baselib.base.BaseObserver;
import com.welvorio.xq.baselib.base.RxSchedulers;
import com.welvorio.xq.baselib.http.RetrofitFactory;
import com.welvorio.xq.baselib.view.CircleProgressBar;
import com.veltera.baseim.utils.CommonUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OperationalAnalysisInfoActivity extends BaseActivity {
    private static final String TAG = "OperationalAnalysisInfo";
    private CircleProgressBar mCircleProgressBar;
    private TextView mTrendLabelTextView;
    private LineChart mTrendLineChart1;
    private TextView mTopLabelTextView;
    private BarChart mTopBarChart;
    private TextView mHightLabelTextView;
    private BarChart mHightBarChart;
    /**
     * Points for the trend chart: point i has x = i and takes its y from the percent of
     * trendDataName.get(i).
     */
    private ArrayList<Entry> trendData = new ArrayList<>();
    /**
     * Beans behind the trend chart, which the x-axis formatter uses to turn index i into a month
     * name.
     */
    private ArrayList<OperationalAnalysisInfoModel.DataBean.YearsBean> trendDataName = new ArrayList<>();
    /**
     * Bars for the first bar chart, with x equal to the bar's index in topDataName and height
     * equal to that bean's result.
     */
    private ArrayList<BarEntry> topData = new ArrayList<>();
    private ArrayList<OperationalAnalysisInfoModel.DataBean.Top5Bean> topDataName = new ArrayList<>();
    /**
     * Same pairing as topData/topDataName, for the second bar chart.
     */
    private ArrayList<BarEntry> hightData = new ArrayList<>();
    private ArrayList<OperationalAnalysisInfoModel.DataBean.Top5Bean> hightDataName = new ArrayList<>();
    /**
     * Used as the ring label; initData overwrites it with the Intent extra, which can be null when
     * the extra is absent.
     */
    private String name = "";
    private int type = 0;
    /**
     * Ring progress value read from the Intent, 0 when the extra is missing.
     */
    private float cirResult = 0;
    /**
     * Request parameters taken from the Intent; getStringExtra yields null when absent.
     */
    private String token;
    private String sid;

    @Override
    protected void initView() {
        // The layout must be inflated before the findViewById calls below can find the views.
        setContentView(R.layout.activity_operational_analysis_info);
        setActivityTitle(R.string.operational_analysis);

        mCircleProgressBar = findViewById(R.id.activity_operational_analysis_info_cpb);
        mTrendLabelTextView = findViewById(R.id.activity_operational_analysis_info_trend_label_tv);
        mTrendLineChart1 = findViewById(R.id.activity_operational_analysis_info_trend_chart_lc);
        mTopLabelTextView = findViewById(R.id.activity_operational_analysis_info_top_label_tv);
        mTopBarChart = findViewById(R.id.activity_operational_analysis_info_top_bc);
        mHightLabelTextView = findViewById(R.id.activity_operational_analysis_info_hight_label_tv);
        mHightBarChart = findViewById(R.id.activity_operational_analysis_info_hight_bc);
        mCircleProgressBar.setColorArray(new int[]{Color.parseColor("#5AC8E1"), Color.parseColor("#93C85C")});

        // Each chart shows this text while it holds no data, which lasts until the request
        // succeeds with a non-empty list for that chart.
        mTopBarChart.setNoDataText("暂无数据");
        mHightBarChart.setNoDataText("暂无数据");
        mTrendLineChart1.setNoDataText("暂无数据");

        // Reads name as it is when initView runs; the label is a fixed string and does not follow
        // later changes to name.
        mTrendLabelTextView.setText("全园" + name + "走势图");
    }

    /**
     * Styles both bar charts: it hides zoom, legend, description, grid and both y axes, puts x
     * labels at the bottom, and installs formatters that shorten long names. It reads the sizes of
     * topDataName and hightDataName for the label counts, so it must run after those lists are
     * filled, as the success callback does.
     */
    private void barChartConfiguration() {

        XAxis xAxis;
        {
            //柱状图1
            mTopBarChart.setScaleEnabled(false);
            mTopBarChart.setDrawValueAboveBar(false);
            //不显示描述
            mTopBarChart.getDescription().setEnabled(false);
            mTopBarChart.setDrawMarkers(false);
            //设置是否显示表格颜色
            mTopBarChart.setDrawGridBackground(false);

            Legend legend1 = mTopBarChart.getLegend();
            legend1.setEnabled(false);

            // X轴样式
            xAxis = mTopBarChart.getXAxis();
            // 不绘制网格线和轴线
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            // 设置X轴的位置（上侧、下侧）
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(getResources().getColor(R.color.colorTextBlack3));
            xAxis.setTextSize(10);
            // Asks for one label per item; this is 0 if the list is empty.
            xAxis.setLabelCount(topDataName.size());

            // 设置X轴坐标之间的最小间隔（解决了坐标轴重复的问题）
            xAxis.setGranularity(1f);
            xAxis.setYOffset(20f);


            // The measured width logged here is 0 until layout has run.
            Log.e(TAG, "bindBarChartData: mTopBarChart.getWidth()" + mTopBarChart.getWidth());
            Log.e(TAG, "bindBarChartData: mTopBarChart.getMeasuredWidth()" + mTopBarChart.getMeasuredWidth());
            Log.e(TAG, "bindBarChartData: topDataName.size()" + topDataName.size());

            // 自定义X轴标签显示内容
            xAxis.setValueFormatter(new IAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // value is the bar's x, which equals its index in topDataName, so the cast
                    // selects the matching bean.
                    String className = topDataName.get((int) value).getClassX();
                    Log.e(TAG, "getFormattedValue: getClassNameSize" + getClassNameSize(className));
                    int mBarWidth = 0;
                    if (topDataName.size() != 0) {
                        // Label budget is 30% of the chart width per bar. The division is done in
                        // integers before scaling, e.g. width 1000 with 5 bars gives 200 * 0.3 =
                        // 60 px. The width is read when a label is formatted, not when the
                        // formatter is created.
                        mBarWidth = (int) (mTopBarChart.getMeasuredWidth() / topDataName.size() * 0.3);
                        Log.e(TAG, "bindBarChartData: mBarWidth" + mBarWidth);
                    }
                    // A name is cut only when its measured width reaches the budget and it has at
                    // least six characters. With more than five bars it keeps two characters plus
                    // "...", otherwise four: a seven-character name among four bars becomes its
                    // first four characters plus "...".
                    if (topDataName.size() > 5) {
                        int classNameSize = getClassNameSize(className);
                        Log.e(TAG, "getFormattedValue: className.length" + className.length());
                        if (classNameSize >= mBarWidth && className.length() >= 6) {
                            className = className.substring(0, 2) + "...";//取到第2个位为止，并加上 ...，切断替换字符串
                        } else {
                            className = topDataName.get((int) value).getClassX();
                        }
                    } else {
                        int classNameSize = getClassNameSize(className);
                        Log.e(TAG, "getFormattedValue: className.length" + className.length());
                        if (classNameSize >= mBarWidth && className.length() >= 6) {
                            className = className.substring(0, 4) + "...";//取到第4个位为止，并加上 ...，切断替换字符串
                        } else {
                            className = topDataName.get((int) value).getClassX();
                        }
                    }
                    return className;
                }
            });

            //禁用双指缩放
            mTopBarChart.setPinchZoom(false);

            // Both y axes are hidden, so values appear only as text on the bars.
            YAxis axisLeft = mTopBarChart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.setEnabled(false);

            YAxis yAxis = mTopBarChart.getAxisRight();
            yAxis.setDrawTopYLabelEntry(false);
            yAxis.setDrawGridLines(false);
            yAxis.setEnabled(false);
        }

        {
            //柱状图2
            mHightBarChart.setScaleEnabled(false);
            // Same setup as the first chart, applied to mHightBarChart and driven by
            // hightDataName.
            mHightBarChart.setDrawValueAboveBar(false);
            //不显示描述
            mHightBarChart.getDescription().setEnabled(false);
            mHightBarChart.setDrawMarkers(false);
            //设置是否显示表格颜色
            mHightBarChart.setDrawGridBackground(false);

            Legend legend1 = mHightBarChart.getLegend();
            legend1.setEnabled(false);

            // X轴样式
            xAxis = mHightBarChart.getXAxis();
            // 不绘制网格线和轴线
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            // 设置X轴的位置（上侧、下侧）
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(getResources().getColor(R.color.colorTextBlack3));
            xAxis.setTextSize(10);
            xAxis.setLabelCount(hightDataName.size());

            // 设置X轴坐标之间的最小间隔（解决了坐标轴重复的问题）
            xAxis.setGranularity(1f);
            xAxis.setYOffset(20f);


            // 自定义X轴标签显示内容
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String className = hightDataName.get((int) value).getClassX();
                    int mBarWidth = 0;
                    if (hightDataName.size() != 0) {
                        // Same 30%-of-width-per-bar budget as the first chart, using this chart's
                        // width and item count.
                        mBarWidth = (int) (mHightBarChart.getMeasuredWidth() / hightDataName.size() * 0.3);
                    }

                    // Same cutting rule as the first chart: two characters when there are more
                    // than five items, four otherwise.
                    if (hightDataName.size() > 5) {//当类别个数大于5个时，过长的名称只显示2个字符
                        int classNameSize = getClassNameSize(className);
                        if (classNameSize >= mBarWidth && className.length() >= 6) {
                            className = className.substring(0, 2) + "...";//取到第2个位为止，并加上 ...，切断替换字符串
                        } else {
                            className = hightDataName.get((int) value).getClassX();
                        }

                    } else {
                        int classNameSize = getClassNameSize(className);
                        Log.e(TAG, "getFormattedValue: className.length" + className.length());
                        if (classNameSize >= mBarWidth && className.length() >= 6) {
                            className = className.substring(0, 4) + "...";//取到第4个位为止，并加上 ...，切断替换字符串
                        } else {
                            className = hightDataName.get((int) value).getClassX();
                        }
                    }
                    return className;
                }
            });
            //禁用双指缩放
            mHightBarChart.setPinchZoom(false);

            YAxis axisLeft = mHightBarChart.getAxisLeft();
            axisLeft.setDrawGridLines(false);
            axisLeft.setEnabled(false);


            YAxis yAxis = mHightBarChart.getAxisRight();
            yAxis.setDrawTopYLabelEntry(false);
            yAxis.setDrawGridLines(false);
            yAxis.setEnabled(false);
        }
    }

    /**
     * Styles the trend chart: no zoom, legend, description, grid or y axes, and an x axis with one
     * month label per entry of trendDataName. Because the label count is read here, this must run
     * after trendDataName is filled.
     */
    private void lineChartConfiguration() {
        {
            //折线图
            //是否能够放大
            mTrendLineChart1.setScaleEnabled(false);
            //不显示描述
            mTrendLineChart1.getDescription().setEnabled(false);

            mTrendLineChart1.setDrawMarkers(false);

            mTrendLineChart1.setDrawGridBackground(false);


            Legend legend = mTrendLineChart1.getLegend();
            legend.setEnabled(false);


            mTrendLineChart1.setPinchZoom(false);

            //底部表格
            mTrendLineChart1.setDrawGridBackground(false);

            XAxis x = mTrendLineChart1.getXAxis();
            YAxis leftAxis = mTrendLineChart1.getAxisLeft();
            YAxis rightAxis = mTrendLineChart1.getAxisRight();
            leftAxis.setEnabled(false);
            rightAxis.setEnabled(false);
            // 设置X轴
            x.setEnabled(true);
            x.setLabelCount(trendDataName.size());
            x.setTextColor(getResources().getColor(R.color.colorTextBlack3));
            x.setPosition(XAxis.XAxisPosition.BOTTOM);//设置轴显示在底部
            x.setTextSize(12f);

            x.setYOffset(30.5f);
            x.setXOffset(50);
            //自定义x轴的显示内容
            x.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The x value is the list index assigned in the success callback, so it maps
                    // straight to that bean's month name.
                    return trendDataName.get((int) value).getMonthName();
                }
            });
            // Granularity 1 keeps axis steps at whole numbers, which the formatter's index lookup
            // depends on.
            x.setGranularity(1f);
            x.setDrawAxisLine(false);
            x.setDrawGridLines(false);
        }
    }

    /**
     * List handed to LineData; a set is added to it only on the first bind, when the chart has no
     * data yet.
     */
    private ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();


    /**
     * Binds trendData to the line chart. If the chart already has a data set, that set's values
     * are replaced in place and the chart is notified; otherwise a new styled set is built. With
     * empty trendData nothing happens and the no-data text stays.
     */
    private void bindLineChartData() {
        if (trendData.size() > 0) {
            if (mTrendLineChart1.getData() != null &&
                    mTrendLineChart1.getData().getDataSetCount() > 0) {
                // Reusing the first set keeps its styling and avoids drawing a second line.
                LineDataSet set1 = (LineDataSet) mTrendLineChart1.getData().getDataSetByIndex(0);
                set1.setValues(trendData);
                set1.notifyDataSetChanged();
                mTrendLineChart1.getData().notifyDataChanged();
                mTrendLineChart1.notifyDataSetChanged();
            } else {
                // create a dataset
                LineDataSet set1 = new LineDataSet(trendData, "222");
                set1.setHighlightEnabled(false);
                // PercentFormatter draws each point's value as a percentage.
                set1.setValueFormatter(new PercentFormatter());
                set1.setGradientColor(Color.parseColor("#84DEF2"), Color.parseColor("#5AC8E1"));
                set1.setCircleColors(new int[]{Color.parseColor("#84DEF2"), Color.parseColor("#5AC8E1")});
                // A fixed CUBIC_BEZIER follows this toggle, so the line is drawn as a cubic curve
                // whichever mode the toggle picks.
                set1.setMode(set1.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                        ? LineDataSet.Mode.LINEAR
                        : LineDataSet.Mode.HORIZONTAL_BEZIER);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setLineWidth(2f);
                set1.setValueTextColor(Color.parseColor("#A3A3A3"));
                set1.setValueTextSize(10);
                // create a data object with the data sets
                lineDataSets.add(set1);
                LineData data = new LineData(lineDataSets);
                // set data
                mTrendLineChart1.setData(data);
                mTrendLineChart1.invalidate();
            }
        }
    }

    /**
     * Data set lists for the two bar charts; each gains one set only on its chart's first bind.
     */
    private ArrayList<IBarDataSet> dataSets = new ArrayList<>();
    private ArrayList<IBarDataSet> dataHightSets = new ArrayList<>();

    /**
     * Binds topData and hightData to their charts the same way. If a set exists, its values are
     * updated in place. Otherwise a gradient set is created, the bar width is set and the bars are
     * animated. An empty list leaves its chart unchanged.
     */
    private void bindBarChartData() {
        if (topData.size() > 0) {
            if (mTopBarChart.getData() != null &&
                    mTopBarChart.getData().getDataSetCount() > 0) {
                // The three notify calls make the set, the data object and the chart each
                // recompute their bounds from the new values.
                BarDataSet barDataSet = (BarDataSet) mTopBarChart.getData().getDataSetByIndex(0);
                barDataSet.setValues(topData);
                barDataSet.notifyDataSetChanged();
                mTopBarChart.getData().notifyDataChanged();
                mTopBarChart.notifyDataSetChanged();
            } else {
                // The label "一班" never shows, because barChartConfiguration turned off the legend.
                BarDataSet set1 = new BarDataSet(topData, "一班");
                final ArrayList<GradientColor> gradient = new ArrayList<>();
                gradient.add(new GradientColor(Color.parseColor("#81E8FF"), Color.parseColor("#5AC8E1")));
                set1.setGradientColors(gradient);

                set1.setDrawIcons(false);

                set1.setValueFormatter(new PercentFormatter());
                set1.setHighlightEnabled(false);

                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                mTopBarChart.setData(data);


                // Bar width goes on the BarData attached just above. Bars sit one x unit apart, so
                // 0.3 leaves 70% of each slot empty.
                mTopBarChart.getData().setBarWidth(0.3f);
                mTopBarChart.getData().setValueTextSize(10);
                mTopBarChart.getData().setValueTextColor(Color.parseColor("#A3A3A3"));
                // setFitBars widens the x range by half a bar width on each side, so the first and
                // last bars are not clipped.
                mTopBarChart.setFitBars(true);
                mTopBarChart.setDrawBarShadow(false);

                // Replaces the false set in barChartConfiguration, so values are drawn above the
                // bars once data is bound; the callback configures before it binds.
                mTopBarChart.setDrawValueAboveBar(true);
                mTopBarChart.invalidate();

                //Y轴方向的入场动画
                mTopBarChart.animateY(1300);
            }
        }

        if (hightData.size() > 0) {
            if (mHightBarChart.getData() != null &&
                    mHightBarChart.getData().getDataSetCount() > 0) {
                BarDataSet barDataSet = (BarDataSet) mHightBarChart.getData().getDataSetByIndex(0);
                barDataSet.setValues(hightData);
                barDataSet.notifyDataSetChanged();
                mHightBarChart.getData().notifyDataChanged();
                mHightBarChart.notifyDataSetChanged();
            } else {
                // Same creation path as the first chart, using hightData and dataHightSets.
                BarDataSet set1 = new BarDataSet(hightData, "一班");
                final ArrayList<GradientColor> gradient = new ArrayList<>();
                gradient.add(new GradientColor(Color.parseColor("#81E8FF"), Color.parseColor("#5AC8E1")));
                set1.setGradientColors(gradient);

                set1.setDrawIcons(false);

                set1.setValueFormatter(new PercentFormatter());
                set1.setHighlightEnabled(false);

                dataHightSets.add(set1);

                BarData data = new BarData(dataHightSets);
                mHightBarChart.setData(data);


                mHightBarChart.getData().setBarWidth(0.3f);
                mHightBarChart.getData().setValueTextSize(10);
                mHightBarChart.getData().setValueTextColor(Color.parseColor("#A3A3A3"));
                mHightBarChart.setFitBars(true);
                mHightBarChart.setDrawBarShadow(false);

                mHightBarChart.setDrawValueAboveBar(true);
                mHightBarChart.invalidate();

                //Y轴方向的入场动画
                mHightBarChart.animateY(1300);
            }
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // type and the ring value fall back to 0 when their extras are missing; name becomes null
        // in that case.
        type = intent.getIntExtra(OperationalAnalysisActivity.TYPE, 0);
        name = intent.getStringExtra(OperationalAnalysisActivity.NAME);
        cirResult = intent.getFloatExtra(OperationalAnalysisActivity.RESULT, 0);
        token = getIntent().getStringExtra("token");
        sid = getIntent().getStringExtra("sid");

    }

    /**
     * Builds a yyyyMM range from seven months back to the current month, shows the ring, then
     * requests the data for that range.
     */
    @Override
    protected void doAnything() {
        int monthsBack = 7;
        DateFormat dfe = new SimpleDateFormat("yyyyMM");
        DateFormat dfy = new SimpleDateFormat("yyyy");
        DateFormat dfm = new SimpleDateFormat("MM");
        // m starts as the current month, 1 to 12.
        int m = Integer.parseInt(dfm.format(new Date()));
        String smonth;
        String emonth = dfe.format(new Date());
        // The start month stays in the current year only when the current month is above 7:
        // October gives 10 - 7 = 3, so the start is the current year followed by "03".
        if (Integer.parseInt(dfm.format(new Date())) - monthsBack > 0) {
            m = Integer.parseInt(dfm.format(new Date())) - monthsBack;
            if (m < 10) {
                smonth = dfy.format(new Date()) + "0" + m;
            } else {
                smonth = dfy.format(new Date()) + m;
            }
        } else {
            // 起始月份落在上一年
            m = 12 - Math.abs(m - monthsBack);
            if (m < 10) {
                // Evaluation runs left to right, so the year is reduced by one as a number first,
                // and only then are "0" and the month appended as text.
                smonth = (Integer.parseInt(dfy.format(new Date())) - 1 + "0" + m);

            } else {
                // The leading "" makes the + concatenate, while the parentheses keep the year
                // subtraction numeric.
                smonth = "" + (Integer.parseInt(dfy.format(new Date())) - 1) + m;
            }
        }
        mCircleProgressBar.setProgress(cirResult);
        mCircleProgressBar.setLabel(name);
        // When the request succeeds, onHandleSuccess appends to the field lists. Each list present
        // in the response is added to any entries already there.
        RetrofitFactory.getInstance().getOperationalAnalysisInfoModel(smonth, emonth, sid, type, token)
                .compose(RxSchedulers.compose(getApplicationContext()))
                .subscribe(new BaseObserver<OperationalAnalysisInfoModel>() {
                    @Override
                    protected void onHandleSuccess(OperationalAnalysisInfoModel operationalAnalysisInfoModel) {
                        // The top list is sorted by result, ascending, and each bean becomes a bar
                        // at x = its index with height = its result.
                        if (operationalAnalysisInfoModel.getData().getTop5() != null) {
                            topDataName.addAll(selectSort(operationalAnalysisInfoModel.getData().getTop5()));
                            for (int i = 0; i < topDataName.size(); i++) {
                                BarEntry barEntry = new BarEntry(i, topDataName.get(i).getResult());
                                topData.add(barEntry);
                            }
                        }
                        if (operationalAnalysisInfoModel.getData().getHight5() != null) {
                            hightDataName.addAll(selectSort(operationalAnalysisInfoModel.getData().getHight5()));
                            for (int i = 0; i < hightDataName.size(); i++) {
                                BarEntry barEntry = new BarEntry(i, hightDataName.get(i).getResult());
                                hightData.add(barEntry);
                            }
                        }
                        if (operationalAnalysisInfoModel.getData().getYears() != null) {
                            // The trend list is not sorted; the response order sets the
                            // left-to-right order of the months.
                            trendDataName.addAll(operationalAnalysisInfoModel.getData().getYears());
                            for (int i = 0; i < trendDataName.size(); i++) {
                                Entry entry = new Entry(i, trendDataName.get(i).getPercent());
                                trendData.add(entry);
                            }
                        }
                        // Configuration comes before binding because it reads the list sizes for
                        // label counts, and binding then switches value labels above the bars.
                        barChartConfiguration();
                        lineChartConfiguration();
                        bindBarChartData();
                        bindLineChartData();
                    }
                });
    }

    /**
     * 简单选择排序方法
     *
     * @param array 需要排序的数组
     */
    public List<OperationalAnalysisInfoModel.DataBean.Top5Bean> selectSort(List<OperationalAnalysisInfoModel.DataBean.Top5Bean> array) {
        // Sorts the passed list in place, ascending by result, and returns the same list, so the
        // list must support set. Whenever a later item has a smaller result than the item at i,
        // the two are swapped at once, so after the inner loop position i holds the smallest
        // remaining result: 5, 2, 8 becomes 2, 5, 8.
        for (int i = 0; i < array.size(); i++) {
            OperationalAnalysisInfoModel.DataBean.Top5Bean min = array.get(i);
            for (int j = i; j < array.size(); j++) {
                if (array.get(j).getResult() < min.getResult()) {
                    min = array.get(j);
                    OperationalAnalysisInfoModel.DataBean.Top5Bean tmp = array.get(i);
                    array.set(i, min);
                    array.set(j, tmp);
                }
            }
        }
        return array;
    }

    /**
     * Returns the pixel width of the name's bounds with the text measured at a size of
     * CommonUtil.dip2px(6). That size differs from the 10 set on the axis text, and this
     * measurement is what the formatters compare with the bar budget.
     */
    public int getClassNameSize(String className) {
        Rect mTextRect = new Rect();
        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(0);
        float mTextSize = CommonUtil.dip2px(getApplicationContext(), 6);
        mPaint.setTextSize(mTextSize);
        mPaint.getTextBounds(className, 0, className.length(), mTextRect);
        return mTextRect.width();
    }
}
