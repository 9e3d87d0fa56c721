/*
 * Shows the lessons of one chapter, each with a title, a "watched" label driven by isread, and a
 * highlight driven by the bean's sel flag. Clicking a lesson sweeps every lesson in every chapter
 * of splist, selecting the ones whose id matches the clicked lesson and clearing all others. It
 * then redraws the static VideoDataActivity.freeadapter and this adapter, and posts the lesson's
 * video path on the default EventBus. For lessons whose isread is 0, it also reports the view to
 * the server through seeVideo.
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
import com.solsaza.zdjy.bean.course.FreeCourseBean;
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

/**
 * 课时列表
 */

public class FestivalAdapter extends RecyclerView.Adapter<FestivalAdapter.ViewHOlder> {
    private Context mContext;
    private List<FreeCourseBean.ResultBean.SplistBean.ListBean> list;
    /**
     * The whole chapter list, shared with ChapterAdapter, so a click can reset the sel flags of
     * lessons in other chapters.
     */
    private List<FreeCourseBean.ResultBean.SplistBean> splist;
    /**
     * Course id, sent to the server together with the lesson id in seeVideo.
     */
    private int kid;
    /**
     * Set only through onSelect.
     */
    InterCourse interCourse;


    public FestivalAdapter(Context context, int kid,List<FreeCourseBean.ResultBean.SplistBean.ListBean> list,List<FreeCourseBean.ResultBean.SplistBean> splist) {
        this.mContext = context;
        this.list = list;
        this.kid=kid;
        this.splist=splist;

    }

    @Override
    public FestivalAdapter.ViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.festival_adapter, parent, false);
        return new ViewHOlder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHOlder holder, final int position) {
        holder.festivalName.setText(list.get(position).getTitle());
        // An isread of 0 hides the watched label; any other value shows it.
        if (list.get(position).getIsread() == 0) {
            holder.tvYiKanGuo.setVisibility(View.GONE);
        } else {
            holder.tvYiKanGuo.setVisibility(View.VISIBLE);
        }

        // Both branches set the colour, so a recycled row never keeps the previous lesson's
        // highlight.
        if (list.get(position).isSel()) {
            holder.festivalName.setTextColor(Color.parseColor("#0c7bd3"));
        } else {
            holder.festivalName.setTextColor(Color.parseColor("#666666"));
        }

        holder.festivalItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Walks every lesson of every chapter, so the highlight in chapters other than
                // this one is also updated.
                for (int i = 0; i < splist.size(); i++) {
                    for (int j = 0; j <splist.get(i).getList().size() ; j++) {
                        if (splist.get(i).getList().get(j).getId()==list.get(position).getId()){
                            splist.get(i).getList().get(j).setSel(true);
                        }else {
                            splist.get(i).getList().get(j).setSel(false);
                        }

                    }
                }
                // Redraws the outer chapter list held statically by VideoDataActivity and then
                // this list, so both reflect the new sel flags.
                VideoDataActivity.freeadapter.notifyDataSetChanged();
                FestivalAdapter.this.notifyDataSetChanged();
                // Posts the video path as a plain object on the default bus; any subscriber that
                // accepts this type receives it.
                EventBus.getDefault().post(list.get(position).getVideo_path());

                // The server is only told about lessons still marked unread in the local bean.
                if (list.get(position).getIsread() == 0) {

                    seeVideo(kid, Integer.parseInt(list.get(position).getId()));
                }

            }
        });


    }

    /*视频学习更新*/
    private void seeVideo(int kid, int vid) {
        // Sends the user token, the course id and the lesson id; enqueue runs the request
        // asynchronously and delivers the callbacks on Android's main thread.
        Call<ResponseBody> call = RetrofitServer.requestSerives.seevideo(UserInfo.getToken(mContext), kid, vid);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, which Retrofit also returns for non-success HTTP codes, leads to a
                // toast and nothing else.
                if (response.body() == null) {
                    ToastUtil.showToast(mContext, "请求失败，请稍后重试");
                    return;
                }
                try {
                    // string() reads and closes the whole body; the result is only logged.
                    String s = response.body().string();
                    Log.d("hao", "视频更新==" + s);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, so the user sees no message.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    @Override
    public int getItemCount() {
        // One row per lesson in this chapter's list.
        return list.size();
    }


    /**
     * Finds the lesson row's views once per inflated layout.
     */
    public class ViewHOlder extends RecyclerView.ViewHolder {

        RelativeLayout festivalItem;
        TextView festivalName;
        TextView tvYiKanGuo;

        public ViewHOlder(View itemView) {
            super(itemView);
            this.festivalItem = itemView.findViewById(R.id.festival_item);
            this.festivalName = itemView.findViewById(R.id.festival_name);
            this.tvYiKanGuo = itemView.findViewById(R.id.tv_yikanguo);

        }
    }

    /**
     * Stores the given InterCourse in the interCourse field.
     */
    public void onSelect(InterCourse inter) {
        this.interCourse = inter;
    }
}
