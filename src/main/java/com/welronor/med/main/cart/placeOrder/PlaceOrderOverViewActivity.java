/*
 * Shows an order summary before checkout, in one of two modes picked by the "Function" intent
 * extra. In "Buy Now" mode a single product and quantity come from the intent and are wrapped as a
 * one-item list. In any other mode the cart is fetched from the server and totalled. Both modes
 * share the list adapter, the price label and an address label that is refreshed on every resume
 * from stored preferences. Continue forwards the mode-specific data to ConfirmationPageActivity.
 * The order calls report errors through numeric codes that retryApiCall maps back to the matching
 * method.
 */
package com.welronor.med.main.cart.placeOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.main.cart.placeOrder.address.SavedAddressListActivity;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.ListUtils;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.GetCartResponseModel;
import com.welronor.med.utils.retrofit.responseModels.GetCartResponseModel.DataEntity.ItemsEntity;
import com.welronor.med.utils.retrofit.responseModels.GetCartResponseModel.DataEntity.ItemsEntity.ProductEntity;
import com.welronor.med.utils.retrofit.responseModels.InitiateOrderResponseModel;
import com.welronor.med.utils.retrofit.responseModels.OrderProductResponseModel;
import com.welronor.med.utils.retrofit.responseModels.ProductDetailsResponseModel.DataEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PlaceOrderOverViewActivity extends LMTBaseActivity {

    /**
     * Request codes are passed to the base class alert helpers and come back through retryApiCall
     * or onSuccessDialogClick, so each value must stay distinct.
     */
    public static final int GET_CART_API_CODE = 110;
    public static final int INITIATE_ORDER_API_CODE = 116;
    public static final int INITIATE_ORDER_SUCCESS_CODE = 117;
    public static final int BUY_NOW_API_CODE = 118;

    /**
     * Static, so it is not tied to one instance; it is cleared in onCreate and rebuilt by
     * setAddress on every resume.
     */
    public static String selectedAddress = "";
    public static final int GET_ADDRESS_API_CODE = 113;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    private GetCartResponseModel getCartResponseModel;
    private double totalAmount = 0;
    /**
     * Holds the "Function" extra; the exact text "Buy Now" selects single-product mode and any
     * other value means cart mode.
     */
    public String function = "";

    /**
     * Stays 1 unless setDetails parses the "Quantity" extra, which only happens in Buy Now mode.
     */
    private int quantity = 1;
    /**
     * Only assigned in Buy Now mode and remains null in cart mode.
     */
    private DataEntity productEntities;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.place_order_over_view_activity);
        ButterKnife.bind(this);

        selectedAddress = "";

        function = getIntent().getStringExtra("Function");

        if (function.equals("Buy Now")) {
            setDetails();
        } else {
            callGetCartApi();
        }

    }


    /**
     * Copies the product fields into a cart-style ItemsEntity so the same PlaceOrderListAdapter
     * used for cart items can show a single product.
     */
    private void setDetails() {
        productEntities = (DataEntity) getIntent().getExtras().get("Details");
        // The quantity arrives as a String and is parsed here, and tvContinueClick sends it on in
        // the same String form.
        quantity = Integer.parseInt(getIntent().getStringExtra("Quantity"));

        List<ItemsEntity> list = new ArrayList<>();
        ItemsEntity itemsEntity = new ItemsEntity();
        itemsEntity.setCount(quantity);

        ProductEntity productEntity = new ProductEntity();
        productEntity.set__v(productEntities.get__v());
        productEntity.set_id(productEntities.get_id());
        productEntity.setName(productEntities.getName());
        productEntity.setDescription(productEntities.getDescription());
        productEntity.setPrice(productEntities.getPrice());
        productEntity.setDiscountPrice(productEntities.getDiscountPrice());
        productEntity.setImage(productEntities.getImage());

        itemsEntity.setProduct(productEntity);
        list.add(itemsEntity);

        PlaceOrderListAdapter placeOrderListAdapter = new PlaceOrderListAdapter(getApplicationContext(), list);
        listView.setAdapter(placeOrderListAdapter);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ListUtils.setDynamicHeight(listView);

            }
        }, 400);

        // The discount is subtracted as an amount off the price, then multiplied by quantity:
        // price 200, discountPrice 50 and quantity 3 give 150 × 3 = 450.
        tvPrice.setText("RS: " + ((productEntities.getPrice() - productEntities.getDiscountPrice()) * quantity) + "/-");

    }

    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }

    @OnClick(R.id.tvChangeAddress)
    public void tvChangeAddressClick() {
        startActivity(new Intent(getApplicationContext(), SavedAddressListActivity.class));
    }

    @OnClick(R.id.tvContinue)
    public void tvContinueClick() {
        // An address counts as selected only when the stored pincode is non-empty; the other
        // address fields are not checked.
        if (appPrefes.getData(Constants.USER_ADDRESS_PINCODE).equals("")) {
            Toast.makeText(this, "Please select an address!", Toast.LENGTH_SHORT).show();
        } else {

            // Buy Now passes the product object and quantity, while cart mode passes only the
            // precomputed total as a String.
            if (function.equals("Buy Now")) {
                Intent intent = new Intent(this, ConfirmationPageActivity.class);
                intent.putExtra("PageFunction", "Buy Now");
                intent.putExtra("Details", productEntities);
                intent.putExtra("Quantity", "" + quantity);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ConfirmationPageActivity.class);
                intent.putExtra("PageFunction", "Order Cart");
                intent.putExtra("Total", "" + totalAmount);
                startActivity(intent);
            }

        }
    }

    private void setListView() {
        PlaceOrderListAdapter placeOrderListAdapter = new PlaceOrderListAdapter(getApplicationContext(), getCartResponseModel.getData().getItems());
        listView.setAdapter(placeOrderListAdapter);

        // The height adjustment is posted to run 400 ms later instead of straight after
        // setAdapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ListUtils.setDynamicHeight(listView);

            }
        }, 400);

    }

    private void calculateTotalAmount() {
        // Reset first so that a repeated cart load does not add onto the previous sum.
        totalAmount = 0;
        for (int i = 0; i < getCartResponseModel.getData().getItems().size(); i++) {
            // Each item adds (price − discountPrice) × count; items (100 − 10) × 2 and (50 − 0) ×
            // 1 give 230, and because totalAmount is a double the label reads "RS: 230.0/-".
            totalAmount = totalAmount + ((getCartResponseModel.getData().getItems().get(i).getProduct().getPrice() - getCartResponseModel.getData().getItems().get(i).getProduct().getDiscountPrice()) * getCartResponseModel.getData().getItems().get(i).getCount());
        }

        tvPrice.setText("RS: " + totalAmount + "/-");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Running this on every resume means the label reflects whatever is stored in preferences
        // when the user returns from SavedAddressListActivity.
        setAddress();
    }

    private void setAddress() {
        // The string is built even when nothing is stored, but it is only displayed when a pincode
        // exists.
        selectedAddress = appPrefes.getData(Constants.USER_FIRST_NAME) + " " + appPrefes.getData(Constants.USER_LAST_NAME) + "\n" +
                appPrefes.getData(Constants.USER_ADDRESS_BUILDING) + ", " + appPrefes.getData(Constants.USER_ADDRESS_STREET) + ", " + appPrefes.getData(Constants.USER_ADDRESS_CITY) + ", " + appPrefes.getData(Constants.USER_ADDRESS_LANDMARK) + ", " + appPrefes.getData(Constants.USER_ADDRESS_STATE) + "\n" + appPrefes.getData(Constants.USER_ADDRESS_PINCODE);

        try {
            // A missing pincode shows a gray placeholder instead of the assembled string of empty
            // fields.
            if (appPrefes.getData(Constants.USER_ADDRESS_PINCODE).equals("")) {
                tvAddress.setText("Address Not Selected");
                tvAddress.setTextColor(getResources().getColor(R.color.gray));
            } else {
                tvAddress.setText(selectedAddress);
                tvAddress.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //call Get Cart Api
    private void callGetCartApi() {
        //checking internet connection
        if (cd.isConnectingToInternet()) {
            try {
                //show progress dialog
                myProgressDialog.setProgress(false);
                Retrofit retrofit = ApiClient.getClient();
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                Call<GetCartResponseModel> call = apiInterface.getCart(appPrefes.getData(Constants.USER_ID), appPrefes.getData(Constants.USER_TOKEN));

                call.enqueue(new Callback<GetCartResponseModel>() {
                    @Override
                    public void onResponse(Call<GetCartResponseModel> call, Response<GetCartResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {

                            // Any exception while filling the list, including a null body from an
                            // unsuccessful status, is caught below and ends the activity.
                            getCartResponseModel = response.body();

                            setListView();

                            calculateTotalAmount();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getBaseContext(), "User verification failed!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCartResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        // Passing GET_CART_API_CODE lets retryApiCall call this method again.
                        showServerErrorAlert(GET_CART_API_CODE);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(GET_CART_API_CODE);
            }
        } else {
            showNoInternetAlert(GET_CART_API_CODE);
        }

    }


    //call InitiateOrder Api
    private void callInitiateOrderApi() {
        //checking internet connection
        if (cd.isConnectingToInternet()) {
            try {
                //show progress dialog
                myProgressDialog.setProgress(false);
                Retrofit retrofit = ApiClient.getClient();
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                // Arguments here are token then user id, the reverse of getCart's order, and the
                // payment type is read from ConfirmationPageActivity's static field.
                Call<InitiateOrderResponseModel> call = apiInterface.initiateOrder(appPrefes.getData(Constants.USER_TOKEN), appPrefes.getData(Constants.USER_ID), ConfirmationPageActivity.PAYMENT_TYPE);

                call.enqueue(new Callback<InitiateOrderResponseModel>() {
                    @Override
                    public void onResponse(Call<InitiateOrderResponseModel> call, Response<InitiateOrderResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {

                            // When success is false the call ends silently, with only the progress
                            // dialog dismissed.
                            if (response.body().isSuccess()) {
                                showRequestSuccessDialog("Order Placed", "Congratulations! Your order is successfull", "Ok", INITIATE_ORDER_SUCCESS_CODE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getBaseContext(), "User verification failed!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<InitiateOrderResponseModel> call, Throwable t) {
                        // Unlike the cart call, a network failure here only logs and shows no
                        // retry alert.
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(INITIATE_ORDER_API_CODE);
            }
        } else {
            showNoInternetAlert(INITIATE_ORDER_API_CODE);
        }

    }


    //call BuyNow Api
    private void callBuyNowApi() {
        //checking internet connection
        if (cd.isConnectingToInternet()) {
            try {
                //show progress dialog
                myProgressDialog.setProgress(false);
                Retrofit retrofit = ApiClient.getClient();
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                // If productEntities is null, as in cart mode, the NullPointerException is caught
                // below and reported as a server error with BUY_NOW_API_CODE.
                Call<OrderProductResponseModel> call = apiInterface.orderProduct(appPrefes.getData(Constants.USER_TOKEN), appPrefes.getData(Constants.USER_ID), productEntities.get_id(), "1", ConfirmationPageActivity.PAYMENT_TYPE);

                call.enqueue(new Callback<OrderProductResponseModel>() {
                    @Override
                    public void onResponse(Call<OrderProductResponseModel> call, Response<OrderProductResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {

                            if (response.body().isSuccess()) {
                                showRequestSuccessDialog("Order Placed", "Congratulations! Your order is successfull", "Ok", INITIATE_ORDER_SUCCESS_CODE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getBaseContext(), "User verification failed!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderProductResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(BUY_NOW_API_CODE);
            }
        } else {
            showNoInternetAlert(BUY_NOW_API_CODE);
        }

    }


    @Override
    public void retryApiCall(int apiCode) {
        super.retryApiCall(apiCode);
        // Each case calls the method whose error path used that same code; codes without a case
        // are ignored.
        switch (apiCode) {
            case GET_CART_API_CODE:
                callGetCartApi();
                break;

            case INITIATE_ORDER_API_CODE:
                callInitiateOrderApi();
                break;

            case BUY_NOW_API_CODE:
                callBuyNowApi();
                break;

        }
    }

    @Override
    public void onSuccessDialogClick(int code) {
        super.onSuccessDialogClick(code);
        if (code == INITIATE_ORDER_SUCCESS_CODE) {
            Intent intent = new Intent(this, HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the checkout screens from the back stack,
            // so Back from Home cannot return to this order.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
