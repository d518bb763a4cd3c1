/*
 * Computes a person's age in whole years from the birth date in an ID number, compared with the
 * current date on the device.
 */
package com.zennerix.internet_hospital_patient.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatYearUtil {

    /**
     * 根据身份证号码计算年龄（支持18位和15位）
     *
     * @param id 身份证号码
     * @return age
     */
    public static int countAge(String id) {
        // Only lengths 15 and 18 are accepted. A null id throws NullPointerException, and birth
        // fields that are not digits throw NumberFormatException when parsed.
        if (id.length() != 18 && id.length() != 15)
            throw new IllegalArgumentException("身份证号长度错误");


        String year;
        String months;
        String days;

        //18位身份证号
        if(id.length()==18){
            year = id.substring(6).substring(0, 4);// 得到年份
            months = id.substring(10).substring(0, 2);// 得到月份
            days = id.substring(12).substring(0, 2);//得到日期
        }else{
            // Fifteen-digit numbers store a two-digit year, which is always read as 19xx.
            year = "19"+id.substring(6,8);// 得到年份
            months = id.substring(8,10);// 得到月份
            days = id.substring(10,12);//得到日期
        }

        Date date = new Date();// 得到当前的系统时间

        String year1 = new SimpleDateFormat("yyyy-MM-dd").format(date).substring(0, 4);// 当前年份

        String month1 = new SimpleDateFormat("yyyy-MM-dd").format(date).substring(5, 7);// 月份

        String day1 = new SimpleDateFormat("yyyy-MM-dd").format(date).substring(8, 10);// 日

        int age;
        // One year is taken off until the birthday is reached. In the same month, a birth day of
        // 20 against a current day of 19 gives the year difference minus one, while a birth day of
        // 19 or earlier gives the full difference.
        if (Integer.parseInt(months) == Integer.parseInt(month1)) {// 如果月份相同

            age = Integer.parseInt(days) <= Integer.parseInt(day1) ?

                    Integer.parseInt(year1) - Integer.parseInt(year)

                    : Integer.parseInt(year1) - Integer.parseInt(year) - 1;

        } else {

            age = Integer.parseInt(months) < Integer.parseInt(month1) ?

                    Integer.parseInt(year1) - Integer.parseInt(year)

                    : Integer.parseInt(year1) - Integer.parseInt(year) - 1;

        }
        System.out.println("age = " + age);
        return age;

    }
}
