/*
 * Presents a full-width dialog anchored to the bottom of the screen, built from
 * kuaisu_xunti_layout. It holds four sections, each with a container layout, a TextView and a
 * RecyclerView shown as a ten-column vertical grid, plus a bottom container. The constructor
 * stores the context and applies the BuyVideoDialog style. Dialog's onCreate calls the private
 * init, which inflates the layout, positions the window, binds every public field and attaches the
 * grid managers. Callers fill text, set adapters and attach listeners only after the dialog has
 * been shown, since the fields are null before then.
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

public class KuaiSuXunTiDialog extends Dialog {
    private Context context;

    public KuaiSuXunTiDialog(@NonNull Context context) {
        super(context,R.style.BuyVideoDialog);
        this.context=context;
    }
    public ImageView imgCancle;
    public TextView danxuanNum;
    public TextView duoxuanNum;
    public TextView panduanNum;
    public TextView anliNum;
    public RecyclerView danxuanRecycler;
    public RecyclerView duoxuanRecycler;
    public RecyclerView panduanRecycler;
    public RecyclerView anliRecycler;
    public LinearLayout bottom;
    public LinearLayout dialogDanxuan;
    public LinearLayout dialogDuoxuan;
    public LinearLayout dialogPanduan;
    public LinearLayout dialogAnli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Inflating with a null parent drops the root view's own layout_ parameters, so the window
        // size set below decides the dialog's width and height.
        View view= LayoutInflater.from(context).inflate(R.layout.kuaisu_xunti_layout,null);
        setContentView(view);
        setCancelable(true);
        // The back key dismisses the dialog; touches outside it are ignored.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgCancle= view.findViewById(R.id.img_cancle);
        dialogDanxuan= view.findViewById(R.id.dialog_danxuan);
        dialogDuoxuan= view.findViewById(R.id.dialog_duoxuan);
        dialogAnli= view.findViewById(R.id.dialog_anli);
        dialogPanduan= view.findViewById(R.id.dialog_panduan);
        danxuanNum= view.findViewById(R.id.danxuan_ti_num);
        duoxuanNum= view.findViewById(R.id.duoxuan_num);
        panduanNum= view.findViewById(R.id.panduan_ti_num);
        anliNum= view.findViewById(R.id.anli_ti_num);
        danxuanRecycler= view.findViewById(R.id.danxuan_recycler);
        duoxuanRecycler= view.findViewById(R.id.duoxuan_recycler);
        panduanRecycler= view.findViewById(R.id.panduan_recycler);
        anliRecycler= view.findViewById(R.id.anli_recycler);
        bottom= view.findViewById(R.id.bottom);
        // Four separate managers are required because a LayoutManager cannot be shared between
        // RecyclerViews. Each lays items out 10 per row, so 15 items make one full row and one row
        // of 5.
        GridLayoutManager danxuanManager=new GridLayoutManager(context,10);
        GridLayoutManager duoxuanManager=new GridLayoutManager(context,10);
        GridLayoutManager panduanManager=new GridLayoutManager(context,10);
        GridLayoutManager anliManager=new GridLayoutManager(context,10);
        danxuanManager.setOrientation(GridLayoutManager.VERTICAL);
        duoxuanManager.setOrientation(GridLayoutManager.VERTICAL);
        panduanManager.setOrientation(GridLayoutManager.VERTICAL);
        anliManager.setOrientation(GridLayoutManager.VERTICAL);
        danxuanRecycler.setLayoutManager(danxuanManager);
        duoxuanRecycler.setLayoutManager(duoxuanManager);
        panduanRecycler.setLayoutManager(panduanManager);
        anliRecycler.setLayoutManager(anliManager);
    }
}
