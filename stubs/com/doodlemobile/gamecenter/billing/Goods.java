package com.doodlemobile.gamecenter.billing;

import com.doodlemobile.gamecenter.billing.util.Purchase;

/**
 * Stand-in for the store SDK's item for sale, which no registry serves. This store takes no money:
 * every purchase answers unpaid, so onPurchaseSuccess does not run.
 */
public class Goods {
    /** The store's answer: unpaid. Nothing here sets it. */
    private static boolean paid = false;

    /** id: the item's id in the store. */
    public Goods(String id) {
    }

    /** Asks the store for this item; a paid answer runs onPurchaseSuccess. */
    public void purchase() {
        if (paid) {
            onPurchaseSuccess(new Purchase());
        }
    }

    /** Called when the store reports this item paid. */
    public void onPurchaseSuccess(Purchase p) {
    }
}
