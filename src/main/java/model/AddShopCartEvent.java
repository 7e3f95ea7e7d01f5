package model;

/**
 * Asks the live page to refresh its cart count after something was added.
 */
public class AddShopCartEvent {
}
