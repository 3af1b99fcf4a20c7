/*
 * Inflates the circle screen, opens AllTopicActivity when the all-topics entry is tapped, and
 * places a PersonalHomeFragment into the fgt_circle container through the child fragment manager.
 */
package com.app.youqu.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.youqu.R;
import com.app.youqu.view.activity.circle.AllTopicActivity;
import com.app.youqu.view.fragment.circle.PersonalHomeFragment;

/**
 * 文件描述：圈子：全部话题入口，下面显示我的动态（PersonalHomeFragment）
 */
public class CircleFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        view.findViewById(R.id.tv_alltopic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AllTopicActivity.class));
            }
        });
        // After recreation the child fragment manager restores the earlier PersonalHomeFragment by
        // itself, so adding it only on first creation keeps a second copy from stacking in the
        // same container.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fgt_circle, new PersonalHomeFragment()).commit();
        }
        return view;
    }
}
