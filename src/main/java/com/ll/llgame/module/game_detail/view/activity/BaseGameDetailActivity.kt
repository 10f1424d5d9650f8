/*
 * Shows one game's detail screen: it reads the game's id and names from the launch intent, asks a
 * GameDetailPresenter for the data, and builds the page once the presenter calls back through the
 * DetailContract.DetailView methods. A subclass supplies a TabDataProvider that produces the
 * bottom view, the detail widgets and the tab items; every widget gets this activity as its
 * DetailHost. Loading state is shown by an OverlayStatusView until showContent or showEmpty is
 * called. EventBus events, registered in onCreate and unregistered in onDestroy, drive the
 * open-server remind overlay, the app bar offset, the off-shelf dialog and a bottom-sheet voucher
 * list whose pages the presenter loads. Vertical finger movement shows or hides a floating
 * try-play button when the game has try-play entries.
 */
package com.ll.llgame.module.game_detail.view.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.OnLoadDataCompleteCallback
import com.chad.library.adapter.base.OnRequestDataListener
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.status.DefaultStatusView
import com.chad.library.adapter.base.status.OverlayStatusView
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.veltevio.basic_lib.widget.viewpager.TabIndicator
import com.veltevio.statistics.core.StatisticsManager
import com.game.proto.GameDetailProto.GameExtraInfo
import com.game.proto.GameDetailProto.GameSoftDetail
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ll.llgame.R
import com.ll.llgame.core.login.LoginManager
import com.ll.llgame.core.login.LoginStateListener
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.databinding.ActivityGameDetailBinding
import com.ll.llgame.databinding.VoucherListBinding
import com.ll.llgame.module.common.event.AccountEvents
import com.ll.llgame.module.game_detail.contract.DetailContract
import com.ll.llgame.module.game_detail.model.TabItem
import com.ll.llgame.module.game_detail.presenter.GameDetailPresenter
import com.ll.llgame.module.game_detail.tab.TabDataProvider
import com.ll.llgame.module.game_detail.widget.GameDetailWidget.BottomView
import com.ll.llgame.module.game_detail.widget.GameDetailWidget.DetailHost
import com.ll.llgame.module.game_detail.widget.GameDetailWidget.ExpandableDetailItem
import com.ll.llgame.module.game_detail.widget.server_remind.OpenServerRemindView
import com.ll.llgame.module.voucher.manager.VoucherManager
import com.ll.llgame.module.voucher.view.adapter.VoucherAdapter
import com.ll.llgame.view.activity.BaseActivity
import com.ll.llgame.view.dialog.CommonDialogBuilder
import com.ll.llgame.view.dialog.DialogHelper
import com.xxlib.utils.DensityUtils
import com.veltevio.basic_lib.util.NetworkUtils
import com.xxlib.utils.log.LogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseGameDetailActivity : BaseActivity(), DetailContract.DetailView, DetailHost {

    /**
     * Y position of the touch that last triggered a show or hide of the floating button; each move
     * is measured against it.
     */
    private var lastTouchY = 0f

    private var showVoucherList = false

    /**
     * Set only at the end of initTabs, which runs after softData is assigned, so the page listener
     * can use softData!! and does not report selections made while the tabs are being set up.
     */
    private var tabsReady = false
    private lateinit var gameDetailTabDataList: List<TabItem>
    private var remindMeView: OpenServerRemindView? = null

    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var voucherListBinding: VoucherListBinding
    // Added when the voucher sheet opens (once, however often it opens) and removed at destroy.
    private val voucherLoginStateListener = object : LoginStateListener {
        override fun onLoginStateChanged(loginType: Int) {
            if (loginType == 1 || loginType == 2) {
                notifyVoucherListChanged()
            }
        }
    }

    /**
     * Latched flags: once an AppBarEvent has reported collapsed (or expanded) as true, the flag
     * stays true for the life of the activity.
     */
    private var appBarCollapsedFlag = false
    private var appBarExpandedFlag = false

    protected lateinit var binding: ActivityGameDetailBinding

    protected lateinit var statusView: OverlayStatusView

    protected lateinit var presenter: DetailContract.DetailPresenter

    private var gameExtraInfo: GameExtraInfo? = null
    protected var softData: GameSoftDetail? = null
        private set

    protected var pkgName: String? = null
        private set

    protected var appName: String? = null
        private set

    protected var gameId: Long = 0
        private set

    /**
     * When true and the network is available, showSoftData calls refresh on the bottom view as
     * soon as data arrives.
     */
    private var startWhenRequestSuccess = false

    private lateinit var bottomView: BottomView
    /**
     * The widgets that can expand; back presses and the onStop and onDestroy calls to pause and
     * release go through this list.
     */
    private val detailItems = mutableListOf<ExpandableDetailItem>()
    /**
     * Runs during construction of this base class, before any subclass property initializers, so a
     * subclass's createViewFactory must not read its own properties.
     */
    private val viewFactory: TabDataProvider = createViewFactory()

    /**
     * Set from tryPlayCount in showSoftData; while false, touch movement never changes the
     * floating button.
     */
    private var hasTryPlay = false

    /**
     * -1 before any animation, 1 once a hide animation has started, 2 once a show animation has
     * started; the show and hide methods return early when the state already matches.
     */
    private var floatingButtonState = -1
    private val interpolator: TimeInterpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()

    /**
     * Tab id to select first; -1 means none was given, and initTabs then picks the first tab's id.
     */
    private var initialTabId = -1

    companion object {
        const val INTENT_KEY_ID = "INTENT_KEY_ID"
        const val INTENT_KEY_PKG_NAME = "INTENT_KEY_PKG_NAME"
        const val INTENT_KEY_APP_NAME = "INTENT_KEY_APP_NAME"
        const val INTENT_KEY_START_WHEN_REQUEST_SUCCESS = "INTENT_KEY_START_WHEN_REQUEST_SUCCESS"
        const val INTENT_KEY_TAB = "INTENT_KEY_TAB"
        const val INTENT_KEY_SHOW_VOUCHER_LIST = "INTENT_KEY_SHOW_VOUCHER_LIST"

        private const val TAG = "BaseGameDetailActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGameDetailBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // Order matters. initIntentData creates the presenter that presenter.start() needs.
        // initStatusView must come before any showEmpty or showContent callback.
        initIntentData()
        initStatusView()
        initListeners()
        presenter.start()

        // Paired with the unregister in onDestroy; the @Subscribe methods below run on the main
        // thread.
        EventBus.getDefault().register(this)

        // statistics
        StatisticsManager.getInstance().newBuilder()
                .put("appName", appName)
                .put("pkgName", pkgName)
                .report(201009)
    }

    protected fun setFloatingButtonState(state: Int) {
        this.floatingButtonState = state
    }

    protected fun initListeners() {
        binding.ivGameDetailFloatingTryPlay.setOnClickListener {
            // The button only becomes visible after showSoftData has run and set hasTryPlay, so
            // softData is set by the time it can be clicked.
            val data = softData!!
            PageRouter.openTryPlay(data.gameId)

            StatisticsManager.getInstance().newBuilder().put("page", "游戏详情页").report(202141)
        }

        binding.detailViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                applyTabTextStyle(position)
                // Text style is updated on every selection, but the exposure report only after
                // initTabs has finished.
                if (tabsReady) {
                    reportTabExposure(position)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    /**
     * Reports an exposure event for the tab at the given position; tab ids 1 to 5 each have their
     * own event code, any other id and any position past the tab list reports nothing.
     */
    private fun reportTabExposure(position: Int) {
        val tabInfos = binding.detailTabIndicator.getTabInfos() ?: return
        if (tabInfos.size > position) {
            val tabId = tabInfos[position].getTabId()
            when (tabId) {
                1 -> StatisticsManager.getInstance().newBuilder()
                        .put("appName", softData!!.base.appName)
                        .put("pkgName", softData!!.base.pkgName).report(201753)
                2 -> StatisticsManager.getInstance().newBuilder()
                        .put("appName", softData!!.base.appName)
                        .put("pkgName", softData!!.base.pkgName).report(201788)
                3 -> StatisticsManager.getInstance().newBuilder()
                        .put("appName", softData!!.base.appName)
                        .put("pkgName", softData!!.base.pkgName).report(201743)
                4 -> StatisticsManager.getInstance().newBuilder()
                        .put("appName", softData!!.base.appName)
                        .put("pkgName", softData!!.base.pkgName).report(201794)
                5 -> StatisticsManager.getInstance().newBuilder()
                        .put("appName", softData!!.base.appName)
                        .put("pkgName", softData!!.base.pkgName).report(201784)
            }
        }
    }

    /**
     * Called once, from the property initializer of viewFactory, so it decides the header, the
     * widgets and the tabs for the whole life of the activity.
     */
    protected abstract fun createViewFactory(): TabDataProvider

    /**
     * Fills the fields from the intent, with a missing id left at 0 and missing names set to empty
     * strings, then creates the presenter and starts both loads; it must run before
     * presenter.start() in onCreate.
     */
    protected fun initIntentData() {
        gameId = intent.getLongExtra(INTENT_KEY_ID, 0L)

        if (intent.hasExtra(INTENT_KEY_PKG_NAME)) {
            pkgName = intent.getStringExtra(INTENT_KEY_PKG_NAME)
            LogUtil.d(TAG, "mPkgName : $pkgName")
        } else {
            LogUtil.d(TAG, "INTENT_KEY_PKG_NAME not found")
            pkgName = ""
        }

        if (intent.hasExtra(INTENT_KEY_APP_NAME)) {
            appName = intent.getStringExtra(INTENT_KEY_APP_NAME)
            LogUtil.d(TAG, "mAppName : $appName")
        } else {
            appName = ""
            LogUtil.d(TAG, "INTENT_KEY_APP_NAME not found")
        }

        if (intent.hasExtra(INTENT_KEY_TAB)) {
            initialTabId = intent.getIntExtra(INTENT_KEY_TAB, -1)
        }

        if (intent.hasExtra(INTENT_KEY_SHOW_VOUCHER_LIST)) {
            showVoucherList = intent.getBooleanExtra(INTENT_KEY_SHOW_VOUCHER_LIST, false)
        }

        // Read without a hasExtra check; a missing extra gives false.
        startWhenRequestSuccess = intent.getBooleanExtra(INTENT_KEY_START_WHEN_REQUEST_SUCCESS, false)

        presenter = GameDetailPresenter(this)
        presenter.loadByName(pkgName!!)
        presenter.loadById(gameId)
    }

    /**
     * Starts in status 1 over the content; tapping the view while it is in status 3, the status
     * showEmpty sets, returns it to status 1 and calls presenter.start() again.
     */
    protected open fun initStatusView() {
        statusView = OverlayStatusView()
        statusView.attach(binding.gameDetailContent, binding.gameDetailContent)
        statusView.setStatus(1)
        statusView.setOnClickStateViewListener(object : DefaultStatusView.OnClickStateViewListener {
            override fun onClickStateView(state: Int) {
                // 点击状态 3 的页面时重新加载
                if (state == 3) {
                    statusView.setStatus(1)
                    presenter.start()
                }
            }
        })

        initToolbar()
    }

    private fun initToolbar() {
        // Falls back to the generic title while the name is empty; showSoftData sets the title
        // again from the loaded name.
        binding.gameDetailTitleBar.title = if (!TextUtils.isEmpty(appName)) appName else getString(R.string.game_detail)
        binding.gameDetailTitleBar.init(R.drawable.icon_black_back) { onBackPressed() }
    }

    /**
     * The back press is swallowed while any expandable widget reports itself expanded; this method
     * does not collapse it.
     */
    override fun onBackPressed() {
        var canGoBack = true
        for (item in detailItems) {
            if (item.isExpanded()) {
                canGoBack = false
            }
        }

        if (canGoBack) {
            super.onBackPressed()
        }
    }

    /**
     * Only stored here; showSoftData passes it to the header and widgets, so it reaches them only
     * if it arrives before the main data.
     */
    override fun showSoftDataEx(extraInfo: GameExtraInfo?) {
        gameExtraInfo = extraInfo
    }

    /**
     * Builds the whole page from the loaded data: the names and id replace the intent values, then
     * the tabs, the bottom view and each detail widget are created, added to their layouts and
     * given the data before they are made visible.
     */
    override fun showSoftData(data: GameSoftDetail) {
        softData = data
        gameId = data.gameId
        appName = data.base.appName
        pkgName = data.base.pkgName

        // 显示应用名称
        binding.gameDetailTitleBar.title = if (!TextUtils.isEmpty(appName)) appName else getString(R.string.game_detail)

        // init tabs
        initTabs()

        // 显示详情
        val context = this@BaseGameDetailActivity

        bottomView = viewFactory.createHeader(context, data, gameExtraInfo)
        bottomView.setHost(this)
        binding.layoutBottom.addView(bottomView.getView(), bottomView.getViewLayoutParams())

        val list = viewFactory.createTabs(context, data, gameExtraInfo)
        for (widget in list) {
            // Only expandable widgets are tracked; all widgets get the host and are added to the
            // content layout.
            if (widget is ExpandableDetailItem) {
                detailItems.add(widget)
            }

            widget.setHost(this)
            binding.layoutDetailContent.addView(widget.getView(), widget.getViewLayoutParams())
        }

        binding.layoutBottom.visibility = View.VISIBLE

        bottomView.setSoftData(data)
        bottomView.setSoftDataEx(gameExtraInfo)

        // 若有设置页面显示后立即开始，则开始
        if (startWhenRequestSuccess && NetworkUtils.isNetworkAvailable()) {
            bottomView.refresh()
        }

        for (widget in list) {
            widget.setSoftData(data)
            widget.setSoftDataEx(gameExtraInfo)
        }

        // 记录是否有试玩，试玩按钮先隐藏
        hasTryPlay = data.tryPlayCount > 0
        // Hidden here; dispatchTouchEvent shows it later through a drag when hasTryPlay is true.
        binding.ivGameDetailFloatingTryPlay.visibility = View.GONE

        // 显示详情
        for (widget in list) {
            widget.getView()?.visibility = View.VISIBLE
        }

        // Opened here rather than in onCreate so the sheet's page loads use the gameId that came
        // with the data.
        if (showVoucherList) {
            showVoucherListDialog()

            // statistics
            StatisticsManager.getInstance().newBuilder()
                    .put("appName", appName)
                    .put("pkgName", pkgName)
                    .report(201806)
        }
    }

    override fun showEmpty() {
        statusView.setStatus(3)
    }

    override fun showContent() {
        statusView.hide()
    }

    override fun hideLoading() {
    }

    /**
     * Cancels any running animation, makes the button visible and scales and fades it to full size
     * in 200 ms, then makes it clickable.
     */
    private fun showFloatingButton() {
        if (floatingButtonState == 2) {
            return
        }

        binding.ivGameDetailFloatingTryPlay.animate().cancel()
        binding.ivGameDetailFloatingTryPlay.visibility = View.VISIBLE
        binding.ivGameDetailFloatingTryPlay.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f)
                .setDuration(200).setInterpolator(interpolator)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        setFloatingButtonState(2)
                    }
                })
        binding.ivGameDetailFloatingTryPlay.isClickable = true
    }

    /**
     * Shrinks and fades the button to nothing in 200 ms and makes it unclickable; visibility stays
     * VISIBLE, so the view still occupies its place.
     */
    private fun hideFloatingButton() {
        if (floatingButtonState == 1) {
            return
        }

        binding.ivGameDetailFloatingTryPlay.animate().cancel()
        binding.ivGameDetailFloatingTryPlay.animate().scaleX(0.0f).scaleY(0.0f).alpha(0.0f)
                .setDuration(200).setInterpolator(interpolator)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        setFloatingButtonState(1)
                    }
                })
        binding.ivGameDetailFloatingTryPlay.isClickable = false
    }

    /**
     * Looks at every touch before the views get it; only ACTION_DOWN and ACTION_MOVE are handled,
     * and only when the game has try-play entries.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (hasTryPlay) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchY = ev.y
                    val deltaY = ev.y - lastTouchY
                    if (Math.abs(deltaY) > 50) {
                        if (deltaY > 0) {
                            showFloatingButton()
                        } else {
                            hideFloatingButton()
                        }
                        lastTouchY = ev.y
                    }
                }
                // Fires after more than 50 px of vertical movement: from a reference of y 400, a
                // move to 460 gives +60 and shows the button, a move to 340 gives -60 and hides
                // it; the reference then moves to the current y.
                MotionEvent.ACTION_MOVE -> {
                    val deltaY = ev.y - lastTouchY
                    if (Math.abs(deltaY) > 50) {
                        if (deltaY > 0) {
                            showFloatingButton()
                        } else {
                            hideFloatingButton()
                        }
                        lastTouchY = ev.y
                    }
                }
            }
        }

        // The touch is always passed on, so this tracking never consumes an event.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Builds the tab list from the factory's items, sets up the indicator with the ViewPager,
     * styles the tabs and their badges, then selects initialTabId.
     */
    private fun initTabs() {
        val list = mutableListOf<TabIndicator.TabInfo>()
        gameDetailTabDataList = viewFactory.createItems(softData!!, gameExtraInfo)
        for (tabItem in gameDetailTabDataList) {
            list.add(tabItem.getTabInfo())
        }

        val size: Int = list.size
        // With tab ids [3, 1, 5] and no tab in the intent, initialTabId becomes 3; with
        // INTENT_KEY_TAB 5, it stays 5.
        if (size > 0 && initialTabId < 0) {
            initialTabId = list[0].getTabId()
        }
        binding.detailTabIndicator.setup(initialTabId, list, binding.detailViewPager, supportFragmentManager)
        binding.detailTabIndicator.getSlidingTabLayout().apply {
            this.isTabSpaceEqual = false
            // Each tab width is a quarter of screenWidth divided by density; for example, 1080 at
            // density 3.0 gives 90 per tab, so four tabs span the screen width.
            val screenWidth = DensityUtils.screenWidth()
            val realDensity = DensityUtils.density()
            this.setTabWidth(screenWidth / realDensity / 4)
            binding.detailTabIndicator.getSlidingTabLayout().notifyDataSetChanged()
            this.setTextsize(14f)
            this.setTextUnselectColor(resources.getColor(R.color.font_gray_333))
            this.setIndicatorColor(resources.getColor(R.color.primary_color))
        }

        // Each tab shows its item's getSelectedIndex() value as its badge count, by position.
        var i = 0
        val n = gameDetailTabDataList.size
        while (i < n) {
            setTabBadge(i, gameDetailTabDataList[i].getSelectedIndex())
            i++
        }

        binding.detailTabIndicator.setCurrentTabByTabId(initialTabId)
        applyTabTextStyle(binding.detailTabIndicator.getTabPosition(initialTabId))

        tabsReady = true
    }

    /**
     * Gives the tab at selectedPos the selected text style and every other tab the normal style.
     */
    private fun applyTabTextStyle(selectedPos: Int) {
        binding.detailTabIndicator.getSlidingTabLayout() ?: return
        for (i in 0 until binding.detailTabIndicator.getSlidingTabLayout().getTabCount()) {
            if (i == selectedPos) {
                binding.detailTabIndicator.getSlidingTabLayout().getTitleView(i).setTextAppearance(this, R.style.TabIndicatorSelectedStyle)
            } else {
                binding.detailTabIndicator.getSlidingTabLayout().getTitleView(i).setTextAppearance(this, R.style.TabIndicatorNormalStyle)
            }
        }
    }

    /**
     * Shows count on the tab at tabPos and restyles the badge as plain grey 10 sp text with no
     * background, stroke or padding, placed right of the tab title 16 dp from the top.
     */
    private fun setTabBadge(tabPos: Int, count: Int) {
        binding.detailTabIndicator.showMsg(tabPos, count)
        binding.detailTabIndicator.getMsgView(tabPos).setBackgroundColor(resources.getColor(android.R.color.transparent))
        binding.detailTabIndicator.getMsgView(tabPos).setTextColor(resources.getColor(R.color.font_gray_999))
        binding.detailTabIndicator.getMsgView(tabPos).setStrokeColor(resources.getColor(android.R.color.transparent))
        binding.detailTabIndicator.getMsgView(tabPos).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        binding.detailTabIndicator.getMsgView(tabPos).includeFontPadding = false
        binding.detailTabIndicator.getMsgView(tabPos).setStrokeWidth(0)
        binding.detailTabIndicator.getMsgView(tabPos).setPadding(0, 0, 0, 0)
        val params = binding.detailTabIndicator.getMsgView(tabPos).layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = 0
        params.topMargin = DensityUtils.dp2px(this, 16f)
        params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_tab_title)
    }

    /**
     * Requires showSoftData to have run first, since bottomView is lateinit and set there.
     */
    fun refreshBottomView() {
        bottomView.refresh()
    }

    /**
     * Supplies the activity to widgets through the DetailHost interface.
     */
    override fun getActivity(): Activity {
        return this
    }

    /**
     * Pauses each expandable widget whenever the activity stops.
     */
    override fun onStop() {
        super.onStop()

        for (item in detailItems) {
            item.pause()
        }
    }

    /**
     * Releases each expandable widget, then drops the EventBus subscription and the login listener
     * added by showVoucherListDialog.
     */
    override fun onDestroy() {
        super.onDestroy()

        for (item in detailItems) {
            item.release()
        }

        EventBus.getDefault().unregister(this)
        LoginManager.getInstance().removeLoginStateListener(voucherLoginStateListener)

        remindMeView = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowOpenServerRemindMeEvent(event: AccountEvents.OpenServerRemindEvent?) {
        showOpenServerRemind()
    }

    private fun showOpenServerRemind() {
        // The remind view is created and added once, with its game info. The close event removes
        // it and clears the field, so the next show builds a fresh one.
        if (remindMeView == null) {
            remindMeView = OpenServerRemindView(this)
            remindMeView!!.setGameInfo(softData!!.gameId, softData!!.base.appName)

            binding.layoutRoot.addView(remindMeView, ViewGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseOpenServerRemindMeEvent(event: AccountEvents.CloseOpenServerRemindEvent?) {
        binding.layoutRoot.removeView(remindMeView)
        remindMeView = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDealAppBarEvent(event: AccountEvents.AppBarEvent) {
        if (!appBarCollapsedFlag) {
            appBarCollapsedFlag = event.isCollapsed
        }

        if (!appBarExpandedFlag) {
            appBarExpandedFlag = event.isExpanded
        }

        if (appBarCollapsedFlag && appBarExpandedFlag) {
            val appBarLayout = binding.gameDetailAppBarLayout
            val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            if (behavior is AppBarLayout.Behavior) {
                behavior.setTopAndBottomOffset(-binding.gameDetailAppBarLayout.height)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteOffEvent(event: AccountEvents.FavoriteOffEvent?) {
        if (event != null && event.gameId() == gameId) {
            if (event.type() == 1) {
                showOffShelfDialog()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowBottomVoucherListDialogEvent(event: AccountEvents.VoucherDialogEvent) {
        if (event.gameId() != gameId) {
            return
        }

        showVoucherListDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun notifyDataChange(event: AccountEvents.DataChangeEvent?) {
        notifyVoucherListChanged()
    }

    /**
     * Does nothing until the voucher sheet has been built once; otherwise reload on the adapter
     * requests its data again through the listener set in showVoucherListDialog.
     */
    private fun notifyVoucherListChanged() {
        if (!::voucherListBinding.isInitialized) return
        val adapter = voucherListBinding.voucherList.adapter as BaseQuickAdapter<*, *>
        adapter.reload()
    }

    /**
     * A cancelable dialog for a game that is off the shelf; its single button dismisses the dialog
     * and finishes the activity.
     */
    private fun showOffShelfDialog() {
        val dialogBuilder = CommonDialogBuilder()
        dialogBuilder.setCancelable(true)
        dialogBuilder.title = getString(R.string.tips)
        val message = "\u6e38\u620f\u5df2\u4e0b\u67b6\uff0c\u53bb\u770b\u770b\u5176\u4ed6\u6e38\u620f\u5427~"
        dialogBuilder.message = message
        dialogBuilder.setCanceledOnTouchOutside(true)
        dialogBuilder.setPositiveButton(getString(R.string.i_got_it))
        dialogBuilder.setListener(object : CommonDialogBuilder.DialogButtonListener {
            override fun onPositiveClick(dialog: Dialog, context: Context) {
                dialog.dismiss()
                finish()
            }

            override fun onNegativeClick(dialog: Dialog, context: Context) {
            }
        })
        DialogHelper.show(this, dialogBuilder)
    }

    /**
     * 显示代金券列表弹窗
     */
    private fun showVoucherListDialog() {
        // Each call makes a new dialog, binding, adapter and status view and replaces the fields
        // with them.
        val context = this
        bottomSheetDialog = BottomSheetDialog(context)
        voucherListBinding = VoucherListBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(voucherListBinding.root)
        val behavior = bottomSheetDialog.behavior
        // The sheet cannot be dragged down to a hidden state.
        behavior.isHideable = false
        if (bottomSheetDialog.getWindow() != null) {
            val window = bottomSheetDialog.getWindow()
            // Replaces the background of the dialog's bottom-sheet container with the voucher-list
            // drawable.
            val sheetView = window!!.findViewById<View>(R.id.design_bottom_sheet)
            sheetView.setBackgroundResource(R.drawable.bg_voucher_list_bottom_sheet_dialog)
        }
        val voucherList = voucherListBinding.voucherList
        voucherList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val voucherAdapter = VoucherAdapter()
        voucherAdapter.setNoMoreRowEnabled(false)
        val voucherStatusView = OverlayStatusView()
        voucherStatusView.attach(voucherListBinding.root, voucherListBinding.voucherList)
        voucherAdapter.setStatusView(voucherStatusView)
        voucherAdapter.setOnRequestDataListener(object : OnRequestDataListener<MultiItemEntity> {
            override fun onRequestData(pageIndex: Int, pageSize: Int,
                    onLoadDataCompleteCallback: OnLoadDataCompleteCallback<MultiItemEntity>) {
                // Every page request goes to the presenter with the current gameId; the presenter
                // passes the results to the adapter through onLoadDataCompleteCallback.
                presenter.loadPage(gameId, pageIndex, pageSize, onLoadDataCompleteCallback)
            }
        })
        voucherList.adapter = voucherAdapter

        // 设置 recyclerview 间隔
        voucherListBinding.voucherList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                    state: RecyclerView.State) {
                // Adds 10 dp of space under every voucher item.
                outRect.bottom = DensityUtils.dp2px(this@BaseGameDetailActivity, 10f)
            }
        })
        // 设置 bottom sheet 点击事件
        voucherListBinding.btnClose.setOnClickListener { bottomSheetDialog.dismiss() }
        // 领取当前游戏代金券
        voucherListBinding.btnReceive.setOnClickListener {
            // Asks the voucher manager to claim this game's vouchers, then closes the sheet at
            // once and reports the click.
            VoucherManager.getManagerLazy().receiveVoucher(gameId)
            bottomSheetDialog.dismiss()

            // statistics
            StatisticsManager.getInstance().newBuilder()
                    .put("appName", appName)
                    .put("pkgName", pkgName)
                    .report(201807)
        }
        // The dialog was created above and has not been shown yet, so it is shown.
        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }
        // 登录状态变为 1 或 2 时刷新代金券列表
        LoginManager.getInstance().addLoginStateListener(voucherLoginStateListener)
    }

    /**
     * Reveals the sheet's button row; voucherListBinding is lateinit, so this needs
     * showVoucherListDialog to have run first.
     */
    override fun showLoadComplete() {
        voucherListBinding.btnLayout.visibility = View.VISIBLE
    }
}
