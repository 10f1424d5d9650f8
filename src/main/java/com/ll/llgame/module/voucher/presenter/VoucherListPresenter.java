/*
 * Pages a voucher list for one app id. Each page request returns vouchers that become VoucherData
 * rows labelled with the game name and package from gameInfo. Later pages are shown directly,
 * while page 0 first makes a second request for a fund entry, which is put at the head of the list
 * and reported to StatisticsManager. An app id of -1 asks for the 果币 fund with a resource-built
 * empty tip, and any other id asks for that game's fund. A failed voucher request shows the error
 * state, while a failed fund request still shows the loaded vouchers unless its code is 1001.
 */
package com.ll.llgame.module.voucher.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.text.TextUtils;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.module.voucher.contract.VoucherListContract.GameInfo;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherData;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherFundData;
import com.ll.llgame.network.VoucherApi;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.dialog.DialogHelper;
import com.ll.llgame.view.widget.page.PagePresenter;
import com.ll.llgame.view.widget.status.data.SectionTitle;
import com.game.proto.ResponseProto;
import com.protocol.data.request.Callback;
import com.protocol.data.request.Result;
import com.xxlib.utils.AppContext;
import com.xxlib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class VoucherListPresenter extends PagePresenter {

    private final String tag = "VoucherPresenter";
    /**
     * Only create sets this, always to 1, so both loadPage overloads always request; any other
     * value would leave the callback unanswered.
     */
    private int mode;
    private BaseActivity activity;
    /**
     * -1 selects the 果币 fund request in showVouchers; other values are sent with the voucher
     * request and the game fund request.
     */
    private long appId;
    /**
     * Set through setGameInfo; read for each voucher row and for the game fund's statistics
     * events.
     */
    private GameInfo gameInfo;


    private VoucherListPresenter(int mode, BaseActivity baseActivity, long appId) {
        this.mode = mode;
        this.activity = baseActivity;
        this.appId = appId;
    }

    public static VoucherListPresenter create(BaseActivity baseActivity, long appId) {
        return new VoucherListPresenter(1, baseActivity, appId);
    }


    /**
     * 请求游戏代金券
     *
     * @param limit    请求数量
     * @param callback 回调
     */
    @Override
    protected void loadPage(int limit, PageCallback callback) {
        if (mode == 1) {
            // The first load is page 0, the only page that also fetches the fund entry.
            requestVoucherData(0, limit, callback);
        }
    }

    /**
     * 请求游戏代金券
     *
     * @param limit    请求数量
     * @param page     当前页码
     * @param callback 回调
     */
    @Override
    protected void loadPage(int limit, int page, PageCallback callback) {
        if (mode == 1) {
            requestVoucherData(page, limit, callback);
        }
    }

    /**
     * Takes page before limit, the reverse of the order the loadPage overloads use.
     */
    private void requestVoucherData(int page, int limit, PageCallback callback) {
        // A false return means the request was not sent, so the error state shows at once.
        if (!VoucherApi.requestVouchers(page, limit, appId, new Callback() {
            @Override
            public void onSuccess(Result result) {
                LogUtil.log(tag, "requestGameVoucherData : onSuccess");
                ResponseProto.Reply rsp = (ResponseProto.Reply) result.data;
                if (rsp != null && rsp.getResultCode() == 0) {
                    List<MultiItemEntity> list = new ArrayList<>();
                    ResponseProto.VoucherList voucherList = rsp.getVoucherList();
                    int size = voucherList.getCount();
                    LogUtil.log(tag, "size : " + size);

                    for (int i = 0; i < size; i++) {
                        // Every voucher takes the app name and package from gameInfo, so
                        // setGameInfo must run before the first reply arrives. A 果币 card of the
                        // user's own list is a card row (4).
                        VoucherData voucherData = new VoucherData(voucherList.getVoucher(i).getGuobiCard() ? 4 : 1,
                                voucherList.getVoucher(i), gameInfo.getAppName(), gameInfo.getPkgName());

                        list.add(voucherData);
                    }

                    // Page 0 waits for the fund request before anything is shown; later pages
                    // never carry a fund row.
                    if (page == 0) {
                        showVouchers(list,callback);
                    } else {
                        callback.showData(list);
                    }

                } else {
                    // A non-zero result code takes the same path as a transport failure: log, then
                    // error state.
                    onFailure(result);
                }

            }

            @Override
            public void onFailure(Result result) {
                LogUtil.log(tag, "requestGameVoucherData : onFailure");
                LogUtil.log(tag, "result errorCode : " + result.getCode());
                ResponseProto.Reply rsp = (ResponseProto.Reply) result.data;
                if (rsp != null && !TextUtils.isEmpty(rsp.getErrorMsg())) {
                    LogUtil.log(tag, "result errorMsg : " + rsp.getErrorMsg());
                }
                callback.showError();
            }

            @Override
            public void onProgress(int current, int total) {

            }
        })) {
            callback.showError();
        }
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    private void showVouchers(List<MultiItemEntity> list, PageCallback callback) {
        // Both branches build the same callback; they differ in the request, the empty tip and
        // whether statistics carry the game's name and package.
        if (appId == -1) {
            //请求果币卡
            if (!VoucherApi.requestGuobiFund(buildVoucherCallback(list, callback, AppContext.getContext()
                    .getString(R.string.my_voucher_no_data_tips, AppContext.getContext().getString(R.string.voucher_name)), false))) {
                callback.showError();
            }
        } else {
            if (!VoucherApi.requestGameFund(appId, buildVoucherCallback(list, callback, "暂无可领代金券", true))) {
                callback.showError();
            }
        }
    }

    /**
     * Adds the fund row to the first page of vouchers. With a fund present, a display event is
     * reported at once and a click event is stored on the row for VoucherFundViewHolder to run.
     * When no voucher came back, the empty tip is added as a section title, so an empty page
     * becomes the fund row followed by the tip. Without a fund the vouchers are shown as they are,
     * which may be an empty list.
     */
    private Callback buildVoucherCallback(List<MultiItemEntity> list, PageCallback callback, String emptyTips,
                                          boolean isFromGame) {
        return new Callback() {
            @Override
            public void onSuccess(Result result) {
                ResponseProto.Reply rsp = (ResponseProto.Reply) result.data;
                if (rsp != null && rsp.getResultCode() == 0) {
                    if (rsp.getFundInfo().hasFund()) {
                        VoucherFundData fundCard = new VoucherFundData(rsp.getFundInfo().getFund());

                        if (isFromGame) {
                            fundCard.setOnClick(new Runnable() {
                                @Override
                                public void run() {
                                    StatisticsManager.getInstance().newEvent()
                                            .put("appName", gameInfo.getAppName())
                                            .put("pkgName", gameInfo.getPkgName())
                                            .report(201781);
                                }
                            });

                            StatisticsManager.getInstance().newEvent()
                                    .put("appName", gameInfo.getAppName())
                                    .put("pkgName", gameInfo.getPkgName())
                                    .report(201780);
                        } else {
                            fundCard.setOnClick(new Runnable() {
                                @Override
                                public void run() {
                                    StatisticsManager.getInstance().newEvent()
                                            .report(202179);
                                }
                            });

                            StatisticsManager.getInstance().newEvent()
                                    .report(202178);
                        }

                        // The tip goes in before the fund row so it ends up second, below the fund
                        // card.
                        if (list.size() == 0) {
                            list.add(new SectionTitle().setTitle(emptyTips));
                        }

                        list.add(0, fundCard);
                    }
                    callback.showData(list);
                } else {
                    onFailure(result);
                }
            }

            @Override
            public void onFailure(Result result) {
                LogUtil.log(tag, "getVoucherFundProtoCallBack : onFailure");
                LogUtil.log(tag, "result errorCode : " + result.getCode());
                // Other failure codes keep the vouchers already fetched, since only the fund part
                // failed.
                if (result.getCode() != 1001) {
                    ResponseProto.Reply rsp = (ResponseProto.Reply) result.data;
                    if (rsp != null && !TextUtils.isEmpty(rsp.getErrorMsg())) {
                        LogUtil.log(tag, "result errorMsg : " + rsp.getErrorMsg());
                    }
                    callback.showData(list);
                } else {
                    // Code 1001 instead shows the VIP dialog and replaces the page with an empty
                    // list, dropping the loaded vouchers.
                    DialogHelper.showVipDialog(activity);

                    callback.showData(new ArrayList<MultiItemEntity>());
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        };
    }

}
