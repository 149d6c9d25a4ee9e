/*
 * Declares the HTTP calls the app makes to one backend as a Retrofit service interface. The calls
 * cover campus, exam, blog and news browsing, enquiries, OTP login and registration, and a student
 * area with timetables, attendance, fees, subscriptions, homework, assignments and MCQ exams.
 * Retrofit builds the implementation at runtime, and each method only prepares a Call; nothing is
 * sent until the caller runs execute or enqueue. A Call can run only once, so a retry needs
 * clone(). Responses become the listed DTO types through whatever converter the Retrofit instance
 * was built with.
 */
package com.lorviria.geti.Api;

import com.lorviria.geti.dto.AchievementsModel;
import com.lorviria.geti.dto.ApiGeneralResponse;
import com.lorviria.geti.dto.ApiNotificationResponse;
import com.lorviria.geti.dto.AppliedCourseSuccessModel;
import com.lorviria.geti.dto.BlogDetailsDTO;
import com.lorviria.geti.dto.CampusEvents;
import com.lorviria.geti.dto.CheckUpdateDTO;
import com.lorviria.geti.dto.CoCurricularModel;
import com.lorviria.geti.dto.CollegeResponseSuccessModel;
import com.lorviria.geti.dto.DashboardSearchModel;
import com.lorviria.geti.dto.DeleteFileDTO;
import com.lorviria.geti.dto.DownloadBrochureSuccessModel;
import com.lorviria.geti.dto.EnterenceExamLanding;
import com.lorviria.geti.dto.EnterenceExamSearchResult;
import com.lorviria.geti.dto.ExamByCategorymodel;
import com.lorviria.geti.dto.ExamDetailResponse;
import com.lorviria.geti.dto.GenerateOrderId;
import com.lorviria.geti.dto.GetCampussearchModel;
import com.lorviria.geti.dto.GetCollegeDetailModel;
import com.lorviria.geti.dto.GetCollegePlacements;
import com.lorviria.geti.dto.GetPlaySchoolDetail;
import com.lorviria.geti.dto.HomeDTO;
import com.lorviria.geti.dto.HomeworkDTO;
import com.lorviria.geti.dto.HomeworkDetailsDTO;
import com.lorviria.geti.dto.HomeworkEmailDTO;
import com.lorviria.geti.dto.JobsLandingDTO;
import com.lorviria.geti.dto.Login;
import com.lorviria.geti.dto.OtpResponse;
import com.lorviria.geti.dto.PlaySchoolLandingDTO;
import com.lorviria.geti.dto.RecentBlogsDTO;
import com.lorviria.geti.dto.RemoveExamReminderModel;
import com.lorviria.geti.dto.SamplePaperDetailDTO;
import com.lorviria.geti.dto.SamplePaperDetailSchoolDTO;
import com.lorviria.geti.dto.SamplePaperLandingDTO;
import com.lorviria.geti.dto.SamplePaperListingDTO;
import com.lorviria.geti.dto.Scholarship;
import com.lorviria.geti.dto.SchoolSamplePaperClassDetailDTO;
import com.lorviria.geti.dto.SearchSuccessResponse;
import com.lorviria.geti.dto.SortDTO;
import com.lorviria.geti.dto.TrendingBlogsDTO;
import com.lorviria.geti.dto.UniversityLandingDTO;
import com.lorviria.geti.dto.UploadAssignmentDTO;
import com.lorviria.geti.dto.campusDetailResponse.CampusDetailDTO;
import com.lorviria.geti.dto.enquiryForm.schoolPlayschool.PostEnquiryDTO;
import com.lorviria.geti.dto.enquiryForm.schoolPlayschool.SchoolPlayschoolEnquiryDTO;
import com.lorviria.geti.dto.enquiryForm.universityCollege.UniversityCollegeEnquiryDTO;
import com.lorviria.geti.dto.filters.ApiSchoolFilterResponse;
import com.lorviria.geti.dto.remote.ApiExamSchedule;
import com.lorviria.geti.dto.remote.ApiExamSubmission;
import com.lorviria.geti.dto.remote.ExamDateSheetResponse;
import com.lorviria.geti.dto.remote.MciExamQuestionsBankResponse;
import com.lorviria.geti.dto.remote.MciExamQuestionsResponse;
import com.lorviria.geti.dto.remote.McqExamDetailResponse;
import com.lorviria.geti.dto.remote.McqExamLandingPageDetailResponse;
import com.lorviria.geti.dto.schoolBoards.landing.SelectSchoolBoardDTO;
import com.lorviria.geti.dto.schoolBoards.listing.SelectedBoardDTO;
import com.lorviria.geti.dto.studentDashboard.StudentDashboardDTO;
import com.lorviria.geti.erp_module.dto.assignmentResponse.ApiAssignmentResponse;
import com.lorviria.geti.erp_module.dto.assignmentResponse.ApiAssignmentSubjectWiseResponse;
import com.lorviria.geti.erp_module.dto.assignmentResponse.assignmentDetail.ApiAssignmentDetailResponse;
import com.lorviria.geti.erp_module.dto.beans.AnnualFeeTransactionDTO;
import com.lorviria.geti.erp_module.dto.beans.AppFeaturesDTO;
import com.lorviria.geti.erp_module.dto.beans.AttendanceDTO;
import com.lorviria.geti.erp_module.dto.beans.EventListDTO;
import com.lorviria.geti.erp_module.dto.beans.FeeHistoryDTO;
import com.lorviria.geti.erp_module.dto.beans.FeeTenure;
import com.lorviria.geti.erp_module.dto.beans.FeeTenureDetails;
import com.lorviria.geti.erp_module.dto.beans.FeeTransactionResponse;
import com.lorviria.geti.erp_module.dto.beans.LatestOnlineVideoDTO;
import com.lorviria.geti.erp_module.dto.beans.OnlineClassDTO;
import com.lorviria.geti.erp_module.dto.beans.OnlineClassLandingDTO;
import com.lorviria.geti.erp_module.dto.beans.RecordingCredentialsDTO;
import com.lorviria.geti.erp_module.dto.beans.ResubmitAssignmentDTO;
import com.lorviria.geti.erp_module.dto.beans.SendInstitue;
import com.lorviria.geti.erp_module.dto.beans.SendLiveSessionAttendanceDTO;
import com.lorviria.geti.erp_module.dto.beans.StateListModel;
import com.lorviria.geti.erp_module.dto.beans.TimeTableDTO;
import com.lorviria.geti.erp_module.dto.subsription.checkSubscriptionStatus.CheckSubscriptionDTO;
import com.lorviria.geti.erp_module.dto.subsription.packageSubscription.SubscribePackageDTO;
import com.lorviria.geti.erp_module.dto.subsription.subscriptionLanding.SubscriptionLandingDTO;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path below is relative and has no leading slash, so Retrofit resolves it against the base
 * URL. The base URL must end in a slash, or its last path segment is replaced rather than kept.
 */
