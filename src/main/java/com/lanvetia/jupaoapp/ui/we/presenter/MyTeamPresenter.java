/*
 * Passes team requests from the view to MyTeamModelImpl, and forwards each result the model
 * reports, errors included, straight back to the view unchanged.
 */
package com.lanvetia.jupaoapp.ui.we.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.PowerTeamBean;
import com.lanvetia.jupaoapp.entity.TeamBean;
import com.lanvetia.jupaoapp.ui.we.model.MyTeamModelImpl;
import com.lanvetia.jupaoapp.ui.we.view.MyTeamView;

import java.util.List;

public class MyTeamPresenter implements MyTeamView.Presenter, MyTeamModelImpl.IListener {

    private MyTeamView.View view;
    private MyTeamModelImpl model;

    public MyTeamPresenter(MyTeamView.View view) {
        this.view = view;
        // Handing this presenter to the model makes it the model's listener, so results pass
        // through here before reaching the view.
        model = new MyTeamModelImpl(this);
    }

    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void referralsTeam(List<TeamBean> data) {
        view.referralsTeam(data);
    }

    @Override
    public void powerTeam(PowerTeamBean data) {
        view.powerTeam(data);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void referralsTeam(HttpParams params) {
        model.referralsTeam(params);
    }

    @Override
    public void powerTeam() {
        model.powerTeam();
    }
}
