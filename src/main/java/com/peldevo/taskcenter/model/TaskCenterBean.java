/*
 * Mirrors the task centre response as nested read models: data holds the red-packet list, the
 * scene list, the sign block and the task lists. TaskDailyBean serves the sign block's tasks and
 * the novice and daily lists alike. Some of its fields, and a few in other types, have setters,
 * which let an entry change in place after an action without reloading the page.
 */
package com.peldevo.taskcenter.model;

import java.util.List;

/**
 * The task centre's page: red packets, the play scenes, the sign-in strip with its tasks, and the
 * newbie and daily task lists. task_status 4 is a finished task.
 */
public class TaskCenterBean {
    private int status;
    /**
     * data is null when unset, and each list below is returned as stored with no empty-list
     * default, so callers check every level for null.
     */
    private TaskDataBean data;

    public int getStatus() {
        return status;
    }

    public TaskDataBean getData() {
        return data;
    }

    public static class TaskDataBean {
        private List<HongbaosBean> hongbaos;
        /**
         * The field is named scenes but holds GamesBean entries; getScenes returns them as stored.
         */
        private List<GamesBean> scenes;
        /**
         * A single SignBean, not a list, holding the strip's day entries, its tasks and the user's
         * sign state.
         */
        private SignBean signs;
        private Task_listBean task_list;

        public List<HongbaosBean> getHongbaos() {
            return hongbaos;
        }

        public List<GamesBean> getScenes() {
            return scenes;
        }

        public SignBean getSigns() {
            return signs;
        }

        public Task_listBean getTask_list() {
            return task_list;
        }

        /**
         * One task row. Its ids and texts are fixed, while ad, vtimes, sy_time, task_status,
         * logid, packagename, pullPkg and canInvite have setters and can change locally without a
         * new response.
         */
        public static class TaskDailyBean {
            private int id;
            private int itemid;
            private String title;
            private String desc;
            private String icon;
            private String unit;
            /**
             * amount is a whole number; its unit is kept apart as text.
             */
            private int amount;
            private int is_bei;
            /**
             * action is an int code and actionvalue is its text argument; what each code does is
             * left to the code that reads them.
             */
            private int action;
            private String actionvalue;
            private String h5_advalue;
            private int ad;
            private int num;
            private int vtimes;
            /**
             * cdtime and sy_time are both ints with no unit stated here; only sy_time can be reset
             * locally.
             */
            private int cdtime;
            private int sy_time;
            private int task_status;
            private String logid;
            private String packagename;
            private String pullPkg;
            /**
             * A plain boolean, false unless the response or setCanInvite sets it.
             */
            private boolean canInvite;

            public int getId() {
                return id;
            }

            public int getItemid() {
                return itemid;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }

            public String getUnit() {
                return unit;
            }

            public int getAmount() {
                return amount;
            }

            public int getIs_bei() {
                return is_bei;
            }

            public int getAction() {
                return action;
            }

            public String getActionvalue() {
                return actionvalue;
            }

            public String getH5_advalue() {
                return h5_advalue;
            }

            public int getAd() {
                return ad;
            }

            public void setAd(int ad) {
                this.ad = ad;
            }

            public int getNum() {
                return num;
            }

            public int getVtimes() {
                return vtimes;
            }

            public void setVtimes(int vtimes) {
                this.vtimes = vtimes;
            }

            public int getCdtime() {
                return cdtime;
            }

            public int getSy_time() {
                return sy_time;
            }

            public void setSy_time(int sy_time) {
                this.sy_time = sy_time;
            }

            public int getTask_status() {
                return task_status;
            }

            /**
             * Setting task_status to 4 marks the entry finished only in this object; the setter
             * sends nothing to the server.
             */
            public void setTask_status(int task_status) {
                this.task_status = task_status;
            }

            public String getLogid() {
                return logid;
            }

            public void setLogid(String logid) {
                this.logid = logid;
            }

            public String getPackagename() {
                return packagename;
            }

            public void setPackagename(String packagename) {
                this.packagename = packagename;
            }

            public String getPullPkg() {
                return pullPkg;
            }

            public void setPullPkg(String pullPkg) {
                this.pullPkg = pullPkg;
            }

            public boolean isCanInvite() {
                return canInvite;
            }

            public void setCanInvite(boolean canInvite) {
                this.canInvite = canInvite;
            }
        }

        /**
         * A scene entry with an itemid, an icon, and an action code with its value; only itemid
         * has a setter.
         */
        public static class GamesBean {
            private int itemid;
            private String icon;
            private int action;
            private String actionvalue;

            public int getItemid() {
                return itemid;
            }

            public void setItemid(int itemid) {
                this.itemid = itemid;
            }

            public String getIcon() {
                return icon;
            }

            public int getAction() {
                return action;
            }

            public String getActionvalue() {
                return actionvalue;
            }
        }

        /**
         * A red packet with two int timing fields, cdtime and now_cdtime, and a canInvite flag
         * that can be set locally.
         */
        public static class HongbaosBean {
            private int itemid;
            private int cdtime;
            private int now_cdtime;
            private boolean canInvite;

            public int getItemid() {
                return itemid;
            }

            public int getCdtime() {
                return cdtime;
            }

            public int getNow_cdtime() {
                return now_cdtime;
            }

            public boolean isCanInvite() {
                return canInvite;
            }

            public void setCanInvite(boolean canInvite) {
                this.canInvite = canInvite;
            }
        }

        /**
         * content and gl_task are plain text. info lists the strip's day entries, and task reuses
         * TaskDailyBean.
         */
        public static class SignBean {
            private String content;
            private String gl_task;
            private List<InfoBean> info;
            private List<TaskDailyBean> task;
            private UserBean user;

            public String getContent() {
                return content;
            }

            public String getGl_task() {
                return gl_task;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public List<TaskDailyBean> getTask() {
                return task;
            }

            public UserBean getUser() {
                return user;
            }

            /**
             * One day of the sign strip, where id, num, type, is_bei and act_min_amount are all
             * ints.
             */
            public static class InfoBean {
                private int id;
                private int num;
                private int type;
                private int is_bei;
                private int act_min_amount;

                public int getId() {
                    return id;
                }

                public int getNum() {
                    return num;
                }

                public int getType() {
                    return type;
                }

                public int getIs_bei() {
                    return is_bei;
                }

                public int getAct_min_amount() {
                    return act_min_amount;
                }
            }

            /**
             * sign_day and is_sign are ints; is_sign has a setter, so the signed state can be
             * changed in place.
             */
            public static class UserBean {
                private int sign_day;
                private int is_sign;

                public int getSign_day() {
                    return sign_day;
                }

                public int getIs_sign() {
                    return is_sign;
                }

                /**
                 * The value is not checked, so any int is stored.
                 */
                public void setIs_sign(int is_sign) {
                    this.is_sign = is_sign;
                }
            }
        }

        /**
         * Holds the two task lists, novice and daily, both of TaskDailyBean and both returned as
         * stored.
         */
        public static class Task_listBean {
            private List<TaskDailyBean> novice;
            private List<TaskDailyBean> daily;

            public List<TaskDailyBean> getNovice() {
                return novice;
            }

            public List<TaskDailyBean> getDaily() {
                return daily;
            }
        }
    }
}
