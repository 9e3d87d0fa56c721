/*
 * Holds one page of articles: a status, a message and entries of title, addtime, three picture
 * paths and h5. There are getters only, so fields are set by reflection or stay null or 0.
 */
package com.solsaza.zdjy.bean.home;

import java.util.List;

/**
 * One page of api.php/news/index for the exam news (tid 2).
 */
public class ZixunBean {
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

    /**
     * It is the same field for field as HangyeReDianBean.ResultBean, but the two types are
     * unrelated, so one adapter cannot take both lists without conversion.
     */
    public static class ResultBean {
        private String title;
        private String addtime;
        private String pic_path;
        private String pic_path2;
        private String pic_path3;
        private String h5;

        public String getTitle() {
            return title;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getPic_path2() {
            return pic_path2;
        }

        public String getPic_path3() {
            return pic_path3;
        }

        public String getH5() {
            return h5;
        }
    }
}
