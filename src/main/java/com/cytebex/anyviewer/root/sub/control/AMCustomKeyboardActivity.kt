/*
 * Runs a screen for editing the user's saved key combinations, sent to the remote side as keyboard
 * events. A horizontal list at the top holds the combinations loaded from AMUserManager, Mac or
 * non-Mac depending on AMConnectData.devType. Seven grids below it, plus the Back and Enter
 * buttons, each feed a tapped key into didSelectKeyboard, which edits whichever combination is
 * selected at the top. The top adapter's list and titleList are filled in step by
 * setTopRecyclerView. The save button writes that list back and sets a refresh flag; the back
 * button compares it with titleList to detect unsaved edits.
 */
package com.cytebex.anyviewer.root.sub.control

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityCustomKeyboardBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboard
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardCombine
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardManager
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardType
import com.cytebex.anyviewer.root.sub.control.model.AMDataSourceManager
import com.cytebex.anyviewer.root.sub.device.deviceInfo.AMDeviceInfoActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectInterface
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.dipToPx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

// 自定义键盘
class AMCustomKeyboardActivity : BaseActivity<ActivityCustomKeyboardBinding>(), AMConnectInterface {
    /**
     * Exposes this activity as the BaseActivity context required by AMConnectInterface.
     */
    override var context        : BaseActivity<*>?         = this
    /**
     * combinesText of every combination as loaded, index-aligned with the top adapter's
     * dataSource; the back button compares against it to detect unsaved edits.
     */
    private val titleList                           = ArrayList<String>()
    /**
     * Index into the top adapter's dataSource of the combination that key taps edit; 0 matches the
     * first entry being selected by default in setTopRecyclerView.
     */
    private var currentSelectIndex                  = 0


    /**
     * Registers as the bridge's connect delegate while visible, so onCloseSessionRequest reaches
     * this screen.
     */
    override fun onStart() {
        super.onStart()
        AMTranscationBridge.instance.connectDelegate = this
    }

    override fun onStop() {
        super.onStop()
        // Clears the delegate only if it still points here; another activity that registered in
        // its own onStart before this onStop keeps its registration.
        if(AMTranscationBridge.instance.connectDelegate == this) {
            AMTranscationBridge.instance.connectDelegate = null
        }
    }

    /**
     * Binds the lateinit view fields before any of the handle* methods read them, then builds the
     * top list and the seven key grids.
     */
    override fun initContentView() {
        custom_keyboard_navi = bd.customKeyboardNavi
        custom_keyboard_top_recycler_view = bd.customKeyboardTopRecyclerView
        custom_keyboard_recycler_view_1 = bd.customKeyboardRecyclerView1
        custom_keyboard_recycler_view_2 = bd.customKeyboardRecyclerView2
        custom_keyboard_recycler_view_3 = bd.customKeyboardRecyclerView3
        custom_keyboard_recycler_view_4 = bd.customKeyboardRecyclerView4
        custom_keyboard_back = bd.customKeyboardBack
        custom_keyboard_enter = bd.customKeyboardEnter
        custom_keyboard_recycler_view_5 = bd.customKeyboardRecyclerView5
        custom_keyboard_recycler_view_6 = bd.customKeyboardRecyclerView6
        custom_keyboard_recycler_view_7 = bd.customKeyboardRecyclerView7

        // 最上面的列表
        setTopRecyclerView()

        // 中间的列表
        // 1
        handleFirstRecyclerView()
        // 2
        handleSecondRecyclerView()
        // 3
        handleThirdRecyclerView()
        // 4
        handleFourthRecyclerView()
        // 5
        handleFifthRecyclerView()
        // 6
        handleSixthRecyclerView()
        // 7
        handleSeventhRecyclerView()
    }

