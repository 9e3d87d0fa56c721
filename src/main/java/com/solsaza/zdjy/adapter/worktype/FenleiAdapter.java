/*
 * Shows each top-level category as a row with its name above a nested two-column grid of its
 * subcategories, which are handed to SelectWorkTypeAdapter. The holder gets its spacing decoration
 * once when it is created. Each bind then gives the nested grid a new layout manager and either a
 * new adapter or none.
 */
package com.solsaza.zdjy.adapter.worktype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.work.ClassFiCationBean;
import com.solsaza.zdjy.utils.GridSpacingItemDecoration;

import java.util.List;

public class FenleiAdapter extends RecyclerView.Adapter<FenleiAdapter.ViewHolder>{
    private Context mContext;
    private List<ClassFiCationBean.ResultBean>result;
    /**
     * Keeps the caller's list reference as given; rows are read from it on every bind and count.
     */
    public FenleiAdapter(Context context,List<ClassFiCationBean.ResultBean>result) {
      this.mContext=context;
      this.result=result;
    }

    @NonNull
    @Override
    public FenleiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.fenlei_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FenleiAdapter.ViewHolder holder, int position) {
        // A fresh two-column grid per bind, with vertical scrolling refused so the nested grid
        // does not scroll on its own inside its row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext,2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.zifenleiRecycler.setLayoutManager(mGridLayoutManager);
        // The row title is the category's class_name; the subcategory names come from the nested
        // adapter.
        holder.fenleiName.setText(result.get(position).getClass_name());
        // A null or empty subcla list gets no adapter, so a recycled holder drops the one an
        // earlier row gave it.
        if (result.get(position).getSubcla()!=null&&result.get(position).getSubcla().size()>0){
            holder.zifenleiRecycler.setAdapter(new SelectWorkTypeAdapter(mContext,result.get(position).getSubcla()));
        }else {
            holder.zifenleiRecycler.setAdapter(null);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list passed in must not be null.
        return result.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView fenleiName;
        RecyclerView zifenleiRecycler;
        public ViewHolder(View itemView) {
            super(itemView);
            fenleiName = itemView.findViewById(R.id.fenlei_name);
            zifenleiRecycler=itemView.findViewById(R.id.zifenlei_recycler);
            // Added once per holder: the spacing uses the same column count (2) as the grid
            // manager set on each bind.
            zifenleiRecycler.addItemDecoration(new GridSpacingItemDecoration(2,50,false));
        }
    }
}
