/*
 * Builds, once when the class loads, a fixed lookup table that tells EventBus which methods of
 * each subscriber class handle which event types, so registration can read handler details from a
 * map instead of scanning the class. The static block fills the shared map through putIndex, one
 * SimpleSubscriberInfo per class, each listing a method name, an event class and a delivery
 * thread. EventBus later calls getSubscriberInfo with the class it is registering and gets that
 * class's entry or null. Every entry asks for main-thread delivery, and only the DiscoverTopBar
 * entry is sticky.
 */
package com.veltevio;

import com.ll.llgame.module.account.view.activity.LoginResultSubscriber;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.view.activity.AccountDetailActivity;
import com.ll.llgame.module.exchange.view.activity.AccountForSaleActivity;
import com.ll.llgame.module.exchange.view.activity.AccountRecommendActivity;
import com.ll.llgame.module.exchange.view.activity.OrderFormDetailActivity;
import com.ll.llgame.module.exchange.view.activity.PayAccountActivity;
import com.ll.llgame.module.exchange.view.adapter.AccountCommentSubscriber;
import com.ll.llgame.module.exchange.view.adapter.AccountRedemptionSubscriber;
import com.ll.llgame.module.gift.view.activity.MyGiftActivity;
import com.ll.llgame.module.gift.view.widget.GiftCodeTextView;
import com.ll.llgame.module.gift.view.widget.GiftPercentTextView;
import com.ll.llgame.module.gift.view.widget.GiftRemainProgressBar;
import com.ll.llgame.module.main.view.activity.LLMainActivity;
import com.ll.llgame.module.main.view.home.GoodsListFragment;
import com.ll.llgame.module.main.view.home.NewUserVoucherGuideSubscriber;
import com.ll.llgame.module.main.view.widget.DiscoverTopBar;
import com.ll.llgame.module.main.view.widget.ExchangeSortTitle;
import com.ll.llgame.module.main.view.widget.MineTopBar;
import com.ll.llgame.module.main.view.widget.alphatab.AlphaTabSubscriber;
import com.ll.llgame.module.my_game.view.MyGameActivity;
import com.ll.llgame.module.open.manager.OpenModuleSubscriber;
import com.ll.llgame.module.recharge_welfare.view.RechargeWelfareActivity;
import com.ll.llgame.module.search.presenter.SearchFuzzySubscriber;
import com.ll.llgame.module.search.view.activity.SearchMainActivity;
import com.ll.llgame.module.task.view.activity.TryPlayTaskActivity;
import com.ll.llgame.module.voucher.view.activity.GameVoucherActivity;
import com.ll.llgame.module.voucher.view.activity.voucher_detail.BaseVoucherDetailActivity;
import com.ll.llgame.receiver.NetworkChangeReceiver;
import com.ll.llgame.view.widget.download.DownloadProgressBar;
import com.ll.llgame.view.widget.video.VideoView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Maps each subscriber class to its event handler methods.
 */
public class SubscriberIndex implements SubscriberInfoIndex {

