/*
 * Read-only bean for one question with its solution. The result is flat: title, type, picture
 * paths, five option slots and the answer-related Strings sit directly in it, not under a tinfo
 * object as in DanXuanBean. All values are Strings reached through getters only.
 */
package com.solsaza.zdjy.bean.question;


/**
 * api.php/member/kaotidaan: a question with its right answer, analysis and the user's last answer.
 */
public class JieXiBean {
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
         * daan and answer are kept apart, so comparing them is left to the caller. Both are
         * Strings and either may be null.
         */
        private String daan;
        /**
         * duicuo is a String rather than a boolean, so callers test its text.
         */
        private String duicuo;
        private String pic_path;
        /**
         * A second picture path beside pic_path. Each is independent, and either one can be
         * missing.
         */
        private String pic2_path;
        private String content;
        private String title;
        private String title2;
        private String type;
        private String xuanxiang1;
        private String xuanxiang2;
        private String xuanxiang3;
        private String xuanxiang4;
        private String xuanxiang5;
        private String answer;

        public String getDaan() {
            return daan;
        }

        public String getDuicuo() {
            return duicuo;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getPic2_path() {
            return pic2_path;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle2() {
            return title2;
        }

        public String getType() {
            return type;
        }

        public String getXuanxiang1() {
            return xuanxiang1;
        }

        public String getXuanxiang2() {
            return xuanxiang2;
        }

        public String getXuanxiang3() {
            return xuanxiang3;
        }

        public String getXuanxiang4() {
            return xuanxiang4;
        }

        public String getXuanxiang5() {
            return xuanxiang5;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