public interface API {

    @FormUrlEncoded
    @POST("fees/student")
    Call<SendInstitue> sendInstituteDetails(@Field("state") String state,
                                            @Field("city") String city,
                                            @Field("partner_id") String partner_id,
                                            @Field("enrollment_id") String enrollment_id);

    /**
     * Reads the landing data for one class and section of a partner, all sent as form fields.
     */
    @FormUrlEncoded
    @POST("fees/student/time-table/landing")
    Call<OnlineClassLandingDTO> getOnlineLandingData(@Field("partner_id") String partner_id,
                                                     @Field("class_name") String class_name,
                                                     @Field("section") String section);


    /**
     * Uses the same fees/student/time-table path as getTimeTableDataDayWise. This call sends type
     * without day or section, so the server can tell the two apart only by the fields in the body.
     */
    @FormUrlEncoded
    @POST("fees/student/time-table")
    Call<TimeTableDTO> getTimeTableData(@Field("partner_id") String partner_id,
                                            @Field("class_name") String class_name,
                                            @Field("type") String type);


    /**
     * The parameter named weekly is sent under the field name type. For example, ("p1", "5",
     * "weekly", "monday", "A") sends partner_id=p1&class_name=5&type=weekly&day=monday&section=A.
     */
    @FormUrlEncoded
    @POST("fees/student/time-table")
    Call<TimeTableDTO> getTimeTableDataDayWise(@Field("partner_id") String partner_id,
                                               @Field("class_name") String class_name,
                                               @Field("type") String weekly,
                                               @Field("day") String day,
                                               @Field("section") String section);

    /**
     * The route spelling "attedance" is part of the URL, and sendLiveSessionAttendance uses the
     * same spelling. Changing it here would call a different URL.
     */
    @FormUrlEncoded
    @POST("student/attedance")
    Call<AttendanceDTO> getAttendanceDetails(@Field("partner_id") String partner_id,
                                             @Field("enrollment_id") String enrollment_id);
    /**
     * int fields are sent as decimal text, so student_id 42 goes out as student_id=42.
     * getAnnualChargesDetails sends the same four fields to another path, and getFeeTenureDetails
     * adds tenure.
     */
    @FormUrlEncoded
    @POST("fees/student/tenures")
        Call<FeeTenure> getFeeTenure(@Field("student_id") int student_id,
                                 @Field("partner_id") String partner_id,
                                 @Field("enrollment_id") String enrollment_id,
                                 @Field("class_id") int class_id);

    /**
     * A plain GET with no parameters; the whole response is parsed into HomeDTO.
     */
    @GET("app-home")
    Call<HomeDTO> getHomeData();

    @GET("app-school-landing")
    Call<PlaySchoolLandingDTO> getSchoolLandingData();

    /**
     * The int fills the {id} segment, so 12 requests app-organization/scholarship/12. The next
     * three calls use the same single-id pattern under their own paths.
     */
    @GET("app-organization/scholarship/{id}")
    Call<Scholarship> getScholarshipList(@Path("id") int collegeId);

