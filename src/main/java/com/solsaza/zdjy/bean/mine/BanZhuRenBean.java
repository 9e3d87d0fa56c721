/*
 * Holds a status, a message and a minfo block of contact strings: name, qq, weixin, mobile,
 * content and code. Unlike most beans here, the payload sits under minfo, not result.
 */
package com.solsaza.zdjy.bean.mine;

/**
 * api.php/member/banzhuren: the head teacher or service contact of the user.
 */
public class BanZhuRenBean {
    private int status;
    private String msg;
    /**
     * Null until set, so check it before reading the contact fields.
     */
    private MinfoBean minfo;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public MinfoBean getMinfo() {
        return minfo;
    }

    public static class MinfoBean {
        private String name;
        private String qq;
        private String weixin;
        private String mobile;
        private String content;
        private String code;

        public String getName() {
            return name;
        }

        public String getQq() {
            return qq;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getMobile() {
            return mobile;
        }

        public String getContent() {
            return content;
        }

        public String getCode() {
            return code;
        }
    }
}
