/*
 * Supplies the exchange notices as strings, read from the app's resources through the global
 * AppContext on every call; nothing is cached.
 */
package com.ll.llgame.module.exchange.config;

import com.ll.llgame.R;
import com.xxlib.utils.AppContext;

/**
 * Texts of the account exchange: the notices shown before selling or recycling a sub-account.
 */
public class ExchangeConfig {
    /**
     * Created eagerly when the class loads; the instance holds no state.
     */
    private static final ExchangeConfig INSTANCE = new ExchangeConfig();

    public static ExchangeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The sellers notice.
     */
    public String getNotice() {
        return AppContext.getContext().getString(R.string.exchange_sellers_notice);
    }

    /**
     * The recyclers notice.
     */
    public String getRecycleNotice() {
        return AppContext.getContext().getString(R.string.exchange_recyclers_notice);
    }

    /**
     * A second way to reach the same single instance that getInstance returns.
     */
    public static class ExchangeConfigHolder {
        public static ExchangeConfig getInstance() {
            return INSTANCE;
        }
    }
}
