/*
 * Shows a list of strings as a row of titled cards for a RecyclerView. onCreateViewHolder inflates
 * each card. onBindViewHolder sets the card's title from the list, picks one of three bundled
 * images by position, and passes a tap on the card to the listener with that position.
 */
package com.welronor.med.main.medicine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welronor.med.R;
import com.welronor.med.main.medicine.medicineDetails.RecyclerViewClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    private Context context;
    /**
     * The constructor keeps the caller's list as it is and does not copy it. Changes the owner
     * makes show up after a notify call.
     */
    private List<String> horizontalList;
    public RecyclerViewClickListener mlistener;

    public HorizontalAdapter(Context context, List<String> horizontalList, RecyclerViewClickListener listener) {
        this.context = context;
        this.horizontalList = horizontalList;
        this.mlistener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView img;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            img = view.findViewById(R.id.img);
        }

        /**
         * Each bind sets a new click listener, replacing the one left from the view's previous
         * position. pos is fixed at bind time, so a tap reports the position the item had when it
         * was last bound.
         */
        public void bind(final int pos, final RecyclerViewClickListener listener) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(pos);
                }
            });
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the card gets its layout params, and false leaves attaching the
        // view to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.medicine_fragment_horizontal_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(position, mlistener);
        holder.tvTitle.setText(horizontalList.get(position));

        // The images cycle through three: positions 0, 3 and 6 get sample_3, positions 1 and 4 (4
        // % 3 = 1) get sample_4, and positions 2 and 5 get sample_5.
        if (position % 3 == 0) {
            Picasso.with(context)
                    .load(R.mipmap.sample_3)
                    .into(holder.img);
        } else if (position % 3 == 1) {
            Picasso.with(context)
                    .load(R.mipmap.sample_4)
                    .into(holder.img);
        } else {
            Picasso.with(context)
                    .load(R.mipmap.sample_5)
                    .into(holder.img);
        }
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
