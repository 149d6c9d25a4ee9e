/*
 * Gson model of the school or playschool landing reply: a status and a data object with the
 * institute count, an icon, lists of boards, cities and popular institutes, and one FAQ block.
 * Each list element has its own nested class, while the FAQs arrive as a single object with three
 * numbered question and answer pairs. A key missing from the JSON leaves its field null, or 0 for
 * the primitive ids, so each section needs a check before it is shown.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * School or playschool landing page: count, boards (or grades), cities, popular institutes and
 * FAQs.
 */
public class PlaySchoolLandingDTO {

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
     * Holds one landing page; each list starts as null and stays null unless the reply carries
     * that array.
     */
    public static class Data {

        /**
         * Boxed, so a reply without count yields null rather than 0.
         */
        @SerializedName("count")
        @Expose
        private Integer count;
        @SerializedName("icon")
        @Expose
        private String icon;
        @SerializedName("boards")
        @Expose
        private List<Board> boards = null;
        @SerializedName("cities")
        @Expose
        private List<City> cities = null;
        @SerializedName("popular_college")
        @Expose
        private List<PopularCollege> popularCollege = null;
        /**
         * A single object, not a list, so Gson rejects the whole reply with a parse error if faqs
         * arrives as a JSON array.
         */
        @SerializedName("faqs")
        @Expose
        private Faqs faqs;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<Board> getBoards() {
            return boards;
        }

        public void setBoards(List<Board> boards) {
            this.boards = boards;
        }

        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }

        public List<PopularCollege> getPopularCollege() {
            return popularCollege;
        }

        public void setPopularCollege(List<PopularCollege> popularCollege) {
            this.popularCollege = popularCollege;
        }

        public Faqs getFaqs() {
            return faqs;
        }

        public void setFaqs(Faqs faqs) {
            this.faqs = faqs;
        }

    }

    /**
     * One board (or grade) tile; the icon size values are Floats and select_classes an Integer,
     * each null when absent.
     */
    public static class Board {

        @SerializedName("board")
        @Expose
        private String board;
        @SerializedName("icon")
        @Expose
        private String icon;
        /**
         * Float, so a width sent as 40 or as 40.5 parses either way; null means the reply gave no
         * size.
         */
        @SerializedName("icon_width")
        @Expose
        private Float iconWidth;
        @SerializedName("icon_height")
        @Expose
        private Float iconHeight;
        @SerializedName("select_classes")
        @Expose
        private Integer selectClasses;

        public String getBoard() {
            return board;
        }

        public void setBoard(String board) {
            this.board = board;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Float getIconWidth() {
            return iconWidth;
        }

        public void setIconWidth(Float iconWidth) {
            this.iconWidth = iconWidth;
        }

        public Float getIconHeight() {
            return iconHeight;
        }

        public void setIconHeight(Float iconHeight) {
            this.iconHeight = iconHeight;
        }

        public Integer getSelectClasses() {
            return selectClasses;
        }

        public void setSelectClasses(Integer selectClasses) {
            this.selectClasses = selectClasses;
        }

    }

    /**
     * One city entry; sid is a String, so it is matched as text.
     */
    public static class City {

        @SerializedName("sid")
        @Expose
        private String sid;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("icon")
        @Expose
        private String icon;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }

    /**
     * Popular institute card whose keys differ from the popular lists of HomeDTO:
     * organization_name, info_value, average_rating, votes and min_fee.
     */
    public static class PopularCollege {

        /**
         * Primitive, so a missing id gives 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("organization_name")
        @Expose
        private String organizationName;
        @SerializedName("info_value")
        @Expose
        private String infoValue;
        /**
         * Kept as a String while votes is an Integer, so a rating sent as 4.5 arrives as "4.5" and
         * needs parsing for any numeric use.
         */
        @SerializedName("average_rating")
        @Expose
        private String averageRating;
        @SerializedName("votes")
        @Expose
        private Integer votes;
        /**
         * Text like the fees of HomeDTO, so it is shown as received.
         */
        @SerializedName("min_fee")
        @Expose
        private String minFee;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getInfoValue() {
            return infoValue;
        }

        public void setInfoValue(String infoValue) {
            this.infoValue = infoValue;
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

        public String getMinFee() {
            return minFee;
        }

        public void setMinFee(String minFee) {
            this.minFee = minFee;
        }

    }

    /**
     * Fixed set of three question and answer pairs read from numbered keys. A fourth pair in the
     * JSON is ignored, and any absent pair leaves both of its fields null.
     */
    public static class Faqs {

        @SerializedName("question1")
        @Expose
        private String question1;
        @SerializedName("answer1")
        @Expose
        private String answer1;
        @SerializedName("question2")
        @Expose
        private String question2;
        @SerializedName("answer2")
        @Expose
        private String answer2;
        @SerializedName("question3")
        @Expose
        private String question3;
        @SerializedName("answer3")
        @Expose
        private String answer3;

        /**
         * Returns the string as received, with no trimming or formatting.
         */
        public String getQuestion1() {
            return question1;
        }

        public void setQuestion1(String question1) {
            this.question1 = question1;
        }

        public String getAnswer1() {
            return answer1;
        }

        public void setAnswer1(String answer1) {
            this.answer1 = answer1;
        }

        public String getQuestion2() {
            return question2;
        }

        public void setQuestion2(String question2) {
            this.question2 = question2;
        }

        public String getAnswer2() {
            return answer2;
        }

        public void setAnswer2(String answer2) {
            this.answer2 = answer2;
        }

        public String getQuestion3() {
            return question3;
        }

        public void setQuestion3(String question3) {
            this.question3 = question3;
        }

        public String getAnswer3() {
            return answer3;
        }

        public void setAnswer3(String answer3) {
            this.answer3 = answer3;
        }

    }

}