    @GET("app-college-achievements/{id}")
    Call<AchievementsModel> getAchievments(@Path("id") int college_id);

    @GET("app-college-activities/{id}")
    Call<CoCurricularModel> getCocurricularList(@Path("id") int collegeId);

    @GET("app-organization/events/{id}")
    Call<CampusEvents> getCampusEvents(@Path("id") int collegeId);

    @POST("app-university/{userId}")
    Call<CollegeResponseSuccessModel> getUniversitylist(@Path("userId") int userId,
                                                        @Query("page") int page,
                                                        @Query("select_state") String select_state,
                                                        @Query("select_cities") String select_cities,
                                                        @Query("select_categories") String select_categories,
                                                        @Query("lat") String lat,
                                                        @Query("lng") String lng,
                                                        @Query("radius") String radius,
                                                        @Query("sort") String sort);

    /**
     * college_id is a String here, while most college-keyed calls take an int. Path values are
     * URL-encoded, and a null path value makes Retrofit throw when the request is built.
     */
    @GET("app-college-detail/{college_id}")
    Call<GetCollegeDetailModel> getOrgDetail(@Path("college_id") String college_id,
                                             @Query("recent") String recent);

    /**
     * The int collegeId fills the single path segment; no query parameters are sent.
     */
    @GET("app-college-placements/{collegeId}")
    Call<GetCollegePlacements> getPlacementCollege(@Path("collegeId") int collegeId);

    /**
     * Takes no arguments; the sort options come back in SortDTO.
     */
    @GET("app-sorting")
    Call<SortDTO> getSortingList();

    /**
     * The path id is fixed in the URL and only type varies. getFeeStateList takes its path id as a
     * parameter instead.
     */
    @GET("states/101")
    Call<StateListModel> getStateList(@Query("type") String type);

    /**
     * The state id chosen from getStateList fills the {id} segment, with no type sent.
     */
    @GET("cities/{id}")
    Call<StateListModel> getCityList(@Path("id") int stateId);

    /**
     * Both segments come from path parameters, which Retrofit percent-encodes. A search term such
     * as "ab c/d" becomes "ab%20c%2Fd" and stays one segment instead of adding a path level.
     */
    @GET("user-search-campus/{category}/{search}")
    Call<GetCampussearchModel> getCampusSearch(@Path("category") String category,
                                               @Path("search") String searchTerm);

    /**
     * Multipart POST: each RequestBody becomes its own named part with the content type the caller
     * gave it. Callers must therefore wrap plain ids such as "5" in a RequestBody before calling.
     */
    @POST("app-college-apply")
    @Multipart
    Call<AppliedCourseSuccessModel> applyOrg(
            @Part("user_id") RequestBody user_id,
            @Part("organization_id") RequestBody organization_id,
            @Part("course_id") RequestBody course_id);

    /**
     * Has the same multipart shape as applyOrg. The type part carries the only value beyond the
     * user and organization ids.
     */
    @POST("app-college-brochure")
    @Multipart
    Call<DownloadBrochureSuccessModel> postDownload(@Part("user_id") RequestBody requestBody1
            , @Part("organization_id") RequestBody requestBody2
            , @Part("type") RequestBody type);

    /**
     * Sends the same query parameters as getUniversitylist and shares its result type; only the
     * path prefix differs.
     */
    @POST("app-colleges/{userId}")
    Call<CollegeResponseSuccessModel> getCollegelist(@Path("userId") int userId,
                                                     @Query("page") int page,
                                                     @Query("select_state") String select_state,
                                                     @Query("select_cities") String select_cities,
                                                     @Query("select_categories") String select_categories,
                                                     @Query("lat") String lat,
                                                     @Query("lng") String lng,
                                                     @Query("radius") String radius,
                                                     @Query("sort") String sort);

    /**
     * Adds school filters to the college query set, with type and userId in the path.
     * student_check is an int, so it is always sent even when every String filter is null and
     * dropped.
     */
    @POST("app-schools/{type}/{userId}")
    Call<CollegeResponseSuccessModel> getSchoolListPost(@Path("type") String type,
                                                        @Path("userId") int userId,
                                                        @Query("page") int page,
                                                        @Query("select_state") String select_state,
                                                        @Query("select_cities") String select_cities,
                                                        @Query("select_categories") String select_categories,
                                                        @Query("lat") String lat,
                                                        @Query("lng") String lng,
                                                        @Query("radius") String radius,
                                                        @Query("sort") String sort,
                                                        @Query("student_check") int student_check,
                                                        @Query("select_boards") String select_boards,
                                                        @Query("select_classes[]=") String select_classes);


    /**
     * The long id fills the path. getEnquiryFormDataSchoolPlayschool adds an orgType segment
     * before the id and returns a different DTO.
     */
    @GET("inquiry-courses/{id}")
    Call<UniversityCollegeEnquiryDTO> getEnquiryFormDataCollegeUniversity(@Path("id") long id);


