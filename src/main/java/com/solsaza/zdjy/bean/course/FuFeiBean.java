/*
 * Models the paid-course response. The result holds a course-level isbuy, a pay block with
 * order_id and chajia, h5 and keshi strings, kinfo with prices, and splist of chapters. Each
 * lesson under a chapter carries its own isbuy and a tids block. tids groups question references
 * into danxuan, duoxuan, jianda and panduan lists plus a cids string list. Chapters and lessons
 * have transient sel flags that only setSel changes, while the received fields have no setters and
 * are filled only reflectively.
 */
package com.solsaza.zdjy.bean.course;

import java.util.List;

/**
 * api.php/member/cuview: a paid course as this user may see it (isbuy 1 not bought, 2 trial, 3 bought), its
 * chapters and lessons (lesson isbuy 1 may be watched, 0 must be bought) and each lesson's practice questions.
 */
public class FuFeiBean {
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
         * Course-level and lesson-level isbuy are separate ints read as received; a missing value
         * here reads as 0, which is none of the three codes above.
         */
        private int isbuy;
        /**
         * pay is a plain reference, so it may be null; check it before calling getOrder_id or
         * getChajia.
         */
        private PayBean pay;
        private String h5;
        private String keshi;
        private KinfoBean kinfo;
        private List<SplistBean> splist;

        public int getIsbuy() {
            return isbuy;
        }

        public PayBean getPay() {
            return pay;
        }

        public String getH5() {
            return h5;
        }

        public String getKeshi() {
            return keshi;
        }

        public KinfoBean getKinfo() {
            return kinfo;
        }

        public List<SplistBean> getSplist() {
            return splist;
        }

        public static class PayBean {
            private String order_id;
            /**
             * chajia is a string like the prices, so any arithmetic needs a parse first.
             */
            private String chajia;

            public String getOrder_id() {
                return order_id;
            }

            public String getChajia() {
                return chajia;
            }
        }

        public static class KinfoBean {
            private String id;
            private String title;
            private String pic_path;
            /**
             * price and yuanjia are strings; compared as text "199" sorts before "99", so parse
             * them before comparing amounts.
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

            public String getPrice() {
                return price;
            }

            public String getYuanjia() {
                return yuanjia;
            }
        }

        public static class SplistBean {
            private String zhang;
            private String zhangjiename;
            private List<ListBean> list;
            /**
             * Transient, so it is not part of the serialized state; it starts false and only
             * setSel changes it.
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
             * This flag is independent of the lessons' own sel flags; setting one leaves the
             * others unchanged.
             */
            public void setSel(boolean sel) {
                this.sel = sel;
            }

            public static class ListBean {
                private String id;
                private String title;
                private String video_path;
                private int isread;
                /**
                 * A missing lesson isbuy reads as 0, which the comment above lists as
                 * must-be-bought, so an absent value locks the lesson rather than opening it.
                 */
                private int isbuy;
                /**
                 * tids and each list inside it are plain references, so any of them may be null
                 * and needs a check before iterating.
                 */
                private TidsBean tids;
                /**
                 * Transient like the chapter flag, and false until setSel is called.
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

                public int getIsbuy() {
                    return isbuy;
                }

                public TidsBean getTids() {
                    return tids;
                }

                public boolean isSel() {
                    return sel;
                }

                public void setSel(boolean sel) {
                    this.sel = sel;
                }

                public static class TidsBean {
                    /**
                     * All four question groups carry rid, and only JiandaBean adds an id, so code
                     * that treats the groups alike can rely on rid alone.
                     */
                    private List<DanxuanBean> danxuan;
                    private List<DuoxuanBean> duoxuan;
                    private List<JiandaBean> jianda;
                    private List<PanDuanBean> panduan;
                    /**
                     * cids is a bare list of strings, unlike the four typed groups.
                     */
                    private List<String> cids;

                    public List<DanxuanBean> getDanxuan() {
                        return danxuan;
                    }

                    public List<DuoxuanBean> getDuoxuan() {
                        return duoxuan;
                    }

                    public List<JiandaBean> getJianda() {
                        return jianda;
                    }

                    public List<PanDuanBean> getPanduan() {
                        return panduan;
                    }

                    public List<String> getCids() {
                        return cids;
                    }

                    public static class DanxuanBean {
                        private String rid;

                        public String getRid() {
                            return rid;
                        }
                    }

                    public static class DuoxuanBean {
                        private String rid;

                        public String getRid() {
                            return rid;
                        }
                    }

                    /**
                     * The one group entry that holds both rid and id.
                     */
                    public static class JiandaBean {
                        private String rid;
                        private String id;

                        public String getRid() {
                            return rid;
                        }

                        public String getId() {
                            return id;
                        }
                    }

                    public static class PanDuanBean {
                        private String rid;

                        public String getRid() {
                            return rid;
                        }
                    }
                }
            }
        }
    }
}
