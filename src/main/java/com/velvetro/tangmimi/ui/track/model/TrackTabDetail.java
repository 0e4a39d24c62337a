/*
 * Holds one post and its author's profile fields as read-only values, and picks the post's row
 * layout from imgUrl alone: no cover image means an image post, a cover means a video post.
 */
package com.velvetro.tangmimi.ui.track.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One dynamic (post) with its author: images when imgUrl is empty, else a video
 * at fileUrl with imgUrl as cover (item type 0 for images, 1 for a video).
 */
public class TrackTabDetail implements MultiItemEntity {
    private String address;
    private int age;
    private String content;
    private String createTime;
    private String distance;
    private int evaluateNum;
    private String fileUrl;
    private int gender;
    private String headImg;
    private String id;
    private String imgUrl;
    private String nickName;
    /**
     * Not consulted by getItemType; the row layout depends on imgUrl only.
     */
    private int type;
    private String userId;
    private int videoAuth;
    /**
     * Boxed, so it can be null when absent; unboxing it into an int then throws
     * NullPointerException.
     */
    private Integer vipType;

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDistance() {
        return distance;
    }

    public int getEvaluateNum() {
        return evaluateNum;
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

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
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

    public int getVideoAuth() {
        return videoAuth;
    }

    public Integer getVipType() {
        return vipType;
    }

    @Override
    public int getItemType() {
        // Example: imgUrl null or "" gives 0 (images); imgUrl "cover.jpg" gives 1 (video); a
        // string of spaces is not empty, so it also gives 1.
        return imgUrl == null || imgUrl.isEmpty() ? 0 : 1;
    }
}
