/*
 * Turns a list of product entries into list rows and fills each row's title, three price texts and
 * image from the entry at its position. A row is inflated from medicine_fragment_list_item only
 * when there is no row to reuse. Its child views are looked up once and kept in a ViewHolder
 * stored as the row's tag, so a recycled row skips the lookups. The image is loaded by Picasso
 * from the products image base URL plus the entry's image name.
 */
package com.welronor.med.main.medicine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welronor.med.R;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.retrofit.responseModels.ListProductResponseModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MedicineListAdapter extends ArrayAdapter<ListProductResponseModel.DataEntity> {

    private Context context;
    private LayoutInflater mInflater;

    // View lookup cache
    private static class ViewHolder {
        public final LinearLayout cv;
        public final TextView tvTitle, tvPrice, tvOriginalPrice, tvPriceOff;
        public final LinearLayout mainLayout;
        public final ImageView img;

        private ViewHolder(LinearLayout cv, LinearLayout mainLayout, ImageView img, TextView tvTitle, TextView tvPrice, TextView tvOriginalPrice, TextView tvPriceOff) {
            this.cv = cv;
            this.mainLayout = mainLayout;
            this.tvTitle = tvTitle;
            this.img = img;
            this.tvPrice = tvPrice;
            this.tvOriginalPrice = tvOriginalPrice;
            this.tvPriceOff = tvPriceOff;
        }

        /**
         * The root passed in becomes cv, and getView returns cv as the row, so the holder and the
         * row are always the same view.
         */
        public static ViewHolder create(LinearLayout rootView) {
            LinearLayout mainLayout = rootView.findViewById(R.id.mainLayout);
            ImageView img = rootView.findViewById(R.id.img);
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            TextView tvPrice = rootView.findViewById(R.id.tvPrice);
            TextView tvOriginalPrice = rootView.findViewById(R.id.tvOriginalPrice);
            TextView tvPriceOff = rootView.findViewById(R.id.tvPriceOff);

            return new ViewHolder(rootView, mainLayout, img, tvTitle, tvPrice, tvOriginalPrice, tvPriceOff);
        }
    }

    public MedicineListAdapter(Context context, List<ListProductResponseModel.DataEntity> values) {
        // Resource id 0 is given because getView inflates its own layout, so the superclass never
        // builds a row view itself.
        super(context, 0, values);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public MedicineListAdapter(Context context, ListProductResponseModel.DataEntity[] values) {
        super(context, 0, values);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only when the list has no row to recycle; a recycled row already
        // carries its holder as the tag set below.
        if (convertView == null) {
            convertView  = mInflater.inflate(R.layout.medicine_fragment_list_item, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ListProductResponseModel.DataEntity item = getItem(position);

        holder.tvTitle.setText(item.getName());
        // The net price is price minus discount, computed as a double, so a price of 100 with a
        // discount of 20 shows "₹80.0/-".
        holder.tvPrice.setText("₹" + (item.getPrice().doubleValue() - item.getDiscountPrice().doubleValue()) + "/-");
        holder.tvOriginalPrice.setText("₹" + item.getPrice());
        holder.tvPriceOff.setText("₹" + item.getDiscountPrice() + " off");

        // The placeholder shows while the image loads and the error image shows if the load fails.
        Picasso.with(context)
                .load(Constants.PRODUCTS_IMAGE_URL + item.getImage())
                .placeholder(R.mipmap.loading_image)
                .error(R.mipmap.no_image)
                .into(holder.img);

        return holder.cv;
    }
}
