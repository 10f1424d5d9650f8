/*
 * Binds one recommended-game card in a list. setData fills in the icon, name, optional text
 * fields, background and rebate tag, then builds a bottom row of tags or a short description, and
 * passes the app detail to the download button. Tags are built by createTagView and added until
 * their running width reaches a screen-derived limit. After layout, a one-shot pre-draw listener
 * caps the widths of the name and new-server texts. The click and download callbacks set up in
 * init read mData, so they depend on setData having run first.
 */
package com.ll.llgame.module.main.view.widget

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.veltevio.basic_lib.util.ImageOptions
import com.veltevio.statistics.core.StatisticsManager
import com.ll.llgame.R
import com.ll.llgame.common.router.PageRouter
import com.ll.llgame.core.manager.ActivityStackManager
import com.ll.llgame.databinding.HolderImportantGameBinding
import com.ll.llgame.module.main.item.ImportantGameData
import com.game.proto.GameDetailProto
import com.xxlib.utils.ApplicationUtils
import com.xxlib.utils.DensityUtils
import com.xxlib.utils.ViewUtils
import com.xxlib.utils.color.ColorUtils

class ImportantGameViewHolder(itemView: View) : BaseViewHolder<ImportantGameData>(itemView), View.OnClickListener {
    companion object {

        /**
         * Computed once, when the companion object initializes, as screen width minus 175dp; for
         * example a 1080px screen at density 3 gives 1080 - 525 = 555px for the tag row.
         */
        private val maxTagsWidth = DensityUtils.getScreenWidth() - DensityUtils.dip2px(ApplicationUtils.getContext(), 175f)
        /**
         * Added to each tag's measured width in the running total, so spacing counts against
         * maxTagsWidth.
         */
        private val tagSpacing = DensityUtils.dip2px(ApplicationUtils.getContext(), 5f)
    }
    private val binding: HolderImportantGameBinding = HolderImportantGameBinding.bind(itemView)

