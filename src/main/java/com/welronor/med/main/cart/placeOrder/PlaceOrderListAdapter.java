package com.welronor.med.main.cart.placeOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welronor.med.R;
import com.welronor.med.utils.retrofit.responseModels.GetCartResponseModel;

import java.util.List;

/**
 * Read-only rows of the order overview: product name, count and unit price (price minus discount,
 * as the cart shows it).
 */
public class PlaceOrderListAdapter extends ArrayAdapter<GetCartResponseModel.DataEntity.ItemsEntity> {

    private LayoutInflater mInflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            final View view = mInflater.inflate(R.layout.place_order_list_item, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetCartResponseModel.DataEntity.ItemsEntity mData = getItem(position);

        holder.tvTitle.setText(mData.getProduct().getName());
        holder.tvCount.setText("X " + mData.getCount());
        holder.tvPrice.setText("INR " + (mData.getProduct().getPrice() - mData.getProduct().getDiscountPrice()));

        return holder.cv;
    }

    public PlaceOrderListAdapter(final Context context, final List<GetCartResponseModel.DataEntity.ItemsEntity> data) {
        super(context, 0, data);
        mInflater = LayoutInflater.from(context);
    }

    private static class ViewHolder {
        public final LinearLayout cv;
        public final TextView tvTitle, tvCount, tvPrice;

        private ViewHolder(LinearLayout cv, TextView tvTitle, TextView tvCount, TextView tvPrice) {
            this.cv = cv;
            this.tvTitle = tvTitle;
            this.tvCount = tvCount;
            this.tvPrice = tvPrice;
        }

        public static ViewHolder create(LinearLayout linearLayout) {
            TextView tvTitle = linearLayout.findViewById(R.id.tvTitle);
            TextView tvCount = linearLayout.findViewById(R.id.tvCount);
            TextView tvPrice = linearLayout.findViewById(R.id.tvPrice);
            return new ViewHolder(linearLayout, tvTitle, tvCount, tvPrice);
        }
    }
}
