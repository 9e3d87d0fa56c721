/*
 * Models the free-course response as a tree. The result carries kinfo (id, title and pic_path), a
 * keshi string and splist, a list of chapters, each holding lessons with a video_path and an
 * isread int. Each chapter and each lesson also has a sel flag that a screen can read and toggle
 * through isSel and setSel; both start false. The received fields have no setters, so only
 * reflection fills them.
 */
package com.solsaza.zdjy.bean.course;

import java.util.List;

/**
 * api.php/member/seefree: a free course with its chapters and lessons; sel flags are the screen's own.
 */
public class FreeCourseBean {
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
        private KinfoBean kinfo;
        private String keshi;
        private List<SplistBean> splist;

        public KinfoBean getKinfo() {
            return kinfo;
        }

        public String getKeshi() {
            return keshi;
        }

        public List<SplistBean> getSplist() {
            return splist;
        }

        public static class KinfoBean {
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

        public static class SplistBean {
            private String zhang;
            private String zhangjiename;
            private List<ListBean> list;
            /**
             * Being transient, the flag is outside the object's serialized state; it defaults to
             * false and changes only through setSel.
             */
            private transient boolean sel;

            public String getZhang() {
                return zhang;
            }

            public String getZhangjiename() {
                return zhangjiename;
            }

            public List<ListBean> getList() {
                return list;
            }

            public boolean isSel() {
                return sel;
            }

            /**
             * Setting a chapter's flag does not touch its lessons' flags; the two levels are
             * independent.
             */
            public void setSel(boolean sel) {
                this.sel = sel;
            }

            public static class ListBean {
                private String id;
                private String title;
                private String video_path;
                /**
                 * isread is an int, so absent data reads as 0.
                 */
                private int isread;
                /**
                 * Follows the same rule as the chapter flag: transient, and false until setSel is
                 * called.
                 */
                private transient boolean sel;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getVideo_path() {
                    return video_path;
                }

                public int getIsread() {
                    return isread;
                }

                public boolean isSel() {
                    return sel;
                }

                public void setSel(boolean sel) {
                    this.sel = sel;
                }
            }
        }
    }
}
