/*
 * Holds one page of recommended trait posts, where data.data is the list of posts. Whether a post
 * renders as images or as a video depends on imgUrl alone. The ids are ints except userId, which
 * is text. Nothing is settable.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

import java.util.List;

/**
 * Reply of one page of recommended trait posts.
 */
public class TraitsRecommendInfo {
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
         * One trait post: images when imgUrl is empty, else a video at fileUrl.
         */
        public static class DataBean {
            private String fileUrl;
            private int id;
            /**
             * Test it with a check that also treats null as empty, since a key missing from the
             * reply leaves it null.
             */
            private String imgUrl;
            private int likes;
            /**
             * An int, while TraitsListItemBean's ListBean id is a string, so matching a post to
             * its trait needs a conversion, e.g. "12" to 12.
             */
            private int qualityId;
            /**
             * Text, unlike the numeric post id beside it.
             */
            private String userId;

            public String getFileUrl() {
                return fileUrl;
            }

            public int getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getLikes() {
                return likes;
            }

            public int getQualityId() {
                return qualityId;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