    /**
     * Both orgType and id are path segments, so neither may be null. orgType is URL-encoded like
     * any other path value.
     */
    @GET("inquiry-classes/{orgType}/{id}")
    Call<SchoolPlayschoolEnquiryDTO> getEnquiryFormDataSchoolPlayschool(@Path("orgType") String orgType,
                                                                        @Path("id") long id);


    /**
     * Uses the same PlaySchoolLandingDTO as getSchoolLandingData, so a change to that DTO affects
     * both landing calls.
     */
    @GET("app-playschool-landing")
    Call<PlaySchoolLandingDTO> getPlaySchoolLandingData();


    /**
     * Sends only the phone number as a form field and returns the server's answer in OtpResponse.
     */
    @FormUrlEncoded
    @POST("enquiry-otp")
    Call<OtpResponse> getOtpResponse(@Field("phone") String phone);


    /**
     * phone and otp are Strings, so leading zeros and a leading plus sign survive, which an int
     * would lose.
     */
    @FormUrlEncoded
    @POST("verify-login-otp")
    Call<Login> getLogin(@Field("phone") String phone,
                         @Field("otp") String otp);


    /**
     * Returns the same Login type as getLogin. The number is sent under the field name mobile
     * here, not phone.
     */
    @FormUrlEncoded
    @POST("register")
    Call<Login> getRegister(@Field("name") String name,
                            @Field("last_name") String last_name,
                            @Field("email") String email,
                            @Field("mobile") String mobile,
                            @Field("otp") String otp);

    /**
     * Shares the EnterenceExamLanding result type with getGovtEnteranceExamLanding, so both
     * landings are parsed by one model.
     */
    @GET("app-exam-landing")
    Call<EnterenceExamLanding> getEnternceExamLandingPage();


    @GET("app-govt-exam-landing")
    Call<EnterenceExamLanding> getGovtEnteranceExamLanding();


    /**
     * The search text is percent-encoded into the path, and page is an int that is always sent as
     * a query parameter.
     */
    @GET("app-exam-search/{search}")
    Call<EnterenceExamSearchResult> getEnternceSearchResults(@Path("search") String search,
                                                             @Query("page") int page);


    /**
     * The category id is a String path value, so a null throws when the request is built, and page
     * is always appended.
     */
    @GET("app-exam-list/{id}")
    Call<ExamByCategorymodel> getEnterenceExamByCategory(@Path("id") String id,
                                                         @Query("page") int page);


    /**
     * The exam id is a String path segment and the only input sent.
     */
    @GET("app-exam-details/{exam_Id}")
    Call<ExamDetailResponse> getExamDetails(@Path("exam_Id") String exam_Id);


    @GET("jobs-landing")
    Call<JobsLandingDTO> getJobsLanding();


    /**
     * Sends two multipart parts, user_id and exam_id, each a caller-built RequestBody.
     */
    @Multipart
    @POST("user-save-exams")
    Call<RemoveExamReminderModel> removeExamReminder(@Part("user_id") RequestBody requestBody1
            , @Part("exam_id") RequestBody requestBody2);


    /**
     * Shares UniversityLandingDTO with getUniversityLandingData; the two differ only in path.
     */
    @GET("app-college-landing")
    Call<UniversityLandingDTO> getCollegeLandingData();


    @GET("app-university-landing")
    Call<UniversityLandingDTO> getUniversityLandingData();


    /**
     * Same pattern as getEnternceSearchResults: an encoded path term plus an always-sent page.
     */
    @GET("app-home-search/{search}")
    Call<DashboardSearchModel> getHomePageSearchResult(@Path("search") String search,
                                                       @Query("page") int page);


    /**
     * versionCode is an int sent as text, and the Java name appName maps to the field app_name.
     */
    @FormUrlEncoded
    @POST("app-version")
    Call<CheckUpdateDTO> checkUpdate(@Field("type") String type,
                                     @Field("app_name") String appName,
                                     @Field("version_code") int versionCode);


    /**
     * The trending blog and news calls both return TrendingBlogsDTO.
     */
    @GET("blogs/landing/top")
    Call<TrendingBlogsDTO> getTrendingBlogs();


    /**
     * The argument named recent is sent as the query parameter skip. A null drops skip from the
     * URL entirely.
     */
    @GET("blogs/landing/recent")
    Call<RecentBlogsDTO> getRecentBlog(@Query("skip") String recent);


    /**
     * getNewsDetails and getSchoolBoardNewsDetails parse into the same BlogDetailsDTO.
     */
    @GET("blogs/details/{id}")
    Call<BlogDetailsDTO> getBlogDetails(@Path("id") int id);


    /**
     * Uses the same TrendingBlogsDTO as getTrendingBlogs, with no parameters.
     */
    @GET("app-news-top")
    Call<TrendingBlogsDTO> getTrendingNews();


