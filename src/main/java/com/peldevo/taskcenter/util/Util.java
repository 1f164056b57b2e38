/*
 * Static helpers for the task center. One tells whether every daily task in a list has status 4.
 * Another tells whether a task with action 104 can be served, by checking that a named class loads
 * at runtime. Two build GamesBean items with fixed item ids, and one maps a weekday number to its
 * Chinese name.
 */
package com.peldevo.taskcenter.util;

import com.peldevo.taskcenter.model.TaskCenterBean;

import java.util.List;

public class Util {

    /**
     * A null or empty list counts as finished, because result starts true and only a task whose
     * status is not 4 returns false. If reading the list throws, the exception is printed and the
     * method still returns true.
     */
    public static boolean isCashTaskFinished(List<TaskCenterBean.TaskDataBean.TaskDailyBean> task){
        boolean result=true;
        try {
            if (task!=null&& task.size()>0){
                for(int i = 0; i< task.size(); i++){
                    if (task.get(i).getTask_status()!=4)return false;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isShanhuTaskExsit(TaskCenterBean.TaskDataBean.TaskDailyBean data){
        boolean isExist=false;
        try {
            if (data!=null){
                // Only action 104 leads to the class lookup. When the class is absent,
                // Class.forName throws ClassNotFoundException, and the catch leaves isExist false.
                if (data.getAction()==104){
                    Class<?> monitorClz = Class.forName("com.peldevo.shanhu.util.DialogTmsdkAd");
                    if(monitorClz != null) {
                        isExist = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

    public static TaskCenterBean.TaskDataBean.GamesBean initChatInfo() {
        TaskCenterBean.TaskDataBean.GamesBean itemBean = new TaskCenterBean.TaskDataBean.GamesBean();
        int itemId=48;
        itemBean.setItemid(itemId);
        return itemBean;
    }

    public static TaskCenterBean.TaskDataBean.GamesBean initAdInfo() {
        TaskCenterBean.TaskDataBean.GamesBean itemBean =new TaskCenterBean.TaskDataBean.GamesBean();
        int itemId= 10001;
        itemBean.setItemid(itemId);
        return itemBean;
    }

    /**
     * Maps 1 to Monday through 7 to Sunday. Any other value, such as 0 or 8, falls back to Monday.
     */
    public static String getWeekIndex(int week) {
        String weekString;
        switch (week) {
            case 1:
                weekString = "星期一";
                break;
            case 2:
                weekString = "星期二";
                break;
            case 3:
                weekString = "星期三";
                break;
            case 4:
                weekString = "星期四";
                break;
            case 5:
                weekString = "星期五";
                break;
            case 6:
                weekString = "星期六";
                break;
            case 7:
                weekString = "星期日";
                break;
            default:
                weekString = "星期一";
        }
        return weekString;
    }
}
