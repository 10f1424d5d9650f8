/*
 * Screen that lists the accounts a user can recycle for one game, shown only to users who are
 * logged in and have a bound phone. onCreate registers with EventBus, reads the game id and
 * recycle info from the intent, and then builds the list. The adapter's page requests go to
 * AccountRecycleRecordPresenter.requestTrade with those two values. Choosing an account arrives as
 * a RecycleAccountNoticeEvent, which either shows a notice overlay or opens the recycle record
 * page, depending on a preference stored per uin. A RecycleAccountEvent closes the screen and is
 * posted again as a RecycleAccountFinishEvent.
 */
package com.ll.llgame.module.exchange.view.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.OnLoadDataCompleteCallback
import com.chad.library.adapter.base.OnRequestDataListener
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.status.DefaultStatusView
import com.game.proto.GameDetailProto
import com.sdk.core.mvp.BaseView as LifecycleProvider
import com.google.protobuf.InvalidProtocolBufferException
import com.ll.llgame.R
import com.ll.llgame.core.login.LoginManager
import com.ll.llgame.core.login.PhoneBindListener
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.core.manager.UserInfoManager
import com.ll.llgame.databinding.ActivityAccountForSaleBinding
import com.ll.llgame.module.common.event.AccountEvents
import com.ll.llgame.module.exchange.adapter.AccountForSaleAdapter
import com.ll.llgame.module.exchange.config.ExchangeConfig
import com.ll.llgame.module.exchange.contract.TradeListContract
import com.ll.llgame.module.exchange.model.RecycleAccountGroup
import com.ll.llgame.module.exchange.model.RecycleAccountItem
import com.ll.llgame.module.exchange.presenter.AccountRecycleRecordPresenter
import com.ll.llgame.view.activity.BaseActivity
import com.ll.llgame.view.dialog.CommonDialogBuilder
import com.ll.llgame.view.dialog.DialogHelper
import com.xxlib.utils.DensityUtils
import com.xxlib.utils.preference.PreferenceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountForRecycleActivity : BaseActivity(), View.OnClickListener,
    TradeListContract.DataSource {

    /**
     * Set only when checkLoginAndPhone passes, which is why onDestroy checks isInitialized.
     */
    private lateinit var mPresenter: TradeListContract.Presenter
    /**
     * Inflated on first use and reused. onBackPressed also reads it to tell whether the overlay is
     * on screen.
     */
    private var noticeView: View? = null

    private var recycleAccountInfo: GameDetailProto.RecycleAccountInfo? = null
    /**
     * Stays -1 when the extra is absent or when parsing the recycle info throws.
     */
    private var gameId: Long = -1

    private lateinit var binding: ActivityAccountForSaleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountForSaleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration happens here and is undone in onDestroy, so both event handlers are live
        // for the whole lifetime of the activity.
        EventBus.getDefault().register(this)
        // Runs before initRecycler so that gameId and recycleAccountInfo are set before the
        // adapter requests its first page.
        parseIntent()
        initRecycler()
    }

    private fun initRecycler() {
        // The title bar is set up on every call, including the second call after the phone has
        // been bound.
        initTitleBar()
        // When the check fails, no presenter or adapter is attached and the list stays empty; a
        // successful phone bind calls initRecycler again.
        if (checkLoginAndPhone()) {
            mPresenter = AccountRecycleRecordPresenter()
            mPresenter.attachView(this)

            val defaultEmptyView = DefaultStatusView()
            defaultEmptyView.init(this)
            defaultEmptyView.setEmptyText("您暂时没有可回收的小号")

            //绑定适配器
            val adapter = AccountForSaleAdapter()
            // No "no more" row is shown, while paging through OnRequestDataListener stays enabled.
            adapter.setNoMoreRowEnabled(false)
            adapter.setLoadMoreEnabled(true)
            adapter.setStatusView(defaultEmptyView)
            adapter.setOnRequestDataListener(object : OnRequestDataListener<MultiItemEntity>{
                override fun onRequestData(
                    page: Int,
                    pageSize: Int,
                    callback: OnLoadDataCompleteCallback<MultiItemEntity>
                ) {
                    // Page and page size come from the adapter unchanged, together with the values
                    // read in parseIntent.
                    mPresenter.requestTrade(gameId,page,pageSize,recycleAccountInfo,callback)
                }

            })

            //绑定recyclerView
            binding.accountForSaleRecyclerView.layoutManager = LinearLayoutManager(this)
            // Adds the 15dp and 10dp gaps worked out in ItemDividerDecoration.
            binding.accountForSaleRecyclerView.addItemDecoration(ItemDividerDecoration())
            binding.accountForSaleRecyclerView.adapter = adapter
        }
    }

    /**
     * 检查是否绑定了手机号 没绑定的话需要先绑定才能回收账号
     */
    private fun checkLoginAndPhone(): Boolean {
        // The phone check comes before the login check, so a user with an empty phone number sees
        // the bind dialog first; the login dialog appears only when a phone number is present.
        val userInfo = UserInfoManager.getUserInfo()
        if (TextUtils.isEmpty(userInfo.phoneNum)) {
            val dialogBuilder = CommonDialogBuilder()
            dialogBuilder.setCancelable(true)
            dialogBuilder.setTitle(getString(R.string.tips))
            dialogBuilder.setMessage(getString(R.string.recycle_account_before_bind_phone))
            dialogBuilder.setPositiveButton(getString(R.string.bind_phone))
            dialogBuilder.setNegativeButton(getString(R.string.cancel))
            dialogBuilder.setButtonListener(object : CommonDialogBuilder.DialogButtonListener {
                override fun onPositiveClick(dialog: Dialog, context: Context) {
                    //绑定手机号 绑定成功后重新初始化列表
                    dialog.dismiss()
                    LoginManager.getInstance().bindPhone(this@AccountForRecycleActivity,
                        object : PhoneBindListener {
                            override fun onBindResult(resultCode: Int) {
                                //0表示绑定成功
                                if (resultCode == 0) {
                                    // This runs initRecycler again, which checks login and phone
                                    // again before building the list.
                                    initRecycler()
                                } else {
                                    // Any code other than 0 closes the screen.
                                    finish()
                                }
                            }
                        })
                }

                override fun onNegativeClick(dialog: Dialog, context: Context) {
                    // 不允许未绑定手机号回收账号
                    dialog.dismiss()
                    finish()
                }

            })

            DialogHelper.showDialog(this, dialogBuilder)
            return false
        }

        // Reads the user info again instead of reusing userInfo from above.
        if (!UserInfoManager.getUserInfo().isLogined) {
            DialogHelper.showLoginDialog(this)
            return false
        }
        return true
    }

    /**
     * 初始化标题
     */
    private fun initTitleBar() {
        binding.titleBar.setTitle("选择要回收的小号")
        binding.titleBar.setLeftImgOnClickListener(this)
    }

    private fun parseIntent() {
        // If parseFrom throws, the rest of the let block is skipped, so recycleAccountInfo stays
        // null and gameId stays -1 even when the game id extra was present.
        try {
            intent.extras?.let { bundle ->
                bundle.getByteArray("INTENT_KEY_OF_RECYCLE_ACCOUNT")?.let { data ->
                    recycleAccountInfo = GameDetailProto.RecycleAccountInfo.parseFrom(data)
                }

                gameId = bundle.getLong("INTENT_KEY_OF_GAME_ID", -1L)
            }
        } catch (e: InvalidProtocolBufferException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter exists only when the login and phone check passed, so it is detached only
        // in that case.
        if (::mPresenter.isInitialized) {
            // Detaching with null drops the presenter's reference to this activity.
            mPresenter.attachView(null)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.left_img) {
            finish()
        }
    }

    /**
     * The click listeners are set again on every call, so each one captures the current item.
     */
    private fun showRecycleNotice(item: RecycleAccountItem?) {
        if (noticeView == null) {
            noticeView = LayoutInflater.from(this).inflate(R.layout.recyclers_notice, null)
        }

        noticeView?.let { v ->
            val isNoMoreNotice = v.findViewById<CheckBox>(R.id.recyclers_notice_no_more_check_box)
            // Cancel clears the checkbox, removes the overlay, and leaves the preference and
            // navigation untouched.
            v.findViewById<TextView>(R.id.recyclers_notice_cancel).setOnClickListener {
                isNoMoreNotice.isChecked = false
                binding.contentLayout.removeView(noticeView)
            }

            // Agree removes the overlay and opens the record page for item.id, so item must be
            // non-null here.
            v.findViewById<TextView>(R.id.recyclers_notice_agree).setOnClickListener {
                binding.contentLayout.removeView(noticeView)
                PageRouter.openRecycleRecord(item!!.id, RecycleRecordActivity.TYPE_RECYCLE)
                // Checked stores false under a key that includes the user's uin, which stops the
                // notice for that user. Unchecked stores true, so the notice keeps appearing.
                if (isNoMoreNotice.isChecked) {
                    val userInfo = UserInfoManager.getUserInfo()
                    PreferenceUtils.putBoolean("IS_SHOW_RECYCLERS_NOTICE_DIALOG${userInfo.uin}", false)
                } else {
                    val userInfo = UserInfoManager.getUserInfo()
                    PreferenceUtils.putBoolean("IS_SHOW_RECYCLERS_NOTICE_DIALOG${userInfo.uin}", true)
                }
            }

            val recyclerNotice = v.findViewById<TextView>(R.id.recycler_notice)
            // The notice text is read from ExchangeConfig each time the overlay is shown.
            recyclerNotice.text = ExchangeConfig.getInstance().recycleNotice

            noticeView?.let {
                val mLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT)
                // The overlay is added to contentLayout at full width and height, on top of the
                // list.
                binding.contentLayout.addView(it, mLayoutParams)
            }
        }
    }

    /**
     * 列表Item的间隔
     */
    private inner class ItemDividerDecoration : RecyclerView.ItemDecoration() {

        /**
         * Paints a transparent strip below each visible child, 15dp tall for child index 0 and
         * 10dp for the others. Here i is the child's index on screen, not its adapter position,
         * and a transparent paint leaves nothing visible; the real spacing comes from
         * getItemOffsets.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val left = child.left - params.leftMargin
                var top = child.bottom + params.bottomMargin
                val right = child.right + params.rightMargin
                val bottom = top + DensityUtils.dip2px(this@AccountForRecycleActivity,
                    (if (i == 0) 15.toFloat() else 10.toFloat()))
                val paint = Paint()
                paint.color = Color.TRANSPARENT
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }

        /**
         * With data [Group, Item, Item, Group, Item], position 0 gets a 15dp top and no bottom.
         * Position 2 gets a 10dp bottom because the next entry is a group, and position 4 gets a
         * 10dp bottom because it is last. Positions 1 and 3 get no offset.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when a view has no
            // adapter position, for example while it is being removed.
            if (position < 0) {
                return
            }

            // Assumes the attached adapter is a BaseQuickAdapter, which holds because initRecycler
            // sets an AccountForSaleAdapter.
            val adapter = parent.adapter as BaseQuickAdapter<*, *>
            // Positions at or beyond the size of getData() get no offset.
            if (position < adapter.getData().size) {
                // A group gets the 15dp top margin only when it is the first entry.
                if (adapter.getData()[position] is RecycleAccountGroup && position == 0) {
                    outRect.top = DensityUtils.dip2px(this@AccountForRecycleActivity, 15.toFloat())
                }

                if (position == adapter.getData().size - 1) {
                    outRect.bottom = DensityUtils.dip2px(this@AccountForRecycleActivity, 10.toFloat())
                }

                if (position + 1 < adapter.getData().size) {
                    if (adapter.getData()[position + 1] is RecycleAccountGroup) {
                        outRect.bottom = DensityUtils.dip2px(this@AccountForRecycleActivity, 10.toFloat())
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecycleAccountNoticeEvent(recycleAccountEvent: AccountEvents.RecycleAccountNoticeEvent?) {
        if (recycleAccountEvent == null) {
            return
        }

        val userInfo = UserInfoManager.getUserInfo()
        // The default is true, so each uin sees the notice until it agrees with the checkbox
        // ticked.
        if (PreferenceUtils.getBoolean("IS_SHOW_RECYCLERS_NOTICE_DIALOG${userInfo.uin}", true)) {
            showRecycleNotice(recycleAccountEvent.item)
        } else {
            PageRouter.openRecycleRecord(recycleAccountEvent.item!!.id, RecycleRecordActivity.TYPE_RECYCLE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecycleAccountEvent(
        recycleAccountEvent: AccountEvents.RecycleAccountEvent?
    ) {
        if (recycleAccountEvent == null) {
            return
        }
        // The screen closes first, and the same item is then posted as a finish event for other
        // subscribers.
        finish()
        //发出回收完成事件
        val event = AccountEvents.RecycleAccountFinishEvent()
        event.item = recycleAccountEvent.item
        EventBus.getDefault().post(event)
    }

    override fun onBackPressed() {
        // Back is ignored while the notice overlay is on screen, so the user has to choose cancel
        // or agree.
        if (noticeView != null && noticeView!!.isShown) {
            return
        }
        super.onBackPressed()
    }

    /**
     * The activity serves as its own lifecycle provider for requests the presenter makes on its
     * behalf.
     */
    override fun getLifecycleProvider(): LifecycleProvider {
        return this
    }
}
