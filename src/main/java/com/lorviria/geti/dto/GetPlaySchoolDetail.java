/*
 * Maps the JSON body of a play-school detail response for Gson: the top-level "data" object
 * becomes Data, whose scalar fields carry contact details and summary figures and whose lists hold
 * the nested item types declared alongside it. Fees form the deepest chain, from FeesCoursesItem
 * through SubCategoryItem to CourseFee, while Ratings is a single nested object. No class here
 * holds logic: each getter returns the stored field and each setter replaces it, so values are
 * exactly what the JSON supplied. Absent keys leave fields null, or 0.0 for the primitive doubles.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Detail of one play school: contacts, ratings, fees, facilities, faculty, news, reviews and gallery.
 */
public class GetPlaySchoolDetail {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Mirrors the single "data" object; any key missing from the JSON leaves the matching String,
     * Integer or list field null.
     */
    public class Data {

        /**
         * The id is held as a string here while NewsItem ids are Integer, so the two cannot be
         * compared without converting one of them.
         */
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * Maps "organization_name" with a z while the list further down maps
         * "organisation_basic_info" with an s; each spelling must match the server key exactly, so
         * renaming either annotation value to make them consistent would stop that field from
         * binding.
         */
        @SerializedName("organization_name")
        @Expose
        private String organizationName;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;
        @SerializedName("website")
        @Expose
        private String website;
        /**
         * Address, city and state arrive as separate strings, so a one-line postal address has to
         * be joined by the caller, skipping any part that is null.
         */
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        /**
         * "min_fee" and "average_rating" are held as strings, so a caller that compares, sorts or
         * formats them as numbers must parse them first and handle text that is not a number.
         */
        @SerializedName("min_fee")
        @Expose
        private String minFee;
        @SerializedName("average_rating")
        @Expose
        private String averageRating;
        /**
         * Votes and saved are boxed Integer so that a missing key reads as null rather than 0;
         * unboxing either without a check throws NullPointerException.
         */
        @SerializedName("votes")
        @Expose
        private Integer votes;
        @SerializedName("saved")
        @Expose
        private Integer saved;
        /**
         * Null when the response has no "ratings" object, in which case none of the four category
         * scores can be read.
         */
        @SerializedName("ratings")
        @Expose
        private Ratings ratings;
        @SerializedName("organisation_basic_info")
        @Expose
        private List<OrganisationBasicInfoItem> organisationBasicInfo = null;
        @SerializedName("gallery")
        @Expose
        private List<GalleryItem> gallery = null;
        @SerializedName("facilities")
        @Expose
        private List<FacilitiesItem> facilities = null;
        @SerializedName("school_faculty")
        @Expose
        private List<SchoolFacultyItem> schoolFaculty = null;
        @SerializedName("fees_courses")
        @Expose
        private List<FeesCoursesItem> feesCourses = null;
        @SerializedName("news")
        @Expose
        private List<NewsItem> news = null;
        @SerializedName("reviews")
        @Expose
        private List<ReviewsItem> reviews = null;
        /**
         * Maps the "landing_pages" array; its items are LandingPagesItem, the last type declared
         * in this class.
         */
        @SerializedName("landing_pages")
        @Expose
        private List<LandingPagesItem> landingPages = null;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getMinFee() {
            return minFee;
        }

        public void setMinFee(String minFee) {
            this.minFee = minFee;
        }

        public String getAverageRating() {
            return averageRating;
        }

        public void setAverageRating(String averageRating) {
            this.averageRating = averageRating;
        }

        public Integer getVotes() {
            return votes;
        }

        public void setVotes(Integer votes) {
            this.votes = votes;
        }

        public Integer getSaved() {
            return saved;
        }

        public void setSaved(Integer saved) {
            this.saved = saved;
        }

        /**
         * Returns the nested Ratings object as stored, or null when the key was absent; calling
         * any score getter on that null result throws.
         */
        public Ratings getRatings() {
            return ratings;
        }

        public void setRatings(Ratings ratings) {
            this.ratings = ratings;
        }

        public List<OrganisationBasicInfoItem> getOrganisationBasicInfo() {
            return organisationBasicInfo;
        }

        /**
         * Stores the given list reference itself rather than a copy, so later changes made to the
         * caller's list show through this object; the other list setters behave the same way.
         */
        public void setOrganisationBasicInfo(List<OrganisationBasicInfoItem> organisationBasicInfo) {
            this.organisationBasicInfo = organisationBasicInfo;
        }

        public List<GalleryItem> getGallery() {
            return gallery;
        }

        public void setGallery(List<GalleryItem> gallery) {
            this.gallery = gallery;
        }

        public List<FacilitiesItem> getFacilities() {
            return facilities;
        }