    /**
     * Wires navigation back and save, plus the standalone Back and Enter keys that go through the
     * same didSelectKeyboard path as grid keys.
     */
    override fun initActions() {
        custom_keyboard_navi.navi_back.setOnClickListener {
            // 检查是否有未保存的数据
            val adapter = (custom_keyboard_top_recycler_view.adapter) as AMUserCustomKeyboardAdapter
            val dataSource = adapter.dataSource

            // Any combination whose current text differs from its loaded snapshot in titleList
            // shows a confirm dialog whose callback finishes; if none differ the screen closes
            // directly.
            for (i in dataSource.indices) {
                if (dataSource[i].combinesText != titleList[i]) {
                    AMAlertDialog.show(this,
                        null,
                        getString(R.string.AV_UnSaveQuitTips),
                        null) {
                        finish()
                    }

                    return@setOnClickListener
                }
            }

            finish()
        }

        // Saves the edited combinations to the Mac or non-Mac store, matching the list
        // setTopRecyclerView loaded from.
        custom_keyboard_navi.navi_right_item.setOnClickListener {
            val userKeyboardList = if (AMConnectData.devType == DeviceType.RDT_MAC.value) {
                AMUserManager.getUserCustomMacKeyboard()
            } else {
                AMUserManager.getUserCustomKeyboard()
            }

            val adapter = custom_keyboard_top_recycler_view.adapter as AMUserCustomKeyboardAdapter
            val dataSource = adapter.dataSource

            // 长按了但是没有释放、快捷键选择了但是没有选择任何东西、有些地方在那个地方点了只是可以选择 但是没有存储过
            for (i in userKeyboardList.indices) {
                // Entries flagged isSetting in the stored list are skipped, so their long-press
                // and shortcut flags are left as they are.
                if (userKeyboardList[i].isSetting) {
                    continue
                }

                // A combination still held down whose keys changed gets a key-up (false) for the
                // first key of the stored combination, so the remote side does not keep that key
                // pressed after the edit.
                if(dataSource[i].isLongPress && dataSource[i].combinesText != userKeyboardList[i].combinesText)
                {
                    // 释放键盘
                    dataSource[i].isLongPress = false
                    // Example: stored [Ctrl] held by long press, edited to [Shift]; Ctrl's
                    // keyValue is sent as released and isLongPress is cleared before saving.
                    AMTranscationBridge.instance.SendKeyboardEvent(
                        false,
                        userKeyboardList[i].combines.first().config.keyValue)
                }
                // A shortcut flag on a combination that now has no keys is dropped.
                if(dataSource[i].isShortCutSelected && dataSource[i].combinesText.isEmpty()) {
                    dataSource[i].isShortCutSelected = false
                }
            }

            // The save writes dataSource, which is indexed in step with userKeyboardList because
            // setTopRecyclerView built it from the same stored list.
            if (AMConnectData.devType == DeviceType.RDT_MAC.value) {
                AMUserManager.updateUserCustomMacKeyboard(dataSource)
            } else {
                AMUserManager.updateUserCustomKeyboard(dataSource)
            }

            // Marks the custom keyboard as changed so code reading this flag can reload it.
            AMConnectData.freshCustomKeybaordFlag = true

            AMAlertDialog.show(this, null, getString(R.string.CON_SaveCustomKeyboardSuccess)){
                finish()
            }
        }

        // Back and Enter are not in any grid; each tap builds a fresh AMKeyboard with no action
        // and feeds it to didSelectKeyboard.
        custom_keyboard_back.setOnClickListener {
            didSelectKeyboard(AMKeyboard(AMKeyboardManager.getKeyboardConfig(AMKeyboardType.AMKeyBoardTypeBack)!!, null))
        }

        custom_keyboard_enter.setOnClickListener {
            didSelectKeyboard(AMKeyboard(AMKeyboardManager.getKeyboardConfig(AMKeyboardType.AMKeyBoardTypeEnter)!!, null))
        }
    }

    /**
     * Posts a control-tool reload notification on the default EventBus.
     */
    private fun sendMessage() {
        val msg = AMTranscationMessage(AMTranscationMessageType.MSG_CONTROL_TOOL_RELOAD_NOTIFICATION)
        EventBus.getDefault().post(msg)
    }

