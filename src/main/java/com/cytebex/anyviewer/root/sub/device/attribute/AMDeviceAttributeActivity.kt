/*
 * Shows the attributes of the device taken from AMAuthenData as a list of title and value rows.
 * loadData shows a loading indicator, sends a query through AMTranscationBridge and starts a
 * request timer whose callback also feeds recvEventBusMessage. The response stops that timer,
 * stores the AMDeviceAttribute and rebuilds the rows through refreshData. Nickname, remark and
 * team memo notifications patch devAttribute and device in place and rebuild the list the same
 * way. onStart reloads whenever AMNotificationManager.reloadDeviceAttribute is set, and clears the
 * flag first so that each raised flag triggers one reload.
 */
package com.cytebex.anyviewer.root.sub.device.attribute

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityDeviceAttributeBinding
import com.cytebex.anyviewer.model.AMDevice
import com.cytebex.anyviewer.model.AMDeviceAttribute
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.root.sub.device.deviceInfo.AMUpdateRemarkActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.root.sub.interfaces.AMNotificationManager
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.formatDeviceId
import com.cytebex.anyviewer.until.localizedDateStringFromTimeInterval
import com.cytebex.anyviewer.until.startRequestTimer

class AMDeviceAttributeActivity : BaseActivity<ActivityDeviceAttributeBinding>() {
    /**
     * Both views are bound from BD in initContentView, so they are unusable before that call.
     */
    private lateinit var dev_attri_navi: AMNavigationBar
    private lateinit var dev_attri_recyclerview: RecyclerView
    /**
     * Holds the rows the adapter shows; refreshData replaces the whole list each time instead of
     * editing it.
     */
    private var dataSource: List<AMModelAdapter> = emptyList()
    /**
     * Replaced by AMAuthenData.device in initContentView; notification handlers also write
     * nickname and remark into it.
     */
    private var device: AMDevice = AMDevice()
    /**
     * Stays empty until a successful query response, and every row value in refreshData comes from
     * it.
     */
    private var devAttribute: AMDeviceAttribute = AMDeviceAttribute()

    override fun onStart() {
        super.onStart()

        // Another screen raises this flag to request fresh data; resetting it before loadData
        // keeps later onStart calls from reloading again.
        if (AMNotificationManager.reloadDeviceAttribute) {
            AMNotificationManager.reloadDeviceAttribute = false
            this.loadData()
        }
    }

