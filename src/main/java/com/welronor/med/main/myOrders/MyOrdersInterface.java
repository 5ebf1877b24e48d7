/*
 * Callback from an order row to its host, reporting a cancel tap at a list position.
 */
package com.welronor.med.main.myOrders;

public interface MyOrdersInterface {
    void onCancelOrder(int position);
}