    /**
     * Rebuilds the top list from the stored combinations and refills titleList in the same order,
     * so the two stay index-aligned.
     */
    private fun setTopRecyclerView() {
        titleList.clear()

        // The stored list must not be empty, since first() below throws on an empty list.
        val dataSource  = ArrayList<AMKeyboardCombine>()
        if (AMConnectData.devType == DeviceType.RDT_MAC.value) {
            val userCustomKeyboard = AMUserManager.getUserCustomMacKeyboard()
            userCustomKeyboard.forEach { combine ->
                combine.isSelected = false
                // isSelected is cleared on each stored combination before clone() is called, so no
                // entry starts out selected except the first one chosen below.
                dataSource.add(combine.clone() as AMKeyboardCombine)
                titleList.add(combine.combinesText)
            }
        } else {
            val userCustomKeyboard = AMUserManager.getUserCustomKeyboard()
            userCustomKeyboard.forEach { combine ->
                combine.isSelected = false
                dataSource.add(combine.clone() as AMKeyboardCombine)
                titleList.add(combine.combinesText)
            }
        }

        // 默认选中第一个
        dataSource.first().isSelected = true
        val view = custom_keyboard_top_recycler_view
        // Each entry's action records its index and selects only itself, then redraws the whole
        // list so the previous selection's colours are reset.
        dataSource.forEach { combine ->
            combine.context = this
            combine.action = {it ->
                this.currentSelectIndex = dataSource.indexOf(it)
                dataSource.forEach { combine ->
                    combine.isSelected = combine == it
                }
                view.adapter?.notifyDataSetChanged()
            }
        }

        // Horizontal strip; the adapter shows one fewer item than dataSource holds (see
        // getItemCount).
        custom_keyboard_top_recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        custom_keyboard_top_recycler_view.adapter = AMUserCustomKeyboardAdapter(dataSource)
    }

    /**
     * Modifier row: Command and Option replace Win and Alt when connected to a Mac; one column per
     * key gives a single row of seven.
     */
    private fun handleFirstRecyclerView()
    {
        val types = listOf<AMKeyboardType>(
            AMKeyboardType.AMKeyBoardTypeContrl,
            AMKeyboardType.AMKeyBoardTypeShift,

            if (AMConnectData.devType == DeviceType.RDT_MAC.value)
                AMKeyboardType.AMKeyBoardTypeCommand
            else
                AMKeyboardType.AMKeyBoardTypeWin,

            if (AMConnectData.devType == DeviceType.RDT_MAC.value)
                AMKeyboardType.AMKeyBoardTypeOption
            else
                AMKeyboardType.AMKeyBoardTypeAlt,

            AMKeyboardType.AMKeyBoardTypeEsc,
            AMKeyboardType.AMKeyBoardTypeTab,
            AMKeyboardType.AMKeyBoardTypeFn
        )

        val dataSource = getDataSourceFromTypes(types)
        // Column count equals the key count, so every key fits on one row.
        custom_keyboard_recycler_view_1.layoutManager = GridLayoutManager(this, types.size)
        custom_keyboard_recycler_view_1.adapter = AMCustomKeyboardOtherAdapter(dataSource)
    }

    private fun handleSecondRecyclerView() {
        // Digits then Q to P: twenty keys in ten columns give two rows.
        val types = listOf<AMKeyboardType>(
            AMKeyboardType.AMKeyBoardTypeNum1,
            AMKeyboardType.AMKeyBoardTypeNum2,
            AMKeyboardType.AMKeyBoardTypeNum3,
            AMKeyboardType.AMKeyBoardTypeNum4,
            AMKeyboardType.AMKeyBoardTypeNum5,
            AMKeyboardType.AMKeyBoardTypeNum6,
            AMKeyboardType.AMKeyBoardTypeNum7,
            AMKeyboardType.AMKeyBoardTypeNum8,
            AMKeyboardType.AMKeyBoardTypeNum9,
            AMKeyboardType.AMKeyBoardTypeNum0,
            AMKeyboardType.AMKeyBoardTypeQ,
            AMKeyboardType.AMKeyBoardTypeW,
            AMKeyboardType.AMKeyBoardTypeE,
            AMKeyboardType.AMKeyBoardTypeR,
            AMKeyboardType.AMKeyBoardTypeT,
            AMKeyboardType.AMKeyBoardTypeY,
            AMKeyboardType.AMKeyBoardTypeU,
            AMKeyboardType.AMKeyBoardTypeI,
            AMKeyboardType.AMKeyBoardTypeO,
            AMKeyboardType.AMKeyBoardTypeP
        )

        val dataSource = getDataSourceFromTypes(types)
        custom_keyboard_recycler_view_2.layoutManager = GridLayoutManager(this, 10)
        custom_keyboard_recycler_view_2.adapter = AMCustomKeyboardOtherAdapter(dataSource)
    }

