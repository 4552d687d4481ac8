/*
 * One page of comments: total is a separate int, and result holds Commentinfo entries, so nothing
 * here ties total to the size of result.
 */
package com.lorlezo.android.beans;

import java.util.List;

public class CommentBean {
    private int total;

    /**
     * Package-private, so code in the same package can read or replace the list without the
     * accessors.
     */
    List<Commentinfo> result;

    public List<Commentinfo> getResult() {
        return result;
    }

    public void setResult(List<Commentinfo> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so an instance needs no enclosing CommentBean; the id is a long, the member
     * id an int, and the date is kept as text.
     */
    public static class Commentinfo
    {
        private int MemberId;

        private long Id;

        private String Content;

        private String Date;

        private String MemberName;

        public int getMemberId() {
            return MemberId;
        }

        public void setMemberId(int memberId) {
            MemberId = memberId;
        }

        public long getId() {
            return Id;
        }

        public void setId(long id) {
            Id = id;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        public String getMemberName() {
            return MemberName;
        }

        public void setMemberName(String memberName) {
            MemberName = memberName;
        }
    }

}
