package com.velvetro.tangmimi.ui.login.model;

import com.velvetro.tangmimi.ui.login.adapter.BaseInfo;

import java.util.List;

/**
 * Reply of the trait classes a new user picks from.
 */
public class HopeTraitsListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The trait classes, and num, how many users of the other sex have uploaded traits.
     */
    public static class DataBean {
        private List<ListBeanX> list;
        private int num;

        public List<ListBeanX> getList() {
            return list;
        }

        public int getNum() {
            return num;
        }

        /**
         * A trait class (a chapter of the list) with its traits; groupIndex is its row,
         * set by the adapter.
         */
        public static class ListBeanX extends BaseInfo {
            private String classImg;
            private int groupIndex;
            private List<ListBean> list;
            private String qualityClass;

            public String getClassImg() {
                return classImg;
            }

            public int getGroupIndex() {
                return groupIndex;
            }

            public void setGroupIndex(int groupIndex) {
                this.groupIndex = groupIndex;
            }

            public List<ListBean> getList() {
                return list;
            }

            public String getQualityClass() {
                return qualityClass;
            }

            /**
             * A trait: the gender it belongs to ("1" or "2"), how many users have it and
             * love it, and the adapter's place and check state for it.
             */
            public static class ListBean extends BaseInfo {
                private int childIndex;
                private boolean checked;
                private String gender;
                private int groupIndex;
                private int haveNum;
                private String id;
                private String imgUrl;
                private boolean lastChild;
                private int loveNum;
                private String qualityName;

                public int getChildIndex() {
                    return childIndex;
                }

                public void setChildIndex(int childIndex) {
                    this.childIndex = childIndex;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public String getGender() {
                    return gender;
                }

                public int getGroupIndex() {
                    return groupIndex;
                }

                public void setGroupIndex(int groupIndex) {
                    this.groupIndex = groupIndex;
                }

                public int getHaveNum() {
                    return haveNum;
                }

                public String getId() {
                    return id;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public boolean isLastChild() {
                    return lastChild;
                }

                public void setLastChild(boolean lastChild) {
                    this.lastChild = lastChild;
                }

                public int getLoveNum() {
                    return loveNum;
                }

                public String getQualityName() {
                    return qualityName;
                }
            }
        }
    }
}