    private fun handleThirdRecyclerView() {
        val types = listOf<AMKeyboardType>(
            AMKeyboardType.AMKeyBoardTypeA,
            AMKeyboardType.AMKeyBoardTypeS,
            AMKeyboardType.AMKeyBoardTypeD,
            AMKeyboardType.AMKeyBoardTypeF,
            AMKeyboardType.AMKeyBoardTypeG,
            AMKeyboardType.AMKeyBoardTypeH,
            AMKeyboardType.AMKeyBoardTypeJ,
            AMKeyboardType.AMKeyBoardTypeK,
            AMKeyboardType.AMKeyBoardTypeL
        )

        val dataSource = getDataSourceFromTypes(types)
        custom_keyboard_recycler_view_3.layoutManager = GridLayoutManager(this, types.size)
        custom_keyboard_recycler_view_3.adapter = AMCustomKeyboardOtherAdapter(dataSource)

        // Key width is the screen width minus 55dp, divided by ten columns. Example: 1000px wide
        // and dipToPx giving 110 makes 89px, so each side margin is 44px and this nine-key row
        // sits indented between the ten-key rows.
        val width = (resources.displayMetrics.widthPixels - dipToPx(this, 55)) / 10
        (custom_keyboard_recycler_view_3.layoutParams as LinearLayout.LayoutParams).leftMargin = width / 2
        (custom_keyboard_recycler_view_3.layoutParams as LinearLayout.LayoutParams).rightMargin = width / 2
    }

    private fun handleFourthRecyclerView() {
        val types = listOf<AMKeyboardType>(
            AMKeyboardType.AMKeyBoardTypeZ,
            AMKeyboardType.AMKeyBoardTypeX,
            AMKeyboardType.AMKeyBoardTypeC,
            AMKeyboardType.AMKeyBoardTypeV,
            AMKeyboardType.AMKeyBoardTypeB,
            AMKeyboardType.AMKeyBoardTypeN,
            AMKeyboardType.AMKeyBoardTypeM
        )

        val dataSource = getDataSourceFromTypes(types)
        custom_keyboard_recycler_view_4.layoutManager = GridLayoutManager(this, types.size)
        custom_keyboard_recycler_view_4.adapter = AMCustomKeyboardOtherAdapter(dataSource)

        val width = (resources.displayMetrics.widthPixels - dipToPx(this, 55)) / 10
        // Fixes this row's width at seven key widths plus 35dp; with the 89px example above that
        // is 623px plus the 35dp.
        custom_keyboard_recycler_view_4.layoutParams.width = width * 7 + dipToPx(this, 35)
    }

    private fun handleFifthRecyclerView() {
        // Fourteen keys in seven columns give two rows; the blank entries pad the first row so Up
        // lands in the sixth column, directly above Down in the second row.
        val types = listOf<AMKeyboardType>(
            AMKeyboardType.AMKeyBoardTypeBlank,
            AMKeyboardType.AMKeyBoardTypeBlank,
            AMKeyboardType.AMKeyBoardTypeBlank,
            AMKeyboardType.AMKeyBoardTypeBlank,
            AMKeyboardType.AMKeyBoardTypeBlank,
            AMKeyboardType.AMKeyBoardTypeUp,
            AMKeyboardType.AMKeyBoardTypeBlank,
            AMKeyboardType.AMKeyBoardTypeMouseL,
            AMKeyboardType.AMKeyBoardTypeMouseR,
            AMKeyboardType.AMKeyBoardTypeMouseM,
            AMKeyboardType.AMKeyBoardTypeSpace,
            AMKeyboardType.AMKeyBoardTypeLeft,
            AMKeyboardType.AMKeyBoardTypeDown,
            AMKeyboardType.AMKeyBoardTypeRight
        )

        val dataSource = getDataSourceFromTypes(types)
        // Seven columns, so the fourteen entries split evenly into two rows.
        custom_keyboard_recycler_view_5.layoutManager = GridLayoutManager(this, 7)
        custom_keyboard_recycler_view_5.adapter = AMCustomKeyboardOtherAdapter(dataSource)
    }

