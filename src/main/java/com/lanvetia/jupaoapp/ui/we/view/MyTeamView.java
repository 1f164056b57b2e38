/*
 * Declares the team screen contract, in which Model and Presenter share the same three methods.
 * referralsTeam takes HttpParams and its View callback receives a list of TeamBean, while
 * powerTeam takes nothing and yields a single PowerTeamBean; onErrorData carries failures.
 */
package com.lanvetia.jupaoapp.ui.we.view;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.PowerTeamBean;
import com.lanvetia.jupaoapp.entity.TeamBean;

import java.util.List;

public class MyTeamView {
    public interface View {
        void onErrorData(String msg);
        void referralsTeam(List<TeamBean> teamBeans);
        void powerTeam(PowerTeamBean powerTeamBean);
    }

    public interface Model {
        void cancelTag();
        void referralsTeam(HttpParams httpParams);
        void powerTeam();
    }

    public interface Presenter {
        void cancelTag();
        void referralsTeam(HttpParams httpParams);
        void powerTeam();
    }
}
