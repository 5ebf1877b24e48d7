/*
 * Renders one row per order. The row's action button gets its label and background from the
 * order's latest status type, and its tap calls MyOrdersInterface with the row position only for
 * status 1 or 2. Each row also holds a nested list of the order's products, filled by
 * MyOrdersListAdapterListAdapter. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.welronor.med.main.myOrders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welronor.med.R;
import com.welronor.med.utils.ListUtils;
import com.welronor.med.utils.retrofit.responseModels.GetOrdersOfUserResponseModel;

import java.util.List;

public class MyOrdersListAdapter extends ArrayAdapter<GetOrdersOfUserResponseModel.DataEntity> {
    private LayoutInflater mInflater;
    private Context context;

    private MyOrdersInterface myOrdersInterface;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // The first use inflates the row and stores its holder; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            final View view = mInflater.inflate(R.layout.my_orders_list_item, parent, false);
            holder = ViewHolder.create((RelativeLayout) view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetOrdersOfUserResponseModel.DataEntity item = getItem(position);

        // Status 1 or 2 shows an active "Cancel Order" button, 3 "Out For Delivery", and 4
        // "Delivered"; every other value, including 5, shows grey "Canceled".
        if (item.getLatestStatus().getStatusType() == 1 || item.getLatestStatus().getStatusType() == 2) {
            holder.tvCancelOrder.setBackgroundResource(R.drawable.layout_primary_rounded_bg);
            holder.tvCancelOrder.setText("Cancel Order");
        } else if (item.getLatestStatus().getStatusType() == 3) {
            holder.tvCancelOrder.setBackgroundResource(R.drawable.layout_primary_rounded_bg);
            holder.tvCancelOrder.setText("Out For Delivery");
        } else if (item.getLatestStatus().getStatusType() == 4) {
            holder.tvCancelOrder.setBackgroundResource(R.drawable.layout_gray_rounded_bg);
            holder.tvCancelOrder.setText("Delivered");
        } else {
            holder.tvCancelOrder.setBackgroundResource(R.drawable.layout_gray_rounded_bg);
            holder.tvCancelOrder.setText("Canceled");
        }

        // The listener is replaced on every bind, so a recycled row captures its current item and
        // position; taps on rows in any other status do nothing.
        holder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getLatestStatus().getStatusType() == 1 || item.getLatestStatus().getStatusType() == 2) {
                    myOrdersInterface.onCancelOrder(position);
                }
            }
        });

        // A new nested adapter is built on every bind, and setDynamicHeight is called only after
        // setAdapter so it sees this order's items.
        MyOrdersListAdapterListAdapter adapter = new MyOrdersListAdapterListAdapter(context, item.getItems());
        holder.listView.setAdapter(adapter);
        ListUtils.setDynamicHeight(holder.listView);

        // Returns the holder's root, which is the inflated or recycled row.
        return holder.cv;
    }

    public MyOrdersListAdapter(Context context, List<GetOrdersOfUserResponseModel.DataEntity> items, MyOrdersInterface myOrdersInterface) {
        super(context, 0, items);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.myOrdersInterface = myOrdersInterface;
    }

    /**
     * Array overload, otherwise the same as the list constructor.
     */
    public MyOrdersListAdapter(Context context, GetOrdersOfUserResponseModel.DataEntity[] items, MyOrdersInterface myOrdersInterface) {
        super(context, 0, items);
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.myOrdersInterface = myOrdersInterface;
    }

    private static class ViewHolder {
        public final RelativeLayout cv;
        public final TextView tvCancelOrder;
        public final ListView listView;

        private ViewHolder(RelativeLayout cv, ListView listView, TextView tvCancelOrder) {
            this.cv = cv;
            this.listView = listView;
            this.tvCancelOrder = tvCancelOrder;
        }

        /**
         * Looks up the child views once per inflated row, so later binds skip findViewById.
         */
        public static ViewHolder create(RelativeLayout cv) {
            ListView listView = cv.findViewById(R.id.listView);
            TextView tvCancelOrder = cv.findViewById(R.id.tvCancelOrder);

            return new ViewHolder(cv, listView, tvCancelOrder);
        }
    }
}
