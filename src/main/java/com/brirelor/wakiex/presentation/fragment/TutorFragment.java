/*
 * Shows one tutorial page with an icon, a title and a description. newInstance stores the three
 * values in the argument bundle, and onViewCreated binds the views and reads the values back, so
 * the fragment needs arguments set the way newInstance sets them.
 */
package com.brirelor.wakiex.presentation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.fragment.SimpleFragment;

public class TutorFragment extends SimpleFragment {

    @BindView(R.id.icon) ImageView iconView;
    @BindView(R.id.title) TextView titleView;
    @BindView(R.id.description) TextView descrtiptionView;

    /**
     * The values go into the argument bundle, not plain fields, so they survive when the system
     * recreates the fragment.
     */
    public static TutorFragment newInstance(int iconResId, String title, String descrtiption) {
        Bundle args = new Bundle();
        args.putInt("ARG_ICON", iconResId);
        args.putString("ARG_TITLE", title);
        args.putString("ARG_DESCRIPTION", descrtiption);

        TutorFragment fragment = new TutorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.brirelor.android.R.layout.fragment_tutor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // A missing ARG_ICON reads as 0, and missing strings read as null.
        int iconResId = getArguments().getInt("ARG_ICON");
        String title = getArguments().getString("ARG_TITLE");
        String description = getArguments().getString("ARG_DESCRIPTION");

        iconView.setImageResource(iconResId);
        titleView.setText(title);
        descrtiptionView.setText(description);

    }
}
