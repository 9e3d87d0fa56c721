/*
 * Shows a course's chapters, each row holding a chapter name, an arrow icon and a nested list of
 * that chapter's lessons. Whether a chapter is expanded is stored on its SplistBean through
 * isSel/setSel, so binding reads that flag and a click flips it. Every bind builds a fresh
 * FestivalAdapter for the row's lesson list, passing the course id parsed to an int and the whole
 * chapter list, so lesson selection can be handled across all chapters at once.
 */
package com.solsaza.zdjy.adapter.coures;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.bean.course.FreeCourseBean;

import java.util.List;

/**
 * 章节列表，展开后显示该章的课时列表
 */

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {
    /**
     * Reassigned on every bind, so it points to the lesson adapter of whichever row was bound
     * last, not to any particular chapter.
     */
    public FestivalAdapter festivalAdapter;
    private List<FreeCourseBean.ResultBean.SplistBean> splist;
    private Context mContext;
    /**
     * Course id as an int, refreshed from id on every bind and handed to each FestivalAdapter.
     */
    private int kid;
    private String title;
    private boolean isSel;
    /**
     * Course id as given to the constructor; it must parse as an int, because binding converts it.
     */
    private String id;
    private List<FreeCourseBean.ResultBean.SplistBean.ListBean> list;

    public ChapterAdapter(Context context, String id, List<FreeCourseBean.ResultBean.SplistBean> splist, String title) {
        this.splist = splist;
        this.mContext = context;
        this.id=id;
        this.title=title;
    }

    @Override
    public ChapterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chapter_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ChapterAdapter.ViewHolder holder, final int position) {

        // Integer.parseInt throws NumberFormatException if id is null or not numeric; for example
        // "12" gives kid 12.
        kid = Integer.parseInt(id);

        // Falls back to getZhang when the chapter name is null or empty.
        if (splist.get(position).getZhangjiename()!= null&&!splist.get(position).getZhangjiename().equals("")){
            holder.adapterName.setText(splist.get(position).getZhangjiename());
        }else {
            holder.adapterName.setText(splist.get(position).getZhang());
        }

        // Both branches set colour, arrow and visibility, because ViewHolders are recycled and a
        // reused expanded row would otherwise keep showing its lessons.
        if (splist.get(position).isSel()){
            holder.adapterName.setTextColor(Color.parseColor("#0c7bd3"));
            holder.adapterPic.setImageResource(R.drawable.kc_up);
            holder.adapterRecycler.setVisibility(View.VISIBLE);
        }else {
            holder.adapterName.setTextColor(Color.parseColor("#333333"));
            holder.adapterPic.setImageResource(R.drawable.kc_down);
            holder.adapterRecycler.setVisibility(View.GONE);
        }

        holder.adapterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resets the name colour and arrow to the collapsed look before the branch below
                // applies the new state.
                initView(holder);
                // isSel is the state before this click; the bean is flipped and the views are
                // updated directly, without notifying the adapter.
                isSel = splist.get(position).isSel();

                if (!isSel) {
                    splist.get(position).setSel(true);
                    holder.adapterName.setTextColor(Color.parseColor("#0c7bd3"));
                    holder.adapterPic.setImageResource(R.drawable.kc_up);
                    holder.adapterRecycler.setVisibility(View.VISIBLE);
                } else {
                    splist.get(position).setSel(false);
                    holder.adapterName.setTextColor(Color.parseColor("#333333"));
                    holder.adapterPic.setImageResource(R.drawable.kc_down);
                    holder.adapterRecycler.setVisibility(View.GONE);
                }

            }
        });
        // Turning off vertical scrolling means the inner list never scrolls on its own and instead
        // lays out inside the outer row.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.adapterRecycler.setLayoutManager(mLinearLayoutManager);
        // The full splist is passed along with this chapter's list so that a lesson click can
        // clear the selection in other chapters too.
        festivalAdapter = new FestivalAdapter(mContext, kid, splist.get(position).getList(), splist);
        holder.adapterRecycler.setAdapter(festivalAdapter);
    }

    /*默认当前章节状态为未选中*/
    private void initView(ViewHolder holder) {
        holder.adapterName.setTextColor(Color.parseColor("#333333"));
        holder.adapterPic.setImageResource(R.drawable.kc_down);
    }

    @Override
    public int getItemCount() {
        // Each chapter in splist is one row.
        return splist.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binding can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout adapterItem;
        TextView adapterName;
        ImageView adapterPic;
        RecyclerView adapterRecycler;

        public ViewHolder(View itemView) {
            super(itemView);
            this.adapterItem = itemView.findViewById(R.id.adapter_item);
            this.adapterName = itemView.findViewById(R.id.chapter_name);
            this.adapterPic = itemView.findViewById(R.id.adapter_pic);
            this.adapterRecycler = itemView.findViewById(R.id.chapter_recycler);

        }
    }
}
