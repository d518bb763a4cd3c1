// Stand-in for the red-packet/wallet SDK (com.velnetor.normallib, not served by any registry): its string checks.
package com.velnetor.normallib.base.utils;

public class StringUtil {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** 15 to 19 digits passing the Luhn check. */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = cardNo.length() - 1, pos = 0; i >= 0; i--, pos++) {
            int digit = cardNo.charAt(i) - '0';
            if (pos % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** Resident ID number: 15 digits, or 17 digits and a check character (GB 11643). */
    public static boolean isIDCard(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
