package com.lorviria.geti.dto;

/**
 * Reply of the jobs landing endpoint; no caller reads its content yet.
 */
public class JobsLandingDTO {

}