    private fun handleSixthRecyclerView() {
        // Twenty-one function and navigation keys in seven columns give three rows.
        val types = listOf<AMKeyboardType>(
            AMKeyboardType.AMKeyBoardTypeF1,
            AMKeyboardType.AMKeyBoardTypeF2,
            AMKeyboardType.AMKeyBoardTypeF3,
            AMKeyboardType.AMKeyBoardTypeF4,
            AMKeyboardType.AMKeyBoardTypePrtScr,
            AMKeyboardType.AMKeyBoardTypeScrLK,
            AMKeyboardType.AMKeyBoardTypePause,
            AMKeyboardType.AMKeyBoardTypeF5,
            AMKeyboardType.AMKeyBoardTypeF6,
            AMKeyboardType.AMKeyBoardTypeF7,
            AMKeyboardType.AMKeyBoardTypeF8,
            AMKeyboardType.AMKeyBoardTypeIns,
            AMKeyboardType.AMKeyBoardTypeHome,
            AMKeyboardType.AMKeyBoardTypePageUp,
            AMKeyboardType.AMKeyBoardTypeF9,
            AMKeyboardType.AMKeyBoardTypeF10,
            AMKeyboardType.AMKeyBoardTypeF11,
            AMKeyboardType.AMKeyBoardTypeF12,
            AMKeyboardType.AMKeyBoardTypeDel,
            AMKeyboardType.AMKeyBoardTypeEnd,
            AMKeyboardType.AMKeyBoardTypePageDown
        )

        val dataSource = getDataSourceFromTypes(types)
        custom_keyboard_recycler_view_6.layoutManager = GridLayoutManager(this, 7)
        custom_keyboard_recycler_view_6.adapter = AMCustomKeyboardOtherAdapter(dataSource)
    }

    private fun handleSeventhRecyclerView() {
        val types = listOf<AMKeyboardType>(
            AMKeyboardType.AMKeyBoardTypeBraceL,
            AMKeyboardType.AMKeyBoardTypeBraceR,
            AMKeyboardType.AMKeyBoardTypeSemicolon,
            AMKeyboardType.AMKeyBoardTypeQuotation,
            AMKeyboardType.AMKeyBoardTypeBiasRight,
            AMKeyboardType.AMKeyBoardTypeComma,
            AMKeyboardType.AMKeyBoardTypePoint,
            AMKeyboardType.AMKeyBoardTypeBiasLeft,
            AMKeyboardType.AMKeyBoardTypeBackQuote,
            AMKeyboardType.AMKeyBoardTypeSub,
            AMKeyboardType.AMKeyBoardTypeEqual
        )

        val dataSource = getDataSourceFromTypes(types)
        // Eleven columns for eleven keys keeps the punctuation on a single row.
        custom_keyboard_recycler_view_7.layoutManager = GridLayoutManager(this, 11)
        custom_keyboard_recycler_view_7.adapter = AMCustomKeyboardOtherAdapter(dataSource)
    }

    /**
     * Wraps each type's config in an AMKeyboard whose action routes the tap to didSelectKeyboard;
     * getKeyboardConfig must return a config for every listed type or the !! throws.
     */
    private fun getDataSourceFromTypes(types: List<AMKeyboardType>) : List<AMKeyboard> {
        val dataSource = ArrayList<AMKeyboard>()

        for (i in types.indices) {
            dataSource.add(AMKeyboard(AMKeyboardManager.getKeyboardConfig(types[i])!!, {didSelectKeyboard(it)}))
        }

        return dataSource
    }

    /**
     * Builds the new key list for the selected combination from its current keys and the tapped
     * key, then assigns it and redraws that one top entry.
     */
    private fun didSelectKeyboard(it: AMKeyboard) {
        val adapter = (custom_keyboard_top_recycler_view.adapter) as AMUserCustomKeyboardAdapter
        val dataSource = adapter.dataSource
        val currentCombine = dataSource[currentSelectIndex]

        // 是否是长按状态 是鼠标事件 就不能够存快捷键
        val list = ArrayList<AMKeyboard>()
        // Works on a copy so the combination is only changed by the assignment at the end, and is
        // left untouched by the early return.
        list.addAll(currentCombine.combines)
        if(list.isNotEmpty()) {
            // Detects whether the existing combination holds a left, middle or right mouse button.
            var hasMouseEvent = false
            list.forEach {
                if (it.config.type == AMKeyboardType.AMKeyBoardTypeMouseL
                    || it.config.type == AMKeyboardType.AMKeyBoardTypeMouseM
                    || it.config.type == AMKeyboardType.AMKeyBoardTypeMouseR) {
                    hasMouseEvent = true
                }
            }

            // 如果是鼠标事件 本次不删除 只能新增
            if(hasMouseEvent || it.config.isMouseEvent || currentCombine.combines.size == 3) {
                // A mouse key already present, a tapped mouse key, or a combination already at
                // three keys makes the tap start a new combination instead of extending it.
                // Example: [Ctrl, Shift, A] plus B becomes [B].
                list.clear()
            }

            // 检查是否已经存在不能新增
            if((it.config.type.value >= AMKeyboardType.AMKeyBoardTypeNum0.value && it.config.type.value <= AMKeyboardType.AMKeyBoardTypeNum9.value)
                    || (it.config.type.value >= AMKeyboardType.AMKeyBoardTypeA.value && it.config.type.value <= AMKeyboardType.AMKeyBoardTypeZ.value)
                    || (it.config.type.value >= AMKeyboardType.AMKeyBoardTypeBraceL.value && it.config.type.value <= AMKeyboardType.AMKeyBoardTypeEqual.value)){
                // Types whose value falls inclusively between Num0 and Num9, A and Z, or BraceL
                // and Equal are appended even if already present, so one of them can repeat in a
                // combination.
                list.add(it)
            } else {
                // Any other key already in the list ends the tap with no change and no redraw.
                if(list.contains(it)) {
                    return;
                } else {
                    list.add(it)
                }
            }
        } else {
            // An empty combination simply takes the tapped key.
            list.add(it)
        }

        // Only the selected entry is redrawn, which refreshes its shown combinesText.
        currentCombine.combines = list
        custom_keyboard_top_recycler_view.adapter?.notifyItemChanged(currentSelectIndex)
    }

