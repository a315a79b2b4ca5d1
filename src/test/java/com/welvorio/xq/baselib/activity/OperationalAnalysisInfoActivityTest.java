/*
 * Opens the analysis screen against a stub API that serves answers from a CSV file. It checks the
 * ring, the month trend and the two bar charts the screen fills, the sorting helper and the
 * shortening of class names. It also checks what the screen shows when sections are missing or the
 * request is refused. The stub runs for the whole class. Its address goes into the api.base.url
 * property before any test, because RetrofitFactory reads that property only once.
 */
package com.welvorio.xq.baselib.activity;

import static com.welvorio.xq.king.MainLooper.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvorio.xq.baselib.R;
import com.welvorio.xq.baselib.activity.model.OperationalAnalysisInfoModel.DataBean.Top5Bean;
import com.welvorio.xq.baselib.view.CircleProgressBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.ApiServer;

/**
 * Native graphics lets the charts measure and draw with real rendering.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class OperationalAnalysisInfoActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startApi() throws Exception {
        // Port 0 picks a free port; the CSV path is relative to the working directory.
        server = new ApiServer(0, Paths.get("stubs/servers/stubs/analysis.csv"));
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @AfterClass
    public static void stopApi() {
        server.close();
    }

    private static OperationalAnalysisInfoActivity open(String sid, String token) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OperationalAnalysisInfoActivity.class)
                .putExtra(OperationalAnalysisActivity.TYPE, 1)
                .putExtra(OperationalAnalysisActivity.NAME, "出勤率")
                .putExtra(OperationalAnalysisActivity.RESULT, 86.5f)
                .putExtra("sid", sid)
                .putExtra("token", token);
        // setup runs the whole start of the activity, so the view, data and request steps of
        // onCreate all happen here. The answer arrives later, on the main thread.
        return Robolectric.buildActivity(OperationalAnalysisInfoActivity.class, intent).setup().get();
    }

    private static List<? extends Entry> entries(Chart<?> chart) {
        // The entries of the chart's first data set.
        return ((DataSet<?>) chart.getData().getDataSetByIndex(0)).getValues();
    }

    private static String label(Chart<?> chart, float x) {
        // The text the x axis shows at x, as made by its value formatter.
        return chart.getXAxis().getValueFormatter().getFormattedValue(x, chart.getXAxis());
    }

    private static List<String> labels(Chart<?> chart) {
        List<String> labels = new ArrayList<>();
        for (Entry entry : entries(chart)) {
            labels.add(label(chart, entry.getX()));
        }
        return labels;
    }

    private static List<Float> values(Chart<?> chart) {
        List<Float> values = new ArrayList<>();
        for (Entry entry : entries(chart)) {
            values.add(entry.getY());
        }
        return values;
    }

    @Test
    public void screenShowsRingTrendAndSortedBarsFromTheApi() {
        OperationalAnalysisInfoActivity activity = open("1", "t");
        BarChart top = activity.findViewById(R.id.activity_operational_analysis_info_top_bc);
        BarChart hight = activity.findViewById(R.id.activity_operational_analysis_info_hight_bc);
        LineChart trend = activity.findViewById(R.id.activity_operational_analysis_info_trend_chart_lc);
        // Bar data appearing means the answer has been handled.
        assertTrue(runUntil(() -> top.getData() != null, 10000));

        assertEquals(activity.getString(R.string.operational_analysis), activity.getTitle().toString());
        CircleProgressBar ring = activity.findViewById(R.id.activity_operational_analysis_info_cpb);
        // The ring shows the RESULT extra as progress and the NAME extra as its label.
        assertEquals(86.5f, ring.getProgress(), 0);
        assertEquals("出勤率", ring.getLabel());

        List<String> months = labels(trend);
        assertEquals(8, months.size());
        // Eight months ending with the current one, which is labelled by its month number without
        // a leading zero, followed by the month sign.
        assertEquals(Integer.parseInt(new SimpleDateFormat("MM").format(new Date())) + "月", months.get(7));

        // Both bar charts list results lowest first; with five bars, a long name keeps four
        // characters and gets "...".
        assertEquals(List.of(71.3f, 75.3f, 81.3f, 81.5f, 87.2f), values(top));
        assertEquals(List.of("向日葵幼...", "小一班", "中一班", "小二班", "大二班"), labels(top));
        assertEquals(List.of(81.3f, 81.5f, 87.2f, 90.1f, 93.3f), values(hight));
        assertEquals("阳光幼儿...", labels(hight).get(4));
    }

    @Test
    public void selectSortOrdersLowestFirst() {
        List<Top5Bean> beans = new Gson().fromJson(
                "[{\"class\":\"a\",\"result\":5},{\"class\":\"b\",\"result\":3},{\"class\":\"c\",\"result\":9},"
                        + "{\"class\":\"d\",\"result\":1},{\"class\":\"e\",\"result\":3}]",
                new TypeToken<List<Top5Bean>>() {
                }.getType());
        List<Float> sorted = new ArrayList<>();
        // get without setup makes the activity without running its lifecycle, so no request is
        // sent.
        for (Top5Bean bean : Robolectric.buildActivity(OperationalAnalysisInfoActivity.class).get().selectSort(beans)) {
            sorted.add(bean.getResult());
        }
        // Both results of 3 are kept.
        assertEquals(List.of(1f, 3f, 3f, 5f, 9f), sorted);
    }

    @Test
    public void moreThanFiveClassesKeepTwoCharactersOfLongNames() {
        OperationalAnalysisInfoActivity activity = open("1", "t");
        BarChart top = activity.findViewById(R.id.activity_operational_analysis_info_top_bc);
        BarChart hight = activity.findViewById(R.id.activity_operational_analysis_info_hight_bc);
        assertTrue(runUntil(() -> top.getData() != null, 10000));
        // A second answer is appended to the first: ten class names a chart.
        activity.doAnything();
        assertTrue(runUntil(() -> entries(top).size() > 5 && entries(hight).size() > 5, 10000));
        // With more than five bars, a long name keeps only two characters, while a three-character
        // name stays whole.
        assertEquals("向日...", label(top, 5));
        assertEquals("小一班", label(top, 1));
        assertEquals("阳光...", label(hight, 4));
        assertEquals("中一班", label(hight, 0));
    }

    @Test
    public void missingSectionsLeaveTheChartsWithoutData() {
        // For sid "9" the stub answers without the data sections, which Gson leaves null.
        OperationalAnalysisInfoActivity activity = open("9", "t");
        BarChart top = activity.findViewById(R.id.activity_operational_analysis_info_top_bc);
        // The x axis gets its formatter once the answer has been handled.
        assertTrue(runUntil(() -> top.getXAxis().getValueFormatter() != null, 10000));
        assertNoChartData(activity);
    }

    @Test
    public void refusedRequestIsToldByAToast() {
        // A null token drops the token parameter, so the stub refuses the request with status 401,
        // and that code shows in the toast.
        OperationalAnalysisInfoActivity activity = open("1", null);
        assertTrue(runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("401"));
        // The refused answer leaves all three charts empty.
        assertNoChartData(activity);
    }

    /**
     * Each chart must have no data at all, not an empty data set.
     */
    private static void assertNoChartData(OperationalAnalysisInfoActivity activity) {
        assertNull(((Chart<?>) activity.findViewById(R.id.activity_operational_analysis_info_top_bc)).getData());
        assertNull(((Chart<?>) activity.findViewById(R.id.activity_operational_analysis_info_hight_bc)).getData());
        assertNull(((Chart<?>) activity.findViewById(R.id.activity_operational_analysis_info_trend_chart_lc)).getData());
    }
}
