package com.peldevo.taskcenter.model;

import java.util.List;

public class TaskCenterBean {
    public static class TaskDataBean {
        public static class TaskDailyBean {}
        public static class GamesBean {}
        public static class HongbaosBean {}
        public static class Task {}
        public static class SignBean {
            public static class InfoBean {}
        }
    }
}
