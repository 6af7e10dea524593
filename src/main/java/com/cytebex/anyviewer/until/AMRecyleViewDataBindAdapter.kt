/*
 * Provides a generic RecyclerView adapter plus three data-binding adapters. The adapter inflates
 * every row as a LayoutFileTransferListBinding from the layout id the subclass returns, then hands
 * each holder, position and dataSource item to the subclass's bindViewHolder.
 * setLayoutWidthPercent animates a view's width to a percentage of its parent's width.
 * changeProgressBarBackground picks a drawable by transfer status. changeFileTransferSpeed turns
 * an AMFile's byte count into a speed and remaining-time label, and it rewrites the file's timing
 * fields on each update so the next call measures only the interval since then.
 */
package com.cytebex.anyviewer.until

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.databinding.LayoutFileTransferListBinding
import com.cytebex.anyviewer.root.sub.filetransfer.AMFile
import com.cytebex.anyviewer.transcation.TRANSFER_STATUS

abstract class AMRecyleViewDataBindAdapter<T>(
    val dataSource: List<T>
) : RecyclerView.Adapter<AMRecyleViewDataBindAdapter<T>.AMRecyleDataBindViewHolder>() {

    inner class AMRecyleDataBindViewHolder(val binding: LayoutFileTransferListBinding) : RecyclerView.ViewHolder(binding.root)
    fun itemCount(): Int {
        return dataSource.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMRecyleDataBindViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The layout id must produce a LayoutFileTransferListBinding, and the !! throws a
        // NullPointerException if inflate returns null.
        val binding = DataBindingUtil.inflate<LayoutFileTransferListBinding>(layoutInflater, getLayoutResourceId(), parent, false)
        return AMRecyleDataBindViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: AMRecyleDataBindViewHolder, position: Int) {

        // 数据绑定
        val model: T = dataSource[position]
        // The list is read by index, so dataSource must not shrink unless the adapter is notified.
        bindViewHolder(holder, position, model)
    }

    override fun getItemCount(): Int {
        return itemCount()
    }

    // 返回布局资源ID
    abstract fun getLayoutResourceId(): Int
    abstract fun bindViewHolder(holder: AMRecyleDataBindViewHolder, position: Int, item: T)

    companion object {
        @JvmStatic
        @BindingAdapter("layoutWidthPercent")
        fun setLayoutWidthPercent(view: View, progress: Int) {
            // Returns with no change when the view has no View parent.
            val parent = view.parent as? View ?: return

            // 等待父视图完成布局再计算（解决首次绑定宽度为0的问题）
            val parentWidth = parent.width
            if (parentWidth <= 0) {
                // Posts itself again until the parent has a measured width; a parent that is gone
                // (a finished row's bar) gets none, so it stops there.
                if (parent.visibility != View.GONE) view.post { setLayoutWidthPercent(view, progress) }
                return
            }

            // For example, a parent 400 px wide with progress 35 gives 400 * 0.35 = 140 px.
            val targetWidth = (parentWidth * (progress / 100f)).toInt()
            val layoutParams = view.layoutParams

            // 当前宽度不大于 0 时，从 0 开始动画
            val currentWidth = if (layoutParams.width > 0) layoutParams.width else 0
            if (currentWidth !=targetWidth) {
                // 添加动画效果
                ValueAnimator.ofInt(currentWidth, targetWidth).apply {
                    duration = 200
                    addUpdateListener {
                        // Each frame writes the width back and reassigns layoutParams so the view
                        // is laid out again.
                        layoutParams.width = it.animatedValue as Int
                        view.layoutParams = layoutParams
                    }
                }.start()
            }
        }

        @JvmStatic
        @BindingAdapter("progressBarBackground")
        fun changeProgressBarBackground(view: View, state: Int) {
            // Only TS_TRANSFERING gets the coloured drawable; every other status value gets the
            // gray one.
            if (state == TRANSFER_STATUS.TS_TRANSFERING.value) {
                view.setBackgroundResource(R.drawable.progress_2_corners_indicator)
            }
            else {
                view.setBackgroundResource(R.drawable.progress_2_corners_indicator_gray)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["bindFileProgress", "bindFile"], requireAll = true)
        fun changeFileTransferSpeed(textView: TextView, fileTransferProgress: Int, file: AMFile) {
            // The time is in whole seconds, because integer division drops the milliseconds.
            val timeNow = System.currentTimeMillis() / 1000

            // 初始化上次接收时间
            if (file.lastRecvTime == 0L) {
                // The first call only records a start time and leaves the text unchanged.
                file.lastRecvTime = timeNow
                return
            }

            // 确保时间间隔大于1秒，避免除零错误
            val spareSecond = timeNow - file.lastRecvTime
            // An update needs at least 2 whole seconds. With a last time of 100, a call at 101
            // returns and a call at 102 goes on, and dataLen is left as it is in between.
            if (spareSecond <= 1) {
                return
            }

            val byteLength = file.dataLen
            // For example, 300000 bytes over 3 s gives 100000 bytes per second.
            val fileSpeedVs = byteLength / spareSecond
            val needTransferLength = file.fileSize - file.recvDataLen

            // This branch does not reset dataLen or lastRecvTime, so the next interval is measured
            // from the older time.
            if (fileSpeedVs == 0L || file.fileSize == 0L || needTransferLength <= 0) {
                // 无法计算有效数据，设置默认值
                file.fileTransferBPS = 0
                textView.text = "0KB/s - ${file.transferProgress}% (${textView.context.getString(R.string.AV_FileTransRemainTime)} --:--:--)"
                return
            }

            // 计算剩余时间
            val timeValue = needTransferLength / fileSpeedVs
            val hours = timeValue / 3600
            val minutes = (timeValue % 3600) / 60
            val seconds = timeValue % 60

            // 更新UI
            val fileSpeedValue = stringWithbytes(fileSpeedVs)
            val progress = file.transferProgress
            val remainTime = textView.context.getString(R.string.AV_FileTransRemainTime)

            textView.text = "$fileSpeedValue/s - $progress% ($remainTime ${String.format("%02d", hours)}:${String.format("%02d", minutes)}:${String.format("%02d", seconds)})"

            // 重置计时器
            file.dataLen = 0
            file.lastRecvTime = timeNow
            file.fileTransferBPS = fileSpeedVs
        }
    }
}
