package app.settings;

import androidx.fragment.app.Fragment;

/**
 * The base of {@link SettingsFragment}. The fragment has no fields to inject: its settings pages take
 * their view-models from the host activity's Hilt factory (hiltViewModel on each back-stack entry).
 */
public abstract class BaseFragment extends Fragment {
}
