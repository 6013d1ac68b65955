// Placeholder (tools area) for the speed area's speed-test tool: only what ShowToolsActivity uses.
package new_ui.speedtest;

import androidx.fragment.app.Fragment;

public class SpeedCheckFragment extends Fragment {
}
