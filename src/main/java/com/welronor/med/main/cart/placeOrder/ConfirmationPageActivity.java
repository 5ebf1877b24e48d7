package com.welronor.med.main.cart.placeOrder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.InitiateOrderResponseModel;
import com.welronor.med.utils.retrofit.responseModels.OrderProductResponseModel;
import com.welronor.med.utils.retrofit.responseModels.ProductDetailsResponseModel.DataEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Last step of checkout, opened by PlaceOrderOverViewActivity. "PageFunction" "Buy Now" orders the
 * one product in "Details" with "Quantity"; "Order Cart" turns the whole cart (worth "Total") into
 * an order.
 */
public class ConfirmationPageActivity extends LMTBaseActivity {

    public static final int INITIATE_ORDER_API_CODE = 116;
    public static final int INITIATE_ORDER_SUCCESS_CODE = 117;
    public static final int BUY_NOW_API_CODE = 118;

    public static final String PAYMENT_TYPE = "1";

    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    private String pageFunction = "";
    private DataEntity productEntities;
    private String quantity = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation_page_activity);
        ButterKnife.bind(this);

        pageFunction = getIntent().getStringExtra("PageFunction");

        if (pageFunction.equals("Buy Now")) {
            productEntities = (DataEntity) getIntent().getExtras().get("Details");
            quantity = getIntent().getStringExtra("Quantity");

            tvDetails.setText(productEntities.getName() + "  x " + quantity);
            tvPrice.setText("RS: " + ((productEntities.getPrice() - productEntities.getDiscountPrice()) * Integer.parseInt(quantity)) + "/-");
        } else {
            tvDetails.setText("All items in your cart");
            tvPrice.setText("RS: " + getIntent().getStringExtra("Total") + "/-");
        }
    }

    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }

    @OnClick(R.id.tvPlaceOrder)
    public void tvPlaceOrderClick() {
        if (pageFunction.equals("Buy Now")) {
            callBuyNowApi();
        } else {
            callInitiateOrderApi();
        }
    }

    //call InitiateOrder Api
    private void callInitiateOrderApi() {
        if (cd.isConnectingToInternet()) {
            try {
                myProgressDialog.setProgress(false);
                Retrofit retrofit = ApiClient.getClient();
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                Call<InitiateOrderResponseModel> call = apiInterface.initiateOrder(appPrefes.getData(Constants.USER_TOKEN), appPrefes.getData(Constants.USER_ID), PAYMENT_TYPE);

                call.enqueue(new Callback<InitiateOrderResponseModel>() {
                    @Override
                    public void onResponse(Call<InitiateOrderResponseModel> call, Response<InitiateOrderResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            if (response.body().isSuccess()) {
                                showRequestSuccessDialog("Order Placed", "Congratulations! Your order has been placed successfully.", "Ok", INITIATE_ORDER_SUCCESS_CODE);
                            } else {
                                Toast.makeText(ConfirmationPageActivity.this, "" + response.body().getError(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showServerErrorAlert(INITIATE_ORDER_API_CODE);
                        }
                    }

                    @Override
                    public void onFailure(Call<InitiateOrderResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(INITIATE_ORDER_API_CODE);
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
        if (cd.isConnectingToInternet()) {
            try {
                myProgressDialog.setProgress(false);
                Retrofit retrofit = ApiClient.getClient();
                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                Call<OrderProductResponseModel> call = apiInterface.orderProduct(appPrefes.getData(Constants.USER_TOKEN), appPrefes.getData(Constants.USER_ID), productEntities.get_id(), quantity, PAYMENT_TYPE);

                call.enqueue(new Callback<OrderProductResponseModel>() {
                    @Override
                    public void onResponse(Call<OrderProductResponseModel> call, Response<OrderProductResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            if (response.body().isSuccess()) {
                                showRequestSuccessDialog("Order Placed", "Congratulations! Your order has been placed successfully.", "Ok", INITIATE_ORDER_SUCCESS_CODE);
                            } else {
                                Toast.makeText(ConfirmationPageActivity.this, "" + response.body().getError(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showServerErrorAlert(BUY_NOW_API_CODE);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderProductResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(BUY_NOW_API_CODE);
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
        switch (apiCode) {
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
            // Home becomes the only screen, so Back cannot return to the finished checkout.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
