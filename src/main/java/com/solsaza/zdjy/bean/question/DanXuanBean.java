/*
 * Read-only bean nested three levels deep: status and message, a result, and a tinfo that holds
 * the question's type, picture path, two titles and up to five option strings. Reaching an option
 * takes getResult().getTinfo() first, and either step can return null.
 */
package com.solsaza.zdjy.bean.question;


/**
 * api.php/member/kaoti: one question without its answer.
 */
public class DanXuanBean {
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
        private TinfoBean tinfo;

        public TinfoBean getTinfo() {
            return tinfo;
        }

        public static class TinfoBean {
            /**
             * type is a String, not an enum, so tests against it must use string equality, not ==.
             */
            private String type;
            private String pic_path;
            private String title;
            private String title2;
            /**
             * There are five fixed option slots instead of a list. Slots with no value stay null,
             * so the caller decides which slots to show.
             */
            private String xuanxiang1;
            private String xuanxiang2;
            private String xuanxiang3;
            private String xuanxiang4;
            private String xuanxiang5;

            public String getType() {
                return type;
            }

            public String getPic_path() {
                return pic_path;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle2() {
                return title2;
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
        }
    }
}
