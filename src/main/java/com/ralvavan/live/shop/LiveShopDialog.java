/*
 * Empty class with no fields or methods, holding no dialog logic.
 */
package com.ralvavan.live.shop;

public class LiveShopDialog {
}
