/*
 * Gson binding for a student lookup reply: a status string and a Data object with the student's
 * id, enrolment, contact, class and token fields. Only Data implements Serializable, so it can be
 * written with Java serialization on its own, while the outer SendInstitue cannot. All fields are
 * references or boxed numbers, so keys absent from the JSON leave null.
 */
package com.lorviria.geti.erp_module.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Student lookup response: a status string and the student's login details in data.
 */
public class SendInstitue {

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
     * Student details kept as the login session.
     */
    public static class Data implements Serializable {

        /**
         * id and classId are boxed Integer: a missing key reads as null, and unboxing it throws
         * NullPointerException.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * enrolId comes from enrol_id and is a String, unlike the numeric id, so values with
         * letters or leading zeros pass through unchanged.
         */
        @SerializedName("enrol_id")
        @Expose
        private String enrolId;
        @SerializedName("contact")
        @Expose
        private String contact;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("class_id")
        @Expose
        private Integer classId;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section")
        @Expose
        private String section;
        @SerializedName("tenure")
        @Expose
        private String tenure;
        /**
         * No serialVersionUID is declared, so Java computes one from the shape of the class.
         * Adding, removing or retyping a field changes that value, and copies serialized before
         * the change then fail to read back with InvalidClassException.
         */
        @SerializedName("token")
        @Expose
        private String token;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnrolId() {
            return enrolId;
        }

        public void setEnrolId(String enrolId) {
            this.enrolId = enrolId;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public Integer getClassId() {
            return classId;
        }

        public void setClassId(Integer classId) {
            this.classId = classId;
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

        public String getTenure() {
            return tenure;
        }

        public void setTenure(String tenure) {
            this.tenure = tenure;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
