/*
 * Builds a centred dialog, sized to its content, from key_back_dialog and exposes its two text
 * views through public fields for callers to wire. The PerfectDataDialog style is applied in the
 * constructor. The layout is only inflated when onCreate calls init, so the fields are null until
 * the dialog is shown or created.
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

public class KeyBackDialog extends Dialog {

    private Context mContext;
    public TextView tvCancle;
    public TextView tvQueding;

    public KeyBackDialog(@NonNull Context context) {
        super(context,R.style.PerfectDataDialog);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    public void init(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.key_back_dialog,null);
        setContentView(view);
        // Back dismisses the dialog; outside taps do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tvCancle= view.findViewById(R.id.tv_cancle);
        tvQueding= view.findViewById(R.id.tv_queding);
    }
}
