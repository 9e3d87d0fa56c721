package com.solsaza.zdjy.bean.question;

import java.io.Serializable;
import java.util.List;

/**
 * Saved progress of an exam, as api.php/member/jindu stores it: seconds left and the answers given.
 */
public class JinDuBean implements Serializable {
    private int time;
    private List<JinduBean> jindu;

    public int getTime() {
        return time;
    }

    public List<JinduBean> getJindu() {
        return jindu;
    }

    public static class JinduBean implements Serializable {
        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
