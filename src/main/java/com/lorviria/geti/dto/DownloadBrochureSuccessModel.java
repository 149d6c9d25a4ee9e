package com.lorviria.geti.dto;

/**
 * Response of a brochure request; callers only check that the call succeeded.
 */
public class DownloadBrochureSuccessModel {

}
