/*
 * Bottom-sliding popup where the user picks one item in each spec row of a GoodsDetailsBean, sees
 * the price, stock and name of the matching spec_goods_price entry, sets a quantity and confirms.
 * Row picks live in map, keyed by row index. Each tag click rewrites the select and canSelect
 * flags on the bean's spec items and then redraws the adapter built from that spec list. A
 * combination key is built by joining the picked ids with "_" and is compared with each price
 * entry's key in row order and in reverse. initData disables ids found in no price key, stores the
 * ids that are found in stockAllIDList for the single-pick case, and the bean passed in is
 * modified in place throughout.
 */
package com.lanvetia.jupaoapp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.ChooseGoodsAdapter;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.widget.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
* 类名: SelectSpecificationsPop <br/>
  *
* @功能:  商品筛选弹窗更具后台接口返回数据结合渲染
 */
 public class SelectSpecificationsPop extends BasePopup<SelectSpecificationsPop> {
     /**
      * Top image showing the goods' original_img; tv_store_count shows the stock of the base goods
      * or of the current combination.
      */
     ImageView imagTop ;
     TextView tv_store_count;
     private RecyclerView mRecyclerView;
     /**
      * Quantity to order; the add and minus buttons keep it between 1 and sum, and confirm
      * overwrites it with the parsed text of the entry field.
      */
     private int countNum = 1;
     /**
      * Stock of the current choice: the goods' store_count at start, the matched entry's
      * store_count after a full match, and 0 when a full pick matches nothing. It caps both the
      * add button and the confirmed quantity.
      */
     private int sum = 0;
     private EditText etGoodNum;
     private TextView tvContent,tvPrice,tvBtn;
     /**
      * Price string of the current choice, reset to the goods' shop_price when no entry matches.
      */
     private String goodsPrice ="0.0";
     /**
      * True only while every row is picked and the combination matched a price entry; it gates the
      * quantity buttons.
      */
     private boolean isChange = false;//默认是不能点击的
     private ProgressBar progressBar;
     private List<String>mList = new ArrayList<>();
     private GoodsDetailsBean goodsDetailsBean ;
     /**
      * Spec row index to picked item id, at most one per row because a new pick in a row replaces
      * that row's entry. Recreated empty by initView.
      */
     private HashMap<Integer,String> map;

     /**
      * Distinct ids found in price entry keys, rebuilt by initData from a HashSet, so their order
      * is not kept.
      */
     private List<String>stockAllIDList;//库存管理的ID
     /**
      * Clears every item's select flag and marks every item selectable, so the popup opens with no
      * picks whatever flags the bean arrived with.
      */
     public SelectSpecificationsPop(Context context , GoodsDetailsBean goodsDetailsBean) {
        super(context);
        this.goodsDetailsBean = goodsDetailsBean;
         for (int i = 0; i < this.goodsDetailsBean.getSpec().size(); i++) {
             for (int j = 0; j < this.goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                 this.goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setSelect(false);
                 this.goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setCanSelect(true);
             }
         }
    }

    @Override
    public View onCreatePopupView() {
        // Anchors the popup at the bottom with no offset, slides it in and out from the bottom
        // edge and dims what lies behind it.
        alignCenter(true);
        gravity(Gravity.BOTTOM);
        showAnim(new SlideBottomEnter());
        dismissAnim(new SlideBottomExit());
        offset(0,0);
        dimEnabled(true);
        // Inflated without a parent; its child views are looked up later in initView.
        android.view.View inflate = View.inflate(mContext,R.layout.layout_select_specifications, null);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Binds views, data and listeners; map is recreated there, so each call starts with no row
        // picks.
        initView();
    }




    /**
     * Fills the header from the base goods, builds the spec rows, applies stock-based disabling
     * and wires tag clicks, quantity buttons and confirm. Order matters: canSelect is set true for
     * all items before initData turns off ids that have no price entry.
     */
    private void initView() {
        map =new  HashMap<>();
        imagTop = findViewById(R.id.imag_top);
        tvPrice = findViewById(R.id.tv_price);
        tv_store_count = findViewById(R.id.tv_store);
        tvContent = findViewById(R.id.tv_content);
        tvBtn = findViewById(R.id.tv_sub);

        etGoodNum = findViewById(R.id.tv_count);
        mRecyclerView = findViewById(R.id.recycler_view);
        TextView tvDel = findViewById(R.id.tv_del);
        TextView tvAdd = findViewById(R.id.tv_add);
        progressBar = findViewById(R.id.progressBar);
        //加载顶部图片信息

        ImageUtil.loadErrorImageView(mContext, goodsDetailsBean.getOriginal_img(),imagTop);
        //加载价格商品库存
        tvPrice.setText("￥"+goodsDetailsBean.getShop_price());
        tv_store_count.setText("库存："+goodsDetailsBean.getStore_count()+"件");
        goodsPrice =goodsDetailsBean.getShop_price();
        // Falls back to 0 stock if reading store_count throws NumberFormatException.
        try {
            sum = goodsDetailsBean.getStore_count();
        }catch (NumberFormatException e){
            e.printStackTrace();
            sum =0;
        }

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext);
        // Scrolling is turned off on the layout manager for the spec list.
        layoutManager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        ChooseGoodsAdapter chooseGoodsAdapter = new ChooseGoodsAdapter();
        mRecyclerView.setAdapter(chooseGoodsAdapter);
        // Rows come from the bean's spec list; tag clicks report the item index within a row and
        // the row index.
        chooseGoodsAdapter.addData(goodsDetailsBean.getSpec());
        //初始   按钮选择default
        for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
            for (int j = 0; j < goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setCanSelect(true);
            }
        }
        initData();
        //适配器标签点击事件
        chooseGoodsAdapter.setTagItemOnClickListener(new ChooseGoodsAdapter.TagItemOnClick() {
            @Override
            public void onItemClick(View view, int itemPosition, int positon) {
                 // Only selectable items react here; a tap on a disabled item changes nothing
                 // except the empty-map reset and redraw further down.
                 if (goodsDetailsBean.getSpec().get(positon).getSpec_item().get(itemPosition).isCanSelect()) {
                     // Tapping the already picked item unpicks it and drops its row from map.
                     if (goodsDetailsBean.getSpec().get(positon).getSpec_item().get(itemPosition).isSelect()) {
                         map.remove(positon);
                         goodsDetailsBean.getSpec().get(positon).getSpec_item().get(itemPosition).setSelect(false);
                     } else {
                         //默认选中之后需要将集合的值干掉
                         map.put(positon, goodsDetailsBean.getSpec().get(positon).getSpec_item().get(itemPosition).getId());
                         // Single choice per row: every item in the row is cleared before the
                         // tapped one is marked.
                         for (int i = 0; i < goodsDetailsBean.getSpec().get(positon).getSpec_item().size(); i++) {
                             goodsDetailsBean.getSpec().get(positon).getSpec_item().get(i).setSelect(false);
                         }
                         goodsDetailsBean.getSpec().get(positon).getSpec_item().get(itemPosition).setSelect(true);
                     }

                     // A map size equal to the adapter's item count is taken as every row having a
                     // pick. The button is enabled before the lookup and disabled again below if
                     // no entry matches.
                     if (map.size() == chooseGoodsAdapter.getItemCount()) {
                         tvBtn.setBackgroundResource(R.color.text_green);
                         tvBtn.setClickable(true);
                         tvBtn.setText("确定");
                         String key = "";
                         String unKey = "";
                         // map.get(i) walks rows from 0 upward, so with row 0 -> "12" and row 1 ->
                         // "34", key is "12_34_" and unKey is "34_12_".
                         for (int i = 0; i < map.size(); i++) {
                             key += (map.get(i) + "_");
                         }
                         if (map.size() >= 1) {
                             for (int i = map.size()-1; i >= 0; i--) {
                                 unKey += (map.get(i) + "_");
                             }
                         }
                         boolean isChoose = false;
                         for (int i = 0; i < goodsDetailsBean.getSpec_goods_price().size(); i++) {
                             String keystr = goodsDetailsBean.getSpec_goods_price().get(i).getKey();
                             // The price key is matched whole against both orders, so a
                             // stored "12_34" matches the built "12_34_" or "34_12_". When several
                             // entries match, the last one sets the price and stock.
                             if ((keystr + "_").equals(key) || (keystr + "_").equals(unKey)) {
                                 //这时候就需要该价格了
                                 isChoose = true;
                                 tvPrice.setText("￥ " + goodsDetailsBean.getSpec_goods_price().get(i).getShop_price());
                                 sum = goodsDetailsBean.getSpec_goods_price().get(i).getStore_count();
                                 tv_store_count.setText("库存：" + sum);
                                 tvContent.setText(goodsDetailsBean.getSpec_goods_price().get(i).getKey_name());
                                 goodsPrice = goodsDetailsBean.getSpec_goods_price().get(i).getShop_price();
                                 isChange = true;
                             }
                         }
                         if (!isChoose) {
                             tvPrice.setText("￥ " + goodsDetailsBean.getShop_price());
                             sum = 0;
                             tv_store_count.setText("库存：" + sum);
                             goodsPrice = goodsDetailsBean.getShop_price();
                             isChange = false;
                             tvBtn.setBackgroundResource(R.color.colorText3);
                             tvBtn.setClickable(false);
                             tvBtn.setText("请选择商品规格");
                         }
                     } else {
                         // Partial picks keep the button disabled and leave the quantity buttons
                         // inert.
                         isChange = false;
                         tvBtn.setBackgroundResource(R.color.colorText3);
                         tvBtn.setClickable(false);
                         tvBtn.setText("请选择商品规格");
                     }

                     //逻辑:@维护的是canSelect 点击事件逻辑   vs  select点击颜色逻辑
                     for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
                         // Availability is recomputed from scratch on each click: everything
                         // becomes selectable, then ids unrelated to the picks are switched off.
                         for (int j = 0; j < goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                             goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setCanSelect(true);
                         }
                     }
                     List<String> after = new ArrayList<>();
                     List<String> after1 = new ArrayList<>();
                     List<String> before = new ArrayList<>();
                     int i1 = 1;
                     //计算商品属性个数
                     for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
                         // i1 is the product of the row sizes, e.g. rows of 3 and 2 items give 6.
                         // The pass below runs only when that differs from the row count (6 != 2)
                         // and at least one row is picked; a single row of one item gives 1 == 1
                         // and skips it.
                         i1 *= goodsDetailsBean.getSpec().get(i).getSpec_item().size();
                     }
                     boolean isArraw = false;
                     if (i1 != goodsDetailsBean.getSpec().size()) {
                         isArraw = true;
                     }
                     // Collects every price key having any selected id as one of its parts. A
                     // key can be added once per selected id it contains.
                     for (int i = 0; i < goodsDetailsBean.getSpec_goods_price().size(); i++) {
                          for(Map.Entry<Integer,String> entry : map.entrySet()) {
                              //集合当中存在key的值
                              String str = "";
                              if (Arrays.asList(goodsDetailsBean.getSpec_goods_price().get(i).getKey().split("_")).contains(entry.getValue())) {
                                  str = goodsDetailsBean.getSpec_goods_price().get(i).getKey();
                                  after.add(str);
                              }
                          }
                     }
                     if (map.size() == 0) {
                         isArraw = false;
                     }
                     if (isArraw) {
                         for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
                             // before starts as every item id in every row.
                             for (int j = 0; j < goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                                 before.add(goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).getId());
                             }
                         }
                         //切割下
                         for (int i = 0; i < after.size(); i++) {
                             // after1 gets each id part of the keys in after, that is, every id
                             // sharing a price key with some pick.
                             List<String> splitKeys = Arrays.asList(after.get(i).split("_"));
                             for (String splitKey : splitKeys) {
                                 after1.add(splitKey);
                             }
                         }
                         // With a single pick, the picked row's own ids that appear in any price
                         // key also stay enabled, so the user can switch to a sibling in that row.
                         // With two or more picks, a sibling stays enabled only if it shares a key
                         // with another pick.
                         if (map.size() == 1 ) {
                             int position = 0;
                             // The loop leaves position at the only key in map.
                             for (Map.Entry<Integer,String> entry : map.entrySet()) {
                                 position = entry.getKey();
                             }
                             List<GoodsDetailsBean.SpecBean.SpecItemBean> spec_item = goodsDetailsBean.getSpec().get(position).getSpec_item();
                             for (int i = 0; i < spec_item.size(); i++) {
                                 if (stockAllIDList.contains(spec_item.get(i).getId())){
                                     after1.add(spec_item.get(i).getId());
                                 }
                             }
                         }
                         // removeAll drops every occurrence, leaving the ids that share no price
                         // key with any pick; each of them is then disabled wherever it appears.
                         before.removeAll(after1);
                         for (int i = 0; i < before.size(); i++) {
                             for (int j = 0; j < goodsDetailsBean.getSpec().size(); j++) {
                                 for (int k = 0; k < goodsDetailsBean.getSpec().get(j).getSpec_item().size(); k++) {
                                     if (before.get(i).equals(goodsDetailsBean.getSpec().get(j).getSpec_item().get(k).getId())) {
                                         goodsDetailsBean.getSpec().get(j).getSpec_item().get(k).setCanSelect(false);
                                     }
                                 }
                             }
                         }
                     }
                 }
                // Runs for disabled taps too: with nothing picked, the button is reset and
                // initData restores the base stock-based disabling.
                if (map.size()== 0) {
                    tvBtn.setBackgroundResource(R.color.colorText3);
                    tvBtn.setClickable(false);
                    tvBtn.setText("请选择商品规格");
                    initData();
                }
                // Redraws all rows so the changed select and canSelect flags are shown.
                chooseGoodsAdapter.notifyDataSetChanged();
            }
        });

        // Add works only after a matched full pick and stops at the combination's stock; the
        // cursor is moved to the end of the new text.
        tvAdd.setOnClickListener(v -> {
            if (isChange ){
                if (countNum < sum) {
                    countNum++;
                    etGoodNum.setText("" + countNum);
                    etGoodNum.setSelection(("" + countNum).length());
                }
            }
        });
        // Minus also needs a matched full pick and never goes below 1.
        tvDel.setOnClickListener(v -> {
            if (isChange) {
                if (countNum > 1) {
                    countNum--;
                    etGoodNum.setText("" + countNum);
                    etGoodNum.setSelection(("" + countNum).length());
                }
            }
        });

        // Confirm looks up the picked combination's item id and stock, resets every pick, and then
        // adds to the cart only if an entry matched.
        tvBtn.setOnClickListener(v -> {
            //在所有选择的情况下才可以调用
            if (map.size() == chooseGoodsAdapter.getItemCount()) {
                String key = "";
                String unKey = "";
                // Builds the key in row order and in reverse order. The matching price entry gives
                // the item id and its stock.
                for (int i = 0; i < map.size(); i++) {
                    key += (map.get(i) + "_");
                }
                for (int i = map.size() - 1; i >= 0; i--) {
                    unKey += (map.get(i) + "_");
                }
                // typeId stays 0 when no price entry matches, which skips the cart call; when
                // several entries match, the last one wins.
                int typeId = 0;
                for (int i = 0; i < goodsDetailsBean.getSpec_goods_price().size(); i++) {
                    String str = goodsDetailsBean.getSpec_goods_price().get(i).getKey();
                    if ((str + "_").equals(key) || (str + "_").equals(unKey)) {
                        typeId = goodsDetailsBean.getSpec_goods_price().get(i).getItem_id();
                        sum = goodsDetailsBean.getSpec_goods_price().get(i).getStore_count();
                    }
                }
                //恢复点击
                for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
                    // The popup is reset before the cart call: flags cleared, map emptied, button
                    // disabled, stock-based disabling reapplied and rows redrawn.
                    for (int j = 0; j < goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                        goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setSelect(false);
                        goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setCanSelect(true);
                    }
                }
                map.clear();
                isChange = false;
                tvBtn.setBackgroundResource(R.color.colorText3);
                tvBtn.setClickable(false);
                tvBtn.setText("请选择商品规格");
                initData();
                chooseGoodsAdapter.notifyDataSetChanged();
                if (typeId!= 0) {
                    int num;
                    try {
                        // The typed quantity takes precedence over countNum; text that is not a
                        // number counts as 1.
                        num = Integer.parseInt(etGoodNum.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        num = 1;
                    }
                    // A quantity above stock falls back to 1, e.g. stock 5 with "8" typed gives 1,
                    // and the field is rewritten to match.
                    if (sum < num) {
                        etGoodNum.setText("1");
                        num = 1;
                    }
                    countNum = num;
                    btnAddCart("" + typeId, "" + countNum);
                }
            }
        });
        // With no spec rows the button is disabled, since no full pick can be made.
        if (chooseGoodsAdapter.getItemCount() == 0) {
            tvBtn.setBackgroundResource(R.color.colorText3);
            tvBtn.setClickable(false);
            tvBtn.setText("请选择商品规格");
        }
    }

    /**
     * Shows the progress bar if the layout provided one.
     */
    private void btnAddCart(String goodsCartID , String goodsCarCount) {
        if (progressBar!= null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables ids that appear in no price entry key and stores the distinct ids that do appear in
     * stockAllIDList. With no price entries, every item id is disabled and stockAllIDList ends up
     * empty.
     */
    private void initData() {
        List<String> canSelectList = new ArrayList<>();
        List<String> orderList = new ArrayList<>();
        List<String> keyList = new ArrayList<>();
        if (goodsDetailsBean.getSpec_goods_price().size()== 0) {
            //无库存商品的对比数据
            for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
                for (int j = 0; j < goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                    keyList.add(goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).getId());
                }
            }
        }else {
            for (int i = 0; i < goodsDetailsBean.getSpec_goods_price().size(); i++) {
                //将spec轮询一遍
                for (int j = 0; j < goodsDetailsBean.getSpec().size(); j++) {
                    //再次轮循内容iD
                    for (int k = 0; k < goodsDetailsBean.getSpec().get(j).getSpec_item().size(); k++) {
                        // keyList gets each spec id once per price entry, and canSelectList gets a
                        // price key once for each of its parts that equals a spec id. The repeats
                        // do no harm, because removeAll below drops all occurrences and the set
                        // removes duplicates.
                        keyList.add(goodsDetailsBean.getSpec().get(j).getSpec_item().get(k).getId());
                        String[] strings = goodsDetailsBean.getSpec_goods_price().get(i).getKey().split("_");
                        for (int l = 0; l < strings.length; l++) {
                            if (strings[l].equals(goodsDetailsBean.getSpec().get(j).getSpec_item().get(k).getId())) {
                                canSelectList.add(goodsDetailsBean.getSpec_goods_price().get(i).getKey());
                            }
                        }
                    }
                }
            }
        }
        // orderList gets every id part of those keys, including parts that match no spec item.
        for (int i = 0; i < canSelectList.size(); i++) {
            List<String> strings = Arrays.asList(canSelectList.get(i).split("_"));
            for (String string : strings) {
                orderList.add(string);
            }
        }
        //去重个数
        Set<String> set = new HashSet<String>(orderList);
        orderList.clear();
        //添加回去去重
        orderList.addAll(set);
        stockAllIDList = orderList;
        // What remains in keyList are spec ids absent from every price key; e.g. ids "1", "2", "3"
        // with the single key "1_3" leave "2", which is then disabled.
        keyList.removeAll(orderList);
        for (int i = 0; i < keyList.size(); i++) {
            for (int j = 0; j < goodsDetailsBean.getSpec().size(); j++) {
                for (int k = 0; k < goodsDetailsBean.getSpec().get(j).getSpec_item().size(); k++) {
                    if (keyList.get(i).equals(goodsDetailsBean.getSpec().get(j).getSpec_item().get(k).getId())) {
                        goodsDetailsBean.getSpec().get(j).getSpec_item().get(k).setCanSelect(false);
                    }
                }
            }
        }
    }
}