    /**
     * Mirrors getRecentBlog: the value named recent goes out as skip.
     */
    @GET("app-news-recent")
    Call<RecentBlogsDTO> getRecentNews(@Query("skip") String recent);


    /**
     * Takes an int id in the path and returns BlogDetailsDTO.
     */
    @GET("app-news-details/{id}")
    Call<BlogDetailsDTO> getNewsDetails(@Path("id") int id);


    /**
     * Despite the Java name, the id fills the playschool_id segment of the app-school-detail path.
     */
    @GET("app-school-detail/{playschool_id}")
    Call<GetPlaySchoolDetail> getPlayschoolDetail(@Path("playschool_id") String id);


    /**
     * type and the search string are two encoded path segments, and page is always appended as a
     * query.
     */
    @GET("app-college-search/{type}/{string}")
    Call<SearchSuccessResponse> getSearchResults(@Path("type") String type,
                                                 @Path("string") String searchTerm,
                                                 @Query("page") int page);


    /**
     * Sends the same partner, class and section fields as the landing call, plus day.
     */
    @FormUrlEncoded
    @POST("fees/student/video-classes")
    Call<LatestOnlineVideoDTO> getLatestReleasedVideos(@Field("partner_id") String partner_id,
                                                       @Field("class_name") String class_name,
                                                       @Field("section") String section,
                                                       @Field("day") String day);

    /**
     * A GET whose two values go in the query string; a null value for either one is left out.
     */
    @GET("recording-credentials")
    Call<RecordingCredentialsDTO> getRecordingCredentials(@Query("partner_id") String partner_id,
                                                          @Query("type") String type);


    /**
     * Mixes a String partner_id with an int id, and both are sent as form fields.
     */
    @FormUrlEncoded
    @POST("fees/student/time-table/detail")
    Call<OnlineClassDTO> seeClassDetails(@Field("partner_id") String partner_id, @Field("id") int id);


    /**
     * Looks up topics by partner_id and enrollment_id only.
     */
    @FormUrlEncoded
    @POST("student/assignment-topics")
    Call<HomeworkDTO> getHomeworkTopics(@Field("partner_id") String partner_id,
                                        @Field("enrollment_id") String enrollment_id);


    /**
     * Sends four String fields plus student_id as an int, so it is always present.
     */
    @FormUrlEncoded
    @POST("student/assignments")
    Call<HomeworkDetailsDTO> getHomeworkDetails(@Field("partner_id") String partner_id,
                                                @Field("subject_id") String subject_id,
                                                @Field("class_name") String class_name,
                                                @Field("section") String section,
                                                @Field("student_id") int student_id);


    /**
     * The category type is the only query parameter.
     */
    @GET("sample-papers-listing")
    Call<SamplePaperListingDTO> getSamplePaperListingCategoryWise(@Query("type") String type);


    /**
     * Sends type and an int id as query parameters on the same path used by
     * getSchoolSamplePaperDetail.
     */
    @GET("sample-papers-details")
    Call<SamplePaperDetailDTO> getSamplePaperDetail(@Query("type") String type,
                                                    @Query("id") int id);

    /**
     * Takes no arguments and parses the response into SamplePaperLandingDTO.
     */
    @GET("sample-papers-landing")
    Call<SamplePaperLandingDTO> getSamplePaperLandingResponse();

    /**
     * type=schools is fixed in the URL, so only id is appended. For id 4 the request is
     * sample-papers-details?type=schools&id=4, returning the school-specific DTO.
     */
    @GET("sample-papers-details?type=schools")
    Call<SamplePaperDetailSchoolDTO> getSchoolSamplePaperDetail(@Query("id") int id);

    /**
     * id is an int and always sent; class_name is dropped if null.
     */
    @GET("classes-sample-paper")
    Call<SchoolSamplePaperClassDetailDTO> getClassWiseSamplePaper(@Query("id") int id,
                                                                  @Query("class_name") String class_name);

    /**
     * Takes no arguments and returns the board landing data.
     */
    @GET("board-exams")
    Call<SelectSchoolBoardDTO> getSchoolBoardWiseData();

    /**
     * The board id is sent as a query parameter here rather than as a path segment.
     */
    @GET("board-exams/listing")
    Call<SelectedBoardDTO> getSchoolBoardWiseListing(@Query("id") int id);

    /**
     * Parses into BlogDetailsDTO, the same type used for blog and news details.
     */
    @GET("board-exams/detail/{id}")
    Call<BlogDetailsDTO> getSchoolBoardNewsDetails(@Path("id") int id);

    /**
     * category is a path segment and state a query parameter, so a null state omits it from the
     * URL.
     */
    @GET("app-schools-filters/{category}")
    Call<ApiSchoolFilterResponse> getSchoolFilter(@Path("category") String category,
                                                  @Query("state") String state);

