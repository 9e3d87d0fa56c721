/*
 * Inflates activity_setting, labels its shared title bar 设置 and makes the title bar's back view
 * close the page; no other view on the page is wired here.
 */
package com.solsaza.zdjy.view.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solsaza.zdjy.R;

/**
 * 设置: a titled page with a back button.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.title_name)).setText("设置");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to the screen that started this one.
                finish();
            }
        });
    }
}
