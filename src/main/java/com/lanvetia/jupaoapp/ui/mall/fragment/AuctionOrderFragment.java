/*
 * Declares an auction-order fragment on BaseFragment whose initView does nothing.
 */
package com.lanvetia.jupaoapp.ui.mall.fragment;

import com.lanvetia.jupaoapp.app.BaseFragment;

/**
 * 拍卖订单
 */
public class AuctionOrderFragment extends BaseFragment {

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
