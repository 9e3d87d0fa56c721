/*
 * Lists subject categories by name, one kemu_dialog_adapter row each, and passes a tapped row's
 * position to the InterKemu stored through selectkemu. The listener must be set before any tap,
 * because the click calls it directly.
 */
package com.solsaza.zdjy.adapter.question;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.question.KemuFenLeibean;
import com.solsaza.zdjy.network.InterKemu;

import java.util.List;

public class QuestionKemuAdapter extends RecyclerView.Adapter<QuestionKemuAdapter.ViewHolder> {

    private Context context;

    /**
     * Categories in display order; position i shows entry i.
     */
    private List<KemuFenLeibean.ResultBean> clist;

    public QuestionKemuAdapter(Context context, List<KemuFenLeibean.ResultBean> list) {
        this.context = context;
        this.clist = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.kemu_dialog_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.kemu_name.setText(clist.get(position).getClass_name());
        // Only the name text is clickable. The reported index is the position at bind time, not an
        // id.
        holder.kemu_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interKemu.onSelectKemuItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return clist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView kemu_name;

        public ViewHolder(View itemView) {
            super(itemView);
            kemu_name = itemView.findViewById(R.id.kemu_name);
        }
    }

    InterKemu interKemu;

    /**
     * Stores the tap receiver; until this is called, interKemu is null.
     */
    public void selectkemu(InterKemu interKemu) {
        this.interKemu = interKemu;
    }
}
