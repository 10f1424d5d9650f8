/*
 * Holds the identity of the game a voucher list is built for: a name and a package, both set once
 * at construction and never changed.
 */
package com.ll.llgame.module.voucher.contract;

/**
 * The voucher list of one game.
 */
public interface VoucherListContract {

    /**
     * The game whose vouchers are listed; its name and package go with each voucher row.
     */
    class GameInfo {
        private final String appName;
        private final String pkgName;

        /**
         * Either value may be null, since GameVoucherActivity passes its intent extras through
         * without checks.
         */
        public GameInfo(String appName, String pkgName) {
            this.appName = appName;
            this.pkgName = pkgName;
        }

        public String getAppName() {
            return appName;
        }

        public String getPkgName() {
            return pkgName;
        }
    }
}
