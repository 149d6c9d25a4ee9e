/*
 * Gson maps the campus profile object onto this class: plain strings for name, type, city, state,
 * rating text, about text, chairman details, affiliation and minimum fee, a boxed vote count,
 * nested Procedure and Location objects, and eleven lists of child items. Each field is only
 * stored and returned; no getter copies, filters or checks it, so a list handed out is the same
 * object the class holds. Any key missing from the reply leaves its field null, lists included, so
 * callers must not assume an empty list.
 */
package com.lorviria.geti.dto.campusDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Campus profile shown by CampusInfoActivity.
 */
public class Data {

    @SerializedName("organization_name")
    @Expose
    private String organizationName;
    @SerializedName("organization_type")
    @Expose
    private String organizationType;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * Text, not a number: "4.2" has to be parsed by the caller, and a missing key gives null
     * rather than 0.
     */
    @SerializedName("average_rating")
    @Expose
    private String averageRating;
    /**
     * Boxed Integer so an absent count is null; unboxing it directly would throw.
     */
    @SerializedName("votes")
    @Expose
    private Integer votes;
    /**
     * About text is stored as sent; any markup in it is left for the view to handle.
     */
    @SerializedName("about_info")
    @Expose
    private String aboutInfo;
    @SerializedName("chairman_name")
    @Expose
    private String chairmanName;
    @SerializedName("chairman_message")
    @Expose
    private String chairmanMessage;
    @SerializedName("chairman_logo")
    @Expose
    private String chairmanLogo;
    /**
     * Nested object read from the "procedure" key; null when absent, so
     * getProcedure().getGuidelines() needs a check first.
     */
    @SerializedName("procedure")
    @Expose
    private Procedure procedure;
    @SerializedName("affiliation")
    @Expose
    private String affiliation;
    /**
     * Stored as text, for example "15000", and not compared here with the course fees held in
     * feesCourses.
     */
    @SerializedName("min_fee")
    @Expose
    private String minFee;
    /**
     * Nested Location object; its lat and lng are strings too, so map code must parse them.
     */
    @SerializedName("location")
    @Expose
    private Location location;
    /**
     * Each entry pairs a title with a Double rating; null when the key is missing, not an empty
     * list.
     */
    @SerializedName("ratings")
    @Expose
    private List<Rating> ratings = null;
    /**
     * Gallery and FormsApplication share one shape, a single uri string.
     */
    @SerializedName("gallery")
    @Expose
    private List<Gallery> gallery = null;
    /**
     * Plain strings rather than objects; Gson reads a JSON array of strings into this list.
     */
    @SerializedName("navigation")
    @Expose
    private List<String> navigation = null;
    @SerializedName("college_faculty")
    @Expose
    private List<CollegeFaculty> collegeFaculty = null;
    @SerializedName("landing_pages")
    @Expose
    private List<LandingPage> landingPages = null;
    @SerializedName("facilities")
    @Expose
    private List<Facility> facilities = null;
    @SerializedName("news")
    @Expose
    private List<News> news = null;
    @SerializedName("forms_application")
    @Expose
    private List<FormsApplication> formsApplication = null;
    /**
     * Job rows carry created_at as a Long, while Review rows carry it as a String.
     */
    @SerializedName("jobs")
    @Expose
    private List<Job> jobs = null;
    /**
     * Top of a three-level tree: each FeesCourse has SubCategory entries, and each of those has
     * CourseFee rows.
     */
    @SerializedName("fees_courses")
    @Expose
    private List<FeesCourse> feesCourses = null;
    /**
     * Each Review keeps its scores and created_at as strings.
     */
    @SerializedName("reviews")
    @Expose
    private List<Review> reviews = null;

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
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

    public String getAboutInfo() {
        return aboutInfo;
    }

    public void setAboutInfo(String aboutInfo) {
        this.aboutInfo = aboutInfo;
    }

    public String getChairmanName() {
        return chairmanName;
    }

    public void setChairmanName(String chairmanName) {
        this.chairmanName = chairmanName;
    }

    public String getChairmanMessage() {
        return chairmanMessage;
    }

    public void setChairmanMessage(String chairmanMessage) {
        this.chairmanMessage = chairmanMessage;
    }

    public String getChairmanLogo() {
        return chairmanLogo;
    }

    public void setChairmanLogo(String chairmanLogo) {
        this.chairmanLogo = chairmanLogo;
    }

    public Procedure getProcedure() {
        return procedure;
    }

    public void setProcedure(Procedure procedure) {
        this.procedure = procedure;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public String getMinFee() {
        return minFee;
    }

    public void setMinFee(String minFee) {
        this.minFee = minFee;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * The getters and setters below pass list references straight through, so a caller that
     * changes a returned list changes this object's list.
     */
    public List<Rating> getRatings() {
        return ratings;
    }

    public void setRatings(List<Rating> ratings) {
        this.ratings = ratings;
    }

    public List<Gallery> getGallery() {
        return gallery;
    }

    public void setGallery(List<Gallery> gallery) {
        this.gallery = gallery;
    }

    public List<String> getNavigation() {
        return navigation;
    }

    public void setNavigation(List<String> navigation) {
        this.navigation = navigation;
    }

    public List<CollegeFaculty> getCollegeFaculty() {
        return collegeFaculty;
    }

    public void setCollegeFaculty(List<CollegeFaculty> collegeFaculty) {
        this.collegeFaculty = collegeFaculty;
    }

    public List<LandingPage> getLandingPages() {
        return landingPages;
    }

    public void setLandingPages(List<LandingPage> landingPages) {
        this.landingPages = landingPages;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<Facility> facilities) {
        this.facilities = facilities;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public List<FormsApplication> getFormsApplication() {
        return formsApplication;
    }

    public void setFormsApplication(List<FormsApplication> formsApplication) {
        this.formsApplication = formsApplication;
    }

    public List<Job> getJobs() {
        return jobs;
    }

    public void setJobs(List<Job> jobs) {
        this.jobs = jobs;
    }

    public List<FeesCourse> getFeesCourses() {
        return feesCourses;
    }

    public void setFeesCourses(List<FeesCourse> feesCourses) {
        this.feesCourses = feesCourses;
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public void setReviews(List<Review> reviews) {
        this.reviews = reviews;
    }
}
