/*
 * A card that shows one game from a SoftInfo: icon, title, download button, an optional discount
 * badge and optional server info. A tap on the card opens the game detail page, tells the close
 * listener and sends statistics event 201767. A download-button click with status 2002 tells the
 * same close listener and sends event 201768. Both click paths read the data stored by
 * setSoftData, so that method must run before the view can be clicked. Once layout is known, the
 * title's width is capped so it shares its row with the badge.
 */
package com.ll.llgame.module.game_detail.widget.server_remind

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.veltevio.basic_lib.util.ImageOptions
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.databinding.OpenServerRemindMeGameItemBinding
import com.ll.llgame.module.game_detail.model.SoftInfo
import com.ll.llgame.view.widget.download.DownloadProgressBar
import com.xxlib.utils.ViewUtils

class ServerRemindItemView @JvmOverloads constructor(context: Context) :
    FrameLayout(context), View.OnClickListener {
    private val context: Context
    /**
     * Inflating with attachToRoot true makes the layout's children direct children of this
     * FrameLayout.
     */
    private val binding: OpenServerRemindMeGameItemBinding = OpenServerRemindMeGameItemBinding.inflate(
        LayoutInflater.from(getContext()), this, true
    )
    private var gameItemData: SoftInfo? = null
    private var closeListener: OnClickListener? = null

    init {
        this.context = context
        bindClick()
    }

    private fun bindClick() {
        // The whole card is the click target, handled by onClick below.
        setOnClickListener(this)
    }

    fun setSoftData(data: SoftInfo) {
        gameItemData = data
        binding.openServerRemindMeGameItemIcon.setImage(data.iconUrl, ImageOptions.getDefault(), null)
        binding.openServerRemindMeGameItemName.text = data.title
        binding.openServerRemindMeGameItemDownload.bindSoftData(data.softData)
        // Each setSoftData call replaces the download listener, so only the latest data's button
        // reaches this callback.
        binding.openServerRemindMeGameItemDownload.setDownloadActionListener(object : DownloadProgressBar.DownloadActionListener {
            override fun onClick(status: Int) {
                // Only status 2002 closes and reports here; any other status is ignored by this
                // listener.
                if (status == 2002) {
                    closeListener?.onClick(binding.openServerRemindMeGameItemDownload)

                    StatisticsManager.getInstance().newEvent()
                        .put("appName", gameItemData!!.title)
                        .send(201768)
                }
            }
        })
        if (data.discount > 0) {
            binding.openServerRemindMeGameItemDiscount.setDiscount(data.discount)
            binding.openServerRemindMeGameItemDiscount.visibility = View.VISIBLE
        } else {
            binding.openServerRemindMeGameItemDiscount.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(data.serviceInfo)) {
            binding.openServerRemindMeGameItemServerInfo.text = data.serviceInfo
            binding.openServerRemindMeGameItemServerInfo.visibility = View.VISIBLE
        } else {
            binding.openServerRemindMeGameItemServerInfo.visibility = View.GONE
        }

        // The row's width is zero until it is laid out, so the cap is computed in a pre-draw
        // listener. Each setSoftData call adds a new listener.
        binding.openServerRemindMeGameItemNameLayout.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing the listener first makes it run once, on the next draw only.
                binding.openServerRemindMeGameItemNameLayout.viewTreeObserver.removeOnPreDrawListener(this)
                val width = binding.openServerRemindMeGameItemNameLayout.width
                if (data.discount > 0) {
                    val discountViewWidth = ViewUtils.measureWidth(binding.openServerRemindMeGameItemDiscount)
                    val marginLeft =
                        (binding.openServerRemindMeGameItemDiscount.layoutParams as LinearLayout.LayoutParams).leftMargin
                    // For example, a 600px row with a 120px badge and an 8px left margin caps the
                    // name at 472px.
                    binding.openServerRemindMeGameItemName.maxWidth = width - discountViewWidth - marginLeft
                } else {
                    binding.openServerRemindMeGameItemName.maxWidth = width
                }
                // Returning true lets the current frame draw.
                return true
            }
        })
    }

    /**
     * The order is: navigate to the detail page, then call the close listener, then send the
     * statistics event.
     */
    override fun onClick(v: View) {
        PageRouter.jumpToGameDetail(
            context,
            gameItemData!!.title,
            gameItemData!!.softData.base.packageName,
            gameItemData!!.softData.appId
        )
        closeListener?.onClick(v)

        StatisticsManager.getInstance().newEvent()
            .put("appName", gameItemData!!.title)
            .send(201767)
    }

    /**
     * The listener receives the download bar or this card as its view, depending on which was
     * clicked.
     */
    fun setCloseListener(listener: OnClickListener?) {
        closeListener = listener
    }
}
