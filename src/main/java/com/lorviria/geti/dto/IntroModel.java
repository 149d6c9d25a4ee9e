package com.lorviria.geti.dto;

/**
 * One intro slide: a drawable and its title.
 */
public class IntroModel {

    private int image;
    private String text;

    public IntroModel(int image, String text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
