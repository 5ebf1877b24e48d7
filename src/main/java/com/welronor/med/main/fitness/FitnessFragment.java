/*
 * Fitness tab that only inflates its layout and binds it, with no data or actions of its own.
 */
package com.welronor.med.main.fitness;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welronor.med.R;
import com.welronor.med.utils.LMTFragmentHelper;

public class FitnessFragment extends LMTFragmentHelper{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fitness_fragment, container, false);
        // No fields are bound, so this call attaches nothing yet; it is ready for future bindings.
        ButterKnife.bind(this, view);
        return view;
    }
}
