/*
 * Builds a full-width dialog pinned to the bottom of the screen from the buy_video_dialog layout,
 * and hands its inner views to callers through public fields. The constructor only stores the
 * context and applies the BuyVideoDialog style. Dialog runs onCreate on the first show or create
 * call, and onCreate calls init to inflate the layout, size and place the window, and look up each
 * view by id.
 */
package com.solsaza.zdjy.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsaza.zdjy.R;

public class BuyVideoDialog extends Dialog {
    private Context context;
    public BuyVideoDialog(@NonNull Context context) {
        super(context,R.style.BuyVideoDialog);
        this.context=context;

    }
    /**
     * Each public view field stays null until init has run, so reading one right after
     * construction throws a NullPointerException.
     */
    public ImageView dialogPic;
    public LinearLayout tvGeren;
    public ImageView dialogCancle;
    public TextView dialogTitle;
    public TextView dialogQiyePrice;
    public TextView dialogGerenPrice;
    public TextView tvGotoBuy;
    public EditText dialogNum;
    public TextView dialogJia;
    public TextView dialogJian;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init(){
        View view= LayoutInflater.from(context).inflate(R.layout.buy_video_dialog,null);
        setContentView(view);
        setCancelable(true);
        // Back still dismisses the dialog because setCancelable is true; only taps outside the
        // window are ignored.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogPic= view.findViewById(R.id.dialog_pic);
        dialogCancle= view.findViewById(R.id.dialog_close);
        dialogTitle= view.findViewById(R.id.dialog_title);
        dialogQiyePrice= view.findViewById(R.id.dialog_qiye_price);
        dialogGerenPrice= view.findViewById(R.id.dialog_geren_price);
        tvGotoBuy= view.findViewById(R.id.tv_gotobuy);
        dialogNum= view.findViewById(R.id.dialog_num);
        dialogJia= view.findViewById(R.id.dialog_jia);
        dialogJian= view.findViewById(R.id.dialog_jian);
        tvGeren= view.findViewById(R.id.tv_geren);
    }
}
