/*
 * A list row that shows one game: its icon, name, category, server name and open time, a discount
 * or reservation label, a rebate tag, and a bottom strip of colored tags or a description. setData
 * fills all of it from an AppItemInfo and uses reservationCount to choose which right-side control
 * is visible. It then registers a one-shot pre-draw listener that caps the name and server-name
 * widths once the middle layout has real sizes. The click handlers are wired once in setupViews
 * and read softId and softData at tap time, so they always act on the item most recently passed to
 * setData; the weekly card and body taps need setData to have run first, because softData is
 * lateinit.
 */
package com.ll.llgame.module.common.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.game.proto.GameDetailProto
import com.game.proto.VoucherProto
import com.ll.llgame.R
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.core.manager.UserHelper
import com.ll.llgame.core.manager.UserInfoManager
import com.ll.llgame.databinding.CommonWidgetGameListItemBinding
import com.ll.llgame.core.login.LoginCallback
import com.ll.llgame.core.login.LoginManager
import com.ll.llgame.module.favorite.manager.FavoriteHelper
import com.ll.llgame.module.main.item.AppItemInfo
import com.ll.llgame.view.widget.download.DownloadProgressBar
import com.xxlib.utils.ApplicationUtils
import com.xxlib.utils.DensityUtils
import com.xxlib.utils.ViewUtils
import com.xxlib.utils.color.ColorUtils
import com.veltevio.basic_lib.util.ImageOptions

class CommonGameListItemView : FrameLayout {
    /**
     * Set through setClickCancelFavoriteListener; it is called right after the cancel request is
     * sent, without waiting for any result.
     */
    private var cancelFavoriteListener: CancelFavoriteListener? = null

    var weeklyCardListener: WeeklyCardListener? = null

    /**
     * Receives taps on the voucher layout, which is visible only when reservationCount is 4.
     */
    var voucherBtnListener: OnClickListener? = null

    /** Told of a tap on the row after the game's detail page is opened. */
    var itemClickListener: OnClickListener? = null

    /**
     * Inflated with attachToRoot true in both constructors, so the layout's children become
     * children of this FrameLayout.
     */
    private lateinit var binding: CommonWidgetGameListItemBinding

    /**
     * A single description view that is reused across binds; setData calls removeAllViews on the
     * bottom layout before re-adding it, so it never has two parents.
     */
    private lateinit var textView: TextView
    private lateinit var textParams: LinearLayout.LayoutParams
    /**
     * Tags get a fixed height of 15dp and wrap their width.
     */
    private lateinit var tagParams: ViewGroup.LayoutParams

