package com.welronor.med.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welronor.med.R;
import com.welronor.med.utils.retrofit.responseModels.ViewCategoriesResponseModel;

import java.util.List;

/**
 * Horizontal row of category names. Clicks are reported by position through the listener.
 */
public class CategoriesHorizontalAdapter extends RecyclerView.Adapter<CategoriesHorizontalAdapter.MyViewHolder> {

    private List<ViewCategoriesResponseModel.DataEntity> categoriesList;
    public RecyclerViewClickListener mlistener;

    public CategoriesHorizontalAdapter(Context context, List<ViewCategoriesResponseModel.DataEntity> categoriesList, RecyclerViewClickListener listener) {
        this.categoriesList = categoriesList;
        this.mlistener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
        }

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
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_fragment_categories_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(position, mlistener);
        holder.tvTitle.setText(categoriesList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }
}
