// Stand-in for AdColony's exit ad: ready when a zone is available; showing it ends the attempt by
// calling the listener, as AdColony does when an ad attempt finishes.
package unnamed;

public class ExitAdRequest {
    public static boolean played = false;

    private ExitListener listener;

    public ExitAdRequest setListener(ExitListener exitListener) {
        listener = exitListener;
        return this;
    }

    public boolean isReady() {
        return AdColonySdk.zoneAvailable.containsValue(true);
    }

    public void show() {
        played = isReady();
        if (listener != null)
            listener.onExit();
    }
}
