/*
 * Gson-mapped model of the home screen reply: a top-level status string and a data object whose
 * seven keyed lists each feed one section of the landing page. Each nested static class maps one
 * JSON item shape, and Data holds lists of them. No method does more than read or replace a field,
 * so parsing and display happen in callers. A key absent from the JSON leaves a reference or boxed
 * field null and a primitive int at 0, so readers must check each list and value before use.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home screen response: status "success" and the sections of the landing page in data.
 */
public class HomeDTO {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no data key, so getData() must be checked before any section list is
     * reached.
     */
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

    public static class Data {

        /**
         * The explicit null start means a missing or null array reaches callers as null rather
         * than an empty list, while an empty JSON array gives an empty list.
         */
        @SerializedName("latest_news")
        @Expose
        private List<LatestNews> latestNews = null;
        /**
         * The key string "exolore_items" must match the JSON key exactly; any other spelling stops
         * Gson from matching it and leaves the list null.
         */
        @SerializedName("exolore_items")
        @Expose
        private List<ExoloreItem> exoloreItems = null;
        @SerializedName("popular_college_university")
        @Expose
        private List<PopularCollegeUniversity> popularCollegeUniversity = null;
        /**
         * Items of this list carry the same fields as the college list plus org_type.
         */
        @SerializedName("popular_schoolplayschool")
        @Expose
        private List<PopularSchoolplayschool> popularSchoolplayschool = null;
        /**
         * govt_exams and upcoming_exam use element classes with identical keys, so one JSON item
         * shape fits both lists.
         */
        @SerializedName("govt_exams")
        @Expose
        private List<GovtExam> govtExams = null;
        @SerializedName("upcoming_exam")
        @Expose
        private List<UpcomingExam> upcomingExam = null;
        @SerializedName("blogs")
        @Expose
        private List<Blog> blogs = null;

        /**
         * Returns the held list itself, not a copy, so a caller that changes it changes this
         * object too.
         */
        public List<LatestNews> getLatestNews() {
            return latestNews;
        }

        /**
         * Replaces the reference only; passing null clears the section for every later reader.
         */
        public void setLatestNews(List<LatestNews> latestNews) {
            this.latestNews = latestNews;
        }

        public List<ExoloreItem> getExoloreItems() {
            return exoloreItems;
        }

        public void setExoloreItems(List<ExoloreItem> exoloreItems) {
            this.exoloreItems = exoloreItems;
        }

        public List<PopularCollegeUniversity> getPopularCollegeUniversity() {
            return popularCollegeUniversity;
        }

        public void setPopularCollegeUniversity(List<PopularCollegeUniversity> popularCollegeUniversity) {
            this.popularCollegeUniversity = popularCollegeUniversity;
        }

        public List<PopularSchoolplayschool> getPopularSchoolplayschool() {
            return popularSchoolplayschool;
        }

        public void setPopularSchoolplayschool(List<PopularSchoolplayschool> popularSchoolplayschool) {
            this.popularSchoolplayschool = popularSchoolplayschool;
        }

        public List<GovtExam> getGovtExams() {
            return govtExams;
        }

        public void setGovtExams(List<GovtExam> govtExams) {
            this.govtExams = govtExams;
        }

        public List<UpcomingExam> getUpcomingExam() {
            return upcomingExam;
        }

        public void setUpcomingExam(List<UpcomingExam> upcomingExam) {
            this.upcomingExam = upcomingExam;
        }

        public List<Blog> getBlogs() {
            return blogs;
        }

        public void setBlogs(List<Blog> blogs) {
            this.blogs = blogs;
        }

    }

    /**
     * A news entry carries only a title; Gson ignores any other key on the item.
     */
    public static class LatestNews {

        @SerializedName("title")
        @Expose
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Every value here, count included, is kept as a String. Gson's String reading also accepts a
     * bare JSON number, so a count sent as 12 arrives as "12", and any numeric use needs parsing
     * by the caller.
     */
    public static class ExoloreItem {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("count")
        @Expose
        private String count;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("color")
        @Expose
        private String color;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

    }

    /**
     * College entry for the home list; rating and rating_count are boxed so an absent value stays
     * null instead of turning into 0.
     */
    public static class PopularCollegeUniversity {

        /**
         * Primitive, so a missing or null id leaves 0, which callers cannot tell apart from a real
         * id of 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("logo")
        @Expose
        private String logo;
        /**
         * Float rather than float, so a missing rating reads as null.
         */
        @SerializedName("rating")
        @Expose
        private Float rating;
        @SerializedName("rating_count")
        @Expose
        private Integer ratingCount;
        /**
         * Fees stay as text, so whatever characters the reply sends pass through unparsed.
         */
        @SerializedName("fees")
        @Expose
        private String fees;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public Float getRating() {
            return rating;
        }

        public void setRating(Float rating) {
            this.rating = rating;
        }

