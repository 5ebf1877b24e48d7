/*
 * Shows the signed-in user's orders, split into an active tab and a cancelled tab, and lets the
 * user cancel an order after confirming. onCreate binds the views and sends the list request; a
 * successful response is stored and filtered into the active tab. Tab clicks refilter that stored
 * response without calling the server. A cancel tap in a row comes back through onCancelOrder,
 * which saves the position and asks for confirmation. The OK callback sends the cancel request,
 * and a successful cancel reloads the list; base-class retry and alert callbacks use the request
 * codes to rerun or confirm the right action.
 */
package com.welronor.med.main.myOrders;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTBaseActivity;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.CancelOrderResponseModel;
import com.welronor.med.utils.retrofit.responseModels.GetOrdersOfUserResponseModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersActivity extends LMTBaseActivity implements MyOrdersInterface {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvOrders)
    TextView tvOrders;
    @BindView(R.id.tvCancelledOrders)
    TextView tvCancelledOrders;
    @BindView(R.id.llNoOrder)
    LinearLayout llNoOrder;

    /**
     * Set to this activity in onCreate and passed to every adapter built in setListView, so cancel
     * taps in a row reach onCancelOrder.
     */
    private MyOrdersInterface myOrdersInterface;

    /**
     * Request codes handed to the base-class alerts and passed back to retryApiCall or
     * onClickAlertOkButton, so each callback can tell which action to repeat or confirm.
     */
    public static final int LIST_MY_ORDERS_API_CODE = 117;
    public static final int CANCEL_MY_ORDERS_API_CODE = 118;
    public static final int CANCEL_MY_ORDERS_ALERT_CODE = 119;

    /**
     * Last successful list response, null until the first load succeeds; both tabs are filtered
     * from it.
     */
    private GetOrdersOfUserResponseModel getOrdersOfUserResponseModel;
    // Orders currently shown in the list; adapter positions refer to this list
    private List<GetOrdersOfUserResponseModel.DataEntity> shownOrders = new ArrayList<>();
    /**
     * Position in shownOrders chosen for cancelling, kept so both the confirmation and a later
     * retry act on the same row.
     */
    private int selectedItemPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_orders_fragment);
        ButterKnife.bind(this);

        // The activity is its own callback target for the row adapters.
        myOrdersInterface = this;

        // The first load fills the active tab when it succeeds.
        callMyOrdersApi();
    }

    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        finish();
    }

    @OnClick(R.id.tvOrders)
    public void tvOrdersClick() {
        // Highlights the active tab and greys the cancelled tab before the list is rebuilt.
        tvOrders.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tvOrders.setTextColor(getResources().getColor(R.color.white));
        tvCancelledOrders.setBackgroundColor(getResources().getColor(R.color.white));
        tvCancelledOrders.setTextColor(getResources().getColor(R.color.grayDark));

        setListView(true);
    }

    @OnClick(R.id.tvCancelledOrders)
    public void tvCancelledOrdersClick() {
        tvOrders.setBackgroundColor(getResources().getColor(R.color.white));
        tvOrders.setTextColor(getResources().getColor(R.color.grayDark));
        tvCancelledOrders.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tvCancelledOrders.setTextColor(getResources().getColor(R.color.white));

        setListView(false);
    }

    // Status type 5 marks a cancelled order
    private void setListView(boolean isNew) {
        // Filters the stored response by each order's latest status type; for example, statuses
        // [1, 5, 4] give the active tab orders 1 and 4 and the cancelled tab order 5.
        List<GetOrdersOfUserResponseModel.DataEntity> list = new ArrayList<>();
        // If no response is stored yet or an order has no latest status, the exception is caught
        // and the list keeps what was collected so far, possibly nothing, which shows the empty
        // view.
        try {
            if (isNew) {
                for (int i = 0; i < getOrdersOfUserResponseModel.getData().size(); i++) {
                    if (getOrdersOfUserResponseModel.getData().get(i).getLatestStatus().getStatusType() != 5) {
                        list.add(getOrdersOfUserResponseModel.getData().get(i));
                    }
                }
            } else {
                for (int i = 0; i < getOrdersOfUserResponseModel.getData().size(); i++) {
                    if (getOrdersOfUserResponseModel.getData().get(i).getLatestStatus().getStatusType() == 5) {
                        list.add(getOrdersOfUserResponseModel.getData().get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaced on every rebuild so positions reported by the new adapter index into the same
        // list that callCancelOrderApi reads.
        shownOrders = list;

        MyOrdersListAdapter adapter = new MyOrdersListAdapter(getApplicationContext(), list, myOrdersInterface);
        listView.setAdapter(adapter);

        // An empty result hides the list and shows the no-order layout instead.
        if (list.size() == 0) {
            llNoOrder.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            llNoOrder.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancelOrder(int position) {
        // Only records the row and asks for confirmation; the request is sent from
        // onClickAlertOkButton.
        selectedItemPosition = position;
        showAlertDialog("Cancel Order", "Are you sure you want to cancel this order?", "Yes", "No", CANCEL_MY_ORDERS_ALERT_CODE);
    }

    private void callMyOrdersApi() {
        // When offline, the no-internet alert carries the list code so a retry reloads through
        // retryApiCall.
        if (cd.isConnectingToInternet()) {
            try {
                // Shows the progress dialog; the response, failure and exception paths each
                // dismiss it.
                myProgressDialog.setProgress(false);

                ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
                // The token and user id come from stored preferences.
                String userToken = appPrefes.getData(Constants.USER_TOKEN);
                String userId = appPrefes.getData(Constants.USER_ID);
                Call call = ai.getOrdersOfAUser(userToken, userId);
                call.enqueue(new Callback<GetOrdersOfUserResponseModel>() {
                    @Override
                    public void onResponse(Call<GetOrdersOfUserResponseModel> call, Response<GetOrdersOfUserResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            // A non-2xx reply has a null body, so this throws and lands in the
                            // catch, which shows a toast and closes the screen; a body with
                            // success false only dismisses the progress dialog.
                            if (response.body().isSuccess()) {
                                getOrdersOfUserResponseModel = response.body();
                                setListView(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getBaseContext(), "User verification failed!", Toast.LENGTH_SHORT).show();
                            MyOrdersActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOrdersOfUserResponseModel> call, Throwable t) {
                        // Network or conversion failures show the server-error alert with the list
                        // code, so a retry reloads the list.
                        MyOrdersActivity.this.myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(LIST_MY_ORDERS_API_CODE);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(LIST_MY_ORDERS_API_CODE);
            }
        } else {
            showNoInternetAlert(LIST_MY_ORDERS_API_CODE);
        }
    }

    private void callCancelOrderApi(int position) {
        if (cd.isConnectingToInternet()) {
            try {
                myProgressDialog.setProgress(false);

                ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
                // The position indexes the current tab's filtered list, not the full response, so
                // it must match the adapter that reported it.
                String orderId = shownOrders.get(position).get_id();

                // Sends status type 5, the same value setListView treats as cancelled.
                Call call = ai.cancelOrder("5", orderId, "Cancel");
                call.enqueue(new Callback<CancelOrderResponseModel>() {
                    @Override
                    public void onResponse(Call<CancelOrderResponseModel> call, Response<CancelOrderResponseModel> response) {
                        myProgressDialog.dismissProgress();
                        try {
                            if (response.body().isSuccess()) {
                                Toast.makeText(MyOrdersActivity.this, "Order Canceled", Toast.LENGTH_SHORT).show();
                                // Reloads so the cancelled order leaves the active list; the
                                // reload always rebuilds the active tab.
                                callMyOrdersApi();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getBaseContext(), "User verification failed!", Toast.LENGTH_SHORT).show();
                            MyOrdersActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CancelOrderResponseModel> call, Throwable t) {
                        MyOrdersActivity.this.myProgressDialog.dismissProgress();
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(CANCEL_MY_ORDERS_API_CODE);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                myProgressDialog.dismissProgress();
                showServerErrorAlert(CANCEL_MY_ORDERS_API_CODE);
            }
        } else {
            showNoInternetAlert(CANCEL_MY_ORDERS_API_CODE);
        }
    }

    @Override
    public void retryApiCall(int apiCalled) {
        // The base class handles the retry first, then the code chooses which request to repeat.
        super.retryApiCall(apiCalled);

        switch (apiCalled) {
            case LIST_MY_ORDERS_API_CODE:
                callMyOrdersApi();
                break;
            case CANCEL_MY_ORDERS_API_CODE:
                // Reuses the stored position, which still indexes shownOrders because no rebuild
                // happens between failure and retry.
                callCancelOrderApi(selectedItemPosition);
                break;
        }
    }

    @Override
    public void onClickAlertOkButton(int requestCode) {
        super.onClickAlertOkButton(requestCode);

        // Only the cancel confirmation triggers a request; OK on other alerts does nothing here.
        if (requestCode == CANCEL_MY_ORDERS_ALERT_CODE) {
            callCancelOrderApi(selectedItemPosition);
        }
    }
}
