/*
 * Displays a full-width dialog pinned to the bottom of the screen from xunti_layout. It has three
 * container layouts, three TextViews and one RecyclerView laid out as a ten-column vertical grid.
 * The constructor only records the context and the BuyVideoDialog style. The private init, called
 * from onCreate, inflates the layout, places the window and binds the public fields, which stay
 * null until the dialog is first shown or created.
 */
package com.solsaza.zdjy.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaza.zdjy.R;

public class XunTiDialog extends Dialog {
    private Context context;

    public XunTiDialog(@NonNull Context context) {
        super(context,R.style.BuyVideoDialog);
        this.context=context;
    }
    public ImageView imgCancle;
    public RecyclerView recycler;
    public LinearLayout xuntiDanxuan;
    public LinearLayout xuntiDuoxuan;
    public LinearLayout xuntiPanduan;
    public TextView danxuanNum;
    public TextView duoxuanNum;
    public TextView panduanNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view= LayoutInflater.from(context).inflate(R.layout.xunti_layout,null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgCancle= view.findViewById(R.id.img_cancle);
        recycler= view.findViewById(R.id.recycler);
        xuntiDanxuan= view.findViewById(R.id.xunti_danxuan);
        xuntiDuoxuan= view.findViewById(R.id.xunti_duoxuan);
        xuntiPanduan= view.findViewById(R.id.xunti_panduan);
        danxuanNum= view.findViewById(R.id.danxuan_ti_num);
        duoxuanNum= view.findViewById(R.id.duoxuan_num);
        panduanNum= view.findViewById(R.id.panduan_ti_num);
        // With 10 spans and vertical orientation, items fill rows of ten and the list scrolls
        // down, so 12 items give one full row and a row of 2. The caller sets the adapter.
        GridLayoutManager mGridLayoutManager=new GridLayoutManager(context,10);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler.setLayoutManager(mGridLayoutManager);
    }
}
