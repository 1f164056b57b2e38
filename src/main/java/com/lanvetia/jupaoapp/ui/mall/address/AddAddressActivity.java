/*
 * Form that creates a shipping address, or edits one when the launching Intent carries an
 * AddressListBean extra named "ListBean", which prefills the fields. initView posts MSG_LOAD_DATA
 * so mHandler starts a worker that parses province.json into three parallel picker lists; the
 * worker's MSG_LOAD_SUCCESS sets isLoaded, and only then does the region row open the picker. The
 * picker or the prefill sets provinces, citys and countys, and tv_add sends them with the typed
 * fields to AddressPresenter as editAddress or addAddress. The presenter answers through
 * onAddAddress, onEditAddress or onErrorData.
 */
package com.lanvetia.jupaoapp.ui.mall.address;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;
import com.lanvetia.jupaoapp.entity.AddressJsonBean;
import com.lanvetia.jupaoapp.entity.AddressListBean;
import com.lanvetia.jupaoapp.ui.mall.address.presenter.AddressPresenter;
import com.lanvetia.jupaoapp.ui.mall.address.view.AddressView;
import com.lanvetia.jupaoapp.utils.GetJsonDataUtil;
import com.lanvetia.jupaoapp.utils.KLog;
import com.lanvetia.jupaoapp.utils.KeyboardUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AddAddressActivity extends BaseActivity implements AddressView.View {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.txt_default_title)
    TextView txtDefaultTitle;
    @BindView(R.id.img_default_image)
    ImageView imgDefaultImage;
    @BindView(R.id.txt_default_sub)
    TextView txtDefaultSub;
    @BindView(R.id.re_layout)
    RelativeLayout reLayout;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Set on the main thread when MSG_LOAD_SUCCESS is handled; until then taps on the region row
     * do nothing, so the picker never reads lists the worker is still filling.
     */
    private boolean isLoaded = false;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    /**
     * Posted by parseData on a parse error, but mHandler has no case for it, so handling it
     * changes nothing.
     */
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Worker running initJsonData; kept so a repeated MSG_LOAD_DATA does not start a second parse.
     */
    private Thread thread;

    /**
     * Picker data as three parallel lists: for province i, options2Items.get(i) holds its city
     * names and options3Items.get(i).get(j) the districts of city j, so one (i, j, k) triple
     * indexes all three; initJsonData replaces options1Items and appends to the other two.
     */
    private ArrayList<AddressJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private AddressPresenter presenter;

    /**
     * Address being edited, or null for a new one; whether it is null chooses the title, the
     * prefill, and whether tv_add calls editAddress or addAddress.
     */
    private AddressListBean ListBean = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {

//      子线程中解析省市区数据
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        presenter = new AddressPresenter(this);

//      从上一个页面传递的集合中，获取所传递的对象
        ListBean = (AddressListBean) getIntent().getSerializableExtra("ListBean");

//      !=null时，默认加载出值
        if (ListBean == null) {
            txtDefaultTitle.setText("新增收货地址");

        } else{
            txtDefaultTitle.setText("修改收货地址");
            etName.setText(ListBean.getConsignee());
            etPhone.setText(ListBean.getMobile());
            // The label is the three names joined with no separator, the same form the picker
            // writes.
            tvAddress.setText(ListBean.getProvince() + ListBean.getCity() + ListBean.getDistrict());
            et.setText(ListBean.getAddress());
            // Seeding the region fields lets an edit be saved without reopening the picker, since
            // the save params read these fields and not the label.
            provinces = ListBean.getProvince();
            citys = ListBean.getCity();
            countys = ListBean.getDistrict();
            //判断当前的返回值==1时，表示之前选择为默认
            if (ListBean.getIs_default() == 1) {
                // is_default is an int flag where 1 means default; any other value leaves the
                // switch off.
                switch1.setChecked(true);
            }else {
                switch1.setChecked(false);
            }
        }
    }

    /**
     * Made with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity, the main thread; the worker posts back here, so isLoaded is only written on
     * the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
//          子线程中解析省市区数据
            switch (msg.what) {
                case MSG_LOAD_DATA:
//                  先判断子线程是否为null，为null时进入，不为null直接跳过。(防止重复创建子线程)
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        // initJsonData reads and parses the whole asset file, so it runs off the
                        // main thread.
                        thread = new Thread(() -> initJsonData());
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
//                  所有加载完成时变量赋值为true
                    isLoaded = true;
                    break;
            }
        }
    };

    @OnClick({R.id.img_default_return, R.id.tv_add, R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
//          返回
            case R.id.img_default_return:
                finish();
                break;
//          省市县选择器
            case R.id.ll_address:
                if (isLoaded) {
                    KeyboardUtils.hideSoftInput(this);
                    // The callback gets the index chosen on each wheel and uses the same indexes
                    // in the parallel lists; indexes (2, 1, 0) give options1Items.get(2)'s name,
                    // options2Items.get(2).get(1) and options3Items.get(2).get(1).get(0), joined
                    // for the label and also stored separately for saving.
                    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
//                      返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).getPickerViewText()
                                + options2Items.get(options1).get(option2)
                                + options3Items.get(options1).get(option2).get(options3);

                        tvAddress.setText(tx + "");
                        provinces = options1Items.get(options1).getPickerViewText();
                        citys = options2Items.get(options1).get(option2);
                        countys = options3Items.get(options1).get(option2).get(options3);

                    }).setSubmitText("确定")//确定按钮文字
                            .setCancelText("取消")//取消按钮文字
                            .setTitleText("城市选择")//标题
                            .setSubCalSize(18)//确定和取消文字大小
                            .setTitleSize(20)//标题文字大小
                            .setTitleColor(Color.BLACK)//标题文字颜色
                            .setSubmitColor(0xff1ab55d)//确定按钮文字颜色
                            .setCancelColor(0xff1ab55d)//取消按钮文字颜色
                            .setDividerColor(Color.BLACK)//设置分割线的颜色
                            .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                            .setContentTextSize(20)//滚轮文字大小
                            //设置默认选中的三级项目
                            .setSelectOptions(18, 0, 0)
                            .build();

                    // The three lists must line up, which initJsonData ensures by giving every
                    // city at least one district entry.
                    pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
                    pvOptions.show();
                }
                break;
//          保存所有数据
            case R.id.tv_add:
//              判断当前城市县城是否被填写正确
                if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) &&
                        !TextUtils.isEmpty(etName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(et.getText().toString().trim()) &&
                        !TextUtils.isEmpty(tvAddress.getText().toString().trim())) {

                    // Reached only when name, phone, detail address and the region label are all
                    // non-empty after trim; the label is set together with provinces, citys and
                    // countys by the picker or the prefill.
                    showProgressDialog("保存中...");
                    HttpParams params = new HttpParams();
                    params.put("consignee", etName.getText().toString().trim());
                    params.put("mobile", etPhone.getText().toString().trim());
                    // Region parts come from the fields, not from the label text.
                    params.put("province", provinces);
                    params.put("city", citys);
                    params.put("district", countys);

//                    当switch为选择时候，是否默认提交参数
                    params.put("is_default", switch1.isChecked() ? "1" : "0");
                    params.put("address", et.getText().toString().trim());

//                  从修改地址过来时传递ListBean对象不为null
                    if (ListBean != null) {
//                      传递详情中的id
                        params.put("address_id", ListBean.getAddress_id());
                        // editAddress needs address_id to target the existing record; either
                        // request ends in onEditAddress, onAddAddress or onErrorData, which close
                        // the dialog shown above.
                        presenter.editAddress(params);
                    } else{
//                      访问新增
                        presenter.addAddress(params);
                    }
                } else {
//                  提示将信息填写完成
                    showProgressError("请将信息填写完成");
                }
                break;
        }
    }

    /**
     * Province, city and district names last chosen; null for a new address until the picker is
     * confirmed.
     */
    private String provinces, citys, countys;

    /**
     * Runs on the worker thread: reads province.json, parses it, then builds the city and district
     * lists index-aligned with options1Items. It posts MSG_LOAD_SUCCESS at the end even when
     * parseData caught an error and returned a partial or empty list.
     */
    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<AddressJsonBean> addressBeans = parseData(JsonData);
        options1Items = addressBeans;
        for (int i = 0; i < addressBeans.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            // District lists for this province, one entry per city in the same order as cityList.
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();

            for (int j = 0; j < addressBeans.get(i).getCityList().size(); j++) {
                String cityName = addressBeans.get(i).getCityList().get(j).getName();
                cityList.add(cityName);
                ArrayList<String> cityAreaList = new ArrayList<>();

                //如果无地区数据，则建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (addressBeans.get(i).getCityList().get(j).getArea() == null
                        || addressBeans.get(i).getCityList().get(j).getArea().size() == 0) {
                    // A city with no districts gets one empty string, so the third wheel shows one
                    // blank item and the joined label ends with the city name.
                    cityAreaList.add("");
                } else {
                    cityAreaList.addAll(addressBeans.get(i).getCityList().get(j).getArea());
                }
                provinceAreaList.add(cityAreaList);
            }

            // Appending once per province keeps both lists at the same index as that province in
            // options1Items.
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }

        KLog.e("===" + options1Items);

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Turns a JSON array text into one AddressJsonBean per element with Gson. On any exception it
     * prints the trace, posts MSG_LOAD_FAILED and returns the beans read so far, so one bad
     * element stops the loop and the result may be empty.
     */
    public ArrayList<AddressJsonBean> parseData(String result) {//Gson 解析
        ArrayList<AddressJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the exception
                // from toString then ends the loop through the catch.
                AddressJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any message still queued so handleMessage does not run for it after the activity
        // is gone.
        if (mHandler != null)
            //由	handler	或	后代发送或发布的所有消息和可运行类都将被取消。
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onErrorData(String msg) {
        // Closes the save dialog and shows the message; the form stays open for another try.
        dissmissProgressDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void getAddressList(List<AddressListBean> datas) {

    }

    @Override
    public void onAddAddress() {
        // A successful save closes the form; AddressListActivity fetches its list again in onStart
        // when it returns to the front.
        dissmissProgressDialog();
        finish();
    }

    @Override
    public void onEditAddress() {
        dissmissProgressDialog();
        finish();
    }

    @Override
    public void onDelAddress() {

    }

    @Override
    public void onSetDefault() {

    }
}
