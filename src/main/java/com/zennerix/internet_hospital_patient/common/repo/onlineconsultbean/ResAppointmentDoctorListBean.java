/*
 * Holds the parsed response for a list of doctors open to appointment. The base entity is typed
 * with a list of DataBean entries, and a separate PaginationBean field carries the page counters.
 * Each DataBean pairs one plan's price, availability and remaining count with one DoctorInfoBean
 * and a list of ArrangementTimeListBean time slots. Only those two innermost types implement
 * Parcelable, so a single doctor or slot can be written to a Parcel and rebuilt through its
 * CREATOR. The outer beans have no parcel support and offer only getters and setters.
 */
package com.zennerix.internet_hospital_patient.common.repo.onlineconsultbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennerix.internet_hospital_patient.common.http.BaseApiEntity;

import java.util.List;

/**
 * The type argument fixes the payload to a list of DataBean. Pagination is not part of that
 * payload; it is a separate field on this class.
 */
public class ResAppointmentDoctorListBean extends BaseApiEntity<List<ResAppointmentDoctorListBean.DataBean>> {

    /**
     * Set when the object is created, so getPagination returns an object with all four counters at
     * 0 even if no pagination was ever set. It becomes null only if setPagination(null) is called.
     */
    private PaginationBean pagination = new PaginationBean();

    public PaginationBean getPagination() {
        return pagination;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }


    /**
     * Four plain int counters with no checks. Nothing here keeps current_page within 1..total_page
     * or ties total_pieces to page_pieces, so callers must not rely on those relations.
     */
    public static class PaginationBean {

        private int total_page;
        private int current_page;
        private int page_pieces;
        private int total_pieces;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPage_pieces() {
            return page_pieces;
        }

        public void setPage_pieces(int page_pieces) {
            this.page_pieces = page_pieces;
        }

        public int getTotal_pieces() {
            return total_pieces;
        }

        public void setTotal_pieces(int total_pieces) {
            this.total_pieces = total_pieces;
        }
    }

    /**
     * One entry of the list payload. The primitive fields read as 0, 0.0 and false until set.
     * doctor_info and arrangement_time_list stay null until set, so callers must null-check both
     * before use.
     */
    public static class DataBean {

        private int total_remaining;
        private int plan_id;
        private DoctorInfoBean doctor_info;
        private double price;
        private boolean is_available;
        /**
         * The setter stores the given list instance and the getter returns that same instance. A
         * change made through either reference is seen by every holder.
         */
        private List<ArrangementTimeListBean> arrangement_time_list;

        public int getTotal_remaining() {
            return total_remaining;
        }

        public void setTotal_remaining(int total_remaining) {
            this.total_remaining = total_remaining;
        }

        public int getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(int plan_id) {
            this.plan_id = plan_id;
        }

        public DoctorInfoBean getDoctor_info() {
            return doctor_info;
        }

