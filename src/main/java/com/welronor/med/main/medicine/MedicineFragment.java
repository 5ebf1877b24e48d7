/*
 * Shows a grid of products fetched page by page through Retrofit. With no arguments it shows the
 * general list; when arguments are passed it shows the products of the category in "id". Scrolling
 * to the bottom fetches the next page. Typing in the search box is debounced and fetches name
 * suggestions into the box's dropdown. Picking a suggestion loads matching products into a second
 * adapter that replaces the grid's own until the box is cleared. Every request sets and clears the
 * shared isApiLoading flag, and every failure raises an alert with an API code that retryApiCall
 * maps back to its request.
 */
package com.welronor.med.main.medicine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welronor.med.R;
import com.welronor.med.main.medicine.medicineDetails.MedicineDetailsActivity;
import com.welronor.med.utils.AppPreferences;
import com.welronor.med.utils.ConnectionDetector;
import com.welronor.med.utils.Constants;
import com.welronor.med.utils.LMTFragmentHelper;
import com.welronor.med.utils.progress.MyProgressDialog;
import com.welronor.med.utils.retrofit.ApiClient;
import com.welronor.med.utils.retrofit.ApiInterface;
import com.welronor.med.utils.retrofit.responseModels.ListProductResponseModel;
import com.welronor.med.utils.retrofit.responseModels.SearchProductsResponseModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicineFragment extends LMTFragmentHelper {

    @BindView(R.id.gridView)
    GridView gridView;

    @BindView(R.id.edSearch)
    AutoCompleteTextView edSearch;

    @BindView(R.id.tvClear)
    TextView tvClear;

    @BindView(R.id.llNoOrder)
    LinearLayout llNoOrder;

    /**
     * Holds the fragment arguments. Null means the general list, otherwise category mode; onScroll
     * checks this to choose which request fetches the next page.
     */
    Bundle bundle;

    /**
     * Each page is appended to this list. The full-grid adapter is built over it, so
     * notifyDataSetChanged shows the new rows.
     */
    private List<ListProductResponseModel.DataEntity> productEntities = new ArrayList<>();
    /**
     * Replaced as a whole each time a suggestion is picked.
     */
    private List<ListProductResponseModel.DataEntity> productSearchedEntities = new ArrayList<>();
    private MedicineListAdapter medicineListAdapter;
    private MedicineListAdapter medicineSearchedListAdapter;

    public MyProgressDialog myProgressDialog;
    public AppPreferences appPrefes;
    public ConnectionDetector cd;

    /**
     * page starts at 1 and grows by one after each readable general-list response. limit is the
     * page size sent with it.
     */
    private int page = 1;
    private int limit = 25;
    /**
     * Holds the search box text from the last change. The general-list request sends it too, so a
     * page fetched while text is typed carries that text.
     */
    private String strSearch = "";

    public static final int LIST_PRODUCTS_API_CODE = 108;
    /**
     * Every request sets this to true before it is sent and to false when it ends. onScroll reads
     * it, so a search still in flight also holds back paging.
     */
    private boolean isApiLoading = false;
    /**
     * Set once a page comes back empty and never reset here, so paging stops for the life of the
     * fragment.
     */
    private boolean isListLoadingCompleted = false;
    /**
     * Created on the thread that builds the view and used to delay each search.
     */
    private Handler handler = new Handler();

    public static final int SEARCH_PRODUCTS_API_CODE = 109;
    public static final int SEARCH_PRODUCT_DETAILS_API_CODE = 110;

    /**
     * Filled from the picked suggestion and sent by callSearchProductDetailsApi. A retry of that
     * request reuses them.
     */
    private String searchedItemId = "";
    private String searchedItemType = "";
    private String searchedItemName = "";
    /**
     * True while the grid shows search results. Item clicks then index productSearchedEntities,
     * and onScroll does not page.
     */
    private boolean isSearchedListShowing = false;

    /**
     * A single instance, so that removeCallbacks can cancel a search that is still pending.
     */
    private Runnable runnable;

    private String categoryId = "";
    /**
     * category_page grows only after a non-empty category page. category_limit starts at 100, but
     * onCreateView sets it to 25 when arguments exist, so 100 only reaches
     * callSearchProductDetailsApi in general-list mode.
     */
    private int category_page = 1;
    private int category_limit = 100;
    public static final int LIST_PRODUCTS_WITH_CATEORY_API_CODE = 111;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.medicine_fragment, container, false);
        ButterKnife.bind(this, view);

        // Supplies the user token that the general-list request sends.
        appPrefes = new AppPreferences(getContext(), getResources().getString(R.string.app_name));
        cd = new ConnectionDetector(getContext());
        myProgressDialog = new MyProgressDialog(getActivity());

        bundle = getArguments();
        // Each first request starts before initGridView, whose setOnScrollListener reports an
        // empty grid as scrolled to the end: isApiLoading then keeps it from asking again.
        if (bundle != null) {
            // Falls back to "" when the arguments have no "id" key.
            categoryId = bundle.getString("id", "");
            category_page = 1;
            category_limit = 25;
            callProductListWithCategoryApi(category_page, category_limit);

            initGridView();
        } else {
            callProductListApi(false);

            initGridView();
        }

        setSearchListener();

        return view;
    }

    @OnClick(R.id.tvClear)
    public void tvClearClick() {
        // Clearing the text also fires the watcher, which swaps the adapter back and schedules a
        // search with empty text. These lines do the same swap directly.
        tvClear.setVisibility(View.GONE);
        edSearch.clearListSelection();
        edSearch.setText("");

        gridView.setAdapter(medicineListAdapter);
        isSearchedListShowing = false;
    }

    private void setSearchListener() {

        // Runs the search with whatever strSearch holds when the delay ends.
        runnable = new Runnable() {
            @Override
            public void run() {

                callSearchProductsApi();
            }
        };

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty box switches back to the full list.
                if (s.length() == 0) {
                    tvClear.setVisibility(View.GONE);
                    gridView.setAdapter(medicineListAdapter);
                    isSearchedListShowing = false;
                } else {
                    tvClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                strSearch = edSearch.getText().toString();

                // Each change cancels the pending search and schedules a new one 50 ms later. A
                // burst of keystrokes less than 50 ms apart, such as "a", "as", "asp", sends only
                // one search, for "asp". Emptying the box also schedules a search.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 50);
            }
        });
    }

    private void initGridView() {
        medicineListAdapter = new MedicineListAdapter(getContext(), productEntities);
        gridView.setAdapter(medicineListAdapter);

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // True when the last item is visible, and also on an empty grid (0 + 0 == 0).
                // onScroll fires repeatedly, so the flags below limit this to one request at a
                // time. Search results don't page: only the full grid does.
                if (firstVisibleItem + visibleItemCount == totalItemCount && !isSearchedListShowing) {

                    // With no arguments the general list pages by the page field. Otherwise the
                    // category request pages by category_page.
                    if (bundle == null) {
                        if (!isApiLoading && isListLoadingCompleted == false) {
                            callProductListApi(true);
                        }
                    } else {
                        if (!isApiLoading && isListLoadingCompleted == false) {
                            callProductListWithCategoryApi(category_page, category_limit);
                        }
                    }
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list behind the adapter now shown. Each adapter swap here
                // also sets isSearchedListShowing, which keeps the two in step.
                if (isSearchedListShowing) {
                    Intent intent = new Intent(getActivity(), MedicineDetailsActivity.class);
                    intent.putExtra("productId", productSearchedEntities.get(position).get_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MedicineDetailsActivity.class);
                    intent.putExtra("productId", productEntities.get(position).get_id());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches the general list at page and limit. showProgress is true only for pages asked for by
     * scrolling, so the first load and retries run without the dialog.
     */
    private void callProductListApi(final boolean showProgress) {
        // When offline nothing is sent, and the alert carries the code so the request can be
        // retried.
        if (cd.isConnectingToInternet()) {
            try {
                // Set before enqueue, so onScroll calls that arrive before the response don't send
                // a second request.
                isApiLoading = true;

                if (showProgress) {
                    myProgressDialog.setProgress(false);
                }

                // enqueue returns at once, and one of the two callbacks runs when the call ends.
                // The token comes from the stored preferences.
                ApiClient.getClient().create(ApiInterface.class).listProduct(page, limit, strSearch, appPrefes.getData(Constants.USER_TOKEN)).enqueue(new Callback<ListProductResponseModel>() {
                    @Override
                    public void onResponse(Call<ListProductResponseModel> call, Response<ListProductResponseModel> response) {
                        if (showProgress) {
                            myProgressDialog.dismissProgress();
                        }

                        try {
                            // A null body or null data throws into the catch below, which shows a
                            // toast and leaves page as it is.
                            if (response.body().getData().size() > 0) {
                                // Appended after earlier pages, so page 2's items follow page 1's
                                // in the grid.
                                productEntities.addAll(response.body().getData());
                                medicineListAdapter.notifyDataSetChanged();

                                llNoOrder.setVisibility(View.GONE);
                                gridView.setVisibility(View.VISIBLE);
                            } else {
                                // An empty page ends paging, and page still advances below.
                                isListLoadingCompleted = true;
                            }
                            // Only a readable response advances page. After onFailure, page is
                            // unchanged, so a retry asks for the same page.
                            page++;
                        } catch (Exception e) {
                            e.printStackTrace();

                            Toast.makeText(getContext(), "Couldn't fetch data.. Please try again later !", Toast.LENGTH_SHORT).show();
                        }

                        isApiLoading = false;
                    }

                    @Override
                    public void onFailure(Call<ListProductResponseModel> call, Throwable t) {
                        if (showProgress) {
                            myProgressDialog.dismissProgress();
                        }

                        System.out.println("t.toString : " + t.toString());
                        // Uses the same code as the offline case, so retryApiCall sends this
                        // request again without the dialog.
                        showServerErrorAlert(getContext(), LIST_PRODUCTS_API_CODE);
                        isApiLoading = false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                if (showProgress) {
                    myProgressDialog.dismissProgress();
                }
                showServerErrorAlert(getContext(), LIST_PRODUCTS_API_CODE);
                isApiLoading = false;
            }
        } else {
            showNoInternetAlert(getContext(), LIST_PRODUCTS_API_CODE);
            isApiLoading = false;
        }
    }

    /**
     * The parameters shadow the fields of the same names; every caller passes category_page and
     * category_limit. The progress dialog shows for every category page, the first included.
     */
    private void callProductListWithCategoryApi(final int page, final int limit) {
        if (cd.isConnectingToInternet()) {
            try {
                isApiLoading = true;
                myProgressDialog.setProgress(true);

                // Asks for products of categoryId with the type "categories" and an empty name.
                ApiClient.getClient()
                        .create(ApiInterface.class)
                        .searchProductDetails(categoryId, "categories", "", page, limit)
                        .enqueue(new Callback<ListProductResponseModel>() {
                            @Override
                            public void onResponse(Call<ListProductResponseModel> call,
                                                   Response<ListProductResponseModel> response) {
                                try {
                                    if (response.body().getData().size() > 0) {
                                        productEntities.addAll(response.body().getData());
                                        medicineListAdapter.notifyDataSetChanged();

                                        llNoOrder.setVisibility(View.GONE);
                                        gridView.setVisibility(View.VISIBLE);

                                        // Sets the same click handling that initGridView sets,
                                        // again on each non-empty page.
                                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                if (isSearchedListShowing) {
                                                    Intent intent = new Intent(getActivity(), MedicineDetailsActivity.class);
                                                    intent.putExtra("productId", productSearchedEntities.get(position).get_id());
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(getActivity(), MedicineDetailsActivity.class);
                                                    intent.putExtra("productId", productEntities.get(position).get_id());
                                                    startActivity(intent);
                                                }
                                            }
                                        });

                                        // Only a non-empty page advances category_page. On an
                                        // empty page isListLoadingCompleted is set, and onScroll
                                        // stops asking.
                                        isApiLoading = false;
                                        category_page++;

                                        myProgressDialog.dismissProgress();
                                    } else {
                                        isListLoadingCompleted = true;

                                        myProgressDialog.dismissProgress();
                                    }
                                } catch (Exception e) {
                                    // A null body or null data lands here. category_page is left
                                    // as it is, so a retry asks for the same page.
                                    e.printStackTrace();

                                    myProgressDialog.dismissProgress();
                                    isApiLoading = false;

                                    try {
                                        myProgressDialog.dismissProgress();
                                    } catch (Exception e2) {
                                        e2.printStackTrace();

                                        myProgressDialog.dismissProgress();
                                        isApiLoading = false;
                                    }
                                    showServerErrorAlert(getContext(), LIST_PRODUCTS_WITH_CATEORY_API_CODE);
                                }
                            }

                            @Override
                            public void onFailure(Call<ListProductResponseModel> call, Throwable t) {
                                System.out.println("t.toString : " + t.toString());

                                isApiLoading = false;
                                showServerErrorAlert(getContext(), LIST_PRODUCTS_WITH_CATEORY_API_CODE);

                                myProgressDialog.dismissProgress();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();

                isApiLoading = false;
                showServerErrorAlert(getContext(), LIST_PRODUCTS_WITH_CATEORY_API_CODE);

                myProgressDialog.dismissProgress();
            }
        } else {
            isApiLoading = false;
            showNoInternetAlert(getContext(), LIST_PRODUCTS_WITH_CATEORY_API_CODE);

            myProgressDialog.dismissProgress();
        }
    }

    /**
     * Sends strSearch and, when there are results, fills the box's dropdown with their names. An
     * empty result leaves the dropdown's previous adapter in place. Errors in the response are
     * only printed, with no alert.
     */
    private void callSearchProductsApi() {
        if (cd.isConnectingToInternet()) {
            try {
                isApiLoading = true;

                ApiClient.getClient().create(ApiInterface.class).searchProduct(strSearch).enqueue(new Callback<SearchProductsResponseModel>() {
                    @Override
                    public void onResponse(Call<SearchProductsResponseModel> call, final Response<SearchProductsResponseModel> response) {
                        try {
                            if (response.body().getData().size() > 0) {

                                // Names keep the server's order, so a dropdown position maps
                                // straight back to the same entry in the response.
                                String[] namesArr = new String[response.body().getData().size()];
                                for (int i = 0; i < response.body().getData().size(); i++) {
                                    namesArr[i] = response.body().getData().get(i).getName();
                                }
                                ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.select_dialog_item, namesArr);
                                edSearch.setAdapter(adapter);
                                edSearch.showDropDown();

                                // This listener reads from this response. The next search with
                                // results replaces both the adapter and the listener, which keeps
                                // their positions in step.
                                edSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        searchedItemId = response.body().getData().get(position).getId();
                                        searchedItemName = response.body().getData().get(position).getName();
                                        searchedItemType = response.body().getData().get(position).getType();

                                        callSearchProductDetailsApi();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        isApiLoading = false;
                    }

                    @Override
                    public void onFailure(Call<SearchProductsResponseModel> call, Throwable t) {
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(getContext(), SEARCH_PRODUCTS_API_CODE);
                        isApiLoading = false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                showServerErrorAlert(getContext(), SEARCH_PRODUCTS_API_CODE);
                isApiLoading = false;
            }
        } else {
            showNoInternetAlert(getContext(), SEARCH_PRODUCTS_API_CODE);
            isApiLoading = false;
        }
    }

    /**
     * Loads the first page, of category_limit products, for the picked suggestion using its id,
     * type and name. The grid then switches to these results.
     */
    private void callSearchProductDetailsApi() {
        if (cd.isConnectingToInternet()) {
            try {
                isApiLoading = true;

                // Always asks for page 1, sized by category_limit: 25 when arguments exist, 100
                // otherwise. These results are not paged further.
                ApiClient.getClient().create(ApiInterface.class).searchProductDetails(searchedItemId, searchedItemType, searchedItemName, 1, category_limit).enqueue(new Callback<ListProductResponseModel>() {
                    @Override
                    public void onResponse(Call<ListProductResponseModel> call, Response<ListProductResponseModel> response) {
                        try {
                            if (response.body().getData().size() > 0) {
                                if (response.body().getData().size() > 0) {
                                    // Replaces the previous results and builds a new adapter over
                                    // them. An empty result leaves the grid as it was.
                                    productSearchedEntities.clear();
                                    productSearchedEntities.addAll(response.body().getData());
                                    medicineSearchedListAdapter = new MedicineListAdapter(getContext(), productSearchedEntities);
                                    gridView.setAdapter(medicineSearchedListAdapter);
                                    isSearchedListShowing = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            Toast.makeText(getContext(), "User verification failed!", Toast.LENGTH_SHORT).show();
                        }

                        isApiLoading = false;
                    }

                    @Override
                    public void onFailure(Call<ListProductResponseModel> call, Throwable t) {
                        System.out.println("t.toString : " + t.toString());
                        showServerErrorAlert(getContext(), SEARCH_PRODUCT_DETAILS_API_CODE);
                        isApiLoading = false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

                showServerErrorAlert(getContext(), SEARCH_PRODUCT_DETAILS_API_CODE);
                isApiLoading = false;
            }
        } else {
            showNoInternetAlert(getContext(), SEARCH_PRODUCT_DETAILS_API_CODE);
            isApiLoading = false;
        }
    }

    @Override
    public void retryApiCall(int apiCode) {
        // Each code is one this fragment passes to its alerts, and it maps back to the request
        // that used it.
        super.retryApiCall(apiCode);

        switch (apiCode) {
            case LIST_PRODUCTS_API_CODE:
                // Retries run without the progress dialog and ask for the current page, which did
                // not advance on failure.
                callProductListApi(false);
                break;

            case SEARCH_PRODUCTS_API_CODE:
                callSearchProductsApi();
                break;

            case SEARCH_PRODUCT_DETAILS_API_CODE:
                callSearchProductDetailsApi();
                break;

            case LIST_PRODUCTS_WITH_CATEORY_API_CODE:
                // category_page advances only after a non-empty page, so a retry asks for the page
                // that failed.
                callProductListWithCategoryApi(category_page, category_limit);
                break;
        }
    }
}
