/*
 * Fills rows of a list-style view from a read-only list of SnsjBean entries, using the same
 * item_indoordesign row layout with tag, title, description and cover image. The host view asks
 * getCount for the size and getView for each row. Rows are recycled: a new row is inflated and its
 * views cached in a ViewHolder only when convertView is null. The list can only be replaced as a
 * whole through setData, since mList is a read-only List.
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

class IndoorDesignAdapter(
    var mContext: Context,
    var mList: List<EnvironmentcreationBean.ResultObjectBean.SnsjBean>
) : BaseAdapter(){

    fun setData(list: List<EnvironmentcreationBean.ResultObjectBean.SnsjBean>){
        mList = list
        // Without this notification the view keeps drawing rows from the old list and its old
        // count.
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        lateinit var view : View
        lateinit var holder: ViewHolder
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
            // The tag of any recycled row was set by the inflate branch above, so it always holds
            // a ViewHolder here.
            holder= convertView.tag as ViewHolder
        }

        val bean = mList[position]
        // Example: an item with tag "" hides the tag view. A later item with a non-empty tag bound
        // to the same reused row shows it again.
        if(TextUtils.isEmpty(bean.tag)){
            holder.tvTag?.setVisibility(View.GONE)
        }else{
            holder.tvTag?.setVisibility(View.VISIBLE)
            holder.tvTag?.setText(bean.tag)
        }
        holder.tvTitle?.setText(bean.name)
        holder.tvContent?.text = bean.cdesc
        // Every bind starts a new image load into the holder's ImageView, so a reused row gets the
        // cover of its current item.
        GlideEngine.getGlide(mContext).loadSquareImage(bean.picture,holder.imgCover,0)
        return view
    }

    override fun getItem(position: Int): Any {
        return mList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mList.size
    }

    private inner class ViewHolder {
        var tvTag: TextView?=null
        var imgCover: ImageView?=null
        var tvTitle: TextView?=null
        var tvContent: TextView?=null
        var llCenter: LinearLayout?=null
    }
}