    /**
     * Sends the same four fields as getFeeTenure but returns FeeTenureDetails.
     */
    @FormUrlEncoded
    @POST("fees/student/annual/charges")
    Call<FeeTenureDetails> getAnnualChargesDetails(@Field("student_id") int student_id,
                                                   @Field("partner_id") String partner_id,
                                                   @Field("enrollment_id") String enrollment_id,
                                                   @Field("class_id") int class_id);
    /**
     * Adds the tenure String to the four fields used by getFeeTenure.
     */
    @FormUrlEncoded
    @POST("fees/student/tenures/details")
    Call<FeeTenureDetails> getFeeTenureDetails(@Field("student_id") int student_id,
                                 @Field("partner_id") String partner_id,
                                 @Field("enrollment_id") String enrollment_id,
                                 @Field("class_id") int class_id,
                                 @Field("tenure") String tenure);

    /**
     * The uploaded file's int id fills the path of a GET request.
     */
    @GET("student/assignment/delete/{id}")
    Call<DeleteFileDTO> deleteUploadedFile(@Path("id") int id);


    @Multipart
    @POST("student/assignment/create")
    Call<UploadAssignmentDTO> uploadAssignment(@Part("student_id") RequestBody student_id,
                                               @Part("assignment") RequestBody assignment,
                                               @Part("content") RequestBody content,
                                               @Part MultipartBody.Part file);

    /**
     * Each ArrayList becomes repeated fields in list order under its bracketed name. For example,
     * fees ["100", "250"] is sent as fees%5B%5D=100&fees%5B%5D=250, because form encoding escapes
     * the brackets.
     */
    @FormUrlEncoded
    @POST("ccavenue/response-status")
    Call<FeeTransactionResponse> sendFeeTransactionResponse(@Field("receipt_id") int receiptId,
                                                            @Field("partner_id") String partner_id,
                                                            @Field("fees_category[]") ArrayList<String> feesCategory,
                                                            @Field("fees[]") ArrayList<String> fees,
                                                            @Field("fees_status[]") ArrayList<String> feesStatus);


    /**
     * Sends fields identical to sendFeeTransactionResponse; only the path and the
     * AnnualFeeTransactionDTO result differ.
     */
    @FormUrlEncoded
    @POST("ccavenue/annual-response-status")
    Call<AnnualFeeTransactionDTO> sendAnnualFeeTransactionResponse(@Field("receipt_id") int receiptId,
                                                            @Field("partner_id") String partner_id,
                                                            @Field("fees_category[]") ArrayList<String> feesCategory,
                                                            @Field("fees[]") ArrayList<String> fees,
                                                            @Field("fees_status[]") ArrayList<String> feesStatus);

    /**
     * The id goes in the path and student_id in the query. id 9 with student 42 gives
     * student/assignment/edit/9?student_id=42.
     */
    @GET("student/assignment/edit/{id}")
    Call<ResubmitAssignmentDTO> resubmitAssignment(@Path("id") int id, @Query("student_id") int student_id);


    /**
     * Sends the assignment id as an int field alongside three String fields, including the target
     * email.
     */
    @FormUrlEncoded
    @POST("student/assignments/send-email")
    Call<HomeworkEmailDTO> sendAssignmentOnEmail(@Field("partner_id") String partner_id,
                                                 @Field("assignment_id") int assignment_id,
                                                 @Field("enrollment_id") String enrollment_id,
                                                 @Field("email") String email);


    /**
     * The int sessionId is sent under the field name session, and date is passed as whatever text
     * the caller formats.
     */
    @FormUrlEncoded
    @POST("student/online-attedance")
    Call<SendLiveSessionAttendanceDTO> sendLiveSessionAttendance(@Field("session") int sessionId,
                                                                 @Field("student_id") int student_id,
                                                                 @Field("date") String date);

    /**
     * One of the v2 paths; only partner_id is sent, as a query.
     */
    @GET("v2/fees/packages")
    Call<SubscriptionLandingDTO> getSubscriptionLandingData(@Query("partner_id") String partner_id);

    /**
     * studentId is a long and subscriptionCount an int, so both are always sent. planId is a
     * String and is omitted if null.
     */
    @FormUrlEncoded
    @POST("v2/fees/subscribe")
    Call<SubscribePackageDTO> sendSubscriptionDetails(@Field("partner_id") String partner_id,
                                                      @Field("student_id") long studentId,
                                                      @Field("subscription_count") int subscriptionCount,
                                                      @Field("plan_id") String planId);


    /**
     * Returns the raw ResponseBody with no converter applied. The caller reads it and must close
     * it, or OkHttp cannot release the connection.
     */
    @GET("v2/fees/subscription/verify/{subscription_id}")
    Call<ResponseBody> checkWithPaymentStatus(@Path("subscription_id") String subId);

    /**
     * Sends partner_id and a long student id as form fields.
     */
    @FormUrlEncoded
    @POST("v2/fees/check-subscription")
    Call<CheckSubscriptionDTO> checkSubscriptionStatus(@Field("partner_id") String partner_id,
                                                       @Field("student_id") long studentId);

