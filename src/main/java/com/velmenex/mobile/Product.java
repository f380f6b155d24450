/*
 * Plain data record for one purchasable item, as getProducts returns it.
 */
package com.velmenex.mobile;

public class Product {
	public String identifier;
	public double price;
	public String description;
	public String detail;
	public String currency;
	public String source;
	public int priority;
	public String ext1;
	public String ext2;
	public int features;
}