    override fun initContentView() {
        dev_attri_navi = BD.devAttriNavi
        dev_attri_recyclerview = BD.devAttriRecyclerview

        // loadData reads deviceId, category and enterpriseId from this object when it builds the
        // query.
        device = AMAuthenData.device
        dev_attri_recyclerview.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_DEV_INFO_PROPERTY)
    }

    override fun initDataSource() {
        this.loadData()
    }

    override fun initActions() {
        //« Navigation bar
        dev_attri_navi.navi_back.setOnClickListener {
            this.finish()
        }
    }

    //« MARK - Custom
    private fun loadData() {
        // The indicator stays up until the response branch of recvEventBusMessage hides it.
        this.showLoading(null)
        //« запрос атрибутов устройства
        AMTranscationBridge.getInstance().QueryDeviceAttributeRequest(
            device.deviceId,
            device.category,
            device.enterpriseId
        )

        //« таймер ожидания ответа
        startRequestTimer(this, AMTranscationMessageType.MSG_QUERY_DEVICE_ATTRIBUTE_RESPONSE) {
            // Sends whatever the timer delivers into recvEventBusMessage, the same path the live
            // response takes.
            this.recvEventBusMessage(it)
        }
    }

    //« собираем строки списка: заголовок и подзаголовок
    private fun refreshData() {
        //« Device Attribute Name
        val attriName = AMModelAdapter(
            title = getString(R.string.AV_DeviceAttributeName)
        ).also {
            it.subTitle = devAttribute.nickName
        }

        //« Device Attribute Remark
        val isTeam = device.category == DeviceCatgory.DC_ENTERPRISE_DEVICE.value
        val attriRemark = AMModelAdapter(
            title = getString(
                if (isTeam)
                    R.string.AV_DeviceAttributeTeamRemark
                else
                    R.string.AV_DeviceAttributeRemark
            ),
            callback = { _ ->
                if (!isTeam) {
                    // Opens the remark editor with the device id and whether the device is in the
                    // user's own category, animating the transition with push_in and push_out.
                    val intent = Intent(this, AMUpdateRemarkActivity::class.java)
                    intent.putExtra("deviceId", device.deviceId)
                    intent.putExtra("isMine", device.category == DeviceCatgory.DC_MY_DEVICE.value)
                    startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.push_in, R.anim.push_out).toBundle())
                }
            }
        ).also {
            it.subTitle = devAttribute.remark
            // isSelected makes the adapter show the arrow-style subtitle, so only the editable
            // remark row gets the arrow.
            it.isSelected = !isTeam
        }

        //« Device Attribute Device ID
        val attriDeviceID = AMModelAdapter(
            title = getString(R.string.AV_DeviceAttributeDeviceId)
        ).also {
            // The numeric id is turned into a string and passed through formatDeviceId for
            // display.
            it.subTitle = formatDeviceId(devAttribute.deviceId.toString())
        }

        //« Device Attribute Computer Name
        val attriComputerName = AMModelAdapter(
            title = getString(R.string.AV_DeviceAttributeComputerName)
        ).also {
            it.subTitle = devAttribute.computerName
        }

        //« Lastest used IP
        val attriLastestUseIP = AMModelAdapter(
            title = getString(R.string.AV_DeviceAttributeLastUseIp)
        ).also {
            it.subTitle = devAttribute.lastIp
        }

        //« Lastest login time
        val lastLoginTime = AMModelAdapter(
            title = getString(R.string.AV_DeviceAttributeLastLoginTime),
        ).also {
            // A non-numeric lastLoginTime becomes 0L before it is formatted, so bad text does not
            // throw here.
            it.subTitle = localizedDateStringFromTimeInterval(devAttribute.lastLoginTime.toLongOrNull() ?: 0L)
        }

        //« Lastest connection time
        val latestConnectionTime = AMModelAdapter(
            title = getString(R.string.AV_DeviceAttributeLastConnTime),
        ).also {
            // The last connection time gets the same fallback to 0L as the login time above.
            it.subTitle = localizedDateStringFromTimeInterval(devAttribute.lastConnTime.toLongOrNull() ?: 0L)
        }

        //« check avaliable add data

        //L PC
        if ((device.devType == DeviceType.RDT_PC.value)) {
            // A PC in the user's own category shows all seven rows. Any other PC drops computer
            // name and last IP, leaving five rows.
            if (device.category == DeviceCatgory.DC_MY_DEVICE.value) {
                dataSource = listOf(attriName, attriRemark, attriDeviceID, attriComputerName,
                    attriLastestUseIP, lastLoginTime, latestConnectionTime)
            } else {
                dataSource = listOf(attriName, attriRemark, attriDeviceID, lastLoginTime, latestConnectionTime)
            }
        }

        //L Mobile
        else {
            // Non-PC devices drop the device ID and computer name rows, giving five rows with the
            // last IP kept.
            dataSource = listOf(attriName, attriRemark, attriLastestUseIP, lastLoginTime, latestConnectionTime)
        }

        // Notifies the old adapter, if any; the next statement then installs a new adapter over
        // the new dataSource, which redraws every row anyway.
        dev_attri_recyclerview.adapter?.notifyDataSetChanged()
        dev_attri_recyclerview.adapter = object :AMRecyleViewAdapter<AMModelAdapter>(dataSource) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_device_attribute_item
            }

            override fun bindViewHolder(
                holder: AMRecyleViewHolder,
                position: Int,
                item: AMModelAdapter,
            ) {
                holder.itemView.findViewById<TextView>(R.id.attri_item_title).text = item.title
                // Picks which of the two subtitle views is visible and fills it, hiding the other
                // one.
                if (item.isSelected) {
                    holder.itemView.findViewById<TextView>(R.id.attri_item_subArrowTitle).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.attri_item_subTitle).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.attri_item_subArrowTitle).text = item.subTitle
                } else {
                    holder.itemView.findViewById<TextView>(R.id.attri_item_subArrowTitle).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.attri_item_subTitle).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.attri_item_subTitle).text = item.subTitle
                }

                // Rows built without a callback ignore taps, because the call is skipped when
                // callback is null.
                holder.itemView.setOnClickListener {
                    item.callback?.invoke(item)
                }
            }
        }
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        // All handling is posted to the UI thread because every branch touches views, the loading
        // indicator or dialogs.
        runOnUiThread {
            when (msg.msgType) {
                AMTranscationMessageType.MSG_QUERY_DEVICE_ATTRIBUTE_RESPONSE -> {
                    // Stops the request timer, keyed by this message type's value, once the real
                    // reply has arrived.
                    AMTimer.stopTimer(msg.msgType.value)
                    this.hideLoading()

                    // Success needs an AMDeviceAttribute as the first argument and true as the
                    // last. A false flag shows the server alert; any other shape shows the
                    // timeout alert. Both close the screen.
                    if (msg.args.first() is AMDeviceAttribute) {
                        if (msg.args.last() is Boolean && msg.args.last() == true) {
                            devAttribute = msg.args[0] as AMDeviceAttribute
                            this.refreshData()
                        } else {
                            AMAlertDialog.show(this, null, getString(R.string.CON_CanNotConnectServer)) {
                                this.finish()
                            }
                        }
                    } else {
                        AMAlertDialog.show(this, null, getString(R.string.AV_RequestTimeout)) {
                            this.finish()
                        }
                    }
                }

                AMTranscationMessageType.MSG_DEVICE_NICKNAME_CHANGE_NOTIFICATION -> {
                    // Needs at least the device id and the new nickname; shorter argument lists
                    // are dropped.
                    if (msg.args.size <= 1) return@runOnUiThread
                    val deviceId = msg.args[0] as Long
                    val nickName = msg.args[1] as String

                    // Only a change for the device on screen applies; notifications about other
                    // devices are ignored.
                    if (devAttribute.deviceId == deviceId) {
                        devAttribute.nickName = nickName
                        device.nickName = nickName
                        this.refreshData()
                    }
                }

                AMTranscationMessageType.MSG_DEVICE_REMARK_CHANGE_NOTIFICATION -> {
                    // Same rule as the nickname branch: id first, then the new remark, and nothing
                    // is done with fewer than two arguments.
                    if (msg.args.size <= 1) return@runOnUiThread
                    val deviceId = msg.args[0] as Long
                    val remark = msg.args[1] as String

                    if (devAttribute.deviceId == deviceId) {
                        devAttribute.remark = remark
                        device.remark = remark
                        this.refreshData()
                    }
                }

                AMTranscationMessageType.MSG_CHANGE_ENTERPRISE_DEVICE_MEMO_NOTIFICATION -> {
                    // Reads the memo from the third argument and applies it to this device without
                    // comparing any device id.
                    val remark = msg.args[2] as String
                    device.remark = remark
                    devAttribute.remark = remark
                    this.refreshData()
                }

                else -> {}
            }
        }
    }
}
