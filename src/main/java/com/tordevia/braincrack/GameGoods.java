/*
 * Billing item that, on a successful purchase, adds its money amount to the player's start count
 * and saves it. It then posts to the game thread to show a reward animation and log the sale
 * price.
 */
package com.tordevia.braincrack;

import com.badlogic.gdx.Gdx;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.utils.Flurry;
import com.tordevia.braincrack.utils.Var;

public class GameGoods extends Goods {
	public int money;

	public GameGoods(String id, int money, boolean consumable) {
		super(id);
		this.money = money;
	}

	public void onPurchaseSuccess(Purchase p) {
		Gdx.app.log("DoodleStore GameGoods", "called onPurchaseSuccess fun");
		// Runs on the billing callback's thread; the UI part is moved to the render thread with
		// postRunnable.
		Var.START_NUM += money;
		SettingData.startNum(true);

		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// These defaults stay when money is not 10, 20 or 40: dialog "l1" with price
				// "4.99".
				String dialogName = "l1";
				String price = "4.99";
				if (money == 10) {
					dialogName = "l1";
					price = "1.99";
				} else if (money == 20) {
					dialogName = "l2";
					price = "2.99";
				} else if (money == 40) {
					dialogName = "l3";
					price = "4.99";
				}

				if (MainGame.curScreen.getScreenName().equals("GameScreen")) {
					// In GameScreen the prefix switches, so for example "l2" becomes "r2".
					dialogName = dialogName.replace('l', 'r');
				}
				
				MainGame.curScreen.addStartAni(dialogName, true);
				
				Flurry.shopItem(price);
			}
		});
	}
}
