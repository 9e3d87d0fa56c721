/*
 * Holds one decoded response: a status int, a message and a list of article entries, each with
 * title, date, h5, source and pic_path strings. There are no setters or constructor, so the fields
 * get values only through reflection and otherwise stay null or 0.
 */
package com.solsaza.zdjy.bean;

import java.util.List;

/**
 * One page of api.php/news/index as the help centre (tid 1) and the points shop (tid 3) read it.
 */
public class InformationListBean {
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
     * Static nested, so an entry can be created without an enclosing InformationListBean instance.
     */
    public static class ResultBean {
        private String title;
        private String date;
        private String h5;
        private String source;
        private String pic_path;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getH5() {
            return h5;
        }

        public String getSource() {
            return source;
        }

        public String getPic_path() {
            return pic_path;
        }
    }
}