    /**
     * The student id is a long path segment.
     */
    @GET("fees/student/notifications/{student_id}")
    Call<ApiNotificationResponse> getStudentNotifications(@Path("student_id") long student_id);

    /**
     * Sends all three values as query parameters, with the long student_id always present.
     */
    @GET("v2/fees/student/dashboard")
    Call<StudentDashboardDTO> getERPDashboardData(@Query("partner_id") String partner_id,
                                                  @Query("student_id") long student_id,
                                                  @Query("type") String type);


    /**
     * Sends the int student_id, type and partner_id as form fields.
     */
    @FormUrlEncoded
    @POST("fees/student/generate-order")
    Call<GenerateOrderId> generateOrderId(@Field("student_id") int student_id,
                                          @Field("type") String type,
                                          @Field("partner_id") String partner_id);


    /**
     * A POST whose parameters are all in the query string, so it sends an empty body.
     */
    @POST("fees/student/fees-history")
    Call<FeeHistoryDTO> getFeesTransactionHistory(@Query("student_id") int student_id,
                                                  @Query("month") String month);

    /**
     * month is a String query parameter, formatted by the caller.
     */
    @GET("fees/student/events/months/list")
    Call<EventListDTO> getEventList(@Query("partner_id") String partner_id,
                                    @Query("month") String month);

    /**
     * Takes no arguments and returns AppFeaturesDTO.
     */
    @GET("v2/campus-features")
    Call<AppFeaturesDTO> getAppFeatures();

    @GET("cities/{id}?search")
    Call<StateListModel> getFilteredCityList(@Path("id") int stateId,
                                             @Query("search") String isPlaceFetch);


    /**
     * Both type and the search text go in the query string.
     */
    @GET("fees/country")
    Call<StateListModel> getERPCountryList(@Query("type") String type,
                                           @Query("search") String isPlaceFetch);

    /**
     * Takes search first and type second, while getFilteredFeeStateList takes type first. Both are
     * Strings, so swapped arguments still compile but send each value under the wrong name.
     */
    @GET("states/101?search")
    Call<StateListModel> getFilteredStateList(@Query("search") String isPlaceFetch,
                                              @Query("type") String type);

    /**
     * The int country id fills the path, and type is a query parameter.
     */
    @GET("fees/states/{id}")
    Call<StateListModel> getFeeStateList(@Path("id") int countryId,
                                         @Query("type") String type);

    /**
     * Argument order here is type, then search.
     */
    @GET("fees/states/{id}?search")
    Call<StateListModel> getFilteredFeeStateList(@Path("id") int countryId,
                                                 @Query("type") String type,
                                                 @Query("search") String isPlaceFetch);

    /**
     * The int state id fills the path, and type is a query parameter.
     */
    @GET("fees/cities/{id}")
    Call<StateListModel> getFeeCityList(@Path("id") int stateId,
                                        @Query("type") String type);

    /**
     * Argument order here is search, then type, unlike getFilteredFeeStateList.
     */
    @GET("fees/cities/{id}?search")
    Call<StateListModel> getFeeFilteredCityList(@Path("id") int stateId,
                                                @Query("search") String isPlaceFetch,
                                                @Query("type") String type);


    /**
     * type is a path segment. page is always sent, and select_cities and search are dropped when
     * null.
     */
    @GET("fees/organizations/{type}")
    Call<CollegeResponseSuccessModel> getFeeRegisteredSchool(@Path("type") String type,
                                                             @Query("page") int page,
                                                             @Query("select_cities") String select_cities,
                                                             @Query("search") String search);

    /**
     * Uses the same submit-answer path as getMcqExamSubmitQuestion but sends multipart with a file
     * and an exam_id part. Form encoding and multipart cannot be combined in one method, so two
     * methods are needed.
     */
    @Multipart
    @POST("v2/student-exam/submit-answer")
    Call<ApiGeneralResponse> uploadExamAttachments(@Part("student_id") RequestBody studentId,
                                                   @Part("question_id") RequestBody questionId,
                                                   @Part("exam_id") RequestBody exam_id,
                                                   @Part MultipartBody.Part file);

    /**
     * Takes a boxed Integer, so a null is possible, but as a path value it throws when the request
     * is built.
     */
    @GET("v2/student-exam/{student_id}")
    Call<McqExamLandingPageDetailResponse> getExamLandingDetail(@Path("student_id") Integer userId);


    /**
     * The student id goes in the path and date in the form body.
     */
    @FormUrlEncoded
    @POST("v2/student-exam/schedules/{student_id}")
    Call<ApiExamSchedule> getAllMcqExamSchedules(@Path("student_id") Integer userId,
                                                 @Field("date") String date);


    /**
     * The boxed examId fills the path and must not be null.
     */
    @GET("v2/student-exam/question-list/{examId}")
    Call<MciExamQuestionsBankResponse> getAllMcqExamQuestions(@Path("examId") Integer examId);

