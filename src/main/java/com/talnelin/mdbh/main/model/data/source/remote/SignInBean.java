/*
 * Moves sign-in data between Android components by flattening it into a Parcel and rebuilding it
 * from one. The outer bean writes its int, then its Position list through writeList, then its
 * nested ShiftList through writeParcelable, and each nested class writes its own fields the same
 * way. Every class has three code paths over one field order: writeToParcel, a protected Parcel
 * constructor reached from its CREATOR, and a public readFromParcel that refills an existing
 * instance. Parcels carry no field names, so those three paths must change together or every later
 * read picks up the wrong bytes.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable carrier for the sign-in state: a work status, a list of positions and one shift. All
 * three cross a Parcel; a null shiftList is written as null and comes back as null.
 */
public class SignInBean implements Parcelable {

    /**
     * Starts at 0, so a bean made with the no-arg constructor writes 0 here unless setWorkStatus
     * runs first.
     */
    private int workStatus=0;
    /**
     * Starts as an empty list rather than null, so a fresh bean writes a zero-length list.
     */
    private List<Position> position = new ArrayList<>();
    /**
     * Stays null after the no-arg constructor until setShiftList or a Parcel read assigns it.
     */
    private ShiftList shiftList;

    public SignInBean() {
    }

    /**
     * Hands out the live list, not a copy, so changes a caller makes to it show up in the next
     * writeToParcel.
     */
    public List<Position> getPosition() {
        return position;
    }

