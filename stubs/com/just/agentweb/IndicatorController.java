// Stand-in for AgentWeb com.just.agentweb (not served), backed by a real android.webkit.WebView: only the members this app calls (the library's own names, also of the internals the app reaches).
package com.just.agentweb;

/** offerIndicator(): the indicator, or null when none is shown; progress(p) moves it. */
public class IndicatorController {
    private final BaseIndicatorSpec indicator;

    IndicatorController(BaseIndicatorSpec indicator) {
        this.indicator = indicator;
    }

    public BaseIndicatorSpec offerIndicator() {
        return indicator;
    }

    void progress(int newProgress) {
        if (indicator == null) return;
        if (newProgress > 0 && newProgress < 100) indicator.show();
        indicator.setProgress(newProgress);
    }
}