        public Integer getRatingCount() {
            return ratingCount;
        }

        public void setRatingCount(Integer ratingCount) {
            this.ratingCount = ratingCount;
        }

        public String getFees() {
            return fees;
        }

        public void setFees(String fees) {
            this.fees = fees;
        }

    }

    /**
     * Same six keys as PopularCollegeUniversity plus org_type. The two classes share no supertype,
     * so a change to one shape must be copied to the other by hand.
     */
    public static class PopularSchoolplayschool {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("logo")
        @Expose
        private String logo;
        @SerializedName("rating")
        @Expose
        private Float rating;
        @SerializedName("rating_count")
        @Expose
        private Integer ratingCount;
        @SerializedName("fees")
        @Expose
        private String fees;
        /**
         * Kept as free text; this class does not restrict which values appear.
         */
        @SerializedName("org_type")
        @Expose
        private String orgType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public Float getRating() {
            return rating;
        }

        public void setRating(Float rating) {
            this.rating = rating;
        }

        public Integer getRatingCount() {
            return ratingCount;
        }

        public void setRatingCount(Integer ratingCount) {
            this.ratingCount = ratingCount;
        }

        public String getFees() {
            return fees;
        }

        public void setFees(String fees) {
            this.fees = fees;
        }

        public String getOrgType() {
            return orgType;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }

    }

    /**
     * Exam card for the govt_exams list; dates and result are all Strings, so no date format is
     * checked here.
     */
    public static class GovtExam {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("exam_title")
        @Expose
        private String examTitle;
        @SerializedName("exam_full_name")
        @Expose
        private String examFullName;
        @SerializedName("exam_type")
        @Expose
        private String examType;
        /**
         * The key "apllication_date" must match the JSON spelling exactly for Gson to fill this
         * field.
         */
        @SerializedName("apllication_date")
        @Expose
        private String apllicationDate;
        @SerializedName("exam_date")
        @Expose
        private String examDate;
        @SerializedName("result")
        @Expose
        private String result;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getExamTitle() {
            return examTitle;
        }

        public void setExamTitle(String examTitle) {
            this.examTitle = examTitle;
        }

        public String getExamFullName() {
            return examFullName;
        }

        public void setExamFullName(String examFullName) {
            this.examFullName = examFullName;
        }

        public String getExamType() {
            return examType;
        }

        public void setExamType(String examType) {
            this.examType = examType;
        }

        public String getApllicationDate() {
            return apllicationDate;
        }

        public void setApllicationDate(String apllicationDate) {
            this.apllicationDate = apllicationDate;
        }

        public String getExamDate() {
            return examDate;
        }

        public void setExamDate(String examDate) {
            this.examDate = examDate;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

    }

    /**
     * Same eight keys and types as GovtExam but kept as a separate class, so edits to one shape
     * are not carried to the other.
     */
    public static class UpcomingExam {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("exam_title")
        @Expose
        private String examTitle;
        @SerializedName("exam_full_name")
        @Expose
        private String examFullName;
        @SerializedName("exam_type")
        @Expose
        private String examType;
        @SerializedName("apllication_date")
        @Expose
        private String apllicationDate;
        @SerializedName("exam_date")
        @Expose
        private String examDate;
        @SerializedName("result")
        @Expose
        private String result;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getExamTitle() {
            return examTitle;
        }

        public void setExamTitle(String examTitle) {
            this.examTitle = examTitle;
        }

        public String getExamFullName() {
            return examFullName;
        }

        public void setExamFullName(String examFullName) {
            this.examFullName = examFullName;
        }

        public String getExamType() {
            return examType;
        }

        public void setExamType(String examType) {
            this.examType = examType;
        }

        public String getApllicationDate() {
            return apllicationDate;
        }

        public void setApllicationDate(String apllicationDate) {
            this.apllicationDate = apllicationDate;
        }

        public String getExamDate() {
            return examDate;
        }

        public void setExamDate(String examDate) {
            this.examDate = examDate;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

    }

    /**
     * One blog card; views and post_date are boxed so absent values stay null.
     */
    public static class Blog {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("views")
        @Expose
        private Integer views;
        /**
         * A missing tags key leaves null, not an empty list, so loops over tags need a null check
         * first.
         */
        @SerializedName("tags")
        @Expose
        private List<String> tags = null;
        /**
         * Long, so values beyond the int range still fit; this class neither states nor converts
         * the unit.
         */
        @SerializedName("post_date")
        @Expose
        private Long postDate;
        @SerializedName("image_url")
        @Expose
        private String imageUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getViews() {
            return views;
        }

        public void setViews(Integer views) {
            this.views = views;
        }

        /**
         * Returns the held list, so edits by the caller alter this object.
         */
        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public Long getPostDate() {
            return postDate;
        }

        public void setPostDate(Long postDate) {
            this.postDate = postDate;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

    }

}
