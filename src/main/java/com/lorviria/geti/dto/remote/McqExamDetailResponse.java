/*
 * Maps an online exam's detail reply and lets the whole object be passed in a parcel. The
 * inherited status is parcelled as one byte and the nested Data as a Parcelable. Data writes its
 * eleven strings, the submitted flag and the instruction list in a fixed order, and its Parcel
 * constructor reads them back in that same order. Instructions are rebuilt from JSON with a
 * TypeToken, so the list keeps its element type despite erasure.
 */
package com.lorviria.geti.dto.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorviria.geti.dto.ApiGeneralResponse;
import com.lorviria.geti.dto.beans.Instructions;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Detail and instructions of one online exam; parcelled between the exam fragments.
 */
public class McqExamDetailResponse extends ApiGeneralResponse implements Parcelable
{

    @SerializedName("data")
    @Expose
    private Data data;

    public McqExamDetailResponse()
    {
    }

    protected McqExamDetailResponse(Parcel in)
    {
        // Status is the first value in the parcel: a byte of 1 means true and any other byte means
        // false, matching the 1 or 0 that writeToParcel writes.
        setStatus(in.readByte() != 0);
        // readParcelable uses the class name stored by writeParcelable and Data's class loader to
        // find Data.CREATOR. A null data written there comes back as null.
        data = in.readParcelable(Data.class.getClassLoader());
    }

    public Data getData()
    {
        return data;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must stay first, before data, because the Parcel constructor reads this byte first.
        dest.writeByte((byte) (getStatus() ? 1 : 0));
        // writeParcelable records Data's class name ahead of its fields, so readParcelable can
        // pick the right CREATOR.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name when unparcelling, and createFromParcel
     * hands the parcel to the protected constructor.
     */
    public static final Creator<McqExamDetailResponse> CREATOR = new Creator<McqExamDetailResponse>()
    {
        @Override
        public McqExamDetailResponse createFromParcel(Parcel in)
        {
            return new McqExamDetailResponse(in);
        }

        @Override
        public McqExamDetailResponse[] newArray(int size)
        {
            return new McqExamDetailResponse[size];
        }
    };

    /**
     * Instructions are parcelled as their JSON text, so Instructions need not be Parcelable.
     */
    public static class Data implements Parcelable
    {

        @SerializedName("partner_name")
        @Expose
        private String partnerName;
        @SerializedName("partner_image")
        @Expose
        private String partnerImage;
        @SerializedName("partner_address")
        @Expose
        private String partnerAddress;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("subject")
        @Expose
        private String subject;
        @SerializedName("class_name")
        @Expose
        private String className;
        @SerializedName("section")
        @Expose
        private String section;
        @SerializedName("duration_text")
        @Expose
        private String durationText;
        @SerializedName("start_time")
        @Expose
        private String startTime;
        @SerializedName("exam_start_time")
        @Expose
        private String examStartTime;
        @SerializedName("exam_end_time")
        @Expose
        private String examEndTime;
        /**
         * Primitive boolean, so a reply without "submitted" leaves false.
         */
        @SerializedName("submitted")
        @Expose
        private boolean submitted;
        /**
         * Null until Gson finds an "instructions" array. The parcel round trip keeps null, since
         * Gson writes it as the text null and reads that back as null.
         */
        @SerializedName("instructions")
        @Expose
        private List<Instructions> instructions = null;

        public Data()
        {
        }

        protected Data(Parcel in)
        {
            // The eleven strings are read in the exact order writeToParcel writes them, and
            // readString returns null where a null was written.
            partnerName = in.readString();
            partnerImage = in.readString();
            partnerAddress = in.readString();
            image = in.readString();
            subject = in.readString();
            className = in.readString();
            section = in.readString();
            durationText = in.readString();
            startTime = in.readString();
            examStartTime = in.readString();
            examEndTime = in.readString();
            // Uses the same byte convention as the outer status: nonzero reads as true.
            submitted = in.readByte() != 0;
            // The anonymous TypeToken subclass keeps List<Instructions> as the target type. A raw
            // List type would make Gson build maps instead of Instructions objects.
            instructions = new Gson().fromJson(in.readString(), new TypeToken<List<Instructions>>() {}.getType());
        }

        public String getPartnerName()
        {
            return partnerName;
        }

        public void setPartnerName(String partnerName)
        {
            this.partnerName = partnerName;
        }

        public String getPartnerImage()
        {
            return partnerImage;
        }

        public void setPartnerImage(String partnerImage)
        {
            this.partnerImage = partnerImage;
        }

        public String getPartnerAddress()
        {
            return partnerAddress;
        }

        public void setPartnerAddress(String partnerAddress)
        {
            this.partnerAddress = partnerAddress;
        }

        public String getImage()
        {
            return image;
        }

        public void setImage(String image)
        {
            this.image = image;
        }

        public String getSubject()
        {
            return subject;
        }

        public void setSubject(String subject)
        {
            this.subject = subject;
        }

        public String getClassName()
        {
            return className;
        }

        public void setClassName(String className)
        {
            this.className = className;
        }

        public String getSection()
        {
            return section;
        }

        public void setSection(String section)
        {
            this.section = section;
        }

        public String getDurationText()
        {
            return durationText;
        }

        public void setDurationText(String durationText)
        {
            this.durationText = durationText;
        }

        public String getStartTime()
        {
            return startTime;
        }

        public void setStartTime(String startTime)
        {
            this.startTime = startTime;
        }

        /**
         * Returns the stored text unparsed; no date handling happens in this class.
         */
        public String getExam_start_time()
        {
            return examStartTime;
        }

        public void setExam_start_time(String examStartTime)
        {
            this.examStartTime = examStartTime;
        }

        public String getExam_end_time()
        {
            return examEndTime;
        }

        public void setExam_end_time(String examEndTime)
        {
            this.examEndTime = examEndTime;
        }

        public boolean getSubmitted()
        {
            return submitted;
        }

        public void setSubmitted(boolean submitted)
        {
            this.submitted = submitted;
        }

        /**
         * Returns the field itself, not a copy, so changes made through it show up in later
         * parcels.
         */
        public List<Instructions> getInstructions()
        {
            return instructions;
        }

        public void setInstructions(List<Instructions> instructions)
        {
            this.instructions = instructions;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(partnerName);
            dest.writeString(partnerImage);
            dest.writeString(partnerAddress);
            dest.writeString(image);
            dest.writeString(subject);
            dest.writeString(className);
            dest.writeString(section);
            dest.writeString(durationText);
            dest.writeString(startTime);
            dest.writeString(examStartTime);
            dest.writeString(examEndTime);
            // One byte for the flag, placed before the instructions so the reads line up.
            dest.writeByte((byte) (submitted ? 1 : 0));
            // A fresh Gson with default settings writes every Instructions field, whether or not
            // it has @Expose. The constructor's fresh Gson reads it back the same way.
            dest.writeString(new Gson().toJson(instructions));
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Lets readParcelable in the outer constructor build Data through the protected Parcel
         * constructor.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>()
        {
            @Override
            public Data createFromParcel(Parcel in)
            {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size)
            {
                return new Data[size];
            }
        };
    }
}