    /**
     * On account removal, password change or forced logout, closes the current session on an IO
     * coroutine so the network call stays off the UI thread.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)

        // 退出当前界面
        runOnUiThread(Runnable {
            when (msg.msgType) {
                // 账号注销、账号密码被修改，都需要退出到登陆界面
                // 退出登陆
                AMTranscationMessageType.MSG_ACCOUNT_REMOVE_NOTIFICATION,
                // 账号密码被修改
                AMTranscationMessageType.MSG_ACCOUNT_PASSWORD_CHANGE_NOTIFICATION,
                // 强制登出，其实和退出登陆的逻辑一样，都是清除当前token，然后退出登陆界面
                AMTranscationMessageType.MSG_FORCE_LOGOUT_NOTIFICATION
                -> {
                    // 关闭当前连接
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.instance.CloseConnect(AMConnectData.sessionId,false)
                    }
                }

                else -> {}
            }
        })
    }

    /**
     * Called through the connect delegate when the other side ends the session; UI work is moved
     * to the main thread.
     */
    override fun onCloseSessionRequest() {
        runOnUiThread {
            releaseObject(false)
            this.AMHideKeyboard()
            AMAlertDialog.show(this, null, getString(R.string.AV_DisConnectByOpposite)) {
                // After the dialog callback runs, the screen goes to device info when
                // AMAuthenData.isShowDeviceInfo is set, otherwise to the root screen.
                val toActivity = if (AMAuthenData.isShowDeviceInfo) {
                    AMDeviceInfoActivity::class.java
                } else {
                    AMRootActivity::class.java
                }

                val intent = Intent(this, toActivity)
                if (!AMAuthenData.isShowDeviceInfo) {
                    // The root screen is opened with selectedIndex 1.
                    intent.putExtra("selectedIndex", 1)
                }

                // CLEAR_TOP removes the activities above the target if it is already in the stack,
                // this screen among them.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                this.startActivity(
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(this, R.anim.pop_in, R.anim.pop_out).toBundle()
                )
                // Cleared after the navigation is started.
                AMDataSourceManager.getManager().clearAllData()

            }
        }
    }

    /**
     * Adapter for the top strip of combinations; holds the same list didSelectKeyboard and the
     * save handler edit, so changes made there show on the next bind.
     */
    inner class AMUserCustomKeyboardAdapter(val dataSource: MutableList<AMKeyboardCombine>) : RecyclerView.Adapter<AMUserCustomKeyboardViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMUserCustomKeyboardViewHolder {
            val inflatedView: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_custom_keyboard_top, parent, false)
            return AMUserCustomKeyboardViewHolder(inflatedView)
        }

        override fun onBindViewHolder(holder: AMUserCustomKeyboardViewHolder, position: Int) {
            val data = dataSource[position]
            val indextext: TextView = holder.itemView.findViewById(R.id.user_custom_keyboard_top_index)
            val title: TextView = holder.itemView.findViewById(R.id.user_custom_keyboard_top_title)
            val setTip: TextView = holder.itemView.findViewById(R.id.user_custom_keyboard_top_setting)
            val clear: ImageView = holder.itemView.findViewById(R.id.user_custom_keyboard_top_clear)
            val view: View = holder.itemView.findViewById(R.id.user_custom_keyboard_top_content)

            // The selected entry gets the selected background state and light text colours; the
            // others use theme colours.
            view.isSelected = data.isSelected
            if (data.isSelected) {
                indextext.setTextColor(Color.parseColor("#b3ffffff"))
                title.setTextColor(getColor(R.color.av_ffffff))
            } else {
                indextext.setTextColor(getColor(R.color.av_themeColor))
                title.setTextColor(getColor(R.color.av_textColorLevel1))
            }

            // 默认不显示
            setTip.visibility = View.INVISIBLE

            // Shows the entry's index and its key text.
            indextext.text = data.index.toString()
            title.text = data.combinesText
            // The clear button empties the combination and redraws the position captured at bind
            // time.
            clear.setOnClickListener {
                data.combines = listOf()
                custom_keyboard_top_recycler_view.adapter?.notifyItemChanged(position)
            }

            // Tapping an entry runs the selection action set in setTopRecyclerView.
            holder.itemView.setOnClickListener {
                data.action?.invoke(data)
            }
        }

        /**
         * Reports one less than the list size, so the last combination is never shown and cannot
         * be selected or cleared here.
         */
        override fun getItemCount(): Int {
            return (this.dataSource.size - 1)
        }
    }

    inner class AMUserCustomKeyboardViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Adapter for every key grid; each item is a key config and its tap action.
     */
    inner class AMCustomKeyboardOtherAdapter(val dataSource: List<AMKeyboard>) : RecyclerView.Adapter<AMCustomKeyboardOtherViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMCustomKeyboardOtherViewHolder {
            val inflatedView: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_custom_keyboard_item, parent, false)
            return AMCustomKeyboardOtherViewHolder(inflatedView)
        }

        override fun onBindViewHolder(holder: AMCustomKeyboardOtherViewHolder, position: Int) {
            val data = dataSource[position]
            val text: TextView = holder.itemView.findViewById(R.id.user_custom_keyboard_item_text)
            val image: ImageView = holder.itemView.findViewById(R.id.user_custom_keyboard_item_img)
            val background: View = holder.itemView.findViewById(R.id.user_custom_keyboard_item_background)
            background.setBackgroundResource(data.config.background);

            // Sets the icon when the config has one, and otherwise sets the title text.
            if (data.config.icon != null) {
                image.setImageResource(data.config.icon!!)
                image.visibility = View.VISIBLE
            } else {
                text.text = data.config.title
                image.visibility = View.INVISIBLE
            }

            // These two lines decide the final visibility: text shows only for a non-empty title
            // and the image only when an icon exists, whatever the branch above set.
            text.visibility = if ((data.config.title?.count() ?: 0) > 0) View.VISIBLE else View.INVISIBLE
            image.visibility = if (data.config.icon != null) View.VISIBLE else View.INVISIBLE

            // Tapping a key runs its action, which getDataSourceFromTypes points at
            // didSelectKeyboard.
            holder.itemView.setOnClickListener {
                data.action?.invoke(data)
            }
        }

        /**
         * Every entry in the list is shown, blank padding keys included.
         */
        override fun getItemCount(): Int {
            return dataSource.size
        }
    }

    inner class AMCustomKeyboardOtherViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)
    }

    /**
     * View references bound in initContentView; reading any of them before that call throws.
     */
    private lateinit var custom_keyboard_navi : AMNavigationBar
    private lateinit var custom_keyboard_top_recycler_view : RecyclerView
    private lateinit var custom_keyboard_recycler_view_1 : RecyclerView
    private lateinit var custom_keyboard_recycler_view_2 : RecyclerView
    private lateinit var custom_keyboard_recycler_view_3 : RecyclerView
    private lateinit var custom_keyboard_recycler_view_4 : RecyclerView
    private lateinit var custom_keyboard_back : TextView
    private lateinit var custom_keyboard_enter : TextView
    private lateinit var custom_keyboard_recycler_view_5 : RecyclerView
    private lateinit var custom_keyboard_recycler_view_6 : RecyclerView
    private lateinit var custom_keyboard_recycler_view_7 : RecyclerView


}
