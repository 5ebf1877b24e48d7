package com.welronor.med.utils;

import java.util.Calendar;

/**
 * Age in whole years from a date of birth. The month is 1-based (1 = January), as a person writes it.
 */
public class CalculateAgeFromDate {

    public static String getAge(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        int thisMonth = today.get(Calendar.MONTH) + 1;
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return String.valueOf(age);
    }
}
