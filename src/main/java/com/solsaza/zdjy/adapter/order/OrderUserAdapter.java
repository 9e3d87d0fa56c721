/*
 * Binds a list of Number objects to rows of R.layout.order_user_adapter, and data flows both ways
 * through it. Binding fills each row with a label built from its 1-based position and an EditText
 * holding that element's number. A TextWatcher, attached once per ViewHolder, sends edits back by
 * writing every text change into the list element at the holder's current adapter position. The
 * list is held by reference, not copied, so the caller reads the typed values straight from its
 * own list afterwards.
 */
package com.solsaza.zdjy.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.Number;

import java.util.List;

/**
 * One row per seat of an enterprise order: the mobile typed in is kept in the seat's Number.
 */
public class OrderUserAdapter extends RecyclerView.Adapter<OrderUserAdapter.ViewHolder> {

    private Context context;

    /**
     * The caller's list itself; row count, binding and the watcher all index into it, so changing
     * its size needs a matching notify call on the adapter.
     */
    private List<Number> list;

    public OrderUserAdapter(Context context, List<Number> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_user_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The label is 1-based: position 0 shows 学员1, position 2 shows 学员3.
        holder.xueyuan_name.setText("学员" + (position + 1));
        // A null number shows as an empty field, since TextView treats null text as "".
        holder.user_mobile.setText(list.get(position).getNumber());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size; an empty list shows no rows.
        return list.size();
    }

    /**
     * Not static, so the watcher created here can reach the adapter's list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView xueyuan_name;
        EditText user_mobile;

        public ViewHolder(View itemView) {
            super(itemView);
            xueyuan_name = itemView.findViewById(R.id.xueyuan_name);
            user_mobile = itemView.findViewById(R.id.user_mobile);
            // The row's current position decides which seat the text belongs to, so a recycled
            // row writes into the seat it now shows.
            user_mobile.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // NO_POSITION (-1) occurs while the row is detached or its position is pending
                    // after a data change; writing then would index -1, so the edit is dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Stores the whole current text, not the changed part, so the element
                        // always mirrors what the field shows.
                        list.get(position).setNumber(s.toString());
                    }
                }
            });
        }
    }
}
