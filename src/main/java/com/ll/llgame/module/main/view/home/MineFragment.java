/*
 * Shows the Mine list through a single-page adapter fed by MineRequest. For page 0, requestPage
 * sends the mine page request, pushes the unread counts out through RedDotManager and an event,
 * and turns the reply into rows with toItems. The login listener and the event bus registration
 * are both added in onCreateView and removed in onDestroyView, so they last exactly as long as the
 * view. Login changes and tab refreshes both reload from page 0.
 */
package com.ll.llgame.module.main.view.home;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.proto.MineTabProto;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.core.login.LoginStateListener;
import com.ll.llgame.core.manager.RedDotManager;
import com.ll.llgame.databinding.FragmentMineBinding;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.common.view.fragment.BaseFragment;
import com.ll.llgame.module.main.item.MineBlankData;
import com.ll.llgame.module.main.item.MineTabUserData;
import com.ll.llgame.module.main.item.MineUserGameData;
import com.ll.llgame.module.main.item.MineUserGameNoLoginData;
import com.ll.llgame.module.main.item.ModuleListData;
import com.ll.llgame.module.main.item.ScreenshotGalleryItem;
import com.ll.llgame.module.main.item.TabGuideData;
import com.ll.llgame.module.main.item.TaskItemData;
import com.ll.llgame.module.main.request.MineRequest;
import com.ll.llgame.module.main.view.adapter.MineMultiAdapter;
import com.ll.llgame.module.my_game.adapter.model.UserGameItem;
import com.ll.llgame.view.widget.page.PageRequestCallback;
import com.xxlib.utils.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The 我的 tab: the Mine list (header, the user's games, banner, tasks, guide) from the mine page reply.
 * It reloads when the login state changes and when its tab is tapped again.
 */
public class MineFragment extends BaseFragment implements LoginStateListener {

    private FragmentMineBinding binding;
    private MineMultiAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        binding.mineList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineMultiAdapter();
        DefaultStatusView statusView = new DefaultStatusView();
        statusView.init(getContext());
        adapter.setStatusView(statusView);
        // Load-more and the no-more row are both off, because the whole tab comes from one reply.
        adapter.setLoadMoreEnabled(false);
        adapter.setNoMoreRowEnabled(false);
        // pageSize is dropped, because the reply is not paged.
        adapter.setOnRequestDataListener((page, pageSize, callback) -> requestPage(page, callback));
        binding.mineList.setAdapter(adapter);

        // Undone in onDestroyView, so these registrations hold the fragment only while its view
        // exists; a rebuilt view registers again.
        LoginManager.getInstance().addLoginStateListener(this);
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        LoginManager.getInstance().removeLoginStateListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void requestPage(int page, final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        // The page is one request; the list does not page.
        if (page > 0) {
            // Any later page is answered with no rows rather than a failure.
            callback.onSuccess(new ArrayList<MultiItemEntity>());
            return;
        }
        boolean sent = MineRequest.requestMinePage(new PageRequestCallback(callback) {
            @Override
            public void onSuccess(RequestResult result) {
                // isAdded guards getString in toItems, which needs an attached fragment. A reply
                // that arrives after detach, or one of another type, is reported as a failure.
                if (!isAdded() || !(result.data instanceof MineTabProto.MinePageRes)) {
                    callback.onFailure();
                    return;
                }
                // The unread counts go out before the rows are handed over; toItems does not use
                // them.
                showUnread((MineTabProto.MinePageRes) result.data);
                callback.onSuccess(toItems((MineTabProto.MinePageRes) result.data));
            }
        });
        // A request that was not sent fails the load at once.
        if (!sent) {
            callback.onFailure();
        }
    }

    /** The unread counts per type go to RedDotManager; the event carries the comment count (type 1). */
    private void showUnread(MineTabProto.MinePageRes res) {
        RedDotManager redDotManager = RedDotManager.Companion.getInstance();
        redDotManager.setUnreadCounts(res.getUnreadMap());
        AccountEvents.UnreadMessageEvent event = new AccountEvents.UnreadMessageEvent();
        event.setUnreadCount(redDotManager.getUnreadCount(1));
        EventBus.getDefault().post(event);
    }

    private List<MultiItemEntity> toItems(MineTabProto.MinePageRes res) {
        List<MultiItemEntity> items = new ArrayList<>();
        MineTabProto.MineUserCount user = res.getUser();
        // The header row always comes first, whether the user is logged in or not. An unset user
        // message yields protobuf default values, so the counts read as zero.
        items.add(new MineTabUserData()
                .setLogined(res.getLogined())
                .setVipLevel(user.getVipLevel())
                .setGrowthValue(user.getGrowthValue())
                .setVoucherCount(user.getVoucherCount())
                .setGiftCount(user.getGiftCount())
                .setReservationCount(user.getReservationCount())
                .setBalance(user.getBalance())
                .setCreditStatus(user.getCreditStatus())
                .setCreditValue(user.getCreditValue()));
        // MineBlankData(10) is a 10 dp gap drawn by BlankHolder. Each optional section below adds
        // its own gap first, so gaps only appear before sections that exist.
        items.add(new MineBlankData(10));

        // A logged-out user gets the no-login row instead of games, whatever the reply's game list
        // holds.
        if (res.getLogined()) {
            List<UserGameItem> games = new ArrayList<>();
            for (MineTabProto.UserGame game : res.getUserGameList()) {
                // Each game's extra text is the string resource filled with the formatted last
                // login time.
                games.add(new UserGameItem(game.getGame(),
                        getString(R.string.mine_user_game_extra, DateUtil.formatDate(game.getLastLoginTime()))));
            }
            items.add(new MineUserGameData(games));
        } else {
            items.add(new MineUserGameNoLoginData());
        }

        // The gap and the gallery are added only when the reply has banners, and the banner list
        // is copied into a new ArrayList.
        if (res.getBannerCount() > 0) {
            items.add(new MineBlankData(10));
            items.add(new ScreenshotGalleryItem().setItems(new ArrayList<>(res.getBannerList())));
        }

        // The tasks become TaskItemData rows nested inside one ModuleListData row, not separate
        // rows of the main list.
        if (res.getTaskCount() > 0) {
            List<MultiItemEntity> tasks = new ArrayList<>();
            for (MineTabProto.MineTask task : res.getTaskList()) {
                tasks.add(new TaskItemData(task.getTitle(), task.getDesc(), task.getInfo()));
            }
            items.add(new MineBlankData(10));
            items.add(new ModuleListData().setItemList(tasks));
        }

        // The guide row goes last and only when it has text; its URL is passed along as given.
        if (!TextUtils.isEmpty(res.getGuideText())) {
            items.add(new TabGuideData(res.getGuideText(), res.getGuideUrl()));
        }
        return items;
    }

    @Override
    public void onLoginStateChanged(int newStatus) {
        if (adapter != null) {
            // Reloading fetches page 0 again, so the header and the games section follow the new
            // login state.
            adapter.reload();
        }
    }

    @Override
    public void onPageRefresh() {
        if (adapter != null) {
            // The same reload a login change triggers; the null check covers a call before the
            // view exists.
            adapter.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToolbarVisibilityEvent(AccountEvents.ToolbarVisibilityEvent event) {
        // The bus subscription only spans the view's life, so the binding is set whenever this
        // runs.
        binding.mineTopBar.setTitleVisible(event.getVisible());
    }
}
