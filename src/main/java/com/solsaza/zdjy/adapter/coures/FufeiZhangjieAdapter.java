/*
 * Binds one row's items inside the nested list. Each item shows its title, a marker view that
 * appears when getIsread is nonzero, and blue text while its sel flag is set. A click rewrites the
 * sel flags of every item in the shared splist, then refreshes both VideoDataActivity's static
 * adapter and this adapter. After that the click branches on getIsbuy. A value of 1 posts the
 * video path on EventBus, and if the item is not yet read it also reports the view through
 * seeVideo. A value of 0 posts the string "gobuy".
 */
package com.solsaza.zdjy.adapter.coures;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.course.FuFeiBean;
import com.solsaza.zdjy.network.InterCourse;
import com.solsaza.zdjy.network.RetrofitServer;
import com.solsaza.zdjy.utils.ToastUtil;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.home.VideoDataActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FufeiZhangjieAdapter extends RecyclerView.Adapter<FufeiZhangjieAdapter.ViewHOlder>{
    private Context mContext;
    private List<FuFeiBean.ResultBean.SplistBean.ListBean>list;
    /**
     * The full list of rows, shared with the outer adapter, so a click here can clear selection in
     * other rows.
     */
    private List<FuFeiBean.ResultBean.SplistBean> splist;
    private int kid;
    public FufeiZhangjieAdapter(Context context, List<FuFeiBean.ResultBean.SplistBean.ListBean> list, List<FuFeiBean.ResultBean.SplistBean> splist, int kid) {
        mContext = context;
        this.list = list;
        this.splist = splist;
        this.kid = kid;

    }

    @Override
    public ViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.festival_adapter, parent, false);
        return new ViewHOlder(view);
    }

    @Override
    public void onBindViewHolder(ViewHOlder holder, final int position) {
        holder.festivalName.setText(list.get(position).getTitle());
        // An isread value of 0 hides the marker, and any other value shows it.
        if (list.get(position).getIsread()==0){
            holder.tvYiKanGuo.setVisibility(View.GONE);
        }else {
            holder.tvYiKanGuo.setVisibility(View.VISIBLE);
        }
        if (list.get(position).isSel()){
            holder.festivalName.setTextColor(Color.parseColor("#0c7bd3"));
        }else {
            holder.festivalName.setTextColor(Color.parseColor("#666666"));
        }
        holder.festivalItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mark only the clicked item as selected across all chapters
                for (int i = 0; i < splist.size(); i++) {
                        for (int j = 0; j < splist.get(i).getList().size(); j++) {
                            if (splist.get(i).getList().get(j).getId()==(list.get(position).getId())){
                                splist.get(i).getList().get(j).setSel(true);
                            }else {
                                splist.get(i).getList().get(j).setSel(false);
                            }
                        }
                }
                // VideoDataActivity.adapter is a static field and must be set before any item is
                // clicked, or this line throws.
                VideoDataActivity.adapter.notifyDataSetChanged();
                notifyDataSetChanged();
                // EventBus sends events by type. Both the video path and "gobuy" go out as
                // Strings, so each String subscriber receives both and must tell them apart. An
                // isbuy value other than 0 or 1 posts nothing.
                if (list.get(position).getIsbuy()==1){
                    EventBus.getDefault().post(list.get(position).getVideo_path());
                    if (list.get(position).getIsread()==0){
                        // The view is reported only for items not yet read. parseInt throws if the
                        // id is not a decimal integer.
                        seeVideo(kid, Integer.parseInt(list.get(position).getId()));
                    }
                }else if (list.get(position).getIsbuy()==0){
                    EventBus.getDefault().post("gobuy");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Reports the viewed video to the server with the user's token. The reply is only logged, an
     * error status shows a toast, and network failures are ignored.
     */
    private void seeVideo(int kid,int vid){
        // enqueue runs the call in the background. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so showing a toast there is allowed.
        Call<ResponseBody> call= RetrofitServer.requestSerives.seevideo(UserInfo.getToken(mContext),kid,vid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    ToastUtil.showToast(mContext, "请求失败，请稍后重试");
                    return;
                }
                try {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    String s=response.body().string();
                    Log.d("hao","视频更新=="+s);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    /**
     * Set through onSelect.
     */
    InterCourse interCourse;
    public void onSelect(InterCourse interCourse){
        this.interCourse=interCourse;
    }
    public class ViewHOlder extends RecyclerView.ViewHolder {
        RelativeLayout festivalItem;
        TextView festivalName;
        TextView tvYiKanGuo;
        public ViewHOlder(View itemView) {
            super(itemView);
            festivalItem = itemView.findViewById(R.id.festival_item);
            festivalName = itemView.findViewById(R.id.festival_name);
            tvYiKanGuo = itemView.findViewById(R.id.tv_yikanguo);
        }
    }
}
