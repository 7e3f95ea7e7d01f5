package model;

/**
 * Posted after a goods item of a live show has been added to the cart.
 */
public class AddCartEvent {
}
