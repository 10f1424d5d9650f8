/*
 * Wraps a voucher message as an adapter row whose view type is the type it was built with, plus
 * the game's name and package. The static helpers turn the message's status into a row look
 * (getCouponState) and then into a tap action (getReceiveState), so both switches must change
 * together when a status is added. Only the message can be replaced, through setData; the type is
 * final and the names have no setters.
 */
package com.ll.llgame.module.voucher.view.adapter.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.VoucherProto;

/**
 * One voucher row of the type it was made with (1 VoucherHolder, 4 a 果币 card,
 * GuobiCardViewHolder). The voucher is held as its message, which
 * VoucherManager replaces when a claim changes its status.
 * <p>
 * Status of the message: 0 can claim, 1 and 3 claimed, 2 expired, 4 none left, 5 VIP level too
 * low; in the user's own list 6 in use, 7 expired, 8 used, 9 can claim after the login days.
 */
public class VoucherData extends MultiItemEntity {

    private final int type;
    private VoucherProto.VoucherInfo data;
    private String appName;
    private String pkgName;

    public VoucherData(int type, VoucherProto.VoucherInfo voucher) {
        // The two-argument form fills the app and package names with empty strings, not null.
        this(type, voucher, "", "");
    }

    public VoucherData(int type, VoucherProto.VoucherInfo voucher, String appName, String pkgName) {
        this.type = type;
        this.data = voucher;
        this.appName = appName;
        this.pkgName = pkgName;
    }

    public int getType() {
        return type;
    }

    public VoucherProto.VoucherInfo getData() {
        return data;
    }

    public void setData(VoucherProto.VoucherInfo data) {
        this.data = data;
    }

    /**
     * Reads the same field as getData; both return the current message.
     */
    public VoucherProto.VoucherInfo getVoucher() {
        return data;
    }

    public String getAppName() {
        return appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    /**
     * The status of the voucher as the server or the last claim set it.
     */
    public static int getStatus(VoucherData voucherData) {
        return voucherData.getData().getStatus();
    }

    /**
     * The look of the row (VoucherHolder): 0 claim, 1 VIP only, 2 claimed, 3 none left, 4 expired,
     * 5 login days not reached, 6 in use, 7 expired, 8 used, 9 login days reached; -1 unknown.
     */
    public static int getCouponState(VoucherData voucherData) {
        // Example: status 3 maps to 2 (claimed), status 5 to 1 (VIP only), and status 7 passes
        // through as 7; an unlisted status such as 10 gives -1.
        switch (getStatus(voucherData)) {
            case 0:
                return 0;
            case 1:
            case 3:
                return 2;
            case 2:
                return 4;
            case 4:
                return 3;
            case 5:
                return 1;
            case 6:
            case 7:
            case 8:
            case 9:
                return getStatus(voucherData);
            default:
                return -1;
        }
    }

    /**
     * What a tap on the claim button does: 0 claim, 1 tell that the VIP level is too low, -1
     * nothing.
     */
    public static int getReceiveState(VoucherData voucherData) {
        int state = getCouponState(voucherData);
        // Keeps only the two looks a tap can act on: status 0 gives 0, status 5 gives 1, and
        // status 1 (look 2) gives -1.
        return state == 0 || state == 1 ? state : -1;
    }

    @Override
    public int getItemType() {
        // Returns the construction type, so the adapter picks the holder from the type given to
        // the constructor.
        return type;
    }
}
