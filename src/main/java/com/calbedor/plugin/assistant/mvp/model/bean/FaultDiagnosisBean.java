/*
 * Read-only data for the fault diagnosis page: a title, a list of possible faults and a question
 * section. Gson fills fields by name, and missing lists or objects stay null.
 */
package com.calbedor.plugin.assistant.mvp.model.bean;

import java.util.List;

/**
 * 故障诊断页数据，由Gson按接口result填充
 */
public class FaultDiagnosisBean {

    private String title;
    private List<FaultlistBean> faultlist;
    private QuizinfoBean quizinfo;

    public String getTitle() {
        return title;
    }

    public List<FaultlistBean> getFaultlist() {
        return faultlist;
    }

    public QuizinfoBean getQuizinfo() {
        return quizinfo;
    }

    /**
     * 可能的故障
     */
    public static class FaultlistBean {
        /**
         * Stays 0 when the JSON has no id.
         */
        private int id;
        private String name;
        /**
         * The fail rate label and its color are both plain text; the color string is not parsed
         * here.
         */
        private String failratename;
        private String failratecolor;
        /**
         * Scheme kept as text, unparsed.
         */
        private String scheme;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFailratename() {
            return failratename;
        }

        public String getFailratecolor() {
            return failratecolor;
        }

        public String getScheme() {
            return scheme;
        }
    }

    /**
     * 相关问答
     */
    public static class QuizinfoBean {
        private String title;
        /**
         * Null when the key is missing, the same as faultlist.
         */
        private List<QuestionsBean> questions;

        public String getTitle() {
            return title;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public static class QuestionsBean {
            private String title;
            private String scheme;

            public String getTitle() {
                return title;
            }

            public String getScheme() {
                return scheme;
            }
        }
    }
}
