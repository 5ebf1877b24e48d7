/*
 * Parsed profile of one user: names, a birth date held as three separate ints, a numeric gender,
 * an image reference and a nested address. Every level implements Serializable. Java serialization
 * needs this because writing the outer object walks into data and address, and a non-serializable
 * object there would throw NotSerializableException.
 */
package com.welronor.med.utils.retrofit.responseModels;

import java.io.Serializable;

/**
 * Reply of users/details; passed on as the "Details" extra.
 */
public class UserDetailsResponseModel implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String _id;
        private String firstName;
        private String lastName;
        /**
         * These are ints, so a missing part reads 0 rather than null. AccountDrawerTest expects
         * the edit screen to show day 14, month 5 and year 1990, the same numbers it passes to
         * LocalDate.of, so the month counts from 1.
         */
        private int DOB_Year;
        private int DOB_Month;
        private int DOB_Day;
        private int gender;
        private String image;
        private AddressEntity address;

        public String get_id() {
            return _id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public int getDOB_Year() {
            return DOB_Year;
        }

        public int getDOB_Month() {
            return DOB_Month;
        }

        public int getDOB_Day() {
            return DOB_Day;
        }

        public int getGender() {
            return gender;
        }

        public String getImage() {
            return image;
        }

        public AddressEntity getAddress() {
            return address;
        }

        /**
         * This is a separate class from GetLocationsResponseModel.AddressEntity, with the same six
         * fields but no setters, so neither can be assigned to the other.
         */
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

            public String getStreet() {
                return street;
            }

            public String getLandMark() {
                return landMark;
            }

            public String getCity() {
                return city;
            }

            public String getState() {
                return state;
            }

            public String getPincode() {
                return pincode;
            }
        }
    }
}
