/*
 * Holds a knowledge card's text parts and can join them back into one '@'-separated string.
 */
package com.cyritec.model;

import android.text.TextUtils;

public class KnowledgePanel {
    String imgUrl;
    String articleUrl;
    String title;
    String description;
    String article;

    /**
     * Splits on '@' into title, description and article; missing parts become empty strings and
     * parts after the third are dropped. For example, "Sun@A star" gives title "Sun", description
     * "A star" and article "".
     */
    public KnowledgePanel(String knowledgeText) {
        String[] array = knowledgeText.split("@");
        title = array[0];
        description = array.length>1?array[1]:"";
        article = array.length>2?array[2]:"";
    }

    public KnowledgePanel() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    /**
     * Joins the non-empty parts with " @ " and adds " ." before the separator when a part lacks a
     * final period. Title "Sun", description "A star." and article "Text" give "Sun .@ A star. @
     * Text".
     */
    public String getToTranslate() {

        StringBuilder builder = new StringBuilder();
        builder.append(!TextUtils.isEmpty(title)?(title.endsWith(".")?title+" @ ":title+" .@ "):"");
        builder.append(!TextUtils.isEmpty(description)?(description.endsWith(".")?description+" @ ":description+" .@ "):"");
        builder.append(!TextUtils.isEmpty(article)?(article):"");
        return builder.toString();
    }
}
