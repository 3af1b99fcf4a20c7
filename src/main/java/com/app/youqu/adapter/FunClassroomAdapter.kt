/*
 * Binds a list of GnjsBean entries to rows of a list-style view, each row showing an optional tag,
 * a title, a description and a square cover image. The host view calls getCount and then getView
 * per visible position. getView inflates item_indoordesign only when no recycled row is passed in,
 * and otherwise reuses that row and the ViewHolder kept in its tag. setData swaps in a whole new
 * list and asks the view to redraw.
 */
package com.app.youqu.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.youqu.R
import com.app.youqu.bean.EnvironmentcreationBean
import com.app.youqu.utils.GlideEngine

class FunClassroomAdapter(
    var mContext: Context,
    var mData: ArrayList<EnvironmentcreationBean.ResultObjectBean.GnjsBean>
) : BaseAdapter() {

    /**
     * Keeps the caller's list by reference, so later edits to that list appear once the view next
     * redraws.
     */
    fun setData(data: ArrayList<EnvironmentcreationBean.ResultObjectBean.GnjsBean>) {
        mData = data
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        lateinit var view : View
        lateinit var holder: ViewHolder
        // A null convertView means no row is available for reuse, so child views are looked up
        // once here and cached in the holder instead of on every bind.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_indoordesign, null, false)
            holder = ViewHolder()
            holder.tvTag = view.findViewById(R.id.tv_tag)
            holder.imgCover = view.findViewById(R.id.img_cover)
            holder.tvTitle = view.findViewById(R.id.tv_title)
            holder.tvContent = view.findViewById(R.id.tv_content)
            holder.llCenter = view.findViewById(R.id.ll_center)
            view.tag = holder
        } else {
            view = convertView
            holder= convertView.tag as ViewHolder
        }

        val bean = mData[position]
        // isEmpty is true for both null and "" tags. Visibility is set in both branches because a
        // reused row may still show the previous item's state.
        if(TextUtils.isEmpty(bean.tag)){
            holder.tvTag?.setVisibility(View.GONE)
        }else{
            holder.tvTag?.setVisibility(View.VISIBLE)
            holder.tvTag?.setText(bean.tag)
        }
        holder.tvTitle?.setText(bean.name)
        holder.tvContent?.text = bean.cdesc
        GlideEngine.getGlide(mContext).loadSquareImage(bean.picture,holder.imgCover,0)
        return view
    }

    override fun getItem(position: Int): Any {
        return mData[position]
    }

    override fun getItemId(position: Int): Long {
        // The ID is just the position, so an item's ID changes whenever the list is reordered or
        // replaced.
        return position.toLong()
    }

    override fun getCount(): Int {
        return mData.size
    }

    private inner class ViewHolder {
        var tvTag: TextView?=null
        var imgCover: ImageView?=null
        var tvTitle: TextView?=null
        var tvContent: TextView?=null
        var llCenter: LinearLayout?=null
    }
}
