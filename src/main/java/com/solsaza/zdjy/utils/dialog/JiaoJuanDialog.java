/*
 * Shows a centred dialog, sized to its content, inflated from jiaojuan_dialog, and exposes three
 * text views as public fields. The constructor applies the PerfectDataDialog style. The fields are
 * bound only when onCreate calls init, so callers must show the dialog before setting listeners or
 * text on them.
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
import android.widget.TextView;

import com.solsaza.zdjy.R;

public class JiaoJuanDialog extends Dialog {

    private Context mContext;
    public TextView tvCancle;
    public TextView tvQueding;
    public TextView weiZuoTiNum;

    public JiaoJuanDialog(@NonNull Context context) {
        super(context,R.style.PerfectDataDialog);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    public void init(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.jiaojuan_dialog,null);
        setContentView(view);
        setCancelable(true);
        // Back dismisses the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tvCancle= view.findViewById(R.id.tv_cancle);
        tvQueding= view.findViewById(R.id.tv_queding);
        weiZuoTiNum= view.findViewById(R.id.weizuoti_num);
    }
}