    /**
     * exam_id is a path segment and student_id a query parameter. A null user_id drops the query,
     * while a null examid throws.
     */
    @GET("v2/student-exam/detail/{exam_id}")
    Call<McqExamDetailResponse> getMcqExamDetail(@Path("exam_id") Integer examid,
                                                 @Query("student_id") Integer user_id);


    /**
     * Splits its values across three places: skip in the query string, examId in the path, and
     * student_id in the body. With exam 7 and skip "1", the request is POST
     * v2/student-exam/questions/7?skip=1 with student_id in the body.
     */
    @FormUrlEncoded
    @POST("v2/student-exam/questions/{examId}")
    Call<MciExamQuestionsResponse> getMcqExamQuestions(@Field("student_id") long student_id,
                                                       @Path("examId") Integer examId,
                                                       @Query("skip") String isNext);

    /**
     * The selected answer id is sent as the String field answer, next to the int question_id.
     */
    @FormUrlEncoded
    @POST("v2/student-exam/submit-answer")
    Call<MciExamQuestionsResponse> getMcqExamSubmitQuestion(@Field("student_id") long studentId,
                                                            @Field("question_id") int questionId,
                                                            @Field("answer") String selectAnswerId);

    /**
     * Returns the same MciExamQuestionsResponse type as the two calls above it.
     */
    @FormUrlEncoded
    @POST("v2/student-exam/questions-status")
    Call<MciExamQuestionsResponse> getMcqQuestionStatus(@Field("student_id") long student_id,
                                                        @Field("exam_id") int examId);

    /**
     * Both ids are long path segments, so v2/college/10/3 is requested for campus 10 and user 3.
     */
    @GET("v2/college/{campus_id}/{user_id}")
    Call<CampusDetailDTO> getCampusDetail(@Path("campus_id") long campus_id,
                                          @Path("user_id") long user_id);

    /**
     * The boxed Integer student id fills the path and must be non-null.
     */
    @GET("v2/student/date-sheet/{student_id}")
    Call<ExamDateSheetResponse> getDateSheet(@Path("student_id") Integer studentId);

    /**
     * organizationId is a boxed Long in the path, so a null throws. The int category ids are
     * always sent, and null String fields are left out of the body.
     */
    @FormUrlEncoded
    @POST("course-inquiry/{organization_id}")
    Call<PostEnquiryDTO> sendEnquiryCollegeUniversity(@Path("organization_id") Long organizationId,
                                                      @Field("name") String name,
                                                      @Field("phone") String phone,
                                                      @Field("email") String email,
                                                      @Field("lat") String latitude,
                                                      @Field("lng") String longitude,
                                                      @Field("state") String state,
                                                      @Field("city") String city,
                                                      @Field("course_id") String course_id,
                                                      @Field("course_name") String course_name,
                                                      @Field("category_id") int cat_id,
                                                      @Field("category_name") String cat_name,
                                                      @Field("sub_category_id") int subCatId,
                                                      @Field("sub_category_name") String subCatName
    );


    /**
     * All selected classes travel in the single class_names String, so the caller must join them
     * before calling.
     */
    @FormUrlEncoded
    @POST("classes-inquiry/{organization_id}")
    Call<PostEnquiryDTO> sendEnquiryPlayschoolSchool(@Path("organization_id") Long organizationId,
                                                     @Field("name") String name,
                                                     @Field("phone") String phone,
                                                     @Field("email") String email,
                                                     @Field("lat") String latitude,
                                                     @Field("lng") String longitude,
                                                     @Field("state") String state,
                                                     @Field("city") String city,
                                                     @Field("class_names") String classNames
    );


    /**
     * Returns ApiExamSubmission, the same type submitExam returns.
     */
    @FormUrlEncoded
    @POST("v2/student-exam/result")
    Call<ApiExamSubmission> getExamResult(@Field("student_id") long student_id,
                                          @Field("exam_id") int examId);
    /**
     * The whole request object is serialized into the body by the configured converter.
     */
    @POST("v2/student-exam/submit-exam")
    Call<ApiExamSubmission> submitExam(@Body SubmitExamRequest submitExamRequest);


    /**
     * The long student id fills the path.
     */
    @GET("v2/student-assignments/{student_id}")
    Call<ApiAssignmentResponse> getStudentAssignments(@Path("student_id") long studentId);


    /**
     * Sends the student id and subject name as form fields.
     */
    @FormUrlEncoded
    @POST("v2/student-assignments/subject-wise")
    Call<ApiAssignmentSubjectWiseResponse> getStudentAssignmentsSubjectWise(@Field("student_id") long studentId,
                                                                            @Field("subject") String subject);

    /**
     * Identifies one assignment by the long student_id and the int assignment_id.
     */
    @FormUrlEncoded
    @POST("v2/student-assignments/details")
    Call<ApiAssignmentDetailResponse> getStudentAssignmentsDetail(@Field("student_id") long student_id,
                                                                  @Field("assignment_id") int assignment_id);

}
