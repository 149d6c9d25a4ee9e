package com.lorviria.geti.dto;

/**
 * Events list model; callers only name its Datum item type.
 */
public class Events {

    public class Datum {

    }

}
