/*
 * Shows one product fetched by the id in the launching intent, and lets the user pick a quantity,
 * add the product to the cart or buy it at once. onCreate binds the views and starts the details
 * request. Its response stores productEntities, which setValues and setSliderLayout read and which
 * both action buttons require to be non-null. The cart calls run only when the stored user id is
 * longer than one character; otherwise the login screen opens. Every failed request raises an
 * alert tagged with one of the API codes, and retryApiCall routes that code back to the matching
 * call.
 */
package com.welronor.med.main.medicine.medicineDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.welronor.med.R;
import com.welronor.med.main.cart.CartActivity;
import com.welronor.med.main.cart.placeOrder.PlaceOrderOverViewActivity;
import com.welronor.med.preLogin.LoginActivity;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.requestModels.AddToCartRequestModel;
import com.welronor.med.utils.retrofit.responseModels.AddToCartResponseModel;
import com.welronor.med.utils.retrofit.responseModels.GetCartResponseModel;
import com.welronor.med.utils.retrofit.responseModels.ProductDetailsResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicineDetailsActivity extends LMTBaseActivity implements BaseSliderView.OnSliderClickListener, RecyclerViewClickListener {

    /**
     * These codes are handed to the alert helpers and come back through retryApiCall, so each
     * value must stay distinct.
     */
    public static final int ADD_TO_CART_API_CODE = 109;
    public static final int GET_CART_API_CODE = 110;
    public static final int GET_PRODUCT_DETAILS_API_CODE = 111;
    public RecyclerViewClickListener mlistener;
    @BindView(R.id.sliderLayout)
    SliderLayout sliderLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvIsAvailable)
    TextView tvIsAvailable;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvDescriptionTwo)
    TextView tvDescriptionTwo;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.imgCart)
    ImageView imgCart;
    @BindView(R.id.rlCart)
    RelativeLayout rlCart;
    @BindView(R.id.tvCartCount)
    TextView tvCartCount;
    private String productId;
    /**
     * This stays null until the details response arrives, and a response whose body cannot be read
     * leaves it null.
     */
    private ProductDetailsResponseModel.DataEntity productEntities;
    /**
     * tvBuyNowClick sets this to true and tvAddToCartClick sets it to false; the add-to-cart
     * response reads it to decide whether to toast and refresh the badge.
     */
    private boolean isBuyNowClicked = false;
    private ArrayList<String> horizontalList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicine_details_activity);
        ButterKnife.bind(this);
        this.mlistener = this;
        // The id is sent unchanged as the details request's product id.
        productId = getIntent().getStringExtra("productId");
        callVIewProductDetailsApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed on every return to this screen, so it counts items added
        // elsewhere, for example in the cart screen.
        if (appPrefes.getData(Constants.USER_ID).length() > 1) {
            callGetCartApi();
        }
    }

    @OnClick(R.id.rlCart)
    public void rlCartClick(){
        startActivity(new Intent(getApplicationContext(), CartActivity.class));
    }

    /**
     * This must run only after productEntities is set. A price of 250 with a discount of 50 shows
     * "INR 200.0", because the difference is a double.
     */
    private void setValues() {
        tvTitle.setText(productEntities.getName());
        if (productEntities.isAvailable()) {
            tvIsAvailable.setText(R.string.available);
            tvIsAvailable.setBackgroundResource(R.drawable.layout_primary_squred);
            tvIsAvailable.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tvIsAvailable.setText(R.string.not_available);
            tvIsAvailable.setBackgroundResource(R.drawable.layout_red_squred);
            tvIsAvailable.setTextColor(getResources().getColor(R.color.red));
        }

        tvDescription.setText(productEntities.getDescription());
        tvPrice.setText("INR " + (productEntities.getPrice().doubleValue() - productEntities.getDiscountPrice().doubleValue()));
        tvOriginalPrice.setText("MRP " + productEntities.getPrice());
        tvDiscount.setText("(You save INR " + productEntities.getDiscountPrice() + ")");
        tvDescriptionTwo.setText(productEntities.getDescription());
    }

    @OnClick(R.id.tvBuyNow)
    public void tvBuyNowClick() {
        // Until the details response arrives there is no product to order.
        if (productEntities == null) {
            return;
        }
        isBuyNowClicked = true;
        // The quantity is passed as the counter's text, not as a number.
        if (appPrefes.getData(Constants.USER_ID).length() > 1) {
            Intent intent = new Intent(getApplicationContext(), PlaceOrderOverViewActivity.class);
            intent.putExtra("Function", "Buy Now");
            intent.putExtra("Details", productEntities);
            intent.putExtra("Quantity", tvCount.getText().toString());
            startActivity(intent);
        } else
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    }

    @OnClick(R.id.tvDecrementCount)
    public void tvDecrementCountClick() {
        // The counter's text must parse as an integer, or parseInt throws. The count never drops
        // below 1: 3 becomes 2, and 1 stays 1.
        int count = Integer.parseInt(tvCount.getText().toString());
        if (count > 1) {
            tvCount.setText("" + (count - 1));
        }
    }

    @OnClick(R.id.tvIncrementCount)
    public void tvIncrementCountClick() {
        int count = Integer.parseInt(tvCount.getText().toString());
        // There is no upper limit on the count.
        tvCount.setText("" + (count + 1));
    }

    @OnClick(R.id.tvAddToCart)
    public void tvAddToCartClick() {
        if (productEntities == null) {
            return;
        }
        isBuyNowClicked = false;
        if (appPrefes.getData(Constants.USER_ID).length() > 1) {
            callAddToCartApi();
        } else
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    }

    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }

    /**
     * Builds one slide for the main image under the key "Alex" and one for each extra image under
     * "Alex0", "Alex1" and so on. Slides are added in the HashMap's iteration order, which need
     * not follow the image list's order. Each slide's bundle holds its key under "extra".
     */
    private void setSliderLayout() {
        HashMap<String, String> file_maps = new HashMap<String, String>();

        file_maps.put("Alex", Constants.PRODUCTS_IMAGE_URL + productEntities.getImage());
        for (int i = 0; i < productEntities.getImages().size(); i++) {
            file_maps.put("Alex" + i, Constants.PRODUCTS_IMAGE_URL + productEntities.getImages().get(i));
        }

        for (String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(getApplicationContext());
            textSliderView
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.CenterInside)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            sliderLayout.addSlider(textSliderView);
        }
    }

    @Override
    protected void onStop() {
        // Auto-cycling is stopped while the screen is not visible, before the superclass handles
        // the stop.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onClick(int position) {
        // The new instance gets no productId extra.
        startActivity(new Intent(this, MedicineDetailsActivity.class));
    }

    /**
     * Sends the product's _id and the counter's quantity, serialised to JSON with Gson, together
     * with the stored user id and token. If serialisation throws, an empty string is sent instead.
     */
    private void callAddToCartApi() {
        AddToCartRequestModel requestModel = new AddToCartRequestModel();
        requestModel.setProduct(productEntities.get_id());
        requestModel.setCount(Integer.parseInt(tvCount.getText().toString()));

        String jsonString = "";
        try {
            jsonString = new Gson().toJson(requestModel).trim();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cd.isConnectingToInternet()) {
            try {
                myProgressDialog.setProgress(false);
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                Call<AddToCartResponseModel> call = apiService.addToCart(appPrefes.getData(Constants.USER_ID), jsonString, appPrefes.getData(Constants.USER_TOKEN));
                call.enqueue(new Callback<AddToCartResponseModel>() {
                    @Override
                    public void onResponse(Call<AddToCartResponseModel> call, Response<AddToCartResponseModel> response) {
                        myProgressDialog.dismissProgress();

                        // Retrofit gives a null body for an unsuccessful HTTP status, so such a
                        // reply throws here and lands in the catch, which shows the verification
                        // message and closes this screen.
                        try {
                            // A refusal shows the server's reason. The toast and badge refresh
                            // happen only when the request came from Add to Cart.
                            if (!response.body().isSuccess()) {
                                Toast.makeText(getBaseContext(), "" + response.body().getError(), Toast.LENGTH_SHORT).show();
                            } else if (!isBuyNowClicked) {
                                Toast.makeText(getBaseContext(), "Product added to cart!", Toast.LENGTH_SHORT).show();
                                callGetCartApi();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getBaseContext(), "User verification failed!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddToCartResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(ADD_TO_CART_API_CODE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(ADD_TO_CART_API_CODE);
            }
        } else
            showNoInternetAlert(ADD_TO_CART_API_CODE);
    }

    /**
     * Sets the badge to the number of cart items, so 3 items show "3", and hides it when the cart
     * is empty. This call opens no progress dialog, and a failure only logs; no alert is shown.
     */
    private void callGetCartApi() {
        if (cd.isConnectingToInternet()) {
            try {
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                Call<GetCartResponseModel> call = apiService.getCart(appPrefes.getData(Constants.USER_ID), appPrefes.getData(Constants.USER_TOKEN));
                call.enqueue(new Callback<GetCartResponseModel>() {
                    @Override
                    public void onResponse(Call<GetCartResponseModel> call, Response<GetCartResponseModel> response) {
                        try {
                            if (response.body().getData().getItems().size() > 0) {
                                tvCartCount.setText("" + response.body().getData().getItems().size());
                                tvCartCount.setVisibility(View.VISIBLE);
                            } else
                                tvCartCount.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCartResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(GET_CART_API_CODE);
            }
        } else
            showNoInternetAlert(GET_CART_API_CODE);
    }

    /**
     * The progress dialog is opened first and closed on every path, including the offline branch.
     */
    private void callVIewProductDetailsApi() {
        myProgressDialog.setProgress(true);

        if (cd.isConnectingToInternet()) {
            try {
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                Call<ProductDetailsResponseModel> call = apiService.productDetails(productId, appPrefes.getData(Constants.USER_TOKEN));
                call.enqueue(new Callback<ProductDetailsResponseModel>() {
                    @Override
                    public void onResponse(Call<ProductDetailsResponseModel> call, Response<ProductDetailsResponseModel> response) {
                        try {
                            // If the body is null, getData throws before the assignment, so
                            // productEntities stays null and the view stays empty.
                            productEntities = response.body().getData();
                            setValues();
                            setSliderLayout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        myProgressDialog.dismissProgress();
                    }

                    @Override
                    public void onFailure(Call<ProductDetailsResponseModel> call, Throwable t) {
                        myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        myProgressDialog.dismissProgress();
                        showServerErrorAlert(GET_PRODUCT_DETAILS_API_CODE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(GET_PRODUCT_DETAILS_API_CODE);
            }
        } else {
            showNoInternetAlert(GET_PRODUCT_DETAILS_API_CODE);
            myProgressDialog.dismissProgress();
        }
    }

    /**
     * The superclass runs first. An unknown code only reaches the superclass.
     */
    @Override
    public void retryApiCall(int apiCode) {
        super.retryApiCall(apiCode);
        switch (apiCode) {
            case ADD_TO_CART_API_CODE:
                callAddToCartApi();
                break;
            case GET_CART_API_CODE:
                callGetCartApi();
                break;
            case GET_PRODUCT_DETAILS_API_CODE:
                callVIewProductDetailsApi();
                break;
        }
    }
}