    /**
     * Keyed by the exact subscriber class object. Only putIndex writes to it, and putIndex is only
     * called from the static block, so the set of entries is fixed once class initialisation ends
     * and later lookups only read it.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must run before the first putIndex call, because the static block executes top to bottom
        // and putIndex writes straight into this map.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // A SubscriberMethodInfo built with three arguments uses priority 0 and is not sticky, so
        // the handler receives only events posted after its instance registers.
        putIndex(new SimpleSubscriberInfo(MyGiftActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onExpiredGiftLoadSuccessEvent", AccountEvents.ExpiredGiftLoadSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ExchangeSortTitle.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onPopupWindowDismissEvent", AccountEvents.PopupWindowDismissEvent.class, ThreadMode.MAIN),
        }));

        // The same handler name and event type also appear under NetworkChangeReceiver, VideoView
        // and LLMainActivity, so one posted NetworkChangeEvent reaches every registered instance
        // of all these classes, each as a separate call on the main thread.
        putIndex(new SimpleSubscriberInfo(OpenModuleSubscriber.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNetworkChangeEvent", AccountEvents.NetworkChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NetworkChangeReceiver.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNetworkChangeEvent", AccountEvents.NetworkChangeEvent.class, ThreadMode.MAIN),
        }));

        // A class with several handlers lists them in one array. These two handle different event
        // types, so a single post reaches at most one of them.
        putIndex(new SimpleSubscriberInfo(SearchMainActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onSearchKeyOnClickEvent", AccountEvents.SearchKeyOnClickEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCloseApplyNewGameEvent", AccountEvents.CloseApplyGameEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AccountForSaleActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onSellAccountEvent", AccountEvents.SellAccountEvent.class, ThreadMode.MAIN),
        }));

        // notifyDataChange for DataChangeEvent is shared with BaseVoucherDetailActivity and
        // GameVoucherActivity, so one posted DataChangeEvent reaches every registered instance of
        // all three classes.
        putIndex(new SimpleSubscriberInfo(RechargeWelfareActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("notifyDataChange", AccountEvents.DataChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AlphaTabSubscriber.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onShowEvent", AccountEvents.ShowEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AccountRedemptionSubscriber.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAccountRedemptionEvent", AccountEvents.AccountRedemptionEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LoginResultSubscriber.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginResultEvent", AccountEvents.LoginResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(NewUserVoucherGuideSubscriber.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onShowNewUserVoucherGuideEvent", AccountEvents.ShowNewUserVoucherGuideEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRemoveNewUserVoucherEvent", AccountEvents.RemoveNewUserVoucherEvent.class, ThreadMode.MAIN),
        }));

        // GoodsListFragment below is registered for the same handler name and
        // ExchangeListRefreshEvent, so both receive each such post.
        putIndex(new SimpleSubscriberInfo(AccountRecommendActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRefreshExchangeListEvent", AccountEvents.ExchangeListRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AccountDetailActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onClickVipTipsEvent", AccountEvents.ClickVipTipsEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCommitCounterOfferEvent", AccountEvents.CommitCounterOfferEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFavoriteOffEvent", AccountEvents.FavoriteOffEvent.class, ThreadMode.MAIN),
        }));

        // Dispatch is chosen by the event class, here RecycleAccountFinishEvent. The method name
        // only serves to locate the handler on MyGameActivity, so it need not echo the event type.
        putIndex(new SimpleSubscriberInfo(MyGameActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("showRecycleSuccessPopupView", AccountEvents.RecycleAccountFinishEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VideoView.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNetworkChangeEvent", AccountEvents.NetworkChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GiftRemainProgressBar.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onButtonStatusChange", AccountEvents.ButtonStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AccountCommentSubscriber.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAccountCommentSuccessEvent", AccountEvents.AccountCommentSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SearchFuzzySubscriber.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDeleteSearchHistoryEvent", AccountEvents.DeleteSearchHistoryEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onFuzzySearchEvent", AccountEvents.FuzzySearchEvent.class, ThreadMode.MAIN),
        }));

        // Here onCountDownTimeEvent receives AccountPayFailedEvent, the same pairing used for
        // OrderFormDetailActivity. Each name must match a method declared on the class that takes
        // exactly this event type, or resolving the handler fails when an instance registers.
        putIndex(new SimpleSubscriberInfo(PayAccountActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAccountPaymentCheckMethodEvent", AccountEvents.AccountPaymentCheckMethodEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCountDownTimeEvent", AccountEvents.AccountPayFailedEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MineTopBar.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUpdateCheckEvent", AccountEvents.UpdateCheckEvent.class, ThreadMode.MAIN),
        }));

        // DownloadProgressBar handles three event types. An instance receives each of them only
        // while it is registered.
        putIndex(new SimpleSubscriberInfo(DownloadProgressBar.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onReservationSuccessEvent", AccountEvents.ReservationSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onReservationChangeEvent", AccountEvents.ReservationChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAddWishSuccessEvent", AccountEvents.AddWishSuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(BaseVoucherDetailActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("notifyDataChange", AccountEvents.DataChangeEvent.class, ThreadMode.MAIN),
        }));

        // The two extra arguments are priority 0 and sticky true. On registration, EventBus
        // immediately delivers the most recent DownloadMainActivityEvent sent with postSticky, if
        // one exists, and also delivers later posts.
        putIndex(new SimpleSubscriberInfo(DiscoverTopBar.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onDownloadMainActivityEvent", AccountEvents.DownloadMainActivityEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(OrderFormDetailActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onCountDownTimeEvent", AccountEvents.AccountPayFailedEvent.class, ThreadMode.MAIN),
        }));

        // LLMainActivity has seven handlers, and ScrollUpEvent goes to onShowMainFloatAdEvent. It
        // shares ShowNewUserVoucherGuideEvent with NewUserVoucherGuideSubscriber, so one post of
        // that event runs both handlers, each on the main thread.
        putIndex(new SimpleSubscriberInfo(LLMainActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onNetworkChangeEvent", AccountEvents.NetworkChangeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMainGameListEvent", AccountEvents.MainGameListEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onShowMainFloatAdEvent", AccountEvents.ScrollUpEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onHideMainFloatAdEvent", AccountEvents.HideMainFloatAdEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onNewUserVoucherEvent", AccountEvents.NewUserVoucherEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onShowNewUserVoucherGuideEvent", AccountEvents.ShowNewUserVoucherGuideEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onHideNewUserVoucherGuideEvent", AccountEvents.HideNewUserVoucherGuideEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GoodsListFragment.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onRefreshExchangeListEvent", AccountEvents.ExchangeListRefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GameVoucherActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("notifyDataChange", AccountEvents.DataChangeEvent.class, ThreadMode.MAIN),
        }));

        // ButtonStatusChangeEvent reaches GiftRemainProgressBar, GiftPercentTextView and
        // GiftCodeTextView through the same handler name. Each registered instance is called
        // separately.
        putIndex(new SimpleSubscriberInfo(GiftPercentTextView.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onButtonStatusChange", AccountEvents.ButtonStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GiftCodeTextView.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onButtonStatusChange", AccountEvents.ButtonStatusChangeEvent.class, ThreadMode.MAIN),
        }));

        // A new subscriber class needs its own putIndex call in this block. Without one,
        // getSubscriberInfo returns null for it.
        putIndex(new SimpleSubscriberInfo(TryPlayTaskActivity.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("showLoadingView", AccountEvents.LoadingViewEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys on the class reported by the info itself. A second call for the same class would
     * replace the earlier entry instead of merging the method lists, so each class is registered
     * only once here.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus when it registers a subscriber and searches that class for handlers. The
     * map is keyed by the exact class object, so a subclass without its own entry gets null here
     * even if its parent has one.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The result is null for any class not registered in the static block. The caller reads
        // null as this index having no entry for the class.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
