/*
 * Shows expandable rows from splist, each with a name, an arrow image and a nested, non-scrolling
 * RecyclerView. FufeiZhangjieAdapter fills that nested list with the row's own items. Each entry's
 * sel flag holds the expanded state. A selected row has blue text, the kc_up icon and a visible
 * nested list, and any other row has grey text, kc_down and a hidden nested list. A click flips
 * the flag and repaints that holder directly, with no adapter notification. The nested adapter
 * also receives the whole splist and kid, so a click on an inner item can update selection across
 * every row.
 */
package com.solsaza.zdjy.adapter.coures;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.course.FuFeiBean;

import java.util.List;

public class FufeiVideoAdapter extends RecyclerView.Adapter<FufeiVideoAdapter.ViewHolder>{
    /**
     * Scratch value that holds only the flag read in the most recent click.
     */
    private boolean isSel=false;
    private List<FuFeiBean.ResultBean.SplistBean> splist;
    private Context mContext;
    private int kid;
    private String title;

    /**
     * Replaced on every bind, so it points only to the nested adapter of the row bound last.
     */
    private FufeiZhangjieAdapter fufeiZhangjieAdapter;
    public FufeiVideoAdapter(Context context, List<FuFeiBean.ResultBean.SplistBean> splist, int kid,String title) {
        this.splist = splist;
        mContext = context;
        this.kid = kid;
        this.title = title;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.chapter_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null or empty zhangjiename falls back to getZhang. The null test runs first, so equals
        // is never called on null.
        if (splist.get(position).getZhangjiename()==null||splist.get(position).getZhangjiename().equals("")){
            holder.adapterName.setText(splist.get(position).getZhang());
        }else {
            holder.adapterName.setText(splist.get(position).getZhangjiename());
        }
        // The look is restored from the model flag on every bind, because recycled holders still
        // carry the state of the row they showed before.
        if (splist.get(position).isSel()){
            holder.adapterName.setTextColor(Color.parseColor("#0c7bd3"));
            holder.adapterPic.setImageResource(R.drawable.kc_up);
            holder.adapterRecycler.setVisibility(View.VISIBLE);
        }else {
            holder.adapterName.setTextColor(Color.parseColor("#333333"));
            holder.adapterPic.setImageResource(R.drawable.kc_down);
            holder.adapterRecycler.setVisibility(View.GONE);
        }

        holder.adapterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initView resets the colour and the icon to the collapsed look, and the branch
                // below then sets them again.
                initView(holder);
                // The flag is read at click time. For example, false makes the row expand and
                // stores true, and a second click collapses it and stores false.
                isSel=splist.get(position).isSel();
                if (!isSel){
                    splist.get(position).setSel(true);
                    holder.adapterName.setTextColor(Color.parseColor("#0c7bd3"));
                    holder.adapterPic.setImageResource(R.drawable.kc_up);
                    holder.adapterRecycler.setVisibility(View.VISIBLE);
                }else {
                    splist.get(position).setSel(false);
                    holder.adapterName.setTextColor(Color.parseColor("#333333"));
                    holder.adapterPic.setImageResource(R.drawable.kc_down);
                    holder.adapterRecycler.setVisibility(View.GONE);
                }
            }
        });



        // Turning off vertical scrolling in the nested list leaves the scrolling to the outer
        // list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.adapterRecycler.setLayoutManager(mLinearLayoutManager);
        // A new nested adapter is built on every bind from this row's getList, so inner selection
        // shows whatever the shared model flags hold at that moment.
        fufeiZhangjieAdapter = new FufeiZhangjieAdapter(mContext,splist.get(position).getList(),splist,kid);
        holder.adapterRecycler.setAdapter(fufeiZhangjieAdapter);
    }

    private void initView(ViewHolder holder){
        holder.adapterName.setTextColor(Color.parseColor("#333333"));
        holder.adapterPic.setImageResource(R.drawable.kc_down);
    }
    @Override
    public int getItemCount() {
        return splist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adapterItem;
        TextView adapterName;
        ImageView adapterPic;
        RecyclerView adapterRecycler;
        public ViewHolder(View itemView) {
            super(itemView);
            adapterItem = itemView.findViewById(R.id.adapter_item);
            adapterName = itemView.findViewById(R.id.chapter_name);
            adapterPic = itemView.findViewById(R.id.adapter_pic);
            adapterRecycler = itemView.findViewById(R.id.chapter_recycler);

        }
    }
}
