/*
 * Immutable comment record: the constructor sets all five String fields once, in the order
 * content, title, commentType, commentImg, commentId. Since every parameter has the same type,
 * swapping two arguments still compiles, so call sites must keep this order.
 */
package com.chat.yueyuan.entity;

public class XinYouCommentInfo {

    private String content;
    private String title;
    private String commentType;
    private String commentImg;
    private String commentId;

    public XinYouCommentInfo(String content, String title, String commentType, String commentImg, String commentId) {
        this.content = content;
        this.title = title;
        this.commentType = commentType;
        this.commentImg = commentImg;
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getCommentImg() {
        return commentImg;
    }

    public String getCommentId() {
        return commentId;
    }
}
