/*
 * Shows a centered list of one enterprise's device folders plus an Ungrouped row, with a check on
 * the current group, and reports the tapped folder id through a callback. show builds the list
 * from AMUserManager.user, registers this object with EventBus and records the dialog per Context
 * in dialogMap. While dialogs are showing, folder add and remove notifications rebuild
 * m_dataSource and reload each list. m_dataSource, m_groupId and m_callback are shared by every
 * open dialog, so the latest show call sets them for all.
 */
package com.cytebex.anyviewer.root.sub.device.moveGroup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMEnterpriseFolder
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.dipToPx
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.widget.ImageView
import android.widget.TextView

object AMMoveDeviceGroupAlert {
  /**
   * Holds one dialog per Context; the dismiss callback unregisters from EventBus once this map is
   * empty.
   */
  private val dialogMap = mutableMapOf<Context, CustomDialog>()

  private val m_dataSource = mutableListOf<AMEnterpriseFolder>()
  /**
   * Above this many folders the list height is fixed at m_maxRows * 52 dp, so 9 folders give 364
   * dp and the list scrolls; the count does not include the appended Ungrouped row.
   */
  private var m_maxRows: Int = 7
  var m_callback: ((Int) -> Unit)? = null
  /**
   * Current group id; 0 means ungrouped and puts the check on the Ungrouped row.
   */
  private var m_groupId: Int = 0

  fun show(context: Context, enterpriseId: Int, groupId: Int, callback: (Int) -> Unit) {
    // Closes any earlier dialog for this Context; this also unregisters from EventBus, so
    // registration has to come after it.
    dismissDialog(context)

    this.m_groupId = groupId

    if(!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }

    // With no user nothing is shown and the callback is not stored, although the EventBus
    // registration above stays.
    AMUserManager.user?.let { userInfo ->
      m_callback = callback
      val viewHolder = AMMoveDeviceGroupAlertViewHolder(R.layout.alert_move_device_group)
      val recyclerView = viewHolder.customView.findViewById<RecyclerView>(R.id.move_group_recycler_view)
      recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

      m_dataSource.clear()

      // Copies only the matching enterprise's folders and flags the one equal to groupId; if no
      // enterprise matches, the list shows just the Ungrouped row.
      for (e in userInfo.enterpriseList) {
        if (e.id == enterpriseId) {
          for (f in e.deviceFolder) {
            val folder = AMEnterpriseFolder().apply {
              id = f.id
              name = f.name
              isSelected = f.id == groupId
            }

            m_dataSource.add(folder)
          }

          break
        }
      }

      if (m_dataSource.size > m_maxRows) {
        var layoutParams =
          recyclerView.layoutParams
        layoutParams.height =
          dipToPx(context, m_maxRows * 52)
      }

      loadRecyclerViewData(context, recyclerView, m_dataSource)

      val customDialog = CustomDialog.build()

      // Tapping the custom view's root, outside the rows, closes the dialog.
      viewHolder.customView.setOnClickListener {
        dismissDialog(context)
      }

      customDialog
        .setMaskColor(Color.parseColor("#7F000000"))
        .setCustomView(viewHolder)
        .setAlign(CustomDialog.ALIGN.CENTER)
        .setCancelable(true)
        .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
          override fun onDismiss(dialog: CustomDialog) {
            // The identity check keeps a late dismiss of a replaced dialog from removing its
            // replacement's entry.
            if (dialogMap[context] === dialog) {
              dialogMap.remove(context)
              if (dialogMap.isEmpty() && EventBus.getDefault().isRegistered(this@AMMoveDeviceGroupAlert)) {
                EventBus.getDefault().unregister(this@AMMoveDeviceGroupAlert)
              }
            }
          }
        })
        .setAutoUnsafePlacePadding(false)
        .show()

