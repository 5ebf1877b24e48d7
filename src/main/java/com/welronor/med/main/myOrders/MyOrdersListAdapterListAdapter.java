/*
 * Renders each product line inside an order: name, description, prices, quantity, and an image.
 * The image comes from Picasso, loading PRODUCTS_IMAGE_URL plus the product's image name. The
 * outer order adapter builds one of these adapters per order row from that order's items. Rows are
 * recycled through a ViewHolder kept in the view's tag, so each bind only sets text and starts an
 * image load.
 */
package com.welronor.med.main.myOrders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welronor.med.R;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.retrofit.responseModels.GetOrdersOfUserResponseModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyOrdersListAdapterListAdapter extends ArrayAdapter<GetOrdersOfUserResponseModel.DataEntity.ItemsEntity> {
    private LayoutInflater mInflater;
    private Context context;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // Inflates a row and attaches its holder the first time; otherwise reuses the holder from
        // the recycled view's tag.
        if (convertView == null) {
            final View view = mInflater.inflate(R.layout.my_orders_list_item_item, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetOrdersOfUserResponseModel.DataEntity.ItemsEntity item = getItem(position);
        holder.tvTitle.setText(item.getProduct().getName());
        holder.tvSub.setText(item.getProduct().getDescription());
        // The paid price is price minus discount, done in double arithmetic, so price 250 with
        // discount 50 shows "INR 200.0".
        holder.tvPrice.setText("INR " + (item.getProduct().getPrice().doubleValue() - item.getProduct().getDiscountPrice().doubleValue()));
        // The original price is printed with its Number's own string form, so it can differ in
        // format from the computed paid price.
        holder.tvOriginalPrice.setText("INR " + item.getProduct().getPrice());
        // The discount amount is shown as the saving.
        holder.tvPriceDiscount.setText("(You have saved INR " + item.getProduct().getDiscountPrice() + ")");
        // The quantity is shown as a multiplier, for example "X 3".
        holder.tvCount.setText("X " + item.getCount());

        // Picasso loads the image asynchronously into the recycled ImageView, shows the loading
        // image meanwhile, and shows the no-image drawable if the load fails.
        Picasso.with(context)
                .load(Constants.PRODUCTS_IMAGE_URL + item.getProduct().getImage())
                .placeholder(R.mipmap.loading_image)
                .error(R.mipmap.no_image)
                .into(holder.img);

        // Returns the holder's root, which is the inflated or recycled row.
        return holder.cv;
    }

    public MyOrdersListAdapterListAdapter(Context context, List<GetOrdersOfUserResponseModel.DataEntity.ItemsEntity> items) {
        super(context, 0, items);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Array overload, otherwise the same as the list constructor.
     */
    public MyOrdersListAdapterListAdapter(Context context, GetOrdersOfUserResponseModel.DataEntity.ItemsEntity[] items) {
        super(context, 0, items);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    private static class ViewHolder {
        public final LinearLayout cv;
        public final RelativeLayout mainLayout;
        public final ImageView img;
        public final TextView tvTitle;
        public final TextView tvSub;
        public final TextView tvPrice;
        public final TextView tvOriginalPrice;
        public final TextView tvPriceDiscount;
        public final TextView tvCount;

        private ViewHolder(LinearLayout cv, RelativeLayout mainLayout, ImageView img, TextView tvTitle, TextView tvSub, TextView tvPrice, TextView tvOriginalPrice, TextView tvPriceDiscount, TextView tvCount) {
            this.cv = cv;
            this.mainLayout = mainLayout;
            this.img = img;
            this.tvTitle = tvTitle;
            this.tvSub = tvSub;
            this.tvPrice = tvPrice;
            this.tvOriginalPrice = tvOriginalPrice;
            this.tvPriceDiscount = tvPriceDiscount;
            this.tvCount = tvCount;
        }

        /**
         * Looks up every child view once per inflated row, so rebinding only sets values.
         */
        public static ViewHolder create(LinearLayout cv) {
            RelativeLayout mainLayout = cv.findViewById(R.id.mainLayout);
            ImageView img = cv.findViewById(R.id.img);
            TextView tvTitle = cv.findViewById(R.id.tvTitle);
            TextView tvSub = cv.findViewById(R.id.tvSub);
            TextView tvPrice = cv.findViewById(R.id.tvPrice);
            TextView tvOriginalPrice = cv.findViewById(R.id.tvOriginalPrice);
            TextView tvPriceDiscount = cv.findViewById(R.id.tvPriceDiscount);
            TextView tvCount = cv.findViewById(R.id.tvCount);

            return new ViewHolder(cv, mainLayout, img, tvTitle, tvSub, tvPrice, tvOriginalPrice, tvPriceDiscount, tvCount);
        }
    }
}
