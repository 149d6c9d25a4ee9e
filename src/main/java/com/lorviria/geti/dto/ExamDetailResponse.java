/*
 * Gson model for an exam detail reply. The top level holds a status string and a Data object, and
 * Data carries the exam's text fields plus lists of centers, fee rows, reservation rows and mock
 * tests, each built from its own nested class. Gson fills fields by reflection, matching each JSON
 * key to the string in its SerializedName annotation rather than to the Java field name. Keys
 * absent from the JSON leave fields at Java defaults: null for objects and lists, 0 for ints. The
 * toString methods chain, so printing the outer object prints Data, whose lists print each item in
 * turn.
 */
package com.lorviria.geti.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamDetailResponse{

	/**
	 * Holds the whole payload. When the reply has no data key or a null value, getData returns
	 * null, so callers must check it before reading any exam field.
	 */
	@SerializedName("data")
	private Data data;

	/**
	 * This field has a setter but no getter, so outside this class its value is visible only
	 * through toString.
	 */
	@SerializedName("status")
	private String status;

	public Data getData(){
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setStatus(String status){
		this.status = status;
	}

	@Override
 	public String toString(){
		// Each value is wrapped in single quotes and printed through its own toString, so a
		// missing payload shows as data = 'null'.
		return 
			"ExamDetailResponse{" + 
			"data = '" + data + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}


	/**
	 * Declared as an inner class rather than a static one, so Java code that builds one directly
	 * needs an enclosing instance, as in outer.new ReservationItem(). The same holds for every
	 * nested class here.
	 */
	public class ReservationItem{

		/**
		 * One row of the reservation list: two plain strings read from the keys reservation and
		 * category.
		 */
		@SerializedName("reservation")
		private String reservation;

		@SerializedName("category")
		private String category;

		public String getReservation(){
			return reservation;
		}

		public void setReservation(String reservation) {
			this.reservation = reservation;
		}

		public String getCategory(){
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		@Override
		public String toString(){
			return 
				"ReservationItem{" +
				"reservation = '" + reservation + '\'' +
				",category = '" + category + '\'' +
				"}";
		}
	}

	public class MockTestItem{

		/**
		 * A mock test entry pairs a file string with a title string, and neither is checked for
		 * presence or format.
		 */
		@SerializedName("file")
		private String file;

		@SerializedName("title")
		private String title;

		public String getFile(){
			return file;
		}

		public void setFile(String file) {
			this.file = file;
		}

		public String getTitle(){
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public String toString(){
			return 
				"MockTestItem{" +
				"file = '" + file + '\'' +
				",title = '" + title + '\'' +
				"}";
		}
	}

	public class CentersItem{

		/**
		 * The getters and setters sit before the fields they use. Java ignores member order, and
		 * Gson matches by the annotation keys college_name and college_address.
		 */
		public String getCollegeName() {
			return collegeName;
		}

		public void setCollegeName(String collegeName) {
			this.collegeName = collegeName;
		}

		@SerializedName("college_name")
		private String collegeName;

		public String getCollegeAddress() {
			return collegeAddress;
		}

		public void setCollegeAddress(String collegeAddress) {
			this.collegeAddress = collegeAddress;
		}

		@SerializedName("college_address")
		private String collegeAddress;

		@Override
		public String toString(){
			// The labels use the JSON key spellings rather than the Java field names, so the
			// output lines up with the raw reply's keys.
			return 
				"CentersItem{" +
				"college_name = '" + collegeName + '\'' +
				",college_address = '" + collegeAddress + '\'' +
				"}";
		}
	}

	public class Data{

		/**
		 * Typed as Object, so Gson picks the runtime type from the JSON: a string becomes a
		 * String, a number a Double, an object a map and an array a list. Callers must check the
		 * type before casting.
		 */
		@SerializedName("short_description")
		private Object shortDescription;

		@SerializedName("prepare")
		private String prepare;

		@SerializedName("syllabus")
		private String syllabus;

		@SerializedName("admit_card")
		private String admitCard;

		@SerializedName("category_name")
		private String categoryName;

		/**
		 * Primitive int: if the key is missing or its value is null, Gson leaves it at 0, so 0
		 * cannot be told apart from absent.
		 */
		@SerializedName("saved")
		private int saved;

		@SerializedName("about")
		private String about;

		/**
		 * Like saved, papers and seats are ints. A quoted number such as "12" still reads as 12
		 * because Gson's int reading accepts numeric strings, but non-numeric text makes parsing
		 * fail.
		 */
		@SerializedName("papers")
		private int papers;

		@SerializedName("seats")
		private int seats;

		@SerializedName("exam_category")
		private String examCategory;

		/**
		 * Gson fills each list as an ArrayList of the nested type. An empty JSON array gives an
		 * empty list, and a missing key gives null.
		 */
		@SerializedName("centers")
		private List<CentersItem> centers;

		/**
		 * Typed as Object like shortDescription, so the same runtime-type check applies before
		 * use.
		 */
		@SerializedName("logo")
		private Object logo;

		@SerializedName("fee_structure")
		private List<FeeStructureItem> feeStructure;

		@SerializedName("reservation")
		private List<ReservationItem> reservation;

		@SerializedName("id")
		private int id;

		/**
		 * All dates in this class are kept as the server's strings, and no parsing or time zone
		 * handling happens here.
		 */
		@SerializedName("application_end_date")
		private String applicationEndDate;

		/**
		 * The annotation string must match the reply's key letter for letter. Editing it to any
		 * other spelling leaves the field null, while the Java name can be renamed freely.
		 */
		@SerializedName("eligibilty")
		private String eligibilty;

		@SerializedName("exam_type")
		private String examType;

		@SerializedName("website")
		private String website;

		@SerializedName("exam_language")
		private String examLanguage;

		/**
		 * Days left arrives as text, so any arithmetic or comparison needs an explicit parse
		 * first; for example, Integer.parseInt("5") gives 5.
		 */
		@SerializedName("days_left")
		private String daysLeft;

		@SerializedName("result_date")
		private String resultDate;

		@SerializedName("form_mode")
		private String formMode;

		@SerializedName("question_type")
		private String questionType;

		@SerializedName("exam_end_date")
		private String examEndDate;

		@SerializedName("mock_test")
		private List<MockTestItem> mockTest;

		@SerializedName("full_name")
		private String fullName;

		@SerializedName("exam_mode")
		private String examMode;

		@SerializedName("exam_subcategory")
		private String examSubcategory;

		@SerializedName("application_date")
		private String applicationDate;

		/**
		 * This key is also matched by exact spelling, under the same rule as eligibilty above.
		 */
		@SerializedName("eligibilty_critiria")
		private String eligibiltyCritiria;

		@SerializedName("exam_duration")
		private String examDuration;

		@SerializedName("short_name")
		private String shortName;

		@SerializedName("application_fee")
		private String applicationFee;

		@SerializedName("brouchure")
		private String brouchure;

		@SerializedName("cutoff")
		private String cutoff;

		@SerializedName("exam_date")
		private String examDate;

		public Object getShortDescription(){
			return shortDescription;
		}

		/**
		 * Setters replace values without checks, and null is accepted for every reference field.
		 */
		public void setShortDescription(Object shortDescription) {
			this.shortDescription = shortDescription;
		}

		public String getPrepare(){
			return prepare;
		}

		public void setPrepare(String prepare) {
			this.prepare = prepare;
		}

		public String getSyllabus(){
			return syllabus;
		}

		public void setSyllabus(String syllabus) {
			this.syllabus = syllabus;
		}

		public String getAdmitCard(){
			return admitCard;
		}

		public void setAdmitCard(String admitCard) {
			this.admitCard = admitCard;
		}

		public String getCategoryName(){
			return categoryName;
		}

		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}

		public int getSaved(){
			return saved;
		}

		public void setSaved(int saved) {
			this.saved = saved;
		}

		public String getAbout(){
			return about;
		}

		public void setAbout(String about) {
			this.about = about;
		}

		public int getPapers(){
			return papers;
		}

		public void setPapers(int papers) {
			this.papers = papers;
		}

		public int getSeats(){
			return seats;
		}

		public void setSeats(int seats) {
			this.seats = seats;
		}

		public String getExamCategory(){
			return examCategory;
		}

		public void setExamCategory(String examCategory) {
			this.examCategory = examCategory;
		}

		/**
		 * The getters hand back the stored list itself, so changes a caller makes to it show up in
		 * this object.
		 */
		public List<CentersItem> getCenters(){
			return centers;
		}

		public void setCenters(List<CentersItem> centers) {
			this.centers = centers;
		}

		public Object getLogo(){
			return logo;
		}

		public void setLogo(Object logo) {
			this.logo = logo;
		}

		public List<FeeStructureItem> getFeeStructure(){
			return feeStructure;
		}

		public void setFeeStructure(List<FeeStructureItem> feeStructure) {
			this.feeStructure = feeStructure;
		}

		public List<ReservationItem> getReservation(){
			return reservation;
		}

		public void setReservation(List<ReservationItem> reservation) {
			this.reservation = reservation;
		}

		public int getId(){
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getApplicationEndDate(){
			return applicationEndDate;
		}

		public void setApplicationEndDate(String applicationEndDate) {
			this.applicationEndDate = applicationEndDate;
		}

		public String getEligibilty(){
			return eligibilty;
		}

		public void setEligibilty(String eligibilty) {
			this.eligibilty = eligibilty;
		}

		public String getExamType(){
			return examType;
		}

		public void setExamType(String examType) {
			this.examType = examType;
		}

		public String getWebsite(){
			return website;
		}

		public void setWebsite(String website) {
			this.website = website;
		}

		public String getExamLanguage(){
			return examLanguage;
		}

		public void setExamLanguage(String examLanguage) {
			this.examLanguage = examLanguage;
		}

		public String getDaysLeft(){
			return daysLeft;
		}

		public void setDaysLeft(String daysLeft) {
			this.daysLeft = daysLeft;
		}

		public String getResultDate(){
			return resultDate;
		}

		public void setResultDate(String resultDate) {
			this.resultDate = resultDate;
		}

		public String getFormMode(){
			return formMode;
		}

		public void setFormMode(String formMode) {
			this.formMode = formMode;
		}

		public String getQuestionType(){
			return questionType;
		}

		public void setQuestionType(String questionType) {
			this.questionType = questionType;
		}

		public String getExamEndDate(){
			return examEndDate;
		}

		public void setExamEndDate(String examEndDate) {
			this.examEndDate = examEndDate;
		}

		public List<MockTestItem> getMockTest(){
			return mockTest;
		}

		public void setMockTest(List<MockTestItem> mockTest) {
			this.mockTest = mockTest;
		}

		public String getFullName(){
			return fullName;
		}

		public void setFullName(String fullName) {
			this.fullName = fullName;
		}

		public String getExamMode(){
			return examMode;
		}

		public void setExamMode(String examMode) {
			this.examMode = examMode;
		}

		public String getExamSubcategory(){
			return examSubcategory;
		}

		public void setExamSubcategory(String examSubcategory) {
			this.examSubcategory = examSubcategory;
		}

		public String getApplicationDate(){
			return applicationDate;
		}

		public void setApplicationDate(String applicationDate) {
			this.applicationDate = applicationDate;
		}

		public String getEligibiltyCritiria(){
			return eligibiltyCritiria;
		}

		public void setEligibiltyCritiria(String eligibiltyCritiria) {
			this.eligibiltyCritiria = eligibiltyCritiria;
		}

		public String getExamDuration(){
			return examDuration;
		}

		public void setExamDuration(String examDuration) {
			this.examDuration = examDuration;
		}

		public String getShortName(){
			return shortName;
		}

		public void setShortName(String shortName) {
			this.shortName = shortName;
		}

		public String getApplicationFee(){
			return applicationFee;
		}

		public void setApplicationFee(String applicationFee) {
			this.applicationFee = applicationFee;
		}

		public String getBrouchure(){
			return brouchure;
		}

		public void setBrouchure(String brouchure) {
			this.brouchure = brouchure;
		}

		public String getCutoff(){
			return cutoff;
		}

		public void setCutoff(String cutoff) {
			this.cutoff = cutoff;
		}

		public String getExamDate(){
			return examDate;
		}

		public void setExamDate(String examDate) {
			this.examDate = examDate;
		}

		@Override
 		public String toString(){
			// Prints every field under its JSON key, and lists print through each item's own
			// toString. A null centers list, for example, prints centers = 'null'.
			return 
				"SignupResponseSuccesData{" + 
				"short_description = '" + shortDescription + '\'' + 
				",prepare = '" + prepare + '\'' + 
				",syllabus = '" + syllabus + '\'' + 
				",admit_card = '" + admitCard + '\'' + 
				",category_name = '" + categoryName + '\'' + 
				",saved = '" + saved + '\'' + 
				",about = '" + about + '\'' + 
				",papers = '" + papers + '\'' + 
				",seats = '" + seats + '\'' + 
				",exam_category = '" + examCategory + '\'' + 
				",centers = '" + centers + '\'' + 
				",logo = '" + logo + '\'' + 
				",fee_structure = '" + feeStructure + '\'' + 
				",reservation = '" + reservation + '\'' + 
				",id = '" + id + '\'' + 
				",application_end_date = '" + applicationEndDate + '\'' + 
				",eligibilty = '" + eligibilty + '\'' + 
				",exam_type = '" + examType + '\'' + 
				",website = '" + website + '\'' + 
				",exam_language = '" + examLanguage + '\'' + 
				",days_left = '" + daysLeft + '\'' + 
				",result_date = '" + resultDate + '\'' + 
				",form_mode = '" + formMode + '\'' + 
				",question_type = '" + questionType + '\'' + 
				",exam_end_date = '" + examEndDate + '\'' + 
				",mock_test = '" + mockTest + '\'' + 
				",full_name = '" + fullName + '\'' + 
				",exam_mode = '" + examMode + '\'' + 
				",exam_subcategory = '" + examSubcategory + '\'' + 
				",application_date = '" + applicationDate + '\'' + 
				",eligibilty_critiria = '" + eligibiltyCritiria + '\'' + 
				",exam_duration = '" + examDuration + '\'' + 
				",short_name = '" + shortName + '\'' + 
				",application_fee = '" + applicationFee + '\'' + 
				",brouchure = '" + brouchure + '\'' + 
				",cutoff = '" + cutoff + '\'' + 
				",exam_date = '" + examDate + '\'' + 
				"}";
		}
	}

	/**
	 * One fee row: cast and fee are both strings, so a fee such as "1000" needs parsing before it
	 * can be summed.
	 */
	public class FeeStructureItem{

		@SerializedName("cast")
		private String cast;

		@SerializedName("fee")
		private String fee;

		public String getCast(){
			return cast;
		}

		public void setCast(String cast) {
			this.cast = cast;
		}

		public String getFee(){
			return fee;
		}

		public void setFee(String fee) {
			this.fee = fee;
		}

		@Override
		public String toString(){
			// Uses the same quoted format as the other item classes, so a row prints as
			// FeeStructureItem{cast = 'x',fee = 'y'}.
			return 
				"FeeStructureItem{" +
				"cast = '" + cast + '\'' +
				",fee = '" + fee + '\'' +
				"}";
		}
	}

}
