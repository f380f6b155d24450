package com.velmenex.mobile;

import android.app.Activity;

import java.util.List;

/**
 * A game platform's account and payment service, as the game sees it. Results arrive through the
 * Listener given to setListener.
 */
public interface GameCenter {
	interface Listener {
		void onLogin(Activity activity, GameCenter gameCenter);

		void onLogout(Activity activity, GameCenter gameCenter);

		/** The platform's own screens are closed and the game has the screen again. */
		void onLeave(Activity activity, GameCenter gameCenter);

		/** status: 0 paid, 1 failed, -2 as the platform's -32 reports. */
		void onPay(Activity activity, GameCenter gameCenter, int status);
	}

	class Payment {
		public String identifier;
		public String userId;
		public String zoneId;
		public String description;
		public String orderId;
	}

	class RechargeArgs {
	}

	boolean isAvailabe();

	String getName();

	int getFeatures();

	void reloadProducts();

	boolean isLoggedIn();

	boolean login();

	boolean login(int flags);

	boolean logout();

	boolean switchAccount();

	String getSessionId();

	String getAuthToken();

	String getUserName();

	String getUserId();

	String getUserTag();

	boolean show(String feature);

	boolean hide(String feature);

	void setListener(Listener listener);

	String generateOrderId();

	boolean recharge(RechargeArgs args);

	boolean canMakePurchase();

	List<Product> getProducts();

	int getPurchaseFeatures();

	boolean purchase(Payment payment);

	void onStart();

	void onPause();

	void onResume();

	void onStop();

	void onDestroy();
}
