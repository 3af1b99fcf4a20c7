package com.app.youqu.view.fragment.message;

import android.support.v4.app.Fragment;

/**
 * 文件描述：消息页的分栏（MessageActivity只创建，不显示）
 */
public class IMMessageFragment extends Fragment {
}
