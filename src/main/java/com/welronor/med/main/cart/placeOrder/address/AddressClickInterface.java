/*
 * Callbacks a list row uses to report which address position was tapped, edited or deleted.
 */
package com.welronor.med.main.cart.placeOrder.address;

public interface AddressClickInterface {
    void onClickAddress(int position);
    void onClickEdit(int position);
    void onClickDelete(int position);
}
