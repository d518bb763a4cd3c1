package com.evnonor.framework.util;

/**
 * Input checks.
 */
public class ValidateUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Chinese resident ID number: 15 digits (old form), or 17 digits and a check character
     * (ISO 7064 MOD 11-2, "X" for 10).
     */
    public static boolean cardCodeVerifySimple(String cardCode) {
        if (cardCode == null) {
            return false;
        }
        if (cardCode.length() == 15) {
            return cardCode.matches("\\d{15}");
        }
        if (cardCode.length() != 18 || !cardCode.substring(0, 17).matches("\\d{17}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (cardCode.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(cardCode.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
