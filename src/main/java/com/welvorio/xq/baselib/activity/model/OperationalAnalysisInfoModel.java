/*
 * Gson fills this tree from the analysis answer: data holds two lists of class results and one
 * list of month percentages. A section missing from the answer stays null, not empty.
 */
package com.welvorio.xq.baselib.activity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The analysis API's answer: the month trend and the classes with the lowest (top5) and highest
 * (hight5) results.
 */
public class OperationalAnalysisInfoModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Top5Bean> top5;
        /**
         * Has the same element type as top5; only the list it comes from differs.
         */
        private List<Top5Bean> hight5;
        private List<YearsBean> years;

        public List<Top5Bean> getTop5() {
            return top5;
        }

        public List<Top5Bean> getHight5() {
            return hight5;
        }

        public List<YearsBean> getYears() {
            return years;
        }

        public static class Top5Bean {
            /**
             * Maps the JSON key "class", which cannot be a Java field name.
             */
            @SerializedName("class")
            private String classX;
            /**
             * Read as a float, so a value like 81.3 keeps its fraction.
             */
            private float result;

            public String getClassX() {
                return classX;
            }

            public float getResult() {
                return result;
            }
        }

        public static class YearsBean {
            private String monthName;
            private float percent;

            public String getMonthName() {
                return monthName;
            }

            public float getPercent() {
                return percent;
            }
        }
    }
}
