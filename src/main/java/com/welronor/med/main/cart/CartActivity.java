/*
 * Shows the signed-in user's cart as a list with a running total, and turns row actions into
 * server calls. onCreate sends users without a stored id to login. Otherwise callGetCartApi loads
 * the cart into getCartResponseModel, which the list, the total, the place-order check and the add
 * and remove calls all read. Row buttons reach onAddToCart and onRemoveFromCart through
 * CartActionsInterface. These store their arguments in the temp fields before calling the server,
 * so retryApiCall can replay the same call when an error or no-internet alert passes back its
 * code. Each call shows the progress dialog and dismisses it on a reply, a failure or a thrown
 * exception.
 */
package com.welronor.med.main.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welronor.med.R;
import com.welronor.med.main.cart.placeOrder.PlaceOrderOverViewActivity;
import com.welronor.med.main.medicine.medicineDetails.MedicineDetailsActivity;
import com.welronor.med.preLogin.LoginActivity;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.requestModels.AddToCartRequestModel;
import com.welronor.med.utils.retrofit.responseModels.AddToCartResponseModel;
import com.welronor.med.utils.retrofit.responseModels.GetCartResponseModel;
import com.welronor.med.utils.retrofit.responseModels.RemoveFromCartResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends LMTBaseActivity implements CartActionsInterface {
    /**
     * Request codes given to the error and no-internet alerts and matched in retryApiCall to
     * choose which request to repeat.
     */
    public static final int ADD_TO_CART_API_CODE = 109;
    public static final int GET_CART_API_CODE = 110;
    public static final int REMOVE_CART_API_CODE = 111;
    /**
     * Holds this activity itself and is handed to the adapter, so row buttons call back here.
     */
    private CartActionsInterface cartActionsInterface;
    /**
     * Last cart the server returned. It is null until the first reply and replaced whole on each
     * reload; add and remove look items up in it by list position.
     */
    private GetCartResponseModel getCartResponseModel;
    /**
     * Arguments of the latest add or remove, kept so retryApiCall can resend the same request. A
     * retry acts on whatever item is at that position by then.
     */
    private int tempPosition = 0, tempCount = 0;
    private boolean tempIsNeedRefresh = false;
    /**
     * Sum of (price - discountPrice) * count over all items, rebuilt from zero by
     * calculateTotalAmount.
     */
    private double totalAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
                R.layout.cart_activity);
        ButterKnife.bind(this);

        cartActionsInterface = CartActivity.this;

        // A stored user id longer than one character counts as signed in. Otherwise login opens
        // and this screen closes, so no cart request is made.
        if (appPrefes.getData(Constants.USER_ID).length() > 1) {
            callGetCartApi();
        } else {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
        }
    }

    @OnClick(R.id.tvPlaceOrder)
    public void tvPlaceOrderClick() {
        // Before the first cart reply getCartResponseModel is null; the resulting exception is
        // caught and printed, so the tap does nothing. An empty cart also does nothing.
        try {
            if (getCartResponseModel.getData().getItems().size() != 0) {
                // The id is checked again here, so if it was cleared while this screen was open,
                // login opens instead of the order screen and this screen stays behind it.
                if (appPrefes.getData(Constants.USER_ID).length() > 1) {

                    Intent intent = new Intent(getApplicationContext(), PlaceOrderOverViewActivity.class);
                    intent.putExtra("Function", "Cart");
                    startActivity(intent);

                } else {

                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.tvPlaceOrder)
    TextView tvPlaceOrder;

    @BindView(R.id.llNoCart)
    LinearLayout llNoCart;


    /**
     * Example: one item priced 120 with discount 20 and count 3, plus one priced 50 with discount
     * 0 and count 1, gives 100*3 + 50 = 350. Because the total is a double, it shows as "PLACE
     * THIS ORDER : INR 350.0". An empty list gives 0.0.
     */
    private void calculateTotalAmount() {
        totalAmount = 0;
        for (int i = 0; i < getCartResponseModel.getData().getItems().size(); i++) {
            totalAmount += (getCartResponseModel.getData().getItems().get(i).getProduct().getPrice() - getCartResponseModel.getData().getItems().get(i).getProduct().getDiscountPrice()) * getCartResponseModel.getData().getItems().get(i).getCount();
        }
        tvPlaceOrder.setText("PLACE THIS ORDER : INR " + totalAmount);
    }

    private void setListView() {
        // A new adapter is built over the reply's own item list on every load, and the click
        // listener is set again with it.
        CartListAdapter cartListAdapter = new CartListAdapter(getApplicationContext(), getCartResponseModel.getData().getItems(), cartActionsInterface);
        listView.setAdapter(cartListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The clicked index maps straight onto the model's items, because the adapter
                // holds that same list in the same order.
                Intent intent = new Intent(CartActivity.this, MedicineDetailsActivity.class);
                intent.putExtra("productId", getCartResponseModel.getData().getItems().get(i).getProduct().get_id());
                startActivity(intent);
            }
        });


    }


    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }

    @Override
    public void onAddToCart(int pos, int count) {
        // Stored before the request so a failed call can be replayed by retryApiCall.
        tempPosition = pos;
        tempCount = count;
        callAddToCartApi(tempPosition, tempCount);
    }

    @Override
    public void onRemoveFromCart(int pos, boolean isNeedRefresh) {
        tempPosition = pos;
        tempIsNeedRefresh = isNeedRefresh;

        callRemoveFromCartApi(tempPosition, tempIsNeedRefresh);
    }

    private void callGetCartApi() {
        if (cd.isConnectingToInternet()) {
            try {

                myProgressDialog.setProgress(false);
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);

                // Sends the stored user id and token. Retrofit delivers the callbacks on Android's
                // main thread, so the handlers below can touch views directly.
                Call<GetCartResponseModel> call = apiService.getCart(appPrefes.getData(Constants.USER_ID), appPrefes.getData(Constants.USER_TOKEN));


                call.enqueue(new Callback<GetCartResponseModel>() {
                    @Override
                    public void onResponse(Call<GetCartResponseModel> call, Response<GetCartResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            // The model is replaced first because both the list and the total read
                            // it. A null body or missing data throws here and ends in the catch.
                            getCartResponseModel = response.body();
                            setListView();
                            calculateTotalAmount();

                            // With no items, the placeholder takes the place of the list and the
                            // place-order button. By this point the list already has an empty
                            // adapter and the total is 0.
                            if (response.body().getData().getItems().size() == 0) {
                                llNoCart.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                tvPlaceOrder.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any failure while reading the reply is reported as a verification
                            // failure and closes the screen.
                            e.printStackTrace();
                            Toast.makeText(getBaseContext(), "User verification failed!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCartResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        // The alert gets GET_CART_API_CODE, so its retry reloads the cart.
                        showServerErrorAlert(GET_CART_API_CODE);
                    }
                });
            } catch (Exception e) {
                // Handles exceptions thrown while building or queuing the request; the dialog
                // opened above is closed before the alert.
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(GET_CART_API_CODE);
            }
        } else

        {
            // Offline: nothing is sent, and the alert carries the code for a later retry.
            showNoInternetAlert(GET_CART_API_CODE);
        }
    }


    private void callRemoveFromCartApi(int position, boolean isNeedRefresh) {
        if (cd.isConnectingToInternet()) {
            try {

                myProgressDialog.setProgress(false);
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);

                // The product id is read by position from the current model before sending. This
                // request carries the user id but no token.
                Call<RemoveFromCartResponseModel> call = apiService.removeItemFromCart(appPrefes.getData(Constants.USER_ID), getCartResponseModel.getData().getItems().get(position).getProduct().get_id());

                call.enqueue(new Callback<RemoveFromCartResponseModel>() {
                    @Override
                    public void onResponse(Call<RemoveFromCartResponseModel> call, Response<RemoveFromCartResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            if (response.body().isSuccess()) {
                                // List callers always pass true, so a successful remove reloads
                                // the cart and the list is rebuilt from the server's copy. A
                                // refusal leaves the list as it is.
                                if (isNeedRefresh) {
                                    callGetCartApi();
                                }
                            } else {
                                Toast.makeText(CartActivity.this, "Error!", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getBaseContext(), "User verification failed!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<RemoveFromCartResponseModel> call, Throwable t) {
                        // The row's text has already changed; the alert's retry sends the remove again.
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(REMOVE_CART_API_CODE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(REMOVE_CART_API_CODE);
            }
        } else

        {
            showNoInternetAlert(REMOVE_CART_API_CODE);
        }
    }

    private void callAddToCartApi(int position, int count) {
        // The request is built before the connectivity check, reading the product id by position
        // from the current model.
        AddToCartRequestModel addToCartRequestModel = new AddToCartRequestModel();

        addToCartRequestModel.setProduct(getCartResponseModel.getData().getItems().get(position).getProduct().get_id());
        addToCartRequestModel.setCount(count);

        String req = "";
        try {
            // The count sent is the row's new quantity, not a step, which matches the setCount
            // applied on success.
            req = new Gson().toJson(addToCartRequestModel).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cd.isConnectingToInternet()) {
            try {

                myProgressDialog.setProgress(false);
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);

                // Unlike the remove request, this one also carries the stored token.
                Call<AddToCartResponseModel> call = apiService.addToCart(appPrefes.getData(Constants.USER_ID), req, appPrefes.getData(Constants.USER_TOKEN));


                call.enqueue(new Callback<AddToCartResponseModel>() {
                    @Override
                    public void onResponse(Call<AddToCartResponseModel> call, Response<AddToCartResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            // Only a successful reply moves the total to the new count. A refusal
                            // reloads the cart, so the row shows the count the server kept.
                            if (response.body().isSuccess()) {
                                // Example: tapping plus on a row showing 2 sends count 3. On
                                // success the item stores 3 and the total grows by one unit's net
                                // price.
                                getCartResponseModel.getData().getItems().get(position).setCount(count);
                                calculateTotalAmount();
                                Toast.makeText(getBaseContext(), "Product added to cart!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(CartActivity.this, "Error!", Toast.LENGTH_SHORT).show();
                                callGetCartApi();
                            }

                        } catch (Exception e) {
                            // A null body or any other failure while reading the reply closes the
                            // screen with a verification message.
                            e.printStackTrace();
                            Toast.makeText(getBaseContext(), "User verification failed!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddToCartResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        // The alert's retry resends the add using tempPosition and tempCount.
                        showServerErrorAlert(ADD_TO_CART_API_CODE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(ADD_TO_CART_API_CODE);
            }
        } else

        {
            showNoInternetAlert(ADD_TO_CART_API_CODE);
        }
    }

    @Override
    public void retryApiCall(int apiCode) {
        // The base handling runs first. The code then picks which request to repeat, and codes not
        // listed here do nothing in this method.
        super.retryApiCall(apiCode);
        switch (apiCode) {
            case GET_CART_API_CODE:
                callGetCartApi();
                break;
            case ADD_TO_CART_API_CODE:
                // Replays with the stored arguments, read against whatever model is current when
                // the retry runs.
                callAddToCartApi(tempPosition, tempCount);
                break;
            case REMOVE_CART_API_CODE:
                callRemoveFromCartApi(tempPosition, tempIsNeedRefresh);
                break;
        }
    }
}