    public ShiftList getShiftList() {
        return shiftList;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    /**
     * Refills this instance in the same order writeToParcel wrote it: the int first, then the
     * list, then the shift. Replaces the list instead of appending to it.
     */
    public void readFromParcel(Parcel reader) {
        workStatus = reader.readInt();
        position = new ArrayList<Position>();
        // Position's class loader lets the Parcel find Position.CREATOR for each element that
        // writeList stored with its class name.
        reader.readList(position, Position.class.getClassLoader());
        // ShiftList's class loader resolves the class name that writeParcelable stored ahead of
        // the shift's own fields.
        shiftList = reader.readParcelable(ShiftList.class.getClassLoader());
    }

    public void setPosition(List<Position> position) {
        this.position = position;
    }

    public void setShiftList(ShiftList shiftList) {
        this.shiftList = shiftList;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened contents hold no file descriptors; the nested classes return the
        // same.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int, list, shift, and the constructor below and readFromParcel read back
        // in this order. Swapping the first two lines, for example, would make the reader take the
        // list's element count as workStatus.
        dest.writeInt(workStatus);
        dest.writeList(position);
        // Passes the caller's flags on so the nested shift is written under the same write flags.
        dest.writeParcelable(shiftList, flags);
    }

    /**
     * Android finds this public static field by name to rebuild a SignInBean; createFromParcel
     * goes through the protected constructor and newArray gives typed arrays for Parcel array
     * reads.
     */
    public static final Creator<SignInBean> CREATOR = new Creator<SignInBean>() {
        @Override
        public SignInBean createFromParcel(Parcel in) {
            return new SignInBean(in);
        }

        @Override
        public SignInBean[] newArray(int size) {
            return new SignInBean[size];
        }
    };

    /**
     * Repeats readFromParcel step for step; a field added to one must be added to the other and to
     * writeToParcel in the same place.
     */
    protected SignInBean(Parcel in) {
        workStatus = in.readInt();
        position = new ArrayList<Position>();
        in.readList(position, Position.class.getClassLoader());
        shiftList = in.readParcelable(ShiftList.class.getClassLoader());
    }

    /**
     * One position entry: four strings, written and read in declared order, that travel as
     * elements of the outer list.
     */
    public static class Position implements Parcelable {

        /**
         * Each string defaults to empty, so a new Position's getters return "" rather than null
         * until a setter or a Parcel read puts null in.
         */
        private String postCode = "";
        private String postName = "";
        private String empNo = "";
        private String showName = "";

        public Position() {
        }

        /**
         * Returns the empNo field; the accessor name differs from both the field and the "empNo"
         * key used by toString.
         */
        public String getPersonCode() {
            return empNo;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getPostName() {
            return postName;
        }

        public String getShowName() {
            return showName;
        }

        /**
         * Overwrites all four fields of this instance in the order writeToParcel wrote them,
         * matching the protected constructor.
         */
        public void readFromParcel(Parcel reader) {
            postCode = reader.readString();
            postName = reader.readString();
            empNo = reader.readString();
            showName = reader.readString();
        }

        public void setPersonCode(String empNo) {
            this.empNo = empNo;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        @Override
        public String toString() {
            // Builds JSON-shaped text by concatenation, with each value quoted as is: postCode
            // "P1", postName "Desk", empNo "7", showName "A" gives
            // {"postCode":"P1","postName":"Desk","empNo":"7","showName":"A"}.
            return "{" +
                    "\"postCode\":\"" + postCode + '\"' +
                    ",\"postName\":\"" + postName + '\"' +
                    ",\"empNo\":\"" + empNo + '\"' +
                    ",\"showName\":\"" + showName + '\"' +
                    "}";
        }

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString keeps null distinct from empty, so a null set through a setter comes
            // back as null, not "".
            dest.writeString(postCode);
            dest.writeString(postName);
            dest.writeString(empNo);
            dest.writeString(showName);
        }

        public static final Creator<Position> CREATOR = new Creator<Position>() {
            @Override
            public Position createFromParcel(Parcel in) {
                return new Position(in);
            }

            @Override
            public Position[] newArray(int size) {
                return new Position[size];
            }
        };

        /**
         * Used by CREATOR; reads the four strings in the same order as readFromParcel.
         */
        protected Position(Parcel in) {
            postCode = in.readString();
            postName = in.readString();
            empNo = in.readString();
            showName = in.readString();
        }
    }

    /**
     * Shift details carried as one nested parcelable; its numeric ids and codes are boxed types so
     * they can hold null.
     */
    public static class ShiftList implements Parcelable {

        /**
         * The Long ids are set through setters that take Long, so they can be null and are sent
         * through writeValue.
         */
        private Long groupAdvanceScheduleId;
        private Long moduleAdvanceScheduleDetailId;
        private Integer rosterScheduleId;
        private String moduleUnique;
        private String groupUnique;
        private String groupName;
        private String groupPrincipalName;
        private String scheduleDate;
        private String startTime;
        private String endTime;
        private Integer inOutFlag;
        private Integer scheduleType;
        private Integer areaCode;
        private String groupShowName;
        private String buttonStatus;

        public ShiftList() {
        }

        public int getAreaCode() {
            return areaCode;
        }

        public String getButtonStatus() {
            return buttonStatus;
        }

        public String getEndTime() {
            return endTime;
        }

        public Long getGroupAdvanceScheduleId() {
            return groupAdvanceScheduleId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupPrincipalName() {
            return groupPrincipalName;
        }

        public String getGroupShowName() {
            return groupShowName;
        }

        public String getGroupUnique() {
            return groupUnique;
        }

        public int getInOutFlag() {
            return inOutFlag;
        }

        public Long getModuleAdvanceScheduleDetailId() {
            return moduleAdvanceScheduleDetailId;
        }

        public String getModuleUnique() {
            return moduleUnique;
        }

        public int getRosterScheduleId() {
            return rosterScheduleId;
        }

        public String getScheduleDate() {
            return scheduleDate;
        }

        public int getScheduleType() {
            return scheduleType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void readFromParcel(Parcel reader) {
            // readValue returns Object, so each boxed field is cast back; writeValue tagged the
            // value with its type, so a null written in comes back null.
            groupAdvanceScheduleId = (Long) reader.readValue(Long.class.getClassLoader());
            moduleAdvanceScheduleDetailId = (Long) reader.readValue(Long.class.getClassLoader());
            rosterScheduleId = (Integer) reader.readValue(Integer.class.getClassLoader());
            moduleUnique = reader.readString();
            groupUnique = reader.readString();
            groupName = reader.readString();
            groupPrincipalName = reader.readString();
            scheduleDate = reader.readString();
            startTime = reader.readString();
            endTime = reader.readString();
            inOutFlag = (Integer) reader.readValue(Integer.class.getClassLoader());
            scheduleType = (Integer) reader.readValue(Integer.class.getClassLoader());
            areaCode = (Integer) reader.readValue(Integer.class.getClassLoader());
            groupShowName = reader.readString();
            buttonStatus = reader.readString();
        }

        /**
         * Takes an int and boxes it, so a value set here is never null; the Integer fields are
         * only null when never set or read back as null.
         */
        public void setAreaCode(int areaCode) {
            this.areaCode = areaCode;
        }

        public void setButtonStatus(String buttonStatus) {
            this.buttonStatus = buttonStatus;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setGroupAdvanceScheduleId(Long groupAdvanceScheduleId) {
            this.groupAdvanceScheduleId = groupAdvanceScheduleId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupPrincipalName(String groupPrincipalName) {
            this.groupPrincipalName = groupPrincipalName;
        }

        public void setGroupShowName(String groupShowName) {
            this.groupShowName = groupShowName;
        }

        public void setGroupUnique(String groupUnique) {
            this.groupUnique = groupUnique;
        }

        public void setInOutFlag(int inOutFlag) {
            this.inOutFlag = inOutFlag;
        }

        public void setModuleAdvanceScheduleDetailId(Long moduleAdvanceScheduleDetailId) {
            this.moduleAdvanceScheduleDetailId = moduleAdvanceScheduleDetailId;
        }

        public void setModuleUnique(String moduleUnique) {
            this.moduleUnique = moduleUnique;
        }

        public void setRosterScheduleId(int rosterScheduleId) {
            this.rosterScheduleId = rosterScheduleId;
        }

        public void setScheduleDate(String scheduleDate) {
            this.scheduleDate = scheduleDate;
        }

        public void setScheduleType(int scheduleType) {
            this.scheduleType = scheduleType;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is three ids via writeValue, seven strings, three ints via writeValue, then
            // two strings; readFromParcel and the constructor read the same fifteen fields in the
            // same order.
            dest.writeValue(groupAdvanceScheduleId);
            dest.writeValue(moduleAdvanceScheduleDetailId);
            dest.writeValue(rosterScheduleId);
            dest.writeString(moduleUnique);
            dest.writeString(groupUnique);
            dest.writeString(groupName);
            dest.writeString(groupPrincipalName);
            dest.writeString(scheduleDate);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeValue(inOutFlag);
            dest.writeValue(scheduleType);
            dest.writeValue(areaCode);
            dest.writeString(groupShowName);
            dest.writeString(buttonStatus);
        }

        /**
         * Lets the outer bean's readParcelable rebuild the shift; createFromParcel delegates to
         * the protected constructor.
         */
        public static final Creator<ShiftList> CREATOR = new Creator<ShiftList>() {
            @Override
            public ShiftList createFromParcel(Parcel in) {
                return new ShiftList(in);
            }

            @Override
            public ShiftList[] newArray(int size) {
                return new ShiftList[size];
            }
        };

        /**
         * Same reads as readFromParcel; both must track writeToParcel field for field.
         */
        protected ShiftList(Parcel in) {
            groupAdvanceScheduleId = (Long) in.readValue(Long.class.getClassLoader());
            moduleAdvanceScheduleDetailId = (Long) in.readValue(Long.class.getClassLoader());
            rosterScheduleId = (Integer) in.readValue(Integer.class.getClassLoader());
            moduleUnique = in.readString();
            groupUnique = in.readString();
            groupName = in.readString();
            groupPrincipalName = in.readString();
            scheduleDate = in.readString();
            startTime = in.readString();
            endTime = in.readString();
            inOutFlag = (Integer) in.readValue(Integer.class.getClassLoader());
            scheduleType = (Integer) in.readValue(Integer.class.getClassLoader());
            areaCode = (Integer) in.readValue(Integer.class.getClassLoader());
            groupShowName = in.readString();
            buttonStatus = in.readString();
        }
    }
}
