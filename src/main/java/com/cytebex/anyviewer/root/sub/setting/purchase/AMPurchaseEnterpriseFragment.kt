/*
 * Shows the enterprise purchase screen: after a one-second wait it fills in the user's name and
 * account, a ten-row list of enterprise features, and two price cards, monthly and yearly, that
 * the user switches between. initContentView copies every bound view into the lateinit fields,
 * hides the content and starts loadData. Back on the main thread, loadData calls reloadData for
 * the user and the feature list, then reloadItemData(0) to select the monthly card, and only then
 * shows the content. initActions wires the clicks: the cards call reloadItemData with 0 or 1, two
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

class AMPurchaseEnterpriseFragment : BaseFragment<FragmentProfessionPurchaseBinding>() {


    /**
     * Each lateinit view field is assigned only in initContentView; reloadData, reloadItemData and
     * the click handlers all read them, so touching one before that assignment throws.
     */
    private lateinit var purchase_content_view: View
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

    /**
     * Holds the card last passed to reloadItemData: 0 is the monthly card and any other value is
     * the yearly card.
     */
    private var m_selectIndex: Int = 0

    override fun initContentView() {
        purchase_content_view = BD.purchaseContentView
        purchase_avatar = BD.purchaseAvatar
        purchase_name = BD.purchaseName
        purchase_account = BD.purchaseAccount

        purchase_month_container = BD.purchaseMonthContainer
        purchase_month_background = BD.purchaseMonthBackground
        purchase_month_price = BD.purchaseMonthPrice
        purchase_month_discount = BD.purchaseMonthDiscount
        purchase_month_rec = BD.purchaseMonthRec

        purchase_year_container = BD.purchaseYearContainer
        purchase_year_background = BD.purchaseYearBackground
        purchase_year_price = BD.purchaseYearPrice
        purchase_year_desc = BD.purchaseYearDesc
        purchase_year_rec = BD.purchaseYearRec

        purchase_edit_rights = BD.purchaseEditRights
        purchase_more_rights = BD.purchaseMoreRights
        purchase_recycler_view = BD.purchaseRecyclerView

        purchase_active_code = BD.purchaseActiveCode
        purchase_btn = BD.purchaseBtn
        purchase_protocol = BD.purchaseProtocol

        // The content stays INVISIBLE rather than GONE, so it keeps its space while hidden, until
        // loadData has filled the fields and selected a card.
        purchase_content_view.visibility = View.INVISIBLE
        purchase_recycler_view.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The avatar is drawn from AMUserManager.getUserIcon() with a 16 dp corner radius
        // converted through dipToPx.
        setMipmapImageRoundedCorners(purchase_avatar, AMUserManager.getUserIcon(), dipToPx(requireContext(), 16))

        loadData()
    }

    override fun initActions() {

        purchase_btn.setOnClickListener {
          showPayAlert()
        }

        purchase_active_code.setOnClickListener {
            pushActivity(AMActiveCodeActivity::class.java)
        }

        // The terms link and the more-rights link differ only in the string resource passed as
        // "url". Both start AMWebViewActivity with the push_in and push_out animations.
        purchase_protocol.setOnClickListener {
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

        // The month card passes 0 and the year card passes 1; reloadItemData treats any nonzero
        // index as the year card.
        purchase_month_container.setOnClickListener {
            reloadItemData(0)
        }

        purchase_year_container.setOnClickListener {
            reloadItemData(1)
        }
    }

    private fun showPayAlert() {

    }

    private fun loadData() {
        showLoading("")

        // The one-second sleep runs on the IO dispatcher. View changes must happen on the main
        // thread, so everything after the delay goes through runOnUiThread. A fragment no longer
        // attached when the delay ends (the screen closed meanwhile) has nothing to fill.
        CoroutineScope(Dispatchers.IO).launch {

            Thread.sleep(1000)

            activity?.runOnUiThread {

                hideLoading()

                // reloadData runs before reloadItemData(0), and both run before the content
                // becomes visible, so the first frame the user sees already shows the monthly card
                // as selected.
                reloadData()

                reloadItemData(0)

                purchase_content_view.visibility = View.VISIBLE
            }

        }

    }


    /**
     * Rebuilds the header and the feature list from the current user. It can run again safely
     * because it replaces the adapter rather than adding rows.
     */
    private fun reloadData() {
        // With no user, the name and account views keep their old text and isInternal stays true,
        // so the list shows the larger device limits of 100 and 500.
        var isInternal = true
        // getUser() is read once for the null check and then once for each field, so each !!
        // depends on the user still being set between those reads.
        if (AMUserManager.getUser() != null) {
            purchase_name.text = AMUserManager.getUser()!!.nickName
            purchase_account.text = AMUserManager.getUser()!!.account
            isInternal = AMUserManager.getUser()!!.isInternal

        }

        // 定义所有列表
        val icons = listOf(
            R.mipmap.icon_buy_function_authorized,
            R.mipmap.icon_buy_function_no_speed_limit,
            R.mipmap.icon_buy_function_multi_channel,
            R.mipmap.icon_buy_function_multi_session,
            R.mipmap.icon_buy_function_bind_device,
            R.mipmap.icon_buy_function_management_device,
            R.mipmap.icon_buy_function_technical_support,
            R.mipmap.icon_buy_function_hd_quality,
            R.mipmap.icon_buy_function_file_transfer,
            R.mipmap.icon_buy_function_batch_deployment
        )

        // Only the two device-count titles change with isInternal: an internal user sees 100 bound
        // and 500 managed devices, and any other user sees 10 and 100.
        val titles = listOf(
            getString(R.string.AV_EnterpriseAuthAccount),
            getString(R.string.AV_SpeedNotLimit),
            getString(R.string.AV_ChannelNotLimit),
            getString(R.string.AV_SessionNotLimit),
            getString(R.string.AV_NumOfBindDevice,if (isInternal) 100 else 10),
            getString(R.string.AV_NumOfManagerDevice, if (isInternal) 500 else 100),
            getString(R.string.SET_Support),
            getString(R.string.AV_HighImageQuality),
            getString(R.string.AV_HighFileTransfer),
            getString(R.string.AV_BatchDeployment)
        )

        val descs = listOf(
            getString(R.string.AV_EnterpriseAuthAccountDesc),
            getString(R.string.AV_SpeedNotLimitDescript),
            getString(R.string.AV_ChannelNotLimitDescript),
            getString(R.string.AV_SessionNotLimitDescript),
            getString(R.string.AV_NumOfBindDeviceDecript),
            getString(R.string.AV_NumOfManagerDeviceDecript),
            getString(R.string.AV_HighSupportDescript),
            getString(R.string.AV_HighImageQualityDecript),
            getString(R.string.AV_HighFileTransferDecript),
            getString(R.string.AV_BatchDeploymentDesc)
        )

        // 直接赋值给 recyclerData
        val recyclerData = ArrayList<AMModelAdapter>().apply {
            // icons, titles and descs are matched by position and the loop walks icons.indices, so
            // all three lists must keep the same order and length. A shorter titles or descs list
            // throws IndexOutOfBoundsException.
            for (i in icons.indices) {
                add(AMModelAdapter(icons[i], titles[i], null).apply {
                    subTitle = descs[i]
                })
            }
        }

        // 1. 先获取布局参数
        val layoutParams = purchase_recycler_view.layoutParams

        // 2. 修改高度
        layoutParams.height  = dipToPx(requireContext(), recyclerData.size * 72)  // 设置具体的高度值（像素）

        // 3. 重新布局
        purchase_recycler_view.requestLayout()

        // The list height was set above to 72 dp per row, so ten rows give dipToPx(720). This
        // shows every row at once, without scrolling inside the list.
        purchase_recycler_view.adapter =
            object : AMRecyleViewAdapter<AMModelAdapter>(recyclerData) {
                override fun getLayoutResourceId(): Int {
                    return R.layout.layout_purchase_recycle_item
                }
                override fun bindViewHolder(
                    holder: AMRecyleViewHolder,
                    position: Int,
                    item: AMModelAdapter
                ) {
                    val iconView = holder.itemView.findViewById<ImageView>(R.id.purchase_item_icon)
                    val titleView = holder.itemView.findViewById<TextView>(R.id.purchase_item_title)
                    val subView = holder.itemView.findViewById<TextView>(R.id.purchase_item_sub)
                    // icon!! throws if an item has no icon. The three lookups by id require
                    // layout_purchase_recycle_item to contain views with these ids.
                    iconView.setImageResource(item.icon!!)
                    titleView.text = item.title
                    subView.text = item.subTitle
                }
            }
    }

    /**
     * Restyles both price cards for the chosen index: 0 selects the monthly card and anything else
     * selects the yearly card. The chosen card gets the larger price text, the wider container,
     * the taller background, the selected state and a visible rec badge.
     */
    private fun reloadItemData(selectdIndex: Int) {
        m_selectIndex = selectdIndex

        // Both widths start from half the screen width minus 42 dp. For example, on a 1080 px
        // screen where dipToPx(42) is 126 and dipToPx(20) is 60, selectWidth is (1080 − 126) × 0.5
        // = 477 and unselectWidth is 477 + 60 = 537.
        val selectWidth: Int = ((ScreenUtils.getScreenWidth() - dipToPx(requireContext(), 42)) * 0.5).toInt()
        val unselectWidth: Int = ((ScreenUtils.getScreenWidth() - dipToPx(requireContext(), 42)) * 0.5 + dipToPx(
            requireContext(),
            20
        )).toInt()

        // The prices are fixed strings. With index 0, the month shows "￥199.00" with its digits at
        // size 35, and the year shows "￥499.00" with its digits at size 30.
        purchase_month_price.text = formatPrice("199.00", "￥",selectdIndex == 0)
        // The monthly card always shows the struck-through "￥299.00" under its price, whichever
        // card is selected.
        purchase_month_discount.text = addStrikethroughText("￥299.00")

        purchase_year_price.text = formatPrice("499.00", "￥", selectdIndex != 0)

        // These view text sizes match the span sizes from formatPrice, but inside the price the
        // spans decide how big the symbol and the digits are drawn.
        purchase_month_price.textSize = if (selectdIndex == 0) 35f else 30f
        purchase_year_price.textSize = if (selectdIndex == 0) 30f else 35f

        // The chosen card receives unselectWidth, the wider of the two values, and the other card
        // receives selectWidth.
        purchase_month_container.layoutParams.width = if (selectdIndex == 0) unselectWidth else selectWidth
        purchase_month_background.isSelected = selectdIndex == 0
        purchase_month_background.layoutParams.height = if (selectdIndex == 0) dipToPx(requireContext(), 140) else dipToPx(requireContext(), 120)
        purchase_month_rec.visibility = if (selectdIndex == 0) View.VISIBLE else View.GONE

        purchase_year_container.layoutParams.width = if (selectdIndex != 0) unselectWidth else selectWidth
        purchase_year_background.isSelected = selectdIndex != 0
        purchase_year_background.layoutParams.height = if (selectdIndex != 0) dipToPx(requireContext(), 140) else dipToPx(requireContext(), 120)
        // The rec badges are exclusive: exactly one of the two is VISIBLE and the other is GONE,
        // so the hidden badge takes no space.
        purchase_year_rec.visibility = if (selectdIndex == 0) View.GONE else View.VISIBLE
    }


    // 添加删除线的函数
    private fun addStrikethroughText(originalText: String): SpannableString {
        // The strikethrough covers the whole string, from 0 to its length, so every character
        // including the currency symbol is crossed out.
        val spannableString = SpannableString(originalText)
        spannableString.setSpan(
            StrikethroughSpan(),
            0,
            originalText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    // 格式化价格文本的函数
    private fun formatPrice(price: String, symbols: String, isSeleted: Boolean): SpannableString {
        // For "199.00" and "￥", displayText is "￥199.00" with length 7. The symbol span covers 0
        // to 1 at size 17, and the digit span covers 1 to 7 at 35 or 30. INCLUSIVE_EXCLUSIVE lets
        // text inserted at the symbol boundary take the digit size.
        val displayText = "$symbols$price"
        val spannableString = SpannableString(displayText)

        // 符号（如¥）设置为17sp
        spannableString.setSpan(
            AbsoluteSizeSpan(17, true),
            0,
            symbols.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 价格数字选中时设置为35sp，否则为30sp
        spannableString.setSpan(
            AbsoluteSizeSpan(if (isSeleted) 35 else 30, true),
            symbols.length,
            displayText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }


    private fun handleWechatPay() {

    }

    private fun handleAlipay() {

    }
}
