/*
 * Turns a calorie count into a display level from -1 to 15 plus a repeat count, and maps that
 * level to a drawable resource id. Callers use the shared instance and call updateLevel with each
 * new count. They receive onLevelChanged only when the level differs from the one stored by the
 * previous call. Counts of 100 and above go through resolve, which scans CALORIE_STEPS and
 * converts the chosen step to a level with levelFor. The resulting level can then be passed to
 * getDrawable.
 */
package com.baidu.platform.comapi.walknavi.f.c;

import com.welvorio.xq.king.R;

public class CalorieLevelManager {

    /**
     * Must stay in descending order, because resolve takes the first step that fits, so the order
     * decides which divisor wins. There is no 40, matching the single 30-to-49 band in
     * updateLevel.
     */
    private static final int[] CALORIE_STEPS = new int[]{500, 400, 300, 200, 100, 90, 80, 70, 60, 50, 30, 20, 10};

    /**
     * The nested holder creates INSTANCE on the first call to getInstance, and class
     * initialization ensures it is constructed only once.
     */
    static class Holder {
        static final CalorieLevelManager INSTANCE = new CalorieLevelManager();
    }

    public static CalorieLevelManager getInstance() {
        return Holder.INSTANCE;
    }

    private CalorieLevelManager() {
    }

    /**
     * Level reported by the previous updateLevel call. It is static, so every caller shares it,
     * and its starting value of -1 means a first count that also yields -1 raises no callback.
     */
    public static int lastLevel = -1;

    public interface Callback {
        void onLevelChanged(int level, int times);
    }

    class Result {
        public int level;
        public int times;
    }

    public void updateLevel(int calories, Callback callback) {
        int level = -1;
        int times = 0;
        // Counts below 10 are split into 2.5-calorie units: 3 gives (int)1.2 = 1 and level 0, 7
        // gives 2 and level 1, and 9 gives 3 and level 2. Counts of 1 and 2 give 0, leaving level
        // -1 with times 0, as zero and negative counts do.
        if (calories > 0 && calories < 10) {
            double divisor = 2.5;
            int integerPart = (int) (calories / divisor);
            if (integerPart == 1) {
                level = 0;
            } else if (integerPart == 2) {
                level = 1;
            } else if (integerPart == 3) {
                level = 2;
            }
            times = integerPart;
        } else if (calories >= 10 && calories < 20) {
            level = 3;
            times = 1;
        } else if (calories >= 20 && calories < 30) {
            level = 4;
            times = 1;
        } else if (calories >= 30 && calories < 50) {
            level = 5;
            times = 1;
        } else if (calories >= 50 && calories < 60) {
            level = 6;
            times = 1;
        } else if (calories >= 60 && calories < 70) {
            level = 7;
            times = 1;
        } else if (calories >= 70 && calories < 80) {
            level = 8;
            times = 1;
        } else if (calories >= 80 && calories < 90) {
            level = 9;
            times = 1;
        } else if (calories >= 90 && calories < 100) {
            level = 10;
            times = 1;
        } else if (calories >= 100) {
            Result result = resolve(calories);
            level = result.level;
            times = result.times;
        }
        // Only a level change fires the callback, so a new times value at the same level is not
        // reported. The callback is used only here, so it is needed only when the level changes.
        if (lastLevel != level) {
            callback.onLevelChanged(level, times);
        }

        // Stored even when unchanged, so the next call compares against this count's level.
        lastLevel = level;
    }

    // Uses the largest step that evenly divides the calories rounded down to tens.
    private Result resolve(int calories) {
        int calorie;
        Result ret = new Result();
        // Integer division drops the units, so 1234 becomes 1230. No step from 500 down to 50
        // divides it, so 30 wins with times 41, while 150 gives step 50, level 6 and times 3.
        // Every value here is a multiple of 10 of at least 100, so the loop always finds a step.
        calorie = calories / 10 * 10;
        for (int i = 0; i < CALORIE_STEPS.length; i++) {
            if (calorie >= CALORIE_STEPS[i] && (calorie % CALORIE_STEPS[i]) == 0
            ) {
                ret.level = levelFor(CALORIE_STEPS[i]);
                ret.times = calorie / CALORIE_STEPS[i];
                break;
            }
        }
        return ret;
    }

    /**
     * Maps 500 to 15 down through 10 to 3, so the levels from resolve continue the ones set
     * directly in updateLevel; any other step returns 0.
     */
    private int levelFor(int step) {
        if (step == 500) {
            return 15;
        } else if (step == 400) {
            return 14;
        } else if (step == 300) {
            return 13;
        } else if (step == 200) {
            return 12;
        } else if (step == 100) {
            return 11;
        } else if (step == 90) {
            return 10;
        } else if (step == 80) {
            return 9;
        } else if (step == 70) {
            return 8;
        } else if (step == 60) {
            return 7;
        } else if (step == 50) {
            return 6;
        } else if (step == 30) {
            return 5;
        } else if (step == 20) {
            return 4;
        } else if (step == 10) {
            return 3;
        }
        return 0;
    }

    /**
     * Accepts levels 0 through 15, with levels 0 to 2 sharing one image. Any other index,
     * including -1 from updateLevel, returns -1.
     */
    public int getDrawable(int index) {
        int resId = -1;
        switch (index) {
            case 0:
                resId = R.drawable.loading_image2;
                break;
            case 1:
                resId = R.drawable.loading_image2;
                break;
            case 2:
                resId = R.drawable.loading_image2;
                break;
            case 3:
                resId = R.drawable.loading_image3;
                break;
            case 4:
                resId = R.drawable.loading_image5;
                break;
            case 5:
                resId = com.veltera.im.R.drawable.loading_09;
                break;
            case 6:
                resId = R.drawable.loading_image0;
                break;
            case 7:
                resId = R.drawable.loading_animation;
                break;
            case 8:
                resId = com.veltera.im.R.drawable.loading_08;
                break;
            case 9:
                resId = com.veltera.im.R.drawable.loading_11;
                break;
            case 10:
                resId = com.veltera.im.R.drawable.loading_10;
                break;
            case 11:
                resId = R.drawable.loading_image4;
                break;
            case 12:
                resId = com.veltera.im.R.drawable.loading_07;
                break;
            case 13:
                resId = com.veltera.im.R.drawable.loading_06;
                break;
            case 14:
                resId = R.drawable.loading_image1;
                break;
            case 15:
                resId = com.veltera.im.R.drawable.loading_12;
                break;
        }
        return resId;
    }
}
