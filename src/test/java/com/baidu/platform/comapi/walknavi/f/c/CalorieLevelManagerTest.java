/*
 * Uses the singleton's updateLevel to check three things: a level and a count reach the callback
 * only when the level changes, calorie totals map to the expected level and count, and each level
 * from 0 to 15 has a loadable drawable. The level state is static and shared across tests, so each
 * test starts from -1.
 */
package com.baidu.platform.comapi.walknavi.f.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalorieLevelManagerTest {
    private final CalorieLevelManager manager = CalorieLevelManager.getInstance();
    private final List<int[]> reports = new ArrayList<>();
    /**
     * Records each report as {level, times}; update keeps only the first one.
     */
    private final CalorieLevelManager.Callback callback = (level, times) -> reports.add(new int[]{level, times});

    @Before
    public void resetLevel() {
        CalorieLevelManager.lastLevel = -1;
    }

    private int[] update(int calories) {
        reports.clear();
        manager.updateLevel(calories, callback);
        return reports.isEmpty() ? null : reports.get(0);
    }

    private void assertReport(int calories, int level, int times) {
        int[] report = update(calories);
        // Compares them as one "level/times" text, so a failure shows both numbers.
        assertEquals("calories " + calories, level + "/" + times, report[0] + "/" + report[1]);
    }

    @Test
    public void levelChangesAreReportedByTheRules() {
        assertReport(15, 3, 1);
        assertReport(1230, 5, 41);
        assertReport(1200, 14, 3);
        // Zero calories drops the level back to -1, which is reported with times 0.
        assertReport(0, -1, 0);
    }

    @Test
    public void unchangedLevelIsNotReported() {
        assertReport(55, 6, 1);
        assertEquals(null, update(59));
        assertEquals(null, update(550)); // 550 = 50 * 11: still level 6
        // Negative calories also give -1, after which 0 is no change.
        assertEquals(-1, update(-5)[0]);
        assertEquals(null, update(0));
    }

    @Test
    public void smallCaloriesStepByTwoAndAHalf() {
        assertEquals(null, update(2)); // 2 / 2.5 truncates to 0: level -1, as before
        assertReport(3, 0, 1);
        assertReport(7, 1, 2);
        assertReport(9, 2, 3);
    }

    @Test
    public void resolveTakesTheLargestStepDividingTheTens() {
        // Each line continues from the previous level, and every case here is a change, so each
        // one gets reported.
        assertReport(1004, 15, 2); // 1000: 500 divides
        assertReport(110, 3, 11); // steps above 110 are skipped; only 10 divides
        assertReport(600, 13, 2); // 500 and 400 leave a rest, 300 divides
        assertReport(129, 7, 2); // 120: 60 is the first to divide
    }

    @Test
    public void everyLevelHasAPictureThatLoads() {
        Context context = RuntimeEnvironment.getApplication();
        for (int level = 0; level <= 15; level++) {
            Drawable drawable = context.getDrawable(manager.getDrawable(level));
            assertTrue("level " + level, drawable.getIntrinsicWidth() > 0);
        }
        // Levels outside 0..15 give -1 rather than a resource id.
        assertEquals(-1, manager.getDrawable(-1));
        assertEquals(-1, manager.getDrawable(16));
    }
}
