package android.AbcApplication.activities;

import android.AbcApplication.ABCApplication;
import android.AbcApplication.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The first-run introduction that the main screens open until it has been seen once: its button
 * records that and closes it.
 */
public class OnBoardingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onboarding_legacy);
		findViewById(R.id.onboardingDone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ABCApplication) getApplicationContext()).getABCData().saveOnboardingPromptToSharedPreferences();
				finish();
			}
		});
	}
}
