/*
 * Small string and number helpers with no shared state.
 */
package com.peldevo.taskappinstall.util;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public class StringUtilMy {
    /**
     * @param yuan 数值，除以10000
     * @return 保留两位小数，非正数返回空串
     */
    public static String getYuan(int yuan) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        if (yuan > 0) {
            // Divides by 10000 and keeps two decimals: 12345 gives "1.23" and 5 gives "0.00". Zero
            // and negative values give "".
            double d = (double) yuan / 10000;
            try {
                return decimalFormat.format(d);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * @param s
     * @return true string available false unavailable
     */
    public static boolean stringAvalable(String s) {
        // Null, whitespace-only and the literal text "null" all count as unavailable.
        if (s == null || "".equals(s.trim()) || "null".equals(s))
            return false;
        return true;
    }

    public static int random_my(int min, int max) {
        // Result is inclusive on both ends: min 2, max 5 gives len 4, so nextInt(4) + 2 lies in
        // 2..5. max must be at least min, otherwise nextInt throws.
        int len = max - min + 1;
        Random rand = new Random();
        int Random = rand.nextInt(len) + min;

        return Random;
    }

    public static String list2Str(List<String> str_list) {
        String str = "";

        try {
            if (str_list != null && str_list.size() > 0) {
                for (int i = 0; i < str_list.size(); i++) {
                    str += str_list.get(i) + ",";
                }
                // Strips the trailing comma: ["a","b"] builds "a,b," and ends as "a,b". A null or
                // empty list gives "".
                int dotIndex = str.lastIndexOf(",");
                if (dotIndex != -1) {
                    str = str.substring(0, dotIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

}
