/*
 * Inflates the care_fragment layout into its container without attaching it, binds this fragment's
 * annotated views to it, and returns the view.
 */
package com.welronor.med.main.care;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welronor.med.R;
import com.welronor.med.utils.LMTFragmentHelper;

public class CareFragment extends LMTFragmentHelper {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.care_fragment, container, false);
        // Binding has to come after inflation, because the views are looked up inside the new
        // root.
        ButterKnife.bind(this, view);


        return view;
    }
}
