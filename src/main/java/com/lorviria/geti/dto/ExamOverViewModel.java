package com.lorviria.geti.dto;

/**
 * One tile of the exam overview grid: a heading, its value and an icon URL.
 */
public class ExamOverViewModel {

    private String heading;
    private String data;
    private String url;

    public ExamOverViewModel(String heading, String data, String url) {
        this.heading = heading;
        this.data = data;
        this.url = url;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
