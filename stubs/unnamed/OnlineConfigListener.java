// Stand-in for the online-configuration client's listener.
package unnamed;

public interface OnlineConfigListener {
    void onDataReceived();
}
