package com.lorviria.geti.dto.remote;

import com.lorviria.geti.dto.ApiGeneralResponse;

/**
 * Response of the question, answer-submit and question-status calls; only the status is read.
 */
public class MciExamQuestionsResponse extends ApiGeneralResponse
{
}