        public void setDoctor_info(DoctorInfoBean doctor_info) {
            this.doctor_info = doctor_info;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isIs_available() {
            return is_available;
        }

        public void setIs_available(boolean is_available) {
            this.is_available = is_available;
        }

        public List<ArrangementTimeListBean> getArrangement_time_list() {
            return arrangement_time_list;
        }

        public void setArrangement_time_list(List<ArrangementTimeListBean> arrangement_time_list) {
            this.arrangement_time_list = arrangement_time_list;
        }

        /**
         * Parcelable form of the doctor record. ResAppointmentDoctorScheduleBean reuses this type,
         * so changing its fields or its parcel layout affects both responses.
         */
        public static class DoctorInfoBean implements Parcelable {

            private String portrait;
            private String name;
            private String gender_show;
            private int gender;
            private String clinical_department_show;
            private String hospital_name;
            private long doctor_id;
            private int title;
            private String title_show;
            private int clinical_department;
            private String be_adapt_at;

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGender_show() {
                return gender_show;
            }

            public void setGender_show(String gender_show) {
                this.gender_show = gender_show;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getClinical_department_show() {
                return clinical_department_show;
            }

            public void setClinical_department_show(String clinical_department_show) {
                this.clinical_department_show = clinical_department_show;
            }

            public String getHospital_name() {
                return hospital_name;
            }

            public void setHospital_name(String hospital_name) {
                this.hospital_name = hospital_name;
            }

            public long getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(long doctor_id) {
                this.doctor_id = doctor_id;
            }

            public int getTitle() {
                return title;
            }

            public void setTitle(int title) {
                this.title = title;
            }

            public String getTitle_show() {
                return title_show;
            }

            public void setTitle_show(String title_show) {
                this.title_show = title_show;
            }

            public int getClinical_department() {
                return clinical_department;
            }

            public void setClinical_department(int clinical_department) {
                this.clinical_department = clinical_department;
            }

            public String getBe_adapt_at() {
                return be_adapt_at;
            }

            public void setBe_adapt_at(String be_adapt_at) {
                this.be_adapt_at = be_adapt_at;
            }

            /**
             * Returns 0 because no field holds a file descriptor, which is the only special
             * content this flag reports under the Parcelable contract.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.portrait);
                dest.writeString(this.name);
                dest.writeString(this.gender_show);
                dest.writeInt(this.gender);
                dest.writeString(this.clinical_department_show);
                dest.writeString(this.hospital_name);
                // doctor_id is a long, so this write is paired with readLong. Any mismatch in
                // width between the write and the read would throw off every value read after it.
                dest.writeLong(this.doctor_id);
                dest.writeInt(this.title);
                dest.writeString(this.title_show);
                dest.writeInt(this.clinical_department);
                dest.writeString(this.be_adapt_at);
            }

            /**
             * Leaves every field at its default. It lets instances be built empty and filled
             * through the setters, separately from the Parcel path.
             */
            public DoctorInfoBean() {
            }

            /**
             * Mirrors writeToParcel step by step. Each slot must be read with the type it was
             * written with: doctor_id as long; gender, title and clinical_department as int; all
             * the rest as strings.
             */
            protected DoctorInfoBean(Parcel in) {
                this.portrait = in.readString();
                this.name = in.readString();
                this.gender_show = in.readString();
                this.gender = in.readInt();
                this.clinical_department_show = in.readString();
                this.hospital_name = in.readString();
                this.doctor_id = in.readLong();
                this.title = in.readInt();
                this.title_show = in.readString();
                this.clinical_department = in.readInt();
                this.be_adapt_at = in.readString();
            }

            /**
             * The Parcelable contract requires this static field. createFromParcel delegates to
             * the protected constructor. newArray only allocates an array of the requested size
             * with every element null.
             */
            public static final Creator<DoctorInfoBean> CREATOR = new Creator<DoctorInfoBean>() {
                @Override
                public DoctorInfoBean createFromParcel(Parcel source) {
                    return new DoctorInfoBean(source);
                }

                @Override
                public DoctorInfoBean[] newArray(int size) {
                    return new DoctorInfoBean[size];
                }
            };
        }

        /**
         * One bookable time slot. Start and end times are kept as strings exactly as set, so any
         * ordering or comparison has to parse them first. remain_appointment_person is a bare int,
         * and no bound is enforced here.
         */
        public static class ArrangementTimeListBean implements Parcelable{

            private int timeslot_id;
            private String start_time;
            private String end_time;
            private int remain_appointment_person;
            private int source_type;
            private String source_type_show;

            public int getTimeslot_id() {
                return timeslot_id;
            }

            public void setTimeslot_id(int timeslot_id) {
                this.timeslot_id = timeslot_id;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public int getRemain_appointment_person() {
                return remain_appointment_person;
            }

            public void setRemain_appointment_person(int remain_appointment_person) {
                this.remain_appointment_person = remain_appointment_person;
            }

            public int getSource_type() {
                return source_type;
            }

            public void setSource_type(int source_type) {
                this.source_type = source_type;
            }

            public String getSource_type_show() {
                return source_type_show;
            }

            public void setSource_type_show(String source_type_show) {
                this.source_type_show = source_type_show;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.timeslot_id);
                dest.writeString(this.start_time);
                dest.writeString(this.end_time);
                dest.writeInt(this.remain_appointment_person);
                dest.writeInt(this.source_type);
                dest.writeString(this.source_type_show);
            }

            public ArrangementTimeListBean() {
            }

            /**
             * Reads back in the write order above. For example, a slot written with a null
             * end_time comes back with a null end_time and the later ints unchanged.
             */
            protected ArrangementTimeListBean(Parcel in) {
                this.timeslot_id = in.readInt();
                this.start_time = in.readString();
                this.end_time = in.readString();
                this.remain_appointment_person = in.readInt();
                this.source_type = in.readInt();
                this.source_type_show = in.readString();
            }

            /**
             * Works the same way as the doctor record's creator: createFromParcel calls the
             * protected Parcel constructor, and newArray returns an array of nulls.
             */
            public static final Creator<ArrangementTimeListBean> CREATOR = new Creator<ArrangementTimeListBean>() {
                @Override
                public ArrangementTimeListBean createFromParcel(Parcel source) {
                    return new ArrangementTimeListBean(source);
                }

                @Override
                public ArrangementTimeListBean[] newArray(int size) {
                    return new ArrangementTimeListBean[size];
                }
            };
        }


    }

}
