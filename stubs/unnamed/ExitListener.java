// Stand-in for AdColony's exit-ad listener.
package unnamed;

public interface ExitListener {
    void onExit();
}
