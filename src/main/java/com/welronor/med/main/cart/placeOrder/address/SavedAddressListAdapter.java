/*
 * Renders address entities as list rows, each showing the user's stored first and last name and
 * the address on three lines. A row tap, an edit button and a delete button report the row
 * position to an AddressClickInterface. Rows are recycled through a ViewHolder kept in each view's
 * tag.
 */
package com.welronor.med.main.cart.placeOrder.address;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welronor.med.R;
import com.welronor.med.utils.AppPreferences;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.retrofit.responseModels.GetLocationsResponseModel;

import java.util.List;

public class SavedAddressListAdapter extends ArrayAdapter<GetLocationsResponseModel.AddressEntity> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Used only to read the stored name, which is the same for every row.
     */
    private AppPreferences appPrefes;

    private AddressClickInterface addressClickInterface;

    public SavedAddressListAdapter(Context context, GetLocationsResponseModel.AddressEntity[] addresses, AddressClickInterface addressClickInterface) {
        // Resource 0 is passed because getView inflates its own row layout and never uses a
        // default one.
        super(context, 0, addresses);
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.appPrefes = new AppPreferences(this.context, context.getResources().getString(R.string.app_name));
        this.addressClickInterface = addressClickInterface;
    }
    /**
     * Sets the same fields as the array constructor; only the type of the address collection
     * differs.
     */
    public SavedAddressListAdapter(Context context, List<GetLocationsResponseModel.AddressEntity> addresses, AddressClickInterface addressClickInterface) {
        super(context, 0, addresses);
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.appPrefes = new AppPreferences(this.context, context.getResources().getString(R.string.app_name));
        this.addressClickInterface = addressClickInterface;
    }

    @NonNull
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        final SavedAddressListAdapter.ViewHolder holder;

        // A row is inflated only when no recycled view is offered; its holder is stored in the
        // tag, so reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.saved_address_list_item, parent, false);

            // The row layout's root must be a LinearLayout, or this cast throws.
            holder = SavedAddressListAdapter.ViewHolder.create((LinearLayout) convertView);

            convertView.setTag(holder);
        } else {
            holder = (SavedAddressListAdapter.ViewHolder) convertView.getTag();
        }

        final GetLocationsResponseModel.AddressEntity address = getItem(position);

        // The name comes from preferences, not from the entity, so every row shows the same name.
        holder.tvName.setText(appPrefes.getData(Constants.USER_FIRST_NAME) + " " + appPrefes.getData(Constants.USER_LAST_NAME));
        // Three lines: building and street, landmark and city, then state and pin, for example "A,
        // B\nC, D\nE, 12345". A null part prints as "null".
        holder.tvAddress.setText(address.getBuildingName() + ", " + address.getStreet() + "\n" + address.getLandMark() + ", " + address.getCity() + "\n" + address.getState() + ", " + address.getPincode());

        // Listeners are set on every call and replace those from the row's earlier position, so a
        // recycled row reports its current position.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addressClickInterface.onClickAddress(position);
            }
        });

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addressClickInterface.onClickEdit(position);
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addressClickInterface.onClickDelete(position);
            }
        });

        // Returns the holder's root, which is the same object as convertView.
        return holder.cv;
    }

    /**
     * Caches a row's child views; create looks each one up once by id.
     */
    private static class ViewHolder {
        public final LinearLayout cv, mainLayout;
        public final TextView tvName, tvAddress, tvEdit, tvDelete;

        private ViewHolder(LinearLayout cv, LinearLayout mainLayout, TextView tvName, TextView tvAddress, TextView tvEdit, TextView tvDelete) {
            this.cv = cv;
            this.mainLayout = mainLayout;
            this.tvName = tvName;
            this.tvAddress = tvAddress;
            this.tvEdit = tvEdit;
            this.tvDelete = tvDelete;
        }

        public static SavedAddressListAdapter.ViewHolder create(LinearLayout cv) {
            LinearLayout mainLayout = cv.findViewById(R.id.mainLayout);
            TextView tvName = cv.findViewById(R.id.tvName);
            TextView tvAddress = cv.findViewById(R.id.tvAddress);
            TextView tvEdit = cv.findViewById(R.id.tvEdit);
            TextView tvDelete = cv.findViewById(R.id.tvDelete);

            return new SavedAddressListAdapter.ViewHolder(cv, mainLayout, tvName, tvAddress, tvEdit, tvDelete);
        }
    }
}
