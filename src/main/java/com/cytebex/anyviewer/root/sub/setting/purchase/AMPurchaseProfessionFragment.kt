/*
 * Shows a membership purchase screen with a user header, two selectable plan cards (monthly and
 * yearly) and a fixed-height list of eight benefit rows. initContentView copies the binding's
 * views into lateinit fields, hides the content and starts loadData. loadData waits one second off
 * the main thread, then on the UI thread fills the header and list through reloadData and selects
 * the monthly card through reloadItemData(0). Card clicks call reloadItemData with 0 or 1, which
 * rewrites prices, widths, heights and images from m_selectIndex. The protocol and more-rights
 * links open AMWebViewActivity with a URL extra, and the activation entry pushes
 * AMActiveCodeActivity.
 */
package com.cytebex.anyviewer.root.sub.setting.purchase

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentProfessionPurchaseBinding
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.setting.active.AMActiveCodeActivity
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.AMWebViewActivity
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.setMipmapImageRoundedCorners
import com.blankj.utilcode.util.ScreenUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMPurchaseProfessionFragment: BaseFragment<FragmentProfessionPurchaseBinding>() {

    /**
     * Selected plan card: 0 means the monthly card, and any other value means the yearly one. Only
     * reloadItemData writes it, and it starts at 0, so the monthly card is the default.
     */
    private var m_selectIndex: Int = 0

    override fun initContentView() {
        // Every lateinit view field is assigned here from the binding. Reading any of them before
        // this runs throws UninitializedPropertyAccessException, and loadData at the end of this
        // method relies on them being set.
        purchase_content_view = bd.purchaseContentView
        purchase_avatar = bd.purchaseAvatar
        purchase_name = bd.purchaseName
        purchase_account = bd.purchaseAccount
        purchase_month_container = bd.purchaseMonthContainer
        purchase_month_background = bd.purchaseMonthBackground
        purchase_month_price = bd.purchaseMonthPrice
        purchase_month_discount = bd.purchaseMonthDiscount
        purchase_month_rec = bd.purchaseMonthRec
        purchase_year_container = bd.purchaseYearContainer
        purchase_year_background = bd.purchaseYearBackground
        purchase_year_price = bd.purchaseYearPrice
        purchase_year_desc = bd.purchaseYearDesc
        purchase_year_rec = bd.purchaseYearRec
        purchase_edit_rights = bd.purchaseEditRights
        purchase_more_rights = bd.purchaseMoreRights
        purchase_recycler_view = bd.purchaseRecyclerView
        purchase_active_code = bd.purchaseActiveCode
        purchase_btn = bd.purchaseBtn
        purchase_protocol = bd.purchaseProtocol

        // INVISIBLE keeps the layout space but hides the content until loadData has filled in the
        // prices and the list.
        purchase_content_view.visibility = View.INVISIBLE

        purchase_recycler_view.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        val icon = AMUserManager.getUserIcon()
        // The avatar comes from AMUserManager.getUserIcon and is drawn with corners rounded by 16
        // dp converted to pixels.
        setMipmapImageRoundedCorners(purchase_avatar, icon, requireContext().dipToPx(16))
        loadData()
    }

    override fun initActions() {
        purchase_btn.setOnClickListener {
            showPayAlert()
        }

        purchase_active_code.setOnClickListener {
            pushActivity(AMActiveCodeActivity::class.java)
        }
        purchase_protocol.setOnClickListener {
            // Both links open the same web view activity. Only the string resource passed under
            // the url extra differs, and push_in and push_out set the transition.
            val intent = Intent(requireContext(), AMWebViewActivity::class.java)
            intent.putExtra("url", getString(R.string.AV_ServcieTermsWebUrl))
            startActivity(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(
                    requireContext(),
                    R.anim.push_in,
                    R.anim.push_out
                ).toBundle()
            )
        }
        purchase_more_rights.setOnClickListener {
            val intent = Intent(requireContext(), AMWebViewActivity::class.java)
            intent.putExtra("url", getString(R.string.AV_PricingWebUrl))
            startActivity(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(
                    requireContext(),
                    R.anim.push_in,
                    R.anim.push_out
                ).toBundle()
            )
        }
        purchase_month_container.setOnClickListener {
            // The month card passes 0 and the year card passes 1; reloadItemData treats any
            // nonzero value as the yearly plan.
            reloadItemData(0)
        }
        purchase_year_container.setOnClickListener {
            reloadItemData(1)
        }
    }

    private fun loadData() {
        showLoading("")
        // The one-second delay runs on an IO thread so the loading indicator stays up without
        // blocking the main thread. All view updates are then posted back to the UI thread, unless
        // the screen closed meanwhile.
        CoroutineScope(Dispatchers.IO).launch {
            Thread.sleep(1000)
            activity?.runOnUiThread {
                hideLoading()
                // reloadData fills the header and list, then reloadItemData(0) resets the
                // selection to the monthly card, so every load starts with month chosen whatever
                // was picked before.
                reloadData()
                reloadItemData(0)
                purchase_content_view.visibility = View.VISIBLE
            }
        }
    }

    private fun reloadData() {

        val isInternalUser: Boolean

        // A null user leaves the name and account text unchanged and is treated as internal, which
        // picks the larger device limits below.
        val user = AMUserManager.getUser()

        if (user != null){
            purchase_name.text = user.nickName
            purchase_account.text = user.account
            isInternalUser = user.isInternal
        }else{
            isInternalUser = true
        }

        // The three lists are matched by position and must keep the same length and order. The
        // loop below indexes titleArr and subTitleArr with iconArr's indices, so a shorter list
        // throws IndexOutOfBoundsException and a reordered one pairs an icon with the wrong text.
        val iconArr = listOf<Int>(
            R.mipmap.icon_buy_function_no_speed_limit,        // 不限速
            R.mipmap.icon_buy_function_multi_channel,         // 通道不限
            R.mipmap.icon_buy_function_multi_session,         // 个会话
            R.mipmap.icon_buy_function_bind_device,           // 绑定设备
            R.mipmap.icon_buy_function_management_device,     // 个管理设备
            R.mipmap.icon_buy_function_technical_support,     // 技术支持
            R.mipmap.icon_buy_function_hd_quality,            // 高清画质
            R.mipmap.icon_buy_function_file_transfer          // 文件互传
        )

        val titleArr = listOf<String>(
            getString(R.string.AV_SpeedNotLimit),                                                                                        // 不限速
            getString(R.string.AV_ChannelNotLimit),                                                                                      // 通道不限
            getString(R.string.AV_SessionNotLimit),                                                                                      // 会话不限
            getString(R.string.AV_NumOfBindDevice, (if (isInternalUser) 100 else 10)),                        // 绑定设备
            getString(R.string.AV_NumOfManagerDevice, (if (isInternalUser) 500 else 100)),                   // 管理设备
            getString(R.string.SET_Support),                                                                                             // 技术支持
            getString(R.string.AV_HighImageQuality),                                                                                     // 高清画质
            getString(R.string.AV_HighFileTransfer)                                                                                      // 文件互传
        )

        val subTitleArr = listOf(
            getString(R.string.AV_SpeedNotLimitDescript),                                                  // 不限速
            getString(R.string.AV_ChannelNotLimitDescript),                                                // 通道不限
            getString(R.string.AV_SessionNotLimitDescript),                                                // 会话不限
            getString(R.string.AV_NumOfBindDeviceDecript),                                            // 绑定设备
            getString(R.string.AV_NumOfManagerDeviceDecript),                                        // 管理设备
            getString(R.string.AV_HighSupportDescript),                                                    // 技术支持
            getString(R.string.AV_HighImageQualityDecript),                                                // 高清画质
            getString(R.string.AV_HighFileTransferDecript)                                                 // 文件互传
        )

        val modelArr = ArrayList<AMModelAdapter>()
        for (index in iconArr.indices) {
            modelArr.add(AMModelAdapter(iconArr[index], titleArr[index], null).apply {  subTitle = subTitleArr[index] })
        }

        val layoutParams = purchase_recycler_view.layoutParams
        // The list height is fixed at 72 dp per row, so with eight rows it is set to dipToPx(576).
        // If the row count or the row layout's height changes, this factor must change with it.
        layoutParams.height = requireContext().dipToPx(72*modelArr.size)
        purchase_recycler_view.requestLayout()

        // 创建适配器
        purchase_recycler_view.adapter = object :
            AMRecyleViewAdapter<AMModelAdapter>(modelArr) {

            override fun getLayoutResourceId(): Int = R.layout.layout_purchase_recycle_item // 列表项布局

            override fun bindViewHolder(
                holder: AMRecyleViewHolder,
                position: Int,
                item: AMModelAdapter
            ) {
                // icon cannot be null here, because every model is built from a value in iconArr
                // above.
                holder.itemView.findViewById<ImageView>(R.id.purchase_item_icon).setImageResource(item.icon!!)
                holder.itemView.findViewById<TextView>(R.id.purchase_item_title).text = item.title
                holder.itemView.findViewById<TextView>(R.id.purchase_item_sub).text = item.subTitle
            }
        }

    }

    private fun reloadItemData(selectdIndex: Int) {

        m_selectIndex = selectdIndex

        // Both widths start from the screen width minus 42 dp, halved, and the selected card adds
        // 20 dp. For a 1080 px screen where dipToPx(42) is 126 and dipToPx(20) is 60, a normal
        // card is (1080 - 126) * 0.5 = 477 px and the selected one is 537 px.
        var itemNormalWidth = ScreenUtils.getScreenWidth().toDouble() - requireContext().dipToPx(42)
        itemNormalWidth *= 0.5

        var itemSelectedWidth = ScreenUtils.getScreenWidth().toDouble() - requireContext().dipToPx(42)
        itemSelectedWidth = itemSelectedWidth * 0.5 + requireContext().dipToPx(20)

        // Both prices are rebuilt on every call, because formatPrice bakes the selected or normal
        // size into its span. The monthly card also shows the struck-through original price.
        purchase_month_price.text = formatPrice("49.00", "\uffe5", m_selectIndex == 0)
        purchase_month_discount.text = addStrikethroughText("\uffe589.00")

        purchase_year_price.text = formatPrice("299.00", "\uffe5", m_selectIndex != 0)

        // The view text size matches the span sizes: 35 for the selected card's price and 30 for
        // the other.
        purchase_month_price.textSize = if (m_selectIndex == 0) 35f else 30f
        purchase_year_price.textSize = if (m_selectIndex == 0) 30f else 35f

        // The selected card gets the wider width, a 140 dp background marked selected and a
        // visible rec image. The other card gets the normal width, a 120 dp unselected background
        // and its rec image set to GONE.
        purchase_month_container.layoutParams.width = if (m_selectIndex == 0) itemSelectedWidth.toInt() else itemNormalWidth.toInt()
        // 月度会员
        if(selectdIndex == 0){
            purchase_month_background.isSelected = true
            purchase_month_background.layoutParams.height = requireContext().dipToPx(140)
        }else{
            purchase_month_background.isSelected = false
            purchase_month_background.layoutParams.height = requireContext().dipToPx(120)
        }
        purchase_month_rec.visibility = if(selectdIndex == 0) View.VISIBLE else View.GONE

        // 年度会员
        purchase_year_container.layoutParams.width = if (m_selectIndex != 0) itemSelectedWidth.toInt() else itemNormalWidth.toInt()
        if(selectdIndex != 0){
            purchase_year_background.isSelected = true
            purchase_year_background.layoutParams.height = requireContext().dipToPx(140)
        }else{
            purchase_year_background.isSelected = false
            purchase_year_background.layoutParams.height = requireContext().dipToPx(120)
        }
        purchase_year_rec.visibility = if(selectdIndex == 0) View.GONE else View.VISIBLE

    }

    //region SpannableString
    private fun addStrikethroughText(originalText: String): SpannableString {
        // The strikethrough spans the whole string, from 0 to its length.
        val spannableString = SpannableString(originalText)
        spannableString.setSpan(
            StrikethroughSpan(),                            // 添加删除线样式
            0,                                              // 起始位置
            originalText.length,                            // 结束位置
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE              // 设置为独占样式
        )
        return spannableString
    }
    private fun formatPrice(price: String, symbols: String, isSeleted: Boolean): SpannableString {
        // The symbol is put before the price and sized 17 dip, while the price part is 35 dip when
        // selected and 30 otherwise. With a one-character symbol and "49.00", the symbol span
        // covers 0..1 and the price span covers 1..6.
        val fullText = "${symbols}${price}"
        val spannable = SpannableString(fullText)

        val symbolSizeSpan = AbsoluteSizeSpan(17, true)
        val priceSizeSpan = AbsoluteSizeSpan(if (isSeleted) 35 else 30, true)

        spannable.setSpan(symbolSizeSpan, 0, symbols.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(priceSizeSpan, symbols.length, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return spannable
    }
    //endregion

    //region 支付相关代码
    private fun showPayAlert(){

    }

    private fun handleAlipay() {
    }

    private fun handleWechatPay() {
    }
    //endregion

    //region UNBIND
    private lateinit var purchase_content_view: View
    /**
     * Filled from the binding in initContentView, then changed in place by reloadData and
     * reloadItemData.
     */
    private lateinit var purchase_avatar: ImageView
    private lateinit var purchase_name: TextView
    private lateinit var purchase_account: TextView
    private lateinit var purchase_month_container: View
    private lateinit var purchase_month_background: View
    private lateinit var purchase_month_price: TextView
    private lateinit var purchase_month_discount: TextView
    private lateinit var purchase_month_rec: ImageView
    private lateinit var purchase_year_container: View
    private lateinit var purchase_year_background: View
    private lateinit var purchase_year_price: TextView
    private lateinit var purchase_year_desc: TextView
    private lateinit var purchase_year_rec: ImageView
    private lateinit var purchase_edit_rights: TextView
    private lateinit var purchase_more_rights: TextView
    private lateinit var purchase_recycler_view: RecyclerView
    private lateinit var purchase_active_code: View
    private lateinit var purchase_btn: TextView
    private lateinit var purchase_protocol: TextView
    //endregion
}
