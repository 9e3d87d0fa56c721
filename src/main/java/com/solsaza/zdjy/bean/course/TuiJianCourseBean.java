/*
 * Holds the recommended-course response: result splits into three lists, xianmian, tiyan and
 * baoban, each with its own entry class. All three share id, title, pic_path and keshi. tiyan and
 * baoban add price and yuanjia strings, and only tiyan adds the isti int. Fields are private with
 * getters only, so they get values solely through reflection and otherwise stay null or 0.
 */
package com.solsaza.zdjy.bean.course;

import java.util.List;

/**
 * api.php/member/cutui: the recommended courses of the bound work type, free, trial and class package.
 */
public class TuiJianCourseBean {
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
         * The three lists are independent references, and any may be null, so a screen showing all
         * three must check each one.
         */
        private List<XianmianBean> xianmian;
        private List<TiyanBean> tiyan;
        private List<BaobanBean> baoban;

        public List<XianmianBean> getXianmian() {
            return xianmian;
        }

        public List<TiyanBean> getTiyan() {
            return tiyan;
        }

        public List<BaobanBean> getBaoban() {
            return baoban;
        }

        /**
         * Unlike the other two entry types it has no price fields, so price display code cannot be
         * shared with it.
         */
        public static class XianmianBean {
            private String id;
            private String title;
            private String pic_path;
            private String keshi;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic_path() {
                return pic_path;
            }

            public String getKeshi() {
                return keshi;
            }
        }

        public static class TiyanBean {
            private String id;
            private String title;
            private String pic_path;
            private String keshi;
            private String price;
            private String yuanjia;
            /**
             * isti exists only on tiyan entries; as an int, absent data reads as 0.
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

            public String getKeshi() {
                return keshi;
            }

            public String getPrice() {
                return price;
            }

            public String getYuanjia() {
                return yuanjia;
            }

            public int getIsti() {
                return isti;
            }
        }

        /**
         * It matches TiyanBean field for field except isti, yet the two are separate types with no
         * common parent, so a list of one cannot hold the other.
         */
        public static class BaobanBean {
            private String id;
            private String title;
            private String pic_path;
            private String keshi;
            /**
             * Amounts are strings, so "12.5" and "12.50" are unequal as text though the amount is
             * the same.
             */
            private String price;
            private String yuanjia;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic_path() {
                return pic_path;
            }

            public String getKeshi() {
                return keshi;
            }

            public String getPrice() {
                return price;
            }

            public String getYuanjia() {
                return yuanjia;
            }
        }
    }
}
