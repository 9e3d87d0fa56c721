/*
 * Wraps a course-group response: a status and message around a single result. The result holds the
 * group name, a clist of subject entries (id plus class_name) and a list of course entries for the
 * current page. All fields are private with getters only, so they are set by reflection or stay at
 * their defaults: null for strings and lists, 0 for ints.
 */
package com.solsaza.zdjy.bean.course;

import java.util.List;

/**
 * api.php/member/course: one page of a course group, with the subjects to filter it by.
 */
public class CourseBean {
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
        private String gname;
        private List<ClistBean> clist;
        private List<ListBean> list;

        public String getGname() {
            return gname;
        }

        public List<ClistBean> getClist() {
            return clist;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ClistBean {
            private String id;
            private String class_name;

            public String getId() {
                return id;
            }

            public String getClass_name() {
                return class_name;
            }
        }

        public static class ListBean {
            private String id;
            private String title;
            private String pic_path;
            /**
             * Prices stay strings as received; code that computes with them must parse them and
             * handle null or non-numeric text.
             */
            private String price;
            private String yuanjia;
            /**
             * nums is a string too, not a number.
             */
            private String nums;
            /**
             * isti is the only int in the entry, so a missing value reads as 0 rather than null.
             */
            private int isti;

            public String getId() {
                return id;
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

            public String getYuanjia() {
                return yuanjia;
            }

            public String getNums() {
                return nums;
            }

            public int getIsti() {
                return isti;
            }
        }
    }
}