    /**
     * Zero until setData runs, so the cancel-favorite tap sends 0 if it fires before any bind.
     */
    private var softId: Long = 0
    private lateinit var softData: GameDetailProto.GameSoftDetail

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        binding = CommonWidgetGameListItemBinding.inflate(LayoutInflater.from(context), this, true)
        setupViews()
    }

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) :
            super(context, attr, defStyle) {
        binding = CommonWidgetGameListItemBinding.inflate(LayoutInflater.from(context), this, true)
        setupViews()
    }

    /**
     * Builds the reusable views and layout params once and attaches every click handler; none of
     * these are replaced later except the H5 button listener in setData.
     */
    private fun setupViews() {
        textView = TextView(context).apply {
            setTextColor(context.resources.getColor(R.color.font_gray_999))
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DensityUtils.dp2pxFloat(context, 11f))
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }

        textParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)

        tagParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(context, 15f))

        binding.commonWidgetGameListItemCancelFavorite.setOnClickListener {
            // The second argument is passed through as written.
            FavoriteHelper.instance().cancel(softId, 1)
            cancelFavoriteListener?.onCancel()
        }

        binding.weeklyCard.setOnClickListener {
            // check login
            val userInfo = UserInfoManager.getUserInfo()
            val data = softData
            if (userInfo.isLogined) {
                UserHelper.instance().weeklyCardAction(data)
            } else {
                // The item tapped is kept, so a rebind before login finishes does not change the
                // game. Only result 0 continues the action.
                LoginManager.getInstance().login(context, object : LoginCallback {
                    override fun onLoginResult(result: Int) {
                        if (result == 0) {
                            UserHelper.instance().weeklyCardAction(data)
                        }
                    }
                })
            }
        }


        binding.voucherBtnLayout.setOnClickListener { voucherBtnListener?.onClick(it) }

        // The detail page opens first and itemClickListener is told second, so a listener that
        // also navigates sees the detail page already started.
        binding.commonWidgetGameListItemBody.setOnClickListener {
            PageRouter.toGameDetail(context, softData.base.packageName,
                    softData.base.appName, softData.softId)
            itemClickListener?.onClick(it)
        }
    }

    fun setClickCancelFavoriteListener(listener: CancelFavoriteListener?) {
        cancelFavoriteListener = listener
    }

    /**
     * A null voucher returns early and leaves voucherAmount exactly as the previous call set it.
     */
    fun setVoucherInfo(voucherInfo: VoucherProto.VoucherInfo?) {
        if (voucherInfo == null) {
            return
        }

        if (voucherInfo.giftDesc.isNotBlank()) {
            binding.voucherAmount.visibility = View.VISIBLE
            binding.voucherAmount.text = voucherInfo.giftDesc
        } else {
            binding.voucherAmount.visibility = View.GONE
        }
    }

    /**
     * Must run on the main thread, since it changes views and adds a ViewTreeObserver listener.
     */
    fun setData(data: AppItemInfo) {
        softData = data.data
        softId = data.data.softId
        // calculate max content width
        var maxContentWidth = MAX_CONTENT_WIDTH
        // 为右侧按钮留出宽度
        if (data.reservationCount == 4
                || data.reservationCount == 2) {
            // Example at density 3 on a 1080px screen: MAX_CONTENT_WIDTH is 1080 - 402 = 678, and
            // this subtracts 198 more, leaving 480px for text and tags.
            maxContentWidth -= DensityUtils.dp2px(context, 66f)
        }

        binding.commonWidgetGameListItemIcon.loadImage(data.iconUrl, ImageOptions.create(), null)

        // 礼包广告特殊处理
        if (data.reservationCount == 4) {
            binding.voucherBtnLayout.visibility = View.VISIBLE
            binding.commonWidgetGameListItemBtn.visibility = View.GONE
            binding.commonWidgetGameListItemH5Btn.visibility = View.GONE
            binding.weeklyCard.visibility = View.GONE
            binding.commonWidgetGameListItemCancelFavorite.visibility = View.GONE
        } else if (data.reservationCount == 2) {
            binding.voucherBtnLayout.visibility = View.GONE
            binding.commonWidgetGameListItemBtn.visibility = View.GONE
            binding.commonWidgetGameListItemH5Btn.visibility = View.GONE
            binding.weeklyCard.visibility = View.GONE
            binding.commonWidgetGameListItemCancelFavorite.visibility = View.VISIBLE
        } else if (data.reservationCount == 3) {
            binding.voucherBtnLayout.visibility = View.GONE
            binding.commonWidgetGameListItemBtn.visibility = View.GONE
            binding.commonWidgetGameListItemH5Btn.visibility = View.GONE
            binding.commonWidgetGameListItemCancelFavorite.visibility = View.GONE
            binding.weeklyCard.visibility = View.VISIBLE
        } else {
            binding.voucherBtnLayout.visibility = View.GONE
            binding.commonWidgetGameListItemCancelFavorite.visibility = View.GONE
            binding.weeklyCard.visibility = View.GONE
            if (data.data.base.gameType == 103) {
                binding.commonWidgetGameListItemBtn.visibility = View.GONE
                binding.commonWidgetGameListItemH5Btn.visibility = View.VISIBLE
                // The listener is replaced on each bind that takes this branch, so the button acts
                // for the current item.
                binding.commonWidgetGameListItemH5Btn.setOnClickListener(data.downloadClickListener)
            } else {
                binding.commonWidgetGameListItemH5Btn.visibility = View.GONE

                binding.commonWidgetGameListItemBtn.visibility = View.GONE
            }

        }

        // A reservation label and a discount are never shown together; the reservation wins.
        if (hasReservation(data.data)) {
            binding.commonWidgetGameListItemDiscount.visibility = View.GONE
            binding.commonWidgetGameListItemReservationLabel.visibility = View.VISIBLE
            binding.commonWidgetGameListItemReservationLabel.setReservationCount(data
                    .data.reservationInfo.count)
        } else {
            // 折扣信息
            binding.commonWidgetGameListItemReservationLabel.visibility = View.GONE
            // A discount of zero or less hides the label.
            if (data.discount > 0) {
                binding.commonWidgetGameListItemDiscount.visibility = View.VISIBLE
                binding.commonWidgetGameListItemDiscount.setDiscount(data.discount)
            } else {
                binding.commonWidgetGameListItemDiscount.visibility = View.GONE
            }
        }

        // 有返利信息才显示返利标签
        if (data.data.hasRebate()) {
            binding.rebatesTag.visibility = View.VISIBLE
        } else {
            binding.rebatesTag.visibility = View.GONE
        }
        // The name stays hidden until the pre-draw step has set its maxWidth, so it never flashes
        // at an unbounded width.
        binding.commonWidgetGameListItemName.visibility = View.GONE
        binding.commonWidgetGameListItemName.text = data.appName

        // 分类信息
        if (!TextUtils.isEmpty(data.category)) {
            binding.commonWidgetGameListItemInfo.visibility = View.VISIBLE
            binding.commonWidgetGameListItemInfo.text = data.category
        } else {
            binding.commonWidgetGameListItemInfo.text = ""
            binding.commonWidgetGameListItemInfo.visibility = View.GONE
        }

        // 游戏的区服
        if (!TextUtils.isEmpty(data.serverName)) {
            binding.commonWidgetGameListItemServerName.text = data.serverName
            binding.commonWidgetGameListItemServerName.visibility = View.VISIBLE
        } else {
            binding.commonWidgetGameListItemServerName.text = ""
            binding.commonWidgetGameListItemServerName.visibility = View.GONE
        }
        // 游戏的开服时间
        if (!TextUtils.isEmpty(data.openTime)) {
            binding.commonWidgetGameListItemServerTime.text = data.openTime
            binding.commonWidgetGameListItemServerTime.visibility = View.VISIBLE
        } else {
            binding.commonWidgetGameListItemServerTime.text = ""
            binding.commonWidgetGameListItemServerTime.visibility = View.GONE
        }

        // This clears the tags and the shared textView left by the previous bind.
        binding.commonWidgetGameListBottomLayout.removeAllViews()
        if (hasReservation(data.data)) {
            if (!TextUtils.isEmpty(data.description)) {
                textView.text = data.description
                binding.commonWidgetGameListBottomLayout
                        .addView(textView, textParams)
                binding.commonWidgetGameListBottomLayout.visibility = View.VISIBLE
            } else {
                // A reserved game with no description hides the whole bottom strip.
                binding.commonWidgetGameListBottomLayout.visibility = View.GONE
            }
        } else {
            // With no reservation the strip is always visible, even when the description used
            // below is empty.
            binding.commonWidgetGameListBottomLayout.visibility = View.VISIBLE

            if (data.data.tagsCount > 0) {
                var contentWidth = 0
                for (tag in data.data.tagsList) {
                    val view = createTagView(tag)
                    // Each tag's width plus spacing is added before the check, so the tag that
                    // reaches the limit is dropped and no later tags are tried. Example with a
                    // 480px limit and tags 150px wide: the totals are 155, 310, 465 and then 620,
                    // so three tags are added.
                    contentWidth += ViewUtils.getViewWidth(view) + TAG_SPACING
                    // exceed the max content width
                    if (contentWidth >= maxContentWidth) {
                        break
                    }
                    binding.commonWidgetGameListBottomLayout
                            .addView(view, tagParams)
                }
                // TODO: 假如只显示一个标签时怎么办?
            } else {
                textView.text = data.description
                binding.commonWidgetGameListBottomLayout
                        .addView(textView, textParams)
            }
        }

        // 【此处有hack】render 后 callback
        binding.commonWidgetGameListItemMidLayout.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself first, so it runs only on the next pre-draw
                        // after this bind.
                        binding.commonWidgetGameListItemMidLayout.viewTreeObserver
                                .removeOnPreDrawListener(this)
                        var contentMaxWidth = maxContentWidth
                        if (data.data.hasRebate()) {
                            // The rebate tag's width, one extra pixel and its start margin are
                            // taken from the name's budget, using the tag's width from the last
                            // layout.
                            contentMaxWidth -= binding.rebatesTag.width + 1 + (binding.rebatesTag.layoutParams as LinearLayout.LayoutParams).marginStart
                        }
                        binding.commonWidgetGameListItemName.maxWidth = contentMaxWidth
                        binding.commonWidgetGameListItemName.visibility = View.VISIBLE

                        // This is the width from the last layout pass; it is 0 when the info view
                        // is GONE.
                        val infoWidth = binding.commonWidgetGameListItemInfo.width
                        // 游戏开服时间
                        binding.commonWidgetGameListItemServerTime.measure(0, 0)
                        val serverTimeWidth = binding.commonWidgetGameListItemServerTime.measuredWidth
                        val leftMargin = (binding.commonWidgetGameListItemInfo.layoutParams as LinearLayout.LayoutParams).marginStart
                        val rightMargin = (binding.commonWidgetGameListItemInfo.layoutParams as LinearLayout.LayoutParams).marginEnd
                        val nameMarginLeft = (binding.commonWidgetGameListItemServerName.layoutParams as LinearLayout.LayoutParams).marginStart
                        val nameMarginRight = (binding.commonWidgetGameListItemServerName.layoutParams as LinearLayout.LayoutParams).marginEnd
                        val serverTimeMarginLeft = (binding.commonWidgetGameListItemServerTime.layoutParams as LinearLayout.LayoutParams).marginStart
                        val serverTimeMarginRight = (binding.commonWidgetGameListItemServerTime.layoutParams as LinearLayout.LayoutParams).marginEnd

                        val margin=leftMargin+rightMargin+nameMarginLeft+nameMarginRight+serverTimeMarginLeft+serverTimeMarginRight
                        // Example: 480 - 150 (info) - 120 (time) - 30 (margins) = 180px for the
                        // server name. The margins of all three views are counted even when some
                        // are hidden, and the result can be negative when the other pieces are
                        // wide.
                        val tempMaxContentWidth = maxContentWidth - infoWidth - serverTimeWidth -margin
                        binding.commonWidgetGameListItemServerName.maxWidth = tempMaxContentWidth
                        // Returning true lets this frame draw; the maxWidth changes request a new
                        // layout.
                        return true
                    }
                })
    }


    /**
     * Builds one tag chip. Its font and background colors come from the tag, with gray text and a
     * light default background used when ColorUtils falls back.
     */
    private fun createTagView(tag: GameDetailProto.TagInfo): View {
        val view = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(ColorUtils.parseColor(tag.fontColor,
                    GRAY_TEXT_COLOR))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, TAG_TEXT_SIZE)
            setSingleLine()
            setPadding(TAG_PADDING_H, 0, TAG_PADDING_H, 0)
            ellipsize = TextUtils.TruncateAt.END
            text = tag.name
        }

        view.background = GradientDrawable().apply {
            setColor(ColorUtils.parseColor(tag.bgColor, TAG_DEFAULT_BG))
            cornerRadius = TAG_CORNER_RADIUS
        }

        return view
    }

    /**
     * A game counts as reserved only when reservationInfo is present and its status is not 0.
     */
    private fun hasReservation(soft: GameDetailProto.GameSoftDetail): Boolean {
        return if (!soft.hasReservationInfo()) {
            false
        } else {
            soft.reservationInfo.status != 0
        }
    }

    fun setDownloadClickCallback(callback: DownloadProgressBar.DownloadActionListener?) {
        // A null callback is ignored, so the button keeps any callback it was given before.
        if (callback != null) {
            binding.commonWidgetGameListItemBtn.setDownloadProgressBarClickCallback(callback)
        }
    }

    interface CancelFavoriteListener {
        fun onCancel()
    }

    interface WeeklyCardListener

    companion object {
        /**
         * Computed once when the class is loaded, from the screen width at that moment. Example: a
         * 1080px screen at density 3 gives 1080 - 402 = 678px. Later changes in screen width do
         * not update it.
         */
        private val MAX_CONTENT_WIDTH = DensityUtils.screenWidth() -
                DensityUtils.dp2px(ApplicationUtils.getContext(), 134f)
        private val TAG_SPACING = DensityUtils
                .dp2px(ApplicationUtils.getContext(), 5f)
        private val GRAY_TEXT_COLOR = ApplicationUtils.getContext().resources
                .getColor(R.color.font_gray_999)
        private val TAG_DEFAULT_BG = Color.parseColor("#f2f2f2")
        private val TAG_TEXT_SIZE = DensityUtils.dp2pxFloat(ApplicationUtils.getContext(), 10f)
        private val TAG_PADDING_H = DensityUtils.dp2px(ApplicationUtils.getContext(), 3f)
        private val TAG_CORNER_RADIUS = DensityUtils.dp2pxFloat(ApplicationUtils.getContext(), 2f)
    }
}
