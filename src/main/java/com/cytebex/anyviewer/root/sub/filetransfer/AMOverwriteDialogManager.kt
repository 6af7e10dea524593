/*
 * Shows overwrite confirmation dialogs one at a time from a process-wide FIFO queue. Callers
 * enqueue a task together with the activity to show it on, and a delayed main-thread post calls
 * showNext, which returns at once while a dialog is up. Pressing Replace or Skip dismisses the
 * dialog, reports the answer through the task callback, clears the showing flag and pulls the next
 * task, so queued questions appear in the order they were added.
 */
package com.cytebex.anyviewer.root.sub.filetransfer

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.LayoutOverrideAlertBinding
import com.cytebex.anyviewer.until.AMAlertBindView
import com.cytebex.anyviewer.until.dipToPx
import com.kongzue.dialogx.dialogs.CustomDialog

object AMOverwriteDialogManager {
    private val queue = ArrayDeque<AMOverwriteTask>()
    /**
     * True from the moment a task is dequeued until one of its buttons is pressed; it keeps a
     * second dialog from opening on top of the first.
     */
    private var showing = false

    fun enqueue(task: AMOverwriteTask, context:BaseActivity<*>) {
        queue.addLast(task)
        // The main-looper post with a 200 ms delay makes the show happen on the UI thread whatever
        // thread the caller is on.
        Handler(Looper.getMainLooper()).postDelayed({
            showNext(context)
        }, 200)
    }

    private fun showNext(context:BaseActivity<*>) {
        if (showing) return
        val task = queue.removeFirstOrNull() ?: return
        showing = true

        context.runOnUiThread {
            val binding = LayoutOverrideAlertBinding.inflate(context.layoutInflater)
            val bindView = AMAlertBindView(binding.root)
            // 底部 margin 要根据系统导航栏高度动态设置
            binding.root.post {
                // Runs after layout. Only LinearLayout params are adjusted, and they are
                // reassigned only when the margin changes; e.g. a 48 px safe margin plus 20 dp at
                // density 2 gives 88 px.
                val params = binding.contentView.layoutParams as? LinearLayout.LayoutParams
                if (params != null) {
                    val desiredMargin = context.m_bottomSafeMargin + dipToPx(context, 20)
                    if (params.bottomMargin != desiredMargin) {
                        params.bottomMargin = desiredMargin
                        binding.contentView.layoutParams = params
                    }
                }
            }

            if(task.hideCheck){
                binding.checktBtn.visibility = View.GONE
            }

            binding.titleText.text = context.getString(
                R.string.AV_OverrideFileTips, task.fileName
            )

            val dialog =
                CustomDialog.build()
                    .setMaskColor(Color.parseColor("#7F000000"))
                    .setCustomView(bindView)
                    .setAlign(CustomDialog.ALIGN.BOTTOM)
                    .setCancelable(false)
                    .setAutoUnsafePlacePadding(false)

            binding.checktBtn.setOnClickListener {
                binding.checktBtn.setSelected(!binding.checktBtn.isSelected())
                // sameOper is the same array the caller reads inside its callback, so the ticked
                // state here is what the caller sees as its apply-to-all choice.
                task.sameOper[0] = binding.checktBtn.isSelected
            }
            binding.replaceBtn.setOnClickListener {
                dialog.dismiss()
                task.callback(true)
                showing = false
                showNext(context)
            }

            binding.skipBtn.setOnClickListener {
                dialog.dismiss()
                task.callback(false)
                showing = false
                showNext(context)
            }

            // On the screen that asks, also when another screen is in front of it for now.
            dialog.show(context)
        }
    }
}
