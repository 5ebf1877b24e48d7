/*
 * Draws each cart item as a row with name, description, net price, count and image, and turns its
 * plus, minus and delete buttons into calls on CartActionsInterface. Rows are recycled through a
 * ViewHolder stored in the view's tag. The buttons update the shown count at once and leave the
 * server request and model change to the callback. Each getView sets the count text again from the
 * item's model count.
 */
package com.welronor.med.main.cart;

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
import com.welronor.med.utils.retrofit.responseModels.GetCartResponseModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CartListAdapter extends ArrayAdapter<GetCartResponseModel.DataEntity.ItemsEntity> {

    private LayoutInflater mInflater;
    private Context context;
    private CartActionsInterface cartActionsInterface;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and searched; a recycled row reuses the holder from its tag.
        // So every field below must be set on every call.
        if (convertView == null) {
            final View view = mInflater.inflate(
                    R.layout.cart_list_item, parent, false);
            // The cast requires the cart_list_item root to be a LinearLayout; that same view is
            // returned at the end.
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GetCartResponseModel.DataEntity.ItemsEntity mData = getItem(position);


        holder.tvTitle.setText(mData.getProduct().getName());
        holder.tvSub.setText(mData.getProduct().getDescription());
        // Shows price minus discountPrice for one unit, not multiplied by the count.
        holder.tvPrice.setText("INR " + (mData.getProduct().getPrice() - mData.getProduct().getDiscountPrice()));

        holder.tvCartItemCount.setText("" + mData.getCount());

        // The image name is appended to the base URL. The placeholder shows while loading and the
        // error image if loading fails; Picasso cancels an earlier load into a recycled ImageView.
        Picasso.with(context).load(Constants.PRODUCTS_IMAGE_URL + mData.getProduct().getImage())
                .placeholder(R.mipmap.loading_image).error(R.mipmap.no_image)
                .into(holder.img);

        final ViewHolder finalHolder = holder;
        // Listeners are replaced on every call so a recycled row acts on its new position. The
        // count is read from the text, not the model, so quick taps build on one another before
        // any reply arrives.
        holder.tvIncrementCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(finalHolder.tvCartItemCount.getText().toString());
                count++;
                finalHolder.tvCartItemCount.setText("" + count);

                cartActionsInterface.onAddToCart(position, count);
            }
        });

        holder.tvDecrementCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(finalHolder.tvCartItemCount.getText().toString());
                // At 0 the minus button does nothing. Going from 1 to 0 asks for removal with
                // refresh instead of an add with count 0; from 3 it sends an add with 2.
                if (count > 0) {
                    count -= 1;
                    finalHolder.tvCartItemCount.setText("" + count);


                    if (count > 0) {
                        cartActionsInterface.onAddToCart(position, count);
                    } else {
                        cartActionsInterface.onRemoveFromCart(position, true);
                    }
                }
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete always removes the whole item and asks the host to reload.
                cartActionsInterface.onRemoveFromCart(position, true);
            }
        });


        return holder.cv;
    }


    /**
     * Resource id 0 is passed because getView inflates cart_list_item itself. The list is kept as
     * given, so the activity and the adapter index the same items.
     */
    public CartListAdapter(final Context context, final List<GetCartResponseModel.DataEntity.ItemsEntity> data, CartActionsInterface cartActionsInterface) {
        super(context, 0, data);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.cartActionsInterface = cartActionsInterface;
    }

    /**
     * Same setup over an array. ArrayAdapter wraps the array in a fixed-size list, so adding or
     * removing through this adapter throws.
     */
    public CartListAdapter(final Context context, final GetCartResponseModel.DataEntity.ItemsEntity[] data, CartActionsInterface cartActionsInterface) {
        super(context, 0, data);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.cartActionsInterface = cartActionsInterface;
    }


    private static class ViewHolder {
        public final RelativeLayout mainLayout;
        public final LinearLayout cv;
        public final ImageView img, imgDelete;
        public final TextView tvTitle, tvSub, tvPrice, tvIncrementCart, tvCartItemCount, tvDecrementCart;

        private ViewHolder(LinearLayout cv, RelativeLayout mainLayout, ImageView img, ImageView imgDelete, TextView tvTitle, TextView tvSub, TextView tvPrice, TextView tvIncrementCart, TextView tvCartItemCount, TextView tvDecrementCart) {
            this.mainLayout = mainLayout;
            this.cv = cv;
            this.img = img;
            this.imgDelete = imgDelete;
            this.tvTitle = tvTitle;
            this.tvSub = tvSub;
            this.tvPrice = tvPrice;
            this.tvIncrementCart = tvIncrementCart;
            this.tvCartItemCount = tvCartItemCount;
            this.tvDecrementCart = tvDecrementCart;
        }

        /**
         * Looks up each child once by id inside the row.
         */
        public static ViewHolder create(LinearLayout linearLayout) {
            RelativeLayout mainLayout = linearLayout.findViewById(R.id.mainLayout);
            ImageView img = linearLayout.findViewById(R.id.img);
            ImageView imgDelete = linearLayout.findViewById(R.id.imgDelete);
            TextView tvTitle = linearLayout.findViewById(R.id.tvTitle);
            TextView tvSub = linearLayout.findViewById(R.id.tvSub);
            TextView tvPrice = linearLayout.findViewById(R.id.tvPrice);
            TextView tvIncrementCart = linearLayout.findViewById(R.id.tvIncrementCart);
            TextView tvCartItemCount = linearLayout.findViewById(R.id.tvCartItemCount);
            TextView tvDecrementCart = linearLayout.findViewById(R.id.tvDecrementCart);
            return new ViewHolder(linearLayout, mainLayout, img, imgDelete, tvTitle, tvSub, tvPrice, tvIncrementCart, tvCartItemCount, tvDecrementCart);
        }
    }
}
