/*
 * Standalone helpers: a filter for short titles without certain words, formatting of amounts in
 * units of ten thousand, a weighted random type, an availability check for strings, an inclusive
 * random int and a comma joiner. stringAvalable decides in SigninUtil whether channel ids are
 * stored and compared.
 */
package com.peldevo.scenemodule.util;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public class StringUtilMy {

    /**
     * Accepts titles of 1 to 11 characters that contain none of the listed words; null or empty
     * gives false.
     */
    public static boolean textAvlable(String title){
        if(title != null && !"".equals(title)){
           if(title.length() <= 11 ){
               if(!title.contains("体验") && !title.contains("评分") && !title.contains("下载") && !title.contains("打开") && !title.contains("立即") && !title.contains("个评论")){

                   return true;
               }
           }

        }
        return false;
    }

    /**
     * Above 10000 the value is divided by 10000, given two decimals and the 万 suffix, so 25000
     * gives 2.50万. Otherwise it is truncated toward zero: 9999.9 gives 9999 and exactly 10000
     * gives 10000.
     */
    public static String getWan(float balance){
        String wanResult =String.valueOf(balance);
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        try {
            if(balance > 10000){
                double wan = balance / 10000.0;
                wanResult = decimalFormat.format(wan) + "万";
            }else{
                Long result = Float.valueOf(balance).longValue();
                wanResult = String.valueOf(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wanResult;
    }

    /**
     * Divides by 10000 and formats to two decimals, so 15000 gives 1.50; zero or a negative amount
     * gives the empty string.
     */
    public static String getYuan(long balance){
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        if(balance > 0){
            double wan = balance / 10000.0;
            try {
                return decimalFormat.format(wan);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Float overload with the same scaling and empty result for values of zero or less.
     */
    public static String getYuan(float balance){
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        if(balance > 0){
            double wan = balance / 10000.0;
            try {
                return decimalFormat.format(wan);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }



    /**
     * random_my(1,100) is inclusive, so only 1 to 34 yield type 1, a 34 percent chance.
     */
    public static int getbuddleType(){
        int randomInt =random_my(1,100);
        if(randomInt < 35){
            return 1;
        }else{
            return 0;
        }
    }

    /**
     * Rejects null, whitespace-only text and the exact text null. Only the emptiness check trims,
     * so null padded with spaces passes.
     */
    public static boolean stringAvalable(String str){
        if(str != null && !"".equals(str.trim()) && !"null".equals(str)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * nextInt throws when max is below min.
     */
    public static int random_my(int min, int max) {
        // nextInt gives 0 to max-min, which is then shifted by min, so both bounds can be
        // returned.
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    /***
     * list 转化为以逗号分开的拼接的字符串
     */
    public static String list2Str(List<String> imageUrls) {
        // Appends each element with a trailing comma, then cuts at the last comma, so [a, b] gives
        // a,b. A null or empty list gives the empty string, and null elements appear as the text
        // null.
        String imgUrls = "";
        if (imageUrls != null) {
            try {
                if (imageUrls.size() > 0) {
                    for (int i = 0; i < imageUrls.size(); i++) {
                        imgUrls = imgUrls + imageUrls.get(i) + ",";
                    }
                    int lastIndex =imgUrls.lastIndexOf(",");
                    if(lastIndex != -1){
                        imgUrls = imgUrls.substring(0,lastIndex);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return imgUrls;
    }

}
