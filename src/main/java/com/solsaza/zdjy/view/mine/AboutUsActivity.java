/*
 * Sets up a screen whose back button finishes it, then requests the page named by the launching
 * intent's id. Once the answer arrives on the main thread, status 1 fills the title and web view,
 * and any other status toasts the server's msg.
 */
package com.solsaza.zdjy.view.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single page (about us, and the pages the home shortcuts open) fetched by its "id" extra from
 * api.php/Index/commona: its title over its HTML content.
 */
public class AboutUsActivity extends AppCompatActivity {
    private TextView titleName;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        titleName = findViewById(R.id.title_name);
        webView = findViewById(R.id.webView);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        // With no extras the id is 0, and the request is still sent with it.
        int id = bundle == null ? 0 : bundle.getInt("id");
        RetrofitServer.initRetrofit();
        Call<ResponseBody> call = RetrofitServer.requestSerives.mineDanYeMian(id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // On an HTTP error Retrofit gives a null body, so this throws into the catch
                    // below and the screen keeps its empty title and page.
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getInt("status") == 1) {
                        JSONObject page = object.getJSONObject("result");
                        titleName.setText(page.getString("title"));
                        // The content is loaded as UTF-8 HTML, and with a null base URL its
                        // relative links have nothing to resolve against.
                        webView.loadDataWithBaseURL(null, page.getString("content"), "text/html", "utf-8", null);
                    } else {
                        ToastUtil.showToast(AboutUsActivity.this, object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
