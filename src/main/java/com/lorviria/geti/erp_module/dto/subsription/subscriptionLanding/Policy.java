/*
 * Gson binding for one FAQ entry of the subscription landing list, with question and answer read
 * as raw strings. Any markup is stored unchanged, so rendering it is left to the caller.
 */
package com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A FAQ entry; question and answer may contain HTML.
 */
public class Policy {

    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
