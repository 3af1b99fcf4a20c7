/*
 * Binds a list of recommended resource items to list rows, each showing a cover image, title,
 * category tag, read count and date. setData replaces the list and asks the view to redraw.
 * getView reuses recycled rows through a ViewHolder stored in the row's tag, so every call must
 * set every field again. When an item has no picture URL, the cover falls back to a placeholder
 * chosen by the item's artType.
 */
package com.app.youqu.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.app.youqu.R
import com.app.youqu.bean.HotRecommendBean
import com.app.youqu.utils.GlideEngine
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class RecoursebankRecommendAdapter(context: Context, list: List<HotRecommendBean.ResultObjectBean>) : BaseAdapter() {

    /**
     * Used both to inflate rows and as the context for Glide requests.
     */
    private var mContext: Context = context

    /**
     * 存放数据的集合
     */
    private var mList: List<HotRecommendBean.ResultObjectBean> = list

    /**
     * 获取数据总数
     * @return 数据总数
     */
    override fun getCount(): Int {
        return mList.size
    }

    /**
     * 返回集合指对应坐标的数据
     * @param position 坐标
     * @return 集合指定位置数据
     */
    override fun getItem(position: Int): Any {
        return mList[position]
    }

    /**
     * 获取某一条数据id
     * @param position 坐标
     * @return 当前数据id
     */
    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so an id points to a different item after setData
        // changes the list.
        return position.toLong()
    }

    /**
     * Keeps the passed list reference rather than copying it, then notifies the view so it calls
     * getCount and getView again.
     */
    public fun setData(list: List<HotRecommendBean.ResultObjectBean>) {
        mList = list
        notifyDataSetChanged()
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated.
     */
    inner class ViewHolder {
        var imgConver: ImageView? = null
        var tvTitle: TextView? = null
        var tvTag: TextView? = null
        var tvPeopleNum: TextView? = null
        var tvTime: TextView? = null

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var mView = convertView
        // 声明一个新的 ViewHolder
        var holder: ViewHolder
        // A null convertView means no recycled row is available; otherwise the holder created
        // earlier is read back from the tag, so that tag must always hold a ViewHolder.
        if (convertView == null) {
            // 将item布局加载到mView中
            mView = LayoutInflater.from(mContext).inflate(R.layout.item_recoursebankrecommend, null, false)
            // 初始化ViewHolder对象，获取item中的元素
            holder = ViewHolder()
            holder.imgConver = mView.findViewById(R.id.img_cover)
            holder.tvTitle = mView.findViewById(R.id.tv_title)
            holder.tvTag = mView.findViewById(R.id.tv_tag)
            holder.tvPeopleNum = mView.findViewById(R.id.tv_peoplenum)
            holder.tvTime = mView.findViewById(R.id.tv_time)
            // 将holder保存到view中
            mView.setTag(holder)
        } else {
            // 转成holder类型
            holder = convertView.tag as ViewHolder
        }

        //如果图片不存在 则加载预设图
        if (TextUtils.isEmpty(mList[position].picUrl)) {
            // Reached only when picUrl is empty. Glide is still given the empty URL, so what shows
            // is the category's placeholder or error drawable, e.g. "px" shows icon_seize_px.
            if (!TextUtils.isEmpty(mList[position].artType)) {
                when (mList[position]?.artType) {
                "bd"->{
                    Glide.with(mContext)
                            .load(mList[position].picUrl)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .apply(RequestOptions.placeholderOf(R.mipmap.icon_seize_bd))
                            .apply(RequestOptions.errorOf(R.mipmap.icon_seize_bd))
                            .into(holder.imgConver!!)
                }
                "px"->{
                    Glide.with(mContext)
                            .load(mList[position].picUrl)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .apply(RequestOptions.placeholderOf(R.mipmap.icon_seize_px))
                            .apply(RequestOptions.errorOf(R.mipmap.icon_seize_px))
                            .into(holder.imgConver!!)
                }
                "zx"->{
                    Glide.with(mContext)
                            .load(mList[position].picUrl)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .apply(RequestOptions.placeholderOf(R.mipmap.icon_seize_zx))
                            .apply(RequestOptions.errorOf(R.mipmap.icon_seize_zx))
                            .into(holder.imgConver!!)
                }
                "gl"->{
                    Glide.with(mContext)
                            .load(mList[position].picUrl)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .apply(RequestOptions.placeholderOf(R.mipmap.icon_seize_strategy))
                            .apply(RequestOptions.errorOf(R.mipmap.icon_seize_strategy))
                            .into(holder.imgConver!!)
                }
                else->{
                    // An unrecognised artType with no picture goes to the generic square loader.
                    GlideEngine.getGlide(mContext).loadSquareImage(mList[position].picUrl, holder.imgConver, 0)
                }
            }
            } else {
                GlideEngine.getGlide(mContext).loadSquareImage(mList[position].picUrl, holder.imgConver, 0)
            }
        } else {
            // A non-empty picUrl always uses the generic square loader, whatever the category.
            GlideEngine.getGlide(mContext).loadSquareImage(mList[position].picUrl, holder.imgConver, 0)
        }

        holder.tvTitle?.text = mList[position].title
        // Every branch sets visibility because a recycled row may still carry the previous item's
        // tag. INVISIBLE keeps the tag's space in the layout.
        if (!TextUtils.isEmpty(mList[position].artType)) {
            holder.tvTag?.visibility = View.VISIBLE
            when (mList[position]?.artType) {
                "bd"->{
                    holder.tvTag?.text="实用表单"
                }
                "px"->{
                    holder.tvTag?.text="师资培训"
                }
                "zx"->{
                    holder.tvTag?.text="热点资讯"
                }
                "gl"->{
                    holder.tvTag?.text="教学攻略"
                }
                else->{
                    holder.tvTag?.visibility = View.INVISIBLE
                }
            }
        } else {
            holder.tvTag?.visibility = View.INVISIBLE
        }
        // An empty viewCnt shows "0阅读"; otherwise the suffix is appended, so "25" becomes "25阅读".
        holder.tvPeopleNum?.text = if (TextUtils.isEmpty(mList[position].viewCnt)) "0阅读" else mList[position].viewCnt  + "阅读"
        // An empty createTime shows blank; otherwise only its first ten characters are kept.
        holder.tvTime?.text = if (TextUtils.isEmpty(mList[position].createTime)) "" else mList[position].createTime?.substring(0, 10)
        // mView is non-null here because it is either the recycled convertView or the freshly
        // inflated row.
        return mView!!
    }
}
