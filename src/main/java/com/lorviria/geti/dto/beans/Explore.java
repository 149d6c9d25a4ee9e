/*
 * Gson fills three plain string fields from the keys next_exam, score_board and earned_badges;
 * nothing here converts or checks them.
 */
package com.lorviria.geti.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Explore block of the online exam landing page: next exam, score board and badges.
 */
public class Explore {

    @SerializedName("next_exam")
    @Expose
    private String nextExam;
    /**
     * All three stay raw strings, so any number or date inside them is left for the caller to
     * parse, and a missing key gives null.
     */
    @SerializedName("score_board")
    @Expose
    private String scoreBoard;
    @SerializedName("earned_badges")
    @Expose
    private String earnedBadges;

    public String getNextExam() {
        return nextExam;
    }

    public void setNextExam(String nextExam) {
        this.nextExam = nextExam;
    }

    public String getScoreBoard() {
        return scoreBoard;
    }

    public void setScoreBoard(String scoreBoard) {
        this.scoreBoard = scoreBoard;
    }

    public String getEarnedBadges() {
        return earnedBadges;
    }

    public void setEarnedBadges(String earnedBadges) {
        this.earnedBadges = earnedBadges;
    }

}
