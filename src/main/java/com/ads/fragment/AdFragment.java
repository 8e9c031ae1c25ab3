package com.ads.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ads.AdResources;
import com.ads.callback.AdListenerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Banner holder whose size is drawn at random against the threshold passed to newInstance.
 */
public class AdFragment extends Fragment {

	private static final String ARG_LARGE = "arg_large";
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

	/**
	 * largeThreshold is a threshold on 0..99. With 5, nextInt(100) values 6..99 (94 in 100) pick
	 * AdSize.SMART_BANNER and 0..5 (6 in 100) pick AdSize.LARGE_BANNER.
	 */
	public static AdFragment newInstance(int largeThreshold) {
		AdFragment fragment = new AdFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_LARGE, largeThreshold);
		fragment.setArguments(args);
		return fragment;
	}

	private AdView adView;
	private View rootView;
	private RelativeLayout adContainer;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadAd();
	}

	@Override
	public void onDestroy() {
		// adView stays null until loadAd has run, hence the check.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is built once and reused. On later calls it is first detached from its old
		// parent, if it still has one, because a view that already has a parent cannot be added to
		// another.
		if (rootView == null) {
			rootView = inflater.inflate(AdResources.Layout.fragment_ads,
					container, false);
			adContainer = (RelativeLayout) rootView
					.findViewById(AdResources.Id.layout_ads);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	private void loadAd() {
		int largeThreshold = getArguments().getInt(ARG_LARGE);

		// Create new Banner
		adView = new AdView(getActivity());
		adView.setAdUnitId(AD_UNIT_ID);
		adView.setAdSize(new Random().nextInt(100) > largeThreshold ? AdSize.SMART_BANNER
				: AdSize.LARGE_BANNER);
		adView.setAdListener(new AdListenerAdapter(new AdListenerAdapter.AdCallback() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onFailure() {
			}

		}));

		adContainer.addView(adView);

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		adView.loadAd(adRequest);
	}
}
