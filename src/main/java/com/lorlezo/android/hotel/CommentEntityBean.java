/*
 * Serializable record of one hotel review: four integer sub-ratings, an overall score, the review
 * and reply text, reviewer and order identifiers, and audit times and users. Every field is
 * private with a plain getter and setter and no validation, so unset numbers stay 0 and unset
 * strings stay null. CommentListItemView.bind reads memberName, publishTime, roomTypeName,
 * purpose, comment, goodScore and reply to fill one list row.
 */
package com.lorlezo.android.hotel;

import java.io.Serializable;

/**
 * Being Serializable lets an instance go into an Intent extra or Bundle, which works because every
 * field is a primitive or String.
 */
public class CommentEntityBean implements Serializable {

    /**
     * 房间环境卫生
     */
    private int sanitation;
    /**
     * 服务
     */
    private int services;
    /**
     * 洗浴
     */
    private int shower;
    /**
     * 睡眠舒适度
     */
    private int sleep;
    /**
     * 入住目的
     */
    private String purpose;

    /**
     * 评论内容
     */
    private String comment;
    /**
     * 字数
     */
    private int wordCount;
    /**
     * 发表时间
     */
    private String publishTime;
    /**
     * 回复
     */
    private String reply;
    /**
     * 住客用户名
     */
    private String memberName;
    /**
     * 是否点评完整满标签
     */
    private int goodScore;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 房间类型
     */
    private String roomType;
    /**
     * 房间类型名称
     */
    private String roomTypeName;
    /**
     * These fields carry no notes; they are kept exactly as set, with times held as Strings rather
     * than parsed dates, so any format checks fall to callers.
     */
    private int isReview;
    private String createTime;
    private String createUser;
    private int score;
    private String hotelCode;
    private String hotelName;
    private int id;
    private String memberId;
    private String modifyTime;
    private String modifyUser;
    private String originComment;
    private String oldEvaluateAddress;
    private String reviewer;
    private String reviewTime;
    private String tagId;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * CommentListItemView.bind calls setGone with false for its checked image only when this
     * equals 2; 0, the default, and any other value pass true.
     */
    public int getGoodScore() {
        return goodScore;
    }

    public void setGoodScore(int goodScore) {
        this.goodScore = goodScore;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsReview() {
        return isReview;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public String getOldEvaluateAddress() {
        return oldEvaluateAddress;
    }

    public void setOldEvaluateAddress(String oldEvaluateAddress) {
        this.oldEvaluateAddress = oldEvaluateAddress;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOriginComment() {
        return originComment;
    }

    public void setOriginComment(String originComment) {
        this.originComment = originComment;
    }

    /**
     * bind keeps only the first 10 characters, so this must be non-null and at least 10 characters
     * long or substring throws; a 19-character timestamp, for example, shows its first 10.
     */
    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    /**
     * A null or empty reply makes bind skip the reply row; any other value is appended after a
     * colored label and parsed as HTML, so markup in it is rendered rather than shown literally.
     */
    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    /**
     * Sub-rating getters return raw ints with no range enforced here; an unset rating reads as 0.
     */
    public int getSanitation() {
        return sanitation;
    }

    public void setSanitation(int sanitation) {
        this.sanitation = sanitation;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getServices() {
        return services;
    }

    public void setServices(int services) {
        this.services = services;
    }

    public int getShower() {
        return shower;
    }

    public void setShower(int shower) {
        this.shower = shower;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }
}
