/*
 * Loads the detail page of one voucher. A single request by the voucher's id yields one
 * remaining-balance row followed by one row per consumer record, and these rows are handed to the
 * PagePresenter callback. The Activity kept at construction is only used to show the VIP dialog
 * when the request fails with code 1001.
 */
package com.ll.llgame.module.voucher.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.app.Activity;

import com.ll.llgame.module.voucher.view.adapter.data.ConsumerRecordData;
import com.ll.llgame.module.voucher.view.adapter.data.RemainMoneyData;
import com.ll.llgame.module.voucher.view.adapter.data.VoucherData;
import com.ll.llgame.network.VoucherApi;
import com.ll.llgame.view.dialog.DialogHelper;
import com.ll.llgame.view.widget.page.PagePresenter;
import com.game.proto.ResponseProto;
import com.game.proto.VoucherProto;
import com.protocol.data.request.Callback;
import com.protocol.data.request.Result;

import java.util.ArrayList;
import java.util.List;

public class GuobiCardPresenter extends PagePresenter {
    private VoucherData voucher;
    private Activity activity;

    public GuobiCardPresenter(Activity activity, VoucherData voucher) {
        this.voucher = voucher;
        this.activity = activity;
    }

    @Override
    protected void loadPage(int limit, PageCallback callback) {
        // When the request cannot be issued the call returns false, and the page shows its error
        // state at once.
        if (!VoucherApi.requestVoucherDetail(voucher.getVoucher().getId(), new Callback() {
            @Override
            public void onSuccess(Result result) {
                ResponseProto.Reply rsp = (ResponseProto.Reply) result.data;
                if (rsp != null && rsp.getResultCode() == 0) {
                    List<MultiItemEntity> list = new ArrayList<>();
                    // Remaining balance is face value minus used value from the locally held
                    // voucher, not from the reply; for example, face 100 and used 30 give 70.
                    list.add(new RemainMoneyData().withMoney(voucher.getVoucher().getFaceValue() - voucher.getVoucher()
                            .getUsedValue()));
                    for (VoucherProto.ConsumerRecord record : rsp.getRecordList().getRecordsList()) {
                        ConsumerRecordData recordData = new ConsumerRecordData().withRecord(record);
                        list.add(recordData);
                    }
                    callback.showData(list);
                } else {
                    // A reply with a non-zero result code is handled as a failure, with the same
                    // Result.
                    onFailure(result);
                }
            }

            @Override
            public void onFailure(Result result) {
                switch (result.code) {
                    case 1005:
                        callback.showError();
                        break;
                    // Code 1001 shows the VIP dialog and leaves the callback with neither data nor
                    // error.
                    case 1001:
                        DialogHelper.showVipDialog(activity);
                        break;
                    default:
                        callback.showError();
                        break;
                }
            }

            @Override
            public void onProgress(int current, int total) {

            }
        })) {
            callback.showError();
        }
    }

    @Override
    protected void loadPage(int limit, int page, PageCallback callback) {

    }
}
