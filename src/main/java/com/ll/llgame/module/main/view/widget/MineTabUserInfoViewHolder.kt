/*
 * Binds a user header that shows avatar, nickname, a VIP row, voucher, gift, reservation and
 * wallet counters, a credit entrance and a grid of shortcut entrances. The constructor tags each
 * entrance with an id and shows only those whose id appears in AppConfig.levelIds. setData fills
 * the views from MineTabUserData and UserInfoManager, and onLoginStateChanged rewrites the same
 * views when the login state changes. Through EventBus the holder both posts click events and
 * subscribes to them, so red dots and unread counts stay in step. Its EventBus and LoginManager
 * registrations start in the constructor and then follow the view's attach and detach.
 */
package com.ll.llgame.module.main.view.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.config.AppConfig
import app.config.ServerUrls
import com.chad.library.adapter.base.BaseViewHolder
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.R
import com.ll.llgame.core.login.LoginManager
import com.ll.llgame.core.login.LoginStateListener
import com.ll.llgame.core.manager.ChannelConfig
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.core.manager.RedDotManager
import com.ll.llgame.core.manager.UserInfoManager
import com.ll.llgame.databinding.MineTabUserInfoLayoutBinding
import com.ll.llgame.module.common.event.AccountEvents
import com.ll.llgame.module.main.item.MineTabUserData
import com.ll.llgame.utils.PriceFormatUtil
import com.xxlib.utils.ApplicationUtils
import com.xxlib.utils.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineTabUserInfoViewHolder(itemView: View) :
    BaseViewHolder<MineTabUserData>(itemView), View.OnClickListener, LoginStateListener {

    /**
     * Both values are computed once, when the class is first used, and every holder shares them; a
     * later change in screen width is not picked up here.
     */
    companion object {
        private val screenWidth = DensityUtils.getScreenWidth()
        /**
         * A quarter of the screen width after 30dp is taken off, so four entrances fit in a row.
         * For example, a 1080 px screen at density 3 loses 90 px, leaving 990 px, so each entrance
         * gets about 247 px.
         */
        private val entranceItemWidth =
            (DensityUtils.getScreenWidth() - DensityUtils.dp2px(ApplicationUtils.getContext(), 30f)) / 4
    }

    /**
     * Assigned only by initScrollListener. setData checks isInitialized so the listener is created
     * and added to the observer once per holder.
     */
    private lateinit var mOnScrollChangedListener: ViewTreeObserver.OnScrollChangedListener

    /**
     * Every view this class touches is reached through this binding of itemView.
     */
    private val binding = MineTabUserInfoLayoutBinding.bind(itemView)

    /**
     * Each entrance gets its id before resetEntranceVisibility runs, because that method decides
     * visibility by comparing those ids with AppConfig.levelIds.
     */
    init {
        LoginManager.getInstance().addLoginStateListener(this)
        binding.fragmentMineUserHead.setOval(true)

        // The ids are the values matched against AppConfig.levelIds. The set used is 1, 2, 3 and 5
        // to 10, so an id of 4 in the list matches no entrance.
        binding.mineTabEntranceLayout.mineTabEntranceMsg.setEntranceId(1)
        binding.mineTabEntranceLayout.mineTabEntranceMsg.setEntranceIcon(R.drawable.icon_mine_tab_msg)
        binding.mineTabEntranceLayout.mineTabEntranceMsg.setEntranceText("我的消息")

        binding.mineTabEntranceLayout.mineTabEntranceComment.setEntranceId(2)
        binding.mineTabEntranceLayout.mineTabEntranceComment.setEntranceIcon(R.drawable.icon_mine_tab_comment)
        binding.mineTabEntranceLayout.mineTabEntranceComment.setEntranceText("我的点评")

        binding.mineTabEntranceLayout.mineTabEntranceGameRight.setEntranceId(3)
        binding.mineTabEntranceLayout.mineTabEntranceGameRight.setEntranceIcon(R.drawable.icon_game_rights)
        binding.mineTabEntranceLayout.mineTabEntranceGameRight.setEntranceText("游戏权益")

        binding.mineTabEntranceLayout.mineTabQuestionAndAnswer.setEntranceId(5)
        binding.mineTabEntranceLayout.mineTabQuestionAndAnswer.setEntranceIcon(R.drawable.ic_personal_question)
        binding.mineTabEntranceLayout.mineTabQuestionAndAnswer.setEntranceText("我的问答")

        binding.mineTabEntranceLayout.mineTabEntranceWechat.setEntranceId(6)
        binding.mineTabEntranceLayout.mineTabEntranceWechat.setEntranceIcon(R.drawable.icon_mine_tab_wechat)
        binding.mineTabEntranceLayout.mineTabEntranceWechat.setEntranceText("微信提醒")

        binding.mineTabEntranceLayout.mineTabEntranceFavorite.setEntranceId(7)
        binding.mineTabEntranceLayout.mineTabEntranceFavorite.setEntranceIcon(R.drawable.icon_mine_tab_favorite)
        binding.mineTabEntranceLayout.mineTabEntranceFavorite.setEntranceText("我的收藏")

        binding.mineTabEntranceLayout.mineTabEntranceHelp.setEntranceId(8)
        binding.mineTabEntranceLayout.mineTabEntranceHelp.setEntranceIcon(R.drawable.icon_mine_tab_help)
        binding.mineTabEntranceLayout.mineTabEntranceHelp.setEntranceText("帮助中心")

        binding.mineTabEntranceLayout.mineTabEntranceStrategy.setEntranceId(9)
        binding.mineTabEntranceLayout.mineTabEntranceStrategy.setEntranceIcon(R.drawable.icon_mine_tab_strategy)
        binding.mineTabEntranceLayout.mineTabEntranceStrategy.setEntranceText("我的攻略")

        binding.mineTabEntranceLayout.mineTabEntranceRebates.setEntranceId(10)
        binding.mineTabEntranceLayout.mineTabEntranceRebates.setEntranceIcon(R.drawable.icon_mine_tab_rebates)
        binding.mineTabEntranceLayout.mineTabEntranceRebates.setEntranceText("返利记录")

        // This is the only call, so levelIds is read once per holder. A later change to the list
        // does not reach an existing holder.
        resetEntranceVisibility()
        // A second register of the same subscriber makes EventBus throw. That is why the attach
        // handler below checks isRegistered before registering again.
        EventBus.getDefault().register(this)
        // Both registrations are released while the header is off the window (its list or page
        // gone) and taken up again when it comes back.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!EventBus.getDefault().isRegistered(this@MineTabUserInfoViewHolder)) {
                    EventBus.getDefault().register(this@MineTabUserInfoViewHolder)
                }
                LoginManager.getInstance().addLoginStateListener(this@MineTabUserInfoViewHolder)
            }

            override fun onViewDetachedFromWindow(v: View) {
                EventBus.getDefault().unregister(this@MineTabUserInfoViewHolder)
                LoginManager.getInstance().removeLoginStateListener(this@MineTabUserInfoViewHolder)
            }
        })

        // This runs after resetEntranceVisibility, so on this channel the whole entrance block
        // stays hidden whatever levelIds contains.
        if (ChannelConfig.isGoogleChannel) {
            binding.mineTabEntranceLayout.root.visibility = View.GONE
        }
    }

    /**
     * Hides every entrance, then shows and sizes the ones whose id is in AppConfig.levelIds. Ids
     * that match no entrance are ignored, a repeated id just sets the same view twice, and an
     * empty list leaves every entrance hidden. For example, levelIds [1, 7] shows only the message
     * and favorite entrances, each entranceItemWidth wide.
     */
    private fun resetEntranceVisibility() {
        val entrances = binding.mineTabEntranceLayout

        // Starting from all GONE means an entrance is shown only if some id in the list selects
        // it.
        entrances.mineTabEntranceMsg.visibility = View.GONE
        entrances.mineTabEntranceComment.visibility = View.GONE
        entrances.mineTabEntranceGameRight.visibility = View.GONE
        entrances.mineTabQuestionAndAnswer.visibility = View.GONE
        entrances.mineTabEntranceWechat.visibility = View.GONE
        entrances.mineTabEntranceFavorite.visibility = View.GONE
        entrances.mineTabEntranceHelp.visibility = View.GONE
        entrances.mineTabEntranceStrategy.visibility = View.GONE
        entrances.mineTabEntranceRebates.visibility = View.GONE

        AppConfig.levelIds.forEach {
            // The run block only groups the nine checks. Each id is tested against every entrance,
            // with no early exit.
            kotlin.run {
                if (it == binding.mineTabEntranceLayout.mineTabEntranceMsg.getEntranceId()) {
                    with(binding.mineTabEntranceLayout.mineTabEntranceMsg) {
                        visibility = View.VISIBLE
                        this.layoutParams.width = entranceItemWidth
                    }
                }
                if (it == binding.mineTabEntranceLayout.mineTabEntranceComment.getEntranceId()) {
                    with(binding.mineTabEntranceLayout.mineTabEntranceComment) {
                        visibility = View.VISIBLE
                        this.layoutParams.width = entranceItemWidth
                    }
                }
                if (it == binding.mineTabEntranceLayout.mineTabEntranceGameRight.getEntranceId()) {
                    with(binding.mineTabEntranceLayout.mineTabEntranceGameRight) {
                        visibility = View.VISIBLE
                        this.layoutParams.width = entranceItemWidth
                    }
                }
                if (it == binding.mineTabEntranceLayout.mineTabQuestionAndAnswer.getEntranceId()) {
                    with(binding.mineTabEntranceLayout.mineTabQuestionAndAnswer) {
                        visibility = View.VISIBLE
                        this.layoutParams.width = entranceItemWidth
                    }
                }
                if (it == binding.mineTabEntranceLayout.mineTabEntranceWechat.getEntranceId()) {
                    with(binding.mineTabEntranceLayout.mineTabEntranceWechat) {
                        visibility = View.VISIBLE
                        this.layoutParams.width = entranceItemWidth
                    }
                }
                if (it == binding.mineTabEntranceLayout.mineTabEntranceFavorite.getEntranceId()) {
                    with(binding.mineTabEntranceLayout.mineTabEntranceFavorite) {
                        visibility = View.VISIBLE
                        this.layoutParams.width = entranceItemWidth
                    }
                }
                if (it == binding.mineTabEntranceLayout.mineTabEntranceHelp.getEntranceId()) {
                    with(binding.mineTabEntranceLayout.mineTabEntranceHelp) {
                        visibility = View.VISIBLE
                        this.layoutParams.width = entranceItemWidth
                    }
                }
                if (it == binding.mineTabEntranceLayout.mineTabEntranceStrategy.getEntranceId()) {
                    with(binding.mineTabEntranceLayout.mineTabEntranceStrategy) {
                        visibility = View.VISIBLE
                        this.layoutParams.width = entranceItemWidth
                    }
                }
                if (it == binding.mineTabEntranceLayout.mineTabEntranceRebates.getEntranceId()) {
                    with(binding.mineTabEntranceLayout.mineTabEntranceRebates) {
                        visibility = View.VISIBLE
                        this.layoutParams.width = entranceItemWidth
                    }
                }
            }
        }
    }

    /**
     * Refreshes every field from data and the current login state. Click listeners are set again
     * on each call, and each call also adds a new global layout listener; the scroll listener is
     * added on the first call only.
     */
    override fun setData(data: MineTabUserData) {
        super.setData(data)
        // These listeners all go to onClick, which routes by view id. Setting them again on every
        // bind replaces the previous listener and does not add a second one.
        binding.fragmentMineUserHead.setOnClickListener(this)
        binding.fragmentMineUserNickname.setOnClickListener(this)
        binding.mineVoucher.setTitle(ApplicationUtils.getContext().getString(R.string.mine_tab_voucher))
        binding.mineVoucher.setOnClickListener(this)
        binding.mineGift.setTitle(ApplicationUtils.getContext().getString(R.string.gift))
        binding.mineGift.setOnClickListener(this)
        binding.mineReservation.setTitle(ApplicationUtils.getContext().getString(R.string.common_reservation))
        binding.mineReservation.setOnClickListener(this)
        binding.mineWallet.setTitle(ApplicationUtils.getContext().getString(R.string.wallet))
        binding.mineWallet.setOnClickListener(this)
        binding.mineTabEntranceLayout.mineTabEntranceMsg.setOnClickListener(this)
        binding.mineTabEntranceLayout.mineTabEntranceComment.setOnClickListener(this)
        binding.mineTabEntranceLayout.mineTabEntranceGameRight.setOnClickListener(this)
        binding.mineTabEntranceLayout.mineTabQuestionAndAnswer.setOnClickListener(this)
        binding.mineTabEntranceLayout.mineTabEntranceWechat.setOnClickListener(this)
        binding.mineTabEntranceLayout.mineTabEntranceFavorite.setOnClickListener(this)
        binding.mineTabEntranceLayout.mineTabEntranceHelp.setOnClickListener(this)
        binding.mineTabEntranceLayout.mineTabEntranceStrategy.setOnClickListener(this)
        binding.mineTabEntranceLayout.mineTabEntranceRebates.setOnClickListener(this)
        binding.mineTabVipItem.root.setOnClickListener(this)
        binding.mineVipIcon.setOnClickListener(this)
        binding.creditEntrance.setOnClickListener(this)

        // Two login flags are checked. When UserInfoManager reports a login, avatar and nickname
        // come from it, but the counters, VIP row and credit entrance are filled from data only if
        // data.isLogined is also true; otherwise they fall back to zeros.
        if (UserInfoManager.getUserInfo().isLogined()) {
            binding.fragmentMineUserHead.load(
                UserInfoManager.getUserInfo().headImgUrl,
                R.drawable.icon_default_user_header
            )
            binding.fragmentMineUserNickname.text = getNickName()
            // Width can only be measured after layout, so the nickname's maxWidth is set in the
            // first layout pass that follows.
            binding.fragmentMineUserNickname.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // maxWidth is the screen width minus twice common_padding, the shadow's
                        // width and left margin, the avatar's right margin, and the nickname
                        // container's left and right margins. For example, 1080 − 2·48 − 200 − 30
                        // − 20 − 10 − 10 gives 714 px.
                        var viewWidth =
                            screenWidth - itemView.context.resources.getDimensionPixelSize(R.dimen.common_padding) * 2
                        viewWidth -= binding.userIconShadow.width
                        viewWidth -=
                            (binding.userIconShadow.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                        viewWidth -=
                            (binding.fragmentMineUserHead.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
                        viewWidth -=
                            (binding.fragmentMineUserNicknameLayout.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                        viewWidth -=
                            (binding.fragmentMineUserNicknameLayout.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
                        binding.fragmentMineUserNickname.maxWidth = viewWidth
                        // The listener removes itself, so each one added runs for a single layout
                        // pass.
                        binding.fragmentMineUserNickname.viewTreeObserver.removeGlobalOnLayoutListener(
                            this
                        )
                    }
                }
            )

            if (data.isLogined) {
                binding.mineTabVipItem.vipItemNotLoginIcon.visibility = View.GONE
                binding.mineTabVipItem.vipItemLevelIcon.visibility = View.VISIBLE
                binding.mineTabVipItem.vipItemLevelIcon.setImageResource(
                    UserInfoManager.getVipLevelIcon(
                        data.vipLevel
                    )
                )
                binding.mineTabVipItem.vipItemGrowth.visibility = View.VISIBLE
                binding.mineTabVipItem.vipItemGrowth.text = ApplicationUtils
                    .getContext()
                    .getString(R.string.growth_value, formatCount(data.growthValue))

                // Counts above 99 are capped in the text: 100 shows "99+", 99 shows "99".
                binding.mineVoucher.setValue(
                    if (data.voucherCount > 99) "99+" else "${data.voucherCount}"
                )
                binding.mineGift.setValue(if (data.giftCount > 99) "99+" else "${data.giftCount}")
                binding.mineReservation.setValue(
                    if (data.reservationCount > 99) "99+" else "${data.reservationCount}"
                )
                binding.mineWallet.setValue(PriceFormatUtil.formatPrice(data.balance))
                // The badge appears only for a positive level; level 3 reads "VIP3", and level 0
                // or below hides it.
                if (data.vipLevel > 0) {
                    binding.mineVipIcon.visibility = View.VISIBLE
                    binding.mineVipIcon.text = "VIP${data.vipLevel}"
                } else {
                    binding.mineVipIcon.visibility = View.GONE
                }

                // The credit entrance is shown only when creditStatus is exactly 1; any other
                // value hides it.
                if (data.creditStatus == 1) {
                    binding.creditEntrance.visibility = View.VISIBLE

                    // The decimal point and the digits after it are drawn at 10dp, and the amount
                    // is formatted to two decimal places.
                    binding.creditAmount.setDecimalPointSize(DensityUtils.dp2px(mContext, 10f))
                    binding.creditAmount.setDecimalNumberSize(DensityUtils.dp2px(mContext, 10f))
                    val creditValue = data.creditValue
                    binding.creditAmount.text = PriceFormatUtil.formatDecimal(creditValue, 2)
                } else {
                    binding.creditEntrance.visibility = View.GONE
                }
            } else {
                binding.mineTabVipItem.vipItemNotLoginIcon.visibility = View.VISIBLE
                binding.mineTabVipItem.vipItemLevelIcon.visibility = View.GONE
                binding.mineTabVipItem.vipItemGrowth.visibility = View.GONE
                binding.mineVoucher.setValue("0")
                binding.mineGift.setValue("0")
                binding.mineReservation.setValue("0")
                binding.mineWallet.setValue("0.00")
                binding.mineVipIcon.visibility = View.GONE
                binding.creditEntrance.visibility = View.GONE
            }
        } else {
            // Logged out, the avatar loads an empty URL with the default header drawable, and the
            // nickname view shows a login prompt string.
            binding.fragmentMineUserHead.load("", R.drawable.icon_default_user_header)
            binding.fragmentMineUserNickname.setText(R.string.main_mine_login_now_tips)

            // With no shadow in this layout, maxWidth is the screen width minus twice
            // common_padding, the avatar's width and its left and right margins.
            binding.fragmentMineUserNickname.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        var viewWidth =
                            screenWidth - itemView.context.resources.getDimensionPixelSize(R.dimen.common_padding) * 2
                        viewWidth -= binding.fragmentMineUserHead.width
                        viewWidth -=
                            (binding.fragmentMineUserHead.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                        viewWidth -=
                            (binding.fragmentMineUserHead.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
                        binding.fragmentMineUserNickname.maxWidth = viewWidth
                        binding.fragmentMineUserNickname.viewTreeObserver.removeGlobalOnLayoutListener(
                            this
                        )
                    }
                }
            )

            // The placeholders here match the inner else branch above, so both logged-out paths
            // look the same.
            binding.mineTabVipItem.vipItemNotLoginIcon.visibility = View.VISIBLE
            binding.mineTabVipItem.vipItemLevelIcon.visibility = View.GONE
            binding.mineTabVipItem.vipItemGrowth.visibility = View.GONE
            binding.mineVoucher.setValue("0")
            binding.mineGift.setValue("0")
            binding.mineReservation.setValue("0")
            binding.mineWallet.setValue("0.00")
            binding.mineVipIcon.visibility = View.GONE
            binding.creditEntrance.visibility = View.GONE
        }
        // The message dot follows RedDotManager's unread message count, and the comment dot
        // follows its unread count for key 1.
        updateRedDot()

        if (RedDotManager.instance.getUnreadCount(1) > 0) {
            binding.mineTabEntranceLayout.mineTabEntranceComment.setRedDotVisibility(View.VISIBLE)
        } else {
            binding.mineTabEntranceLayout.mineTabEntranceComment.setRedDotVisibility(View.GONE)
        }

        // initScrollListener must run before the next two lines, because mOnScrollChangedListener
        // is lateinit and reading it unset throws. Only the first call creates the listener and
        // adds it to the observer; later binds keep that one.
        if (!::mOnScrollChangedListener.isInitialized) {
            initScrollListener()
            val vto = binding.fragmentMineUserHead.viewTreeObserver
            vto.addOnScrollChangedListener(mOnScrollChangedListener)
        }
    }

    /**
     * The listener fires on every scroll of the view tree and posts a ToolbarVisibilityEvent on
     * each call, whether or not the value changed.
     */
    private fun initScrollListener() {
        mOnScrollChangedListener = object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                val location = IntArray(2)
                binding.fragmentMineUserHead.getLocationOnScreen(location)
                // While the avatar's top edge is below the top of the screen (y > 0), the event
                // asks for the toolbar to be hidden. Once the avatar has scrolled to or past the
                // top (y ≤ 0), it asks for it to be shown.
                if (location[1] > 0) {
                    EventBus.getDefault().post(AccountEvents.ToolbarVisibilityEvent().apply { visible = false })
                } else {
                    EventBus.getDefault().post(AccountEvents.ToolbarVisibilityEvent().apply { visible = true })
                }
            }
        }
    }

    /**
     * Each click opens a page through PageRouter, and most cases also send a statistics event. Ids
     * not listed here do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fragment_mine_user_head, R.id.fragment_mine_user_nickname -> {
                PageRouter.jumpToUserInfo()
                StatisticsManager.getInstance().newEvent().send(202100)
            }
            R.id.mine_tab_entrance_msg -> {
                // This holder subscribes to ClickMessageEvent while attached, so the event comes
                // back to onClickMessageEvent, which clears the unread messages and hides the
                // message dot.
                val event = AccountEvents.ClickMessageEvent()
                event.msgClicked = true
                EventBus.getDefault().post(event)
                PageRouter.jumpToMyMessage()
                StatisticsManager.getInstance().newEvent()
                    .addParam("name", "我的tab").send(202101)
            }
            R.id.mine_tab_entrance_comment -> {
                // The dot is hidden directly here, and the looped-back event also clears
                // RedDotManager's unread count for key 1.
                val event = AccountEvents.ClickMessageEvent()
                event.commentClicked = true
                EventBus.getDefault().post(event)
                PageRouter.jumpToMyComment()
                binding.mineTabEntranceLayout.mineTabEntranceComment.setRedDotVisibility(View.GONE)
                StatisticsManager.getInstance().newEvent().send(202150)
            }
            R.id.mine_tab_entrance_game_right -> {
                PageRouter.jumpToGameRights(mContext)
                StatisticsManager.getInstance().newEvent().send(202149)
            }
            R.id.mine_tab_question_and_answer -> {
                PageRouter.jumpToMyQuestionAndAnswer()
            }
            R.id.mine_tab_entrance_wechat -> {
                PageRouter.jumpToWechatRemind()
                StatisticsManager.getInstance().newEvent()
                    .addParam("page", "我的tab").send(202170)
            }
            R.id.mine_tab_entrance_help -> {
                PageRouter.jumpToHelpCenter(mContext, "个人中心")
            }
            R.id.mine_tab_entrance_favorite -> {
                PageRouter.jumpToMyFavorite()
                StatisticsManager.getInstance().newEvent().send(202173)
            }
            R.id.mine_tab_entrance_strategy -> {
                PageRouter.jumpToMyStrategy()
                StatisticsManager.getInstance().newEvent().send(202186)
            }
            R.id.mine_tab_entrance_rebates -> {
                PageRouter.jumpToRebateRecord(mContext, "", ServerUrls.rebateFaqUrl)
                StatisticsManager.getInstance().newEvent().send(202189)
            }
            R.id.credit_entrance -> {
                PageRouter.jumpToWebPage(itemView.context, "拿去玩", ServerUrls.fileBaseUrl)
                StatisticsManager.getInstance().newEvent().send(202161)
            }
            // The statistics code and parameter depend on the login state at the moment of the
            // click; only a logged-in user's VIP level is attached.
            R.id.mine_tab_vip_item -> {
                PageRouter.jumpToVipCenter()
                if (UserInfoManager.getUserInfo().isLogined) {
                    StatisticsManager.getInstance().newEvent()
                        .addParam("VIPLevel", UserInfoManager.getUserInfo().vipLevel.toString()).send(202155)
                } else {
                    StatisticsManager.getInstance().newEvent().send(202154)
                }
            }
            R.id.mine_vip_icon -> {
                PageRouter.jumpToVipCenter()
                StatisticsManager.getInstance().newEvent().send(202153)
            }
            R.id.mine_voucher -> {
                PageRouter.jumpToMyVoucher()
                StatisticsManager.getInstance().newEvent().send(202103)
            }
            R.id.mine_gift -> {
                PageRouter.jumpToMyGift(ApplicationUtils.getContext())
                StatisticsManager.getInstance().newEvent().send(202104)
            }
            R.id.mine_reservation -> {
                PageRouter.jumpToMyReservation()
                StatisticsManager.getInstance().newEvent()
                    .addParam("name", "我的tab")
                    .send(202105)
            }
            R.id.mine_wallet -> {
                PageRouter.jumpToWallet(ApplicationUtils.getContext(), null)
                StatisticsManager.getInstance().newEvent().send(202106)
            }
        }
    }

    /**
     * Called by LoginManager only while this holder is registered, that is, from construction
     * until the view is detached and again after it reattaches. On a non-logout status only the
     * wallet, nickname and avatar are refreshed; the VIP row, counters and credit entrance keep
     * their values until the next setData.
     */
    override fun onLoginStateChanged(newStatus: Int) {
        // Logging out resets the view to the logged-out state; any other status refreshes the user info
        if (newStatus != LoginManager.LOGIN_STATE_LOGOUT) {
            binding.mineWallet.setValue(PriceFormatUtil.formatPrice(UserInfoManager.getUserInfo().balance))
            binding.fragmentMineUserNickname.text = getNickName()
            binding.fragmentMineUserHead.load(
                UserInfoManager.getUserInfo().headImgUrl,
                R.drawable.icon_default_user_header
            )
        } else {
            binding.fragmentMineUserHead.load("", R.drawable.icon_default_user_header)
            binding.fragmentMineUserNickname.setText(R.string.main_mine_login_now_tips)

            // This repeats the logged-out width rule from setData: screen width minus padding and
            // the avatar's width and margins.
            binding.fragmentMineUserNickname.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        var viewWidth =
                            screenWidth - itemView.context.resources.getDimensionPixelSize(R.dimen.common_padding) * 2
                        viewWidth -= binding.fragmentMineUserHead.width
                        viewWidth -=
                            (binding.fragmentMineUserHead.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                        viewWidth -=
                            (binding.fragmentMineUserHead.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
                        binding.fragmentMineUserNickname.maxWidth = viewWidth
                        binding.fragmentMineUserNickname.viewTreeObserver.removeGlobalOnLayoutListener(
                            this
                        )
                    }
                }
            )

            // Reset to the same placeholders setData uses when logged out.
            binding.mineTabVipItem.vipItemNotLoginIcon.visibility = View.VISIBLE
            binding.mineTabVipItem.vipItemLevelIcon.visibility = View.GONE
            binding.mineTabVipItem.vipItemGrowth.visibility = View.GONE
            binding.mineVoucher.setValue("0")
            binding.mineGift.setValue("0")
            binding.mineReservation.setValue("0")
            binding.mineWallet.setValue("0.00")
            binding.mineVipIcon.visibility = View.GONE
            binding.creditEntrance.visibility = View.GONE
        }
    }

    // Counts of ten thousand and above are shown in units of 万 with two decimals, e.g. 1.05万
    private fun formatCount(count: Int): String {
        // The part after the decimal point is truncated, not rounded. For example, 123456 gives 12
        // and (3456 / 100) = 34, so "12.34万"; 10599 gives "1.05万"; 9999 is returned unchanged as
        // "9999".
        val partFrontInteger = count / 10000
        if (partFrontInteger >= 1) {
            // When the hundreds part is below 10 it gets a leading zero, so 10500 becomes "1.05"
            // and not "1.5".
            val partBackInteger = (count % 10000) / 100
            return "$partFrontInteger." + (if (partBackInteger >= 10) partBackInteger.toString() else "0$partBackInteger") + "万"
        }
        return count.toString()
    }

    /**
     * A null or empty nickname falls back to a fixed placeholder string; otherwise the stored
     * nickname is returned.
     */
    private fun getNickName(): String {
        return if (UserInfoManager.getUserInfo().nickName.isNullOrEmpty()) {
            "还没设置昵称呢"
        } else {
            UserInfoManager.getUserInfo().nickName
        }
    }

    /**
     * The message dot is refreshed from RedDotManager, while the comment dot follows the count
     * carried by the event: it is shown only when that count is above zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadMessageEvent(event: AccountEvents.UnreadMessageEvent) {
        updateRedDot()
        if (event.unreadCount <= 0) {
            binding.mineTabEntranceLayout.mineTabEntranceComment.setRedDotVisibility(View.GONE)
        } else {
            binding.mineTabEntranceLayout.mineTabEntranceComment.setRedDotVisibility(View.VISIBLE)
        }
    }

    /**
     * This is the only place the message dot is tied to RedDotManager's unread message count;
     * setData and onUnReadMessageEvent both call it.
     */
    private fun updateRedDot() {
        val redDotManager = RedDotManager.instance
        if (redDotManager.getUnreadMessageCount() > 0) {
            binding.mineTabEntranceLayout.mineTabEntranceMsg.setRedDotVisibility(View.VISIBLE)
        } else {
            binding.mineTabEntranceLayout.mineTabEntranceMsg.setRedDotVisibility(View.GONE)
        }
    }

    /**
     * This receives the events onClick posts, and those posted from elsewhere, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickMessageEvent(clickMessageEvent: AccountEvents.ClickMessageEvent?) {
        if (clickMessageEvent == null) {
            return
        }
        // Clearing the manager's count as well as hiding the dot keeps a later updateRedDot from
        // showing the dot again.
        if (clickMessageEvent.msgClicked) {
            RedDotManager.instance.clearUnreadMessage()
            binding.mineTabEntranceLayout.mineTabEntranceMsg.setRedDotVisibility(View.GONE)
        }
        // This clears the same key 1 count that setData reads for the comment dot, so a rebind
        // does not bring the dot back.
        if (clickMessageEvent.commentClicked) {
            binding.mineTabEntranceLayout.mineTabEntranceComment.setRedDotVisibility(View.GONE)
            RedDotManager.instance.clearUnread(1)
        }
    }
}
