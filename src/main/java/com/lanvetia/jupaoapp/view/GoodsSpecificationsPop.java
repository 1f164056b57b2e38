/*
 * Shows a full-screen bottom popup where the user picks one item from each specification group of
 * a product, sees the matching price, diamond amount and stock, sets a quantity, and confirms. The
 * constructor clears the selection flags on the passed GoodsDetailsBean, then initView binds the
 * views, fills the adapter with the groups and calls initData, which marks items found in no stock
 * key as unselectable and records every stocked id in stockAllIDList. Each item tap updates map
 * (group position to chosen id), recomputes price and stock once every group has a choice, and
 * re-marks which items stay selectable. Confirm finds the stock entry's item id and hands it, with
 * the quantity, to the IGoodsSpecification callback.
 */
package com.lanvetia.jupaoapp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.adapter.ChooseGoodsAdapter;
import com.lanvetia.jupaoapp.entity.GoodsDetailsBean;
import com.lanvetia.jupaoapp.utils.ImageUtil;
import com.lanvetia.jupaoapp.utils.KLog;
import com.lanvetia.jupaoapp.widget.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class GoodsSpecificationsPop extends PopupWindow {
    private Activity mContext;
    private final View popWindow;
    private ImageView imageCancel;
    private RecyclerView mRecyclerView;
    private ProgressBar progressBar;
    private TextView tvPrice, tvDiamond;
    private LinearLayout llDiamond;
    private TextView etGoodNum, tvContent, tvBtn;
    /**
     * Chosen quantity; kept between 1 and sum by the plus and minus buttons and clamped when a new
     * combination has less stock.
     */
    private int countNum = 1;
    /**
     * Stock limit for the quantity: the product's stock at first, then the stock of the last
     * matched combination, or 0 when the chosen combination has no stock entry.
     */
    private int sum = 0;
    private String goodsPrice = "0.0";
    /**
     * Gates the plus and minus buttons; true only while a complete, stocked combination is chosen,
     * or when the product has no specification groups.
     */
    private boolean isChange = false;
    private IGoodsSpecification iGoodsSpecification;//接口回调
    ImageView imagTop;
    TextView tv_store_count;
    /**
     * Filled by initData; the click handler reads it when exactly one item is selected, so
     * initData has to run before any tap.
     */
    private List<String> stockAllIDList;//库存存在规格组合内所有id

    public void setiGoodsSpecification(IGoodsSpecification iGoodsSpecification) {
        this.iGoodsSpecification = iGoodsSpecification;
    }

    private GoodsDetailsBean goodsDetailsBean;//商品详情实体类

    /**
     * The bean's item flags are changed in place, so the loop below clears leftover select and
     * canSelect states before the list is built.
     */
    public GoodsSpecificationsPop(Activity context, GoodsDetailsBean goodsDetailsBean) {
        super(context);
        this.mContext = context;
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popWindow = mLayoutInflater.inflate(R.layout.layout_select_specifications, null);
        setContentView(popWindow);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.AnimBottom);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Consumes every touch on the root view and dismisses only when a finger is lifted above
        // the top edge of the ll_show panel, i.e. on the dimmed area.
        popWindow.setOnTouchListener((v, event) -> {
            int height = popWindow.findViewById(R.id.ll_show).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            return true;
        });
        this.goodsDetailsBean = goodsDetailsBean;
        for (int i = 0; i < this.goodsDetailsBean.getSpec().size(); i++) {
            for (int j = 0; j < this.goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                this.goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setSelect(false);
                this.goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setCanSelect(true);
            }
        }
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        darkenBackground(1f);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        darkenBackground(0.5f);
    }

    @SuppressLint("NewApi")
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgcolor;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

    private void initView() {
        // map must exist before the tag click listener below can run, since every tap reads or
        // writes it.
        map = new HashMap<>();
        imagTop = popWindow.findViewById(R.id.imag_top);
        tvPrice = popWindow.findViewById(R.id.tv_price);
        tvDiamond = popWindow.findViewById(R.id.tv_diamond);
        llDiamond = popWindow.findViewById(R.id.ll_diamond);
        tv_store_count = popWindow.findViewById(R.id.tv_store);
        tvContent = popWindow.findViewById(R.id.tv_content);
        tvBtn = popWindow.findViewById(R.id.tv_sub);

        imageCancel = popWindow.findViewById(R.id.image_cancel);
        etGoodNum = popWindow.findViewById(R.id.tv_count);//商品数量
        mRecyclerView = popWindow.findViewById(R.id.recycler_view);
        TextView tvDel = popWindow.findViewById(R.id.tv_del);
        TextView tvAdd = popWindow.findViewById(R.id.tv_add);

        progressBar = popWindow.findViewById(R.id.progressBar);


        ImageUtil.loadErrorImageView(mContext, goodsDetailsBean.getOriginal_img(), imagTop);
        tvPrice.setText("￥" + goodsDetailsBean.getShop_price());
        // The diamond row appears only when the diamond value parses to more than zero; a string
        // that is not a number makes Double.valueOf throw.
        if (Double.valueOf(goodsDetailsBean.getDiamond()) > 0) {
            llDiamond.setVisibility(View.VISIBLE);
            tvDiamond.setText(goodsDetailsBean.getDiamond());
        }else {
            llDiamond.setVisibility(View.GONE);
        }
        tv_store_count.setText("库存：" + goodsDetailsBean.getStore_count() + "件");
        goodsPrice = goodsDetailsBean.getShop_price();
        try {
            sum = goodsDetailsBean.getStore_count();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            sum = 0;
        }

        imageCancel.setOnClickListener(v -> {
            dismiss();
        });

        CustomLinearLayoutManager mTestLinearLayout = new CustomLinearLayoutManager(mContext);
        // Scrolling is switched off for the group list.
        mTestLinearLayout.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(mTestLinearLayout);
        ChooseGoodsAdapter chooseGoodsAdapter = new ChooseGoodsAdapter();
        mRecyclerView.setAdapter(chooseGoodsAdapter);

        chooseGoodsAdapter.addData(goodsDetailsBean.getSpec());
        // Every item starts selectable here; initData then turns off the ones absent from all
        // stock keys.
        for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
            for (int j = 0; j < goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setCanSelect(true);
            }
        }

        //规格单个item可选或不可选
        initData();

        chooseGoodsAdapter.setTagItemOnClickListener((v, position, PositionID) -> {
            // Taps on items marked unselectable leave the selection unchanged, though the
            // empty-map reset and the redraw at the end still run.
            if (goodsDetailsBean.getSpec().get(PositionID).getSpec_item().get(position).isCanSelect()) {//第一步先判断是否可选中
                if (goodsDetailsBean.getSpec().get(PositionID).getSpec_item().get(position).isSelect()) {
                    map.remove(PositionID);//当规格内的item由选中变为未选中时，移除此item的id
                    goodsDetailsBean.getSpec().get(PositionID).getSpec_item().get(position).setSelect(false);
                } else {
                    // Selecting an item replaces any earlier choice in the same group, because map
                    // holds one id per group position and the loop clears the group's other select
                    // flags.
                    map.put(PositionID, goodsDetailsBean.getSpec().get(PositionID).getSpec_item().get(position).getId());

                    for (int i = 0; i < goodsDetailsBean.getSpec().get(PositionID).getSpec_item().size(); i++) {
                        goodsDetailsBean.getSpec().get(PositionID).getSpec_item().get(i).setSelect(false);
                    }
                    goodsDetailsBean.getSpec().get(PositionID).getSpec_item().get(position).setSelect(true);
                }
                //如果所有的规格都选中了判断key是否存在库存组合中，key存在库存组合显示对应库存和价格，key不存在则对应显示当前商品信息和不可点击
                if (map.size() == chooseGoodsAdapter.getItemCount()) {
                    tvBtn.setBackgroundResource(R.color.text_green);
                    tvBtn.setEnabled(true);
                    tvBtn.setText("确定");
                    boolean isContains = false;
                    String key = "";
                    String key2 = "";
                    for (int j = 0; j < map.size(); j++) {
                        // Example: map {0:"12", 1:"7"} gives key "12_7_" and key2 "7_12_"; a stock
                        // key "12_7" matches because "_12_7_" contains "_12_7_".
                        key += map.get(j) + "_";//用户选中的key顺序可能不同，需要正反都判断
                    }
                    if (map.size() >= 1) {
                        for (int j = map.size() - 1; j >= 0; j--) {
                            key2 += map.get(j) + "_";//用户选中的key顺序可能不同，需要正反都判断
                        }
                    }
                    // A stock key matches when it occurs as a whole run of ids in either string. The
                    // loop does not stop, so the last matching entry sets price, stock and text.
                    for (int i = 0; i < goodsDetailsBean.getSpec_goods_price().size(); i++) {
                        if (("_" + key).contains("_" + goodsDetailsBean.getSpec_goods_price().get(i).getKey() + "_") || ("_" + key2).contains("_" + goodsDetailsBean.getSpec_goods_price().get(i).getKey() + "_")) {
                            tvPrice.setText("￥ " + goodsDetailsBean.getSpec_goods_price().get(i).getShop_price());
                            if (Double.valueOf(goodsDetailsBean.getSpec_goods_price().get(i).getDiamond()) > 0) {
                                llDiamond.setVisibility(View.VISIBLE);
                                tvDiamond.setText(goodsDetailsBean.getSpec_goods_price().get(i).getDiamond());
                            }else {
                                llDiamond.setVisibility(View.GONE);
                            }
                            // The new stock becomes the quantity limit; a quantity above it drops
                            // to the stock, or to 1 when the stock is 0 (5 with stock 3 becomes
                            // 3).
                            sum = goodsDetailsBean.getSpec_goods_price().get(i).getStore_count();
                            tv_store_count.setText("库存：" + sum);
                            if (countNum > sum) {
                                countNum = Math.max(sum, 1);
                                etGoodNum.setText("" + countNum);
                            }
                            tvContent.setText(goodsDetailsBean.getSpec_goods_price().get(i).getKey_name());
                            goodsPrice = goodsDetailsBean.getSpec_goods_price().get(i).getShop_price();
                            isChange = true;
                            isContains = true;
                        }
                    }
                    // No stock entry matched the full combination, so the base price returns,
                    // stock is treated as 0 and confirming is blocked.
                    if (!isContains) {
                        tvPrice.setText("￥ " + goodsDetailsBean.getShop_price());
                        if (Double.valueOf(goodsDetailsBean.getDiamond()) > 0) {
                            llDiamond.setVisibility(View.VISIBLE);
                            tvDiamond.setText(goodsDetailsBean.getDiamond());
                        }else {
                            llDiamond.setVisibility(View.GONE);
                        }
                        sum = 0;
                        tv_store_count.setText("库存：" + sum);
                        goodsPrice = goodsDetailsBean.getShop_price();
                        isChange = false;
                        //已选择的组合在库存里面不存在，重置价格信息并禁用按钮
                        tvBtn.setBackgroundResource(R.color.colorText3);
                        tvBtn.setEnabled(false);
                        tvBtn.setText("请选择商品规格");
                    }
                } else {
                    //当规格没有选完时点击规格项时，购买按钮不可用
                    isChange = false;
                    tvBtn.setBackgroundResource(R.color.colorText3);
                    tvBtn.setEnabled(false);
                    tvBtn.setText("请选择商品规格");
                }
                // Selectability is recomputed from scratch after each tap, so every item is first
                // set selectable again.
                for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
                    for (int j = 0; j < goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                        goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setCanSelect(true);
                    }
                }

                //选中规格后当前待选的规格按钮是否显示不可选中
                //让返回的item.key组成一个List<String>
                List<String> stringList = new ArrayList<>();

                //循环所有的List并且再拆分成一个完整的String型List
                List<String> stockIDList = new ArrayList<>();
                List<String> allIDList = new ArrayList<>();
                int allItemSize = 1;//所有规格组合的数量

                // Product of the group sizes, e.g. groups of 2 and 3 items give 6; when it equals
                // the number of groups the disabling pass below is skipped, as with sizes 1, 1 and
                // 3.
                for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
                    allItemSize *= goodsDetailsBean.getSpec().get(i).getSpec_item().size();
                }
                boolean isSelectFinish = true;
                if (allItemSize == goodsDetailsBean.getSpec().size()) {
                    isSelectFinish = false;
                }
                // Collects every stock key holding any selected id; a key is added once for each
                // selected id it contains.
                for (int i = 0; i < goodsDetailsBean.getSpec_goods_price().size(); i++) {
                    for (Map.Entry<Integer, String> integerListEntry : map.entrySet()) {
                        if (("_" + goodsDetailsBean.getSpec_goods_price().get(i).getKey() + "_").contains("_" + integerListEntry.getValue() + "_")) {//当库存key包含已选中的id
                            stringList.add(goodsDetailsBean.getSpec_goods_price().get(i).getKey());
                        }
                    }
                }
                if (map.size() == 0) {
                    isSelectFinish = false;
                }
                // Items whose ids occur in none of the collected keys become unselectable,
                // limiting the other groups to combinations that have stock.
                if (isSelectFinish) {
                    for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
                        for (int j = 0; j < goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                            allIDList.add(goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).getId());
                        }
                    }

                    for (int i = 0; i < stringList.size(); i++) {
                        List<String> mylist = Arrays.asList(stringList.get(i).split("_"));
                        for (String value : mylist) {
                            stockIDList.add(value);
                        }
                    }
                    // With one choice made, the other items of that same group that appear in any
                    // stock key are kept, so the user can still switch within the group. Example:
                    // groups {1,2},{3,4}, keys "1_3" and "2_4"; selecting 1 keeps 1, 3 and 2 and
                    // disables 4.
                    if (map.size() == 1) {
                        int itemKey = 0;
                        for (Map.Entry<Integer, String> integerListEntry : map.entrySet()) {
                            itemKey = integerListEntry.getKey();
                        }
                        List<GoodsDetailsBean.SpecBean.SpecItemBean> spec_item = goodsDetailsBean.getSpec().get(itemKey).getSpec_item();
                        for (int i = 0; i < spec_item.size(); i++) {
                            if (stockAllIDList.contains(spec_item.get(i).getId())) {
                                stockIDList.add(spec_item.get(i).getId());
                            }
                        }
                    }
                    //把两个ID的List做减法，多的部分就是该不显示的
                    allIDList.removeAll(stockIDList);
                    for (int i = 0; i < allIDList.size(); i++) {
                        for (int j = 0; j < goodsDetailsBean.getSpec().size(); j++) {
                            for (int k = 0; k < goodsDetailsBean.getSpec().get(j).getSpec_item().size(); k++) {
                                if (allIDList.get(i).equals(goodsDetailsBean.getSpec().get(j).getSpec_item().get(k).getId())) {
                                    goodsDetailsBean.getSpec().get(j).getSpec_item().get(k).setCanSelect(false);
                                }
                            }
                        }
                    }
                }
            }
            // Runs for any tap that leaves nothing selected: the button is disabled again and
            // initData restores the first-view state, including stockAllIDList.
            if (map.size() == 0) {
                tvBtn.setBackgroundResource(R.color.colorText3);
                tvBtn.setEnabled(false);
                tvBtn.setText("请选择商品规格");
                initData();
            }
            // Redraws all groups so the changed select and canSelect flags show.
            chooseGoodsAdapter.notifyDataSetChanged();
        });
        tvAdd.setOnClickListener(v -> {
            // Quantity changes are ignored until a stocked combination is chosen; the upper bound
            // is the current sum.
            if (isChange) {
                if (countNum < sum) {
                    countNum += 1;
                    etGoodNum.setText("" + countNum);
                }
            }
        });

        tvDel.setOnClickListener(v -> {
            if (isChange) {
                if (countNum > 1) {
                    countNum -= 1;
                    etGoodNum.setText("" + countNum);
                }
            }

        });

        tvBtn.setOnClickListener(v -> {
            // Both the forward and reversed group-order strings are matched here; itemID stays 0
            // when no stock key occurs in them.
            if (map.size() == chooseGoodsAdapter.getItemCount()) {
                StringBuilder key = new StringBuilder();
                StringBuilder key2 = new StringBuilder();
                for (int j = 0; j < map.size(); j++) {
                    key.append(map.get(j)).append("_");
                    // Inserting at the front builds the same ids in reverse group order, e.g.
                    // "7_12_" from ids 12 then 7.
                    key2.insert(0, map.get(j) + "_");
                }
                int itemID = 0;
                // The loop does not stop at a match, so the last matching stock entry gives the
                // item id and stock.
                for (int i = 0; i < goodsDetailsBean.getSpec_goods_price().size(); i++) {
                    if (("_" + key).contains("_" + goodsDetailsBean.getSpec_goods_price().get(i).getKey() + "_") || ("_" + key2).contains("_" + goodsDetailsBean.getSpec_goods_price().get(i).getKey() + "_")) {
                        itemID = goodsDetailsBean.getSpec_goods_price().get(i).getItem_id();
                        sum = goodsDetailsBean.getSpec_goods_price().get(i).getStore_count();
                    }
                }
                // Clears the select and canSelect flags on the shared bean so a later popup built
                // from it starts unselected.
                for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
                    for (int j = 0; j < goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                        goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setSelect(false);
                        goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).setCanSelect(true);
                    }
                }
                btnAddCart("" + itemID, "" + countNum);
            }
        });
    }

    /**
     * Logs the values and forwards them to the callback, which must have been set through
     * setiGoodsSpecification before confirm is pressed.
     */
    private void btnAddCart(String goods_id, String goods_num) {
        KLog.e("==============1111==========" + goods_id + "=====goods_num=" + goods_num);
        iGoodsSpecification.getSpecification(goods_id, goods_num);
    }


    /**
     * Group position to the id of the item chosen in that group; at most one entry per group.
     */
    private HashMap<Integer, String> map;

    //刚进商品购买页面时判断是否有些是不可选的
    private void initData() {
        List<String> stringList = new ArrayList<>();
        List<String> stockIDList = new ArrayList<>();
        List<String> allIDList = new ArrayList<>();

        // With no stock entries every item id stays in allIDList and nothing is added to the stock
        // list, so every item ends up unselectable.
        if (goodsDetailsBean.getSpec_goods_price().size() == 0) {//一些商品没有价钱规格一说
            for (int i = 0; i < goodsDetailsBean.getSpec().size(); i++) {
                for (int j = 0; j < goodsDetailsBean.getSpec().get(i).getSpec_item().size(); j++) {
                    allIDList.add(goodsDetailsBean.getSpec().get(i).getSpec_item().get(j).getId());
                }
            }
        } else {
            // For each stock entry and each item, the item id goes into allIDList and the whole
            // key is added once per piece of the key equal to that id, so keys repeat freely; the
            // HashSet below removes the duplicate ids.
            for (int i = 0; i < goodsDetailsBean.getSpec_goods_price().size(); i++) {
                for (int m = 0; m < goodsDetailsBean.getSpec().size(); m++) {
                    for (int j = 0; j < goodsDetailsBean.getSpec().get(m).getSpec_item().size(); j++) {
                        allIDList.add(goodsDetailsBean.getSpec().get(m).getSpec_item().get(j).getId());

                        String[] mKey = goodsDetailsBean.getSpec_goods_price().get(i).getKey().split("_");//把库存的key拆分成一个数组
                        for (int k = 0; k < mKey.length; k++) {
                            if (mKey[k].equals(goodsDetailsBean.getSpec().get(m).getSpec_item().get(j).getId())) {
                                stringList.add(goodsDetailsBean.getSpec_goods_price().get(i).getKey());
                            }
                        }
                    }
                }
            }
        }

        for (int i = 0; i < stringList.size(); i++) {
            List<String> mylist = Arrays.asList(stringList.get(i).split("_"));
            for (String value : mylist) {
                stockIDList.add(value);
            }
        }
        // Example: groups {1,2} and {3,4} with keys "1_3" and "2_3" leave stock ids 1, 2 and 3, so
        // item 4 is disabled.
        HashSet h = new HashSet<>(stockIDList);
        stockIDList.clear();
        stockIDList.addAll(h);
        stockAllIDList = stockIDList;

        //初始化时不显示的item
        allIDList.removeAll(stockIDList);
        for (int i = 0; i < allIDList.size(); i++) {
            for (int j = 0; j < goodsDetailsBean.getSpec().size(); j++) {
                for (int k = 0; k < goodsDetailsBean.getSpec().get(j).getSpec_item().size(); k++) {
                    if (allIDList.get(i).equals(goodsDetailsBean.getSpec().get(j).getSpec_item().get(k).getId())) {
                        goodsDetailsBean.getSpec().get(j).getSpec_item().get(k).setCanSelect(false);
                    }
                }
            }
        }

        // A product with no specification groups needs no choice, so quantity changes and the
        // confirm button are enabled at once.
        if (goodsDetailsBean.getSpec().size() == 0) {
            isChange = true;
            tvBtn.setBackgroundResource(R.color.text_green);
            tvBtn.setEnabled(true);
            tvBtn.setText("确定");
        }
    }


    /**
     * Receives the item id of the chosen stock entry, or "0" when none matched, and the quantity,
     * both as strings.
     */
    public interface IGoodsSpecification {
        void getSpecification(String goods_id, String goods_num);
    }
}
