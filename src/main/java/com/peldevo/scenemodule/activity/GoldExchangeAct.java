/*
 * Converts the user's gold coins into cash. It shows the balance and rate, lists the most recent
 * exchange records, and submits an exchange. processLogic starts getMineGold and getExchangeList.
 * getMineGold fills the balance views and AdConfigUtil.myGoldAllNum, which the confirm button
 * checks the input against. A valid input goes to exchangeEvent. On success it deducts the coins
 * from coinNum and the static balance, then reloads the record list. The more-records row opens
 * ExchangeHistoryAct_ZKW for the full paged history.
 */
package com.peldevo.scenemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.constant.AdConfigUtil;
import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.model.NormalCallBack;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.scenemodule.weight.ToastUtils;
import com.peldevo.taskcenter.adapter.CoinExchangeAdapter;
import com.peldevo.taskcenter.model.CoinExchangeHistoryInfo;
import com.peldevo.taskcenter.model.MineGoldBean;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class GoldExchangeAct extends BaseActivity {

    TextView tv_amount_num,

            tv_coin_rate,
            tv_coin_allnum;
    EditText edit_coin_exchange;
    TextView btn_exchange_confirm;
    TextView tv_award_unit;
    LinearLayout layout_list_more;
    /**
     * Shows exchangeHisList, which getExchangeList replaces with the first page of records.
     */
    CoinExchangeAdapter exchangeAdapter;
    List<CoinExchangeHistoryInfo.DataInfo> exchangeHisList = new ArrayList<>();
    /**
     * Local copy of the coin balance, taken from getCredits. Successful exchanges reduce it so the
     * balance views can be redrawn without another fetch.
     */
    private int coinNum;
    private double money;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_exchange;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView backIv = getViewById(R.id.back_iv);
        tv_coin_allnum = getViewById(R.id.tv_coin_allnum);
        tv_coin_rate = getViewById(R.id.tv_coin_rate);
        tv_amount_num = getViewById(R.id.tv_amount_num);
        edit_coin_exchange = getViewById(R.id.edit_coin_exchange);
        btn_exchange_confirm = getViewById(R.id.btn_exchange_confirm);
        tv_award_unit = getViewById(R.id.tv_award_unit);
        layout_list_more = getViewById(R.id.layout_list_more);
        RecyclerView recyView = getViewById(R.id.recy_exchange_history);
        recyView.setHasFixedSize(true);
        recyView.setNestedScrollingEnabled(false);

        recyView.setLayoutManager(new LinearLayoutManager(mContext));
        exchangeAdapter = new CoinExchangeAdapter(mContext, exchangeHisList);
        recyView.setAdapter(exchangeAdapter);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldExchangeAct.this.finish();
            }
        });
        // Opens the full paged record screen.
        layout_list_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoldExchangeAct.this,
                        ExchangeHistoryAct_ZKW.class);
                intent.putExtra("sourse", 0);
                startActivity(intent);
            }
        });

        btn_exchange_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Non-digit input or a value beyond int range makes parseInt throw. The catch
                    // below shows a message for it.
                    String numS = edit_coin_exchange.getText().toString().trim();
                    // Checks run in order: non-empty input, then balance, then minimum. With a
                    // balance of 1500, input 2000 is rejected as over the balance, 800 as under
                    // 1000, and 1200 goes on to exchangeEvent. With a balance of 500, input 800
                    // hits the balance message first.
                    if (StringUtilMy.stringAvalable(numS)) {
                        int coinAm = Integer.parseInt(numS);
                        // Compares against the static balance that getMineGold and each successful
                        // exchange keep current.
                        if (coinAm > AdConfigUtil.myGoldAllNum) {
                            Toast.makeText(GoldExchangeAct.this, "余额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (coinAm >= 1000) {
                            exchangeEvent(coinAm);
                        } else {
                            Toast.makeText(GoldExchangeAct.this, "提现金币数不足1000",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(GoldExchangeAct.this, "还未输入金额", Toast.LENGTH_SHORT).show();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(GoldExchangeAct.this, "金额格式不正确", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both requests run independently, so either can finish first.
        getMineGold();
        getExchangeList();
    }

    @Override
    protected void setListener() {

    }


    /**
     * Blocks repeat submissions while a conversion request is pending. Both callbacks clear it.
     */
    private boolean isExchanging = false;

    /**
     * 兑换提现
     *
     * @param mCoin 金币数
     */
    public void exchangeEvent(int mCoin) {
        // A conversion needs the shared token. Without one, the method returns before the lock is
        // taken or the dialog is shown.
        if (!StringUtilMy.stringAvalable(ConfigUtil.tokenJupao)) {
            ToastUtils.show(this, "token值为空，请您重新启动APP重试");
            return;
        }
        if (isExchanging) {
            return;
        }
        isExchanging = true;
        // The dialog is closed with hindDialog in both callbacks.
        showDialog(this);
        OkNetUtils.getBasePostRequest(this,
                "https://tasks.example/index.php/channeldh/convert").
                params("token", ConfigUtil.tokenJupao).
                params("coins", mCoin).
                execute(new NormalTypeCallback<NormalCallBack>(NormalCallBack.class) {
                    @Override
                    public void onSuccess(Response<NormalCallBack> response) {
                        hindDialog();
                        isExchanging = false;
                        try {
                            NormalCallBack response2 = response.body();
                            if (response2 != null) {
                                if (response2.getStatus() == 1) {
                                    //兑换成功，动态更新金币数目
                                    try {
                                        // Deducts locally instead of re-fetching. For example,
                                        // 5000 coins minus a 1200-coin exchange leaves 3800 in
                                        // both coinNum and the static balance. The amount text is
                                        // recomputed from coinNum with StringUtilMy.getYuan.
                                        coinNum = coinNum - mCoin;
                                        AdConfigUtil.myGoldAllNum = AdConfigUtil.myGoldAllNum - mCoin;
                                        tv_coin_allnum.setText("" + coinNum);
                                        tv_amount_num.setText(StringUtilMy.getYuan(coinNum));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ToastUtils.show(GoldExchangeAct.this, "兑换成功");
                                    // Reloads the record list so the new exchange appears.
                                    getExchangeList();
                                } else {
                                    // For a non-success status, the server's message is shown as
                                    // the toast text.
                                    String msg = response2.getMsg();
                                    ToastUtils.show(GoldExchangeAct.this, msg + "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<NormalCallBack> response) {
                        super.onError(response);
                        isExchanging = false;
                        hindDialog();
                        ToastUtils.show(GoldExchangeAct.this, "兑换失败");
                    }
                });
    }

    /**
     * 获取金币账户信息
     */
    private void getMineGold() {
        // The response feeds initMineData. A failure only runs the base callback, so the views and
        // the static balance keep their previous values.
        OkNetUtils.getBasePostRequest(this,
                "https://tasks.example/index.php/Mycenter/mycenter").
                execute(new NormalTypeCallback<MineGoldBean>(MineGoldBean.class) {
                    @Override
                    public void onSuccess(Response<MineGoldBean> response) {
                        MineGoldBean response2 = response.body();
                        if (response2 != null) {
                            if (response2.getStatus() == 1) {
                                MineGoldBean.DataBean data = response2.getData();
                                if (data != null) {
                                    initMineData(data);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<MineGoldBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Copies the account data into the shared static fields that the confirm check reads and into
     * the local fields that exchangeEvent updates. It also fills the balance, rate, amount and
     * unit views.
     */
    private void initMineData(MineGoldBean.DataBean data) {
        try {
            AdConfigUtil.myGoldAllNum = data.getCredits();
            AdConfigUtil.myGoldTodayNum = data.getTodaycoin();
            tv_coin_allnum.setText(data.getCredits() + "");
            tv_coin_rate.setText("当前兑换比例为1元=" + data.getChannel_rate() + "金币");
            tv_amount_num.setText("≈" + data.getMoney() + "元");
            tv_award_unit.setText(data.getUnit() + "数量");
            coinNum = data.getCredits();
            money = data.getMoney();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取兑换记录
     */
    private void getExchangeList() {
        // Always requests page 1. The list is replaced only when rows come back, so an empty or
        // failed reply keeps the rows already shown.
        OkNetUtils.getBasePostRequest(this,
                "https://tasks.example/index.php/channeldh/logs").
                params("page", 1).
                execute(new NormalTypeCallback<CoinExchangeHistoryInfo>(CoinExchangeHistoryInfo.class) {
                    @Override
                    public void onSuccess(Response<CoinExchangeHistoryInfo> response) {
                        CoinExchangeHistoryInfo response2 = response.body();
                        if (response2 != null) {
                            if (response2.getStatus() == 1) {
                                List<CoinExchangeHistoryInfo.DataInfo> data = response2.getData();
                                if (data != null && data.size() > 0) {
                                    // Clearing first keeps repeated reloads after exchanges from
                                    // duplicating rows.
                                    exchangeHisList.clear();
                                    exchangeHisList.addAll(data);
                                    exchangeAdapter.notifyDataSetChanged();
                                    // The more-records row appears when 8 or more rows come back,
                                    // for example 8 rows but not 5. It is never hidden again here.
                                    if (data.size() >= 8) {
                                        layout_list_more.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<CoinExchangeHistoryInfo> response) {
                        super.onError(response);
                    }
                });
    }


}
