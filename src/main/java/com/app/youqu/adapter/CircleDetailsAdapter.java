/*
 * Renders circle posts for a list, building each row from its post bean and nesting a grid of the
 * post's pictures. The type given to setType decides whether the more button shows. The listener
 * given to setOnClickListener receives avatar, name, like, picture and more taps with the row
 * position. Each setter, like setData and removeItem, redraws the list, so any of them can be
 * called after the list is on screen.
 */
package com.app.youqu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.youqu.R;
import com.app.youqu.bean.CircleDynamicListBean;
import com.app.youqu.utils.GlideEngine;
import com.app.youqu.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One post per row: author, text, pictures and likes. Taps go to the OnClickListener. The more
 * button shows only for type 1 (a topic's posts) and type 2 (the user's own posts).
 */
public class CircleDetailsAdapter extends BaseAdapter {

    private Context mContext;
    private List<CircleDynamicListBean.ResultObjectBean> mList;
    /**
     * Defaults to 0, which hides the more button until setType gives 1 or 2.
     */
    private int mType;
    private OnClickListener mListener;

    public CircleDetailsAdapter(Context context, List<CircleDynamicListBean.ResultObjectBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_details, viewGroup, false);
        }
        CircleDynamicListBean.ResultObjectBean bean = mList.get(position);
        ImageView imgAvatar = view.findViewById(R.id.img_avatar);
        // An empty or null portrait falls back to the bundled default avatar, so a recycled row
        // never keeps the previous author's picture.
        if (!TextUtils.isEmpty(bean.getPortrait())) {
            GlideEngine.getGlide(mContext).loadCircleImage(bean.getPortrait(), imgAvatar, 0);
        } else {
            GlideEngine.getGlide(mContext).loadCircleImage(R.mipmap.icon_default_avatar, imgAvatar, 0);
        }
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(bean.getNickname());
        ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getContent());

        final ImageView imgLike = view.findViewById(R.id.img_like);
        final TextView tvLikeCount = view.findViewById(R.id.tv_like_count);
        // Any value other than "N", null included, counts as liked.
        boolean liked = !"N".equals(bean.getIsLike());
        imgLike.setImageResource(liked ? R.mipmap.icon_zan_select : R.mipmap.icon_zan_unselect);
        tvLikeCount.setTextColor(mContext.getResources().getColor(liked ? R.color.text_transparent60 : R.color.garyMain));
        tvLikeCount.setText(String.valueOf(bean.getLikeCount()));

        GridView gridPic = view.findViewById(R.id.grid_pic);
        // Each picture cell is 100 dp tall, converted to pixels once per row bind.
        final int size = ScreenUtils.dp2px(mContext, 100);
        // A null picture list becomes an empty one, so the grid shows no cells instead of failing.
        List<String> pics = bean.getPicUrlList() != null ? bean.getPicUrlList() : new ArrayList<>();
        // A new inner adapter is set on every bind. Resource id 0 is never inflated because the
        // overridden getView builds each cell as a plain ImageView.
        gridPic.setAdapter(new ArrayAdapter<String>(mContext, 0, pics) {
            @Override
            public View getView(int index, View cell, ViewGroup parent) {
                // Recycled cells are reused as ImageViews, and the layout params are set again
                // each time so every cell keeps the fixed height.
                ImageView img = cell == null ? new ImageView(mContext) : (ImageView) cell;
                img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                GlideEngine.getGlide(mContext).loadSquareImage(getItem(index), img, 0);
                return img;
            }
        });

        View imgMore = view.findViewById(R.id.img_more);
        imgMore.setVisibility(mType == 1 || mType == 2 ? View.VISIBLE : View.GONE);
        // Handlers are set only when a listener exists, and each captures this row's position so
        // the listener can find the post.
        if (mListener != null) {
            imgAvatar.setOnClickListener(v -> mListener.onSeeHomeDetailsClick(position));
            tvName.setOnClickListener(v -> mListener.onSeeHomeDetailsClick(position));
            // The like icon and count views are passed along so the listener can change them
            // directly after a like or unlike.
            view.findViewById(R.id.ll_like).setOnClickListener(v -> mListener.onLikeClick(position, imgLike, tvLikeCount));
            // The listener gets both the post position and the index of the tapped picture within
            // that post.
            gridPic.setOnItemClickListener((parent, cell, index, id) -> mListener.onSeeBigPictureClick(position, index));
            imgMore.setOnClickListener(v -> mListener.onMoreClick(position, v));
        }
        return view;
    }

    /**
     * 1 for a topic's posts, 2 for the user's own posts.
     */
    public void setType(int type) {
        mType = type;
        notifyDataSetChanged();
    }

    public void setData(List<CircleDynamicListBean.ResultObjectBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Removes by index from the shared list; a position outside the list throws from
        // List.remove.
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
        // Redrawing makes rows already on screen get click handlers that call the new listener.
        notifyDataSetChanged();
    }

    /**
     * Callbacks for taps on parts of a row, each given the post's position in the list.
     */
    public interface OnClickListener {
        void onLikeClick(int position, ImageView likeIcon, TextView likeCount);

        void onSeeBigPictureClick(int position, int imageIndex);

        void onShadeClick(int position);

        void onMoreClick(int position, View anchor);

        void onSeeHomeDetailsClick(int position);
    }
}
