package engine.app.adshandler;

import android.app.Activity;

// Placeholder (poster area) for the engine area's PromptHander: only the member the poster module calls.
public class PromptHander {
    public void showRateUsPrompt(boolean isFromSetting, Activity activity) {
    }
}
