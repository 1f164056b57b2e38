/*
 * Picks 1 or 2 from a random draw compared against TTAdRate, a public mutable threshold that
 * callers may change at runtime.
 */
package com.peldevo.scenemodule.util;

public class AdRateUtil {
    public static int TTAdRate = 51;  //头条的广告概率：默认51


    /**
     * 1 头条
     * 2 gdt
     */
    public static int getAdIndex(String AdType){
        int index=1;
        int min = 1;
        // This simplifies to 102 for any TTAdRate. With 51, draws from 1 to 51 give 1, draws from
        // 52 to 101 give 2, and any other draw keeps the default 1.
        int max = TTAdRate+(101-TTAdRate)+1;
        try {
            int result =  StringUtilMy.random_my(min,max);
            if(result< TTAdRate){
                index=1;
            }else if(result==TTAdRate){
                index=1;
            }else if(result> TTAdRate && result<=TTAdRate+(101- TTAdRate)){
                index=2;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  index;
    }

}
