/*
 * Holds the Gson-mapped details of a single post: a text status beside a Data object with the
 * post's title, image, content, tags, view count and time. Because status here is a string, not a
 * boolean, this class stands alone rather than extending ApiGeneralResponse.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Details of one blog post, news item or board news item; status is "success" on success.
 */
public class BlogDetailsDTO {

    /**
     * Null when the key is absent, so compare it as "success".equals(status) instead of calling
     * equals on the field.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Gson fills this class from the "data" object, and any field whose key is absent stays null.
     */
    public class Data {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("image_url")
        @Expose
        private String imageUrl;
        @SerializedName("post_content")
        @Expose
        private String postContent;
        /**
         * Null rather than empty when the post has no "tags" key.
         */
        @SerializedName("tags")
        @Expose
        private List<String> tags = null;
        /**
         * Boxed, so views and postTime stay null when missing, and unboxing either into an int or
         * long then throws NullPointerException.
         */
        @SerializedName("views")
        @Expose
        private Integer views;
        @SerializedName("post_time")
        @Expose
        private Long postTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getPostContent() {
            return postContent;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public Integer getViews() {
            return views;
        }

        public void setViews(Integer views) {
            this.views = views;
        }

        public Long getPostTime() {
            return postTime;
        }

        public void setPostTime(Long postTime) {
            this.postTime = postTime;
        }

    }

}
