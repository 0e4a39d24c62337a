package com.velvetro.tangmimi.ui.mycenter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the trait classes and their traits.
 */
public class TraitsListItemBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One trait class with its traits.
     */
    public static class DataBean {
        private String imgUrl;
        private List<ListBean> list;
        private String qualityClass;

        public String getImgUrl() {
            return imgUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getQualityClass() {
            return qualityClass;
        }

        /**
         * One trait: gender is the sex it belongs to ("1" or "2"), checked marks a pick on
         * the client, myUserId the profile it is shown for. Passed between screens as an extra.
         * A blank one (no id) is the header row of the home traits strip: item type 0.
         */
        public static class ListBean implements Serializable, MultiItemEntity {
            private boolean checked;
            private String content;
            private String gender;
            private int haveNum;
            private String iCount;
            private String id;
            private String imgUrl;
            private int loveNum;
            private String myUserId;
            private int parentPosition;
            private String qualityClass;
            private String qualityName;
            private int video;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getContent() {
                return content;
            }

            public String getGender() {
                return gender;
            }

            public int getHaveNum() {
                return haveNum;
            }

            public String getiCount() {
                return iCount;
            }

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getLoveNum() {
                return loveNum;
            }

            public String getMyUserId() {
                return myUserId;
            }

            public void setMyUserId(String myUserId) {
                this.myUserId = myUserId;
            }

            public void setParentPosition(int parentPosition) {
                this.parentPosition = parentPosition;
            }

            public String getQualityClass() {
                return qualityClass;
            }

            public String getQualityName() {
                return qualityName;
            }

            public int getVideo() {
                return video;
            }

            @Override
            public int getItemType() {
                return id == null ? 0 : 1;
            }
        }
    }
}