        public void setFacilities(List<FacilitiesItem> facilities) {
            this.facilities = facilities;
        }

        public List<SchoolFacultyItem> getSchoolFaculty() {
            return schoolFaculty;
        }

        public void setSchoolFaculty(List<SchoolFacultyItem> schoolFaculty) {
            this.schoolFaculty = schoolFaculty;
        }

        public List<FeesCoursesItem> getFeesCourses() {
            return feesCourses;
        }

        public void setFeesCourses(List<FeesCoursesItem> feesCourses) {
            this.feesCourses = feesCourses;
        }

        public List<NewsItem> getNews() {
            return news;
        }

        public void setNews(List<NewsItem> news) {
            this.news = news;
        }

        public List<ReviewsItem> getReviews() {
            return reviews;
        }

        public void setReviews(List<ReviewsItem> reviews) {
            this.reviews = reviews;
        }

        public List<LandingPagesItem> getLandingPages() {
            return landingPages;
        }

        public void setLandingPages(List<LandingPagesItem> landingPages) {
            this.landingPages = landingPages;
        }

    }

    /**
     * Reached only through Data.getRatings. The four category scores are primitive double, so an
     * absent key reads as 0.0 and cannot be told apart from a real zero score, while totalReview
     * is a boxed Integer and reads null when absent.
     */
    public class Ratings {

        @SerializedName("total_review")
        @Expose
        private Integer totalReview;
        /**
         * Binds from a JSON number; Gson's double reading also accepts a quoted numeric string
         * such as "4.5", but non-numeric text makes the parse of the whole response fail.
         */
        @SerializedName("education_rating")
        @Expose
        private double educationRating;
        @SerializedName("fee_rating")
        @Expose
        private double feeRating;
        @SerializedName("faculty_rating")
        @Expose
        private double facultyRating;
        @SerializedName("facility_rating")
        @Expose
        private double facilityRating;

        public Integer getTotalReview() {
            return totalReview;
        }

        public void setTotalReview(Integer totalReview) {
            this.totalReview = totalReview;
        }

        public double getEducationRating() {
            return educationRating;
        }

        public void setEducationRating(double educationRating) {
            this.educationRating = educationRating;
        }

        public double getFeeRating() {
            return feeRating;
        }

        public void setFeeRating(double feeRating) {
            this.feeRating = feeRating;
        }

        public double getFacultyRating() {
            return facultyRating;
        }

        public void setFacultyRating(double facultyRating) {
            this.facultyRating = facultyRating;
        }

        public double getFacilityRating() {
            return facilityRating;
        }

        public void setFacilityRating(double facilityRating) {
            this.facilityRating = facilityRating;
        }

    }

    /**
     * Holds one free-form key/value pair; nothing here restricts which keys arrive, and pairs with
     * the same key are all kept, in the order they were sent.
     */
    public class OrganisationBasicInfoItem {

        @SerializedName("info_key")
        @Expose
        private String infoKey;
        @SerializedName("info_value")
        @Expose
        private String infoValue;

        public String getInfoKey() {
            return infoKey;
        }

        public void setInfoKey(String infoKey) {
            this.infoKey = infoKey;
        }

        public String getInfoValue() {
            return infoValue;
        }

        public void setInfoValue(String infoValue) {
            this.infoValue = infoValue;
        }

    }

    /**
     * A gallery entry carries only the "uri" string, stored as sent, with no check that it is a
     * well-formed URI.
     */
    public class GalleryItem {

        @SerializedName("uri")
        @Expose
        private String uri;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }

    /**
     * A facility has a display name and an "image" string; either may be null when the server
     * omits it.
     */
    public class FacilitiesItem {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image")
        @Expose
        private String image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }

    /**
     * All four faculty fields are plain strings bound from keys prefixed with "faculty_"; any of
     * them may be null, including the image.
     */
    public class SchoolFacultyItem {

        @SerializedName("faculty_name")
        @Expose
        private String facultyName;
        @SerializedName("faculty_designation")
        @Expose
        private String facultyDesignation;
        @SerializedName("faculty_qualification")
        @Expose
        private String facultyQualification;
        @SerializedName("faculty_image")
        @Expose
        private String facultyImage;

        public String getFacultyName() {
            return facultyName;
        }

        public void setFacultyName(String facultyName) {
            this.facultyName = facultyName;
        }

        public String getFacultyDesignation() {
            return facultyDesignation;
        }

        public void setFacultyDesignation(String facultyDesignation) {
            this.facultyDesignation = facultyDesignation;
        }

        public String getFacultyQualification() {
            return facultyQualification;
        }

        public void setFacultyQualification(String facultyQualification) {
            this.facultyQualification = facultyQualification;
        }

        public String getFacultyImage() {
            return facultyImage;
        }

