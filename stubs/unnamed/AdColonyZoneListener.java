// Stand-in for AdColony's zone listener.
package unnamed;

public interface AdColonyZoneListener {
    void onZoneLoaded();
}
