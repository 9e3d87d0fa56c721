/*
 * Lists class names from clist, one TextView per row. A tap sends the row's position to the
 * InterKemu listener registered through selectkemu. That listener must be set before any row is
 * tapped, or the click throws NullPointerException.
 */
package com.solsaza.zdjy.adapter.coures;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.course.CourseBean;
import com.solsaza.zdjy.network.InterKemu;

import java.util.List;

public class KemuAdapter extends RecyclerView.Adapter<KemuAdapter.ViewHolder>{
    private Context context;
    /**
     * Held by reference. getItemCount reads its size, so it must be non-null.
     */
    private List<CourseBean.ResultBean.ClistBean> clist;

    public KemuAdapter(Context context, List<CourseBean.ResultBean.ClistBean> clist) {
        this.context = context;
        this.clist = clist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.kemu_dialog_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.kemu_name.setText(clist.get(position).getClass_name());
        holder.kemu_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bound position goes to the listener, not the entry itself, so the
                // listener has to index into its own copy of the list.
                interKemu.onSelectKemuItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return clist.size();
    }

    /**
     * Set by selectkemu. Calling it again replaces the previous listener.
     */
    InterKemu interKemu;
    public void selectkemu(InterKemu interKemu){
        this.interKemu =interKemu;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView kemu_name;
        public ViewHolder(View itemView) {
            super(itemView);
            kemu_name = itemView.findViewById(R.id.kemu_name);
        }
    }
}
