/*
 * Adapts BDGameSDK to the BaseGameCenter interface. initPlatform reads the app id, key,
 * orientation and platform type from manifest meta-data, starts SDK setup once on the main thread,
 * registers session and account-switch listeners, and loads the product list. Login, logout and
 * payment go through the SDK and report back to the GameCenter.Listener as onLogin, onLogout,
 * onPay and onLeave. A purchase made while logged out is parked in mPayment and a login is
 * started; the login callback then either replays the purchase or reports it as failed. When
 * BDOrderURL is set, purchase first posts the order to that server through OrderInfoTask and pays
 * only after onGotOrderInfo returns.
 */
package com.velmenex.mobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.velmenex.mobile.ui.ProgressHUD;
import com.velmenex.mobile.ui.ProgressUtil;
import com.velmenex.mobile.util.OrderInfo;
import com.velmenex.mobile.util.OrderInfoListener;
import com.velmenex.mobile.util.OrderInfoTask;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BDGameCenter extends BaseGameCenter implements OrderInfoListener {
	static final String TAG = "BDGameCenter";

	/**
	 * Captured at construction. initPlatform returns at once when called from any other thread, so
	 * setup only happens on the thread that built this object.
	 */
	private Thread mMainThread = Thread.currentThread();

	/**
	 * mPlatformInited is set once setup has started and blocks re-entry. mInited is set only when
	 * the SDK init callback reports 0, and most public calls return false or an empty string until
	 * then.
	 */
	private boolean mPlatformInited = false;
	private boolean mInited = false;
	/**
	 * Read from BDPlatformType meta-data. getUserTag maps 1 and 2 to their own tags and any other
	 * value to BD.
	 */
	private int mPlatform = 0;
	private NativeActivity mActivity;

	private ActivityAdPage mActivityAdPage;
	private ActivityAnalytics mActivityAnalytics;

	protected GameCenter.Listener mListener;
	/**
	 * Only one payment can be parked; purchase refuses a new one while this is set.
	 */
	private GameCenter.Payment mPayment; // Pending payment, kept until login finishes

    private OrderInfoTask mOrderInfoTask;
	private ProgressHUD mProgressHUD;

	private String mAppId = "";
	private String mAppKey = "";
	private String mChannel = "";
	/**
	 * Empty means purchase pays through the SDK directly; a non-empty value sends the order to
	 * this server first.
	 */
	private String mOrderURL = "";
	/**
	 * Bound to the main looper; used for the delayed login check after an account switch.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * load and onProductCfg replace this list rather than merging into it. purchase and buy look
	 * products up here by id.
	 */
	private ArrayList<ProductConfig> mProducts = new ArrayList<ProductConfig>();

	@Override
	public boolean isAvailabe() {
		return true;
	}
	
	@Override
	public String getName() {
		return TAG;
	}
	
	@Override
	public int getFeatures() {
		return 81;
	}
	
	/**
	 * Leaves the current list alone when the asset yields no config, so after reloadProducts
	 * clears it, it stays empty in that case.
	 */
	private void load(String assetName, Context context) {
		ProductCfg cfg = loadProductCfg(assetName, context);
		if (cfg != null) {
			mProducts = cfg.mProducts;
			setProductCfgSource(cfg.mSource);
		}
	}

	@Override
	public void reloadProducts() {
		mProducts.clear();
		load("BDProductCfg.xml", mActivity);
		queryProducts();
	}

	/**
	 * The cast throws ClassCastException for any Activity that is not a NativeActivity. Platform
	 * setup starts right away.
	 */
	public BDGameCenter(Activity activity) {
		super(activity);
		mActivity = (NativeActivity) activity;
		initPlatform();
	}

	void initPlatform() {
		// Calls from other threads return silently; a later call on the main thread can still
		// finish setup.
		if (Thread.currentThread() != mMainThread) {
			return;
		}

		if (mPlatformInited) {
			return;
		}
		
		String appId = mActivity.getAppMetaData("BDAppId", "");
		String appKey = mActivity.getAppMetaData("BDAppKey", "");
		String orientation = mActivity.getAppMetaData("BDOrientation", "landscape");

		// Missing credentials leave mPlatformInited false, so every later call retries setup and
		// mInited stays false.
		if (appId.isEmpty() || appKey.isEmpty()) {
			Log.e(TAG, "BDAppId or BDAppKey is not set in AndroidManifest.xml");
			return;
		}

		mAppId = appId;
		mAppKey = appKey;
		
		BDGameSDKSetting.Orientation orient = BDGameSDKSetting.Orientation.LANDSCAPE;
		// Any value other than portrait, in any letter case, keeps landscape.
		if (orientation.equalsIgnoreCase("portrait")) {
			orient = BDGameSDKSetting.Orientation.PORTRAIT;
		}

		BDGameSDKSetting settings = new BDGameSDKSetting();
		// Integer.valueOf throws NumberFormatException if BDAppId is not numeric.
		settings.setAppID(Integer.valueOf(mAppId));
		settings.setAppKey(mAppKey);
		settings.setDomain(BDGameSDKSetting.Domain.RELEASE);
		settings.setOrientation(orient);
		setupProductCfgURL("BDCfgURL");

		mPlatform = mActivity.getAppMetaData("BDPlatformType", 0);

		// Set before the SDK calls below, so any re-entrant call made during the rest of setup
		// returns early.
		mPlatformInited = true;

		BDGameSDK.init(mActivity, settings, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Any result other than 0 closes the activity, and mInited is set only on success.
				switch (resultCode) {
				case 0: {
					mInited = true;
					break;
				}
				default:
					mActivity.finish();
					break;
				}
			}
		});
		
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Reports a parked payment as failed before telling the listener that the user is
				// logged out.
				if (resultCode == 0) {
					clearPendingPayment();
					onSessionInvalid();
				}
			}
		});
		
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
		    @Override
		    public void onResponse(int resultCode, String resultDesc, Void extraData) {
		        // 根据resultCode处理账号相关的不同流程
		        switch (resultCode) {
		            case 0:
			            // 切换账号成功
						onLogout();
						// After 1000 ms, reports a login only if the SDK now shows a logged-in
						// user, and reports onLeave either way.
						mHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (isLoggedIn()) {
									onLogin();
								}
								onLeave();
							}
							
						}, 1000);

			            break;
		            case -21:
				        // 账号登出成功
			        	onLogout();
			        	onLeave();
			            break;
		            // Every other result only reports onLeave.
		            default:
			        	onLeave();
		            	break;
		        }
		    }
		});
		
		mActivityAdPage = new ActivityAdPage(mActivity, new ActivityAdPage.Listener() {
			
			@Override
			public void onClose() {
	        	onLeave();
			}
		});
		mActivityAnalytics = new ActivityAnalytics(mActivity);

		mOrderURL = mActivity.getAppMetaData("BDOrderURL", "");

		reloadProducts();
		
		checkForUpdate();
	}

	private void checkForUpdate() {
		BDAutoUpdateSDK.uiUpdateAction(mActivity, new UICheckUpdateCallback() {
            @Override
            public void onCheckComplete() {
                Log.i(TAG, "checkForUpdate: onCheckComplete()");
            }
        });
	}

	@Override
	public boolean isLoggedIn() {
		return BDGameSDK.isLogined();
	}

	@Override
	public boolean login() {
		initPlatform();
		return login(0);
	}

	@Override
	public boolean login(int flags) {
		initPlatform();
		// Returns false before SDK init succeeds. A return of true only means the login has
		// started; the result arrives in the callback.
		if (!mInited) { return false; }
		
		queryProducts();

		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				Log.i(TAG, "Login result: " + resultCode + " " + resultDesc);
				Log.i(TAG, "User tag: " + getUserTag());
				Log.i(TAG, "User id: " + getUserId());
				// Logs only whether a token exists, never its value.
				Log.i(TAG, "Session: " + (TextUtils.isEmpty(getSessionId()) ? "<none>" : "<hidden>"));

				
				switch (resultCode) {
				// On success, shows the float view, reports the login and replays any parked
				// payment. Every other code, including -20, fails the parked payment. onLeave is
				// reported in all cases.
				case 0: {
					BDGameSDK.showFloatView(mActivity);
					onLogin();
					handlePendingPayment();
					break;
				}
				case -20:
					clearPendingPayment();
					break;
				default:
					clearPendingPayment();
					break;
				}
				
	       		onLeave();
			}
		});
		
		return true;
	}

	@Override
	public boolean logout() {
		initPlatform();
		if (!mInited) { return false; }

		// The float view is closed only when someone is logged in.
		if (isLoggedIn()) {
			BDGameSDK.closeFloatView(mActivity);
		}
		
		clearPendingPayment();
		BDGameSDK.logout();
		
		return true;
	}
	
	@Override
	public boolean switchAccount() {
		initPlatform();
		if (!mInited) { return false; }

		queryProducts();
		
		// logout returns true here because mInited is set, so only login's result is passed back.
		logout();
		return login();
	}

	@Override
	public String getSessionId() {
		initPlatform();
		if (!mInited) { return ""; }

		return BDGameSDK.getLoginAccessToken();
	}

	@Override
	public String getAuthToken() {
		initPlatform();
		if (!mInited) { return ""; }
		
		return BDGameSDK.getLoginAccessToken();
	}

	@Override
	public String getUserName() {
		initPlatform();
		if (!mInited) { return ""; }
		if (!isLoggedIn()) { return ""; }
		
		// Returns the same uid as getUserId.
		return BDGameSDK.getLoginUid();
	}

	@Override
	public String getUserId() {
		initPlatform();
		if (!mInited) { return ""; }
		if (!isLoggedIn()) { return ""; }

		return BDGameSDK.getLoginUid();
	}
	
	@Override 
	public String getUserTag() {
		// For example, a platform type of 2 gives "91", and 0 or 5 gives "BD".
		return mPlatform == 1 ? "DK" : (mPlatform == 2 ? "91" : "BD");
	}
	
	protected void showFloatView() {
		if (isLoggedIn()) {
			BDGameSDK.showFloatView(mActivity);
		}
	}

	protected void hideFloatView() {
		BDGameSDK.closeFloatView(mActivity);
	}

	@Override
	public boolean show(String feature) {
		Log.i(TAG, "show(): " + feature);
		
		initPlatform();
		boolean ret = false;
		
		if (mInited) {
			// An empty feature is accepted as a no-op. Names not listed here return false.
			if (feature.equals("")) {
				ret = true;
			} else if (feature.equals("Announcement")) {
				BDGameSDK.getAnnouncementInfo(mActivity);
				ret = true;
			} else if (feature.equals("Exit")) {
				// The activity finishes only when the SDK's exit listener fires.
				BDGameSDK.gameExit(mActivity, new OnGameExitListener() {
					
					@Override
					public void onGameExit() {
						mActivity.finish();						
					}
				});
				ret = true;
			}
		}
		
		return ret;
	}

	@Override
	public boolean hide(String feature) {
		Log.i(TAG, "hide(): " + feature);
		
		initPlatform();
		boolean ret = false;

		if (mInited) {
			if (feature.equals("")) {
				ret = true;
			}
		}

		return ret;
	}

	@Override
	public void setListener(GameCenter.Listener listener) {
		mListener = listener;
	}

	@Override
	public String generateOrderId() {
		// A random UUID string, used when a payment arrives without an order id.
		return UUID.randomUUID().toString();
	}

	@Override
	public boolean recharge(GameCenter.RechargeArgs args) {
		initPlatform();
		if (!mInited) { return false; }
		if (!isLoggedIn()) { return false; }
		
		return false;
	}

	@Override
	public boolean canMakePurchase() {
		// Depends only on SDK init, not on login, because purchase starts a login when needed.
		return mInited;
	}

	@Override
	public List<Product> getProducts() {
		ArrayList<Product> products = new ArrayList<Product>();
		
		for (ProductConfig cfg : mProducts) {
			Product product = new Product();
			product.identifier = cfg.id;
			product.price = cfg.price;
			product.description = cfg.description;
			// detail holds the amount as text; an amount of 60 becomes "60".
			product.detail = String.valueOf(cfg.amount);
			product.currency = cfg.currency;
			product.source = getName();
			product.priority = cfg.priority;
			product.ext1 = cfg.ext1;
			product.ext2 = cfg.ext2;
			product.features = getPurchaseFeatures();

			products.add(product);
		}
		
		return products;
	}

	@Override
	public int getPurchaseFeatures() {
		return 5;
	}
	
	@Override
	public boolean purchase(final GameCenter.Payment payment) {
		if (payment == null || payment.identifier == null) { return false; }

		initPlatform();
		if (!mInited) { return false; }
		
		ProductConfig product = null;
		String payCode = payment.identifier;
		
		// Find the product for this payment
		for (ProductConfig cfg : mProducts) {
			if (cfg.id.equals(payment.identifier)) {
				product = cfg;
				payCode = cfg.payCode;
				break;
			}
		}
		if (product == null) {
			return false;
		}
		
		// Refuses while another payment is parked waiting for login.
		if (mPayment != null) {
			return false;
		}

		// Parks the payment and returns true. The login callback then replays it through
		// handlePendingPayment or fails it through clearPendingPayment.
		if (!isLoggedIn()) {
			mPayment = payment;
			login();
			return true;
		}

		boolean useOrderURL = !TextUtils.isEmpty(mOrderURL);

		String ext = null;
		JSONObject obj = new JSONObject();
		
		// ext is the JSON of id, uid, zid and an optional desc, encoded as UTF-8 and then Base64
		// with no line breaks. It stays null if building the JSON throws.
		try {
			obj.put("id", payment.identifier);
			obj.put("uid", payment.userId);
			obj.put("zid", payment.zoneId);
			if (!TextUtils.isEmpty(payment.description)) {
				obj.put("desc", payment.description);
			}
			
			ext = obj.toString();
			try {
				ext = Base64.encodeToString(ext.getBytes("UTF-8"), Base64.NO_WRAP);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				
				ext = "";
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		String orderId = payment.orderId;
		if (TextUtils.isEmpty(orderId)) {
			orderId = generateOrderId();
		}
		
		if (useOrderURL) {
			// The order server gets the price cut to whole units, so 6.5 becomes "6", with a
			// quantity of 1.
			order(orderId, payCode, String.valueOf((int)product.price), product.description, 1, ext, payment);
		} else {
			// Rounded to cents: 6.5 gives 650, and 0.999 gives 99.9, which rounds to 100.
			int totalPriceCent = (int) Math.round(product.price * 100);
			PayOrderInfo payOrderInfo = new PayOrderInfo();
			payOrderInfo.setCooperatorOrderSerial(orderId);
			payOrderInfo.setProductName(product.description);
			payOrderInfo.setTotalPriceCent(totalPriceCent);
			payOrderInfo.setRatio(1);
			payOrderInfo.setExtInfo(ext);
		
			BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
				@Override
				public void onResponse(int resultCode, String resultDesc, PayOrderInfo response) {
					Log.i(TAG, "Pay result: " + resultCode + " " + resultDesc);
					
					int status = 1;

					// Maps 0 to 0 and -32 to -2; -30 and every other code give 1.
					switch (resultCode) {
					case 0:
						status = 0;
						break;
					case -30:
						status = 1;
						break;
					case -32:
						status = -2;
						break;
					default:
						break;
					}
					

					onPayResult(status);						
		       		onLeave();
				}
			});
		}
		
		// True means the payment flow has started; the outcome arrives through onPay.
		return true;
	}

	@Override
	public void onStart() {
	}

	@Override
    public void onPause() {
		Log.i(TAG, "onPause()");
        if (mActivityAnalytics != null) {
        	mActivityAnalytics.onPause();
        }
        // Unlike onResume, this runs without checking mPlatformInited.
        BDGameSDK.onPause(mActivity);
    }

    @Override
    public void onResume() {
    	Log.i(TAG, "onResume()");
        // Does nothing until setup has run.
        if (!mPlatformInited) {
            return;
        }
        queryProducts();
        if (mActivityAdPage != null) {
        	mActivityAdPage.onResume();
        }
        if (mActivityAnalytics != null) {
        	mActivityAnalytics.onResume();
        }
        BDGameSDK.onResume(mActivity);
    }

    @Override
    public void onStop() {
    	Log.i(TAG, "onStop()");
        if (mActivityAdPage != null) {
        	mActivityAdPage.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (mActivityAdPage != null) {
        	mActivityAdPage = null;
        }
        if (mActivityAnalytics != null) {
        	mActivityAnalytics = null;
        }
        // mActivity is null after this, so methods that use the activity must not be called
        // afterwards.
        BDGameSDK.destroy();
        mActivity = null;
    }

    public boolean isAppOnForeground(){
        Context context = mActivity.getApplicationContext();
    	
        ActivityManager activityManager =(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        
        // A null process list counts as not in the foreground. Otherwise the result is true only
        // if this package's process has foreground importance.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return false;
            
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) &&
            	appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                return true;
            }
        }
        return false;
    }

	@Override
	protected void onProductCfg(ProductCfg cfg) {
		if (cfg != null) {
			// A null config keeps the current list.
			mProducts = cfg.mProducts;
		}
	}
    
    public void onLogin() {
		if (mListener != null) {
			mListener.onLogin(mActivity, this);
		}
    }

    public void onLogout() {
		if (mListener != null) {
			mListener.onLogout(mActivity, this);
		}
    }
    
    public void onSessionInvalid() {
		if (mListener != null) {
			mListener.onLogout(mActivity, this); // Clear status to not-logged-in
		}    	
    }
    
    
    public void onLeave() {
		if (mListener != null) {
			mListener.onLeave(mActivity, this);
		}
    }
    
    public void onPayResult(int status) {
		if (mListener != null) {
			mListener.onPay(mActivity, this, status);
		}
    }
    /**
     * Shows a cancellable progress HUD whose cancel stops the request. It then sends the order
     * fields plus device and app details to mOrderURL, and OrderInfoTask answers through
     * onGotOrderInfo on this object.
     */
    protected void order(String id, String serviceId, String price,
			String describe, int quantity, String ext, GameCenter.Payment data) {
    	Log.i(TAG, String.format("OrderId: %s %sx%d", id, serviceId, quantity));
    	
    	mOrderInfoTask = OrderInfoTask.newInstance();
    	mProgressHUD = ProgressUtil.show(mActivity, com.velmenex.mobile.dk.base.R.string.dk_ordering, false, new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mOrderInfoTask != null) {
					mOrderInfoTask.doCancel();
				}
			}
		});
    	
		Date now = new Date();

		// Fourteen digits from year to second, in the device's local time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);  
		String date = dateFormat.format(now); 
		
		String appName = mActivity.getString(mActivity.getApplicationInfo().labelRes);
		
		// The MAC address is sent without colons.
		String macaddr = NetworkInfoHelper.getMacAddress(mActivity).replace(":", "");
		
	    Map<String, String> params = new HashMap<String, String>();
		params.put("product_id", data.identifier);
		params.put("order_id", id);
		params.put("service_id", serviceId);
		params.put("price", price);
		params.put("desc", describe);
		params.put("quantity", String.valueOf(quantity));
		params.put("user_id", data.userId);
		params.put("macaddr", macaddr);
		params.put("ipaddr", NetworkInfoHelper.getIpAddress(mActivity));
		params.put("app_id", mAppId);
		params.put("channel_id", mChannel);
		params.put("imei", mActivity.getDeviceId_2());
		params.put("order_time", date);
		params.put("app_name", appName);
		params.put("app_version", mActivity.getVersionName());
		params.put("data", ext);
		
		mOrderInfoTask.doRequest(mActivity, mOrderURL, params, data, this);
	}
    
    

	@Override
	public void onGotOrderInfo(OrderInfo orderInfo) {
        if (mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
        
        // Cleared in every outcome so the next order starts fresh.
        mProgressHUD = null;
        mOrderInfoTask = null;

		// A null result reports payment status 1, then onLeave, then shows an error toast.
		if (orderInfo == null) {
			
			if (mListener != null) {
				mListener.onPay(mActivity, this, 1);
			}
    		
    		if (mListener != null) {
    			mListener.onLeave(mActivity, this);
    		}

    		Toast.makeText(mActivity, com.velmenex.mobile.dk.base.R.string.dk_order_error, Toast.LENGTH_SHORT).show();
        } else {
    		Map<String, String> params = orderInfo.getParams();
    		// The server's service_id and order_id are passed on; buy looks the product up again
    		// by the payment's identifier.
    		String product_id = params.get("service_id");
    		String price = params.get("price");
    		String desc = params.get("desc");
    		String order_id = params.get("order_id");
			
    		buy(product_id, price, desc, order_id, orderInfo.getPayment());
        }
	}
	
	/**
	 * Pays using the server's order id and the price of the product matched by payment.identifier,
	 * rounded to cents. The product_id, price and desc arguments are only logged.
	 */
	private void buy(String product_id, String price, String desc, String order_id, GameCenter.Payment payment) {
		Log.i(TAG, "product: " + product_id + " desc: " + desc + " order id:" + order_id);
		ProductConfig product = null;
		for (ProductConfig cfg : mProducts) {
			if (cfg.id.equals(payment.identifier)) {
				product = cfg;
				break;
			}
		}
		int totalPriceCent = (int) Math.round(product.price * 100);
		final PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(order_id);
		payOrderInfo.setProductName(product.description);
		payOrderInfo.setTotalPriceCent(totalPriceCent);
		payOrderInfo.setRatio(1);
		
		BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo response) {

				int status = 1;

				// Same status mapping as the direct payment in purchase.
				switch (resultCode) {
				case 0:
					status = 0;
					break;
				case -30:
					status = 1;
					break;
				case -32:
					status = -2;
					break;
				default:
					break;
				}
				

				onPayResult(status);						
	       		onLeave();
			}
		});
	}
	
	/**
	 * Reports a parked payment as failed with status 1, then clears it. With nothing parked, it
	 * only clears.
	 */
	public void clearPendingPayment() {
		if (mPayment != null) {
			onPayResult(1);
		}
		mPayment = null;
	}

	public void handlePendingPayment() {
		if (mPayment != null) {
			GameCenter.Payment payment = mPayment;
			// Cleared before calling purchase so its parked-payment check passes. If the user is
			// not logged in, the payment is dropped without a report.
			mPayment = null;
			if (isLoggedIn()) {
				purchase(payment);
			}
		}
	}
}
