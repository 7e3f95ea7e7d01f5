package model;

/**
 * Posted after a goods item of a live show has been added to the cart; the live page takes it as
 * an {@link AddShopCartEvent} and refreshes its cart count.
 */
public class AddCartEvent extends AddShopCartEvent {
}
