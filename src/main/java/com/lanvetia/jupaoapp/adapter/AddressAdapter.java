/*
 * Lists shipping addresses and passes row actions out to an IListener. Delete first asks for
 * confirmation in a BaseTitleDialog and then calls delReceiptInfo. Edit opens the add-address
 * screen with the row's item. Tapping the checkbox calls setDefault. The adapter itself only shows
 * is_default in the checkbox. changeDefault clears that flag on every item, so a caller can then
 * mark one new default and refresh.
 */
package com.lanvetia.jupaoapp.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.entity.AddressListBean;
import com.lanvetia.jupaoapp.utils.IntentUtils;
import com.lanvetia.jupaoapp.view.BaseTitleDialog;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressListBean, BaseViewHolder> {
    IListener iListener;

    public void setiListener(IListener iListener) {
        this.iListener = iListener;
    }

    public AddressAdapter(int layoutResId, @Nullable List<AddressListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean item) {
        helper.setText(R.id.tv_name, item.getConsignee());
        helper.setText(R.id.tv_phone, item.getMobile());
        // The address parts are joined with no separator, in province, city, district, street
        // order.
        helper.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());
        CheckBox checkBox = helper.getView(R.id.cb);
        TextView tv_edt = helper.getView(R.id.tv_edt);
        TextView tv_del = helper.getView(R.id.tv_del);

        tv_del.setOnClickListener(v -> {
            BaseTitleDialog dialog = new BaseTitleDialog(mContext, R.style.SubmitDialog, "你确定要删除吗?");
            dialog.show();
            dialog.setiDialogListenter(new BaseTitleDialog.IDialogListenter() {
                @Override
                public void onSuccess() {
                    // The position is read at click time, not at bind time, so it still points at
                    // the right row after earlier rows are removed.
                    iListener.delReceiptInfo(helper.getLayoutPosition());
                    dialog.dismiss();
                }

                @Override
                public void onFail() {
                    dialog.dismiss();
                }
            });
        });
        tv_edt.setOnClickListener(v -> IntentUtils.startAddAddressActivity(mContext, item));
        checkBox.setOnClickListener(v -> iListener.setDefault(helper.getLayoutPosition()));
        // The checked state is set on every bind, so a recycled row does not keep the previous
        // address's check.
        if (item.getIs_default() == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }


    /**
     * Sets is_default to 0 on all items in place and does not notify the view. The caller has to
     * mark the new default row and refresh.
     */
    public void changeDefault() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setIs_default(0);
        }
    }

    public interface IListener {
        void delReceiptInfo(int pos);

        void setDefault(int pos);

    }
}
