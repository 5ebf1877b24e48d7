/*
 * Parsed reply of the location lookup: a success flag and a list of entries that each carry one
 * pincode, plus AddressEntity, a separate address holder. The reply types have getters only, so
 * their values come from parsing, and any key the reply omits leaves the Java default (false or
 * null). AddressEntity alone has setters and implements Serializable, so code can fill one field
 * by field and write it through Java serialization.
 */
package com.welronor.med.utils.retrofit.responseModels;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of location/getLocation: the serviceable locations. AddressEntity is the user's saved delivery address.
 */
public class GetLocationsResponseModel {
    private boolean success;
    /**
     * Null, not empty, when the reply has no data key, so check it before iterating.
     */
    private List<DataEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Kept as text, so a pincode is compared as the exact characters sent.
         */
        private String pincode;

        public String getPincode() {
            return pincode;
        }
    }

    public static class AddressEntity implements Serializable {
        private String buildingName;
        private String street;
        private String landMark;
        private String city;
        private String state;
        private String pincode;

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getLandMark() {
            return landMark;
        }

        public void setLandMark(String landMark) {
            this.landMark = landMark;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }
    }
}
