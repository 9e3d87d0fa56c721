/*
 * Read-only bean: the result has an int is_fufei flag and a list of moni entries, each with a
 * String id, title and nums.
 */
package com.solsaza.zdjy.bean.question;

import java.util.List;

/**
 * api.php/member/paperlist with is_fufei 0: free mock papers.
 */
public class QuestionFreeBean {
    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Primitive int, so if nothing sets it the value reads as 0.
         */
        private int is_fufei;
        private List<MoniBean> moni;

        public int getIs_fufei() {
            return is_fufei;
        }

        public List<MoniBean> getMoni() {
            return moni;
        }

        public static class MoniBean {
            private String id;
            private String title;
            /**
             * nums is a String, so parse it before any arithmetic.
             */
            private String nums;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getNums() {
                return nums;
            }
        }
    }
}
