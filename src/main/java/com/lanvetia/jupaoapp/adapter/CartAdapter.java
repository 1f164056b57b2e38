/*
 * Renders cart entries with image, name, spec, price, an optional diamond price and a quantity. It
 * keeps its own list of selected cart ids, and that list drives each row's checkbox state. Callers
 * change the selection through updateSelectCartId, addCartId or removeCartId, and each of these
 * redraws all rows. Clicks on the checkbox, minus and plus views are forwarded through the base
 * adapter's child click listener.
 */
package com.lanvetia.jupaoapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.Cart;
import com.lanvetia.jupaoapp.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseQuickAdapter<Cart, BaseViewHolder> {

    /**
     * Ids are kept as strings, so they must match cart_id converted with + "" for the lookup in
     * convert to tick the checkbox.
     */
    public List<String> selectCartIds = new ArrayList<>();

    public CartAdapter() {
        super(R.layout.item_cart, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Cart item) {
        ImageView iv = (ImageView) helper.getView(R.id.goods_image);
        LinearLayout llDiamond = helper.getView(R.id.ll_diamond);

        ImageUtil.loadErrorImageView(mContext, item.getOriginal_img(), iv);
        helper.setText(R.id.tv_name, item.getGoods_name())
                .setText(R.id.tv_spec, item.getSpec_key_name())
                .setText(R.id.tv_price, item.getGoods_price());

        // The diamond string is parsed as a number: non-numeric text throws NumberFormatException,
        // null throws NullPointerException, and "0" or a negative value hides the diamond row.
        if (Double.valueOf(item.getDiamond())>0) {
            llDiamond.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_diamond, item.getDiamond());
        } else {
            llDiamond.setVisibility(View.GONE);
        }

        TextView countText = helper.getView(R.id.tv_count);
        countText.setText(item.getGoods_num() + "");

        ImageView checkbox = helper.getView(R.id.iv_cb);
        checkbox.setSelected(selectCartIds.contains(item.getCart_id() + ""));

        helper.addOnClickListener(R.id.iv_cb);
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.tv_add);
    }

    public void updateSelectCartId(List<String> ids) {
        selectCartIds.clear();
        selectCartIds.addAll(ids);
        notifyDataSetChanged();
    }

    public List<String> getSelectCartIds() {
        return selectCartIds;
    }

    /**
     * There is no duplicate check, so an id added twice stays selected after one removeCartId
     * call.
     */
    public void addCartId(String id) {
        selectCartIds.add(id);
        notifyDataSetChanged();
    }

    public void removeCartId(String id) {
        selectCartIds.remove(id);
        notifyDataSetChanged();
    }

    /**
     * Sums goods_num over every cart entry, not only the selected ones. For example, quantities 2
     * and 3 give 5, and a null list gives 0.
     */
    public int getTotalNum() {
        List<Cart> data = getData();
        if (data == null) return 0;
        int totalNum = 0;
        for (int i = 0; i < data.size(); i++) {
            totalNum += data.get(i).getGoods_num();
        }
        return totalNum;
    }
}
