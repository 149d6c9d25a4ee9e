/*
 * Pairs a display title with an answer string; Gson fills it from JSON and the two-argument
 * constructor builds one in code.
 */
package com.lorviria.geti.dto.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice of an objective question: its title and its answer value.
 */
public class Option {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("answer")
    @Expose
    private String answer;

    /**
     * Needed beside the two-argument constructor so an instance can be created empty and then
     * filled through the setters.
     */
    public Option() {
    }

    public Option(String title, String answer) {
        this.title = title;
        this.answer = answer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

}
