/*
 * Gson model of the homework subjects reply: a status, a data wrapper whose own data key holds the
 * subject list, and a student object. The student object sits beside data at the top level rather
 * than inside it. Subject items and the student summary come from separate keys, so one can be
 * present while the other is null.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Homework subjects of a student (data.data) with the student's class details.
 */
public class HomeworkDTO {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Read from the top level only, so a reply that nests student inside data would leave this
     * null.
     */
    @SerializedName("student")
    @Expose
    private Student student;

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

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    /**
     * Wrapper needed because the list sits one level down, under data.data; reaching the items
     * through getData().getData() takes two null checks.
     */
    public static class Data {

        @SerializedName("data")
        @Expose
        private List<Datum> data = null;

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

    }

    /**
     * One subject row; subject_id is read as a String, unlike the int ids elsewhere in these
     * models, so comparisons need string equality.
     */
    public static class Datum {

        @SerializedName("subject_id")
        @Expose
        private String subjectId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("icon")
        @Expose
        private String icon;
        /**
         * Boxed, so a subject without a topics key yields null rather than 0.
         */
        @SerializedName("topics")
        @Expose
        private Integer topics;

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Integer getTopics() {
            return topics;
        }

        public void setTopics(Integer topics) {
            this.topics = topics;
        }

    }

    public static class Student {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section")
        @Expose
        private String section;
        /**
         * Both totals are taken as the server sends them; nothing here checks them against the
         * size of the subject list or the sum of its topics.
         */
        @SerializedName("total_subject")
        @Expose
        private Integer totalSubject;
        @SerializedName("total_topics")
        @Expose
        private Integer totalTopics;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public Integer getTotalSubject() {
            return totalSubject;
        }

        public void setTotalSubject(Integer totalSubject) {
            this.totalSubject = totalSubject;
        }

        public Integer getTotalTopics() {
            return totalTopics;
        }

        public void setTotalTopics(Integer totalTopics) {
            this.totalTopics = totalTopics;
        }

    }

}
