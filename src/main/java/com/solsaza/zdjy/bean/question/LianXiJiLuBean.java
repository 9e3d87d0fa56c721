/*
 * Read-only bean whose result is a list of records, each with seven String fields, including rid
 * and kid.
 */
package com.solsaza.zdjy.bean.question;

import java.util.List;

/**
 * api.php/member/lianxijl: the practice records.
 */
public class LianXiJiLuBean {
    private int status;
    private String msg;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        /**
         * jindu, yongshi and defen are Strings, so any sorting or summing needs parsing, and a
         * value that does not parse must be handled by the caller.
         */
        private String jindu;
        private String yongshi;
        private String defen;
        /**
         * date is a plain String, not a date type, so its format is whatever was set.
         */
        private String date;
        private String rid;
        private String kid;

        public String getTitle() {
            return title;
        }

        public String getJindu() {
            return jindu;
        }

        public String getYongshi() {
            return yongshi;
        }

        public String getDefen() {
            return defen;
        }

        public String getDate() {
            return date;
        }

        public String getRid() {
            return rid;
        }

        public String getKid() {
            return kid;
        }
    }
}
