/*
 * Decides which widgets and tabs a game detail page gets, based on the game's detail proto and its
 * optional extra info. createHeader always returns a new BottomViewAdapter. createTabs appends
 * widgets in a fixed order, each gated on a field of the data. createItems picks tab ids for
 * TabFactory depending on whether the extra info carries reservation info. softData must be
 * non-null because its getters are called without a check, while softDataEX may be null.
 */
package module.game_detail;

import android.content.Context;
import android.text.TextUtils;

import com.ll.llgame.module.game_detail.model.TabItem;
import com.ll.llgame.module.game_detail.tab.TabDataProvider;
import com.ll.llgame.module.game_detail.tab.TabFactory;
import com.ll.llgame.module.game_detail.widget.DescriptionWidget;
import com.ll.llgame.module.game_detail.widget.GameDetailWidget;
import com.ll.llgame.module.game_detail.widget.GameGiftWidget;
import com.ll.llgame.module.game_detail.widget.GamePackageWidget;
import com.ll.llgame.module.game_detail.widget.GameTagWidget;
import com.ll.llgame.module.game_detail.widget.GameTitleWidget;
import com.ll.llgame.module.game_detail.widget.LotteryWidget;
import com.ll.llgame.module.game_detail.widget.ReservationWidget;
import com.ll.llgame.module.game_detail.widget.info.GameInfoWidget;
import com.ll.llgame.module.game_detail.widget.server_remind.ServerRemindDoneWidget;
import com.ll.llgame.module.game_detail.widget.server_remind.ServerRemindWidget;
import com.game.proto.AppProto;
import com.game.proto.GameDetailProto;
import com.game.proto.ImageProtos;

import module.game_detail.view.BottomViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 描述: 视图工厂
 * </pre>
 */
public final class GameDetailWidgetFactory implements TabDataProvider {
    @Override
    public GameDetailWidget.BottomView createHeader(Context context, GameDetailProto.GameSoftDetail softData, GameDetailProto.GameExtraInfo softDataEX) {
        // The header ignores both data arguments.
        return new BottomViewAdapter(context);
    }

    @Override
    public List<GameDetailWidget.DetailItem> createTabs(Context context, GameDetailProto.GameSoftDetail softData, GameDetailProto.GameExtraInfo softDataEX) {
        List<GameDetailWidget.DetailItem> list = new ArrayList<>();
        list.add(new GameTitleWidget(context));
        list.add(new GameInfoWidget(context));
        // The package widget needs a package name, a size above zero and a package file with a
        // url. A size of 0 with a valid url still adds nothing.
        if (softData.getBase() != null) {
            AppProto.AppBaseInfo base = softData.getBase();
            if (!TextUtils.isEmpty(base.getPackageName())) {
                if (base.getPackageSize() > 0 && softData.getBase().getPackageFile() != null) {
                    ImageProtos.Thumbnail pkgFile = softData.getBase().getPackageFile();
                    if (!TextUtils.isEmpty(pkgFile.getUrl())) {
                        list.add(new GamePackageWidget(context));
                    }
                }
            }
        }

        boolean isRemindEmpty = true;
        GameDetailProto.ReservationInfo reservationInfo;
        if (softDataEX != null && softDataEX.hasReservationInfo()) {
            reservationInfo = softDataEX.getReservationInfo();
            // Status 2 or 3 adds the reservation widget; any other status adds none.
            if (reservationInfo.getStatus() == 2) {
                list.add(new ReservationWidget(context));
            } else {
                if (reservationInfo.getStatus() == 3) {
                    list.add(new ReservationWidget(context));
                }
            }

            // Every path adds exactly one server remind widget. The done variant appears only when
            // reservation info has non-empty remind text; the plain one appears otherwise,
            // including when there is no reservation info.
            CharSequence remindText = reservationInfo.getRemindText();
            if (remindText != null && remindText.length() != 0) {
                isRemindEmpty = false;
            }

            if (isRemindEmpty) {
                list.add(new ServerRemindWidget(context));
            } else {
                list.add(new ServerRemindDoneWidget(context));
            }
        } else {
            list.add(new ServerRemindWidget(context));
        }

        if (softDataEX != null) {
            if (softDataEX.hasReservationInfo()) {
                reservationInfo = softDataEX.getReservationInfo();
                String lotteryUrl = reservationInfo.getLotteryUrl();
                // The lottery widget needs reservation info with a non-empty lottery url.
                if (lotteryUrl.length() > 0) {
                    list.add(new LotteryWidget(context));
                }
            }

            // The gift, description and tag widgets are each added only when their data is
            // present, in that order, after the reservation widgets.
            if (softDataEX.getGiftCount() > 0) {
                list.add(new GameGiftWidget(context));
            }
        }

        if (!TextUtils.isEmpty(softData.getDescription())) {
            list.add(new DescriptionWidget(context));
        }

        if (softData.getTagsCount() > 0) {
            list.add(new GameTagWidget(context));
        }

        return list;
    }

    @Override
    public List<TabItem> createItems(GameDetailProto.GameSoftDetail softData, GameDetailProto.GameExtraInfo softDataEX) {
        List<TabItem> list = new ArrayList<>();
        // A game with reservation info gets two tabs, 5 then 1. Any other game gets 1, 2, the
        // optional 3 and then 4, so three or four tabs.
        if (softDataEX != null && softDataEX.hasReservationInfo()) {
            list.add(TabFactory.INSTANCE.createTab(5, softData, softDataEX));
            list.add(TabFactory.INSTANCE.createTab(1, softData, softDataEX));
        } else {
            list.add(TabFactory.INSTANCE.createTab(1, softData, softDataEX));
            list.add(TabFactory.INSTANCE.createTab(2, softData, softDataEX));
            // The trade tab shows for a game with goods or one whose accounts can be sold.
            if (softData.getExchangeInfo().getCount() > 0 || softData.getIsSellable()) {
                list.add(TabFactory.INSTANCE.createTab(3, softData, softDataEX));
            }
            list.add(TabFactory.INSTANCE.createTab(4, softData, softDataEX));
        }

        return list;
    }
}
