/*
 * Holds a comment summary: bad, normal, good and total counts plus the list of comment entries,
 * with plain getters and setters.
 */
package com.lorlezo.android.hotel;

import java.util.List;

public class HotelCommentTotal {
    /**
     * Counts are kept as strings, so callers must parse them before any arithmetic; each stays
     * null until its setter runs.
     */
    private String badCount;

    private String normalCount;

    private String goodCount;

    private String commentCount;

    /**
     * The setter stores the given list reference, so later changes to that list show through the
     * getter.
     */
    private List<CommentEntityBean> commentEntityList;

    public String getBadCount() {
        return badCount;
    }

    public void setBadCount(String badCount) {
        this.badCount = badCount;
    }

    public String getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(String normalCount) {
        this.normalCount = normalCount;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public List<CommentEntityBean> getCommentEntityList() {
        return commentEntityList;
    }
    public void setCommentEntityList(List<CommentEntityBean> commentEntityList) {
        this.commentEntityList = commentEntityList;
    }
}
