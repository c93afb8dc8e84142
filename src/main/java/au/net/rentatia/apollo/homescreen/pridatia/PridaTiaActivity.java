/*
 * Sets up the edit topics screen and adds one PridaTiaFragment to its container on first creation;
 * the up button closes the activity.
 */
package au.net.rentatia.apollo.homescreen.pridatia;

import app.resources.Layout;
import app.resources.StringResources;
import app.resources.ViewIds;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import pridatia.PridaTiaFragment;
import pridatia.PridaTiaHiltActivity;

/**
 * Hosts PridaTiaFragment. The launching intent's extras, such as "edit_home_entry", reach the
 * fragment as its arguments.
 */
public class PridaTiaActivity extends PridaTiaHiltActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_edit_topics);
        setTitle(StringResources.title_edit_topics);

        // A layout without the container gets no fragment.
        if (findViewById(ViewIds.fragment_container) != null) {

            // On recreation the fragment manager restores the fragment added earlier, so adding
            // another would stack a duplicate.
            if (savedInstanceState != null) {
                return;
            }

            Fragment fragment = new PridaTiaFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager()
                .beginTransaction()
                .add(ViewIds.fragment_container, fragment)
                .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity, and the superclass handler's result is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
