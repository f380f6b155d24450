/*
 * Tests where the product list comes from: first the packaged asset, then a config fetched from
 * the BDCfgURL metadata and served by a local HTTP server out of a temporary folder. A fetched
 * config replaces the list only if it parses and its text differs from the last one handed on.
 * Fetches run on a worker thread, so tests wait before reading products.
 */
package com.velmenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.GameServer;

public class ProductsTest extends AppTest {
	/**
	 * Has no currency or priority, so those read back as "" and 0.
	 */
	private static final String CFG = "<products><product id=\"gem\" payCode=\"9\" price=\"1.5\" amount=\"10\" description=\"Gem\"/></products>";

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();
	private GameServer mServer;

	@After
	public void stopServer() {
		if (mServer != null) {
			mServer.stop();
		}
	}

	private String serve(String name, String text) throws Exception {
		Files.write(new File(mFolder.getRoot(), name).toPath(), text.getBytes("UTF-8"));
		// One server per test, made on the first serve and serving the whole folder.
		if (mServer == null) {
			mServer = new GameServer(mFolder.getRoot());
		}
		return mServer.url(name);
	}

	@Test
	public void productsComeFromTheAsset() {
		List<Product> products = start().getGameCenter().getProducts();
		assertEquals(2, products.size());
		Product product = products.get(1);
		assertEquals("gold300", product.identifier);
		assertEquals(30.0, product.price, 0);
		assertEquals("300 Gold", product.description);
		assertEquals("300", product.detail);
		assertEquals("CNY", product.currency);
		assertEquals("BDGameCenter", product.source);
		assertEquals(2, product.priority);
		assertEquals("hot", product.ext1);
		assertEquals("", product.ext2);
		assertEquals(5, product.features);
	}

	@Test
	public void aNewerListFromTheConfigHostReplacesIt() throws Exception {
		meta("BDCfgURL", serve("cfg.xml", CFG));
		GameCenter gameCenter = start().getGameCenter();
		assertTrue(waitFor(() -> gameCenter.getProducts().size() == 1));
		Product product = gameCenter.getProducts().get(0);
		assertEquals("gem", product.identifier);
		assertEquals(1.5, product.price, 0);
		assertEquals("", product.currency);
		assertEquals(0, product.priority);
		// Reloading puts the asset's two products back at once, and the fetch then replaces them
		// again.
		gameCenter.reloadProducts();
		assertEquals(2, gameCenter.getProducts().size());
		assertTrue(waitFor(() -> gameCenter.getProducts().size() == 1));
	}

	@Test
	public void onlyAChangedListIsHandedOn() throws Exception {
		meta("BDCfgURL", serve("cfg.xml", CFG));
		NativeActivity activity = start();
		int[] handed = new int[1];
		BDGameCenter gameCenter = new BDGameCenter(activity) {
			@Override
			protected void onProductCfg(ProductCfg cfg) {
				handed[0]++;
				super.onProductCfg(cfg);
			}
		};
		// This second game center's own fetch is handed on once; after onResume the unchanged text
		// must not be handed on again.
		assertTrue(waitFor(() -> handed[0] == 1));
		gameCenter.onResume();
		Thread.sleep(300);
		idle();
		assertEquals(1, handed[0]);
	}

	@Test
	public void aFailedOrBadConfigKeepsTheList() throws Exception {
		// parseDouble rejects "six", so this config fails to parse.
		serve("bad.xml", "<products><product price=\"six\"/></products>");
		// missing.xml is not in the folder and bad.xml fails to parse; either way the asset's two
		// products stay.
		for (String url : new String[] { mServer.url("missing.xml"), mServer.url("bad.xml") }) {
			meta("BDCfgURL", url);
			GameCenter gameCenter = start().getGameCenter();
			Thread.sleep(300);
			idle();
			assertEquals(2, gameCenter.getProducts().size());
		}
	}

	@Test
	public void aMissingAssetGivesNoProducts() {
		NativeActivity activity = start();
		// loadProductCfg returns null for an asset that does not exist.
		assertNull(((BDGameCenter) activity.getGameCenter()).loadProductCfg("missing.xml", activity));
	}
}
