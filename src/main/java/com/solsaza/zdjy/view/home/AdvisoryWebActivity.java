/*
 * Reads a page type and an address from the launching intent. It titles the screen from the type
 * and loads the address into a WebView with JavaScript turned on. The back button finishes the
 * activity.
 */
package com.solsaza.zdjy.view.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solsaza.zdjy.R;

/**
 * Shows the H5 page of the "url" extra in a WebView, titled by the "type" extra: 1 course
 * timetable, 2 exam news, 3 hot topics, 4 help, 5 points rules, 6 policy, 7 recruitment.
 */
public class AdvisoryWebActivity extends AppCompatActivity {
    private static final String[] TITLES = {"", "课程表", "考试资讯", "行业热点", "帮助中心", "积分规则", "政策法规", "人才招聘"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_web);
        TextView titleName = findViewById(R.id.title_name);
        WebView webView = findViewById(R.id.webView);
        // These defaults stand when the intent carries no extras: no title and no page load.
        int type = 0;
        String url = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            url = bundle.getString("url");
        }
        // Index 0 and anything past the array give an empty title; e.g. type 3 shows TITLES[3],
        // while type 8 or a missing type shows nothing.
        titleName.setText(type > 0 && type < TITLES.length ? TITLES[type] : "");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
