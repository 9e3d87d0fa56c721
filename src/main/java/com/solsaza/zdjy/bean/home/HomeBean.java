/*
 * Groups four lists under one result, each with its own entry type. xianmian entries carry id,
 * title and picture, and zixun entries carry only a title. redian entries carry title, addtime,
 * three picture paths and h5, and banner entries only a picture path. Nothing but reflection
 * assigns these fields, so result or any of the four lists may be null.
 */
package com.solsaza.zdjy.bean.home;

import java.util.List;

/**
 * Answer of api.php/member/cuinex: the banner, the limited-free courses, the exam-news titles and
 * the industry hot topics of the home tab.
 */
public class HomeBean {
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
        private List<XianmianBean> xianmian;
        private List<ZixunBean> zixun;
        private List<RedianBean> redian;
        private List<BannerBean> banner;

        public List<XianmianBean> getXianmian() {
            return xianmian;
        }

        public List<ZixunBean> getZixun() {
            return zixun;
        }

        public List<RedianBean> getRedian() {
            return redian;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        /**
         * A nested type of its own, distinct from TuiJianCourseBean's class of the same simple
         * name, so imports must pick the right one.
         */
        public static class XianmianBean {
            private String id;
            private String title;
            private String pic_path;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic_path() {
                return pic_path;
            }
        }

        /**
         * Inside ResultBean this nested type shadows the top-level ZixunBean of this package;
         * elsewhere the simple name means the top-level class unless this one is imported by its
         * nested name.
         */
        public static class ZixunBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        /**
         * It has the same fields as HangyeReDianBean.ResultBean and ZixunBean.ResultBean but is a
         * separate type, so data cannot pass between them without copying.
         */
        public static class RedianBean {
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

        /**
         * Banner entries carry nothing but a picture path.
         */
        public static class BannerBean {
            private String pic_path;

            public String getPic_path() {
                return pic_path;
            }
        }
    }
}
