package com.lorviria.geti.dto;

/**
 * Response of the app-version check; no caller reads it yet.
 */
public class CheckUpdateDTO {

}
