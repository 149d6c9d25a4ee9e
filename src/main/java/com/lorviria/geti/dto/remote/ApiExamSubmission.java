/*
 * Maps the response to an exam submission onto Java objects through Gson, with the "data" object
 * holding the submission's counts and scores. The numeric result fields are declared as Object
 * because Gson fills an Object field from a JSON number with a Double. Each getter unboxes that
 * Double into a primitive, truncating to int for counts, and returns a fixed fallback when the
 * value is absent, so callers need no null checks but must tell the fallbacks apart from real
 * values.
 */
package com.lorviria.geti.dto.remote;

import com.lorviria.geti.dto.ApiGeneralResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiExamSubmission extends ApiGeneralResponse
{
    @SerializedName("data")
    @Expose
    private ExamSubmissionStatusData examSubmissionStatusData;

    public ExamSubmissionStatusData getExamSubmissionStatusData()
    {
        return examSubmissionStatusData;
    }

    public void setExamSubmissionStatusData(ExamSubmissionStatusData examSubmissionStatusData)
    {
        this.examSubmissionStatusData = examSubmissionStatusData;
    }

    public class ExamSubmissionStatusData
    {
        @SerializedName("exam_id")
        @Expose
        private Integer examId;
        @SerializedName("partner_id")
        @Expose
        private String partnerId;
        @SerializedName("student_id")
        @Expose
        private Integer studentId;
        /**
         * Kept as Object so Gson stores the JSON number as a Double, which the getter below
         * unboxes.
         */
        @SerializedName("skipped_question")
        @Expose
        private Object skippedQuestion;
        @SerializedName("right_question")
        @Expose
        private Object rightQuestion;
        @SerializedName("wrong_question")
        @Expose
        private Object wrongQuestion;
        @SerializedName("total_question")
        @Expose
        private Object totalQuestion;
        @SerializedName("total_marks")
        @Expose
        private Object totalMarks;
        @SerializedName("scored_total")
        @Expose
        private Object scoredTotal;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("percentage")
        @Expose
        private Object percentage;
        @SerializedName("exam_type")
        @Expose
        private String examType;

        public Integer getExamId()
        {
            return examId;
        }

        public void setExamId(Integer examId)
        {
            this.examId = examId;
        }

        public String getPartnerId()
        {
            return partnerId;
        }

        public void setPartnerId(String partnerId)
        {
            this.partnerId = partnerId;
        }

        public Integer getStudentId()
        {
            return studentId;
        }

        public void setStudentId(Integer studentId)
        {
            this.studentId = studentId;
        }

        /**
         * Returns -1 when absent, so -1 means "not reported" rather than zero skipped; a stored
         * 4.0 gives 4.
         */
        public int getSkippedQuestion()
        {
            return skippedQuestion == null ? -1 : (int) (double) skippedQuestion;
        }

        public void setSkippedQuestion(Integer skippedQuestion)
        {
            // Converts to Double so the getter's cast to double can unbox it, the same form Gson
            // produces.
            this.skippedQuestion = skippedQuestion == null ? null : Double.valueOf(skippedQuestion);
        }

        public int getRightQuestion()
        {
            // Unlike the skipped count, a missing right or wrong count reads as 0; (int)
            // truncates, so 3.0 and 3.9 both give 3.
            return rightQuestion == null ? 0 : (int) (double) rightQuestion;
        }

        public void setRightQuestion(Object rightQuestion)
        {
            this.rightQuestion = rightQuestion;
        }

        public int getWrongQuestion()
        {
            return wrongQuestion == null ? 0 : (int) (double) wrongQuestion;
        }

        public void setWrongQuestion(Object wrongQuestion)
        {
            this.wrongQuestion = wrongQuestion;
        }

        public int getTotalQuestion()
        {
            // A missing total reads as 0, so code that divides by it must check for zero first.
            return totalQuestion == null ? 0 : (int) (double) totalQuestion;
        }

        public void setTotalQuestion(Integer totalQuestion)
        {
            this.totalQuestion = totalQuestion == null ? null : Double.valueOf(totalQuestion);
        }

        public int getTotalMarks()
        {
            // -1 marks missing total marks; a stored 40.0 gives 40.
            return totalMarks == null ? -1 : (int) (double) totalMarks;
        }

        public void setTotalMarks(Object totalMarks)
        {
            this.totalMarks = totalMarks;
        }

        public double getScoredTotal()
        {
            // Keeps the fraction, so 37.5 stays 37.5; -1.0 marks a missing score.
            return scoredTotal == null ? -1.0 : (double) scoredTotal;
        }

        public void setScoredTotal(Object scoredTotal)
        {
            this.scoredTotal = scoredTotal;
        }

        public String getStatus()
        {
            return status;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        public double getPercentage()
        {
            // Returned as sent, with the same -1.0 fallback.
            return percentage == null ? -1.0 : (double) percentage;
        }

        public void setPercentage(Object percentage)
        {
            this.percentage = percentage;
        }

        public String getExamType()
        {
            return examType;
        }

        public void setExamType(String examType)
        {
            this.examType = examType;
        }

    }
}
