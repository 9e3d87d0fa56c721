/*
 * Builds a centred dialog, sized to its content, from baocunjindu_dialog and exposes three text
 * views as public fields. Inflation, window setup and view lookup wait until onCreate calls init,
 * so the fields stay null until the dialog is shown or created.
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

public class SaveJinDuDialog extends Dialog {

    private Context mContext;
    public TextView tvCancle;
    public TextView tvQueding;
    public TextView weiZuoTiNum;

    public SaveJinDuDialog(@NonNull Context context) {
        super(context,R.style.PerfectDataDialog);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    /**
     * Calling this public init again inflates a fresh layout and rebinds all three fields, so
     * earlier references point at views no longer shown.
     */
    public void init(){
        View view= LayoutInflater.from(mContext).inflate(R.layout.baocunjindu_dialog,null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tvCancle= view.findViewById(R.id.tv_cancle);
        tvQueding= view.findViewById(R.id.tv_queding);
        weiZuoTiNum= view.findViewById(R.id.weizuoti_num);
    }
}