        public void setFacultyImage(String facultyImage) {
            this.facultyImage = facultyImage;
        }

    }

    /**
     * Top level of the fee breakdown: a category label, a count and its "sub_category" list. The
     * count is stored as received and nothing here ties it to the size of subCategory, so the list
     * size, not count, tells how many entries are present.
     */
    public class FeesCoursesItem {

        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("sub_category")
        @Expose
        private List<SubCategoryItem> subCategory = null;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public List<SubCategoryItem> getSubCategory() {
            return subCategory;
        }

        public void setSubCategory(List<SubCategoryItem> subCategory) {
            this.subCategory = subCategory;
        }

    }

    /**
     * Middle level of the fee chain: its own category label plus a single CourseFee object rather
     * than a list, so each sub-category carries at most one set of fees, and none when
     * "course_fee" is absent.
     */
    public class SubCategoryItem {

        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("course_fee")
        @Expose
        private CourseFee courseFee;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public CourseFee getCourseFee() {
            return courseFee;
        }

        public void setCourseFee(CourseFee courseFee) {
            this.courseFee = courseFee;
        }

    }

    /**
     * All amounts are boxed Integer, so a missing component reads null and a total needs a null
     * check on each field: with fee 5000 and no "meal_fee", adding getMealFee() directly throws on
     * unboxing. A fractional value such as 5000.5 cannot be read as an int by Gson, so the whole
     * response fails to parse.
     */
    public class CourseFee {

        @SerializedName("course_id")
        @Expose
        private Integer courseId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("fee")
        @Expose
        private Integer fee;
        @SerializedName("admission_fee")
        @Expose
        private Integer admissionFee;
        @SerializedName("meal_fee")
        @Expose
        private Integer mealFee;
        @SerializedName("transport_fee")
        @Expose
        private Integer transportFee;

        public Integer getCourseId() {
            return courseId;
        }

        public void setCourseId(Integer courseId) {
            this.courseId = courseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getFee() {
            return fee;
        }

        public void setFee(Integer fee) {
            this.fee = fee;
        }

        public Integer getAdmissionFee() {
            return admissionFee;
        }

        public void setAdmissionFee(Integer admissionFee) {
            this.admissionFee = admissionFee;
        }

        public Integer getMealFee() {
            return mealFee;
        }

        public void setMealFee(Integer mealFee) {
            this.mealFee = mealFee;
        }

        public Integer getTransportFee() {
            return transportFee;
        }

        public void setTransportFee(Integer transportFee) {
            this.transportFee = transportFee;
        }

    }

    /**
     * A news entry whose "created_at" is kept as the raw string; no date parsing happens here, so
     * formatting or ordering by date is up to the caller. Its id and viewTotal are boxed and read
     * null when absent.
     */
    public class NewsItem {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("content")
        @Expose
        private String content;
        /**
         * Bound from "image_url", unlike the plain "image" keys used by FacilitiesItem and
         * LandingPagesItem.
         */
        @SerializedName("image_url")
        @Expose
        private String imageUrl;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("view_total")
        @Expose
        private Integer viewTotal;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public Integer getViewTotal() {
            return viewTotal;
        }

        public void setViewTotal(Integer viewTotal) {
            this.viewTotal = viewTotal;
        }

    }

    /**
     * A single user review. Its four per-category scores (education, facility, faculty and fee)
     * arrive as strings, unlike the double scores in Ratings, so combining one review with those
     * figures requires parsing each string first.
     */
    public class ReviewsItem {

        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_image")
        @Expose
        private String userImage;
        @SerializedName("user_city")
        @Expose
        private String userCity;
        @SerializedName("user_state")
        @Expose
        private String userState;
        @SerializedName("review")
        @Expose
        private String review;
        @SerializedName("education")
        @Expose
        private String education;
        @SerializedName("facility")
        @Expose
        private String facility;
        @SerializedName("faculty")
        @Expose
        private String faculty;
        @SerializedName("fee")
        @Expose
        private String fee;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImage() {
            return userImage;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public String getUserState() {
            return userState;
        }

        public void setUserState(String userState) {
            this.userState = userState;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getFacility() {
            return facility;
        }

        public void setFacility(String facility) {
            this.facility = facility;
        }

        public String getFaculty() {
            return faculty;
        }

        public void setFaculty(String faculty) {
            this.faculty = faculty;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

    }

    /**
     * An entry of the "landing_pages" list with a heading, an image string and a boxed count that
     * reads null when absent.
     */
    public class LandingPagesItem {

        @SerializedName("heading1")
        @Expose
        private String heading1;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("count")
        @Expose
        private Integer count;

        public String getHeading1() {
            return heading1;
        }

        public void setHeading1(String heading1) {
            this.heading1 = heading1;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

    }

}
