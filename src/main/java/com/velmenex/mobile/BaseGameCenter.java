package com.velmenex.mobile;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Scanner;

import com.velmenex.http.util.HttpProxyTask;

/**
 * Common part of the game centers: the product config, read from an asset and refreshed from the
 * URL in a meta-data entry.
 */
public abstract class BaseGameCenter implements GameCenter {
	private static final String TAG = "BaseGameCenter";

	public static class ProductConfig {
		public String id;
		public String payCode;
		public String description;
		public String currency;
		public String ext1;
		public String ext2;
		public double price;
		public int amount;
		public int priority;
	}

	public static class ProductCfg {
		public ArrayList<ProductConfig> mProducts = new ArrayList<ProductConfig>();
		/** The text the products were read from. */
		public String mSource;
	}

	private Context mContext;
	private String mProductCfgSource = "";
	private String mProductCfgURL = "";

	public BaseGameCenter(Activity activity) {
		mContext = activity;
	}

	/**
	 * The products of the asset, or null when it is missing or not a product config.
	 */
	protected ProductCfg loadProductCfg(String assetName, Context context) {
		try {
			InputStream in = context.getAssets().open(assetName);
			try {
				return parseProductCfg(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "Cannot load " + assetName + ": " + e);
			return null;
		}
	}

	/**
	 * Reads &lt;products&gt;&lt;product id=".." payCode=".." price=".." .../&gt;&lt;/products&gt;;
	 * a missing attribute gives "" or 0.
	 */
	static ProductCfg parseProductCfg(String text) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(text));
		ProductCfg cfg = new ProductCfg();
		cfg.mSource = text;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && parser.getName().equals("product")) {
				ProductConfig product = new ProductConfig();
				product.id = attribute(parser, "id", "");
				product.payCode = attribute(parser, "payCode", "");
				product.description = attribute(parser, "description", "");
				product.currency = attribute(parser, "currency", "");
				product.ext1 = attribute(parser, "ext1", "");
				product.ext2 = attribute(parser, "ext2", "");
				product.price = Double.parseDouble(attribute(parser, "price", "0"));
				product.amount = Integer.parseInt(attribute(parser, "amount", "0"));
				product.priority = Integer.parseInt(attribute(parser, "priority", "0"));
				cfg.mProducts.add(product);
			}
		}
		return cfg;
	}

	private static String attribute(XmlPullParser parser, String name, String def) {
		String value = parser.getAttributeValue(null, name);
		return value == null || value.isEmpty() ? def : value;
	}

	protected void setProductCfgSource(String source) {
		mProductCfgSource = source;
	}

	protected void setupProductCfgURL(String metaName) {
		mProductCfgURL = MetadataHelper.getAppMetaData(mContext, metaName, "");
	}

	/**
	 * Fetches the product config URL, if one is set. A list whose text differs from the current
	 * one reaches onProductCfg on the main thread; a failed fetch keeps the current list.
	 */
	protected void queryProducts() {
		if (mProductCfgURL.isEmpty()) {
			return;
		}
		new HttpProxyTask(new HttpProxyTask.Callback() {
			@Override
			public void onResult(String body) {
				if (body == null || body.equals(mProductCfgSource)) {
					return;
				}
				try {
					ProductCfg cfg = parseProductCfg(body);
					setProductCfgSource(body);
					onProductCfg(cfg);
				} catch (Exception e) {
					Log.e(TAG, "Bad product config from " + mProductCfgURL + ": " + e);
				}
			}
		}).execute(mProductCfgURL, null, null);
	}

	protected void onProductCfg(ProductCfg cfg) {
	}
}
