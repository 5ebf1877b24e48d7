/*
 * Callbacks a cart row uses to ask its host to change or remove an item.
 */
package com.welronor.med.main.cart;

public interface CartActionsInterface {
    void onRemoveFromCart(int pos, boolean isNeedRefresh);

    void onAddToCart(int pos, int count);
}