    override fun setData(data: ImportantGameData) {
        super.setData(data)
        val recommendData = data.recommendData
        val appDetailData = recommendData.recommendSoft

        binding.holderImportantGameIcon.setImageWithUrl(
                data.iconUrl, ImageOptions.getDefault(), null)

        binding.holderImportantGameName.text = data.appName
        if (!TextUtils.isEmpty(data.category)) {
            binding.holderImportantGameCategory.visibility = View.VISIBLE
            binding.holderImportantGameCategory.text = data.category
        } else {
            binding.holderImportantGameCategory.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(data.newServerInfo)) {
            binding.holderImportantGameNewServer.text = data.newServerInfo
            binding.holderImportantGameNewServer.visibility = View.VISIBLE
        } else {
            binding.holderImportantGameNewServer.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(data.serverTime)) {
            binding.holderImportantGameServerTime.text = data.serverTime
            binding.holderImportantGameServerTime.visibility = View.VISIBLE
        } else {
            binding.holderImportantGameServerTime.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(data.videoUrl)) {
            binding.holderImportantPlayVideo.visibility = View.VISIBLE
        } else {
            binding.holderImportantPlayVideo.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(data.backgroundUrl)) {
            binding.holderImportantGameBg.setImage(data.backgroundUrl)
        } else {
            binding.holderImportantGameBg.setBackgroundResource(R.drawable.bg_common_card)
        }

        if (data.recommendData.recommendSoft.hasRebate) {
            binding.rebatesTag.visibility = View.VISIBLE
        } else {
            binding.rebatesTag.visibility = View.GONE
        }

        // The discount view is hidden for every item bound here.
        binding.holderImportantGameDiscount.visibility = View.GONE

        // Holders are recycled, so the previous item's tags or description must be cleared before
        // new ones are added.
        binding.holderImportantGameBottomLayout.removeAllViews()
        binding.holderImportantGameBottomLayout.visibility = View.VISIBLE
        var tagWidth = 0
        if (appDetailData.tagsCount > 0) {
            val layoutParams = ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 15f))
            // Add tags only while their total width stays below the available space
            for (tagInfo in appDetailData.tagsList) {
                val tagView = createTagView(tagInfo)
                // The running total includes the tag being tested. With a 555px limit, 15px
                // spacing and three 200px tags, the totals are 215, 430 and 645, so the third tag
                // and all later ones are dropped.
                tagWidth += ViewUtils.measureWidth(tagView) + tagSpacing
                if (tagWidth >= maxTagsWidth) {
                    break
                }
                binding.holderImportantGameBottomLayout.addView(tagView, layoutParams)
            }
        } else {

            // With no tags, a single grey line holding the app's short description fills the row
            // instead, cut off with an ellipsis.
            val textView = TextView(mContext)
            textView.setTextColor(mContext.resources.getColor(R.color.font_gray_999))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2pxFloat(mContext, 11f))
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.END
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.text = appDetailData.base.shortDesc
            binding.holderImportantGameBottomLayout.addView(textView, layoutParams)
        }

        // Limit the name and new-server texts once the name row has been laid out
        binding.holderImportantGameNameLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing the listener first makes it run on the next draw only; each setData
                // call registers a fresh one.
                binding.holderImportantGameNameLayout.viewTreeObserver.removeOnPreDrawListener(this)
                val holderImportantGameNameLayoutWidth = binding.holderImportantGameNameLayout.width
                // When the rebate tag is shown, the name loses the tag's width plus its start
                // margin plus one pixel. For example, a 600px row with a 60px tag and an 8px
                // margin gives 600 - 60 - 9 = 531.
                val maxWidth = if (data.recommendData.recommendSoft.hasRebate) holderImportantGameNameLayoutWidth - binding.rebatesTag.width - ((binding.rebatesTag.layoutParams as LinearLayout.LayoutParams).marginStart + 1) else holderImportantGameNameLayoutWidth

                binding.holderImportantGameName.maxWidth = maxWidth

                // Category and server-time widths are measured directly because they share the row
                // with the new-server text.
                val categoryWidth = ViewUtils.measureWidth(binding.holderImportantGameCategory)
                val serverTimeWidth = ViewUtils.measureWidth(binding.holderImportantGameServerTime)
                val mean = (binding.holderImportantGameCategory.layoutParams as LinearLayout.LayoutParams).run {
                    leftMargin + rightMargin
                }
                val meanLeftX = (binding.holderImportantGameNewServer.layoutParams as LinearLayout.LayoutParams).run {
                    leftMargin + rightMargin
                } + (binding.holderImportantGameServerTime.layoutParams as LinearLayout.LayoutParams).run {
                    leftMargin + rightMargin
                }

                // Whatever is left of the row after category, server time and the horizontal
                // margins of all three views becomes the new-server text's cap.
                val newServerMaxWidth = holderImportantGameNameLayoutWidth - categoryWidth - serverTimeWidth - mean - meanLeftX
                binding.holderImportantGameNewServer.maxWidth = newServerMaxWidth
                // Returning true lets the pending draw go ahead with the new limits.
                return true
            }
        })

        // The download button works from the same app detail that the tags and description came
        // from.
        binding.holderImportantGameDownloadBtn.setSoftData(appDetailData)
    }

    /**
     * Builds one tag chip in code. Text and background colours come from the tag, with a grey
     * fallback when colorOrDefault cannot use the given value. setData measures the chip before
     * deciding whether to add it.
     */
    private fun createTagView(tagInfo: GameDetailProto.TagInfo): View {
        val contentView = TextView(mContext)
        contentView.gravity = Gravity.CENTER
        contentView.setTextColor(ColorUtils.colorOrDefault(tagInfo.fontColor, ApplicationUtils.getContext().resources.getColor(R.color.font_gray_999)))
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        contentView.setSingleLine()
        contentView.setPadding(DensityUtils.dip2px(ApplicationUtils.getContext(), 3f), 0, DensityUtils.dip2px(ApplicationUtils.getContext(), 3f), 0)
        contentView.ellipsize = TextUtils.TruncateAt.END
        contentView.text = tagInfo.name
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.setColor(ColorUtils.colorOrDefault(tagInfo.bgColor, Color.parseColor("#f2f2f2")))
        backgroundDrawable.cornerRadius = DensityUtils.dip2pxFloat(ApplicationUtils.getContext(), 2f)
        contentView.background = backgroundDrawable
        return contentView
    }

    /**
     * Listeners are attached once per holder, not on every bind, and they read whichever mData was
     * bound last.
     */
    init {
        binding.holderImportantPlayVideo.setOnClickListener(this)
        itemView.setOnClickListener(this)
        binding.holderImportantGameDownloadBtn.setDownloadProgressBarClickCallback { buttonType ->
            if (buttonType == 2002) {
                StatisticsManager.getInstance().createEvent()
                        .put("appName", mData!!.appName)
                        .put("pkgName", mData!!.packageName)
                        .report(201526)
            }
        }
    }

    /**
     * The play-video button opens the player. A click anywhere else on the card opens the game
     * detail page. Each path reports its own statistics event.
     */
    override fun onClick(v: View) {

        if (v.id == R.id.holder_important_play_video) {
            // The player is started from the top activity of the stack, so this throws if the
            // stack is empty.
            PageRouter.playVideo(ActivityStackManager.getInstance().topActivity!!, mData!!.videoUrl, mData!!.videoTitle,
                    mData!!.videoCoverUrl)
            StatisticsManager.getInstance().createEvent().put("appName", mData!!.appName)
                    .put("pkgName", mData!!.packageName)
                    .report(201528)
        } else {

            // The detail page is opened from the holder's context, using the recommended app data
            // from the bound item.
            PageRouter.openGameDetail(mContext, mData!!.recommendData.recommendSoft)
            StatisticsManager.getInstance().createEvent().put("appName", mData!!.appName)
                    .put("pkgName", mData!!.packageName)
                    .report(201546)
        }
    }


}
