/*
 * Declares the task screen contract, whose Model and Presenter declare the same four methods.
 * getListTask takes nothing and delivers a List of Task, and getMyTaskList takes HttpParams and
 * delivers MyTaskListBean items. The receiveTask callback carries no data, and onErrorData reports
 * failures.
 */
package com.lanvetia.jupaoapp.ui.we.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.MyTaskListBean;
import com.lanvetia.jupaoapp.entity.Task;

import java.util.List;

public class TaskView {
    public interface View {
        void onErrorData(String msg);
        void getListTask(List<Task> taskList);
        void receiveTask();
        void getMyTaskList(List<MyTaskListBean> myTaskListBeans);
    }

    public interface Model {
        void cancelTag();

        void getListTask();

        void receiveTask(HttpParams httpParams);

        void getMyTaskList(HttpParams httpParams);
    }

    public interface Presenter {
        void cancelTag();

        void getListTask();

        void receiveTask(HttpParams httpParams);

        void getMyTaskList(HttpParams httpParams);

    }
}
