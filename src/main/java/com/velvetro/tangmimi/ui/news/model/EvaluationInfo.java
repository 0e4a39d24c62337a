package com.velvetro.tangmimi.ui.news.model;

import java.util.List;

/**
 * Reply of one page of the comments left on the signed-in user's dynamics.
 */
public class EvaluationInfo {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The page.
     */
    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A comment with its author and the dynamic it is on (its images at fileUrl, or
         * a video at fileUrl with img_url as cover).
         */
        public static class DataBean {
            private int age;
            private String content;
            private String createTime;
            private String dynamicId;
            private String fileUrl;
            private int gender;
            private String headImg;
            private String img_url;
            private String nickName;
            private int type;
            private String userId;
            private Integer vipType;

            public int getAge() {
                return age;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDynamicId() {
                return dynamicId;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public int getGender() {
                return gender;
            }

            public String getHeadImg() {
                return headImg;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getNickName() {
                return nickName;
            }

            public int getType() {
                return type;
            }

            public String getUserId() {
                return userId;
            }

            public Integer getVipType() {
                return vipType;
            }
        }
    }
}
