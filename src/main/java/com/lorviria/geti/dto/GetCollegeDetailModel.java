package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one college: contacts, ratings, fees, facilities, faculty, news, reviews and gallery.
 */
public class GetCollegeDetailModel implements Serializable {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;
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
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("min_fee")
        @Expose
        private String minFee;
        @SerializedName("average_rating")
        @Expose
        private String averageRating;
        @SerializedName("votes")
        @Expose
        private Integer votes;
        @SerializedName("ratings")
        @Expose
        private Ratings ratings;
        @SerializedName("procedure")
        @Expose
        private Procedure procedure;
        @SerializedName("forms_application")
        @Expose
        private Object formsApplication;
        @SerializedName("organisation_basic_info")
        @Expose
        private List<OrganisationBasicInfo> organisationBasicInfo = null;
        @SerializedName("gallery")
        @Expose
        private List<Gallery> gallery = null;
        @SerializedName("facilities")
        @Expose
        private List<Facility> facilities = null;
        @SerializedName("college_faculty")
        @Expose
        private List<CollegeFaculty> collegeFaculty = null;
        @SerializedName("fees_courses")
        @Expose
        private List<FeesCourse> feesCourses = null;
        @SerializedName("news")
        @Expose
        private List<News> news = null;
        @SerializedName("reviews")
        @Expose
        private List<Review> reviews = null;
        @SerializedName("landing_pages")
        @Expose
        private List<LandingPage> landingPages = null;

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

        public Ratings getRatings() {
            return ratings;
        }

        public void setRatings(Ratings ratings) {
            this.ratings = ratings;
        }

        public Procedure getProcedure() {
            return procedure;
        }

        public void setProcedure(Procedure procedure) {
            this.procedure = procedure;
        }

        public Object getFormsApplication() {
            return formsApplication;
        }

        public void setFormsApplication(Object formsApplication) {
            this.formsApplication = formsApplication;
        }

        public List<OrganisationBasicInfo> getOrganisationBasicInfo() {
            return organisationBasicInfo;
        }

        public void setOrganisationBasicInfo(List<OrganisationBasicInfo> organisationBasicInfo) {
            this.organisationBasicInfo = organisationBasicInfo;
        }

        public List<Gallery> getGallery() {
            return gallery;
        }

        public void setGallery(List<Gallery> gallery) {
            this.gallery = gallery;
        }

        public List<Facility> getFacilities() {
            return facilities;
        }

        public void setFacilities(List<Facility> facilities) {
            this.facilities = facilities;
        }

        public List<CollegeFaculty> getCollegeFaculty() {
            return collegeFaculty;
        }

        public void setCollegeFaculty(List<CollegeFaculty> collegeFaculty) {
            this.collegeFaculty = collegeFaculty;
        }

        public List<FeesCourse> getFeesCourses() {
            return feesCourses;
        }

        public void setFeesCourses(List<FeesCourse> feesCourses) {
            this.feesCourses = feesCourses;
        }

        public List<News> getNews() {
            return news;
        }

        public void setNews(List<News> news) {
            this.news = news;
        }

        public List<Review> getReviews() {
            return reviews;
        }

        public void setReviews(List<Review> reviews) {
            this.reviews = reviews;
        }

        public List<LandingPage> getLandingPages() {
            return landingPages;
        }

        public void setLandingPages(List<LandingPage> landingPages) {
            this.landingPages = landingPages;
        }

        public class LandingPage implements Serializable {

            @SerializedName("heading1")
            @Expose
            private String heading1;
            @SerializedName("image")
            @Expose
            private String image;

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

        }

    }

    public class Ratings implements Serializable {

        @SerializedName("education_rating")
        @Expose
        private Double educationRating;
        @SerializedName("fee_rating")
        @Expose
        private Double feeRating;
        @SerializedName("faculty_rating")
        @Expose
        private Double facultyRating;
        @SerializedName("facility_rating")
        @Expose
        private Double facilityRating;

        public Double getEducationRating() {
            return educationRating;
        }

        public void setEducationRating(Double educationRating) {
            this.educationRating = educationRating;
        }

        public Double getFeeRating() {
            return feeRating;
        }

        public void setFeeRating(Double feeRating) {
            this.feeRating = feeRating;
        }

        public Double getFacultyRating() {
            return facultyRating;
        }

        public void setFacultyRating(Double facultyRating) {
            this.facultyRating = facultyRating;
        }

        public Double getFacilityRating() {
            return facilityRating;
        }

        public void setFacilityRating(Double facilityRating) {
            this.facilityRating = facilityRating;
        }

    }

    public class Procedure implements Serializable {

        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("eligibility")
        @Expose
        private String eligibility;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEligibility() {
            return eligibility;
        }

        public void setEligibility(String eligibility) {
            this.eligibility = eligibility;
        }

    }

    public class OrganisationBasicInfo implements Serializable {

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

    public class Gallery implements Serializable {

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

    public class Facility implements Serializable {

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

    public class CollegeFaculty implements Serializable {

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

    public class FeesCourse implements Serializable {

        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("sub_category")
        @Expose
        private List<SubCategory> subCategory = null;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<SubCategory> getSubCategory() {
            return subCategory;
        }

        public void setSubCategory(List<SubCategory> subCategory) {
            this.subCategory = subCategory;
        }

    }

    public class SubCategory implements Serializable {

        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("category_full_name")
        @Expose
        private String categoryFullName;
        @SerializedName("course_fee")
        @Expose
        private List<CourseFee> courseFee = null;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategoryFullName() {
            return categoryFullName;
        }

        public void setCategoryFullName(String categoryFullName) {
            this.categoryFullName = categoryFullName;
        }

        public List<CourseFee> getCourseFee() {
            return courseFee;
        }

        public void setCourseFee(List<CourseFee> courseFee) {
            this.courseFee = courseFee;
        }

    }

    public class CourseFee implements Serializable {

        @SerializedName("course_id")
        @Expose
        private Integer courseId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("duration")
        @Expose
        private String duration;
        @SerializedName("fee")
        @Expose
        private Integer fee;
        @SerializedName("seat")
        @Expose
        private Integer seat;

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

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public Integer getFee() {
            return fee;
        }

        public void setFee(Integer fee) {
            this.fee = fee;
        }

        public Integer getSeat() {
            return seat;
        }

        public void setSeat(Integer seat) {
            this.seat = seat;
        }

    }

    public class News implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("content")
        @Expose
        private String content;
        @SerializedName("image_url")
        @Expose
        private String imageUrl;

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

    }

    public class Review implements Serializable {

        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_image")
        @Expose
        private String userImage;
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

}
