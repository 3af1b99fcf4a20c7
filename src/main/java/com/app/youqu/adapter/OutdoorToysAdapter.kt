/*
 * Shows ZxalBean entries from an EnvironmentcreationBean response as rows with tag, title,
 * description and square cover image. setData replaces the rows with the response's zxal list, and
 * addData appends the response's zxal list to the current rows; both then redraw the view. getView
 * reuses a recycled row and its cached ViewHolder when one is passed in, and otherwise inflates
 * item_indoordesign. getCount and getItem read the same mData list, so they stay consistent with
 * whatever setData or addData last left there.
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

class OutdoorToysAdapter(
    var mContext: Context,
    var mData: ArrayList<EnvironmentcreationBean.ResultObjectBean.ZxalBean>

) : BaseAdapter() {

    fun setData(data:EnvironmentcreationBean){
        // The response's zxal list must be an ArrayList at runtime, or this cast throws. After
        // this, mData is the same object as the response's list, so a later addData grows that
        // list too.
        mData = data.resultObject.zxal as ArrayList<EnvironmentcreationBean.ResultObjectBean.ZxalBean>
        notifyDataSetChanged()
    }
    fun addData(data:EnvironmentcreationBean){
        // Appends in place. Example: 10 current rows plus a response with 5 zxal entries gives a
        // count of 15.
        mData.addAll(data.resultObject.zxal)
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
            holder= convertView.tag as ViewHolder
        }

        val bean = mData[position]
        // Null and "" tags both hide the tag view. The view is made visible again otherwise,
        // because a recycled row may have hidden it.
        if(TextUtils.isEmpty(bean.tag)){
            holder.tvTag?.setVisibility(View.GONE)
        }else{
            holder.tvTag?.setVisibility(View.VISIBLE)
            holder.tvTag?.setText(bean.tag)
        }
        holder.tvTitle?.setText(bean.name)
        holder.tvContent?.text = bean?.cdesc
        GlideEngine.getGlide(mContext).loadSquareImage(bean.picture,holder.imgCover,0)
        return view
    }

    override fun getItem(position: Int): Any {
        return mData[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the ID, so IDs shift when setData replaces the list.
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
