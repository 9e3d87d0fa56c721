/*
 * Shows a centred dialog, sized to its content, inflated from perfect_data_dialog, with two public
 * text views for the caller to configure. Construction only stores the context and style, and
 * onCreate runs the private init. The fields become usable after the dialog is first shown or
 * created, and init cannot be re-run from outside.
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

public class PerfectDataDialog extends Dialog {

    private Context mContext;
    public TextView tvCancle;
    public TextView tvPerfectData;

    public PerfectDataDialog(@NonNull Context context) {
        super(context,R.style.PerfectDataDialog);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    private void init(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.perfect_data_dialog,null);
        setContentView(view);
        // Back dismisses the dialog; outside taps do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tvCancle= view.findViewById(R.id.tv_cancle);
        tvPerfectData= view.findViewById(R.id.tv_perfect_data);
    }
}
