/*
 * Holds a status, a message and a list of course entries with id, fid, title, pic_path and price
 * strings. There are getters only, so the fields arrive by reflection.
 */
package com.solsaza.zdjy.bean.mine;

import java.util.List;

/**
 * api.php/member/mycourse: the courses in the user's list, free (isfree 1) or paid (isfree 0).
 */
public class MineCourseBean {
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
        private String id;
        private String fid;
        private String title;
        private String pic_path;
        /**
         * price is a string, so "0" and "0.00" differ as text; parse it before testing for free.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getFid() {
            return fid;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getPrice() {
            return price;
        }
    }
}
