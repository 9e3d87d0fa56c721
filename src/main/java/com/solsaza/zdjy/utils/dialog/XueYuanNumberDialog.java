/*
 * Shows a centred dialog, sized to its content, from xueyuannumber_dialog and exposes two text
 * views, xueyuan_num and tvQueding, as public fields. They are bound only when onCreate calls init
 * on the first show or create call, so callers must set text or listeners after that.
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

public class XueYuanNumberDialog extends Dialog {

    private Context mContext;
    public TextView xueyuan_num;
    public TextView tvQueding;

    public XueYuanNumberDialog(@NonNull Context context) {
        super(context,R.style.PerfectDataDialog);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    public void init(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.xueyuannumber_dialog,null);
        setContentView(view);
        // Back dismisses the dialog; a touch outside its window does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tvQueding= view.findViewById(R.id.tv_queding);
        xueyuan_num= view.findViewById(R.id.xueyuan_num);
    }
}
