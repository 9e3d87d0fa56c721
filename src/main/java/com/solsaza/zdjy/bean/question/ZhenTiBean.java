/*
 * Read-only bean: the result holds a zhenti list of entries with a String id, title and nums. The
 * entry shape matches QuestionFreeBean's moni entries, but it is a separate class.
 */
package com.solsaza.zdjy.bean.question;

import java.util.List;

/**
 * api.php/member/zhenlist: past papers.
 */
public class ZhenTiBean {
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
         * Null when absent, so test it before looping.
         */
        private List<ZhentiBean> zhenti;

        public List<ZhentiBean> getZhenti() {
            return zhenti;
        }

        public static class ZhentiBean {
            private String id;
            private String title;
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
