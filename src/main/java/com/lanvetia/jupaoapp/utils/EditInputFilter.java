/*
 * Filters decimal text as it is typed. Only digits and points pass, with at most one point and at
 * most POINTER_LENGTH digits after it. A value above MAX_VALUE is refused with a toast of DES.
 * Returning "" drops the typed text, and any other return replaces it.
 */
package com.lanvetia.jupaoapp.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限制输入框最大值并控制小数点后的位数
 */
public class EditInputFilter implements InputFilter {
    public double MAX_VALUE = 500;
    /**小数点后的位数**/
    public int POINTER_LENGTH = 2;
    public String DES="输入数字过大";

    private static final String POINTER = ".";


    Pattern pattern;

    public EditInputFilter() {
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    public EditInputFilter(double MAX_VALUE,int POINTER_LENGTH,String DES) {
        this.MAX_VALUE=MAX_VALUE;
        this.POINTER_LENGTH=POINTER_LENGTH;
        if (!TextUtils.isEmpty(DES)){
            this.DES=DES;
        }
        pattern = Pattern.compile("([0-9]|\\.)*");
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Deleting the leading digit of a value like "5.3" (dstart 0, point at index 1) puts
            // "0" in its place, giving "0.3" instead of ".3".
            if(dstart==0 && destText.indexOf(POINTER)==1){
                return "0";
            }
            return "";
        }

        Matcher matcher = pattern.matcher(source);
        // 已经存在小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            }else {
                if (POINTER.equals(sourceText)){ //只能输入一个小数点
                    return "";
                }
            }

            //验证小数点后的位数（超出位数不能输入）
            int index = destText.indexOf(POINTER);
            // length counts the point itself. With "12.3" it is 2 and another digit is allowed,
            // while with "12.34" it is 3 and typing after the point is refused; digits before the
            // point stay open.
            int length = destText.trim().length() - index;
            if (length > POINTER_LENGTH&& dstart>index) {
                return "";
            }
        } else {
            if (!matcher.matches()) {
                return "";
            }else{
                // With no point yet, a leading point becomes "0." and a leading "0" is refused, so
                // typing 0 into an empty field leaves it empty.
                if ((POINTER).equals(sourceText) && dstart==0){   //首位输入小数点时补0
                    return "0.";
                }else if("0".equals(sourceText) && dstart==0){
                    return "";
                }
            }
        }

        //验证最大值
        String max = destText.substring(0,dstart)+sourceText+destText.substring(dstart,destText.length());
        if (Double.parseDouble(max) > MAX_VALUE) {
            ToastUtils.showShort(DES);
            return dest.subSequence(dstart, dend);
        }

        return dest.subSequence(dstart, dend) + sourceText;
    }
}
