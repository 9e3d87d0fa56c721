/*
 * Read-only bean for a paper's detail, read with Gson. Status and message wrap a result with a
 * continue value, String facts about the paper and four String lists of question ids by kind. The
 * order package has a ShiJuanBean of the same simple name with setters and a different result
 * shape, so imports must pick the right package.
 */
package com.solsaza.zdjy.bean.question;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * api.php/member/jzview: a paper's facts, its saved progress and its question ids.
 */
public class ShiJuanBean {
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
         * continue is a Java keyword and cannot name a field, so Gson maps the JSON key continue
         * onto continueX. Removing the annotation breaks that mapping, and the int reads as 0 when
         * the key is missing.
         */
        @SerializedName("continue")
        private int continueX;
        private String content;
        /**
         * shichang, nums and zongfen are Strings even where they look numeric, so callers parse
         * them before use.
         */
        private String shichang;
        private String type;
        private String addtime;
        private String class_name_one;
        private String class_name_two;
        private String introduce;
        private String nums;
        private String zongfen;
        private String title;
        /**
         * Four separate id lists with no combined ids list, unlike QuestionsBean, so a caller that
         * wants one sequence must join them in its own order.
         */
        private List<String> danxuan;
        private List<String> duoxuan;
        private List<String> panduan;
        private List<String> jianda;

        public int getContinueX() {
            return continueX;
        }

        public String getContent() {
            return content;
        }

        public String getShichang() {
            return shichang;
        }

        public String getType() {
            return type;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getClass_name_one() {
            return class_name_one;
        }

        public String getClass_name_two() {
            return class_name_two;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getNums() {
            return nums;
        }

        public String getZongfen() {
            return zongfen;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getDanxuan() {
            return danxuan;
        }

        public List<String> getDuoxuan() {
            return duoxuan;
        }

        public List<String> getPanduan() {
            return panduan;
        }

        public List<String> getJianda() {
            return jianda;
        }
    }
}