      dialogMap[context] = customDialog
    }
  }

  fun dismissDialog(context: Context) {
    // Unregisters even while other Contexts still have dialogs open, so those stop getting folder
    // updates until show runs again.
    if(EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }

    // The dialog of a destroyed Activity is not dismissed and its map entry stays.
    if (context is Activity && context.isDestroyed) return

    if (dialogMap[context]?.isShow == true) {
      dialogMap[context]?.dismiss()
    }

    dialogMap.remove(context)
  }

  fun isShowDiaolog(context: Context): Boolean {
    return dialogMap[context] != null
  }

  /**
   * Runs on the main thread because it changes views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun recvEventBusMessage(msg: AMTranscationMessage) {
    msg.run {
      if (msgType == AMTranscationMessageType.MSG_REMOVE_ENTERPRISE_DEVICE_FOLDER_NOTIFICATION) {
        dialogMap.entries.forEach { entry ->
          if (entry.value.isShow) {
            val recyclerView = entry.value.customView.findViewById<RecyclerView>(R.id.move_group_recycler_view)

            // args[1] carries the removed folder id; if it is not an Int, the cast throws.
            val removedDeviceFolderId: Int = msg.args[1] as Int
            var dataSource: AMEnterpriseFolder? = null

            for (ds in m_dataSource) {
              if (ds.id == removedDeviceFolderId) {
                dataSource = ds
                break;
              }
            }

            if (dataSource != null) {
              m_dataSource.remove(dataSource)
            }

            // The height is only ever set here; it is not reset when the list shrinks back under
            // the cap.
            if (this@AMMoveDeviceGroupAlert.m_dataSource.size > m_maxRows) {
              var layoutParams = recyclerView.layoutParams
              layoutParams.height = dipToPx(entry.key, m_maxRows * 52)
            }

            loadRecyclerViewData(entry.key, recyclerView, m_dataSource)
          }
        }
      } else if (msg.msgType == AMTranscationMessageType.MSG_NEW_ENTERPRISE_DEVICE_FOLDER_NOTIFICATION) {
        AMUserManager.user?.let { userInfo ->
          dialogMap.entries.forEach { entry ->
            if (entry.value.isShow) {
              val recyclerView = entry.value.customView.findViewById<RecyclerView>(R.id.move_group_recycler_view)
              // args[0] carries the enterprise id; the rebuild uses the user's current folders and
              // the m_groupId from the last show call.
              val enterpriseId = msg.args[0] as Int

              m_dataSource.clear()
              for (e in userInfo.enterpriseList) {
                if (e.id == enterpriseId) {
                  for (f in e.deviceFolder) {
                    val folder = AMEnterpriseFolder().apply {
                      id = f.id
                      name = f.name
                      isSelected = f.id == this@AMMoveDeviceGroupAlert.m_groupId
                    }

                    m_dataSource.add(folder)
                  }

                  break
                }
              }

              if (m_dataSource.size > m_maxRows) {
                var layoutParams = recyclerView.layoutParams
                layoutParams.height = dipToPx(entry.key, m_maxRows * 52)
              }

              loadRecyclerViewData(entry.key, recyclerView, m_dataSource)
            }
          }
        }
      }
    }
  }

  /**
   * Sets a new adapter on a copy of dataSource with an Ungrouped row (id 0) appended, so
   * m_dataSource itself never holds that row.
   */
  fun loadRecyclerViewData(context: Context, recyclerview: RecyclerView, dataSource: List<AMEnterpriseFolder>) {
    // Extra "Ungrouped" entry appended after the enterprise folders
    val f = AMEnterpriseFolder().apply {
      id = 0
      parentId = 0
      name = context.getString(R.string.AV_Ungrouped)
    }

    if (m_groupId == 0) {
      f.isSelected = true
    }

    val dataSource = mutableListOf<AMEnterpriseFolder>().apply {
      addAll(dataSource)
    }
    dataSource.add(f)

    recyclerview.adapter = object : AMRecyleViewAdapter<AMEnterpriseFolder>(dataSource) {
      override fun getLayoutResourceId(): Int {
        return R.layout.layout_move_group_item
      }

      override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMEnterpriseFolder) {
        holder.itemView.findViewById<TextView>(R.id.move_group_item_folder_name).text = item.name
        holder.itemView.findViewById<ImageView>(R.id.move_group_item_check).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        // A row tap passes the folder id, 0 for Ungrouped, to m_callback and then dismisses the
        // dialog for this Context.
        holder.itemView.setOnClickListener {
          if (m_callback != null) {
            m_callback!!(item.id)
          }

          dismissDialog(context)
        }
      }
    }
  }
}
