/*
 * Runs the shopping cart screen: a pull-to-refresh list of cart rows, a totals bar driven by the
 * rows the user selects, and a recommended-goods fragment below. Checkbox taps, quantity buttons,
 * long-press delete, select-all and checkout each go through MallPresenter. Its callbacks
 * (getCartList, onAddCart, onRemoveCart, calculate, onErrorData) update the adapter and dismiss
 * the progress dialog. Selection lives in the adapter as cart-id strings. An AdapterDataObserver
 * calls refreshCalc whenever the adapter reports onChanged, so totals follow data changes rather
 * than taps.
 */
package com.lanvetia.jupaoapp.ui.mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.CartAdapter;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.bus.MessageEvent;
import com.lanvetia.jupaoapp.bus.RxBus;
import com.lanvetia.jupaoapp.entity.CalculateBean;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.entity.CartCountBean;
import com.lanvetia.jupaoapp.entity.Goods;
import com.lanvetia.jupaoapp.entity.GoodsCategoryBean;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.entity.PayBean;
import com.lanvetia.jupaoapp.ui.main.HomeActivity;
import com.lanvetia.jupaoapp.ui.mall.fragment.RecommendGoodsFragment;
import com.lanvetia.jupaoapp.ui.mall.presenter.MallPresenter;
import com.lanvetia.jupaoapp.ui.mall.view.MallView;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity implements MallView.View {


    private ImageView imgDefaultReturn;
    private TextView txtDefaultTitle;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView recyclerView;
    private TextView tvAll;
    /**
     * Container of the checkout totals bar; refreshCalc makes it INVISIBLE while no row is
     * selected, which keeps its space in the layout.
     */
    private LinearLayout rlCalc;

    private TextView tvAllprice;
    private LinearLayout llDiamond;
    private TextView tvDiamond;
    private TextView tvJs;
    MallPresenter presenter;

    CartAdapter cartAdapter;
    private View noDataView;
    /**
     * Held as a field so onDestroy can unregister the same instance that initView registered.
     */
    private RecyclerView.AdapterDataObserver observer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {
        imgDefaultReturn = findViewById(R.id.img_default_return);
        txtDefaultTitle = findViewById(R.id.txt_default_title);
        swipeLayout = findViewById(R.id.swipeLayout);
        recyclerView = findViewById(R.id.recycler_view);
        tvAll = findViewById(R.id.tv_all);
        rlCalc = findViewById(R.id.rl_calc);
        tvAllprice = findViewById(R.id.tv_allprice);
        llDiamond = findViewById(R.id.ll_diamond);
        tvDiamond = findViewById(R.id.tv_diamond);
        tvJs = findViewById(R.id.tv_js);
        swipeLayout.setColorSchemeColors(Color.rgb(27, 181, 93));
        presenter = new MallPresenter(this);
        txtDefaultTitle.setText("购物车");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        cartAdapter = new CartAdapter();
        // Inflated against the RecyclerView without attaching, so it gets matching layout params;
        // getCartList installs it as the adapter's empty view.
        noDataView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_cart, recyclerView, false);
        noDataView.findViewById(R.id.tv_go_to_mall).setOnClickListener(view -> {
            // Broadcasts a MessageEvent with code 1004 on RxBus for any subscriber, then opens
            // HomeActivity.
            RxBus.getDefault().post(new MessageEvent<>(1004));
            startActivity(new Intent(mContext, HomeActivity.class));
        });
        recyclerView.setAdapter(cartAdapter);
        // The recommended fragment is loaded here once; the cart list itself is fetched in
        // onResume, which also runs on first start.
        getDataList();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getCartList();
    }

    private void initEvent() {
        imgDefaultReturn.setOnClickListener(view -> onBackPressed());
        cartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Cart cart = cartAdapter.getItem(position);
            int id = view.getId();
            // Toggles the row's id in the selection. Unchecking any row clears the select-all
            // button; checking does not set it here, since refreshCalc does that when every row is
            // selected.
            if (id == R.id.iv_cb) {
                if (cartAdapter.getSelectCartIds().contains("" + cart.getCart_id())) {
                    cartAdapter.removeCartId(cart.getCart_id() + "");
                    tvAll.setSelected(false);
                } else {
                    cartAdapter.addCartId(cart.getCart_id() + "");
                }
            } else if (id == R.id.tv_add) {
                // Raises the count only while it is below stock, e.g. num 3 with store_count 3
                // sends nothing. The row keeps its old count until onAddCart confirms.
                if (cart.getGoods_num() < cart.getStore_count()) {
                    submitCart(cart.getItem_id(), cart.getGoods_id(), cart.getGoods_num() + 1, position);
                }
            } else if (id == R.id.tv_del) {
                // The count never drops below 1 from this button; removing a row goes through the
                // long-press dialog.
                if (cart.getGoods_num() > 1) {
                    submitCart(cart.getItem_id(), cart.getGoods_id(), cart.getGoods_num() - 1, position);
                }
            }
        });
        cartAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "是否删除此商品!"
            );
            dialog.show();
            dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                @Override
                public void onSuccess() {
                    showProgressDialog();
                    HttpParams httpParams = new HttpParams();
                    // Uses the position captured at long-press time; the presenter hands it back
                    // to onRemoveCart.
                    httpParams.put("cart_ids", cartAdapter.getData().get(position).getCart_id());
                    presenter.removeCart(httpParams, position);
                }

                @Override
                public void onFail() {
                }
            });
            return true;
        });
        tvAll.setOnClickListener(view -> {
            boolean selected = !tvAll.isSelected();
            tvAll.setSelected(selected);
            if (selected) {
                selectAll();
            } else {
                // An empty list clears every selection.
                cartAdapter.updateSelectCartId(new ArrayList<>());
            }
        });

        tvJs.setOnClickListener(view -> {
            // Joins the selected ids with a trailing comma, e.g. "5" and "9" give "5,9,". No
            // selection leaves the string empty, so no request is sent.
            String cartids = "";
            for (String selectCartId : cartAdapter.getSelectCartIds()) {
                cartids += selectCartId + ",";
            }
            if (!TextUtils.isEmpty(cartids)) {
                showProgressDialog("结算中...");
                HttpParams p = new HttpParams();
                p.put("cart_ids", cartids);
                presenter.calculate(p);
            }
        });
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                refreshCalc();
            }
        };
        cartAdapter.registerAdapterDataObserver(observer);
        // Reloads the cart and replaces the recommended fragment; the spinner stops in getCartList
        // or onErrorData.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getCartList();
                getDataList();
            }
        });

    }

    private void getDataList() {
        // replace swaps out any fragment already in fl_recommend, so repeated refreshes do not
        // stack copies.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_recommend, RecommendGoodsFragment.getInstance(RecommendGoodsFragment.TYPE_FEATURED, 4)).commit();
    }

    @Override
    public void getGoodsCategory(List<GoodsCategoryBean> bean) {

    }

    @Override
    public void getGoodsList(List<Goods> bean) {

    }

    @Override
    public void onErrorData(String msg) {
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
        swipeLayout.setRefreshing(false);
    }


    @Override
    public void addOrder(PayBean bean) {

    }

    @Override
    public void onAddCart(HttpParams httpParams, int position, int num) {
        dissmissProgressDialog();
        // Writes the confirmed quantity into the row, then notifies; the observer's onChanged then
        // reruns refreshCalc.
        cartAdapter.getData().get(position).setGoods_num(num);
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddCart() {

    }

    @Override
    public void onGetCartSum(CartCountBean bean) {

    }

    @Override
    public void onRemoveCart(int position) {
        dissmissProgressDialog();
        // The id is read before the row is removed, because afterwards the same position points at
        // the next row.
        String id = "" + cartAdapter.getItem(position).getCart_id();
        cartAdapter.getData().remove(position);
        // Drops the removed row's id so it no longer counts toward totals or checkout.
        cartAdapter.removeCartId(id);

    }

    @Override
    public void calculate(CalculateBean bean) {
        dissmissProgressDialog();
        Bundle b = new Bundle();
        // PlaceOrderActivity receives the server's checkout result serialized under the key
        // "CalculateBean".
        b.putSerializable("CalculateBean", bean);
        startActivity(PlaceOrderActivity.class, b);
    }

    @Override
    public void buyNow(CalculateBean bean) {

    }

    @Override
    public void getCartList(List<Cart> bean) {
        // Set before the data so an empty cart shows layout_empty_cart.
        cartAdapter.setEmptyView(noDataView);
        cartAdapter.setNewData(bean);
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void getGoodsInfo(GoodsDetailsBean bean) {

    }

    private void submitCart(String item_id, String goods_id, int num, int position) {
        showProgressDialog();
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_id", goods_id);
        httpParams.put("item_id", item_id);
        // Sends the absolute target quantity, not a change of one; onAddCart receives the same
        // num.
        httpParams.put("goods_num", num);
        presenter.addCart(httpParams, position, num);
    }

    private void selectAll() {
        // Collects every row currently loaded, so rows not yet fetched are not included.
        List<String> selectCartids = new ArrayList<>();
        for (Cart datum : cartAdapter.getData()) {
            selectCartids.add("" + datum.getCart_id());
        }
        cartAdapter.updateSelectCartId(selectCartids);
    }

    // Recomputes the total price and diamond amount of the selected cart items
    public void refreshCalc() {
        List<String> selectCartIds = cartAdapter.getSelectCartIds();
        // With nothing selected, the price is blanked and both the diamond row and the totals bar
        // are hidden.
        if (selectCartIds.size() == 0) {
            tvAllprice.setText("");
            llDiamond.setVisibility(View.GONE);
            rlCalc.setVisibility(View.INVISIBLE);
        } else {
            // Sets select-all once the selected count equals the row count; it is never cleared
            // here.
            if (selectCartIds.size() == cartAdapter.getItemCount()) {
                tvAll.setSelected(true);
            }
            double sum = 0;
            double diamond = 0;
            for (Cart datum : cartAdapter.getData()) {
                if (selectCartIds.contains("" + datum.getCart_id())) {
                    // Price and diamond are parsed from strings and multiplied by quantity, e.g.
                    // price "12.5" with num 2 adds 25.0. A non-numeric string makes Double.valueOf
                    // throw NumberFormatException.
                    sum += (Double.valueOf(datum.getGoods_price()) * datum.getGoods_num());
                    diamond += (Double.valueOf(datum.getDiamond()) * datum.getGoods_num());
                }
                // Rewritten on every pass of the loop; the write after the last row holds the full
                // sum.
                tvAllprice.setText("￥" + StringUtils.formatFloatNumber(sum));
                if (diamond > 0) {
                    llDiamond.setVisibility(View.VISIBLE);
                    // Shown as a raw double, so a whole amount of 4 appears as "4.0".
                    tvDiamond.setText("" + diamond);
                } else {
                    llDiamond.setVisibility(View.GONE);
                }
            }
            rlCalc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the observer so the adapter stops calling refreshCalc on a destroyed activity.
        cartAdapter.unregisterAdapterDataObserver(observer);
    }
}
