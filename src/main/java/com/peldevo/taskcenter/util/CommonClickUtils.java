package com.peldevo.taskcenter.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.peldevo.scenemodule.util.HttpParamUtils;
import com.peldevo.scenemodule.util.Utils;
import com.peldevo.scenemodule.weight.ToastUtils;

public class CommonClickUtils {

    /*
        item1: 应用: java 类名
        item2: 网页: 链接地址
        item4: 复制到粘贴板: 复制内容
        item6: app web页: 链接地址
        item7: app web页: 链接地址
     */
    public static void  itemCommonClick(Activity context, int clickType,String patamStr){
            // Types 3, 5 and any other value fall through and do nothing.
            switch (clickType) {
                case 1:
                    try {
                        // If the class is missing or is not an activity, the exception is
                        // swallowed and the click does nothing.
                        Class loadActivity =Class.forName(patamStr);
                        Intent intent = new Intent(context, loadActivity);
                        // Needed because the intent may be started outside a task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }catch (Exception e){

                    }
                    break;
                case 2:
                    Utils.gotoNoHeaderWebActivity(context, patamStr,true);
                    break;
                case 4:

                    //复制到粘贴板
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(patamStr);
                    ToastUtils.show(context,"复制成功");

                    break;
                case 6:
                    // The common params are appended as "b=", after '?' or, when patamStr already
                    // has a query, after '&'. Types 6 and 7 differ only in the
                    // boolean passed.
                    Utils.gotoNoHeaderWebActivity(context, patamStr+ (patamStr.contains("?") ? "&b=" : "?b=") + HttpParamUtils.initCommonParam(context),false);
                    break;

                case 7:
                    Utils.gotoNoHeaderWebActivity(context, patamStr+ (patamStr.contains("?") ? "&b=" : "?b=") + HttpParamUtils.initCommonParam(context),true);
                    break;

            }

    }
}
