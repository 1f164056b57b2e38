/*
 * Renders product cards from item_pruduct, with name, price and an image loaded through
 * GlideLoadUtils. Taps on each card's btn_play go to an optional ClickCallBackListener, which
 * receives the bound item and its position. The listener field is read when a tap happens, not
 * when the row is bound. It can therefore be set or replaced after the adapter is attached, and
 * while it is null, taps do nothing.
 */
package com.peldevo.taskcenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.scenemodule.R;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.taskcenter.model.ProductInfo;
import com.peldevo.taskcenter.util.GlideLoadUtils;

import java.util.List;

public class Productdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    /**
     * This field is public, so it can be assigned directly as well as through setCallBackListener.
     */
    public ClickCallBackListener callBackListener;

    public  void setCallBackListener(ClickCallBackListener listener){
        callBackListener=listener;
    }

    public interface ClickCallBackListener {
        /**
         * Receives the DataInfo bound to the tapped row and the position it had when it was bound.
         */
        void clickProduct(ProductInfo.DataInfo bean,int pos);
    }

    private List<ProductInfo.DataInfo> orderList;

    public Productdapter(Activity context, List<ProductInfo.DataInfo> list) {
        this.context = context;
        this.orderList = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_pruduct, parent, false);
        ViewHolder0 holder = new ViewHolder0(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int pos) {

        final ProductInfo.DataInfo mEntity = orderList.get(pos);
        ViewHolder0 holder = (ViewHolder0) holder1;
        holder.tv_title.setText("" + mEntity.getProduct_name());
        // For example, a price of 9.9 shows as "¥9.9(ZX)". A null price becomes "¥null(ZX)".
        holder.tv_price.setText("¥" + mEntity.getProduct_price()+"(ZX)");
        // A new listener is installed on every bind, capturing that bind's entity and pos, so a
        // recycled view always reports the item it currently shows.
        holder.btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!= callBackListener){
                    callBackListener.clickProduct(mEntity,pos);
                }
            }
        });
        String imgurl = mEntity.getProduct_img();
        // With no usable URL the image is cleared, so a recycled row does not keep the previous
        // product's picture.
        if (StringUtilMy.stringAvalable(imgurl)) {
            try {
                // An exception from the loader is printed, and the row keeps its text with
                // whatever image the view already had.
                GlideLoadUtils.getInstance().glideLoad(context,imgurl,holder.img_product);

            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            holder.img_product.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    private class ViewHolder0 extends RecyclerView.ViewHolder {
        private ImageView img_product;
        private TextView tv_title, tv_price, btn_play;

        private ViewHolder0(View view) {
            super(view);
            img_product = (ImageView) view.findViewById(R.id.img_product);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            btn_play = (TextView) view.findViewById(R.id.btn_play);
        }
    }
}
