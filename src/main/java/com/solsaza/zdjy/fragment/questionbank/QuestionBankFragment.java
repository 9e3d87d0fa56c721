/*
 * Shows the question-bank screen: it inflates its layout, binds the toolbar title through Butter
 * Knife, and titles it with the user's stored work name followed by "题库". The name read at
 * creation is kept in className so that onResume can re-title the toolbar when the stored name has
 * changed while the fragment was away, for example after the work-type picker was opened from the
 * toolbar menu. Each clickable entry opens another activity, and the three entries that open
 * QuestionsActivity differ only in the integer "type" extra they pass.
 */
package com.solsaza.zdjy.fragment.questionbank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solsaza.zdjy.R;
import com.solsaza.zdjy.utils.UserInfo;
import com.solsaza.zdjy.view.question.ErrorQuestionsActivity;
import com.solsaza.zdjy.view.question.QuestionsActivity;
import com.solsaza.zdjy.view.worktype.SelectWorkTypeActivity;

/**
 * 题库
 */
public class QuestionBankFragment extends Fragment {
    /**
     * Kept from onCreateView so that onDestroyView can release the bound views, because the
     * fragment can outlive its view hierarchy.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar_name)
    TextView toolbarName;
    /**
     * Holds the work name captured in onCreateView; it starts empty so it is never null before the
     * view exists.
     */
    private String className="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_bank, container, false);
        unbinder = ButterKnife.bind(this, view);
        className=UserInfo.getWorkName(getActivity());
        toolbarName.setText(UserInfo.getWorkName(getActivity())+"题库");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls toolbarName so the detached view is not retained; toolbarName stays null until
        // onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored work name and re-titles only when it differs from className; e.g.
        // className "A" and stored name "B" set the title to "B题库". className itself is not
        // updated here.
        if (UserInfo.getWorkName(getActivity()) != className || !UserInfo.getWorkName(getActivity()).equals(className)){
            toolbarName.setText(UserInfo.getWorkName(getActivity())+"题库");
        }

    }

    @OnClick({R.id.toolbar_menu, R.id.lianxi_jilu, R.id.suiji_moni, R.id.cuoti_guanli, R.id.last_year})
    public void onViewClicked(View view) {
        // Stays null for any id not handled by the switch, so the guard below skips startActivity.
        Intent intent=null;
        switch (view.getId()) {
            case R.id.toolbar_menu:
                intent= new Intent(getActivity(), SelectWorkTypeActivity.class);
                break;
            case R.id.lianxi_jilu:
                intent=new Intent(getActivity(), QuestionsActivity.class);
                // The "type" extra is the only thing that distinguishes the entries sharing
                // QuestionsActivity: 2 here, 1 for suiji_moni and 3 for last_year.
                Bundle b=new Bundle();
                b.putInt("type",2);
                intent.putExtras(b);
                break;
            case R.id.suiji_moni:
                intent=new Intent(getActivity(), QuestionsActivity.class);
                Bundle b1=new Bundle();
                b1.putInt("type",1);
                intent.putExtras(b1);

                break;
            case R.id.cuoti_guanli:
                intent=new Intent(getActivity(), ErrorQuestionsActivity.class);
                break;
            case R.id.last_year:
                intent=new Intent(getActivity(), QuestionsActivity.class);
                Bundle b2=new Bundle();
                b2.putInt("type",3);
                intent.putExtras(b2);
                break;
        }
        if (intent!=null){
            startActivity(intent);
        }
    }
}
