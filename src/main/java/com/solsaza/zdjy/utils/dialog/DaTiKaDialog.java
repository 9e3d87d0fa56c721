/*
 * Shows a full-width dialog pinned to the bottom of the screen, built from datika_layout, with
 * four TextViews and four RecyclerViews laid out as ten-column grids. The constructor keeps the
 * context for inflation. Dialog runs onCreate on the first show or create call, and onCreate calls
 * the private init, which inflates the layout, configures the window, binds the public view fields
 * and gives each list its grid. The caller sets adapters and text once the dialog has been shown.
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
import android.widget.TextView;

import com.solsaza.zdjy.R;

public class DaTiKaDialog extends Dialog {
    private Context context;

    public DaTiKaDialog(@NonNull Context context) {
        super(context,R.style.BuyVideoDialog);
        this.context=context;
    }
    /**
     * These public view references are null until onCreate has run.
     */
    public ImageView imgCancle;
    public TextView tvName;
    public TextView danxuanNum;
    public TextView duoxuanNum;
    public TextView panduanNum;
    public TextView anliNum;
    public RecyclerView danxuanRecycler;
    public RecyclerView duoxuanRecycler;
    public RecyclerView panduanRecycler;
    public RecyclerView anliRecycler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view= LayoutInflater.from(context).inflate(R.layout.datika_layout,null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgCancle= view.findViewById(R.id.img_cancle);
        danxuanNum= view.findViewById(R.id.danxuan_ti_num);
        duoxuanNum= view.findViewById(R.id.duoxuan_num);
        panduanNum= view.findViewById(R.id.panduan_ti_num);
        anliNum= view.findViewById(R.id.anli_ti_num);
        danxuanRecycler= view.findViewById(R.id.danxuan_recycler);
        duoxuanRecycler= view.findViewById(R.id.duoxuan_recycler);
        panduanRecycler= view.findViewById(R.id.panduan_recycler);
        anliRecycler= view.findViewById(R.id.anli_recycler);
        tvName= view.findViewById(R.id.tv_name);
        // A LayoutManager can be attached to only one RecyclerView at a time, so each list gets
        // its own instance. With 10 spans, an adapter of 23 items fills rows of 10, 10 and 3.
        GridLayoutManager danxuanManager=new GridLayoutManager(context,10);
        GridLayoutManager duoxuanManager=new GridLayoutManager(context,10);
        GridLayoutManager panduanManager=new GridLayoutManager(context,10);
        GridLayoutManager anliManager=new GridLayoutManager(context,10);
        // Vertical is already the default orientation. The explicit call fixes it, so rows fill
        // left to right and the grid scrolls downward.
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
